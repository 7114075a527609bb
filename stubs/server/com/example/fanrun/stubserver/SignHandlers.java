// Stands in for the shop server's daily sign-in, quiz task, share reward and the youbi and points
// records they leave.
package com.example.fanrun.stubserver;

import com.example.fanrun.model.EdPersonPojo;
import com.example.fanrun.model.GetMySignContent;
import com.example.fanrun.model.MyIntegralData;
import com.example.fanrun.model.MyYoubiData;
import com.example.fanrun.model.meal.GetMySignPojo;
import com.example.fanrun.model.meal.MyIntegralPojo;
import com.example.fanrun.model.meal.MySignMovePojo;
import com.example.fanrun.model.meal.MySignPojo;
import com.example.fanrun.model.meal.MyYoubiPojo;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.model.meal.ShareImgPojo;
import com.example.fanrun.model.meal.SharingCourtesyPojo;
import com.example.fanrun.model.meal.TaskListPojo;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The paths get_my_sign, my_sign, my_sign_move, my_sign_message, share_img, sharingCourtesy,
 * do_task_list, addtask_youbi, my_integral and my_youbi of net.api.Apis. The rules, as the rules
 * pages tell them:
 * <ul>
 * <li>one sign-in a day; day n of an unbroken run of days gives 2^(n-1) youbi, doubling up to
 * 16 from the fifth day on, and as many points; a missed day starts the run again at 1;</li>
 * <li>the quiz can be started once a day; each correct answer gives 1 youbi and 1 point, at most
 * as many as the quiz has questions;</li>
 * <li>a share after the day's sign-in gives 5 youbi, once a day;</li>
 * <li>a paid order gives a point per whole yuan paid for each of its goods (OrderHandlers).</li>
 * </ul>
 */
class SignHandlers {

    static final int OK = 200;
    static final int FAILED = 400;
    static final int SHARE_YOUBI = 5;
    static final int PAGE_SIZE = 20;

    static void addTo(StubServer server) {
        Store store = server.store();
        store.dateSeedRecords(LocalDate.now());
        server.route("get_my_sign", request -> mySign(store, request.intField("userId")));
        server.route("my_sign", request -> sign(store, request.intField("sign_user_id")));
        server.route("my_sign_move", request -> latestSignIns(store));
        server.route("my_sign_message", request -> reminder(store, request));
        server.route("share_img", request -> shareImg(store));
        server.route("sharingCourtesy", request -> shareReward(store, request.intField("user_id")));
        server.route("do_task_list", request -> questions(store));
        server.route("addtask_youbi", request -> taskYoubi(store, request.intField("quessing_user_id"), request.intField("quessing_id")));
        server.route("my_integral", request -> integralRecords(server, request));
        server.route("my_youbi", request -> youbiRecords(store, request));
    }

    /** The youbi a sign-in gives on day n of a run. */
    static int signReward(int day) {
        return 1 << (Math.min(day, 5) - 1);
    }

    /** The days in a row the user signed in, ending today, or yesterday if not signed today. */
    private static int streak(Store store, int userId, LocalDate today) {
        LocalDate day = store.coinRecord(userId, "sign", today) != null ? today : today.minusDays(1);
        int count = 0;
        while (store.coinRecord(userId, "sign", day) != null) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    /** The run, whether today is signed, the next reward, the reminder and whether the quiz is used. */
    private static GetMySignPojo mySign(Store store, int userId) {
        GetMySignPojo answer = new GetMySignPojo();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
            return answer;
        }
        LocalDate today = LocalDate.now();
        Store.CoinRecord signedToday = store.coinRecord(userId, "sign", today);
        Store.SignState state = store.signState(userId);
        GetMySignContent data = new GetMySignContent();
        data.setSign_user_id(userId);
        data.setSign_count(streak(store, userId, today));
        data.setSign_currency(signedToday == null ? 0 : signedToday.youbi);
        data.setNew_sign_currency(signReward(data.getSign_count() + 1));
        data.setWhether_sign(signedToday != null);
        data.setSign_push(state.sign_push);
        data.setWhetger_guessing(today.toString().equals(state.quiz_day));
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(data);
        return answer;
    }

