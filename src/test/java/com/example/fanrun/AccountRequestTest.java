package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account calls of RequestFactory against the stub server: register, log in, wrong password. */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestTest {

    private static final String PHONE = "13912345678";

    private StubServer server;
    private RequestFactory factory;

    @Before
    public void setUp() {
        server = StubServer.start();
        factory = RequestFactory.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** What reached the callback: the body, or the error code and message. */
    private static class Result<T> {
        final AtomicReference<T> body = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        CallBack<T> callBack() {
            return new CallBack<T>(RuntimeEnvironment.getApplication()) {
                @Override
                public void success(T t) {
                    body.set(t);
                }

                @Override
                public void error(int code, String message) {
                    error.set(code + " " + message);
                }
            };
        }

        /** Idles the main looper until the callback has run, then hands back the body. */
        T await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (body.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull("error callback", error.get());
            assertNotNull("no callback within 10 s", body.get());
            return body.get();
        }
    }

    @Test
    public void registerThenLogInAndWrongPasswordIsRefused() throws Exception {
        Result<GetUserPhonePojo> before = new Result<>();
        factory.get_user_phone(PHONE, before.callBack());
        assertNotEquals(200, before.await().getState());

        Result<ResponseLogin> regist = new Result<>();
        factory.regist(PHONE, "secret1", "cid-1", regist.callBack());
        ResponseLogin registered = regist.await();
        assertEquals(200, registered.getState());
        assertEquals(PHONE, registered.getData().getPhone());
        Store.User stored;
        synchronized (server.store()) {
            stored = server.store().userByPhone(PHONE);
        }
        assertNotNull("the server holds the new account", stored);
        assertEquals(stored.id, registered.getData().getId());

        Result<ResponseLogin> again = new Result<>();
        factory.regist(PHONE, "other", "cid-1", again.callBack());
        assertNotEquals("a phone registers once", 200, again.await().getState());

        Result<ResponseLogin> login = new Result<>();
        factory.login(PHONE, "secret1", "cid-1", login.callBack());
        ResponseLogin loggedIn = login.await();
        assertEquals(200, loggedIn.getState());
        assertEquals(stored.id, loggedIn.getData().getId());
        assertNotNull(loggedIn.getData().getToken());

        Result<ResponseLogin> wrong = new Result<>();
        factory.login(PHONE, "secret2", "cid-1", wrong.callBack());
        ResponseLogin refused = wrong.await();
        assertNotEquals(200, refused.getState());
        assertEquals("密码错误", refused.getMessage());

        Result<GetUserPhonePojo> after = new Result<>();
        factory.get_user_phone(PHONE, after.callBack());
        assertEquals(200, after.await().getState());

        Result<ResponseLogin> codeLogin = new Result<>();
        factory.register(PHONE, "cid-1", codeLogin.callBack());
        ResponseLogin byCode = codeLogin.await();
        assertEquals(200, byCode.getState());
        assertEquals(stored.id, byCode.getData().getId());
    }

    @Test
    public void unknownPhoneCannotLogIn() throws Exception {
        Result<ResponseLogin> login = new Result<>();
        factory.login("13000000000", "123456", "cid-1", login.callBack());
        ResponseLogin refused = login.await();
        assertNotEquals(200, refused.getState());
        assertEquals("该手机号未注册", refused.getMessage());
    }
}
