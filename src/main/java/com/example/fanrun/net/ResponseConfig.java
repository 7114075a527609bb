/*
 * Turns an integer status code from a server response into a success flag plus user feedback. Each
 * outcome is declared as an int code paired with a Chinese message string, and the single method
 * config switches on the code. Code 0 returns true, most known error codes show a short Toast with
 * the matching text, a few are only written to Log.e under the tag STATUS_CODE, and any other code
 * does nothing. Every non-zero code returns false, so callers branch on the result and leave the
 * message to config. Three prebuilt JSON bodies with statusCode and statusInfo fields are also
 * kept here.
 */
package com.example.fanrun.net;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ResponseConfig {

    /**
     * Ready-made error bodies in a statusCode/statusInfo shape. Codes 4001 and 4017 match
     * PARAMETER_ERROR_CODE and SERVER_ERROR_CODE. Code 401 has no int constant and no case in
     * config, so passing 401 to config returns false with no toast or log.
     */
    public static final String NOT_ACQUIRE_USERID = "{\"statusCode\":4001,\"statusInfo\":\"请求参数错误，未获取到用户信息\"}";
    public static final String SERVER_HANDLE_FAIL = "{\"statusCode\":4017,\"statusInfo\":\"服务器出错，请稍后重试\"}";
    public static final String FAIL_TOKEN_INVALID = "{\"statusCode\":401,\"statusInfo\":\"token失效，或在其他设备登录，请重新登录\"}";


    //状态码
    private static final String TAG = "STATUS_CODE";

    //请求成功 0
    public static final int REQ_SUCCEED_CODE = 0;
    /**
     * Message for status 0; config shows nothing on success and only returns true.
     */
    public static final String REQ_SUCCEED_INFO = "请求成功";

    //请求参数错误 4001
    public static final int PARAMETER_ERROR_CODE = 4001;
    /**
     * Same code as NOT_ACQUIRE_USERID; config writes this text to the log rather than the JSON
     * body's statusInfo.
     */
    public static final String PARAMETER_ERROR_INFO = "请求参数错误";

    //验证码错误
    public static final int VERIFYCODE_ERROR_CODE = 4012;
    public static final String VERIFYCODE_ERROR_INFO = "验证码错误";

    /**
     * Shares 4017 with SERVER_HANDLE_FAIL, but config toasts SERVER_ERROR_INFO, whose wording
     * differs from that body's statusInfo.
     */
    public static final int SERVER_ERROR_CODE = 4017;
    public static final String SERVER_ERROR_INFO = "服务器发生错误，请稍后重试";

    //手机号码未注册
    public static final int MOBILE_ERROR_CODE = 4007;
    public static final String MOBILE_ERROR_INFO = "手机号码未注册";

    //手机号码或者验证码错误
    public static final int MOBILE_OR_CODE_ERROR_CODE = 4002;
    public static final String MOBILE_OR_CODE_ERROR_INFO = "手机号码或者验证码错误,请核对后重试。";

    //账号不存在
    public static final int ACCOUNT_NONENTITY_ERROR_CODE = 4016;
    public static final String ACCOUNT_NONENTITY_ERROR_INFO = "账号不存在";

    // 账号被冻结
    public static final int ACCOUNT_FREEZE_ERROR_CODE = 4022;
    /**
     * config has no case for 4022 or for the four codes declared after it (4005, 4006, 4004,
     * 4003). Those statuses fall to default and return false with no toast or log.
     */
    public static final String ACCOUNT_FREEZE_ERROR_INFO = "账号被冻结";

    //账号信息出错
    public static final int ACCOUNT_INFO_ERROR_CODE = 4005;
    public static final String ACCOUNT_INFO_ERROR_INFO = "账号信息出错，请重新关注本公众号重试。";

    //账号是否未绑定手机号
    public static final int ACCOUNT_NOTBIND_MOBILE_ERROR_CODE = 4006;
    public static final String ACCOUNT_NOTBIND_MOBILE_ERROR_INFO = "未绑定手机号码，请绑定后重试";

    //账号是否绑定了其它手机号
    public static final int ACCOUNT_ALREADY_BIND_ERROR_CODE = 4004;
    public static final String ACCOUNT_ALREADY_BIND_ERROR_INFO = "账号已经绑定其它手机号码";

    //openid为null
    public static final int OPENID_NULL_ERROR_CODE = 4003;
    public static final String OPENID_NULL_ERROR_INFO = "请求出错，请回到公众号重新进入绑定号码或者重新关注公众号。";

    //获取验证码次数超过限额
    public static final int VERIFYCODE_LIMIT_ERROR_CODE = 4019;
    public static final String VERIFYCODE_LIMIT_ERROR_INFO = "获取验证码次数超过限额，请稍后重试。";

    //用户未认证
    public static final int USER_NOT_AUTH_CODE = 4020;
    public static final String USER_NOT_AUTH_INFO = "用户未认证";

    // 对方未认证
    public static final int TARGET_USER_NOT_AUTH_CODE = 4023;
    public static final String TARGET_USER_NOT_AUTH_INFO = "对方未认证";

    //已经点赞
    public static final int ALREADY_LIKE_ERROR_CODE = 4021;
    public static final String ALREADY_LIKE_ERROR_INFO = "已经点赞，请不要重复点赞";

    //你已经购买过此联系方式，请刷新页面查看
    public static final int ALLOW_VIEW_CONTACT_ERROR_CODE = 4101;
    public static final String ALLOW_VIEW_CONTACT_ERROR_INFO = "你已经购买过此联系方式，请刷新页面查看";

    //创建订单失败
    public static final int CREATE_ORDER_FAIL_ERROR_CODE = 4102;
    public static final String CREATE_ORDER_FAIL_ERROR_INFO = "创建订单失败,请核对您的订单参数后重试。";

    //手机号码不合法
    public static final int MOBILE_ILLEGAL_ERROR_CODE = 4103;
    public static final String MOBILE_ILLEGAL_ERROR_INFO = "手机号码不合法，请核对后重试";

    //经纬度坐标不正确
    public static final int COORD_ILLEGAL_ERROR_CODE = 4104;
    public static final String COORD_ILLEGAL_ERROR_INFO = "经纬度坐标不正确，请核对后重试";

    //订单不存在
    public static final int ORDER_CANNOT_ERROR_CODE = 4105;
    public static final String ORDER_CANNOT_ERROR_INFO = "订单不存在";

    //订单不是自己的
    public static final int ORDER_NOT_ONESELF_ERROR_CODE = 4106;
    public static final String ORDER_NOT_ONESELF_ERROR_INFO = "订单不是自己的";

    //创建支付出错，请稍后重试，或者联系客服人员
    public static final int CHARGE_CREATE_ERROR_CODE = 4107;
    public static final String CHARGE_CREATE_ERROR_INFO = "创建支付出错，请稍后重试，或者联系客服人员";

    //订单编号错误
    public static final int ORDER_ID_ERROR_CODE = 4108;
    public static final String ORDER_ID_ERROR_INFO = "订单编号错误，请重试";

    /**
     * config has no case for 4109, so that status returns false silently.
     */
    public static final int ORDER_EXTERNAL_COMMENT_ERROR_CODE = 4109;
    public static final String ORDER_EXTERNAL_COMMENT_ERROR_INFO = "订单评价失败，请回到公众号查看订单重试";

    public static final int ORDER_ALREADY_COMMENT_ERROR_CODE = 4110;
    public static final String ORDER_ALREADY_COMMENT_ERROR_INFO = "订单已经评价，不能重复评价";

    public static final int ORDER_ALREADY_PAYMENT_ERROR_CODE = 4111;
    public static final String ORDER_ALREADY_PAYMENT_ERROR_INFO = "订单已经支付，请刷新你的订单信息查看吧";

    //订单评价失败
    public static final int ORDER_COMMENT_FAIL_PAYMENT_ERROR_CODE = 4112;

    //订单取消失败
    public static final int ORDER_CANCEL_FAIL_CODE = 4114;
    public static final String ORDER_CANCEL_FAIL_INFO = "订单取消失败";

    //订单评价失败
    public static final int ORDER_COMMENT_FAIL_CODE = 4115;
    public static final String ORDER_COMMENT_FAIL_INFO = "订单评价失败";

    //订单支付失败
    public static final int ORDER_PAYMENT_FAIL_CODE = 4116;
    public static final String ORDER_PAYMENT_FAIL_INFO = "订单请求支付失败";

    //订单未支付
    public static final int ORDER_NOT_PAYMENT_ERROR_CODE = 4118;
    public static final String ORDER_NOT_PAYMENT_ERROR_INFO = "订单未支付";

    //订单信息错误
    public static final int ORDER_INFO_ERROR_CODE = 4119;
    public static final String ORDER_INFO_ERROR_INFO = "订单信息错误";

    //订单状态错误
    public static final int ORDER_STATE_ERROR_CODE = 4120;
    public static final String ORDER_STATE_ERROR_INFO = "订单状态错误";

    //订单预约时间错误
    public static final int ORDER_TIME_ERROR_CODE = 4121;
    public static final String ORDER_TIME_ERROR_INFO = "订单创建失败，预约时间不能早于当前时间";

    //证件号码与真实姓名不符 4201
    public static final int IDCARD_REANNAM_DISCREPANCY_CODE = 4201;
    public static final String IDCARD_REANNAM_DISCREPANCY_INFO = "证件号码与真实姓名不符";

    public static final int AUTH_UNDERWAY_CODE = 4202;
    public static final String AUTH_UNDERWAY_INFO = "你的身份认证已经完成或者你还有进行中的认证，请不要重复申请";

    //主题无效或者用户已经把其移除 4117
    public static final int COMMODITY_INVALID_ERROR_CODE = 4117;
    public static final String COMMODITY_INVALID_ERROR_INFO = "主题无效或者用户已经移除此主题";

    //主题信息错误 4301
    public static final int THEME_ERROR_CODE = 4301;
    public static final String THEME_ERROR_INFO = "主题信息错误或者主题不存在";

    //价格错误 4302
    public static final int PRICE_ERROR_CODE = 4302;
    public static final String PRICE_ERROR_INFO = "价格错误";

    //主题已经被使用 4303
    public static final int THEME_USED_CODE = 4303;
    public static final String THEME_USED_INFO = "主题已经被使用";

    //技能不存在 4304
    public static final int SKILL_NONENTITY_ERROR_CODE = 4304;
    public static final String SKILL_NONENTITY_ERROR_INFO = "技能不存在";

    public static final int SKILL_NOT_OWN_ERROR_CODE = 4305;
    public static final String SKILL_NOT_OWN_ERROR_INFO = "技能不是自己的";

    /**
     * config has no case for 4307, so that status returns false silently.
     */
    public static final int SKILL_PRICE_CONFLICT_ERROR_CODE = 4307;
    public static final String SKILL_PRICE_CONFLICT_ERROR_INFO = "相同价格的技能请点击原有技能添加哟";


    //技能审核中
    public static final int SKILL_COUNT_OVERFLOW_ERROR_CODE = 43061;
    /**
     * The code for this message is 43061, five digits against the four-digit codes around it. The
     * switch matches the whole value, so a status of 4306 would not reach this case.
     */
    public static final String SKILL_COUNT_OVERFLOW_ERROR_INFO = "技能审核中";
    //提现金额错误
    public static final int WITHDRAW_AMOUNT_ERROR_CODE = 4401;
    public static final String WITHDRAW_AMOUNT_ERROR_INFO = "提现金额错误";

    //返回状态处理
    public static boolean config(Context context, int status) {
        // Starts false, so every status except 0, including unknown ones, reports failure. Toast
        // branches need a context that can show a Toast, on a thread with a Looper, normally the
        // UI thread. Log-only branches never touch context.
        boolean requestStatus = false;
        switch (status) {
            // The only branch that sets the flag; success gives no user feedback.
            case REQ_SUCCEED_CODE:
                requestStatus = true;
                break;
            //请求参数错误
            case PARAMETER_ERROR_CODE:
                // Log-only branch: the error goes to logcat and the user sees nothing. Codes 4016,
                // 4104, 4108 and 4120 below are handled the same way.
                Log.e(TAG, PARAMETER_ERROR_INFO);
                break;
            //手机验证码错误
            case VERIFYCODE_ERROR_CODE:
                Toast.makeText(context, VERIFYCODE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            //手机号码错误
            case MOBILE_ERROR_CODE:
                Toast.makeText(context, MOBILE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            // 账号不存在
            case ACCOUNT_NONENTITY_ERROR_CODE:
                Log.e(TAG, ACCOUNT_NONENTITY_ERROR_INFO);
                break;
            case MOBILE_OR_CODE_ERROR_CODE:
                Toast.makeText(context, MOBILE_OR_CODE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case VERIFYCODE_LIMIT_ERROR_CODE:
                Toast.makeText(context, VERIFYCODE_LIMIT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case SERVER_ERROR_CODE:
                Toast.makeText(context, SERVER_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case USER_NOT_AUTH_CODE:
                // These two branches show inline texts that differ from USER_NOT_AUTH_INFO and
                // TARGET_USER_NOT_AUTH_INFO. Editing those constants does not change what the user
                // sees here.
                Toast.makeText(context, "您未认证，请认证后再购买", Toast.LENGTH_SHORT).show();
                break;
            case TARGET_USER_NOT_AUTH_CODE:
                Toast.makeText(context, "对方未认证，暂时不能购买", Toast.LENGTH_SHORT).show();
                break;

            case ALREADY_LIKE_ERROR_CODE:
                // Inline literal with the same text as ALREADY_LIKE_ERROR_INFO; the constant is
                // not read here, so a change to one must be copied to the other.
                Toast.makeText(context, "已经点赞，请不要重复点赞", Toast.LENGTH_SHORT).show();
                break;

            case ALLOW_VIEW_CONTACT_ERROR_CODE:
                Toast.makeText(context, ALLOW_VIEW_CONTACT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            case CREATE_ORDER_FAIL_ERROR_CODE:
                Toast.makeText(context, CREATE_ORDER_FAIL_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            case MOBILE_ILLEGAL_ERROR_CODE:
                Toast.makeText(context, MOBILE_ILLEGAL_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            case COORD_ILLEGAL_ERROR_CODE:
                Log.e(TAG, COORD_ILLEGAL_ERROR_INFO);
                break;

            case ORDER_CANNOT_ERROR_CODE:
                Toast.makeText(context, ORDER_CANNOT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            case ORDER_NOT_ONESELF_ERROR_CODE:
                // Inline literal matching ORDER_NOT_ONESELF_ERROR_INFO; the constant is not read
                // here.
                Toast.makeText(context, "订单不是自己的", Toast.LENGTH_SHORT).show();
                break;

            case CHARGE_CREATE_ERROR_CODE:
                Toast.makeText(context, CHARGE_CREATE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            case ORDER_ID_ERROR_CODE:
                Log.e(TAG, ORDER_ID_ERROR_INFO);
                break;
            case ORDER_ALREADY_COMMENT_ERROR_CODE:
                Toast.makeText(context, ORDER_ALREADY_COMMENT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_ALREADY_PAYMENT_ERROR_CODE:
                Toast.makeText(context, ORDER_ALREADY_PAYMENT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            // Code 4112 has no message constant of its own and shows ORDER_COMMENT_FAIL_INFO, the
            // same text as 4115 below. The user cannot tell the two codes apart.
            case ORDER_COMMENT_FAIL_PAYMENT_ERROR_CODE:
                Toast.makeText(context, ORDER_COMMENT_FAIL_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_CANCEL_FAIL_CODE:
                Toast.makeText(context, ORDER_CANCEL_FAIL_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_COMMENT_FAIL_CODE:
                Toast.makeText(context, ORDER_COMMENT_FAIL_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_PAYMENT_FAIL_CODE:
                Toast.makeText(context, ORDER_PAYMENT_FAIL_INFO, Toast.LENGTH_SHORT).show();
                break;

            // Case order does not follow code order (4201 and 4202 come before 4118). Java matches
            // by value, so order has no effect, but a duplicate case value would not compile.
            case IDCARD_REANNAM_DISCREPANCY_CODE:
                Toast.makeText(context, IDCARD_REANNAM_DISCREPANCY_INFO, Toast.LENGTH_SHORT).show();
                break;
            case AUTH_UNDERWAY_CODE:
                Toast.makeText(context, AUTH_UNDERWAY_INFO, Toast.LENGTH_SHORT).show();
                break;

            case ORDER_NOT_PAYMENT_ERROR_CODE:
                Toast.makeText(context, ORDER_NOT_PAYMENT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_INFO_ERROR_CODE:
                Toast.makeText(context, ORDER_INFO_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case ORDER_STATE_ERROR_CODE:
                Log.e(TAG, ORDER_STATE_ERROR_INFO);
                break;
            case ORDER_TIME_ERROR_CODE:
                Toast.makeText(context, ORDER_TIME_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;


            case COMMODITY_INVALID_ERROR_CODE:
                Toast.makeText(context, COMMODITY_INVALID_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case THEME_ERROR_CODE:
                Toast.makeText(context, THEME_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case PRICE_ERROR_CODE:
                Toast.makeText(context, PRICE_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case THEME_USED_CODE:
                Toast.makeText(context, THEME_USED_INFO, Toast.LENGTH_SHORT).show();
                break;
            case SKILL_NONENTITY_ERROR_CODE:
                Toast.makeText(context, SKILL_NONENTITY_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case SKILL_NOT_OWN_ERROR_CODE:
                Toast.makeText(context, SKILL_NOT_OWN_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case SKILL_COUNT_OVERFLOW_ERROR_CODE:
                Toast.makeText(context, SKILL_COUNT_OVERFLOW_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;
            case WITHDRAW_AMOUNT_ERROR_CODE:
                Toast.makeText(context, WITHDRAW_AMOUNT_ERROR_INFO, Toast.LENGTH_SHORT).show();
                break;

            // Status 5 has no named constant: it is matched as a bare literal and its toast text
            // is an inline string.
            case 5:
                Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                break;
            // Any code without a case ends here, including declared ones such as 4109, 4022 and
            // 401. The result is false with no feedback.
            default:
                break;
        }
        // True only when status was 0; what happens after a failure is up to the caller, since
        // config only reports it.
        return requestStatus;
    }
}
