package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.model.InoculationStateEntity;
import com.example.fanrun.model.meal.AddInoculationStatePojo;
import com.example.fanrun.model.meal.InoculationStatePojo;
import com.example.fanrun.model.meal.WXPayPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service calls of RequestFactory against the stub server: the vaccination record, WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    private RequestFactory factory;

    @Before
    public void setUp() {
        StubServer.start();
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
    public void addedVaccinationRecordShowsInTheSchedule() throws Exception {
        Result<InoculationStatePojo> before = new Result<>();
        factory.getinoculationstate("2", before.callBack());
        InoculationStatePojo none = before.await();
        assertEquals(200, none.getState());
        assertNull("user 2 has no record yet", none.getData());

        InoculationStateEntity entity = new InoculationStateEntity();
        entity.setInoculation_type("男宝宝");
        entity.setInoculation_baby_name("豆豆");
        entity.setInoculation_baby_birthday("2026年05月20日");
        entity.setInoculation_user_id(2);
        Result<AddInoculationStatePojo> add = new Result<>();
        factory.addinoculationstate(entity, add.callBack());
        assertEquals(200, add.await().getState());

        Result<InoculationStatePojo> after = new Result<>();
        factory.getinoculationstate("2", after.callBack());
        InoculationStatePojo schedule = after.await();
        assertEquals(200, schedule.getState());
        assertEquals("男宝宝", schedule.getData().getInoculation_type());
        assertEquals("豆豆", schedule.getData().getInoculation_baby_name());
        assertEquals("2026年05月20日", schedule.getData().getInoculation_baby_birthday());
    }

    @Test
    public void wxPayAnswersUnpaid() throws Exception {
        Result<WXPayPojo> pay = new Result<>();
        factory.wx_pay("20261101093000001", "128.00", new String[] {"1"}, pay.callBack());
        WXPayPojo answer = pay.await();
        assertNotEquals(200, answer.getState());
        assertEquals("微信支付未完成", answer.getMessage());
    }
}
