// Stands in for the shop server's account calls: registering with a phone and password, logging
// in with a password or by phone (code login), and looking a phone up.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.ResponseLogin;

/** The paths regist, login, register and get_user_phone of net.api.Apis. */
class AccountHandlers {

    static final int OK = 200;
    static final int FAILED = 400;

    static void addTo(StubServer server) {
        Store store = server.store();
        server.route("regist", request -> regist(server, request));
        server.route("login", request -> login(store, request));
        server.route("register", request -> codeLogin(store, request));
        server.route("get_user_phone", request -> userPhone(store, request));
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
