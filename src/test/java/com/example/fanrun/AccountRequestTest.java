/*
 * Calls RequestFactory's account methods against a stub server that is restarted for each test,
 * and checks the replies' state codes and messages and the accounts the server stores. Calls.call
 * runs one factory method with a callback and returns its response, so each step reads as a plain
 * call. State 200 is the success the tests expect; refusals are checked as anything else, plus
 * their message where one is asserted. Stored accounts are read under the store's lock. The tests
 * use two accounts that exist on a fresh server, ids 1 and 2, with phones 13800000001 and
 * 13800000002.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.example.fanrun.model.meal.EditPasswordPojo;
import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.model.meal.QQPhoneVerificationPojo;
import com.example.fanrun.model.meal.QQVerificationPojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.model.meal.UpdatePasswordPojo;
import com.example.fanrun.model.meal.WXVerificationPojo;
import com.example.fanrun.stubserver.Store;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account calls of RequestFactory against the stub server: register, log in, wrong password;
 * QQ/WeChat ids bound to accounts; changing the login password; the payment password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestTest {

    private static final String PHONE = "13912345678";

    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server per test, so the phone registered here is unknown again in the next test.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void registerThenLogInAndWrongPasswordIsRefused() throws Exception {
        GetUserPhonePojo before = call((f, cb) -> f.get_user_phone(PHONE, cb));
        // Before registering, the phone lookup must not succeed; after it, it must.
        assertNotEquals(200, before.getState());

        ResponseLogin registered = call((f, cb) -> f.regist(PHONE, "secret1", "cid-1", cb));
        assertEquals(200, registered.getState());
        assertEquals(PHONE, registered.getData().getPhone());
        Store.User stored;
        synchronized (server.store()) {
            stored = server.store().userByPhone(PHONE);
        }
        assertNotNull("the server holds the new account", stored);
        assertEquals(stored.id, registered.getData().getId());

        ResponseLogin again = call((f, cb) -> f.regist(PHONE, "other", "cid-1", cb));
        // A second registration of the same phone is refused, whatever password it gives.
        assertNotEquals("a phone registers once", 200, again.getState());

        ResponseLogin loggedIn = call((f, cb) -> f.login(PHONE, "secret1", "cid-1", cb));
        assertEquals(200, loggedIn.getState());
        assertEquals(stored.id, loggedIn.getData().getId());
        // A successful login must carry a token.
        assertNotNull(loggedIn.getData().getToken());

        ResponseLogin refused = call((f, cb) -> f.login(PHONE, "secret2", "cid-1", cb));
        assertNotEquals(200, refused.getState());
        assertEquals("密码错误", refused.getMessage());

        GetUserPhonePojo after = call((f, cb) -> f.get_user_phone(PHONE, cb));
        assertEquals(200, after.getState());

        // The code-login register call for a phone that already has an account returns that
        // account and does not make a new one.
        ResponseLogin byCode = call((f, cb) -> f.register(PHONE, "cid-1", cb));
        assertEquals(200, byCode.getState());
        assertEquals(stored.id, byCode.getData().getId());
    }

    @Test
    public void boundQqIdLogsInWhileUnboundIsToldToBind() throws Exception {
        QQVerificationPojo unbound = call((f, cb) -> f.qq_verification("qq-7", cb));
        // A QQ id with no account bound to it is not verified.
        assertNotEquals(200, unbound.getState());

        QQPhoneVerificationPojo free = call((f, cb) -> f.qq_phone_verification(PHONE, "1", cb));
        assertEquals(200, free.getState());

        // Binding the QQ id with a password stores it on the account for PHONE, which the next
        // check reads from the store.
        QQLoginPojo bound = call((f, cb) -> f.qq_passwrod_login(PHONE, "qq-7", null, "QQ用户", "secret1", "cid-1", cb));
        assertEquals(200, bound.getState());
        synchronized (server.store()) {
            assertEquals("qq-7", server.store().userByPhone(PHONE).qqId);
        }

        QQVerificationPojo verified = call((f, cb) -> f.qq_verification("qq-7", cb));
        assertEquals(200, verified.getState());
        assertEquals(PHONE, verified.getData().getQq_phone());

        QQLoginPojo login = call((f, cb) -> f.qqlogin(PHONE, "qq-7", null, "QQ用户", "cid-1", cb));
        // Logging in by QQ id gives the same account id that the binding returned.
        assertEquals(bound.getData().getId(), login.getData().getId());

        QQPhoneVerificationPojo taken = call((f, cb) -> f.qq_phone_verification(PHONE, "1", cb));
        assertNotEquals("one QQ id per phone", 200, taken.getState());

        // WeChat onto a seeded account: its password must match.
        QQLoginPojo wrong = call((f, cb) -> f.wx_passwrod_login("wx-9", "13800000001", "微信用户", null, "000000", "cid-1", cb));
        // A wrong password for account 1 is refused with the password error message.
        assertEquals("密码错误", wrong.getMessage());
        QQLoginPojo right = call((f, cb) -> f.wx_passwrod_login("wx-9", "13800000001", "微信用户", null, "123456", "cid-1", cb));
        // The right password binds the WeChat id to account 1, and the WeChat check then reports
        // that account's phone.
        assertEquals(1, right.getData().getId());
        WXVerificationPojo wx = call((f, cb) -> f.wx_verification("wx-9", cb));
        assertEquals("13800000001", wx.getData().getWx_phone());
    }

    @Test
    public void changedLoginPasswordReplacesTheOldOne() throws Exception {
        EditPasswordPojo edit = call((f, cb) -> f.edit_password(2, "newpass", cb));
        assertEquals(200, edit.getState());

        // After the change the old password of account 2 is refused and the new one is accepted.
        ResponseLogin old = call((f, cb) -> f.login("13800000002", "654321", "cid-1", cb));
        assertEquals("密码错误", old.getMessage());
        ResponseLogin login = call((f, cb) -> f.login("13800000002", "newpass", "cid-1", cb));
        assertEquals(200, login.getState());
    }

    @Test
    public void paymentPasswordSetThenChecked() throws Exception {
        UpdatePasswordPojo none = call((f, cb) -> f.fi_payment_password(2, null, 1, cb));
        // With 1 as the last argument the call only reports whether a payment password exists: 200
        // while there is none, 100 once one is set.
        assertEquals("no payment password yet", 200, none.getState());

        UpdatePasswordPojo set = call((f, cb) -> f.update_payment_password(2, "246810", cb));
        assertEquals(200, set.getState());

        UpdatePasswordPojo has = call((f, cb) -> f.fi_payment_password(2, null, 1, cb));
        assertEquals("has a payment password", 100, has.getState());

        // With 2 as the last argument the given password is checked: a wrong one is refused with
        // its message, and the password just set gives 200.
        UpdatePasswordPojo refused = call((f, cb) -> f.fi_payment_password(2, "111111", 2, cb));
        assertNotEquals(200, refused.getState());
        assertEquals("支付密码错误", refused.getMessage());

        UpdatePasswordPojo right = call((f, cb) -> f.fi_payment_password(2, "246810", 2, cb));
        assertEquals(200, right.getState());
    }
}
