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

    // community
    // Posts of the chat board (版聊) with their comments, replies, likes and follows; the uploaded
    // pictures; the parenting questions and the doctors; the outfits (搭配) with their pictures,
    // goods, comments and likes. Times are in milliseconds.

    /** A picture of a post and its size in pixels. */
    public static class PostImg {
        public String img_imgs;
        public int width;
        public int height;
    }

    /** A post; pinned ones (top) lead the list. */
    public static class Post {
        public int postMessage_id;
        public int postMessage_user_id;
        public String postMessage_title;
        public String postMessage_content;
        public long postMessage_createTime;
        public boolean top;
        /** How often the post was opened. */
        public int count;
        public List<PostImg> imgs = new ArrayList<>();
        /** The users who liked it. */
        public List<Integer> likes = new ArrayList<>();
    }

    /** A comment on a post. */
    public static class Issue {
        public int issue_id;
        public int issue_postMessageId;
        public int issue_userId;
        public String issue_content;
        public long issue_createTime;
    }

    /** A reply under a comment, to the user answer_like_userId. */
    public static class Answer {
        public int answer_id;
        public int answer_issueId;
        public int answer_userId;
        public int answer_like_userId;
        public String answer_content;
        public long answer_createTime;
    }

    /** A user following a post. */
    public static class Follow {
        public int follow_id;
        public int post_message_id;
        public int follow_user_id;
    }

    /** An uploaded file, served back under upload/name. */
    public static class Upload {
        public String name;
        public String contentType;
        public byte[] data;
    }

    /** A parenting question (育儿问答) of a classify, with the users who answered it. */
    public static class Question {
        public int issueMessage_id;
        public int issueMessage_classifyID;
        public int issueMessage_userID;
        public String issueMessage_message;
        public String issueMessage_issueTime;
        public List<Integer> answerUserIds = new ArrayList<>();
    }

    public static class Doctor {
        public String doctor_name;
        public String doctor_position;
        public String doctor_education;
        public String doctor_introduce;
        public String doctor_filed_id;
        public String doctor_images;
    }

    /** A doctors' field (科室) with its doctors. */
    public static class DoctorField {
        public String field_name;
        public String field_images;
        public List<Doctor> doctors = new ArrayList<>();
    }

    public static class DoctorAnswer {
        public String real_name;
        public String doctor_answer;
    }

    /** A question put to the doctors: the asker's name and sex, and the doctors' answers. */
    public static class DoctorQuestion {
        public int questions_id;
        public String questions_context;
        public String questions_time;
        public String name;
        public String sex;
        public List<DoctorAnswer> answers = new ArrayList<>();
    }

    /** One picture of an outfit with its text. */
    public static class OutfitImg {
        public String collocation_images;
        public String collocation_title;
        public String collocation_content;
    }

    /** A goods item worn in an outfit, as the outfit shows it. */
    public static class OutfitGoods {
        public int goods_id;
        public String goods_name;
        public double goods_money;
        public String goods_imgURL;
    }

    /** An outfit (搭配) of the outfit square. */
    public static class Outfit {
        public int collocation_list_id;
        public String collocation_list_title;
        public String collocation_list_images;
        public String collocation_title;
        public long createTime;
        public List<OutfitImg> imgs = new ArrayList<>();
        public List<OutfitGoods> goods = new ArrayList<>();
        /** The users who liked it. */
        public List<Integer> gives = new ArrayList<>();
    }

    /** A comment on an outfit. */
    public static class OutfitComment {
        public int collocation_comment_id;
        public int collocation_id;
        public int collocation_comment_user;
        public String collocation_comment_content;
        public long collocation_comment_createtime;
    }

    /** A reply to an outfit comment. */
    public static class OutfitAnswer {
        public int collocation_answer_id;
        public int collocation_comment_id;
        public int collocation_answer_user_id;
        public int collocation_comment_user_id;
        public String collocation_answer_conent;
        public long collocation_answer_createtime;
    }

    public List<Post> posts = new ArrayList<>();
    public List<Issue> issues = new ArrayList<>();
    public List<Answer> answers = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<DoctorField> doctorFields = new ArrayList<>();
    public List<DoctorQuestion> doctorQuestions = new ArrayList<>();
    public List<Outfit> outfits = new ArrayList<>();
    public List<OutfitComment> outfitComments = new ArrayList<>();
    public List<OutfitAnswer> outfitAnswers = new ArrayList<>();
}
