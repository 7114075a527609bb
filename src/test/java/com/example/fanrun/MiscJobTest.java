/*
 * Drives app screens and components under Robolectric against a fresh stub server for each test.
 * It saves a vaccination record and reloads it, routes a push message to the message centre's
 * third tab, checks that the music service releases its player on destroy, checks that the
 * discount adapter packs two strings per row, and carries an invoice from its form into a stored
 * order. A screen opened by a click is built from the Intent the previous screen started, and
 * results are handed back by hand with receiveResult. Reads of the stub's Store hold the store's
 * lock.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fanrun.activity.InoculationStateActivity;
import com.example.fanrun.activity.InvoiceActivity;
import com.example.fanrun.activity.MessageCenterActivity;
import com.example.fanrun.activity.NewsActivity;
import com.example.fanrun.activity.SettlementActivity;
import com.example.fanrun.adapter.DiscountInfoAdapter;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.push.DemoIntentService;
import com.example.fanrun.server.MyMediaService;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;
import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The vaccination record, a push message opening the message centre, the music service, the
 * discount list, an invoice carried into an order.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobTest {

    /**
     * The stub server's data for this test, set in start and read afterwards to check what the app
     * sent.
     */
    private Store store;

    @Before
    public void start() {
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        // Stopped after every test, failing ones included, so one test's server never answers the
        // next.
        StubServer.stop();
    }

    @Test
    public void aVaccinationRecordAddedShowsInTheSchedule() {
        Screens.signIn(2);
        NewsActivity news = Screens.open(NewsActivity.class);
        // The click only records the start of the form; Screens.started(news) takes that recorded
        // Intent so the form can be built from it.
        news.findViewById(R.id.news_inoculation_layout).performClick();
        InoculationStateActivity form = Screens.open(InoculationStateActivity.class, Screens.started(news));
        form.findViewById(R.id.inoculation_state_btnd).performClick();
        ((EditText) form.findViewById(R.id.inoculation_state_name_ed)).setText("豆豆");
        form.findViewById(R.id.inoculation_state_time).performClick();
        // The date field opens a dialog, and its decor view is searched by type for the picker and
        // by text for the confirm button, since the test has no ids for them.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker months count from zero, so month index 4 appears as 05 in the time text
        // checked below.
        datePicker(picker).updateDate(2026, 4, 20);
        ArrayList<View> submit = new ArrayList<>();
        picker.findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        form.findViewById(R.id.inoculation_state_btn).performClick();
        // Waiting until the form finishes waits for the save to complete before the form is opened
        // again.
        Screens.idleUntil("the record saved", form::isFinishing);

        // A second form is opened so the record has to come back from the server rather than from
        // the first form's fields.
        news.findViewById(R.id.news_inoculation_layout).performClick();
        InoculationStateActivity again = Screens.open(InoculationStateActivity.class, Screens.started(news));
        EditText name = again.findViewById(R.id.inoculation_state_name_ed);
        // The name field fills only after the load returns, and this wait keeps the assertions
        // below from reading an empty field.
        Screens.idleUntil("the schedule", () -> name.getText().length() > 0);
        assertEquals("豆豆", name.getText().toString());
        assertEquals("2026年05月20日", ((TextView) again.findViewById(R.id.inoculation_state_time)).getText().toString());
        // Compares the label's text colour with a fixed colour value, so changing the colour the
        // form uses for this label breaks the test.
        assertEquals(Color.parseColor("#3237FA"), ((TextView) again.findViewById(R.id.inoculation_state_textd)).getCurrentTextColor());
    }

    @Test
    public void aPushMessageWithState2OpensTheMessageCentreOnItsThirdTab() {
        Screens.signIn(2);
        Application app = app();
        // This first pass runs the services the push SDK started at set-up, which hand the app its
        // client id; the test waits for MyApp to hold that id before delivering a message.
        runPushService(app);
        Screens.idleUntil("the client id in MyApp", () -> MyApp.instance.getClientid() != null);

        // The payload carries state 2, which the test name ties to the message centre's third tab,
        // index 2 in the pager.
        PushManager.getInstance().deliverMessage(app, "task1", "msg1",
                "{\"state\":2,\"message\":\"年终大促\"}".getBytes(StandardCharsets.UTF_8));
        // A second pass runs the service for the delivered message, and that run starts the
        // message centre activity.
        runPushService(app);
        Screens.idleUntil("the message centre", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        MessageCenterActivity centre = Screens.open(MessageCenterActivity.class, opened);
        ViewPager pager = centre.findViewById(R.id.message_center_viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) centre.findViewById(R.id.message_center_btnc)).isChecked());
        // The third tab's view is reached through the adapter's fragment at index 2.
        View third = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        ListView list = third.findViewById(R.id.message_center_list);
        Screens.idleUntil("the third tab's messages", () -> list.getAdapter() != null);
        // Exactly one message sits in the third tab, and its row's texts are compared as one
        // string.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("年终大促\n2026-12-12 00:00\n全场满99减20，奶瓶纸尿裤低至8折。\n",
                Screens.texts(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void theMusicServiceLetsGoOfItsPlayerAndBroadcastsWhenDestroyed() {
        Application app = app();
        // The clip is addressed by its android.resource URI, and addMediaInfo gives that source a
        // 60,000 ms duration so ShadowMediaPlayer can prepare and play it.
        String clip = "android.resource://" + app.getPackageName() + "/" + R.raw.do_task_musick;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ServiceController<MyMediaService> service = Robolectric.buildService(MyMediaService.class).create();
        // The service reacts to broadcasts with action flag, and the main looper has to be idled
        // so the receiver runs before the player is read.
        app.sendBroadcast(new Intent("flag").putExtra("type", MyMediaService.PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        // The player is read from the private field by reflection, so renaming mMediaPlayer breaks
        // this test.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mMediaPlayer");
        assertTrue(player.isPlaying());

        service.destroy();
        // END is the state a released MediaPlayer reaches, so destroy must have released the
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // A PLAY sent after destroy must not build a new player, so the field stays null.
        app.sendBroadcast(new Intent("flag").putExtra("type", MyMediaService.PLAY));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ReflectionHelpers.getField(service.get(), "mMediaPlayer"));
    }

    @Test
    public void theDiscountListShowsItsStringsTwoARow() {
        // Three strings at two per row give two rows: row 0 holds the first and second strings,
        // and row 1 holds the third alone.
        DiscountInfoAdapter adapter = new DiscountInfoAdapter(app(), Arrays.asList("满199减20", "满599减80", "新人券"));
        ListView parent = new ListView(app());
        View row = adapter.getView(0, null, parent);
        assertEquals("满199减20", ((TextView) row.findViewById(R.id.discountinfo_item_ta)).getText().toString());
        assertEquals("满599减80", ((TextView) row.findViewById(R.id.discountinfo_item_tb)).getText().toString());

        // Passing the first row back as the recycled view checks that a reused row is rebound and
        // no longer shows row 0's strings.
        row = adapter.getView(1, row, parent);
        assertEquals("新人券", ((TextView) row.findViewById(R.id.discountinfo_item_ta)).getText().toString());
        // The last row has no second string, so its second cell is INVISIBLE, which keeps its
        // space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.discountinfo_item_lb).getVisibility());
    }

    @Test
    public void theInvoiceFilledInInvoiceActivityReachesTheStubWithTheOrder() {
        Screens.signIn(1);
        // These are the extras a buy-now checkout starts with: one of goods 1 at 59.0, goods type
        // 1, for user 1.
        Intent buy = new Intent().putExtra("goods_name", "婴儿纯棉短袖连体衣").putExtra("size", "66")
                .putExtra("color", "白色").putExtra("goods_amount", "1").putExtra("goods_id", "1")
                .putExtra("userId", "1").putExtra("shopmoney", "59.0").putExtra("goods_type", "1");
        SettlementActivity settlement = Screens.open(SettlementActivity.class, buy);
        TextView total = settlement.findViewById(R.id.settlement_shop_price);
        // The total starts with the currency sign once the checkout has loaded, so the invoice
        // click waits until then.
        Screens.idleUntil("the checkout", () -> total.getText().toString().startsWith("￥"));
        settlement.findViewById(R.id.settlement_invoice_layout).performClick();
        Intent ask = Screens.started(settlement);
        InvoiceActivity invoice = Screens.open(InvoiceActivity.class, ask);
        invoice.findViewById(R.id.invoice_type_layout).performClick();
        // The type popup is reached as the app's latest PopupWindow; together with the company
        // radio, the choice produces the summary checked after the result comes back.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.invoice_pop_type_btnb).performClick();
        invoice.findViewById(R.id.invoice_radio_b).performClick();
        ((EditText) invoice.findViewById(R.id.invoice_company_name_ed)).setText("成都豆豆母婴店");
        ((EditText) invoice.findViewById(R.id.invoice_tax_num_ed)).setText("91510100MA6C000009");
        ((EditText) invoice.findViewById(R.id.invoice_phone_ed)).setText("13800000001");
        invoice.findViewById(R.id.invoice_btn).performClick();
        assertTrue(invoice.isFinishing());
        // The form's result code and Intent are handed to checkout by hand, because the test
        // opened both screens itself.
        shadowOf(settlement).receiveResult(ask, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertEquals("公司-明细", ((TextView) settlement.findViewById(R.id.settlement_invoice_text)).getText().toString());

        settlement.findViewById(R.id.settlement_btn).performClick();
        // The stub records the order after checkout's request, so the store is polled under its
        // lock until user 1 has an order with an invoice.
        Screens.idleUntil("the order", () -> {
            synchronized (store) {
                return store.orders.stream().anyMatch(o -> o.order_user_id == 1 && o.invoice != null);
            }
        });
        synchronized (store) {
            // The newest order is taken as the one just placed, because the wait only proved that
            // some order with an invoice exists.
            Store.Order order = store.orders.get(store.orders.size() - 1);
            InvoiceEntity kept = order.invoice;
            assertEquals(1, order.order_goods_id);
            assertEquals("成都豆豆母婴店", kept.getInvoice_rise());
            assertEquals("91510100MA6C000009", kept.getInvoice_duty_paragraph());
            assertEquals(2, kept.getInvoice_state());
            assertEquals(1, kept.getInvoice_type());
            assertEquals(1, kept.getInvoice_user_id());
            // The stub assigns the invoice number as FP followed by the order number.
            assertEquals("FP" + order.order_no, order.order_invoice_num);
        }
    }

    /**
     * Searches the view tree depth first and returns the first DatePicker, or null when the tree
     * holds none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the push service for each Intent the push stand-in has sent it, as the system would. */
    private static void runPushService(Application app) {
        Intent intent;
        // Robolectric records started services without running them, so each one is built and
        // given onStartCommand here; the loop also drains services started during an earlier run,
        // and it ends when the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Intent sent = intent;
            DemoIntentService service = Robolectric.buildService(DemoIntentService.class, sent).create().get();
            // Flags 0 and startId 1 stand for a plain first start.
            service.onStartCommand(sent, 0, 1);
        }
    }
}
