package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanrun.activity.ChoiceAddressActivity;
import com.example.fanrun.activity.EditDeliveryAddressActivity;
import com.example.fanrun.activity.PayActivity;
import com.example.fanrun.activity.PaymentResultsActivity;
import com.example.fanrun.activity.SettlementActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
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

/** The ordering job: checkout with an address, coupons and the balance, then payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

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
        ShoppingInfoActivity info = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "8"));
        TextView name = info.findViewById(R.id.shopping_info_name);
        Screens.idleUntil("the goods", () -> name.getText().length() > 0);
        info.findViewById(R.id.shopping_info_purchase).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(sheet.findViewById(R.id.shopping_pop_colorcustomRadioGroup), "白色");
        sheet.findViewById(R.id.shopping_pop_purchase).performClick();

        SettlementActivity settlement = Screens.open(SettlementActivity.class, Screens.started(info));
        Screens.idleUntil("the checkout", () -> settlement.findViewById(R.id.settlement_layout).getVisibility() == View.VISIBLE);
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
        places.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        assertEquals("广东深圳福田区", text(edit, R.id.text_delivery_address));
        edit.findViewById(R.id.edit_deliveryaddress_btn).performClick();
        Screens.idleUntil("the saved address", edit::isFinishing);
        returnResult(choice, toEdit, edit);

        ListView addresses = choice.findViewById(R.id.choice_address_list);
        Screens.idleUntil("the address list", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 1);
        shadowOf(addresses).populateItems();
        shadowOf(addresses).performItemClick(0);
        returnResult(settlement, toChoice, choice);
        assertEquals("广东深圳福田区福华路1号", text(settlement, R.id.settlement_goods_receipt_address));
        assertEquals("138****0002", text(settlement, R.id.settlement_goods_receipt_phone));

        settlement.findViewById(R.id.settlement_btn).performClick();
        Screens.idleUntil("the order", () -> shadowOf(settlement).peekNextStartedActivity() != null);
        PayActivity pay = Screens.open(PayActivity.class, Screens.started(settlement));
        assertEquals("￥79.0", text(pay, R.id.pay_money));
        pay.findViewById(R.id.pay_btn).performClick();
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);

        PaymentResultsActivity result = Screens.open(PaymentResultsActivity.class, Screens.started(pay));
        assertEquals("￥79.0", text(result, R.id.paymentresult_price));
        assertEquals("广东深圳福田区福华路1号", text(result, R.id.payresylt_address));
        assertEquals("13800000002", text(result, R.id.payresylt_phone));
        synchronized (store) {
            assertEquals(9.5, store.userById(2).money, 0.001);
            Store.Order order = store.orders.get(store.orders.size() - 1);
            assertEquals(2, order.order_user_id);
            assertEquals(8, order.order_goods_id);
            assertEquals(2, order.order_state);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Clicks the radio button with the text under the group. */
    private static void clickText(View group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
