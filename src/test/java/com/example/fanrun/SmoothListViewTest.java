/*
 * Drives SmoothListView with made-up touch gestures and footer clicks inside a Robolectric
 * activity, counting each call to its listener. setUp builds a three-row list with both refresh
 * and load-more on and lays it out at 480×800. drag sends a down, ten moves and an up, laying the
 * list out again after each move so header and footer follow the finger. The tests check that a
 * refresh or load fires once until stopRefresh or stopLoadMore, and that turning both features off
 * stops every trigger.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.fanrun.view.SmoothListView.SmoothListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * SmoothListView's pull-to-refresh and load-more reach the screen's listener, as the 17 list
 * screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class SmoothListViewTest {

    private SmoothListView list;
    /**
     * Counters bumped by the listener set in setUp.
     */
    private int refreshes, loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SmoothListView(activity);
        activity.setContentView(list);
        // With only three rows, an upward drag already starts at the end of the list.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        list.setRefreshEnable(true);
        list.setLoadMoreEnable(true);
        list.setSmoothListViewListener(new SmoothListView.ISmoothListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // The list needs a size before touch events mean anything.
        layout();
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** A finger put down at y 200, moved by dy in ten steps, and lifted. */
    private void drag(float dy) {
        // Every event shares the down time t, and the moves are 16 ms apart.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++) {
            // The finger moves in equal steps: for dy 400, y runs 240, 280, … 600.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, 200 + dy * i / 10, 0));
            layout();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        layout();
    }

    @Test
    public void pullingDownRefreshesOnceUntilStopped() {
        drag(40);  // too short: springs back without a refresh
        assertEquals(0, refreshes);

        drag(400);
        assertEquals(1, refreshes);
        // A pull during an unfinished refresh must not call onRefresh again.
        drag(400);  // still refreshing
        assertEquals(1, refreshes);

        list.stopRefresh();
        list.setRefreshTime("刚刚");
        TextView time = (TextView) list.findViewById(R.id.smoothlistview_header_time);
        // setRefreshTime puts the prefix "最近更新：" in front of the given text in the header.
        assertEquals("最近更新：刚刚", time.getText().toString());
        drag(400);
        assertEquals(2, refreshes);
        // Pulling down never triggers load-more.
        assertEquals(0, loads);
    }

    @Test
    public void pullingUpAtTheEndOrTappingTheFooterLoadsMore() {
        drag(-400);
        assertEquals(1, loads);
        list.stopLoadMore();

        // A tap on the footer content loads more, just as pulling up does.
        list.findViewById(R.id.smoothlistview_footer_content).performClick();
        assertEquals(2, loads);
        // A second tap before stopLoadMore must not start another load.
        list.findViewById(R.id.smoothlistview_footer_content).performClick();  // still loading
        assertEquals(2, loads);
        list.stopLoadMore();
        assertEquals(0, refreshes);
    }

    @Test
    public void disabledPullsDoNothingAndDataRowsStartAtOne() {
        list.setRefreshEnable(false);
        list.setLoadMoreEnable(false);
        drag(400);
        drag(-400);
        list.findViewById(R.id.smoothlistview_footer_content).performClick();
        assertEquals(0, refreshes);
        assertEquals(0, loads);

        // The refresh header is row 0, so the screens read data row position - 1.
        assertEquals(1, list.getHeaderViewsCount());
        // Data row "a" sits at position 1, right after the header.
        assertEquals("a", list.getItemAtPosition(1));
        assertTrue(list.getFooterViewsCount() == 1);
    }
}
