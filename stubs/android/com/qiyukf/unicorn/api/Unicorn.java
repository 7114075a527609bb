// Stand-in for the customer-service chat SDK's entry point (Unicorn). No network and no chat
// screen: it keeps what the app hands it (its options, the user info, the last consult source with
// its product, the unread-count listeners) so a caller can see it.
package com.qiyukf.unicorn.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    private static String appKey;
    private static YSFOptions options;
    private static YSFUserInfo userInfo;
    private static String serviceTitle;
    private static ConsultSource consultSource;
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    public static void init(Context context, String key, YSFOptions ysfOptions) {
        appKey = key;
        options = ysfOptions;
    }

    /** Keeps the window title and the source (with its product); opens no chat. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        serviceTitle = title;
        consultSource = source;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        return setUserInfo(info, null);
    }

    /**
     * Keeps the user info and reports success to the callback. Data that is not a JSON array
     * of fields is refused: false, and the callback is not called.
     */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (info != null && info.data != null) {
            try {
                new JSONArray(info.data);
            } catch (JSONException e) {
                return false;
            }
        }
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static String getServiceTitle() {
        return serviceTitle;
    }

    public static ConsultSource getConsultSource() {
        return consultSource;
    }

    public static List<UnreadCountChangeListener> getUnreadCountChangeListeners() {
        return unreadListeners;
    }
}
