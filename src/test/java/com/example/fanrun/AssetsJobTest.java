/*
 * Drives the assets screens under Robolectric against a fresh stub server: receiving coupons in
 * the coupon centre, how my coupons list and open them, and the figures the Me tab and My assets
 * show. The first test keeps MainActivity alive through an ActivityController. Cycling it through
 * pause and resume makes the Me tab reload its figures after coupons or orders change. An order is
 * placed and paid through the client calls directly, and the Me tab's figures then show the points
 * it earned. The second test counts coupon records in the Store and adds brand and gift coupon
 * records to it under the store's lock, then checks how the coupon lists name and open them.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fanrun.activity.CouponActivity;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.activity.MyCouponActivity;
import com.example.fanrun.activity.IntegralWebActivity;
import com.example.fanrun.activity.MyAssetsActivity;
import com.example.fanrun.activity.MyBalanceActivity;
import com.example.fanrun.activity.MyIntegralActivity;
import com.example.fanrun.activity.MySignActivity;
import com.example.fanrun.activity.MyYouBiActivity;
import com.example.fanrun.activity.RuleUseIntegralActivity;
import com.example.fanrun.activity.YouBiInstructionsActivity;
import com.example.fanrun.pinpai.AiDeLiActivity;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The assets job through its screens: the coupon centre, my coupons, the Me tab's figures, points. */
@RunWith(RobolectricTestRunner.class)
public class AssetsJobTest {

