// Stands in for the shop server's account calls: registering with a phone and password, logging
// in with a password or by phone (code login), looking a phone up, and signing in with a QQ or
// WeChat id bound to an account.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.QQVerificationContent;
import com.example.fanrun.model.WXVerificationContent;
import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.model.meal.QQPhoneVerificationPojo;
import com.example.fanrun.model.meal.QQVerificationPojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.model.meal.WXVerificationPojo;

/**
 * The paths regist, login, register, get_user_phone and the QQ/WeChat sign-in paths of
 * net.api.Apis; the account's settings are in {@link SettingHandlers}.
 */
class AccountHandlers {

    static final int OK = 200;
    static final int FAILED = 400;

    static void addTo(StubServer server) {
        Store store = server.store();
        server.route("regist", request -> regist(server, request));
        server.route("login", request -> login(store, request));
        server.route("register", request -> codeLogin(store, request));
        server.route("get_user_phone", request -> userPhone(store, request));
        server.route("qq_verification", request -> qqVerification(store, request));
        server.route("wx_verification", request -> wxVerification(store, request));
        server.route("qq_phone_verification", request -> phoneVerification(store, request));
        server.route("qqlogin", request -> boundLogin(store, request, true));
        server.route("wxlogin", request -> boundLogin(store, request, false));
        server.route("qq_passwrod_login", request -> bindLogin(server, request, true));
        server.route("wx_passwrod_login", request -> bindLogin(server, request, false));
        SettingHandlers.addTo(server);
    }

    /** A new account for a new phone; a phone that already has one is refused. */
    private static ResponseLogin regist(StubServer server, Request request) {
        String phone = request.field("phone");
        String password = request.field("password");
        if (isEmpty(phone) || isEmpty(password)) {
            return loginAnswer(FAILED, "手机号和密码不能为空", null);
        }
        Store store = server.store();
        if (store.userByPhone(phone) != null) {
            return loginAnswer(FAILED, "该手机号已注册", null);
        }
        Store.User user = store.addUser(phone, password, server.baseUrl());
        return signIn(store, user, request.field("cid"), "注册成功");
    }

    /** username is the phone; the password must match the registered one. */
    private static ResponseLogin login(Store store, Request request) {
        Store.User user = store.userByPhone(request.field("username"));
        if (user == null) {
            return loginAnswer(FAILED, "该手机号未注册", null);
        }
        if (!user.password.equals(request.field("password"))) {
            return loginAnswer(FAILED, "密码错误", null);
        }
        return signIn(store, user, request.field("cid"), "登录成功");
    }

    /** Code login: the phone's account (the phone was checked by SMS code on the app's side). */
    private static ResponseLogin codeLogin(Store store, Request request) {
        Store.User user = store.userByPhone(request.field("phone"));
        if (user == null) {
            return loginAnswer(FAILED, "该手机号未注册", null);
        }
        return signIn(store, user, request.field("cid"), "登录成功");
    }

    /** 200 when the phone has an account, another state when it is new. */
    private static GetUserPhonePojo userPhone(Store store, Request request) {
        GetUserPhonePojo answer = new GetUserPhonePojo();
        if (store.userByPhone(request.field("phone")) != null) {
            answer.setState(OK);
            answer.setMessage("该手机号已注册");
        } else {
            answer.setState(FAILED);
            answer.setMessage("该手机号未注册");
        }
        return answer;
    }

    /** 200 with the bound account's phone when the QQ id is bound; otherwise the app asks to bind. */
    private static QQVerificationPojo qqVerification(Store store, Request request) {
        String qqId = request.field("qq_qqid");
        Store.User user = store.userByQq(qqId);
        QQVerificationPojo answer = new QQVerificationPojo();
        if (user == null) {
            answer.setState(FAILED);
            answer.setMessage("该QQ未绑定手机号");
            return answer;
        }
        QQVerificationContent data = new QQVerificationContent();
        data.setQq_id(user.id);
        data.setQq_qqid(qqId);
        data.setQq_phone(user.phone);
        answer.setState(OK);
        answer.setMessage("该QQ已绑定手机号");
        answer.setData(data);
        return answer;
    }

    /** As qq_verification, for a WeChat id. */
    private static WXVerificationPojo wxVerification(Store store, Request request) {
        String wxId = request.field("wx_wxid");
        Store.User user = store.userByWx(wxId);
        WXVerificationPojo answer = new WXVerificationPojo();
        if (user == null) {
            answer.setState(FAILED);
            answer.setMessage("该微信未绑定手机号");
            return answer;
        }
        WXVerificationContent data = new WXVerificationContent();
        data.setId(user.id);
        data.setWx_wxid(wxId);
        data.setWx_phone(user.phone);
        answer.setState(OK);
        answer.setMessage("该微信已绑定手机号");
        answer.setData(data);
        return answer;
    }

