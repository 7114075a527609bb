/*
 * Checks two countdown views on a bare activity. Time is moved by idling Robolectric's main looper
 * for a set span, not by waiting. Listener calls are counted in started and finished. JUnit makes
 * a new instance per test, so both start at zero. The tests check the moment each countdown
 * finishes, that it finishes once, and that removal or a stop keeps the finish from firing.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.example.fanrun.view.CountDownView;
import com.example.fanrun.view.CountDownViewa;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The countdowns call back when they end: the advertisement's skip button after 3 seconds
 * (AdvertisementActivity then opens MainActivity), the quiz timer after 10 seconds per question
 * (DoTaskActivity then counts a wrong answer).
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTest {

    private Activity activity;
    private LinearLayout root;
    /**
     * Counters bumped by the listeners; fresh per test because each test runs on a new instance.
     */
    private int started, finished;

    @Before
    public void setUp() {
        // A plain activity with a LinearLayout as content, so the views under test are attached
        // and can be removed again.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void skipButtonCountsThreeSecondsThenFinishes() {
        CountDownView view = new CountDownView(activity);
        root.addView(view);
        // As AdvertisementActivity does it: start first, then the listener.
        view.start();
        view.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
                started++;
            }

            @Override
            public void onFinishCount() {
                finished++;
            }
        });
        // After 1.1 s the label shows 2 seconds left.
        idle(1100);
        assertEquals("跳过 2", view.getText().toString());
        // At 2.8 s it has not finished; by 3.3 s it has, exactly once, and 5 s more bring no
        // second call.
        idle(1700);
        assertEquals(0, finished);
        idle(500);
        assertEquals(1, finished);
        idle(5000);
        assertEquals(1, finished);
    }

    @Test
    public void skipButtonLeavingTheScreenNeverFinishes() {
        CountDownView view = new CountDownView(activity);
        root.addView(view);
        view.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
                started++;
            }

            @Override
            public void onFinishCount() {
                finished++;
            }
        });
        // Here the listener comes first, and start calls onStartCount at once.
        view.start();
        assertEquals(1, started);
        idle(1000);
        // Removed after 1 s; the remaining 5 s bring no finish call.
        root.removeView(view);
        idle(5000);
        assertEquals(0, finished);
    }

    @Test
    public void quizTimerFinishesAfterTenSecondsAndStopsOnDemand() {
        CountDownViewa timer = new CountDownViewa(activity);
        root.addView(timer);
        timer.setAddCountDownListener(new CountDownViewa.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                finished++;
            }
        });

        timer.startCountDown();
        idle(4100);
        // At 4.1 s the label shows the whole seconds left: 10 − 4 = 6.
        assertEquals("6", timer.getText().toString());
        // An answer stops the timer; the next question starts from 10 again.
        timer.stopCountDown();
        idle(20000);
        // Twenty seconds after stopping, the listener still has not been called.
        assertEquals(0, finished);

        timer.startCountDown();
        // Restarting shows 10 at once, not the 6 it stopped at.
        assertEquals("10", timer.getText().toString());
        // At 9.8 s it has not finished; at 10.3 s it has finished once and shows 0, and 20 s more
        // add no call.
        idle(9800);
        assertEquals(0, finished);
        idle(500);
        assertEquals(1, finished);
        assertEquals("0", timer.getText().toString());
        idle(20000);
        assertEquals(1, finished);
    }
}
