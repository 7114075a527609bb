// Stands in for the shop server's database: the data it holds, kept in memory and seeded from
// seed.json (beside this file) each time the server starts.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.FeedbackEntity;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    // ---- The shop's catalogue (CatalogHandlers, HomeHandlers, SearchHandlers, GoodsHandlers) ----
    // Field names follow the app's model classes, so Gson copies them into the answers as they are.

    /** A first-level category (the category browser's titles, the home grid's categories). */
    public static class Title {
        public int title_id;
        public String classify_title_name;
        public int title_type;
        public String img_url;
    }

    /** A second-level category; the five with a classify_recomm_id are the home "pinlei" tiles. */
    public static class Sl {
        public int sl_id;
        public int title_id;
        public String sl_name;
        public String sl_message;
        public String sl_img;
        public int classify_recomm_id;
        public String classify_recomm_title;
        public String classify_recomm_images;
        public String classify_top_images;
    }

    /** A third-level category. */
    public static class Sl3 {
        public int classify_3_id;
        public int sl_id;
        public String classify_3_name;
        public String classify_3_img;
    }

    public static class Brand {
        public int b_id;
        public String brand_name;
        public String brand_type;
        public String brand_img;
        public String brand_logo;
        public String brand_title_img;
        public String brand_message;
        /** The brand page's pictures: the first is its banner. */
        public List<String> images = new ArrayList<>();
    }

    /** One colour of a goods with its sizes and price (ClassificationInfoModels' fields). */
    public static class Colour {
        public int color_id;
        public int color_goods_id;
        public String color_name;
        public String color_img;
        /** The sizes; null for goods sold without one. */
        public List<String> list;
        public String goods_moneys;
    }

    public static class Goods {
        public int goods_id;
        public String goods_name;
        public int goods_brand_id;
        public int goods_sl_id;
        public int goods_sl_3_id;
        /** The age group the category page filters by, e.g. "0-1岁". */
        public String goods_age;
        public double goods_money;
        public String goods_show_money;
        public double goods_discount;
        /** The group-buying price; goods with one are the home page's group-buying goods. */
        public double goods_discount_money;
        public int goods_number;
        public int goods_Sales;
        public int goods_popularity;
        public String goods_imgURL;
        public String goods_params1;
        public String goods_params2;
        public String goods_service;
        public String goods_cromotion;
        public List<Colour> colorSizes = new ArrayList<>();
    }

    public static class Coupon {
        public int c_id;
        public int coupon_type;
        public int coupon_brand_id;
        public int coupon_state;
        public double coupon_discount;
        /** As the app reads them: coupon_state 1 takes coupon_min_money off from coupon_max_money up; 2 is a discount. */
        public double coupon_min_money;
        public double coupon_max_money;
        public long start_time;
        public long end_time;
        public int coupon_count;
        public String coupon_images;
        /** Part of the new-user gift bag. */
        public boolean gift;
    }

    /** A coupon a user received. */
    public static class CouponRecord {
        public int c_id;
        public int user_id;
        public boolean used;
    }

    /** A line of a user's cart. */
    public static class CartLine {
        public int sc_id;
        public int userId;
        public int goods_id;
        public int sc_count;
        public String good_size;
        public String color;
        /** The unit price the app sent. */
        public double sc_money;
    }

    /** A collected goods or a browsed one (time in ms). */
    public static class UserGoods {
        public int userId;
        public int goods_id;
        public long time;
    }

    /** A goods review (GoodsInfoEvaluates' fields; tags name the rating kinds it praises). */
    public static class Evaluate {
        public int evaluate_id;
        public int evaluate_goods_id;
        public int evaluate_user_id;
        public long evaluate_create_time;
        public float evaluate_star;
        public String evaluate_message;
        public String name;
        public List<String> images = new ArrayList<>();
        public String order_color;
        public String order_size;
        public List<String> tags = new ArrayList<>();
        /** The order reviewed (0 for the seeded reviews). */
        public int evaluate_order_id;
    }

    public List<Title> titles = new ArrayList<>();
    public List<Sl> sls = new ArrayList<>();
    public List<Sl3> sl3s = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<CouponRecord> couponRecords = new ArrayList<>();
    public List<CartLine> carts = new ArrayList<>();
    public List<UserGoods> collections = new ArrayList<>();
    public List<UserGoods> browses = new ArrayList<>();
    public List<Evaluate> evaluates = new ArrayList<>();
    /** Home carousel: {img_url} with either goods_id (a goods) or brand_images_url and url_name (a page). */
    public List<Map<String, Object>> banners = new ArrayList<>();
    /** Home hot-event pictures. */
    public List<String> hotEvents = new ArrayList<>();
    /** The home category grid: {classifyId (a title id), name, url}; the 8th entry is the coupon centre. */
    public List<Map<String, Object>> homeClassifications = new ArrayList<>();
    /** Category page banners: {classify_img_id, classify_id (a title id), images_address}. */
    public List<Map<String, Object>> classifyBanners = new ArrayList<>();
    /** The home flash-sale block (HomeSeckillContent's fields). */
    public Map<String, Object> seckill = new LinkedHashMap<>();
    /** The filter's price sections, e.g. "0-50". */
    public List<String> priceSections = new ArrayList<>();
    /** The filter's age groups. */
    public List<String> ages = new ArrayList<>();
    /** Second-level category ids offered as hot searches. */
    public List<Integer> hotSearches = new ArrayList<>();
    /** Users who have received the new-user gift bag. */
    public List<Integer> giftUsers = new ArrayList<>();

    public Goods goodsById(int id) {
        for (Goods g : goods) {
            if (g.goods_id == id) {
                return g;
            }
        }
        return null;
    }

    public Brand brandById(int id) {
        for (Brand b : brands) {
            if (b.b_id == id) {
                return b;
            }
        }
        return null;
    }

    public Sl slById(int id) {
        for (Sl sl : sls) {
            if (sl.sl_id == id) {
                return sl;
            }
        }
        return null;
    }

    public Coupon couponById(int id) {
        for (Coupon c : coupons) {
            if (c.c_id == id) {
                return c;
            }
        }
        return null;
    }

    public boolean hasCoupon(int userId, int couponId) {
        for (CouponRecord r : couponRecords) {
            if (r.user_id == userId && r.c_id == couponId) {
                return true;
            }
        }
        return false;
    }

    public List<CartLine> cartOf(int userId) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : carts) {
            if (line.userId == userId) {
                lines.add(line);
            }
        }
        return lines;
    }

    // sign-in, tasks, points, youbi

    /** One thing a user did that gave (record_state 1) or took (record_state 2) youbi and points. */
    public static class CoinRecord {
        public int user_id;
        /** "sign" (daily sign-in), "task" (the day's quiz answers), "share" (share reward) or "order" (an order). */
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
        /** For a paid order: its goods and what was paid for them. */
        public int goods_id;
        public double money;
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
    public List<TaskListContent> quizQuestions = new ArrayList<>();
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

    // addresses, orders, payments, coupons in use

    /** A delivery address; default_type 1 marks the user's one default address. */
    public static class Address {
        public int id;
        public int userId;
        public String consignee;
        public String phone;
        public String city;
        public String addr;
        public String addr_detail;
        public int default_type;
    }

    /**
     * One order: one goods line of a checkout (field names as the app's order models read them).
     * The orders of one checkout share order_no, the number the app pays; each has its own
     * order_number. order_state: 1 unpaid, 2 paid (to ship), 3 shipped, 4 received (to review),
     * 5 reviewed, 6 cancelled before payment.
     */
    public static class Order {
        public int order_id;
        public String order_number;
        public String order_no;
        public int order_user_id;
        public int order_goods_id;
        /** The cart line it was made from; 0 for a buy-now order. */
        public int order_sc_id;
        public String order_size;
        public String order_colo;
        /** The unit price, and the count. */
        public double order_money;
        public int order_amount;
        /** The coupon used (a coupon id, 0 for none) and what it took off this order. */
        public int order_discount;
        public double order_coupon_money;
        /** What a full-cut took off this order. */
        public double order_fullcut_money;
        /** The goods less coupon and full-cut: this order's share of the checkout's payment. */
        public double order_payment_money;
        public int order_delivery_address;
        /** The address as it was when ordering. */
        public String consignee;
        public String phone;
        public String addr;
        public String addr_detail;
        public int order_state = 1;
        public long order_time;
        /** When it was paid (0 while unpaid), and how: "余额支付". */
        public long order_pay_time;
        public String payment_mode;
        public String order_alipay_number;
        public String order_message;
        /** 1 an ordinary order, 2 one with a coupon, 4 a group order (GroupHandlers). */
        public int order_type = 1;
        /** The invoice asked for with it (null for none) and its number. */
        public String order_invoice_num;
        public com.example.fanrun.model.InvoiceEntity invoice;
        /**
         * Group-buying fields: the group a group order's payment opened or joined (null until
         * then); empty for the orders of the shop's own checkout.
         */
        public String group_number;
        public String order_group_id;
    }

    /** A checkout's totals: what the user pays for its orders (goods less coupons, full-cuts and youbi, plus freight). */
    public static class Checkout {
        public String order_no;
        public int user_id;
        public double goods_money;
        public double coupon_money;
        public double fullcut_money;
        public int currency;
        public double freight;
        public double payment_money;
        public boolean paid;
    }

    /** A full-cut rule of the 满减 goods: a sum of them above min takes cut off. */
    public static class FullcutRule {
        public double min;
        public double cut;
    }

    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Checkout> checkouts = new ArrayList<>();
    /** The goods in the full-cut (满减) area, and its rules. */
    public List<Integer> fullcutGoods = new ArrayList<>();
    public List<FullcutRule> fullcutRules = new ArrayList<>();
    /** The freight of every checkout. */
    public double freight;

    // order lists, reviews, after-sales, complaints

    /** An after-sales request on one order; refund_speed_progress 1 in progress, 2 done, 3 failed. */
    public static class Refund {
        public int refund_id;
        public int refund_user_id;
        public int order_id;
        public String refund_order_no;
        public long refund_time;
        /** 1 return, 2 exchange. */
        public int refund_service_type;
        public int refund_speed_progress = 1;
        /** Cancelled by the user while in progress. */
        public boolean cancelled;
        public String refund_problem_description;
        public String refund_return_mode;
        public String refund_contacts;
        public String refund_contacts_number;
        public String refund_recipient_address;
        public String refund_address;
        /** The shop's note on the request. */
        public String refund_message;
        public List<String> images = new ArrayList<>();
    }

    /** A reason the complaint screen offers. */
    public static class ComplaintCause {
        public int complaint_cause_id;
        public String complaint_cause_content;
    }

    /** A complaint (1) or report (2) about an order. */
    public static class Complaint {
        public int complaint_id;
        public int complaint_user_id;
        public int complaint_order_id;
        public int complaint_type;
        public int complaint_cause_id;
        public String complaint_content;
        public String complaint_contacts;
        public long complaint_time;
        public List<String> images = new ArrayList<>();
    }

    public List<Refund> refunds = new ArrayList<>();
    public List<ComplaintCause> complaintCauses = new ArrayList<>();
    public List<Complaint> complaints = new ArrayList<>();
    /** Where goods for after-sales are sent back to. */
    public String companyAddress;
    // group buying

    /**
     * A group (团) of a group-buying goods (one with a goods_discount_money, its group price). The
     * opener's payment opens it and each joiner's payment adds a member, until groupSize members
     * fill it or its end time passes. group_type: 1 waiting, 2 succeeded, 3 failed.
     */
    public static class Group {
        public int group_id;
        public String group_number;
        public int group_goods_id;
        /** The members' user ids in the order they paid; the first opened it. */
        public List<Integer> members = new ArrayList<>();
        public long group_createTime;
        public long group_endTime;
        /** When it filled up; 0 until then. */
        public long successTime;
        public int group_type = 1;
    }

    public List<Group> groups = new ArrayList<>();
    /** The members that fill a group, and the hours a group stays open from its opening. */
    public int groupSize;
    public int groupHours;
    /** The pictures of the group-buying page's banner. */
    public List<String> groupBanners = new ArrayList<>();
}