    /**
     * Whether the phone can take a QQ (type "1") or WeChat (type "2") id: a new phone or an
     * account with none of that kind bound yet.
     */
    private static QQPhoneVerificationPojo phoneVerification(Store store, Request request) {
        String phone = request.field("phone");
        boolean qq = !"2".equals(request.field("type"));
        QQPhoneVerificationPojo answer = new QQPhoneVerificationPojo();
        Store.User user = store.userByPhone(phone);
        if (isEmpty(phone)) {
            answer.setState(FAILED);
            answer.setMessage("手机号不能为空");
        } else if (user != null && boundId(user, qq) != null) {
            answer.setState(FAILED);
            answer.setMessage(qq ? "该手机号已绑定其他QQ" : "该手机号已绑定其他微信");
        } else {
            answer.setState(OK);
            answer.setMessage("该手机号可以绑定");
        }
        return answer;
    }

    /** qqlogin / wxlogin: the account the id is bound to, when the phone is that account's. */
    private static QQLoginPojo boundLogin(Store store, Request request, boolean qq) {
        String id = request.field(qq ? "qq_qqid" : "wx_wxid");
        String phone = request.field(qq ? "qq_phone" : "wx_wxphone");
        Store.User user = qq ? store.userByQq(id) : store.userByWx(id);
        if (user == null || !user.phone.equals(phone)) {
            return boundAnswer(FAILED, qq ? "该QQ未绑定手机号" : "该微信未绑定手机号", null);
        }
        bind(user, qq, id, request.field(qq ? "qq_header" : "wx_header"));
        return signIn(store, user, qq, request.field("cid"));
    }

    /**
     * qq_passwrod_login / wx_passwrod_login: binds the id to the phone's account (its password
     * must match), or to a new account made with the phone, the password and the service's name
     * and avatar.
     */
    private static QQLoginPojo bindLogin(StubServer server, Request request, boolean qq) {
        Store store = server.store();
        String id = request.field(qq ? "qq_qqid" : "wx_wxid");
        String phone = request.field(qq ? "qq_phone" : "wx_wxphone");
        String name = request.field(qq ? "qq_name" : "wx_wxname");
        String header = request.field(qq ? "qq_header" : "wx_header");
        String password = request.field("password");
        if (isEmpty(id) || isEmpty(phone) || isEmpty(password)) {
            return boundAnswer(FAILED, "手机号和密码不能为空", null);
        }
        Store.User bound = qq ? store.userByQq(id) : store.userByWx(id);
        if (bound != null && !bound.phone.equals(phone)) {
            return boundAnswer(FAILED, qq ? "该QQ已绑定其他手机号" : "该微信已绑定其他手机号", null);
        }
        Store.User user = store.userByPhone(phone);
        if (user != null) {
            if (boundId(user, qq) != null && !boundId(user, qq).equals(id)) {
                return boundAnswer(FAILED, qq ? "该手机号已绑定其他QQ" : "该手机号已绑定其他微信", null);
            }
            if (!user.password.equals(password)) {
                return boundAnswer(FAILED, "密码错误", null);
            }
        } else {
            user = store.addUser(phone, password, server.baseUrl());
            if (!isEmpty(name)) {
                user.name = name;
            }
            if (!isEmpty(header)) {
                user.header = header;
            }
        }
        bind(user, qq, id, header);
        return signIn(store, user, qq, request.field("cid"));
    }

    private static String boundId(Store.User user, boolean qq) {
        return qq ? user.qqId : user.wxId;
    }

    private static void bind(Store.User user, boolean qq, String id, String header) {
        if (qq) {
            user.qqId = id;
            user.qqHeader = header;
        } else {
            user.wxId = id;
            user.wxHeader = header;
        }
    }

    private static QQLoginPojo signIn(Store store, Store.User user, boolean qq, String cid) {
        store.newToken(user);
        user.cid = cid;
        QQLoginPojo.DataBean data = new QQLoginPojo.DataBean();
        data.setId(user.id);
        data.setPhone(user.phone);
        data.setName(user.name);
        data.setHeader(user.header);
        data.setToken(user.token);
        data.setQq_header(qq ? user.qqHeader : user.wxHeader);
        return boundAnswer(OK, "登录成功", data);
    }

    private static QQLoginPojo boundAnswer(int state, String message, QQLoginPojo.DataBean data) {
        QQLoginPojo answer = new QQLoginPojo();
        answer.setState(state);
        answer.setMessage(message);
        answer.setData(data);
        return answer;
    }

    private static ResponseLogin signIn(Store store, Store.User user, String cid, String message) {
        store.newToken(user);
        user.cid = cid;
        ResponseLogin.DataBean data = new ResponseLogin.DataBean();
        data.setId(user.id);
        data.setPhone(user.phone);
        data.setName(user.name);
        data.setHeader(user.header);
        data.setToken(user.token);
        return loginAnswer(OK, message, data);
    }

    private static ResponseLogin loginAnswer(int state, String message, ResponseLogin.DataBean data) {
        ResponseLogin answer = new ResponseLogin();
        answer.setState(state);
        answer.setMessage(message);
        answer.setData(data);
        return answer;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