    /**
     * The stub server's data for the current test, replaced in start by a fresh server.
     */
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
    public void aCouponReceivedInTheCentreShowsUnderMyCouponsAndInTheMeTab() throws Exception {
        Screens.signIn(1);
        // Built through a controller so the same activity can be paused and resumed later, which
        // reloads the Me tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.main_tab_me)).performClick();
        Screens.idleUntil("the Me tab", () -> main.findViewById(R.id.me_integral_text) != null);
        TextView integral = main.findViewById(R.id.me_integral_text);
        TextView coupons = main.findViewById(R.id.me_coupon_text);
        // The figures arrive together, so once the points read 6 the coupon, youbi and balance
        // texts have loaded too.
        Screens.idleUntil("the Me tab's figures", () -> integral.getText().toString().equals("6"));
        assertEquals("0张", coupons.getText().toString());
        assertEquals("11个", ((TextView) main.findViewById(R.id.me_youbi_text)).getText().toString());
        assertEquals("500.0元", ((TextView) main.findViewById(R.id.me_balance_text)).getText().toString());

        // The coupon centre opens from the home tab's eighth entry; its general tab lists coupon 22 first.
        ((RadioButton) main.findViewById(R.id.main_tab_home)).performClick();
        ViewPager grid = main.findViewById(R.id.home_viewpager);
        Screens.idleUntil("the home tab", () -> grid.getAdapter() != null);
        ((GridView) grid.getChildAt(0)).performItemClick(null, 7, 0);
        CouponActivity centre = Screens.open(CouponActivity.class, Screens.started(main));
        LinearLayout brandTab = centre.findViewById(R.id.coupon_lista);
        // The brand tab loads first; the general tab is switched to only after that.
        Screens.idleUntil("the brand tab", () -> brandTab.getChildCount() > 0);
        ((RadioButton) centre.findViewById(R.id.coupon_radiobtnb)).performClick();
        LinearLayout generalTab = centre.findViewById(R.id.coupon_listb);
        Screens.idleUntil("the general tab", () -> generalTab.getChildCount() == 2);
        // Each coupon entry's receive control carries the entry's index as its view id, so id 0 in
        // entry 0 is coupon 22.
        generalTab.getChildAt(0).findViewById(0).performClick();
        Screens.idleUntil("the coupon received", () -> {
            synchronized (store) {
                return store.hasCoupon(1, 22);
            }
        });

        ((RadioButton) main.findViewById(R.id.main_tab_me)).performClick();
        // Pause and resume make the Me tab fetch its figures again, so the coupon count moves from
        // 0张 to 1张.
        controller.pause().resume();
        Screens.idleUntil("the Me tab again", () -> coupons.getText().toString().equals("1张"));

        main.findViewById(R.id.my_coupon_layout).performClick();
        // My coupons is started for a result, so the intent is taken from the result-started
        // queue.
        Intent toMyCoupons = shadowOf(main).getNextStartedActivityForResult().intent;
        MyCouponActivity mine = Screens.open(MyCouponActivity.class, toMyCoupons);
        ListView all = mine.findViewById(R.id.couponall_list);
        Screens.idleUntil("my coupons", () -> all.getAdapter() != null && all.getAdapter().getCount() > 2);
        View row = all.getAdapter().getView(1, null, all);
        assertEquals("全场通用优惠券", ((TextView) row.findViewById(R.id.allcoupon_name)).getText().toString());
        assertEquals("￥30.0", ((TextView) row.findViewById(R.id.allcoupon_price)).getText().toString());

        // A general coupon hands result 100 back; the Me tab's caller goes shopping on the home tab.
        all.performItemClick(row, 1, 1);
        assertTrue(mine.isFinishing());
        assertEquals(100, shadowOf(mine).getResultCode());
        shadowOf(main).receiveResult(toMyCoupons, 100, shadowOf(mine).getResultIntent());
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_home)).isChecked());

        // A paid order (goods 8 at 69, as the checkout screens send it) gives a point a yuan.
        ShoppingXiaDanPojo checkout = Calls.call((f, cb) -> f.shopping_xiadan("", "白色", "1", "8", "1", "69", cb));
        AddOrderPojo order = Calls.call((f, cb) -> f.add_order(order(checkout.getData().getAddress().getId()), cb));
        ShoppingPayPojo paid = Calls.call((f, cb) -> f.shopping_pay(order.getData().getNumber(), null, "79.0", cb));
        assertEquals(200, paid.getState());
        ((RadioButton) main.findViewById(R.id.main_tab_me)).performClick();
        controller.pause().resume();
        // The points were 6 and the order paid 69 for the goods, which earns 69 points: 6 + 69 =
        // 75. The freight is not counted.
        Screens.idleUntil("the Me tab's points", () -> integral.getText().toString().equals("75"));
        main.findViewById(R.id.my_integral_layout).performClick();
        MyIntegralActivity points = Screens.open(MyIntegralActivity.class, Screens.started(main));
        ListView records = points.findViewById(R.id.my_integral_list);
        Screens.idleUntil("the points records", () -> records.getAdapter() != null);
        assertEquals("75", ((TextView) points.findViewById(R.id.my_integral_num)).getText().toString());
        // The newest of the four records is the order's reward, with the amount it was earned on.
        assertEquals(4, records.getAdapter().getCount());
        View first = records.getAdapter().getView(0, null, records);
        assertEquals("奖励69积分", ((TextView) first.findViewById(R.id.my_integral_add)).getText().toString());
        assertEquals("￥69.0", ((TextView) first.findViewById(R.id.my_integral_price)).getText().toString());
        points.findViewById(R.id.rule_use_integral_layout).performClick();
        RuleUseIntegralActivity rules = Screens.open(RuleUseIntegralActivity.class, Screens.started(points));
        // Screens.texts collects the text on the rules screen, which is checked for the rule of
        // one point a yuan.
        assertTrue(Screens.texts(rules.getWindow().getDecorView()).contains("每实付1元得1积分"));

        // My assets: the figures, the balance, and the youbi records with their instructions.
        main.findViewById(R.id.me_assets_layout).performClick();
        MyAssetsActivity assets = Screens.open(MyAssetsActivity.class, Screens.started(main));
        TextView balance = assets.findViewById(R.id.my_assets_yue);
        // The balance was 500; paying 79 leaves 421.
        Screens.idleUntil("my assets", () -> balance.getText().toString().equals("421.0"));
        assertEquals("1", ((TextView) assets.findViewById(R.id.my_assets_coupon)).getText().toString());
        assertEquals("11", ((TextView) assets.findViewById(R.id.my_assets_youbi)).getText().toString());
        assets.findViewById(R.id.me_assets_jifen_layout).performClick();
        MyIntegralActivity assetPoints = Screens.open(MyIntegralActivity.class, Screens.started(assets));
        assertEquals("75", ((TextView) assetPoints.findViewById(R.id.my_integral_num)).getText().toString());
        assets.findViewById(R.id.me_assets_yue_layout).performClick();
        MyBalanceActivity money = Screens.open(MyBalanceActivity.class, Screens.started(assets));
        TextView moneyText = money.findViewById(R.id.my_balance_money);
        Screens.idleUntil("my balance", () -> moneyText.getText().toString().equals("421.0"));
        assets.findViewById(R.id.me_assets_youbi_layout).performClick();
        MyYouBiActivity youbi = Screens.open(MyYouBiActivity.class, Screens.started(assets));
        ListView youbiRecords = youbi.findViewById(R.id.myyoubi_list);
        Screens.idleUntil("the youbi records", () -> youbiRecords.getAdapter() != null);
        // The youbi list has header views, which are taken off the adapter's count.
        assertEquals(4, youbiRecords.getAdapter().getCount() - youbiRecords.getHeaderViewsCount());
        youbi.findViewById(R.id.myyoubi_instructions_btn).performClick();
        YouBiInstructionsActivity instructions = Screens.open(YouBiInstructionsActivity.class, Screens.started(youbi));
        assertTrue(Screens.texts(instructions.getWindow().getDecorView()).contains("优币说明"));

        // The points lottery page opens from the sign-in screen with the user's id.
        assets.findViewById(R.id.me_assets_sign_layout).performClick();
        MySignActivity sign = Screens.open(MySignActivity.class, Screens.started(assets));
        sign.findViewById(R.id.my_sign_integral_layout).performClick();
        IntegralWebActivity lottery = Screens.open(IntegralWebActivity.class, Screens.started(sign));
        WebView page = lottery.findViewById(R.id.integral_webview);
        // The lottery page is loaded with the signed-in user's id as the last query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("?userid=1"));
    }

    @Test
    public void aCouponIsReceivedOnceAndMyCouponsTreatBrandAndGiftCouponsApart() {
        Screens.signIn(2);
        CouponActivity centre = Screens.open(CouponActivity.class);
        ((RadioButton) centre.findViewById(R.id.coupon_radiobtnb)).performClick();
        LinearLayout generalTab = centre.findViewById(R.id.coupon_listb);
        Screens.idleUntil("the general tab", () -> generalTab.getChildCount() == 2);
        // Entry 1 is coupon 23, found by its index id in the same way as in the first test.
        View coupon = generalTab.getChildAt(1).findViewById(1);
        coupon.performClick();
        Screens.idleUntil("the coupon received", () -> {
            synchronized (store) {
                return store.hasCoupon(2, 23);
            }
        });
        // A second click on the same coupon must not receive it again. The centre is reopened so
        // the check runs after the server has answered.
        coupon.performClick();
        CouponActivity again = Screens.open(CouponActivity.class);
        ((RadioButton) again.findViewById(R.id.coupon_radiobtnb)).performClick();
        LinearLayout generalAgain = again.findViewById(R.id.coupon_listb);
        Screens.idleUntil("the general tab again", () -> generalAgain.getChildCount() == 2);
        synchronized (store) {
            // Exactly one record for user 2 and coupon 23, and the coupon's stock count reads 499
            // after the two clicks.
            assertEquals(1, store.couponRecords.stream().filter(r -> r.user_id == 2 && r.c_id == 23).count());
            assertEquals(499, store.couponById(23).coupon_count);
            Store.CouponRecord brand = new Store.CouponRecord();
            brand.c_id = 1;
            brand.user_id = 2;
            Store.CouponRecord gift = new Store.CouponRecord();
            gift.c_id = 20;
            gift.user_id = 2;
            store.couponRecords.add(0, gift);
            // Adding gift and then brand at index 0 leaves the brand record first and the gift
            // record second.
            store.couponRecords.add(0, brand);
        }

        MyCouponActivity mine = Screens.open(MyCouponActivity.class);
        ListView all = mine.findViewById(R.id.couponall_list);
        Screens.idleUntil("my coupons", () -> all.getAdapter() != null && all.getAdapter().getCount() > 4);
        // Position 1 holds the brand coupon, named by its brand; position 2 shows the general
        // name.
        assertEquals("爱得利优惠券", name(all, 1));
        assertEquals("全场通用优惠券", name(all, 2));
        all.performItemClick(null, 2, 2);
        // This general row starts nothing and leaves the screen open.
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertTrue(!mine.isFinishing());
        all.performItemClick(null, 1, 1);
        Intent brandPage = Screens.started(mine);
        assertEquals(AiDeLiActivity.class.getName(), brandPage.getComponent().getClassName());
        // The brand coupon opens the brand's own page with its brand id as a String extra.
        assertEquals("1", brandPage.getStringExtra("brand_id"));
        assertTrue(!mine.isFinishing());

        // The usable tab names a brand coupon by its brand and opens its brand page too.
        ListView usable = mine.findViewById(R.id.couponuse_list);
        // The usable tab loads on its own, so it is waited for separately.
        Screens.idleUntil("my usable coupons", () -> usable.getAdapter() != null && usable.getAdapter().getCount() > 4);
        assertEquals("爱得利优惠券", name(usable, 1));
        usable.performItemClick(null, 1, 1);
        assertEquals(AiDeLiActivity.class.getName(), Screens.started(mine).getComponent().getClassName());
    }

    /**
     * One order line for user 1: one item of goods 8 at 69, sent to the given address, with an
     * empty invoice and no colour or size.
     */
    private static AddOrderPojoClass order(int address) {
        OrderClass line = new OrderClass();
        line.setOrder_user_id(1);
        line.setOrder_goods_id(8);
        line.setOrder_money(69);
        line.setOrder_amount(1);
        line.setOrder_delivery_address(address);
        AddOrderPojoClass add = new AddOrderPojoClass();
        add.setList(Collections.singletonList(line));
        add.setInvoice(new InvoiceEntity());
        return add;
    }

    private static String name(ListView list, int position) {
        // Builds the row view at the given position straight from the adapter and reads its coupon
        // name; both coupon lists use the same name view id.
        View row = list.getAdapter().getView(position, null, (ViewGroup) list);
        return ((TextView) row.findViewById(R.id.allcoupon_name)).getText().toString();
    }
}
