package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.activity.EverydayPinTuanActivity;
import com.example.fanrun.activity.JoinGroupActivity;
import com.example.fanrun.activity.MyPinTuanActivity;
import com.example.fanrun.activity.MyPinTuanInfoActivity;
import com.example.fanrun.activity.PaymentResultsActivity;
import com.example.fanrun.activity.PinGroupPayActivity;
import com.example.fanrun.activity.PinGroupSettlementActivity;
import com.example.fanrun.activity.PinPayActivity;
import com.example.fanrun.activity.PinSettlementActivity;
import com.example.fanrun.activity.PinTuanInfoActivity;
import com.example.fanrun.activity.PinTuanInstructionsActivity;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The group-buying job: opening a group, joining it, and the user's groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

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
    public void aGroupOpenedAndJoinedSucceedsForBoth() {
        Screens.signIn(1);
        MainActivity main = Screens.open(MainActivity.class);
        Screens.idleUntil("the group strip", () -> ((ViewPager) main.findViewById(R.id.home_pin_viewpager)).getAdapter() != null);
        main.findViewById(R.id.home_more_pintuan_btn).performClick();
        EverydayPinTuanActivity everyday = Screens.open(EverydayPinTuanActivity.class, Screens.started(main));
        ListView goods = everyday.findViewById(R.id.everyday_pintuan_list);
        Screens.idleUntil("the group goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 9);
        // The second of the six group goods, below the list's two headers: the bottle at 49 (single 69).
        goods.performItemClick(null, 3, 0);
        PinTuanInfoActivity info = Screens.open(PinTuanInfoActivity.class, Screens.started(everyday));
        TextView price = info.findViewById(R.id.pintuan_info_price);
        Screens.idleUntil("the goods", () -> price.getText().length() > 0);
        assertEquals("宽口径玻璃奶瓶", text(info, R.id.pintuan_info_name));
        assertEquals("￥49.0", price.getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.pintuan_people_layout).getVisibility());

        // Open a group: colour, group purchase, checkout, pay from the balance.
        info.findViewById(R.id.pintuan_info_purchase).performClick();
        View pop = latestPopup();
        clickText(pop.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup), "白色");
        pop.findViewById(R.id.pintuan_group_pop_purchase).performClick();
        Screens.idleUntil("the checkout", () -> shadowOf(info).peekNextStartedActivity() != null);
        PinGroupSettlementActivity open = Screens.open(PinGroupSettlementActivity.class, Screens.started(info));
        Screens.idleUntil("the checkout's total", () -> "￥59.0".equals(text(open, R.id.settlement_goods_money)));
        open.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(open).peekNextStartedActivity() != null);
        PinGroupPayActivity pay = Screens.open(PinGroupPayActivity.class, Screens.started(open));
        assertEquals("￥59.0", text(pay, R.id.pin_group_pay_money));
        pay.findViewById(R.id.pin_group_pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaymentResultsActivity.class.getName(), Screens.started(pay).getComponent().getClassName());
        Store.Group group;
        synchronized (store) {
            group = store.groups.get(0);
            assertEquals(1, group.group_type);
            assertEquals(8, group.group_goods_id);
            assertEquals(441.0, store.userById(1).money, 0.001);
        }

        // The opener shares the group from its page.
        Intent back = new Intent().putExtra("goods_id", "8");
        PinTuanInfoActivity again = Screens.open(PinTuanInfoActivity.class, back);
        ListView groups = again.findViewById(R.id.pintuan_people_listlayout);
        Screens.idleUntil("the open group", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        shadowOf(groups).populateItems();
        assertEquals("还差1人成团", text(groups.getChildAt(0), R.id.pintuan_listitem_test));
        groups.getChildAt(0).findViewById(R.id.pintuan_people_listitem_pinbtn).performClick();
        JoinGroupActivity own = Screens.open(JoinGroupActivity.class, Screens.started(again));
        Screens.idleUntil("the group", () -> "已参团".equals(text(own, R.id.join_group_btn)));
        own.findViewById(R.id.join_group_share).performClick();
        latestPopup().findViewById(R.id.share_wx_btn).performClick();
        assertEquals("我在小禾开团啦，一起来参加拼团吧！", ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getTitle());

        // A second user joins it from the goods' page and pays.
        Screens.signIn(2);
        address(2);
        PinTuanInfoActivity second = Screens.open(PinTuanInfoActivity.class, back);
        ListView rows = second.findViewById(R.id.pintuan_people_listlayout);
        Screens.idleUntil("the open group", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).findViewById(R.id.pintuan_people_listitem_pinbtn).performClick();
        JoinGroupActivity join = Screens.open(JoinGroupActivity.class, Screens.started(second));
        Screens.idleUntil("the group", () -> "一键拼团".equals(text(join, R.id.join_group_btn)));
        assertEquals("1", text(join, R.id.join_group_cha_num));
        join.findViewById(R.id.join_group_btn).performClick();
        Screens.idleUntil("the options", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pintuan_group_pop_purchase) != null);
        View options = latestPopup();
        clickText(options.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup), "绿色");
        options.findViewById(R.id.pintuan_group_pop_purchase).performClick();
        PinSettlementActivity settle = Screens.open(PinSettlementActivity.class, Screens.started(join));
        Screens.idleUntil("the checkout's total", () -> "￥59.0".equals(text(settle, R.id.settlement_goods_money)));
        settle.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settle).peekNextStartedActivity() != null);
        PinPayActivity pinPay = Screens.open(PinPayActivity.class, Screens.started(settle));
        pinPay.findViewById(R.id.pin_pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pinPay).peekNextStartedActivity() != null);
        synchronized (store) {
            assertEquals(2, group.group_type);
            assertEquals(29.5, store.userById(2).money, 0.001);
        }

        // Both find it under 拼团成功, and its page says so.
        for (int user = 1; user <= 2; user++) {
            Screens.signIn(user);
            MyPinTuanActivity mine = Screens.open(MyPinTuanActivity.class);
            ((ViewPager) mine.findViewById(R.id.my_pintuan_viewpager)).setCurrentItem(2);
            Screens.idleUntil("the succeeded group", () -> {
                ListView list = mine.findViewById(R.id.successpin_list);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
            });
            ListView success = mine.findViewById(R.id.successpin_list);
            shadowOf(success).populateItems();
            View row = success.getChildAt(1);
            assertEquals("宽口径玻璃奶瓶", text(row, R.id.successpin_item_name));
            row.findViewById(R.id.successpin_item_look).performClick();
            MyPinTuanInfoActivity page = Screens.open(MyPinTuanInfoActivity.class, Screens.started(mine));
            Screens.idleUntil("the group's page", () -> "拼团成功".equals(text(page, R.id.my_pintuan_info_type)));
            assertEquals("待发货", text(page, R.id.my_pintuan_info_order_type));
            page.findViewById(R.id.my_pintuan_info_instructions_layout).performClick();
            assertEquals(PinTuanInstructionsActivity.class.getName(), Screens.started(page).getComponent().getClassName());
        }
    }

    private void address(int userId) {
        synchronized (store) {
            Store.Address address = new Store.Address();
            address.id = 3;
            address.userId = userId;
            address.consignee = "豆豆爸爸";
            address.phone = "13800000002";
            address.addr = "四川省成都市青羊区";
            address.addr_detail = "人民中路1号";
            address.default_type = 1;
            store.addresses.add(address);
        }
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the radio button with the text under the group. */
    private static void clickText(View group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
