// Stands in for the shop server's database: the data it holds, kept in memory and seeded from
// seed.json (beside this file) each time the server starts.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.FeedbackEntity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The server's data. Gson fills the fields from seed.json (one key per field); "${base}" in the
 * seed becomes the server's own address, so picture URLs point at its /img/ path. Each area's
 * handlers read and change these fields while holding the store's lock.
 */
public class Store {

    /** A registered account. */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String name;
        public String header;
        public String token;
        /** The push client id the app sent with its last login. */
        public String cid;
        /** Balance for balance payments. */
        public double money;
        /** The QQ id bound to the account (null if none) and the avatar QQ last gave. */
        public String qqId;
        public String qqHeader;
        /** The WeChat id bound to the account (null if none) and the avatar WeChat last gave. */
        public String wxId;
        public String wxHeader;
        /** Personal information: sex ("男"/"女"), birthday, clothing size. */
        public String sex;
        public String birthday;
        public String size;
        /** The payment password; null until the user sets one. */
        public String paymentPassword;
    }

    public List<User> users = new ArrayList<>();
    /** Feedback sent from the settings screen (add_feedback). */
    public List<FeedbackEntity> feedbacks = new ArrayList<>();

    static Store seeded(String baseUrl) {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8.name()).replace("${base}", baseUrl);
            return new Gson().fromJson(text, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The account the QQ id is bound to, or null. */
    public User userByQq(String qqId) {
        for (User user : users) {
            if (user.qqId != null && user.qqId.equals(qqId)) {
                return user;
            }
        }
        return null;
    }

    /** The account the WeChat id is bound to, or null. */
    public User userByWx(String wxId) {
        for (User user : users) {
            if (user.wxId != null && user.wxId.equals(wxId)) {
                return user;
            }
        }
        return null;
    }

    /** A new account with the next free id, a default name and a placeholder picture. */
    public User addUser(String phone, String password, String baseUrl) {
        User user = new User();
        for (User other : users) {
            user.id = Math.max(user.id, other.id);
        }
        user.id++;
        user.phone = phone;
        user.password = password;
        user.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.header = baseUrl + "img/header_" + user.id + ".png";
        users.add(user);
        return user;
    }

    /** A fresh session token for the user. */
    public String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }
}
