/*
 * Exercises the home tab, a category's goods list and brand pages under Robolectric, against a
 * fresh server per test. Tests open screens, poll with Screens.idleUntil until loaded data reaches
 * the views, then follow clicks by opening the started intent's target with Screens.open. Results
 * are checked on screen and in the store, as cart lines and coupon records. names() reads the
 * category goods straight from the list's adapter, and filter() drives the filter popup, so the
 * filter test can compare exact name lists after each step.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.fanrun.activity.ClassificationInfoActivity;
import com.example.fanrun.pinpai.AiDeLiActivity;
import com.example.fanrun.pinpai.BrandClassificationInfoActivity;
import com.example.fanrun.pinpai.WuYangActivity;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home and catalogue job through its screens: the home tab, a category's goods, a brand page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    private Store store;

    @Before
    public void start() {
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void theHomeTabOpensACategoryAndABrandPageFillsTheCart() {
        Screens.signIn(2);
        MainActivity main = Screens.open(MainActivity.class);
        ViewPager grid = main.findViewById(R.id.home_viewpager);
        ListView brands = main.findViewById(R.id.home_pinpai_list);
        // Besides the grid's adapter, StartTest.homeLoaded decides when the rest of the home data
        // has arrived.
        Screens.idleUntil("the home tab", () -> grid.getAdapter() != null && StartTest.homeLoaded(main));
        String home = Screens.texts(main.findViewById(R.id.home_scrollview));
        // These checks rely on the labels appearing next to each other, in this order and
        // separated by newlines, in Screens.texts' output.
        assertTrue(home, home.contains("童装\n喂养用品\n"));
        assertTrue(home, home.contains("婴儿连体衣\n满99减20\n"));
        assertEquals(13, brands.getAdapter().getCount());

        ((GridView) grid.getChildAt(0)).performItemClick(null, 0, 0);
        ClassificationInfoActivity category = Screens.open(ClassificationInfoActivity.class, Screens.started(main));
        ListView goods = category.findViewById(R.id.classification_info_list);
        Screens.idleUntil("the category's goods", () -> names(goods).size() == 6);
        assertEquals("童装", ((TextView) category.findViewById(R.id.classification_info_title)).getText().toString());
        assertEquals("婴儿纯棉短袖连体衣", names(goods).get(0));

        brands.performItemClick(null, 0, 0);
        AiDeLiActivity brand = Screens.open(AiDeLiActivity.class, Screens.started(main));
        RecyclerView list = brand.findViewById(R.id.aideli_special_list);
        Screens.idleUntil("the brand's goods", () -> list.getChildCount() > 0);
        // The wait for children ensures the laid-out first item exists before it is read.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("PPSU宽口奶瓶", ((TextView) first.findViewById(R.id.pp_item_name)).getText().toString());
        first.findViewById(R.id.discount_item_shoppingcarta).performClick();
        View pop = latestPopup();
        ((ViewGroup) pop.findViewById(R.id.calssification_info_pop_colorcustomRadioGroup)).getChildAt(1).performClick();
        pop.findViewById(R.id.shop_pop_addshopping_btn).performClick();
        Screens.idleUntil("the cart line", () -> {
            synchronized (store) {
                return !store.cartOf(2).isEmpty();
            }
        });
        synchronized (store) {
            Store.CartLine line = store.cartOf(2).get(0);
            // The brand's first goods is goods 9, added once.
            assertEquals(9, line.goods_id);
            assertEquals("绿色", line.color);
            assertEquals(1, line.sc_count);
        }
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentATab() {
        // setup() runs create, start and resume. The test then switches to the me tab and
        // recreates the activity as a configuration change would.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tab_group)).check(R.id.main_tab_me);
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> fragments = new ArrayList<>();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            // Only fragments in the tab container count. Each is named, with " shown" added when
            // visible, and sorting makes the order irrelevant.
            if (fragment.getId() == R.id.main_fragment_layout) {
                fragments.add(fragment.getClass().getSimpleName() + (fragment.isHidden() ? "" : " shown"));
            }
        }
        Collections.sort(fragments);
        // Exactly one hidden HomeFragment and one shown MeFragment means recreation restored each
        // tab's fragment once and added no copies.
        assertEquals(Arrays.asList("HomeFragment", "MeFragment shown"), fragments);
    }

    @Test
    public void aCategoryPagesAndFiltersByAgePriceBrandAndParameter() {
        Intent intent = new Intent().putExtra("name", "童装").putExtra("classifyId", "1");
        ClassificationInfoActivity category = Screens.open(ClassificationInfoActivity.class, intent);
        ListView goods = category.findViewById(R.id.classification_info_list);
        Screens.idleUntil("the first page", () -> names(goods).size() == 6);
        // The footer click loads the second page, which grows the list from 6 to 7 names.
        category.findViewById(R.id.smoothlistview_footer_content).performClick();
        Screens.idleUntil("the second page", () -> names(goods).size() == 7);

        // Age 0-1 together with price 50-100 leaves two goods.
        filter(category, "0-1岁", "50-100");
        Screens.idleUntil("age and price", () -> names(goods).equals(Arrays.asList("婴儿纯棉短袖连体衣", "婴儿长袖连体衣")));

        category.findViewById(R.id.classification_info_screen).performClick();
        // Reset clears the earlier age and price choices before a brand is picked.
        latestPopup().findViewById(R.id.classification_screen_reset).performClick();
        ViewPager buttonPages = category.findViewById(R.id.classification_info_btn_pager);
        // The brand buttons are GridViews inside a ViewPager. A first page holding five buttons
        // means they have loaded.
        Screens.idleUntil("the brand buttons", () -> buttonPages.getChildCount() > 0
                && ((GridView) buttonPages.getChildAt(0)).getAdapter().getCount() == 5);
        GridView buttons = (GridView) buttonPages.getChildAt(0);
        // The fifth brand button narrows the list to two goods.
        buttons.performItemClick(null, 4, 0);
        Screens.idleUntil("the brand", () -> names(goods).equals(Arrays.asList("婴儿纯棉短袖连体衣", "儿童摇粒绒外套")));

        // Choosing 热卖 in the popup leaves a single goods.
        filter(category, "热卖");
        Screens.idleUntil("the parameter", () -> names(goods).equals(Arrays.asList("婴儿纯棉短袖连体衣")));
    }

    @Test
    public void aBrandCouponIsReceivedOnce() {
        Screens.signIn(2);
        Intent intent = new Intent().putExtra("type", "1").putExtra("brand_id", "1");
        AiDeLiActivity brand = Screens.open(AiDeLiActivity.class, intent);
        GridView coupons = brand.findViewById(R.id.aideli_coupon_gridlist);
        Screens.idleUntil("the coupons", () -> coupons.getAdapter() != null);
        Adapter before = coupons.getAdapter();
        coupons.performItemClick(null, 0, 0);
        // Receiving the coupon reloads the page, which shows up as a new adapter. The second click
        // must not add another record.
        Screens.idleUntil("the page again", () -> coupons.getAdapter() != before);
        assertEquals("已领取", couponButton(coupons));
        coupons.performItemClick(null, 0, 0);

        // A new screen must still show the coupon as received, so that state comes from the server
        // and not from the old screen.
        AiDeLiActivity again = Screens.open(AiDeLiActivity.class, intent);
        GridView coupons2 = again.findViewById(R.id.aideli_coupon_gridlist);
        Screens.idleUntil("the coupons", () -> coupons2.getAdapter() != null);
        assertEquals("已领取", couponButton(coupons2));
        synchronized (store) {
            assertTrue(store.hasCoupon(2, 1));
            assertEquals(1, store.couponRecords.stream().filter(r -> r.user_id == 2).count());
        }
    }

    @Test
    public void aBrandPagesLastSlotOpensItsCategory() {
        Intent intent = new Intent().putExtra("type", "1").putExtra("brand_id", "4");
        WuYangActivity brand = Screens.open(WuYangActivity.class, intent);
        TextView last = brand.findViewById(R.id.wuyang_special_textg);
        Screens.idleUntil("the seventh area", () -> last.getText().toString().equals("纸尿裤"));
        brand.findViewById(R.id.wuyang_special_layoutg).performClick();
        Intent category = Screens.started(brand);
        assertEquals(BrandClassificationInfoActivity.class.getName(), category.getComponent().getClassName());
        // The seventh area's click starts the brand category screen with classify_sl_id 5.
        assertEquals("5", category.getStringExtra("classify_sl_id"));
    }

    /** Chooses the named options in the category filter and confirms. */
    private static void filter(Activity category, String... options) {
        category.findViewById(R.id.classification_info_screen).performClick();
        View pop = latestPopup();
        for (String option : options) {
            List<View> found = new ArrayList<>();
            // findViewsWithText takes an ArrayList. The double cast passes the same list, which is
            // an ArrayList at run time.
            pop.findViewsWithText((ArrayList<View>) (List<?>) found, option, View.FIND_VIEWS_WITH_TEXT);
            // Clicks the first match. An option missing from the popup fails with
            // IndexOutOfBoundsException.
            found.get(0).performClick();
        }
        pop.findViewById(R.id.classification_screen_sure).performClick();
    }

    private static View latestPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    private static String couponButton(GridView coupons) {
        // Builds a fresh view for coupon 0 from the adapter, so the button text is read without
        // waiting for layout.
        View item = coupons.getAdapter().getView(0, null, coupons);
        return ((TextView) item.findViewById(R.id.pinpai_coupon_item_btn)).getText().toString();
    }

    /** The goods names the list shows, two a row, as the user scrolls through it. */
    private static List<String> names(ListView list) {
        // Rows come from the adapter wrapped inside the header adapter, so the list's headers and
        // footer are skipped.
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            for (int id : new int[]{R.id.classification_info_item_namea, R.id.classification_info_item_nameb}) {
                // Each row holds two goods. A slot counts only while its parent is visible, so a
                // last row with one goods, as on the 7-goods page, adds one name.
                if (((View) row.findViewById(id).getParent()).getVisibility() == View.VISIBLE) {
                    names.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        return names;
    }
}
