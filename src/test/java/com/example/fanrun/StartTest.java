/*
 * Starts the app as a launcher would, against a fresh stub server, and follows each intent the
 * current screen hands on. The static helpers launcher, launch, handedOn and homeLoaded are
 * package-visible, and StartRun uses them as well. handedOn moves the main looper's clock in 100
 * ms steps so that delayed posts such as a splash timer fire, and it fails after 20 s of wall
 * time. The test goes splash, guide, main screen, checks the home tab against the store's data,
 * then launches again to show that the guide is skipped.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.activity.OpenActivity;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The start as the launcher does it: the splash hands on to the guide on a first run and the guide
 * to the main screen, whose home tab shows the server's banner and sections; once the guide has
 * stored the version, the next start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Store store;

    @Before
    public void server() {
        // Each test works on a fresh server, whose store holds the data the home tab must show.
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void theSplashLeadsThroughTheGuideOnceToTheHomeTab() {
        // On a first run the splash must hand on to the guide.
        Intent guide = handedOn(launch(launcher()));
        assertEquals(OpenActivity.class.getName(), guide.getComponent().getClassName());
        OpenActivity open = Screens.open(OpenActivity.class, guide);
        ViewPager pages = (ViewPager) open.findViewById(R.id.pager_open);
        // The test jumps straight to the last page, where the start button is tapped.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        open.findViewById(R.id.btn_open).performClick();
        Intent main = Screens.started(open);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Screens.open(MainActivity.class, main);
        // The picture is awaited apart from the sections, since it may arrive after them.
        Screens.idleUntil("the home tab's sections", () -> homeLoaded(home));
        Screens.idleUntil("the banner's picture", () -> {
            ViewPager banner = (ViewPager) home.findViewById(R.id.vp_banner);
            View page = banner.getChildCount() > 0 ? banner.getChildAt(0) : null;
            return page instanceof ImageView && ((ImageView) page).getDrawable() != null;
        });
        String texts = Screens.texts(home.getWindow().getDecorView());
        // The store's lists are read while synchronized on the store.
        synchronized (store) {
            // idv_banner must hold one child for each banner in the store.
            assertEquals(store.banners.size(), ((ViewGroup) home.findViewById(R.id.idv_banner)).getChildCount());
            // Only the first eight home classifications are checked, and subList fails if the
            // store holds fewer than eight.
            for (Map<String, Object> classification : store.homeClassifications.subList(0, 8)) {
                assertTrue(texts.contains((String) classification.get("name")));
            }
            assertTrue(texts.contains("婴儿连体衣") && texts.contains("益智玩具"));
            assertEquals(store.brands.size(), ((ListView) home.findViewById(R.id.home_pinpai_list)).getCount());
        }

        // the second start: the guide stored the version
        Intent second = handedOn(launch(launcher()));
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
    }

    /** The home tab shows the server's banner, category grid, group buys, categories and brands. */
    static boolean homeLoaded(Activity main) {
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner);
        ListView brands = (ListView) main.findViewById(R.id.home_pinpai_list);
        TextView category = (TextView) main.findViewById(R.id.home_pinlei_titletexta);
        // Every condition must hold. Hidden "none" layouts mean the sections received data.
        return banner != null && banner.getAdapter() != null
                && main.findViewById(R.id.home_classification_none_layout).getVisibility() == View.GONE
                && main.findViewById(R.id.home_pin_none_layout).getVisibility() == View.GONE
                && category.getText().length() > 0
                && brands.getAdapter() != null && brands.getAdapter().getCount() > 0;
    }

    /** The launcher's intent for the app's MAIN/LAUNCHER activity, as the manifest names it. */
    static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one activity must answer MAIN/LAUNCHER, otherwise the start would be ambiguous.
        assertEquals("launcher activities", 1, found.size());
        return launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            // The screen's class comes from the intent's component name. The cast is unchecked,
            // and it holds for any Activity subclass.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume with the given intent.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped as a failure so that callers need not declare it.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock included, until the screen starts the next one. */
    static Intent handedOn(Activity from) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            // idleFor advances the looper's clock as well as running tasks, so delayed messages
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Returns the first intent the activity has started, or null if it has started none
            // yet.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Fails, naming the screen, once 20 s of wall time pass without a started screen.
            assertTrue(from.getClass().getSimpleName() + " started no screen", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
