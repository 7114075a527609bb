// Stands in for the shop server's database: the data it holds, kept in memory and seeded from
// seed.json (beside this file) each time the server starts.
package com.example.fanrun.stubserver;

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
    }

    public List<User> users = new ArrayList<>();

    // vaccination, invoices, messages
    /** Each user's vaccination record (inoculation_user_id), at most one per user. */
    public List<com.example.fanrun.model.InoculationStateData> inoculations = new ArrayList<>();
    /** Invoice lines; the lines of one invoice share its invoice_num. */
    public List<com.example.fanrun.model.InvoiceServiceListItem> invoices = new ArrayList<>();
    /** The message centre's messages by user id. */
    public java.util.Map<Integer, List<com.example.fanrun.model.GetMessageContent>> messages = new java.util.HashMap<>();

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
