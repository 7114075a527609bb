package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.boom.ExplosionField;
import com.example.fanrun.boom.factory.ExplodeParticleFactory;
import com.example.fanrun.view.CustomDialog;
import com.example.fanrun.view.HomeGiftDialog;
import com.example.fanrun.view.MyScrollView;
import com.example.fanrun.view.SettlementCustomDialog;
import com.example.fanrun.view.ShoppingList;
import com.example.fanrun.view.XCFlowLayout;
import com.example.fanrun.view.beisaier.TZTXPeriscopeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Smaller parts the screens rest on: the question dialogs of the group-buy and checkout screens,
 * the home gift dialog, the goods page's picture list, the scroll reports that fade the title
 * bars, the hot-search label rows, the like hearts and the sign-in page's burst.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void questionDialogsShowTheirTextsAndRunTheButtons() {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.show();
        dialog.setHintText("嗨拼进行中，是否继续等待好友参团？");
        final List<String> clicks = new ArrayList<>();
        dialog.setLeftButton("继续等待", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("left");
                dialog.dismiss();
            }
        });
        dialog.setRightButton("确定取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("right");
            }
        });
        assertEquals("嗨拼进行中，是否继续等待好友参团？", ((TextView) dialog.findViewById(R.id.custom_dialog_hint)).getText().toString());
        TextView right = (TextView) dialog.findViewById(R.id.custom_dialog_right);
        assertEquals("确定取消", right.getText().toString());
        right.performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.custom_dialog_left).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("right", "left"), clicks);

        SettlementCustomDialog leave = new SettlementCustomDialog(activity);
        leave.show();
        leave.setLeftButton("确认离开", null);
        assertEquals("确认离开", ((TextView) leave.findViewById(R.id.custom_dialog_left)).getText().toString());
        leave.dismiss();
    }

    @Test
    public void homeGiftDialogShowsItsButtonsAndTheReceivedPicture() {
        HomeGiftDialog dialog = new HomeGiftDialog(activity);
        dialog.show();
        final boolean[] closed = {false};
        dialog.setRightButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closed[0] = true;
            }
        });
        dialog.setBtnText();
        ImageView btn = (ImageView) dialog.findViewById(R.id.home_gift_btn);
        assertEquals(R.mipmap.home_gift_havereceive_img, shadowOf(btn.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.home_gift_canel).performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void pictureListMakesARowPerItemAndReportsTaps() {
        ShoppingList list = new ShoppingList(activity);
        List<String> pictures = new ArrayList<>(Arrays.asList("a.png", "b.png"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, pictures);
        list.setAdapter(adapter);
        assertEquals(2, list.getChildCount());
        final Object[] tapped = new Object[2];
        list.setOnItemClickListener(new ShoppingList.MyOnItemClickListener() {
            @Override
            public void onItemClick(ShoppingList parent, View view, int position, Object o) {
                tapped[0] = position;
                tapped[1] = o;
            }
        });
        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
        assertEquals("b.png", tapped[1]);

        adapter.add("c.png");
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void scrollViewReportsScrollsToItsListener() {
        MyScrollView scroll = new MyScrollView(activity);
        View tall = new View(activity);
        tall.setMinimumHeight(3000);
        scroll.addView(tall);
        activity.setContentView(scroll);
        layout(scroll, 480, 800);
        final List<Integer> ys = new ArrayList<>();
        scroll.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                ys.add(y);
            }
        });
        scroll.scrollTo(0, 150);
        scroll.scrollTo(0, 400);
        assertEquals(Arrays.asList(150, 400), ys);
    }

    @Test
    public void flowLayoutWrapsLabelsIntoRows() {
        XCFlowLayout flow = new XCFlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(200, 40);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            flow.addView(new View(activity), lp);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 480, flow.getMeasuredHeight());
        // Two 210-wide labels fit in 480; the third starts the second row.
        assertEquals(100, flow.getMeasuredHeight());
        assertEquals(215, flow.getChildAt(1).getLeft());
        assertEquals(5, flow.getChildAt(2).getLeft());
        assertEquals(55, flow.getChildAt(2).getTop());
    }

    @Test
    public void likedHeartsFloatUpAndGo() {
        TZTXPeriscopeLayout hearts = new TZTXPeriscopeLayout(activity);
        activity.setContentView(hearts);
        layout(hearts, 200, 400);
        hearts.addHeart();
        hearts.addHeart();
        assertEquals(2, hearts.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, hearts.getChildCount());
    }

    @Test
    public void tappedCardBurstsAndComesBack() {
        LinearLayout card = new LinearLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(card, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        layout(card, 200, 100);

        ExplosionField field = new ExplosionField(activity, new ExplodeParticleFactory());
        field.addListener(card);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        card.performClick();
        assertSame(decor, field.getParent());
        assertEquals(0f, card.getAlpha(), 0f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(field.getParent());
        assertEquals(1f, card.getAlpha(), 0f);
    }
}
