// Stand-in for the sharing/sign-in SDK's Platform (one share target such as QQ or WeChat). No
// network: share keeps the content it is given and reports the share as done, and showUser
// reports the account in getDb() as signed in, to the PlatformActionListener the app set.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private boolean ssoDisabled;
    private ShareParams lastShare;
    private PlatformDb db;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true: authorize without the platform's own client (single sign-on off). */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public boolean isSSODisabled() {
        return ssoDisabled;
    }

    public void share(ShareParams params) {
        lastShare = params;
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /**
     * The signed-in account. Until a caller puts its own, it holds a stand-in account of this
     * platform (userID "<name>-user", nickname "<name>用户", no icon).
     */
    public PlatformDb getDb() {
        if (db == null) {
            db = new PlatformDb();
            db.put("userID", getName() + "-user");
            db.put("nickname", getName() + "用户");
        }
        return db;
    }

    /** Signs in (no network) and reports the account in getDb() to the listener. */
    public void showUser(String account) {
        PlatformDb signedIn = getDb();
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("userID", signedIn.getUserId());
            res.put("nickname", signedIn.getUserName());
            res.put("icon", signedIn.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** The content of the last share, null before any. */
    public ShareParams getLastShareParams() {
        return lastShare;
    }

    /** The content of a share, by field name (title, titleUrl, text, imageUrl, url, ...). */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public String getTitle() {
            return (String) params.get("title");
        }

        public String getText() {
            return (String) params.get("text");
        }

        public String getUrl() {
            return (String) params.get("url");
        }
    }
}
