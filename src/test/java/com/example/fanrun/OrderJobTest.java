/*
 * Drives whole purchases under Robolectric against a fresh stub server for each test. The four
 * jobs are a buy-now with a new address and balance payment, moving the default address, a cart
 * checkout where a coupon below its threshold is refused, and a payment the balance cannot cover.
 * Each next screen is built from the Intent the previous one started, and results from the address
 * and coupon pickers are passed back through returnResult. After the screen steps, each test reads
 * the stub's Store under its lock and checks balances, orders or the cart there.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fanrun.activity.CarSettlementActivity;
import com.example.fanrun.activity.ChoiceAddressActivity;
import com.example.fanrun.activity.DeliveryAddressActivity;
import com.example.fanrun.activity.EditDeliveryAddressActivity;
import com.example.fanrun.activity.PayActivity;
import com.example.fanrun.activity.PaymentResultsActivity;
import com.example.fanrun.activity.SettlementActivity;
import com.example.fanrun.activity.ShoppingCarActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.activity.UseCouponActivity;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The ordering job: checkout with an address, coupons and the balance, then payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    /**
     * The stub server's data, read under its lock to check what each job changed.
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
    public void aNewUserAddsAnAddressBuysNowAndPaysFromTheBalance() {
        // User 2 has no address yet and 88.50 on the balance; goods 8 costs 69.
        Screens.signIn(2);
        // Goods 8 costs 69, and checkout adds 10 in freight, which is where the ￥79.0 below comes
        // from.
        ShoppingInfoActivity info = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "8"));
        TextView name = info.findViewById(R.id.shopping_info_name);
        // Waits past the placeholder name the layout shows before the goods arrive.
        Screens.idleUntil("the goods", () -> name.getText().length() > 0 && !"商品名称".contentEquals(name.getText()));
        info.findViewById(R.id.shopping_info_purchase).performClick();
        // Buy-now opens a sheet as a PopupWindow, and the white colour is picked in its radio
        // group before purchasing.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(sheet.findViewById(R.id.shopping_pop_colorcustomRadioGroup), "白色");
        sheet.findViewById(R.id.shopping_pop_purchase).performClick();

        SettlementActivity settlement = Screens.open(SettlementActivity.class, Screens.started(info));
        Screens.idleUntil("the checkout", () -> settlement.findViewById(R.id.settlement_layout).getVisibility() == View.VISIBLE);
        // User 2 has no address, so checkout shows the empty-address panel.
        assertEquals(View.VISIBLE, settlement.findViewById(R.id.settlement_nulladdress_layout).getVisibility());
        assertEquals("￥79.0", text(settlement, R.id.settlement_goods_money));

        // No address yet: add one through the address picker.
        settlement.findViewById(R.id.settlement_nulladdress_layout).performClick();
        Intent toChoice = Screens.started(settlement);
        ChoiceAddressActivity choice = Screens.open(ChoiceAddressActivity.class, toChoice);
        choice.findViewById(R.id.choice_header_layout).performClick();
        Intent toEdit = Screens.started(choice);
        EditDeliveryAddressActivity edit = Screens.open(EditDeliveryAddressActivity.class, toEdit);
        ((EditText) edit.findViewById(R.id.edit_deliveryaddress_peopleed)).setText("豆豆爸爸");
        ((EditText) edit.findViewById(R.id.edit_deliveryaddress_phoneed)).setText("13800000002");
        ((EditText) edit.findViewById(R.id.edit_deliveryaddress_addressed)).setText("福华路1号");
        edit.findViewById(R.id.text_delivery_address).performClick();
        PopupWindow places = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without scrolling keeps the place picker's first choices, and the next line
        // checks them.
        places.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("广东深圳福田区", text(edit, R.id.text_delivery_address));
        edit.findViewById(R.id.edit_deliveryaddress_btn).performClick();
        Screens.idleUntil("the saved address", edit::isFinishing);
        // The saved address goes back to the picker, which must then list exactly one address.
        returnResult(choice, toEdit, edit);

        ListView addresses = choice.findViewById(R.id.choice_address_list);
        Screens.idleUntil("the address list", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1);
        // populateItems lays out the rows so performItemClick has a child view to click.
        shadowOf(addresses).populateItems();
        shadowOf(addresses).performItemClick(0);
        returnResult(settlement, toChoice, choice);
        assertEquals("广东深圳福田区福华路1号", text(settlement, R.id.settlement_goods_receipt_address));
        // The phone shows its first three and last four digits, with the middle four masked.
        assertEquals("138****0002", text(settlement, R.id.settlement_goods_receipt_phone));

        settlement.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settlement).peekNextStartedActivity() != null);
        PayActivity pay = Screens.open(PayActivity.class, Screens.started(settlement));
        assertEquals("￥79.0", text(pay, R.id.pay_money));
        // WeChat first (its stand-in answers unpaid), then the balance.
        pay.findViewById(R.id.pay_wx_btn).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        // The WeChat answer only shows a toast and leaves the pay screen open, so the balance can
        // be chosen next on the same screen.
        Screens.idleUntil("the WeChat answer", () -> "支付未完成：微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.pay_balance_btn).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);

        PaymentResultsActivity result = Screens.open(PaymentResultsActivity.class, Screens.started(pay));
        assertEquals("￥79.0", text(result, R.id.paymentresult_price));
        assertEquals("广东深圳福田区福华路1号", text(result, R.id.payresylt_address));
        assertEquals("13800000002", text(result, R.id.payresylt_phone));
        synchronized (store) {
            // 88.50 less 79 leaves 9.50 on user 2's balance, and the newest order, the one just
            // paid, carries state 2.
            assertEquals(9.5, store.userById(2).money, 0.001);
            Store.Order order = store.orders.get(store.orders.size() - 1);
            assertEquals(2, order.order_user_id);
            assertEquals(8, order.order_goods_id);
            assertEquals(2, order.order_state);
        }
    }

    @Test
    public void theDefaultAddressMovesAndTheMePageShowsIt() {
        // User 1 has two addresses, the first the default.
        Screens.signIn(1);
        DeliveryAddressActivity addresses = Screens.open(DeliveryAddressActivity.class);
        ListView list = addresses.findViewById(R.id.delivery_address_list);
        Screens.idleUntil("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Each entry is whether a row's radio is checked: first true, second false before the
        // change.
        assertEquals(asList(true, false), defaults(list));
        shadowOf(list).populateItems();
        // Clicking the second row's radio asks for a new default; the wait needs the success toast
        // and a reloaded list with the mark moved to row 1.
        list.getChildAt(1).findViewById(R.id.delivery_address_radiobtn).performClick();
        Screens.idleUntil("the new default", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast())
                && list.getAdapter().getCount() == 2 && defaults(list).equals(asList(false, true)));

        MainActivity main = Screens.open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.main_tab_me)).setChecked(true);
        // The address view is null until the me page is built, so it is checked for null first;
        // its text must be the new default address.
        Screens.idleUntil("the me page's address", () -> main.findViewById(R.id.me_address_text) != null
                && "四川省成都市锦江区春熙路8号".equals(text(main, R.id.me_address_text)));
    }

    @Test
    public void aCouponBelowItsThresholdIsRefusedAtTheCartCheckout() throws Exception {
        // Brand 3's coupon 15 takes 20 off from 199, its coupon 3 takes 10 off from 99; two of
        // goods 8 (brand 3) come to 138.
        Screens.signIn(1);
        // Both of brand 3's coupons are received for user 1 through the stub's API before any
        // screen opens.
        ReceiveCouponPojo received = call((f, cb) -> f.receive_coupon("3", "1", cb));
        assertEquals(200, received.getState());
        received = call((f, cb) -> f.receive_coupon("15", "1", cb));
        assertEquals(200, received.getState());
        // Two of goods 8 at 69 come to 138, and checkout adds 10 in freight for ￥148.0.
        AddShoppingPojo added = call((f, cb) -> f.addshopping(1, 8, 2, null, "白色", "69.00", cb));
        assertEquals(200, added.getState());
        ShoppingCarActivity car = Screens.open(ShoppingCarActivity.class);
        ExpandableListView lines = car.findViewById(R.id.shopping_car_list);
        Screens.idleUntil("the cart", () -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        car.findViewById(R.id.shopping_car_all_chose).performClick();
        car.findViewById(R.id.shopping_car_settlement).performClick();
        CarSettlementActivity settlement = Screens.open(CarSettlementActivity.class, Screens.started(car));
        Screens.idleUntil("the checkout", () -> "￥148.0".equals(text(settlement, R.id.car_settlement_goods_money)));

        settlement.findViewById(R.id.car_settlement_use_coupon).performClick();
        Intent toCoupons = Screens.started(settlement);
        UseCouponActivity coupons = Screens.open(UseCouponActivity.class, toCoupons);
        ListView list = coupons.findViewById(R.id.use_coupon_list);
        Screens.idleUntil("the coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        // Row 1 takes 20 off from 199, and 138 in goods is below 199, so it is refused with a
        // toast and the coupon list stays open.
        shadowOf(list).performItemClick(1);
        assertEquals("消费金额未达到，不可使用！", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        // Row 0 takes 10 off from 99, which 138 meets, so the total drops from 148 to ￥138.0.
        shadowOf(list).performItemClick(0);
        returnResult(settlement, toCoupons, coupons);
        assertEquals("￥138.0", text(settlement, R.id.car_settlement_goods_money));

        settlement.findViewById(R.id.car_settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settlement).peekNextStartedActivity() != null);
        PayActivity pay = Screens.open(PayActivity.class, Screens.started(settlement));
        assertEquals("￥138.0", text(pay, R.id.pay_money));
        // No pay method is clicked, so the balance, chosen by default, pays here.
        pay.findViewById(R.id.pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        synchronized (store) {
            // The stub charged 138 against user 1's 500, leaving 362, and the paid lines leave the
            // cart empty.
            assertEquals(138.0, store.checkouts.get(0).payment_money, 0.001);
            assertEquals(362.0, store.userById(1).money, 0.001);
            assertTrue(store.cartOf(1).isEmpty());
        }
    }

    @Test
    public void aBalanceTooSmallAndWeChatPayLeaveTheOrderUnpaid() {
        // User 1 holds 500 and buys a stroller of 899 (909 with the freight).
        Screens.signIn(1);
        // Goods 21 at 899 plus 10 freight gives ￥909.0, more than user 1's 500.
        Intent buyNow = new Intent().putExtra("goods_name", "婴儿手推车").putExtra("color", "白色")
                .putExtra("goods_amount", "1").putExtra("goods_id", "21").putExtra("userId", "1")
                .putExtra("shopmoney", "899.00").putExtra("goods_type", "1");
        SettlementActivity settlement = Screens.open(SettlementActivity.class, buyNow);
        Screens.idleUntil("the checkout", () -> "￥909.0".equals(text(settlement, R.id.settlement_goods_money)));
        Screens.idleUntil("the default address", () -> text(settlement, R.id.settlement_goods_receipt_address).contains("天府大道"));
        settlement.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settlement).peekNextStartedActivity() != null);
        PayActivity pay = Screens.open(PayActivity.class, Screens.started(settlement));

        pay.findViewById(R.id.pay_btn).performClick();
        // With the balance as the default method, the first attempt is refused for lack of funds.
        Screens.idleUntil("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) pay.findViewById(R.id.pay_wx_btn)).setChecked(true);
        pay.findViewById(R.id.pay_btn).performClick();
        Screens.idleUntil("the WeChat answer", () -> "支付未完成：微信支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal opens the results screen; the balance stays 500 and the order keeps
        // state 1.
        assertNull(shadowOf(pay).peekNextStartedActivity());
        synchronized (store) {
            assertEquals(500.0, store.userById(1).money, 0.001);
            assertEquals(1, store.orders.get(0).order_state);
        }
    }

    /** Which rows of the address list show the default mark. */
    private static List<Boolean> defaults(ListView list) {
        // populateItems builds the rows first, so the loop reads only rows that exist as child
        // views.
        shadowOf(list).populateItems();
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.add(((RadioButton) list.getChildAt(i).findViewById(R.id.delivery_address_radiobtn)).isChecked());
        }
        return marks;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's text by id; a missing id fails with a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // The result is read only from a screen that has finished, so a screen that never finished
        // fails here instead of passing an empty result.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Clicks the radio button with the text under the group. */
    private static void clickText(View group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must carry the text, and the assertion message names the text that
        // failed.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