    /** Signs today in with the reward the run gives; a second sign-in the same day is refused. */
    private static MySignPojo sign(Store store, int userId) {
        MySignPojo answer = new MySignPojo();
        LocalDate today = LocalDate.now();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
        } else if (store.coinRecord(userId, "sign", today) != null) {
            answer.setState(FAILED);
            answer.setMessage("今天已经签到过了");
        } else {
            int reward = signReward(streak(store, userId, today) + 1);
            store.addCoinRecord(userId, "sign", "每日签到", today, reward, reward);
            answer.setState(OK);
            answer.setMessage("签到成功，优币+" + reward);
        }
        return answer;
    }

    /** The five latest sign-ins of all users, newest first, with who signed and what it gave. */
    private static MySignMovePojo latestSignIns(Store store) {
        List<Store.CoinRecord> signIns = new ArrayList<>();
        for (Store.CoinRecord record : store.coinRecords) {
            if (record.kind.equals("sign") && store.userById(record.user_id) != null) {
                signIns.add(record);
            }
        }
        signIns.sort(Comparator.comparingLong((Store.CoinRecord record) -> record.time).reversed());
        List<MySignMovePojo.DataBean> data = new ArrayList<>();
        for (Store.CoinRecord record : signIns.subList(0, Math.min(5, signIns.size()))) {
            Store.User user = store.userById(record.user_id);
            MySignMovePojo.DataBean bean = new MySignMovePojo.DataBean();
            bean.setHeader(user.header);
            bean.setName(user.name);
            bean.setSign_currency(record.youbi);
            data.add(bean);
        }
        MySignMovePojo answer = new MySignMovePojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(data);
        return answer;
    }

    /** Keeps the user's sign-in reminder on ("1") or off ("0"). */
    private static EdPersonPojo reminder(Store store, Request request) {
        EdPersonPojo answer = new EdPersonPojo();
        int userId = request.intField("id");
        String push = request.field("sign_push");
        if (store.userById(userId) == null || !("1".equals(push) || "0".equals(push))) {
            answer.setState(FAILED);
            answer.setMessage("设置失败");
            return answer;
        }
        store.signState(userId).sign_push = Integer.parseInt(push);
        answer.setState(OK);
        answer.setMessage("设置成功");
        return answer;
    }

    private static ShareImgPojo shareImg(Store store) {
        ShareImgPojo answer = new ShareImgPojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(store.shareImg);
        return answer;
    }

    /** The share reward: once a day, after the day's sign-in. */
    private static SharingCourtesyPojo shareReward(Store store, int userId) {
        SharingCourtesyPojo answer = new SharingCourtesyPojo();
        LocalDate today = LocalDate.now();
        if (store.userById(userId) == null) {
            answer.setState(FAILED);
            answer.setMessage("请先登录");
        } else if (store.coinRecord(userId, "sign", today) == null) {
            answer.setState(FAILED);
            answer.setMessage("签到后分享才能领取优币");
        } else if (store.coinRecord(userId, "share", today) != null) {
            answer.setState(FAILED);
            answer.setMessage("今天的分享奖励已领取");
        } else {
            store.addCoinRecord(userId, "share", "分享有礼", today, SHARE_YOUBI, 0);
            answer.setState(OK);
            answer.setMessage("优币+" + SHARE_YOUBI);
        }
        return answer;
    }

    private static TaskListPojo questions(Store store) {
        TaskListPojo answer = new TaskListPojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(store.quizQuestions);
        return answer;
    }

    /**
     * quessing_id 0 starts the day's quiz (once a day); 1 is a correct answer in it, worth 1 youbi
     * and 1 point, rewarded at most once per question. The day's answers add up in one record.
     */
    private static RefundOrderInfoPojo taskYoubi(Store store, int userId, int quessingId) {
        RefundOrderInfoPojo answer = new RefundOrderInfoPojo();
        answer.setState(FAILED);
        LocalDate today = LocalDate.now();
        if (store.userById(userId) == null) {
            answer.setMessage("请先登录");
            return answer;
        }
        Store.SignState state = store.signState(userId);
        boolean started = today.toString().equals(state.quiz_day);
        if (quessingId == 0) {
            if (started) {
                answer.setMessage("答题次数已用完");
            } else {
                state.quiz_day = today.toString();
                answer.setState(OK);
                answer.setMessage("开始答题");
            }
        } else if (quessingId == 1) {
            Store.CoinRecord record = store.coinRecord(userId, "task", today);
            if (!started) {
                answer.setMessage("今天还没有开始答题");
            } else if (record != null && record.youbi >= store.quizQuestions.size()) {
                answer.setMessage("本次答题的优币已领取");
            } else {
                if (record == null) {
                    record = store.addCoinRecord(userId, "task", "答题任务", today, 0, 0);
                }
                record.youbi++;
                record.integral++;
                answer.setState(OK);
                answer.setMessage("优币+1");
            }
        } else {
            answer.setMessage("没有这个任务");
        }
        return answer;
    }

    /** The user's records that gave (integral_type 1) or took (2) points, newest first. */
    private static MyIntegralPojo integralRecords(StubServer server, Request request) {
        Store store = server.store();
        int userId = request.intField("user_id");
        int type = request.intField("integral_type");
        List<Store.CoinRecord> records = new ArrayList<>();
        for (Store.CoinRecord record : newestFirst(store, userId)) {
            if (record.integral > 0 && record.record_state == type) {
                records.add(record);
            }
        }
        List<MyIntegralData> data = new ArrayList<>();
        for (Store.CoinRecord record : page(records, request.intField("page"))) {
            MyIntegralData item = new MyIntegralData();
            item.setIntegral_type(type);
            item.setIntegral_count(record.integral);
            item.setIntegral_create_time(record.time);
            Store.Goods goods = store.goodsById(record.goods_id);
            if (goods != null) {
                // A paid order: the goods and what was paid for them.
                item.setIntegral_route_id(3);
                item.setGoods_name(goods.goods_name);
                item.setGoods_imgUrl(goods.goods_imgURL);
                item.setIntegral_money(record.money);
            } else {
                item.setIntegral_route_id(1);
                item.setImages(server.baseUrl() + "img/integral_" + record.kind + ".png");
                item.setPostMessage_content(record.message);
            }
            data.add(item);
        }
        MyIntegralPojo answer = new MyIntegralPojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(data);
        return answer;
    }

    /** The user's youbi records, newest first; record_state 1 or 2 keeps only gains or only costs. */
    private static MyYoubiPojo youbiRecords(Store store, Request request) {
        int state = request.intField("record_state");
        List<Store.CoinRecord> records = new ArrayList<>();
        for (Store.CoinRecord record : newestFirst(store, request.intField("user_id"))) {
            if (record.youbi > 0 && (state == 0 || record.record_state == state)) {
                records.add(record);
            }
        }
        List<MyYoubiData> data = new ArrayList<>();
        for (Store.CoinRecord record : page(records, request.intField("page"))) {
            MyYoubiData item = new MyYoubiData();
            item.setMessage(record.message);
            item.setRecord_create_time(record.time);
            item.setRecord_state(record.record_state);
            item.setRecord_currency_count(record.youbi);
            data.add(item);
        }
        MyYoubiPojo answer = new MyYoubiPojo();
        answer.setState(OK);
        answer.setMessage("获取成功");
        answer.setData(data);
        return answer;
    }

    private static List<Store.CoinRecord> newestFirst(Store store, int userId) {
        List<Store.CoinRecord> records = new ArrayList<>();
        for (Store.CoinRecord record : store.coinRecords) {
            if (record.user_id == userId) {
                records.add(record);
            }
        }
        records.sort(Comparator.comparingLong((Store.CoinRecord record) -> record.time).reversed());
        return records;
    }

    /** Page 1 (or none) is the first PAGE_SIZE records. */
    private static List<Store.CoinRecord> page(List<Store.CoinRecord> records, int page) {
        int from = Math.min(records.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        return records.subList(from, Math.min(records.size(), from + PAGE_SIZE));
    }
}
