/*
 * Keeps the one running MyApp in a static field set in onCreate, so screens reach it as
 * MyApp.instance. Each getter reads a key from the "fanrun" preferences file, and each setter
 * writes one key with apply. apply saves in the background and returns at once, but later reads in
 * the same process already see the new value. A key that was never written gives a fixed default:
 * 0 for ints, null for strings, false for login.
 */
package com.example.fanrun;

import android.app.Application;
import android.content.SharedPreferences;

import com.example.fanrun.push.DemoIntentService;
import com.example.fanrun.qiyu.DemoCache;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

/**
 * The application. Holds the signed-in user and the app's settings in SharedPreferences so that a
 * login and the first-run version survive a restart, and sets up what the screens need before any
 * of them opens.
 */
public class MyApp extends Application {

    /**
     * Null until onCreate runs; the getters below are used through it.
     */
    public static MyApp instance;

    private SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Private mode keeps the file to this app; it is opened first, since every getter and
        // setter reads prefs.
        prefs = getSharedPreferences("fanrun", MODE_PRIVATE);
        // The default loader setup must be in place before any ImageLoader call, so it is done
        // here before a screen opens.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // the customer-service chat and the push service (stand-ins, see README)
        DemoCache.context = getApplicationContext();
        // The same options object is kept in DemoCache and passed to Unicorn.init.
        DemoCache.ysfOptions = new YSFOptions();
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", DemoCache.ysfOptions);
        PushManager.getInstance().initialize(this);
        // Push events are delivered to DemoIntentService.
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }

    public int getUserId() {
        // 0 stands for no stored user; AfterSalesApplicationActivity sends this id with its
        // request.
        return prefs.getInt("user_id", 0);
    }

    public void setUserId(int userId) {
        prefs.edit().putInt("user_id", userId).apply();
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
        prefs.edit().putString("token", token).apply();
    }

    public String getName() {
        return prefs.getString("name", null);
    }

    public void setName(String name) {
        prefs.edit().putString("name", name).apply();
    }

    public String getHeader() {
        return prefs.getString("header", null);
    }

    public void setHeader(String header) {
        prefs.edit().putString("header", header).apply();
    }

    public String getPhone() {
        return prefs.getString("phone", null);
    }

    public void setPhone(String phone) {
        prefs.edit().putString("phone", phone).apply();
    }

    public boolean isLogin() {
        // False until setLogin(true) is called, including on a fresh install.
        return prefs.getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).apply();
    }

    public String getClientid() {
        return prefs.getString("clientid", null);
    }

    public void setClientid(String clientid) {
        prefs.edit().putString("clientid", clientid).apply();
    }

    public int getVersion() {
        return prefs.getInt("version", 0);
    }

    public void setVersion(int version) {
        prefs.edit().putInt("version", version).apply();
    }

    public String getMoney() {
        return prefs.getString("money", null);
    }

    public void setMoney(String money) {
        prefs.edit().putString("money", money).apply();
    }

    public int getTest() {
        return prefs.getInt("test", 0);
    }

    public void setTest(int test) {
        prefs.edit().putInt("test", test).apply();
    }
}
