package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.fanrun.qiyu.DemoCache;
import com.example.fanrun.qiyu.QiYuPerson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The SDK stand-ins do what the app's callers rely on. */
@RunWith(RobolectricTestRunner.class)
public class SdkStandInTest {

    @Test
    public void chatKeepsTheSetUpTheUserAndTheConsultSource() throws Exception {
        assertNotNull(DemoCache.context);
        assertSame(DemoCache.ysfOptions, Unicorn.getOptions());

        // as the login screens do
        QiYuPerson person = new QiYuPerson("小禾", "13800000000", null, "已认证", null, null);
        YSFUserInfo account = new YSFUserInfo();
        account.userId = "42";
        account.data = person.userInfoData().toJSONString();
        final List<String> results = new ArrayList<>();
        boolean accepted = Unicorn.setUserInfo(account, new RequestCallback<Void>() {
            @Override public void onSuccess(Void v) { results.add("ok"); }
            @Override public void onFailed(int code) { results.add("failed"); }
            @Override public void onException(Throwable t) { results.add("exception"); }
        });
        assertTrue(accepted);
        assertEquals(Arrays.asList("ok"), results);
        assertSame(account, Unicorn.getUserInfo());
        JSONArray fields = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals(3, fields.length());
        assertEquals("real_name", fields.getJSONObject(0).getString("key"));
        assertEquals("小禾", fields.getJSONObject(0).getString("value"));
        assertEquals("13800000000", fields.getJSONObject(1).getString("value"));
        assertEquals("已认证", fields.getJSONObject(2).getString("value"));

        YSFUserInfo bad = new YSFUserInfo();
        bad.data = "not json";
        assertFalse(Unicorn.setUserInfo(bad, null));
        Unicorn.logout();
        assertEquals(null, Unicorn.getUserInfo());

        ProductDetail product = new ProductDetail.Builder().setTitle("奶瓶").setNote("￥59").create();
        ConsultSource source = new ConsultSource("http://127.0.0.1/goods/1", "在线客服", null);
        source.productDetail = product;
        Unicorn.openServiceActivity(RuntimeEnvironment.getApplication(), "客服", source);
        assertEquals("客服", Unicorn.getServiceTitle());
        assertSame(source, Unicorn.getConsultSource());
        assertEquals("奶瓶", Unicorn.getConsultSource().productDetail.getTitle());
    }

    public static class PushService extends GTIntentService {
        static final List<String> received = new ArrayList<>();

        @Override public void onHandleIntent(Intent intent) { super.onHandleIntent(intent); }
        @Override public void onReceiveServicePid(Context context, int pid) { }
        @Override public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
            received.add("message " + new String(msg.getPayload()) + " " + msg.getClientId());
        }
        @Override public void onReceiveClientId(Context context, String clientid) {
            received.add("cid " + clientid);
        }
        @Override public void onReceiveOnlineState(Context context, boolean online) { }
        @Override public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) { }
        @Override public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) { }
        @Override public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) { }
    }

    @Test
    public void pushHandsTheClientIdAndAMessageToTheAppsService() {
        Context app = RuntimeEnvironment.getApplication();
        PushService.received.clear();
        PushManager.getInstance().registerPushIntentService(app, PushService.class);
        PushService service = Robolectric.buildService(PushService.class).create().get();

        service.onHandleIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(1, PushService.received.size());
        String cid = PushService.received.get(0).substring("cid ".length());
        assertEquals(32, cid.length());

        PushManager.getInstance().deliverMessage(app, "t1", "m1", "{\"state\":1}".getBytes());
        service.onHandleIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("message {\"state\":1} " + cid, PushService.received.get(1));
    }

    static class Row extends BaseViewHolder<String> {
        Row(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }

        @Override public void setData(String data) {
            ((TextView) itemView).setText(data);
        }
    }

    static class Rows extends RecyclerArrayAdapter<String> {
        Rows(Context context) {
            super(context, new ArrayList<String>());
        }

        @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(parent);
        }
    }

    @Test
    public void easyRecyclerViewPagesWithHeaderAndLoadMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EasyRecyclerView list = new EasyRecyclerView(activity);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 4000));
        final Rows rows = new Rows(activity);
        final List<Integer> pagesAsked = new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(activity));
        rows.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override public View onCreateView(ViewGroup parent) {
                TextView header = new TextView(parent.getContext());
                header.setText("头部");
                return header;
            }
            @Override public void onBindView(View headerView) { }
        });
        list.setAdapter(rows);
        rows.setMore(android.R.layout.simple_list_item_1, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                pagesAsked.add(pagesAsked.size() + 2);
            }
        });

        list.showEmpty();
        rows.addAll(Arrays.asList("a", "b"));
        layout(list);
        assertEquals(2, rows.getCount());
        assertEquals(4, rows.getItemCount()); // header, two rows, footer
        assertEquals(Arrays.asList(2), pagesAsked);

        rows.addAll(Arrays.asList("c"));
        layout(list);
        assertEquals(Arrays.asList(2, 3), pagesAsked);
        rows.stopMore();
        layout(list);
        assertEquals(4, rows.getItemCount());
        assertEquals(Arrays.asList("a", "b", "c"), rows.getAllData());

        rows.clear();
        assertEquals(0, rows.getCount());
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timePickerHandsThePickedDateToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Date> picked = new ArrayList<>();
        TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date, View v) {
                picked.add(date);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelText("取消").setSubmitText("确定").isDialog(true).build();
        Calendar birthday = Calendar.getInstance();
        birthday.set(2020, Calendar.MARCH, 5);
        pvTime.setDate(birthday);
        pvTime.show();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, picked.size());
        assertEquals("2020年03月05日", new SimpleDateFormat("yyyy年MM月dd日").format(picked.get(0)));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
