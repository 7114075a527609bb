/*
 * Builds a table of every screen with the extras it is opened with. Before any screen opens, the
 * table is checked to name exactly the manifest's activities. Each screen is then opened in table
 * order through Robolectric, given a short spell of main-looper time for server replies, and torn
 * down. Failures are collected as trimmed stack traces and reported together, so one broken screen
 * does not hide the rest. The server is seeded per test and user 1 signed in. The test first
 * creates a cart line, a picture-less post and a buy-now order, whose number and id feed the order
 * screens' extras.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.example.fanrun.activity.*;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.KnowListImgList;
import com.example.fanrun.model.KnowPostClass;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.PublicSendPojo;
import com.example.fanrun.pinpai.*;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every activity of the manifest opens with the extras its callers give (seeded ids, user 1 signed
 * in with a cart line, a post without pictures and a buy-now order) and reaches onResume, and takes
 * the server's first answers without failing.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * A LinkedHashMap keeps rows in the order listed, so screens open in that order; a second row
     * for the same class replaces the first.
     */
    private final Map<Class<? extends Activity>, Intent> screens = new LinkedHashMap<>();

    @Before
    public void server() {
        // the host plays no sound: its media player is told each clip is a short one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The seeded server and signed-in user 1 give screens real data to load.
        Screens.freshServer();
        Screens.signIn(1);
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // what users leave: a cart line, a post without pictures, an order
        AddShoppingPojo added = call((f, cb) -> f.addshopping(1, 3, 1, "66cm", "粉色", "45.00", cb));
        KnowPostClass post = new KnowPostClass();
        post.setPostMessage_user_id(1);
        post.setPostMessage_title("宝宝几个月会翻身");
        post.setPostMessage_content("我家宝宝四个月了还不会翻身，正常吗？");
        post.setImgs(new ArrayList<KnowListImgList>());
        PublicSendPojo sent = call((f, cb) -> f.public_send(post, cb));
        assertEquals(200, added.getState());
        assertEquals(200, sent.getState());
        // The buy-now order's number and its list of numbers feed the pay screens; the order id
        // read from the store feeds the order detail screens.
        AddOrderPojo order = call((f, cb) -> f.add_order(buyNow(), cb));
        String orderNo = order.getData().getNumber();
        String orderId;
        // The first stored order's id, read under the store's lock and passed as a String extra.
        synchronized (StubServer.start().store()) {
            orderId = "" + StubServer.start().store().orders.get(0).order_id;
        }
        // An image address built on the app's base_url string, used by the screens that show a
        // picture.
        String img = RuntimeEnvironment.getApplication().getString(R.string.base_url) + "img/goods_3.png";
        Bundle invoice = new Bundle();
        // The invoice screen gets its extra as a Bundle that holds a Parcelable InvoiceEntity.
        invoice.putParcelable("invoice", new InvoiceEntity());

        screen(MainActivity.class);
        screen(AboutActivity.class);
        screen(AddQQPhoneActivity.class);
        screen(AdvertisementActivity.class);
        screen(AfterSalesApplicationActivity.class, "order_id", orderId);
        screen(AfterSalesProgressActivity.class, "id", "1");
        screen(AgreementWebActivity.class);
        screen(AiDeLiSpecialActivity.class);
        screen(AskDoctorActivity.class);
        screen(BannerWebActivity.class, "url", img, "img_name", "限时秒杀");
        screen(BrandSpecialActivity.class, "name", "婴儿连体衣", "sl_id", "1");
        screen(BrowseActivity.class);
        screen(CarSettlementActivity.class, "cdtype", "1");
        screen(ChoiceAddressActivity.class);
        screen(ClassificationDetailsActivity.class, "brand_id", "", "goods_sl_id", "1", "goods_sl_3_id", "", "name", "婴儿连体衣");
        screen(ClassificationInfoActivity.class, "name", "童装", "classifyId", "1");
        screen(CollocationActivity.class);
        screen(CollocationDetailsActivity.class, "collocation_id", "1");
        screen(CollocationSquareActivity.class);
        screen(ComplaintProposalActivity.class);
        screen(CouponActivity.class);
        screen(CustomerServiceActivity.class);
        screen(DeliverOrderInfoActivity.class, "order_id", orderId);
        screen(DeliveryAddressActivity.class);
        screen(DetailsActivity.class, "name", "婴儿连体衣", "classify_sl_id", "1");
        screen(DoTaskActivity.class);
        screen(EdPaymentPasswordActivity.class);
        screen(EditDeliveryAddressActivity.class, "id", "1", "address_name", "小米妈妈", "address_phone", "13800000001",
                "city", "四川省成都市", "address_adr", "四川省成都市武侯区", "address_adt", "天府大道100号1栋101");
        screen(EvaluateOrderInfoActivity.class, "goods_id", "8", "order_id", orderId);
        screen(EverydayPinTuanActivity.class);
        screen(FollowActivity.class);
        screen(HomeClassificationActivity.class);
        // This row passes a String[] and an int, which screen puts in as those types.
        screen(ImagePagerActivity.class, "image_urls", new String[] {img}, "image_index", 0);
        screen(InoculationStateActivity.class);
        screen(IntegralWebActivity.class);
        screen(InvoiceActivity.class, "bundle", invoice);
        screen(InvoiceServiceActivity.class);
        screen(JoinGroupActivity.class, "group_number", "1", "group_id", "1", "goods_id", "3", "pintuan_group_userids", "2");
        screen(KnowInfoActivity.class, "postMessage_id", "1");
        screen(MessageCenterActivity.class, "position", "0");
        screen(MoreCommentActivity.class, "goods_id", "3");
        screen(MyAssessmentActivity.class);
        screen(MyAssetsActivity.class);
        screen(MyBalanceActivity.class);
        screen(MyComplaintActivity.class);
        screen(MyCouponActivity.class);
        screen(MyIntegralActivity.class, "myjifen", "0");
        screen(MyOrderActivity.class, "position", "0");
        screen(MyPinTuanActivity.class);
        screen(MyPinTuanInfoActivity.class, "group_id", "1", "group_number", "1", "group_type", "1");
        screen(MySignActivity.class);
        screen(MySignRuleActivity.class);
        screen(MyYouBiActivity.class);
        screen(NewCarSettlementActivity.class, "cdtype", "1", "mjtomoney", "0");
        screen(NewSplashActivity.class);
        screen(NewsActivity.class);
        screen(NurtureAskActivity.class);
        screen(NurtureAskInfoActivity.class);
        screen(OpenActivity.class);
        screen(OrderFailInfoActivity.class, "order_id", orderId, "order_type", "1");
        screen(OrderInfoActivity.class, "order_id", orderId);
        screen(OtherLoginPasswordActivity.class, "qq_qqid", "qq1", "qq_qqname", "QQ用户", "qq_header", img, "qq_phone", "13800000003");
        screen(PasswordActivity.class, "phone", "13800000003");
        // The order numbers go in as a Serializable extra; screen falls through to its
        // Serializable case for them.
        screen(PayActivity.class, "order_num", (Serializable) order.getData().getNumbers(), "num", orderNo, "money", "79.0",
                "address_name", "小米妈妈", "address_phone", "13800000001", "address_add", "四川省成都市武侯区天府大道100号1栋101");
        screen(PaymentOrderInfoActivity.class, "order_id", orderNo);
        screen(PaymentPasswordActivity.class);
        screen(PaymentResultsActivity.class, "address_name", "小米妈妈", "address_phone", "13800000001", "address_add", "四川省成都市武侯区天府大道100号1栋101");
        screen(PersonSettingActivity.class);
        screen(PinGroupPayActivity.class, "order_num", (Serializable) order.getData().getNumbers(), "num", orderNo,
                "goods_group_money", "39.0", "goods_id", "3", "address_name", "小米妈妈", "address_phone", "13800000001", "address_add", "四川省成都市武侯区天府大道100号1栋101");
        screen(PinGroupSettlementActivity.class, "size", "66cm", "color", "粉色", "goods_amount", "1", "goods_id", "3", "userId", "1", "goods_group_money", "29.0");
        screen(PinPayActivity.class, "order_num", (Serializable) order.getData().getNumbers(), "num", orderNo, "money", "39.0",
                "goods_id", "3", "group_id", "1", "group_number", "1",
                "address_name", "小米妈妈", "address_phone", "13800000001", "address_add", "四川省成都市武侯区天府大道100号1栋101");
        screen(PinSettlementActivity.class, "size", "66cm", "color", "粉色", "goods_amount", "1", "goods_id", "3", "userId", "1",
                "group_id", "1", "group_number", "1", "goods_group_money", "29.0");
        screen(PinTuanInfoActivity.class, "goods_id", "3");
        screen(PinTuanInstructionsActivity.class);
        screen(ProcessingProgressActivity.class);
        screen(PublishActivity.class);
        screen(ReceiptOrderInfoActivity.class, "order_id", orderId);
        screen(RefundAfterSaleActivity.class);
        screen(RuleUseIntegralActivity.class);
        screen(SearchFLInfoActivity.class, "name", "奶瓶", "classifyId", "");
        screen(SearchsActivity.class);
        screen(SearchsNoneActivity.class);
        screen(SettingActivity.class);
        screen(SettingPaymentPasswordActivity.class);
        screen(SettlementActivity.class, "goods_name", "宝宝爬服连体衣", "size", "66cm", "color", "粉色", "goods_amount", "1",
                "goods_id", "3", "userId", "1", "shopmoney", "45.00", "goods_type", "0");
        screen(ShoppingCarActivity.class);
        screen(ShoppingInfoActivity.class, "goodsid", "3");
        screen(SigninActivity.class);
        screen(TZTXActivity.class);
        screen(TheSunActivity.class, "sunimg", img, "goods_id", "8", "order_id", orderId);
        screen(UseCouponActivity.class, "coupon_type", "", "coupon_brand_id", "1", "money", "100");
        screen(WXOtherLoginPasswordActivity.class, "wx_openid", "wx1", "wx_name", "微信用户", "wx_headerurl", img, "wx_phone", "13800000003");
        screen(YouBiInstructionsActivity.class);
        screen(AiDeLiActivity.class, "type", "1", "brand_id", "1");
        screen(HaoHaiziSpecialActivity.class, "type", "1", "brand_id", "2");
        screen(BeiQinActivity.class, "type", "1", "brand_id", "3");
        screen(WuYangActivity.class, "type", "1", "brand_id", "4");
        screen(BangBaoShiActivity.class, "type", "1", "brand_id", "5");
        screen(BeiEnMeiActivity.class, "type", "1", "brand_id", "6");
        screen(BaoBaoXiongActivity.class, "type", "1", "brand_id", "7");
        screen(QingWaWangZiActivity.class, "type", "1", "brand_id", "8");
        screen(BaoLaActivity.class, "type", "1", "brand_id", "9");
        screen(ShiYueJieJingActivity.class, "type", "1", "brand_id", "10");
        screen(YiLaiKuActivity.class, "type", "1", "brand_id", "11");
        screen(DiShiNiActivity.class, "type", "1", "brand_id", "12");
        screen(ZanBaoBeiActivity.class, "type", "1", "brand_id", "13");
        screen(BrandClassificationInfoActivity.class, "classify_sl_id", "1", "b_id", "7");

        // the table holds every activity of the manifest
        TreeSet<String> manifest = new TreeSet<>();
        // The manifest's activities, by class name, from the package manager. Comparing sorted
        // name sets fails if a manifest activity has no row or a row names a class outside the
        // manifest.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            manifest.add(info.name);
        }
        TreeSet<String> table = new TreeSet<>();
        screens.keySet().forEach(c -> table.add(c.getName()));
        assertEquals(manifest, table);

        List<String> failures = new ArrayList<>();
        // Every screen is tried even after a failure, so the final message lists them all.
        for (Map.Entry<Class<? extends Activity>, Intent> entry : screens.entrySet()) {
            String failure = open(entry.getKey(), entry.getValue());
            if (failure != null) {
                failures.add(entry.getKey().getSimpleName() + ": " + failure);
            }
        }
        // The message gives the failure count and one line per failing screen.
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** Opens the screen, then lets the server's answers reach it; the failure, or null. */
    private static String open(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = null;
        try {
            // setup takes the screen through create, start and resume, so a crash in any of them
            // lands in the catch.
            controller = Robolectric.buildActivity(screen, intent).setup();
            // Runs any work the screen posted while starting.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A screen that finished itself during setup counts as opened.
            if (controller.get().isFinishing()) {
                // a screen may close itself at once (a splash, a missing login): it still opened
                return null;
            }
            // For 400 ms of wall time the looper is idled every 20 ms, so replies arriving from
            // the server can run on the main thread and any crash they cause is caught here.
            long until = System.currentTimeMillis() + 400;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return null;
        } catch (Throwable e) {
            // The trace keeps its first line plus only app frames and "Caused by" lines. It stops
            // once past 1500 characters, so the report stays short.
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            String[] lines = trace.toString().split("\n");
            StringBuilder out = new StringBuilder(lines[0]);
            for (String line : lines) {
                if (line.contains("com.example.fanrun") || line.startsWith("Caused by")) {
                    out.append("\n    ").append(line.trim());
                    if (out.length() > 1500) {
                        break;
                    }
                }
            }
            return out.toString();
        } finally {
            if (controller != null) {
                try {
                    // Teardown runs for every screen that got a controller. Errors in it are
                    // ignored so they do not replace the result returned above.
                    controller.pause().stop().destroy();
                } catch (Throwable ignored) {
                    // the screen's failure, if any, is reported above
                }
            }
        }
    }

    /** A table row: the screen and its extras as name, value pairs. */
    private void screen(Class<? extends Activity> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras are read as name, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException. A name that is not a String throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            String name = (String) extras[i];
            Object value = extras[i + 1];
            // Values go in by type: String, String[], Integer unboxed to int, Bundle, and anything
            // else as Serializable.
            if (value instanceof String) {
                intent.putExtra(name, (String) value);
            } else if (value instanceof String[]) {
                intent.putExtra(name, (String[]) value);
            } else if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(name, (Bundle) value);
            } else {
                intent.putExtra(name, (Serializable) value);
            }
        }
        // Rows are keyed by class, so listing a screen twice keeps only its last intent.
        screens.put(screen, intent);
    }

    /** User 1's buy-now order of one 宽口径玻璃奶瓶 (goods 8 at 69) to address 1. */
    private static AddOrderPojoClass buyNow() {
        // One line: goods 8 at 69, amount 1, to address 1, for user 1; the order carries an empty
        // InvoiceEntity.
        OrderClass line = new OrderClass();
        line.setOrder_user_id(1);
        line.setOrder_goods_id(8);
        line.setOrder_money(69);
        line.setOrder_amount(1);
        line.setOrder_delivery_address(1);
        AddOrderPojoClass add = new AddOrderPojoClass();
        add.setList(Collections.singletonList(line));
        add.setInvoice(new InvoiceEntity());
        return add;
    }
}
