/*
 * Opens the OnekeyShare panel from a plain activity and checks what each choice does. Picking a
 * platform shares the set title, text and URL to it and closes the panel. Cancel closes the panel
 * with nothing shared, and a preset platform is shared to at once without a panel. The listener's
 * callbacks are gathered into events so every test can count and compare the outcomes.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fanrun.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/** The app's share panel (onekeyshare) shares its content to the platform the user picks. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Holds one entry per listener callback, each made of the outcome followed by the platform
     * name.
     */
    private final List<String> events = new ArrayList<>();

    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            events.add("complete " + platform.getName());
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            events.add("error " + platform.getName());
        }

        @Override
        public void onCancel(Platform platform, int action) {
            events.add("cancel " + platform.getName());
        }
    };

    /**
     * Every test shares the same content. disableSSOWhenAuthorize is what the Wechat platform's
     * isSSODisabled check relies on later.
     */
    private OnekeyShare share() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("和我一起签到");
        oks.setText("每天签到领优币");
        oks.setUrl("http://127.0.0.1/qiandao.html");
        oks.setCallback(listener);
        return oks;
    }

    @Test
    public void pickingAPlatformInThePanelSharesToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        share().show(activity);
        // The panel is shown through the main looper, so the looper must idle before the dialog
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        View root = panel.getWindow().getDecorView();
        assertNotNull(find(root, "朋友圈"));
        assertNotNull(find(root, "QQ"));
        assertNotNull(find(root, "取消"));
        // Merely showing the panel must not share anything.
        assertTrue(events.isEmpty());

        find(root, "微信").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one complete callback must arrive, from Wechat.
        assertEquals(1, events.size());
        assertEquals("complete " + Wechat.NAME, events.get(0));
        assertFalse(panel.isShowing());
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams shared = wechat.getLastShareParams();
        assertEquals("和我一起签到", shared.getTitle());
        assertEquals("每天签到领优币", shared.getText());
        assertEquals("http://127.0.0.1/qiandao.html", shared.getUrl());
        assertTrue(wechat.isSSODisabled());
    }

    @Test
    public void cancelClosesThePanelAndSharesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        share().show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        // QQ's last share params are captured first, so the check below can prove that cancel left
        // them untouched.
        Platform.ShareParams before = ShareSDK.getPlatform(QQ.NAME).getLastShareParams();

        find(panel.getWindow().getDecorView(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(panel.isShowing());
        assertTrue(events.isEmpty());
        assertSame(before, ShareSDK.getPlatform(QQ.NAME).getLastShareParams());
    }

    @Test
    public void aChosenPlatformIsSharedToWithoutThePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnekeyShare oks = share();
        // Once a platform is set, show shares straight to it, and the event is already recorded
        // without idling the looper.
        oks.setPlatform(QQ.NAME);
        oks.show(activity);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, events.size());
        assertEquals("complete " + QQ.NAME, events.get(0));
        assertEquals("和我一起签到", ShareSDK.getPlatform(QQ.NAME).getLastShareParams().getTitle());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given text exactly, or null if none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
