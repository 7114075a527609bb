/*
 * Drives the account screens under Robolectric against a stub server that is restarted for each
 * test. Steps click views by id, type into fields, and move between screens by opening the intent
 * the previous screen started. Background replies are awaited with Screens.idleUntil, and
 * awaitLogin waits for MyApp to hold a user id before reading that account from the server's
 * store. Each read of the store holds the store's lock. Results are checked in the views, in
 * MyApp, in the latest toast and in the stored accounts.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.activity.PasswordActivity;
import com.example.fanrun.activity.PersonSettingActivity;
import com.example.fanrun.activity.SettingActivity;
import com.example.fanrun.activity.SettingPaymentPasswordActivity;
import com.example.fanrun.activity.SigninActivity;
import com.example.fanrun.net.ResponseConfig;
import com.example.fanrun.stubserver.Images;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import smscode.SmsCode;

/**
 * The account job through the screens against the stub server: a new user signs up from the 我的
 * tab, logs out in the settings and logs in again; the quick login's code and a new avatar; then
 * the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * This phone must be unknown to a fresh server, because the quick login below goes on to the
     * password screen only for a new phone.
     */
    private static final String PHONE = "13912345678";

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server for each test keeps accounts registered or changed in one test out of the
        // others.
        server = Screens.freshServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void signUpLogOutAndLogInAgainShowOnTheMeTab() {
        ActivityController<MainActivity> main = openMeTab();
        click(main.get(), R.id.done_login_btn);
        // The sign-in screen is built from the intent the 我的 tab started, as in the app's flow.
        SigninActivity signin = Screens.open(SigninActivity.class, Screens.started(main.get()));

        // A new phone by the quick login, with the code sent to it, goes on to set its password,
        // which registers it.
        click(signin, R.id.signin_code_tab);
        type(signin, R.id.signin_phone_ed, PHONE);
        click(signin, R.id.signin_getcode_btn);
        // The code typed is the one SmsCode reports as sent to this phone after the get-code
        // click.
        type(signin, R.id.signin_code_ed, SmsCode.received(PHONE));
        click(signin, R.id.signin_btn);
        // The code check answers in the background, so the test waits until the sign-in screen has
        // started its next screen.
        Screens.idleUntil("the password screen", () -> shadowOf(signin).peekNextStartedActivity() != null);
        PasswordActivity password = Screens.open(PasswordActivity.class, Screens.started(signin));
        type(password, R.id.password_ed, "secret1");
        ((CheckBox) password.findViewById(R.id.password_agreement_check)).setChecked(true);
        click(password, R.id.password_btn);
        Store.User user = awaitLogin();
        assertEquals(PHONE, user.phone);

        // MainActivity is opened from the password screen's started intent, the way a finished
        // registration leaves it.
        main = openMeTab(Screens.started(password));
        assertEquals(View.GONE, main.get().findViewById(R.id.done_login_btn).getVisibility());
        assertEquals(user.name, text(main.get(), R.id.me_name));
        // MyApp's stored header must be the same value as the server's account, which the avatar
        // below loads from.
        assertEquals(user.header, MyApp.instance.getHeader());
        ImageView avatar = (ImageView) main.get().findViewById(R.id.me_header_img);
        // Picasso has put the picture from the account's header URL in place of the layout's.
        Screens.idleUntil("the avatar", () -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.test_ad_img);

        // Log out in the settings: the tab shows the login button again.
        click(main.get(), R.id.fragment_me_srtting);
        SettingActivity setting = Screens.open(SettingActivity.class, Screens.started(main.get()));
        click(setting, R.id.setting_logout_btn);
        // Logging out finishes the settings screen.
        assertTrue(setting.isFinishing());
        // The tab's login button is checked only after a pause and resume, as when the user comes
        // back from the settings.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.done_login_btn).getVisibility());

        // Log in again with the phone and password.
        click(main.get(), R.id.done_login_btn);
        SigninActivity again = Screens.open(SigninActivity.class, Screens.started(main.get()));
        type(again, R.id.signin_phone_ed, PHONE);
        type(again, R.id.signin_password_ed, "secret1");
        click(again, R.id.signin_btn);
        // The same id shows that the password login found the registered account and did not
        // create another.
        assertEquals(user.id, awaitLogin().id);
        main = openMeTab(Screens.started(again));
        assertEquals(user.name, text(main.get(), R.id.me_name));
    }

    @Test
    public void theQuickLoginTakesOnlyTheCodeSentToThePhone() {
        SigninActivity signin = Screens.open(SigninActivity.class);
        click(signin, R.id.signin_code_tab);
        type(signin, R.id.signin_phone_ed, "13800000001");
        click(signin, R.id.signin_getcode_btn);
        String sent = SmsCode.received("13800000001");
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        type(signin, R.id.signin_code_ed, sent.equals("000000") ? "111111" : "000000");
        click(signin, R.id.signin_btn);
        // Running the main looper lets the refusal's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResponseConfig.VERIFYCODE_ERROR_INFO, ShadowToast.getTextOfLatestToast());

        type(signin, R.id.signin_code_ed, sent);
        click(signin, R.id.signin_btn);
        // Account 1 is the one whose phone is 13800000001, so the right code logs into it.
        assertEquals(1, awaitLogin().id);
    }

    @Test
    public void aPickedAvatarIsSavedAndShownOnTheMeTab() throws IOException {
        Screens.signIn(1);
        ActivityController<MainActivity> main = openMeTab();
        click(main.get(), R.id.me_header_img);
        PersonSettingActivity setting = Screens.open(PersonSettingActivity.class, Screens.started(main.get()));
        ImageView avatar = (ImageView) setting.findViewById(R.id.person_setting_header_img);
        // Waiting for the account's own picture first means the later change check cannot be
        // passed by that first load.
        Screens.idleUntil("the account's avatar", () -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.mipmap.test_ad_img);
        Drawable old = avatar.getDrawable();

        click(setting, R.id.person_setting_header_img);
        Intent pick = Screens.started(setting);
        File file = new File(setting.getCacheDir(), "avatar.png");
        Files.write(file.toPath(), Images.png("avatar"));
        // The picker's result is faked as an OK reply whose data is a file URI to the PNG just
        // written to the cache.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The comparison is by identity: any new drawable set on the view ends the wait.
        Screens.idleUntil("the uploaded avatar", () -> avatar.getDrawable() != old);
        click(setting, R.id.person_setting_btn);
        Screens.idleUntil("the save", setting::isFinishing);
        String header;
        // The store is read under its lock because the server writes to it from its own threads.
        synchronized (server.store()) {
            header = server.store().userById(1).header;
            // The saved header must end with the name of the latest upload, which is the avatar
            // just picked.
            assertTrue(header.endsWith(server.store().uploads.get(server.store().uploads.size() - 1).name));
        }
        main.pause().resume();
        assertEquals(header, MyApp.instance.getHeader());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefused() {
        SigninActivity signin = Screens.open(SigninActivity.class);
        type(signin, R.id.signin_phone_ed, "13800000001");
        type(signin, R.id.signin_password_ed, "000000");
        click(signin, R.id.signin_btn);
        Screens.idleUntil("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(signin, R.id.signin_phone_ed, "13000000000");
        click(signin, R.id.signin_btn);
        Screens.idleUntil("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The previous toast already had this text, so without the reset the wait below would pass
        // at once.
        ShadowToast.reset();
        type(signin, R.id.signin_phone_ed, "19900000000");
        click(signin, R.id.signin_btn);
        Screens.idleUntil("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // User id 0 means no login was stored after the refusals.
        assertEquals(0, MyApp.instance.getUserId());
    }

    @Test
    public void aRegisteredPhoneCannotRegisterAgain() {
        // The password screen is opened directly for a phone that already has an account, skipping
        // the code step.
        PasswordActivity password = Screens.open(PasswordActivity.class, new Intent().putExtra("phone", "13800000001"));
        type(password, R.id.password_ed, "other1");
        ((CheckBox) password.findViewById(R.id.password_agreement_check)).setChecked(true);
        click(password, R.id.password_btn);
        Screens.idleUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MyApp.instance.getUserId());
        synchronized (server.store()) {
            // The existing account's password stays as it was after the refused registration.
            assertEquals("123456", server.store().userByPhone("13800000001").password);
        }
    }

    @Test
    public void aPaymentPasswordMustMatchItsConfirmation() {
        Screens.signIn(2);
        SettingPaymentPasswordActivity setting = Screens.open(SettingPaymentPasswordActivity.class);
        type(setting, R.id.setting_payment_password_ed, "246810");
        type(setting, R.id.en_setting_payment_password_ed, "246811");
        click(setting, R.id.setting_payment_password_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            // A mismatch is caught before anything reaches the server, so user 2 still has no
            // payment password.
            assertNull(server.store().userById(2).paymentPassword);
        }
    }

    /** MainActivity as a login leaves it (or opened directly), switched to the 我的 tab. */
    private static ActivityController<MainActivity> openMeTab(Intent intent) {
        // setup() takes the activity through create, start and resume before the tab is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main.get().findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static ActivityController<MainActivity> openMeTab() {
        return openMeTab(new Intent());
    }

    /** Waits out the screen's pause before it stores the login, then the login's account. */
    private Store.User awaitLogin() {
        Screens.idleUntil("the login", () -> {
            // Each poll moves the main looper's clock 100ms ahead, so a delayed step posted by the
            // screen gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return MyApp.instance.getUserId() != 0;
        });
        synchronized (server.store()) {
            return server.store().userById(MyApp.instance.getUserId());
        }
    }

    private static void click(android.app.Activity screen, int id) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails the test here.
        assertTrue(screen.findViewById(id).performClick());
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
