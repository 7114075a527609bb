package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.fanrun.activity.DoTaskActivity;
import com.example.fanrun.activity.MySignActivity;
import com.example.fanrun.model.TaskListAsk;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The daily sign-in from the 我的 tab: signing today marks the day and adds the reward to the
 * youbi and points; a second sign-in the same day and a quiz done twice give nothing more; the
 * ticker of the latest sign-ins ends with its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignJobTest {

    /** Seeded user 1: signed in yesterday and the day before (a run of 2), 11 youbi, 6 points. */
    private static final int USER = 1;

    private StubServer server;

    @Before
    public void setUp() {
        server = Screens.freshServer();
        Screens.signIn(USER);
        // The quiz's background music: a clip the player can prepare (Robolectric plays nothing).
        String clip = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.do_task_musick;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void tearDown() {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
        StubServer.stop();
    }

    @Test
    public void signingInTodayMarksTheDayAndAddsTheRewardToYoubiAndPoints() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        ((RadioGroup) home.findViewById(R.id.main_tab_group)).check(R.id.main_tab_me);
        Screens.idleUntil("my youbi", () -> text(home, R.id.me_youbi_text).equals("11个"));
        assertEquals("6", text(home, R.id.me_integral_text));

        home.findViewById(R.id.me_sign_layout).performClick();
        MySignActivity sign = Screens.open(MySignActivity.class, Screens.started(home));
        Screens.idleUntil("the run so far", () -> text(sign, R.id.my_sign_lx_text).equals("2"));
        assertEquals("今日签到可领取", text(sign, R.id.my_sign_yb_texta));
        assertEquals("4", text(sign, R.id.my_sign_yb_textb));
        assertMarkedDay(sign, R.id.my_sign_dayb);

        sign.findViewById(R.id.my_sign_imagebtn).performClick();
        Screens.idleUntil("today signed", () -> text(sign, R.id.my_sign_lx_text).equals("3"));
        assertEquals("明日签到可领取", text(sign, R.id.my_sign_yb_texta));
        assertEquals("8", text(sign, R.id.my_sign_yb_textb));
        assertMarkedDay(sign, R.id.my_sign_dayc);

        sign.findViewById(R.id.my_sign_back).performClick();
        assertTrue(sign.isFinishing());
        main.pause().stop().restart().start().resume();
        Screens.idleUntil("the reward in my youbi", () -> text(home, R.id.me_youbi_text).equals("15个"));
        assertEquals("10", text(home, R.id.me_integral_text));
        synchronized (server.store()) {
            assertEquals(4, server.store().coinRecord(USER, "sign", LocalDate.now()).youbi);
        }
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        // Two sign-in screens loaded before today's sign-in (from the home page and from 我的).
        MySignActivity first = Screens.open(MySignActivity.class);
        MySignActivity second = Screens.open(MySignActivity.class);
        Screens.idleUntil("both loaded", () -> text(first, R.id.my_sign_lx_text).equals("2")
                && text(second, R.id.my_sign_lx_text).equals("2"));

        first.findViewById(R.id.my_sign_imagebtn).performClick();
        Screens.idleUntil("signed", () -> text(first, R.id.my_sign_lx_text).equals("3"));
        second.findViewById(R.id.my_sign_imagebtn).performClick();
        first.findViewById(R.id.my_sign_imagebtn).performClick();
        idleAWhile();

        assertEquals("2", text(second, R.id.my_sign_lx_text));
        synchronized (server.store()) {
            assertEquals(11 + 4, server.store().userYoubi(USER));
            assertEquals(6 + 4, server.store().userIntegral(USER));
        }
    }

    @Test
    public void theQuizIsRewardedOnce() {
        MySignActivity sign = Screens.open(MySignActivity.class);
        MySignActivity stale = Screens.open(MySignActivity.class);
        Screens.idleUntil("status", () -> text(sign, R.id.my_sign_lx_text).equals("2")
                && text(stale, R.id.my_sign_lx_text).equals("2"));
        // Animators end at once: while one runs, Robolectric moves the clock a frame at a time by
        // itself, and the quiz's 10 s timer ring would spend every question's time in one idle.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));

        sign.findViewById(R.id.my_sign_dotask_layout).performClick();
        Intent quiz = Screens.started(sign);
        DoTaskActivity task = Screens.open(DoTaskActivity.class, quiz);
        int questions = answerEveryQuestionRightly(task);
        TextView close = latestPopup().getContentView().findViewById(R.id.do_task_pop_right_num);
        assertEquals("恭喜你答对" + questions + "题", close.getText().toString());
        latestPopup().getContentView().findViewById(R.id.do_task_canel_btn).performClick();
        assertTrue(task.isFinishing());
        shadowOf(sign).receiveResult(quiz, shadowOf(task).getResultCode(), shadowOf(task).getResultIntent());
        int youbi;
        synchronized (server.store()) {
            youbi = server.store().userYoubi(USER);
        }
        assertEquals(11 + questions, youbi);

        // Back on the sign-in screen (reloading its status) the quiz is used up for today.
        Screens.idleUntil("the quiz used up", () -> {
            sign.findViewById(R.id.my_sign_dotask_layout).performClick();
            return "答题次数已用完".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(shadowOf(sign).getNextStartedActivity());

        // A screen loaded before the quiz still opens it, but the answers give nothing more.
        stale.findViewById(R.id.my_sign_dotask_layout).performClick();
        DoTaskActivity again = Screens.open(DoTaskActivity.class, Screens.started(stale));
        answerEveryQuestionRightly(again);
        idleAWhile();
        synchronized (server.store()) {
            assertEquals(youbi, server.store().userYoubi(USER));
        }
    }

    @Test
    public void theTickerOfSignInsStopsWithItsScreen() {
        // Animators end at once, so a round of the ticker is its half-second pause.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        ActivityController<MySignActivity> controller = Robolectric.buildActivity(MySignActivity.class).setup();
        TextView name = controller.get().findViewById(R.id.my_sign_move_textnamea);
        Screens.idleUntil("the ticker", () -> name.getText().length() > 0);

        controller.pause().stop().destroy();
        // A round under way when the screen closed may still come back; none starts after it.
        idleAWhile();
        name.setText("");
        for (int i = 0; i < 4; i++) {
            idleAWhile();
        }
        assertEquals("", name.getText().toString());
    }

    /** Answers each question of the quiz with its right answer; hands back how many there were. */
    private int answerEveryQuestionRightly(DoTaskActivity task) {
        ListView answers = task.findViewById(R.id.do_task_list);
        Screens.idleUntil("the questions", () -> answers.getAdapter() != null);
        int questions = Integer.parseInt(text(task, R.id.do_task_allaska));
        for (int q = 1; q <= questions; q++) {
            frames(task, 2000); // the answers slide in, then the countdown starts
            assertEquals(String.valueOf(q - 1), text(task, R.id.do_task_correct_num));
            int right = 0;
            while (!((TaskListAsk) answers.getAdapter().getItem(right)).getGuessing_true_false().equals("true")) {
                right++;
            }
            answers.getChildAt(right).findViewById(R.id.do_task_item_textlayout).performClick();
            frames(task, 500);
        }
        assertEquals(String.valueOf(questions), text(task, R.id.do_task_correct_num));
        assertEquals("0", text(task, R.id.do_task_error_num));
        return questions;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lets requests that change nothing on screen reach the server and come back. */
    private static void idleAWhile() {
        long until = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Draws the screen as the display would, every 100 ms of the clock for ms: Robolectric draws
     * nothing itself, and the quiz's answer list only takes taps once its animation has been drawn.
     */
    private static void frames(Activity activity, int ms) {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertMarkedDay(Activity sign, int markedDay) {
        for (int day : new int[] {R.id.my_sign_daya, R.id.my_sign_dayb, R.id.my_sign_dayc, R.id.my_sign_dayd, R.id.my_sign_daye}) {
            int background = shadowOf(sign.findViewById(day).getBackground()).getCreatedFromResId();
            assertEquals(day == markedDay ? R.mipmap.my_sign_dayb : R.mipmap.my_sign_daya, background);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
