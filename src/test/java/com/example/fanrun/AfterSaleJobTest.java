/*
 * Drives the app's order screens under Robolectric against a fresh stub server and checks both
 * what the screens show and what the server's Store holds afterwards. Each test signs a user in
 * and creates an unpaid order through the same client call that checkout uses. It then walks the
 * activities by clicking views, taking the intent each screen started and opening the next
 * activity from it. Results go back to the caller with receiveResult, so the calling screen
 * reloads as it would on return. Order and refund states are moved forward by writing fields of
 * the Store directly, under the store's lock. Small helpers unwrap header-wrapped list adapters
 * and read TextView text.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fanrun.activity.AfterSalesApplicationActivity;
import com.example.fanrun.activity.AfterSalesProgressActivity;
import com.example.fanrun.activity.ChoiceAddressActivity;
import com.example.fanrun.activity.ComplaintProposalActivity;
import com.example.fanrun.activity.DeliverOrderInfoActivity;
import com.example.fanrun.activity.EvaluateOrderInfoActivity;
import com.example.fanrun.activity.MyAssessmentActivity;
import com.example.fanrun.activity.MyComplaintActivity;
import com.example.fanrun.activity.MyOrderActivity;
import com.example.fanrun.activity.OrderFailInfoActivity;
import com.example.fanrun.activity.OrderInfoActivity;
import com.example.fanrun.activity.PayActivity;
import com.example.fanrun.activity.PaymentOrderInfoActivity;
import com.example.fanrun.activity.ProcessingProgressActivity;
import com.example.fanrun.activity.ReceiptOrderInfoActivity;
import com.example.fanrun.activity.RefundAfterSaleActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.activity.TheSunActivity;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.GoodsEvaluateEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.CanelRefundAfterSalePojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.TheSunPojo;
import com.example.fanrun.stubserver.Images;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/** My orders through their states, a review with a picture, after-sales and complaints. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobTest {

    /**
     * The stub server's in-memory data for the current test. It is replaced in start, so each test
     * begins from the same seeded state.
     */
    private Store store;

    @Before
    public void start() {
        // A new server for each test, so orders, reviews and coupons made by one test never reach
        // the next.
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        // Stops the server started in start, so the next test can start a fresh one.
        StubServer.stop();
    }

    @Test
    public void aPaidOrderMovesThroughTheTabsAndItsReviewShowsOnTheGoods() throws Exception {
        // User 1 has 500 on the balance; goods 8 (白色) costs 69, the freight is 10.
        Screens.signIn(1);
        // The checkout number. The details screens show it with "01" appended, which the later
        // waits compare against.
        String orderNo = unpaidOrder();
        MainActivity main = Screens.open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.main_tab_me)).setChecked(true);
        // The Me page fills in asynchronously after its tab is checked, so the button is looked up
        // only once it exists.
        Screens.idleUntil("the me page", () -> main.findViewById(R.id.me_order_payment_btn) != null);
        main.findViewById(R.id.me_order_payment_btn).performClick();
        // Screens.started hands over the intent the main activity fired, so MyOrderActivity opens
        // with the same extras a real tap would give it.
        MyOrderActivity orders = Screens.open(MyOrderActivity.class, Screens.started(main));

        // 待付款: the order, then its details, then payment from the balance.
        ListView toPay = orders.findViewById(R.id.payment_list);
        // count answers -1 until the list has an adapter, so this waits for the server's answer
        // and not just an empty list.
        Screens.idleUntil("the unpaid order", () -> count(toPay) == 1);
        View row = rows(toPay).getView(0, null, toPay);
        // 69 for the goods plus the freight of 10 gives 79.
        assertEquals("实付79.0", text(row, R.id.payment_item_true_pay));
        row.findViewById(R.id.payment_item_all_layout).performClick();
        PaymentOrderInfoActivity info = Screens.open(PaymentOrderInfoActivity.class, Screens.started(orders));
        // The number is set only after the detail request returns, so waiting on it also means the
        // price and address below are filled in.
        Screens.idleUntil("the unpaid order's details", () -> text(info, R.id.payment_order_number).equals(orderNo + "01"));
        assertEquals("￥79.0", text(info, R.id.payment_order_shop_payrice));
        assertEquals("四川省成都市武侯区天府大道100号1栋101", text(info, R.id.payment_order_address_address));
        // Sent to the user's other address instead.
        info.findViewById(R.id.payment_order_address_edit).performClick();
        Intent toChoice = Screens.started(info);
        ChoiceAddressActivity choice = Screens.open(ChoiceAddressActivity.class, toChoice);
        ListView addresses = choice.findViewById(R.id.choice_address_list);
        // User 1 has two addresses; row 1 is the second one, the one named 小米爸爸.
        Screens.idleUntil("the addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // The ListView under Robolectric builds no rows until it is laid out, so the items are
        // populated before the click.
        shadowOf(addresses).populateItems();
        shadowOf(addresses).performItemClick(1);
        // The choice screen's result is passed back by hand. The details screen only shows the new
        // address once it receives it.
        shadowOf(info).receiveResult(toChoice, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        Screens.idleUntil("the new address", () -> "小米爸爸".equals(text(info, R.id.payment_order_address_name)));
        info.findViewById(R.id.payment_order_dopay).performClick();
        PayActivity pay = Screens.open(PayActivity.class, Screens.started(info));
        assertEquals("￥79.0", text(pay, R.id.pay_money));
        pay.findViewById(R.id.pay_btn).performClick();
        // Payment starts the next activity once the server answers, so a started intent marks the
        // payment as finished.
        Screens.idleUntil("the payment", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Store.Order order;
        // Reads the server's data under the store's lock, the same lock used for every read and
        // write of the store in these tests.
        synchronized (store) {
            order = store.orders.get(0);
            assertEquals(2, order.order_state);
            // The balance was 500; paying 79 leaves 421.
            assertEquals(421, store.userById(1).money, 0.001);
        }

        // 待发货, then the shop ships it: 待收货, then it is received: 待评价.
        ListView toShip = showTab(orders, 2, R.id.deliver_list);
        // Position 1 and not 0, which suggests a header row sits at position 0 in this list.
        toShip.performItemClick(null, 1, 0);
        DeliverOrderInfoActivity deliver = Screens.open(DeliverOrderInfoActivity.class, Screens.started(orders));
        Screens.idleUntil("the paid order's details", () -> "余额支付".equals(text(deliver, R.id.order_info_pay)));
        assertEquals("宽口径玻璃奶瓶", text(deliver, R.id.order_info_name));
        assertEquals("四川省成都市锦江区春熙路8号", text(deliver, R.id.deliver_order_address_address));
        synchronized (store) {
            // The test moves the order to the next state itself, setting order_state in the Store
            // directly. Each tab below lists only the orders in its state.
            order.order_state = 3;
        }
        // showTab waits for exactly one row, so every tab here is expected to hold just this one
        // order.
        ListView toReceive = showTab(orders, 3, R.id.receipt_list);
        toReceive.performItemClick(null, 1, 0);
        ReceiptOrderInfoActivity receipt = Screens.open(ReceiptOrderInfoActivity.class, Screens.started(orders));
        Screens.idleUntil("the shipped order's details", () -> order.order_number.equals(text(receipt, R.id.receipt_order_number)));
        synchronized (store) {
            order.order_state = 4;
        }
        ListView toReview = showTab(orders, 4, R.id.evaluate_list);
        toReview.performItemClick(null, 1, 0);
        EvaluateOrderInfoActivity received = Screens.open(EvaluateOrderInfoActivity.class, Screens.started(orders));
        Screens.idleUntil("the received order's details", () -> order.order_number.equals(text(received, R.id.payment_order_number)));

        // The review: stars, two tags, a text and a picture.
        rows(toReview).getView(0, null, toReview).findViewById(R.id.evaluate_item_comment_btn).performClick();
        // Kept so the review screen's result can be delivered back to the order list after it
        // finishes.
        Intent toSun = Screens.started(orders);
        TheSunActivity sun = Screens.open(TheSunActivity.class, toSun);
        ((RatingBar) sun.findViewById(R.id.the_sun_ratingbar)).setRating(4);
        ((CheckBox) sun.findViewById(R.id.the_sun_tag_quality)).setChecked(true);
        ((CheckBox) sun.findViewById(R.id.the_sun_tag_feel)).setChecked(true);
        ((EditText) sun.findViewById(R.id.the_sun_ed)).setText("奶瓶很轻，宝宝自己能拿");
        // Tapping add starts a picker for a result. The test plays the picker by writing a PNG to
        // the cache and returning its file Uri.
        sun.findViewById(R.id.the_sun_img_add).performClick();
        byte[] picture = Images.png("bottle-review");
        File file = new File(sun.getCacheDir(), "bottle-review.png");
        Files.write(file.toPath(), picture);
        // The screen uploads the chosen picture and shows its thumbnail only once the upload
        // succeeds.
        shadowOf(sun).receiveResult(Screens.started(sun), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idleUntil("the uploaded picture", () -> sun.findViewById(R.id.the_sun_imga).getVisibility() == View.VISIBLE);
        sun.findViewById(R.id.the_sun_send).performClick();
        // Sending the review finishes the screen when the server accepts it.
        Screens.idleUntil("the review", sun::isFinishing);
        // Returning the result makes the list reload. The 待评价 tab then shows its empty layout,
        // because the order has left state 4.
        shadowOf(orders).receiveResult(toSun, shadowOf(sun).getResultCode(), shadowOf(sun).getResultIntent());
        View noneToReview = orders.findViewById(R.id.evaluate_none_layout);
        Screens.idleUntil("the reviewed order to leave 待评价", () -> noneToReview.getVisibility() == View.VISIBLE);
        String pictureUrl;
        synchronized (store) {
            assertEquals(5, order.order_state);
            // The newest review is the last one in the list. The two checked tags are stored under
            // their keys, in the order they were checked.
            Store.Evaluate review = store.evaluates.get(store.evaluates.size() - 1);
            assertEquals(4, review.evaluate_star, 0.001);
            assertEquals(Arrays.asList("quality", "feel"), review.tags);
            pictureUrl = review.images.get(0);
        }
        // Fetches the picture from the URL the server stored, proving the bytes uploaded from the
        // file are served back unchanged.
        try (InputStream served = new URL(pictureUrl).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
        // Tab 0 is 全部 and holds the single order, now in state 5, which shows as 已完成.
        ListView all = showTab(orders, 0, R.id.my_order_all_list);
        View done = rows(all).getView(0, null, all);
        assertEquals("已完成", text(done, R.id.myorder_item_state));
        done.findViewById(R.id.myorder_item_layout).performClick();
        OrderInfoActivity doneInfo = Screens.open(OrderInfoActivity.class, Screens.started(orders));
        Screens.idleUntil("the done order's details", () -> order.order_number.equals(text(doneInfo, R.id.order_info_number)));

        // The goods page shows the review first; the user's own reviews list it.
        ShoppingInfoActivity goods = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "8"));
        Screens.idleUntil("the review on the goods", () -> "奶瓶很轻，宝宝自己能拿".equals(text(goods, R.id.shopping_info_evaluate_content)));
        main.findViewById(R.id.me_assessment_layout).performClick();
        MyAssessmentActivity mine = Screens.open(MyAssessmentActivity.class, Screens.started(main));
        ListView reviews = mine.findViewById(R.id.my_assessment_list);
        // User 1's reviews come to three with the new one, and it is listed first.
        Screens.idleUntil("my reviews", () -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 3);
        View first = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("奶瓶很轻，宝宝自己能拿", text(first, R.id.assessment_item_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.assessment_item_pjlayout).getVisibility());

        // A complaint about the order.
        main.findViewById(R.id.me_complaint_layout).performClick();
        MyComplaintActivity complaint = Screens.open(MyComplaintActivity.class, Screens.started(main));
        RadioGroup causes = complaint.findViewById(R.id.my_complaint_cause_group);
        // The cause buttons are added once the reasons load. Five buttons mean all the reasons
        // arrived.
        Screens.idleUntil("the complaint reasons", () -> causes.getChildCount() == 5);
        ((RadioButton) causes.getChildAt(1)).setChecked(true);
        complaint.findViewById(R.id.my_complaint_order).performClick();
        // Tapping the order field opens a list dialog of the user's orders; item 0 is the order
        // made in this test.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        // The choice is shown at once, with no request in between, so no wait is needed.
        assertEquals("订单编号：" + order.order_number, text(complaint, R.id.my_complaint_order));
        ((EditText) complaint.findViewById(R.id.my_complaint_ed)).setText("发货等了一周");
        complaint.findViewById(R.id.my_complaint_send).performClick();
        Screens.idleUntil("the complaint", complaint::isFinishing);
        // Sending the complaint finishes the screen and starts the proposal screen, whose progress
        // entry opens the processing screen.
        ComplaintProposalActivity proposal = Screens.open(ComplaintProposalActivity.class, Screens.started(complaint));
        proposal.findViewById(R.id.complaint_proposal_progress).performClick();
        Screens.open(ProcessingProgressActivity.class, Screens.started(proposal));
        synchronized (store) {
            Store.Complaint sent = store.complaints.get(0);
            assertEquals(1, sent.complaint_user_id);
            assertEquals(order.order_id, sent.complaint_order_id);
            // The checked button at index 1 is stored as cause id 2.
            assertEquals(2, sent.complaint_cause_id);
        }
    }

    @Test
    public void anOrderIsReviewedOnce() throws Exception {
        Screens.signIn(1);
        unpaidOrder();
        GoodsEvaluateEntity review = new GoodsEvaluateEntity();
        synchronized (store) {
            Store.Order order = store.orders.get(0);
            order.order_state = 4;
            review.setEvaluate_order_id(order.order_id);
        }
        review.setEvaluate_user_id(1);
        review.setEvaluate_goods_id(8);
        review.setEvaluate_star(5);
        review.setEvaluate_message("好用");
        // Calls the review endpoint directly, skipping the screens. The order was put in state 4
        // so that it can be reviewed.
        TheSunPojo first = call((f, cb) -> f.thesunsend(review, cb));
        assertEquals(200, first.getState());
        // The same review for the same order is refused with a message, not a failure state.
        TheSunPojo again = call((f, cb) -> f.thesunsend(review, cb));
        assertEquals("该订单已评价", again.getMessage());
        synchronized (store) {
            // The count must be the same as after the first call, so the refused second call added
            // no review.
            assertEquals(5, store.evaluates.size());
        }
    }

    @Test
    public void aRefundThatIsDoneCannotBeCancelled() throws Exception {
        Screens.signIn(1);
        unpaidOrder();
        synchronized (store) {
            // Only orders in state 4 are offered for after-sales here.
            store.orders.get(0).order_state = 4;
        }
        RefundAfterSaleActivity refunds = Screens.open(RefundAfterSaleActivity.class);
        ListView open = refunds.findViewById(R.id.aftersalesapplication_list);
        Screens.idleUntil("the orders open to after-sales", () -> open.getAdapter() != null && open.getAdapter().getCount() == 1);
        // The after-sales button on the order's row starts the application screen.
        open.getAdapter().getView(0, null, open).findViewById(R.id.refund_after_sale_btn).performClick();
        Intent toApply = Screens.started(refunds);
        AfterSalesApplicationActivity apply = Screens.open(AfterSalesApplicationActivity.class, toApply);
        Screens.idleUntil("the order to return", () -> text(apply, R.id.after_sales_application_name).equals("宽口径玻璃奶瓶"));
        ((EditText) apply.findViewById(R.id.after_sales_application_problem_ed)).setText("奶嘴有裂口");
        apply.findViewById(R.id.after_sales_application_send).performClick();
        Screens.idleUntil("the request", apply::isFinishing);
        // Handing the result back makes the list reload; the order already has a request, so it
        // leaves the list.
        shadowOf(refunds).receiveResult(toApply, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        // The adapter is kept, so the same adapter is read again after the reload.
        Screens.idleUntil("no order left to apply for", () -> open.getAdapter().getCount() == 0);

        TabLayout tabs = refunds.findViewById(R.id.refund_after_sale_tablayout);
        // Tab 1 holds the after-sales records, loaded when the tab is selected.
        tabs.getTabAt(1).select();
        ListView records = refunds.findViewById(R.id.refund_after_sale_record_list);
        Screens.idleUntil("the request's record", () -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        assertEquals("处理中", text(records.getAdapter().getView(0, null, records), R.id.applicationrecord_item_state));
        records.performItemClick(null, 0, 0);
        Intent toProgress = Screens.started(refunds);
        AfterSalesProgressActivity progress = Screens.open(AfterSalesProgressActivity.class, toProgress);
        Screens.idleUntil("the progress", () -> "奶嘴有裂口".equals(text(progress, R.id.aftersales_progress_message_ed)));
        assertEquals(View.VISIBLE, progress.findViewById(R.id.aftersales_progress_canel).getVisibility());

        // The shop completes it: the cancel button goes, and the server refuses a cancel.
        synchronized (store) {
            // Progress 2 counts as done; the state is set straight in the Store.
            store.refunds.get(0).refund_speed_progress = 2;
        }
        // A new progress screen from a copy of the same intent loads the changed state, because
        // the open one does not refresh.
        AfterSalesProgressActivity done = Screens.open(AfterSalesProgressActivity.class, new Intent(toProgress));
        Screens.idleUntil("the done progress", () -> "奶嘴有裂口".equals(text(done, R.id.aftersales_progress_message_ed)));
        assertEquals(View.GONE, done.findViewById(R.id.aftersales_progress_canel).getVisibility());
        // Cancels through the client directly, because the screen no longer offers it; the
        // server's message shows the refusal.
        CanelRefundAfterSalePojo cancel = call((f, cb) -> f.canel_refund_afterSale("1", "2", cb));
        assertEquals("该申请已处理，不能取消", cancel.getMessage());
        synchronized (store) {
            // The refund is left standing after the refused cancel.
            assertFalse(store.refunds.get(0).cancelled);
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeletedAndCannotBePaid() throws Exception {
        Screens.signIn(1);
        String orderNo = unpaidOrder();
        // The "position" extra opens MyOrderActivity straight on the 待付款 tab.
        MyOrderActivity orders = Screens.open(MyOrderActivity.class, new Intent().putExtra("position", "1"));
        ListView toPay = orders.findViewById(R.id.payment_list);
        Screens.idleUntil("the unpaid order", () -> count(toPay) == 1);
        rows(toPay).getView(0, null, toPay).findViewById(R.id.payment_item_all_layout).performClick();
        Intent toInfo = Screens.started(orders);
        PaymentOrderInfoActivity info = Screens.open(PaymentOrderInfoActivity.class, toInfo);
        Screens.idleUntil("the unpaid order's details", () -> text(info, R.id.payment_order_number).equals(orderNo + "01"));
        info.findViewById(R.id.payment_order_info_delete).performClick();
        // The cancel reasons appear in a popup window and not a dialog, so the list is found
        // through the application's latest popup.
        ListView reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payment_orderinfo_pop_list);
        reasons.performItemClick(null, 4, 0);  // 5.不想买了
        Screens.idleUntil("the cancelled order", info::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        shadowOf(orders).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // The returned result reloads 待付款, which is now empty.
        Screens.idleUntil("no unpaid order", () -> orders.findViewById(R.id.payment_none_layout).getVisibility() == View.VISIBLE);
        // Trying to pay the cancelled order through the client is answered with state 201, not
        // 200.
        ShoppingPayPojo paid = call((f, cb) -> f.shopping_pay(orderNo, new String[0], "79.0", cb));
        assertEquals(201, paid.getState());

        // The closed order under 全部, deleted from its details.
        ListView all = showTab(orders, 0, R.id.my_order_all_list);
        // A cancelled order still shows under 全部, with the state 已取消.
        View row = rows(all).getView(0, null, all);
        assertEquals("已取消", text(row, R.id.myorder_item_state));
        row.findViewById(R.id.myorder_item_layout).performClick();
        Intent toFail = Screens.started(orders);
        OrderFailInfoActivity fail = Screens.open(OrderFailInfoActivity.class, toFail);
        Screens.idleUntil("the closed order's details", () -> text(fail, R.id.fail_order_number).equals(orderNo + "01"));
        fail.findViewById(R.id.fail_order_info_delete).performClick();
        Screens.idleUntil("the deleted order", fail::isFinishing);
        shadowOf(orders).receiveResult(toFail, shadowOf(fail).getResultCode(), shadowOf(fail).getResultIntent());
        // After the delete there is no order under any state, so 全部 shows its empty view.
        Screens.idleUntil("no order left", () -> orders.findViewById(R.id.my_order_none).getVisibility() == View.VISIBLE);
        synchronized (store) {
            // Deleting removes the order from the server, not just from the list.
            assertTrue(store.orders.isEmpty());
        }
    }

    /** Orders goods 8 in white for user 1 at address 1; answers its checkout number. */
    private String unpaidOrder() throws InterruptedException {
        // One order line: one item of goods 8 at 69, in white, sent to address 1, with an empty
        // size.
        OrderClass line = new OrderClass();
        line.setOrder_goods_id(8);
        line.setOrder_user_id(1);
        line.setOrder_money(69);
        line.setOrder_amount(1);
        line.setOrder_delivery_address(1);
        line.setOrder_colo("白色");
        line.setOrder_size("");
        AddOrderPojoClass add = new AddOrderPojoClass();
        add.setList(Collections.singletonList(line));
        // Calls.call makes the asynchronous client request and hands back its answer; the test
        // fails unless the state is 200.
        AddOrderPojo made = call((f, cb) -> f.add_order(add, cb));
        assertEquals(200, made.getState());
        return made.getData().getNumber();
    }

    /** Selects the tab and waits for its list's first rows. */
    private static ListView showTab(MyOrderActivity orders, int tab, int listId) {
        ((TabLayout) orders.findViewById(R.id.my_order_tablayout)).getTabAt(tab).select();
        // Waits for exactly one row. A tab showing more or fewer orders keeps waiting until
        // Screens.idleUntil gives up.
        Screens.idleUntil("tab " + tab, () -> orders.findViewById(listId) != null && count(orders.findViewById(listId)) == 1);
        return orders.findViewById(listId);
    }

    private static Adapter rows(ListView list) {
        // The order lists wrap their adapter in a HeaderViewListAdapter, so the rows come from the
        // wrapped adapter; this is null before one is set.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static int count(ListView list) {
        // Answers -1 while there is no adapter, which no wait for a count of 0 or more can match.
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    private static String text(Activity activity, int id) {
        // Throws a ClassCastException if the view is not a TextView, and a NullPointerException if
        // no view has that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
