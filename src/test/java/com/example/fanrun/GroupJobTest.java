/*
 * Covers group buying end to end. The first test opens a group as user 1 and joins it as user 2
 * through the goods, checkout and payment screens. The later tests call the server directly
 * through add_order and pin_pay to reach full, cancelled and ended groups, then check the store.
 * Each test starts from a fresh server whose store is read and edited only under its lock. order()
 * must run before pay(), because pay() takes the order number that order() returns.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.MyPinTuanPojo;
import com.example.fanrun.model.meal.PinTuanInfoPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The group-buying job: opening a group, joining it, the user's groups; full, cancelled and ended groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

    private Store store;

    @Before
    public void start() {
        // A fresh server per test resets groups, orders and balances, so the balance figures below
        // start from the same values each time.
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
        // The home group strip must have its adapter before the more button is clicked, so the
        // home data has loaded.
        Screens.idleUntil("the group strip", () -> ((ViewPager) main.findViewById(R.id.home_pin_viewpager)).getAdapter() != null);
        main.findViewById(R.id.home_more_pintuan_btn).performClick();
        EverydayPinTuanActivity everyday = Screens.open(EverydayPinTuanActivity.class, Screens.started(main));
        ListView goods = everyday.findViewById(R.id.everyday_pintuan_list);
        Screens.idleUntil("the group goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 9);
        // The second of the six group goods, below the list's two headers: the bottle at 49 (single 69).
        goods.performItemClick(null, 3, 0);
        PinTuanInfoActivity info = Screens.open(PinTuanInfoActivity.class, Screens.started(everyday));
        TextView price = info.findViewById(R.id.pintuan_info_price);
        // The price starts empty or at ￥0. Any other text means the goods have loaded.
        Screens.idleUntil("the goods", () -> price.getText().length() > 0 && !"￥0".contentEquals(price.getText()));
        assertEquals("宽口径玻璃奶瓶", text(info, R.id.pintuan_info_name));
        assertEquals("￥49.0", price.getText().toString());
        // No group has been opened yet, so the section listing open groups stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.pintuan_people_layout).getVisibility());

        // Open a group: colour, group purchase, checkout, pay from the balance.
        info.findViewById(R.id.pintuan_info_purchase).performClick();
        View pop = latestPopup();
        clickText(pop.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup), "白色");
        pop.findViewById(R.id.pintuan_group_pop_purchase).performClick();
        // The purchase goes through the server before the checkout starts, so the test waits for
        // the started intent instead of reading it at once.
        Screens.idleUntil("the checkout", () -> shadowOf(info).peekNextStartedActivity() != null);
        PinGroupSettlementActivity open = Screens.open(PinGroupSettlementActivity.class, Screens.started(info));
        // 59 is the group price 49 plus 10. The two-piece checkout in the next test shows 108 = 2
        // × 49 + 10, so the 10 does not grow with the count.
        Screens.idleUntil("the checkout's total", () -> "￥59.0".equals(text(open, R.id.settlement_goods_money)));
        open.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(open).peekNextStartedActivity() != null);
        PinGroupPayActivity pay = Screens.open(PinGroupPayActivity.class, Screens.started(open));
        assertEquals("￥59.0", text(pay, R.id.pin_group_pay_money));
        // WeChat first (its stand-in answers unpaid), then the balance.
        pay.findViewById(R.id.pin_group_pay_wx_btn).performClick();
        // Clicking pay with WeChat chosen gives the unfinished-payment toast, and the balance
        // option is chosen only after it.
        pay.findViewById(R.id.pin_group_pay_btn).performClick();
        Screens.idleUntil("the WeChat answer", () -> "支付未完成：微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.pin_group_pay_balance_btn).performClick();
        pay.findViewById(R.id.pin_group_pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaymentResultsActivity.class.getName(), Screens.started(pay).getComponent().getClassName());
        // After the balance payment the store holds one group of type 1 for goods 8. User 1's
        // balance fell by the 59 paid, from 500 to 441, the 500 that the cancel and end tests
        // restore.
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
        // The open group still lacks one member.
        assertEquals("还差1人成团", text(groups.getChildAt(0), R.id.pintuan_listitem_test));
        // Bought alone, the goods go to the cart.
        again.findViewById(R.id.pintuan_car_btn).performClick();
        View single = latestPopup();
        clickText(single.findViewById(R.id.pintuan_pop_colorcustomRadioGroup), "绿色");
        single.findViewById(R.id.pintuan_pop_addshopping_btn).performClick();
        Screens.idleUntil("the cart line", () -> {
            synchronized (store) {
                return store.cartOf(1).size() == 1 && store.cartOf(1).get(0).goods_id == 8;
            }
        });
        // The cart popup is closed before the group row's join button is clicked.
        latestPopupWindow().dismiss();
        groups.getChildAt(0).findViewById(R.id.pintuan_people_listitem_pinbtn).performClick();
        JoinGroupActivity own = Screens.open(JoinGroupActivity.class, Screens.started(again));
        // For its own opener, the join page shows the joined label instead of the join button.
        Screens.idleUntil("the group", () -> "已参团".equals(text(own, R.id.join_group_btn)));
        own.findViewById(R.id.join_group_share).performClick();
        latestPopup().findViewById(R.id.share_wx_btn).performClick();
        assertEquals("我在小禾开团啦，一起来参加拼团吧！", ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getTitle());

        // A second user joins it from the goods' page and pays.
        Screens.signIn(2);
        // User 2 gets a default address before checking out.
        address(2);
        PinTuanInfoActivity second = Screens.open(PinTuanInfoActivity.class, back);
        ListView rows = second.findViewById(R.id.pintuan_people_listlayout);
        Screens.idleUntil("the open group", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        shadowOf(rows).populateItems();
        rows.getChildAt(0).findViewById(R.id.pintuan_people_listitem_pinbtn).performClick();
        JoinGroupActivity join = Screens.open(JoinGroupActivity.class, Screens.started(second));
        // The gap first reads 0 before the group's data arrives, so the wait also requires a
        // different text. The loaded gap is 1.
        Screens.idleUntil("the group", () -> "一键拼团".equals(text(join, R.id.join_group_btn))
                && !"还差0人成团".equals(text(join, R.id.join_group_cha_num)));
        assertEquals("1", text(join, R.id.join_group_cha_num));
        join.findViewById(R.id.join_group_btn).performClick();
        // The options popup follows the join click only after an answer, so the wait checks that
        // the latest popup holds the purchase button.
        Screens.idleUntil("the options", () -> latestPopup().findViewById(R.id.pintuan_group_pop_purchase) != null);
        View options = latestPopup();
        clickText(options.findViewById(R.id.pintuan_group_pop_colorcustomRadioGroup), "绿色");
        options.findViewById(R.id.pintuan_group_pop_purchase).performClick();
        PinSettlementActivity settle = Screens.open(PinSettlementActivity.class, Screens.started(join));
        Screens.idleUntil("the checkout's total", () -> "￥59.0".equals(text(settle, R.id.settlement_goods_money)));
        settle.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settle).peekNextStartedActivity() != null);
        PinPayActivity pinPay = Screens.open(PinPayActivity.class, Screens.started(settle));
        pinPay.findViewById(R.id.pin_pay_wx_btn).performClick();
        // Clears the toast from user 1's identical WeChat attempt, so the wait below cannot pass
        // on that older text.
        ShadowToast.reset();
        pinPay.findViewById(R.id.pin_pay_btn).performClick();
        Screens.idleUntil("the WeChat answer", () -> "支付未完成：微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        pinPay.findViewById(R.id.pin_pay_balance_btn).performClick();
        pinPay.findViewById(R.id.pin_pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pinPay).peekNextStartedActivity() != null);
        // The same group object now reads type 2 after the second payment. User 2's balance ends
        // at 29.5 after paying 59.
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
                // The adapter reports three rows for the one group, and the group's row is child
                // 1.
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

    @Test
    public void aGroupCheckoutOfTwoPaysForBoth() {
        Screens.signIn(1);
        // A checkout intent built by hand for two of goods 8 at group price 49. It must total 2 ×
        // 49 + 10 = 108, and the pay screen must carry the same sum.
        Intent two = new Intent().putExtra("color", "白色").putExtra("goods_amount", "2").putExtra("goods_id", "8")
                .putExtra("userId", "1").putExtra("goods_group_money", "49.0");
        PinGroupSettlementActivity open = Screens.open(PinGroupSettlementActivity.class, two);
        Screens.idleUntil("the checkout's total", () -> "￥108.0".equals(text(open, R.id.settlement_goods_money)));
        open.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(open).peekNextStartedActivity() != null);
        PinGroupPayActivity pay = Screens.open(PinGroupPayActivity.class, Screens.started(open));
        assertEquals("￥108.0", text(pay, R.id.pin_group_pay_money));
    }

    @Test
    public void aFullGroupTakesNoOneMore() throws Exception {
        // User 2 needs a default address for order(). The third user gets one in newUser().
        address(2);
        int third = newUser();
        // Type "1" with an empty group id opens a group for user 1. Type "2" with that group's id
        // lets user 2 join it.
        assertEquals(200, pay(order(1), 1, "1", "").getState());
        String group = "" + group(0).group_id;
        assertEquals(200, pay(order(2), 2, "2", group).getState());
        // The third payment is refused because the group is full. The group keeps two members and
        // the third user's 100 is not charged.
        ShoppingPayPojo late = pay(order(third), third, "2", group);
        assertEquals("该团已满员", late.getMessage());
        synchronized (store) {
            assertEquals(2, group(0).members.size());
            assertEquals(100.0, store.userById(third).money, 0.001);
        }
    }

    @Test
    public void aWaitingGroupCancelledGivesTheMoneyBack() throws Exception {
        // User 1 opens a group by paying directly, then cancels it through the waiting page.
        assertEquals(200, pay(order(1), 1, "1", "").getState());
        Screens.signIn(1);
        MyPinTuanActivity mine = Screens.open(MyPinTuanActivity.class);
        ((ViewPager) mine.findViewById(R.id.my_pintuan_viewpager)).setCurrentItem(1);
        // Waiting groups are on the second page. There are three rows for the one group, and the
        // group is child 1.
        Screens.idleUntil("the waiting group", () -> {
            ListView list = mine.findViewById(R.id.witepin_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        });
        ListView waiting = mine.findViewById(R.id.witepin_list);
        shadowOf(waiting).populateItems();
        waiting.getChildAt(1).findViewById(R.id.witting_item_canel).performClick();
        // The cancel button opens a dialog, and its confirming button is found by its text in the
        // dialog's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> sure = new ArrayList<>();
        dialog.findViewsWithText(sure, "确定取消", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        Screens.idleUntil("the empty tab", () -> mine.findViewById(R.id.witepin_none_layout).getVisibility() == View.VISIBLE);
        // Cancelling removes the group and its order, and user 1's balance is back at 500.
        synchronized (store) {
            assertTrue(store.groups.isEmpty());
            assertEquals(500.0, store.userById(1).money, 0.001);
            assertTrue(store.orders.isEmpty());
        }
    }

    @Test
    public void aGroupPastItsEndTimeFailsAndPaysBack() throws Exception {
        assertEquals(200, pay(order(1), 1, "1", "").getState());
        synchronized (store) {
            // Moves the end time 1 ms into the past, so the following calls find the group already
            // ended.
            group(0).group_endTime = System.currentTimeMillis() - 1;
        }
        // The query with "3" returns the one ended group, and the goods page no longer lists any
        // open group.
        MyPinTuanPojo failed = Calls.call((f, cb) -> f.my_pintuan("1", "1", "3", cb));
        assertEquals(1, failed.getData().size());
        PinTuanInfoPojo goods = Calls.call((f, cb) -> f.get_pintuan_info(8, cb));
        assertTrue(goods.getData().getList().isEmpty());
        address(2);
        // A join after the end is refused. The group's type is then 3 and user 1's balance is back
        // at 500.
        assertEquals("拼团已结束", pay(order(2), 2, "2", "" + group(0).group_id).getMessage());
        synchronized (store) {
            assertEquals(3, group(0).group_type);
            assertEquals(500.0, store.userById(1).money, 0.001);
        }
    }

    /**
     * Returns the store's own Group object. Later changes made by the server show through it,
     * which the first test relies on when it reads group_type after the second payment.
     */
    private Store.Group group(int index) {
        synchronized (store) {
            return store.groups.get(index);
        }
    }

    /** A third user with 100 on the balance and an address. */
    private int newUser() {
        // Adds the user and its default address under one lock, so nothing sees the user without
        // an address.
        synchronized (store) {
            Store.User user = store.addUser("13800000003", "333333", "");
            user.money = 100;
            Store.Address address = new Store.Address();
            address.id = 4;
            address.userId = user.id;
            address.consignee = "丁丁妈妈";
            address.phone = "13800000003";
            address.addr_detail = "人民南路3号";
            address.default_type = 1;
            store.addresses.add(address);
            return user.id;
        }
    }

    /** The user's group order of the bottle (group price 49) to the default address, as the pin checkouts send it. */
    private String order(int userId) throws Exception {
        int addressId;
        synchronized (store) {
            // Takes the user's default address. get() throws if the user has none, so tests call
            // address() first for user 2.
            addressId = store.addresses.stream().filter(a -> a.userId == userId && a.default_type == 1).findFirst().get().id;
        }
        OrderClass line = new OrderClass();
        line.setOrder_goods_id(8);
        line.setOrder_user_id(userId);
        line.setOrder_money(49);
        line.setOrder_amount(1);
        line.setOrder_delivery_address(addressId);
        line.setOrder_colo("白色");
        line.setOrder_type(4);
        AddOrderPojoClass add = new AddOrderPojoClass();
        add.setList(Collections.singletonList(line));
        add.setInvoice(new InvoiceEntity());
        // A state other than 200 fails with the server's message. The order number is what pay()
        // needs.
        AddOrderPojo answer = Calls.call((f, cb) -> f.add_order(add, cb));
        assertEquals(answer.getMessage(), 200, answer.getState());
        return answer.getData().getNumber();
    }

    /**
     * Always pays 59 for goods 8. type and groupId choose between opening and joining, as the
     * tests use them.
     */
    private static ShoppingPayPojo pay(String orderNo, int userId, String type, String groupId) throws Exception {
        return Calls.call((f, cb) -> f.pin_pay(orderNo, userId, 59, "8", type, groupId, cb));
    }

    /**
     * Gives the user a default address with the fixed id 3.
     */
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

    private static PopupWindow latestPopupWindow() {
        // Closes the latest popup by reference; latestPopup() only reads its content view.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Two overloads read a TextView's text from an Activity or from a row View.
     */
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
        // The assertion, labelled with the text, needs exactly one match, so a missing or
        // ambiguous option fails instead of clicking the wrong button.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
