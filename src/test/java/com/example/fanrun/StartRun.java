package com.example.fanrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.example.fanrun.activity.OpenActivity;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The run (mvn -B -Prun test): starts the app as the launcher does, against the stub server, and
 * follows each screen it hands on to until the main screen, printing each screen's name and visible
 * texts and saving a picture of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    private int shot;

    @Before
    public void server() {
        Screens.freshServer();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        Intent next = StartTest.launcher();
        while (true) {
            Activity activity = StartTest.launch(next);
            if (activity instanceof MainActivity) {
                Screens.idleUntil("the home tab's banner and sections", () -> StartTest.homeLoaded(activity));
                settle();
                show(activity, "");
                // the other tabs, as the user taps them (nobody is signed in yet)
                activity.findViewById(R.id.main_tab_shopping).performClick();
                settle();
                show(activity, "-cart");
                activity.findViewById(R.id.main_tab_me).performClick();
                settle();
                show(activity, "-me");
                return;
            }
            if (activity instanceof OpenActivity) {
                // the guide: the user swipes through its pages and taps the start button on the last
                ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_open);
                show(activity, "");
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    settle();
                }
                show(activity, "");
                activity.findViewById(R.id.btn_open).performClick();
                next = StartTest.handedOn(activity);
            } else {
                // the splash hands on once its picture is up: show it as it was then
                next = StartTest.handedOn(activity);
                show(activity, "");
            }
        }
    }

    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Prints the screen's name and texts and saves its picture as target/screens/n-Name.png. */
    private void show(Activity activity, String part) throws Exception {
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + part;
        shot++;
        System.out.println("== " + shot + " " + name);
        System.out.print(Screens.texts(decor));
        save(decor, shot + "-" + name);
        ScrollView scroll = scrollView(decor);
        if (scroll != null && scroll.getChildAt(0).getHeight() > scroll.getHeight()) {
            // the whole of a page that scrolls, as the user sees it scrolling down
            save(scroll.getChildAt(0), shot + "-" + name + "-whole");
        }
    }

    private static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    private static ScrollView scrollView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ScrollView) {
            return (ScrollView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ScrollView found = scrollView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
