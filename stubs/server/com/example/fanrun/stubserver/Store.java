// Stands in for the shop server's database: the data it holds, kept in memory and seeded from
// seed.json (beside this file) each time the server starts.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.ShareImgContent;
import com.example.fanrun.model.TaskListContent;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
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

    // sign-in, tasks, points, youbi

    /** One thing a user did that gave (record_state 1) or took (record_state 2) youbi and points. */
    public static class CoinRecord {
        public int user_id;
        /** "sign" (daily sign-in), "task" (the day's quiz answers) or "share" (share reward). */
        public String kind;
        public String message;
        /** The day it happened, yyyy-MM-dd. Seed records give days_ago and at (HH:mm) instead. */
        public String day;
        public int days_ago;
        public String at;
        public long time;
        public int record_state = 1;
        public int youbi;
        public int integral;
    }

    /** A user's sign-in reminder setting and the day the user last started the quiz. */
    public static class SignState {
        public int user_id;
        /** 1: remind me to sign in; 0: don't. */
        public int sign_push;
        public String quiz_day;
    }

    public List<CoinRecord> coinRecords = new ArrayList<>();
    public List<SignState> signStates = new ArrayList<>();
    /** The quiz questions of the daily task, with their answers. */
    public List<TaskListContent> questions = new ArrayList<>();
    /** The pictures shared from the sign-in and task screens. */
    public ShareImgContent shareImg;

    /** Gives the seed records their day and time, counted back from today. */
    public void dateSeedRecords(LocalDate today) {
        for (CoinRecord record : coinRecords) {
            if (record.day == null) {
                LocalDate day = today.minusDays(record.days_ago);
                record.day = day.toString();
                record.time = day.atTime(LocalTime.parse(record.at)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
        }
    }

    /** A new record of the day for the user, timed now. */
    public CoinRecord addCoinRecord(int userId, String kind, String message, LocalDate day, int youbi, int integral) {
        CoinRecord record = new CoinRecord();
        record.user_id = userId;
        record.kind = kind;
        record.message = message;
        record.day = day.toString();
        record.time = System.currentTimeMillis();
        record.youbi = youbi;
        record.integral = integral;
        coinRecords.add(record);
        return record;
    }

    /** The user's record of that kind on that day, or null. */
    public CoinRecord coinRecord(int userId, String kind, LocalDate day) {
        for (CoinRecord record : coinRecords) {
            if (record.user_id == userId && record.kind.equals(kind) && record.day.equals(day.toString())) {
                return record;
            }
        }
        return null;
    }

    /** The user's youbi balance: what the records gave less what they took. */
    public int userYoubi(int userId) {
        int youbi = 0;
        for (CoinRecord record : coinRecords) {
            if (record.user_id == userId) {
                youbi += record.record_state == 2 ? -record.youbi : record.youbi;
            }
        }
        return youbi;
    }

    /** The user's points balance: what the records gave less what they took. */
    public int userIntegral(int userId) {
        int integral = 0;
        for (CoinRecord record : coinRecords) {
            if (record.user_id == userId) {
                integral += record.record_state == 2 ? -record.integral : record.integral;
            }
        }
        return integral;
    }

    /** The user's sign-in state, made on first use. */
    public SignState signState(int userId) {
        for (SignState state : signStates) {
            if (state.user_id == userId) {
                return state;
            }
        }
        SignState state = new SignState();
        state.user_id = userId;
        signStates.add(state);
        return state;
    }
}
