package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.model.meal.EditPasswordPojo;
import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.model.meal.QQPhoneVerificationPojo;
import com.example.fanrun.model.meal.QQVerificationPojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.model.meal.UpdatePasswordPojo;
import com.example.fanrun.model.meal.WXVerificationPojo;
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

/**
 * The account calls of RequestFactory against the stub server: register, log in, wrong password;
 * QQ/WeChat ids bound to accounts; changing the login password; the payment password.
 */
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
    public void boundQqIdLogsInWhileUnboundIsToldToBind() throws Exception {
        Result<QQVerificationPojo> unbound = new Result<>();
        factory.qq_verification("qq-7", unbound.callBack());
        assertNotEquals(200, unbound.await().getState());

        Result<QQPhoneVerificationPojo> free = new Result<>();
        factory.qq_phone_verification(PHONE, "1", free.callBack());
        assertEquals(200, free.await().getState());

        Result<QQLoginPojo> bind = new Result<>();
        factory.qq_passwrod_login(PHONE, "qq-7", null, "QQ用户", "secret1", "cid-1", bind.callBack());
        QQLoginPojo bound = bind.await();
        assertEquals(200, bound.getState());
        synchronized (server.store()) {
            assertEquals("qq-7", server.store().userByPhone(PHONE).qqId);
        }

        Result<QQVerificationPojo> known = new Result<>();
        factory.qq_verification("qq-7", known.callBack());
        QQVerificationPojo verified = known.await();
        assertEquals(200, verified.getState());
        assertEquals(PHONE, verified.getData().getQq_phone());

        Result<QQLoginPojo> login = new Result<>();
        factory.qqlogin(PHONE, "qq-7", null, "QQ用户", "cid-1", login.callBack());
        assertEquals(bound.getData().getId(), login.await().getData().getId());

        Result<QQPhoneVerificationPojo> taken = new Result<>();
        factory.qq_phone_verification(PHONE, "1", taken.callBack());
        assertNotEquals("one QQ id per phone", 200, taken.await().getState());

        // WeChat onto a seeded account: its password must match.
        Result<QQLoginPojo> wrong = new Result<>();
        factory.wx_passwrod_login("wx-9", "13800000001", "微信用户", null, "000000", "cid-1", wrong.callBack());
        assertEquals("密码错误", wrong.await().getMessage());
        Result<QQLoginPojo> right = new Result<>();
        factory.wx_passwrod_login("wx-9", "13800000001", "微信用户", null, "123456", "cid-1", right.callBack());
        assertEquals(1, right.await().getData().getId());
        Result<WXVerificationPojo> wx = new Result<>();
        factory.wx_verification("wx-9", wx.callBack());
        assertEquals("13800000001", wx.await().getData().getWx_phone());
    }

    @Test
    public void changedLoginPasswordReplacesTheOldOne() throws Exception {
        Result<EditPasswordPojo> edit = new Result<>();
        factory.edit_password(2, "newpass", edit.callBack());
        assertEquals(200, edit.await().getState());

        Result<ResponseLogin> old = new Result<>();
        factory.login("13800000002", "654321", "cid-1", old.callBack());
        assertEquals("密码错误", old.await().getMessage());
        Result<ResponseLogin> login = new Result<>();
        factory.login("13800000002", "newpass", "cid-1", login.callBack());
        assertEquals(200, login.await().getState());
    }

    @Test
    public void paymentPasswordSetThenChecked() throws Exception {
        Result<UpdatePasswordPojo> none = new Result<>();
        factory.fi_payment_password(2, null, 1, none.callBack());
        assertEquals("no payment password yet", 200, none.await().getState());

        Result<UpdatePasswordPojo> set = new Result<>();
        factory.update_payment_password(2, "246810", set.callBack());
        assertEquals(200, set.await().getState());

        Result<UpdatePasswordPojo> has = new Result<>();
        factory.fi_payment_password(2, null, 1, has.callBack());
        assertEquals("has a payment password", 100, has.await().getState());

        Result<UpdatePasswordPojo> wrong = new Result<>();
        factory.fi_payment_password(2, "111111", 2, wrong.callBack());
        UpdatePasswordPojo refused = wrong.await();
        assertNotEquals(200, refused.getState());
        assertEquals("支付密码错误", refused.getMessage());

        Result<UpdatePasswordPojo> right = new Result<>();
        factory.fi_payment_password(2, "246810", 2, right.callBack());
        assertEquals(200, right.await().getState());
    }
}
