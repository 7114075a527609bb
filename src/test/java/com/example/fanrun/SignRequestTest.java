/*
 * Checks the stub server's daily sign-in and quiz-reward rules by calling RequestFactory the way
 * the app does, under Robolectric. setUp starts a StubServer for each test and tearDown stops it.
 * The helpers status, sign, youbiRecords and taskYoubi each make a Result, give its callback to
 * one factory call, and block in await until that callback has run on the main looper. Balances
 * are read directly from server.store() while synchronized on that object. Both tests depend on
 * the seeded state of user 1.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.model.MyYoubiData;
import com.example.fanrun.model.meal.GetMySignPojo;
import com.example.fanrun.model.meal.MySignPojo;
import com.example.fanrun.model.meal.MyYoubiPojo;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.model.meal.TaskListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.stubserver.StubServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in rules of the stub server through RequestFactory: once a day, a task rewarded once, the youbi record. */
@RunWith(RobolectricTestRunner.class)
public class SignRequestTest {

    /** Seeded user 1: signed in yesterday and the day before, not yet today. */
    private static final int USER = 1;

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
        /**
         * Both references start out null, and await takes the first non-null one as the sign that
         * the callback ran.
         */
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
                    // Code and message are joined into one string so that a failed assertNull in
                    // await shows both.
                    error.set(code + " " + message);
                }
            };
        }

        /** Idles the main looper until the callback has run, then hands back the body. */
        T await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 30_000;
            // Idling runs whatever has been posted to the main looper, where the callback is
            // delivered. The short sleep lets work off the main thread move on between passes.
            while (body.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The error is checked first so that a failing call reports its code and message
            // instead of a bare timeout.
            assertNull("error callback", error.get());
            assertNotNull("no callback within 30 s", body.get());
            return body.get();
        }
    }

    private GetMySignPojo status() throws InterruptedException {
        Result<GetMySignPojo> result = new Result<>();
        factory.get_my_sign(USER, result.callBack());
        GetMySignPojo status = result.await();
        // 200 is the state these tests treat as success.
        assertEquals(200, status.getState());
        return status;
    }

    /**
     * The tests pass the value that get_my_sign reported as new_sign_currency: 4, then 8.
     */
    private MySignPojo sign(int shownReward) throws InterruptedException {
        Result<MySignPojo> result = new Result<>();
        factory.my_sign(USER, shownReward, result.callBack());
        return result.await();
    }

    private List<MyYoubiData> youbiRecords() throws InterruptedException {
        Result<MyYoubiPojo> result = new Result<>();
        factory.my_youbi("" + USER, null, "1", result.callBack());
        MyYoubiPojo records = result.await();
        assertEquals(200, records.getState());
        return records.getData();
    }

    /**
     * As the assertions below show, id 0 starts the quiz and id 1 claims one question's reward.
     * Only the response state is returned.
     */
    private int taskYoubi(int quessingId) throws InterruptedException {
        Result<RefundOrderInfoPojo> result = new Result<>();
        factory.addtask_youbi(USER, quessingId, result.callBack());
        return result.await().getState();
    }

    @Test
    public void signInOnceADayWithTheRunsRewardInTheYoubiRecord() throws Exception {
        GetMySignPojo before = status();
        assertFalse(before.getData().isWhether_sign());
        assertEquals(2, before.getData().getSign_count());
        // Three days in a row doubles the base reward twice: 1 becomes 2, then 4.
        assertEquals("the third day in a row doubles twice", 4, before.getData().getNew_sign_currency());
        List<MyYoubiData> recordsBefore = youbiRecords();

        assertEquals(200, sign(4).getState());

        List<MyYoubiData> recordsAfter = youbiRecords();
        assertEquals(recordsBefore.size() + 1, recordsAfter.size());
        // The newest record comes first in the list.
        MyYoubiData newest = recordsAfter.get(0);
        assertEquals("每日签到", newest.getMessage());
        assertEquals(1, newest.getRecord_state());
        assertEquals(4, newest.getRecord_currency_count());
        synchronized (server.store()) {
            // The expected balance is 15: the new 4 on top of the seeded amounts written as 1 + 2
            // + 3 + 5.
            assertEquals(4 + 1 + 2 + 3 + 5, server.store().userYoubi(USER));
        }

        GetMySignPojo after = status();
        assertTrue(after.getData().isWhether_sign());
        assertEquals(3, after.getData().getSign_count());
        // The streak is now 3, so tomorrow's reward doubles again, from 4 to 8.
        assertEquals(8, after.getData().getNew_sign_currency());

        MySignPojo again = sign(8);
        assertNotEquals("a second sign-in the same day is refused", 200, again.getState());
        // An unchanged record count shows that the refused sign-in wrote no youbi record.
        assertEquals(recordsAfter.size(), youbiRecords().size());
    }

    @Test
    public void theQuizIsStartedOnceAndEachQuestionRewardedOnce() throws Exception {
        Result<TaskListPojo> list = new Result<>();
        factory.do_task_list(list.callBack());
        int questions = list.await().getData().size();
        assertTrue(questions > 0);

        // Claiming a question before the quiz has started must fail.
        assertNotEquals("no reward before the quiz starts", 200, taskYoubi(1));
        assertEquals(200, taskYoubi(0));
        assertTrue(status().getData().isWhetger_guessing());
        assertNotEquals("the quiz starts once a day", 200, taskYoubi(0));

        // The balance is read once here so that the loop's rewards can be measured against it.
        int youbi;
        synchronized (server.store()) {
            youbi = server.store().userYoubi(USER);
        }
        for (int i = 0; i < questions; i++) {
            assertEquals(200, taskYoubi(1));
        }
        assertNotEquals("no more rewards than questions", 200, taskYoubi(1));
        synchronized (server.store()) {
            // Each question adds one youbi, so 5 questions raise the balance by 5.
            assertEquals(youbi + questions, server.store().userYoubi(USER));
        }
        MyYoubiData newest = youbiRecords().get(0);
        assertEquals("答题任务", newest.getMessage());
        // The newest record carries the quiz total, equal to the number of questions.
        assertEquals(questions, newest.getRecord_currency_count());
    }
}
