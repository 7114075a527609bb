// Stands in for the shop server's account settings: the login password, the phone, feedback,
// personal information and the payment password.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.AccountHandlers.FAILED;
import static com.example.fanrun.stubserver.AccountHandlers.OK;
import static com.example.fanrun.stubserver.AccountHandlers.isEmpty;

import com.example.fanrun.model.EdPersonContent;
import com.example.fanrun.model.EdPersonPojo;
import com.example.fanrun.model.FeedbackEntity;
import com.example.fanrun.model.meal.AddFeedBackPojo;
import com.example.fanrun.model.meal.EditPasswordPojo;
import com.example.fanrun.model.meal.ModifyPhonePojo;
import com.example.fanrun.model.meal.PersonPojo;
import com.example.fanrun.model.meal.UpdatePasswordPojo;

/**
 * The paths edit_password, update_password, edit_phone, add_feedback, personal_information,
 * ed_personal_information, fi_payment_password and update_payment_password of net.api.Apis.
 */
class SettingHandlers {

    /** fi_payment_password type 1: the user has a payment password already. */
    static final int HAS_PAYMENT_PASSWORD = 100;

    static void addTo(StubServer server) {
        Store store = server.store();
        server.route("edit_password", request -> editPassword(store, request));
        server.route("update_password", request -> updatePassword(store, request));
        server.route("edit_phone", request -> editPhone(store, request));
        server.route("add_feedback", request -> addFeedback(store, request));
        server.route("personal_information", request -> personalInformation(store, request));
        server.route("ed_personal_information", request -> editPersonalInformation(store, request));
        server.route("fi_payment_password", request -> checkPaymentPassword(store, request));
        server.route("update_payment_password", request -> updatePaymentPassword(store, request));
    }

    private static EditPasswordPojo editPassword(Store store, Request request) {
        String refusal = setPassword(store, request);
        EditPasswordPojo answer = new EditPasswordPojo();
        answer.setState(refusal == null ? OK : FAILED);
        answer.setMessage(refusal == null ? "密码修改成功" : refusal);
        return answer;
    }

    private static UpdatePasswordPojo updatePassword(Store store, Request request) {
        String refusal = setPassword(store, request);
        return passwordAnswer(refusal == null ? OK : FAILED, refusal == null ? "密码修改成功" : refusal);
    }

    /** Sets the user's login password to newPassword; the refusal's message, or null. */
    private static String setPassword(Store store, Request request) {
        Store.User user = store.userById(request.intField("userId"));
        String password = request.field("newPassword");
        if (user == null) {
            return "用户不存在";
        }
        if (isEmpty(password)) {
            return "密码不能为空";
        }
        user.password = password;
        return null;
    }

    /** Gives the account the new phone, when no account has it yet. */
    private static ModifyPhonePojo editPhone(Store store, Request request) {
        Store.User user = store.userById(request.intField("userId"));
        String phone = request.field("phone");
        ModifyPhonePojo answer = new ModifyPhonePojo();
        if (user == null) {
            answer.setState(FAILED);
            answer.setMessage("用户不存在");
        } else if (isEmpty(phone)) {
            answer.setState(FAILED);
            answer.setMessage("手机号不能为空");
        } else if (store.userByPhone(phone) != null) {
            answer.setState(FAILED);
            answer.setMessage("该手机号已注册");
        } else {
            user.phone = phone;
            answer.setState(OK);
            answer.setMessage("手机号修改成功");
        }
        return answer;
    }

    /** Keeps the feedback of a known user. */
    private static AddFeedBackPojo addFeedback(Store store, Request request) {
        FeedbackEntity feedback = request.json(FeedbackEntity.class);
        AddFeedBackPojo answer = new AddFeedBackPojo();
        if (feedback == null || store.userById(feedback.getFeedback_user_id()) == null) {
            answer.setState(FAILED);
            answer.setMessage("用户不存在");
        } else if (isEmpty(feedback.getFeedback_message())) {
            answer.setState(FAILED);
            answer.setMessage("请填写反馈内容");
        } else {
            store.feedbacks.add(feedback);
            answer.setState(OK);
            answer.setMessage("提交成功，感谢您的反馈");
        }
        return answer;
    }

    private static PersonPojo personalInformation(Store store, Request request) {
        Store.User user = store.userById(request.intField("id"));
        PersonPojo answer = new PersonPojo();
        if (user == null) {
            answer.setState(FAILED);
            answer.setMessage("用户不存在");
        } else {
            answer.setState(OK);
            answer.setMessage("获取成功");
            answer.setData(person(user));
        }
        return answer;
    }

    /** Keeps each field the app sent (a field left out keeps its value). */
    private static EdPersonPojo editPersonalInformation(Store store, Request request) {
        Store.User user = store.userById(request.intField("id"));
        EdPersonPojo answer = new EdPersonPojo();
        if (user == null) {
            answer.setState(FAILED);
            answer.setMessage("用户不存在");
            return answer;
        }
        if (request.field("name") != null) {
            user.name = request.field("name");
        }
        if (request.field("header") != null) {
            user.header = request.field("header");
        }
        if (request.field("sex") != null) {
            user.sex = request.field("sex");
        }
        if (request.field("birthday") != null) {
            user.birthday = request.field("birthday");
        }
        if (request.field("size") != null) {
            user.size = request.field("size");
        }
        answer.setState(OK);
        answer.setMessage("保存成功");
        answer.setData(person(user));
        return answer;
    }

    private static EdPersonContent person(Store.User user) {
        EdPersonContent data = new EdPersonContent();
        data.setName(user.name);
        data.setHeader(user.header);
        data.setSex(user.sex);
        data.setBirthday(user.birthday);
        data.setSize(user.size);
        return data;
    }

    /**
     * Type 1: 200 when the user has no payment password yet, 100 when it has one. Type 2: 200 when
     * newPaymentPwd is the user's payment password.
     */
    private static UpdatePasswordPojo checkPaymentPassword(Store store, Request request) {
        Store.User user = store.userById(request.intField("userId"));
        if (user == null) {
            return passwordAnswer(FAILED, "用户不存在");
        }
        if (request.intField("type") == 2) {
            if (user.paymentPassword == null) {
                return passwordAnswer(FAILED, "还没设置支付密码");
            }
            if (!user.paymentPassword.equals(request.field("newPaymentPwd"))) {
                return passwordAnswer(FAILED, "支付密码错误");
            }
            return passwordAnswer(OK, "支付密码正确");
        }
        if (user.paymentPassword == null) {
            return passwordAnswer(OK, "还没设置支付密码");
        }
        return passwordAnswer(HAS_PAYMENT_PASSWORD, "已经有支付密码");
    }

    private static UpdatePasswordPojo updatePaymentPassword(Store store, Request request) {
        Store.User user = store.userById(request.intField("userId"));
        String password = request.field("paymentPassword");
        if (user == null) {
            return passwordAnswer(FAILED, "用户不存在");
        }
        if (isEmpty(password)) {
            return passwordAnswer(FAILED, "支付密码不能为空");
        }
        boolean first = user.paymentPassword == null;
        user.paymentPassword = password;
        return passwordAnswer(OK, first ? "支付密码设置成功" : "支付密码修改成功");
    }

    private static UpdatePasswordPojo passwordAnswer(int state, String message) {
        UpdatePasswordPojo answer = new UpdatePasswordPojo();
        answer.setState(state);
        answer.setMessage(message);
        return answer;
    }
}
