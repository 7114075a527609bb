/*
 * Wraps endpoints of the Apis service in one-line methods that forward the caller's arguments
 * unchanged and enqueue the returned call with the caller's CallBack. A single RequestFactory is
 * created lazily by getInstance. Its constructor builds the shared static service through
 * RequestMaker.createApi, so every request method relies on getInstance having run first. No
 * method validates, converts or defaults its arguments. Each request method returns void right
 * after enqueue, so results and errors reach callers only through the CallBack. Several methods
 * share one response type, so changing such a type affects each method that uses it.
 */
package com.example.fanrun.net;

import android.content.Context;

import com.example.fanrun.model.AddComplaintBody;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.AfterSalesProgressPojo;
import com.example.fanrun.model.EdPersonPojo;
import com.example.fanrun.model.FeedbackEntity;
import com.example.fanrun.model.GetMypintuanCanelPojo;
import com.example.fanrun.model.GoodsEvaluateEntity;
import com.example.fanrun.model.InoculationStateEntity;
import com.example.fanrun.model.KnowPostClass;
import com.example.fanrun.model.RefundAfterSaleEntity;
import com.example.fanrun.model.meal.AddCollocationCommentPojo;
import com.example.fanrun.model.meal.AddComplaintPojo;
import com.example.fanrun.model.meal.AddFeedBackPojo;
import com.example.fanrun.model.meal.AddFollowPojo;
import com.example.fanrun.model.meal.AddInoculationStatePojo;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.AddShoppingcarNumPojo;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.model.meal.AfterSalesApplicationPojo;
import com.example.fanrun.model.meal.AllCouponPojo;
import com.example.fanrun.model.meal.AskDoctorListPojo;
import com.example.fanrun.model.meal.AskDoctorPojo;
import com.example.fanrun.model.meal.BrowsePojo;
import com.example.fanrun.model.meal.CanelRefundAfterSalePojo;
import com.example.fanrun.model.meal.CarouselImage;
import com.example.fanrun.model.meal.ChoiceOrderPojo;
import com.example.fanrun.model.meal.ClassificationBannerPojo;
import com.example.fanrun.model.meal.ClassificationBrandScreenPojo;
import com.example.fanrun.model.meal.ClassificationDetailsPojo;
import com.example.fanrun.model.meal.ClassificationInfoBtnPojo;
import com.example.fanrun.model.meal.ClassificationInfoPojo;
import com.example.fanrun.model.meal.ClassificationPojo;
import com.example.fanrun.model.meal.ClassificationScreenPojo;
import com.example.fanrun.model.meal.ClassifyContentPojo;
import com.example.fanrun.model.meal.ClassifyTitleImgPojo;
import com.example.fanrun.model.meal.CollectionPojo;
import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListInfoPojo;
import com.example.fanrun.model.meal.CollocationListPojo;
import com.example.fanrun.model.meal.ComplaintCausePojo;
import com.example.fanrun.model.meal.CouponPojo;
import com.example.fanrun.model.meal.DeleteBrowsePojo;
import com.example.fanrun.model.meal.DeleteKnowTopPojo;
import com.example.fanrun.model.meal.DeleteOrderInfoPojo;
import com.example.fanrun.model.meal.DeleteOrderPojo;
import com.example.fanrun.model.meal.DeleteShoppingPojo;
import com.example.fanrun.model.meal.DetailsPojo;
import com.example.fanrun.model.meal.DiscountContentPojo;
import com.example.fanrun.model.meal.DiscountDazhePojo;
import com.example.fanrun.model.meal.DiscountFullcutBannerPojo;
import com.example.fanrun.model.meal.DiscountShoppingListPojo;
import com.example.fanrun.model.meal.DiscountSupervaluePojo;
import com.example.fanrun.model.meal.EditPasswordPojo;
import com.example.fanrun.model.meal.EditSearchsPojo;
import com.example.fanrun.model.meal.EveryoneShoppingPojo;
import com.example.fanrun.model.meal.GetCiadanCouponPojo;
import com.example.fanrun.model.meal.GetCouDanPojo;
import com.example.fanrun.model.meal.GetDiscountTimePojo;
import com.example.fanrun.model.meal.GetFollowPojo;
import com.example.fanrun.model.meal.GetMessagePojo;
import com.example.fanrun.model.meal.GetMyCommentPojo;
import com.example.fanrun.model.meal.GetMySignPojo;
import com.example.fanrun.model.meal.GetMypintuanInfoPojo;
import com.example.fanrun.model.meal.GetNewDiscountPojo;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.model.meal.GetOrderaaPojo;
import com.example.fanrun.model.meal.GetOrderbbPojo;
import com.example.fanrun.model.meal.GetUserPhonePojo;
import com.example.fanrun.model.meal.GoodsFullCutTypePojo;
import com.example.fanrun.model.meal.GoodsInfoPojo;
import com.example.fanrun.model.meal.HomeClassificationPojo;
import com.example.fanrun.model.meal.HomeGiftBagPojo;
import com.example.fanrun.model.meal.HomeGiftHavePojo;
import com.example.fanrun.model.meal.HomePinGaiPojo;
import com.example.fanrun.model.meal.HomePinPaiPojo;
import com.example.fanrun.model.meal.HomePinPojo;
import com.example.fanrun.model.meal.HomePinleiImgPojo;
import com.example.fanrun.model.meal.HomePinleiInfoPojo;
import com.example.fanrun.model.meal.HomePinleiPojo;
import com.example.fanrun.model.meal.HomeSeckillPojo;
import com.example.fanrun.model.meal.HotEventsPojo;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.model.meal.HotSearchPojo;
import com.example.fanrun.model.meal.HuiquHeaderImglistPojo;
import com.example.fanrun.model.meal.ImgTokenPojo;
import com.example.fanrun.model.meal.InoculationStatePojo;
import com.example.fanrun.model.meal.InvoiceServiceListPojo;
import com.example.fanrun.model.meal.IsPintuanPojo;
import com.example.fanrun.model.meal.KnowInfoCommentPojo;
import com.example.fanrun.model.meal.KnowInfoPojo;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.model.meal.KnowInterlocutionPojo;
import com.example.fanrun.model.meal.KnowListPojo;
import com.example.fanrun.model.meal.MJShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.MeAddressPojo;
import com.example.fanrun.model.meal.MeGoodsNumPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.ModifyPhonePojo;
import com.example.fanrun.model.meal.MoreCommentPojo;
import com.example.fanrun.model.meal.MorePintuanBannerPojo;
import com.example.fanrun.model.meal.MorePintuanPojo;
import com.example.fanrun.model.meal.MyCouponPojo;
import com.example.fanrun.model.meal.MyIntegralPojo;
import com.example.fanrun.model.meal.MyPinTuanPojo;
import com.example.fanrun.model.meal.MySignMovePojo;
import com.example.fanrun.model.meal.MySignPojo;
import com.example.fanrun.model.meal.MyYoubiPojo;
import com.example.fanrun.model.meal.NewShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.OrderAddressEditPojo;
import com.example.fanrun.model.meal.OrderCouponRecordPojo;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.model.meal.PayAfterPojo;
import com.example.fanrun.model.meal.PaymentOrderInfoPojo;
import com.example.fanrun.model.meal.PersonPojo;
import com.example.fanrun.model.meal.PinPaiInfoPojo;
import com.example.fanrun.model.meal.PinTuanGroupInfoPojo;
import com.example.fanrun.model.meal.PinTuanInfoPojo;
import com.example.fanrun.model.meal.PintuanGroupPojo;
import com.example.fanrun.model.meal.PublicSendPojo;
import com.example.fanrun.model.meal.PublishImgPojo;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.model.meal.QQPhoneVerificationPojo;
import com.example.fanrun.model.meal.QQVerificationPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.model.meal.ResponseLogin;
import com.example.fanrun.model.meal.SearchInfoPojo;
import com.example.fanrun.model.meal.SearchNoneListPojo;
import com.example.fanrun.model.meal.ShareImgPojo;
import com.example.fanrun.model.meal.SharingCourtesyPojo;
import com.example.fanrun.model.meal.ShopCollectionPojo;
import com.example.fanrun.model.meal.ShopNumPojo;
import com.example.fanrun.model.meal.ShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.ShoppingPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.model.meal.ShoppingcarCouponPojo;
import com.example.fanrun.model.meal.TaskListPojo;
import com.example.fanrun.model.meal.TheSunPojo;
import com.example.fanrun.model.meal.UpdateAddressPojo;
import com.example.fanrun.model.meal.UpdatePasswordPojo;
import com.example.fanrun.model.meal.WXPayPojo;
import com.example.fanrun.model.meal.WXVerificationPojo;
import com.example.fanrun.net.api.Apis;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Only getInstance can create an object, because the constructor is private. The object has no
 * per-instance fields, so its behaviour comes entirely from the static service it shares with all
 * callers.
 */
public class RequestFactory {

    /**
     * Marked volatile so that a thread which reads a non-null reference in the unlocked first
     * check of getInstance also sees a fully constructed object. The double-checked locking below
     * depends on this.
     */
    private static volatile RequestFactory instance;

    /**
     * Static and shared by every caller. It is assigned only in the constructor and never
     * reassigned in this class. Every request method below dereferences it without a null check.
     */
    private static Apis service;

    private RequestFactory(Context ctx) {
        // Keeps a service that is already built. Because getInstance constructs at most once, the
        // Context from the first getInstance call is in practice the one handed to RequestMaker.
        if (service == null) {
            // The Apis interface class tells createApi which service type to build. The Context is
            // passed straight through from the getInstance call that triggered construction.
            service = RequestMaker.createApi(ctx, Apis.class);
        }
    }

    /**
     * Returns the same object to every caller. The Context argument is used only on the call that
     * creates the instance; later calls return the existing object, so a different Context passed
     * later has no effect.
     */
    public static RequestFactory getInstance(Context ctx) {
        // This first check runs without the lock, so calls made after creation return at once
        // without contending for the class monitor.
        if (instance == null) {
            // Locking on the class serialises threads that all saw null. For example, two threads
            // racing on first use both pass the outer check; one enters and builds the object
            // while the other waits here.
            synchronized (RequestFactory.class) {
                // The second check lets a thread that waited on the lock see the object built by
                // the first thread and skip construction. This keeps it to one RequestFactory and
                // one createApi call.
                if (instance == null) {
                    instance = new RequestFactory(ctx);
                }
            }
        }
        // The result is never null when the method returns normally. If the constructor throws,
        // the exception propagates and instance stays null, so a later call tries construction
        // again.
        return instance;
    }

    /**
     * The username, password and cid go to service.login in this order. The cid value is also sent
     * by regist, register, qqlogin, wxlogin and both password-login methods.
     */
    public void login(String username, String password, String cid, CallBack<ResponseLogin> callBack) {
        service.login(username, password, cid).enqueue(callBack);
    }

    //qq验证用户
    public void qq_verification(String qq_qqid, CallBack<QQVerificationPojo> callBack) {
        // Only the QQ id is sent. The reply type is QQVerificationPojo, separate from the
        // QQLoginPojo used by qqlogin.
        service.qq_verification(qq_qqid).enqueue(callBack);
    }

    //qq登录
    public void qqlogin(String qq_phone, String qq_qqid, String qq_header, String qq_name, String cid, CallBack<QQLoginPojo> callBack) {
        // Arguments keep their order, with phone first and cid last. The reply is parsed as
        // QQLoginPojo, which wxlogin and both password logins share.
        service.qqlogin(qq_phone, qq_qqid, qq_header, qq_name, cid).enqueue(callBack);
    }

    //微信验证
    public void wx_verification(String wx_wxid, CallBack<WXVerificationPojo> callBack) {
        // Only the WeChat id is sent. The reply type WXVerificationPojo is separate from the
        // QQLoginPojo that wxlogin returns.
        service.wx_verification(wx_wxid).enqueue(callBack);
    }

    //微信登录
    public void wxlogin(String wx_wxid, String wx_wxphone, String wx_wxname, String wx_header, String cid, CallBack<QQLoginPojo> callBack) {
        // The id comes before the phone here, while qqlogin takes the phone first. Callers must
        // therefore follow each signature rather than reuse one argument order across the two
        // login paths.
        service.wxlogin(wx_wxid, wx_wxphone, wx_wxname, wx_header, cid).enqueue(callBack);
    }

    //qq绑定手机号验证
    public void qq_phone_verification(String phone, String type, CallBack<QQPhoneVerificationPojo> callBack) {
        // The phone and type strings are forwarded as given. No value of type is checked here, so
        // the caller decides which verification case is requested.
        service.qq_phone_verification(phone, type).enqueue(callBack);
    }

    //注册
    public void regist(String phone, String password, String cid, CallBack<ResponseLogin> callBack) {
        // Uses ResponseLogin, the same reply type as login and register. Unlike register, this
        // call sends a password.
        service.regist(phone, password, cid).enqueue(callBack);
    }

    //qq密码登录
    public void qq_passwrod_login(String qq_phone, String qq_qqid, String qq_header, String qq_name, String password, String cid, CallBack<QQLoginPojo> callback) {
        // Extends the qqlogin argument list with password, which is placed just before cid. The
        // reply is parsed as QQLoginPojo.
        service.qq_passwrod_login(qq_phone, qq_qqid, qq_header, qq_name, password, cid).enqueue(callback);
    }

    //微信密码登录
    public void wx_passwrod_login(String wx_wxid, String wx_wxphone, String wx_wxname, String wx_header, String password, String cid, CallBack<QQLoginPojo> callback) {
        // Follows the wxlogin argument order with password inserted before cid. The callback
        // parameter is named callback here, while login names it callBack; only the type matters
        // to the caller.
        service.wx_passwrod_login(wx_wxid, wx_wxphone, wx_wxname, wx_header, password, cid).enqueue(callback);
    }

    //验证码登录
    public void register(String phone, String cid, CallBack<ResponseLogin> callback) {
        // Only phone and cid are sent. The reply uses ResponseLogin, like login and regist.
        service.register(phone, cid).enqueue(callback);
    }

    //首页轮播图
    public void carousel(CallBack<CarouselImage> callback) {
        // Takes no arguments, as do home_classification, home_seckill and the discount list calls
        // that follow.
        service.carousel().enqueue(callback);
    }

    //首页分类儿
    public void home_classification(CallBack<HomeClassificationPojo> callback) {
        service.home_classification().enqueue(callback);
    }

    //热门活动
    public void home_hot_events(String start, String end, CallBack<HotEventsPojo> callback) {
        // The start and end bounds are Strings sent untouched. Nothing here orders or validates
        // them, so the server receives exactly what the caller formatted.
        service.home_hot_events(start, end).enqueue(callback);
    }

    //首页秒杀
    public void home_seckill(CallBack<HomeSeckillPojo> callback) {
        service.home_seckill().enqueue(callback);
    }

    //超值特卖
    public void discount_super_value(CallBack<DiscountSupervaluePojo> callback) {
        service.discount_super_value().enqueue(callback);
    }

    //特卖详情
    public void discount_content(CallBack<DiscountContentPojo> callback) {
        service.discount_content().enqueue(callback);
    }

    //大折优惠
    public void discount_dazhe(CallBack<DiscountDazhePojo> callback) {
        service.discount_dazhe().enqueue(callback);
    }

    //穿搭推荐
    public void know_interlocution(int ClassifyID, CallBack<KnowInterlocutionPojo> callback) {
        // The classify id is sent as an int. Classification calls further down pass their ids as
        // Strings instead.
        service.know_interlocution(ClassifyID).enqueue(callback);
    }

    //评论图片
    public void uploadImage(Map<String, RequestBody> files, CallBack<PublishImgPojo> callback) {
        // The map of parts is forwarded as given, including when it is empty. The caller builds
        // each key and RequestBody before calling.
        service.uploadImage(files).enqueue(callback);
    }

    //版聊列表
    public void know_list(String user_id, int page, CallBack<KnowListPojo> callback) {
        // The user id is a String while the page is an int. Paging parameters vary between int and
        // String across this class, so each call must match its own signature.
        service.know_list(user_id, page).enqueue(callback);
    }

    //穿搭达人
    public void doctor_questions(int start, CallBack<AskDoctorPojo> callback) {
        service.doctor_questions(start).enqueue(callback);
    }

    //商品详情
    public void goods_info(int goods_id, String userId, CallBack<GoodsInfoPojo> callback) {
        // The goods id is an int but userId is a String. These are forwarded in this order.
        service.goods_info(goods_id, userId).enqueue(callback);
    }

    //品牌
    public void classificationinfo(String classifyId, String goods_age, String b_id, String start, String max_moneys, String min_moneys, String goods_params, CallBack<ClassificationInfoPojo> callback) {
        // All seven filters are Strings, including start and the money bounds, so the caller
        // formats any numbers. The maximum precedes the minimum in both this signature and the
        // forwarded call.
        service.classificationinfo(classifyId, goods_age, b_id, start, max_moneys, min_moneys, goods_params).enqueue(callback);
    }

    //品牌图片
    public void classificationinfobtn(String classifyId, CallBack<ClassificationInfoBtnPojo> callback) {
        service.classificationinfobtn(classifyId).enqueue(callback);
    }

    //上传图片token
    public void imgtoken(CallBack<ImgTokenPojo> callback) {
        // Takes no arguments. The reply type ImgTokenPojo is used only here.
        service.imgtoken().enqueue(callback);
    }

    //购物车
    public void shoppinglist(int userId, CallBack<ShoppingPojo> callback) {
        // The user id is an int here, while several cart calls below take userId as a String.
        service.shoppinglist(userId).enqueue(callback);
    }

    //添加购物车
    public void addshopping(int userId, int goods_id, int sc_count, String good_size, String color, String goods_money, CallBack<AddShoppingPojo> callback) {
        // The count is an int and the money is a String. The size and colour Strings come between
        // them in the forwarded order.
        service.addshopping(userId, goods_id, sc_count, good_size, color, goods_money).enqueue(callback);
    }

    //首页拼拼接口
    public void homepin(CallBack<HomePinGaiPojo> callback) {
        service.homepin().enqueue(callback);
    }

    //首页拼团中期爆款
    public void homepinbig(CallBack<HomePinPojo> callback) {
        service.homepinbig().enqueue(callback);
    }

    //拼团品牌
    public void homepinpai(String start, CallBack<HomePinPaiPojo> callback) {
        service.homepinpai(start).enqueue(callback);
    }

    //收货地址
    public void address(int userId, CallBack<AddressPojo> callback) {
        // AddressPojo is also the reply type of updateaddress, addaddress and deleteddress, so all
        // four parse replies through one class.
        service.address(userId).enqueue(callback);
    }

    //修改收货地址 default_type为默认地址字段
    public void updateaddress(String userId, String default_type, String id, CallBack<AddressPojo> callback) {
        // Sends only userId, default_type and id. The separate update_address method further down
        // sends full address fields and replies with UpdateAddressPojo.
        service.updateaddress(userId, default_type, id).enqueue(callback);
    }

    //添加收货地址
    public void addaddress(int userId, String consignee, String phone, String city, String addr, String addr_detail, CallBack<AddressPojo> callback) {
        // The user id is an int, followed by five address Strings in the order they are forwarded.
        service.addaddress(userId, consignee, phone, city, addr, addr_detail).enqueue(callback);
    }

    //删除地址
    public void deleteddress(int userId, int id, CallBack<AddressPojo> callback) {
        // Both the user id and the address id are ints.
        service.deleteddress(userId, id).enqueue(callback);
    }

    //购物车支付
    public void shopping_pay(String orderNo, String[] sc_ids, String price, CallBack<ShoppingPayPojo> callback) {
        // The id array is forwarded as given. The price is a String here, while pin_pay takes it
        // as a double.
        service.shopping_pay(orderNo, sc_ids, price).enqueue(callback);
    }

    //拼团支付
    public void pin_pay(String orderNo, int userId, double price, String goods_id, String type, String group_id, CallBack<ShoppingPayPojo> callback) {
        // Takes userId as an int and price as a double, while pin_wxpay takes both as Strings.
        // Both forward the same six values in the same order.
        service.pin_pay(orderNo, userId, price, goods_id, type, group_id).enqueue(callback);
    }

    //拼团微信支付
    public void pin_wxpay(String orderNo, String userId, String price, String goods_id, String type, String group_id, CallBack<WXPayPojo> callback) {
        // Uses the WXPayPojo reply type, which wx_pay shares. pin_pay uses ShoppingPayPojo
        // instead.
        service.pin_wxpay(orderNo, userId, price, goods_id, type, group_id).enqueue(callback);
    }

    //购物车下单
    public void shopping_xiadan(String size, String color, String goods_amount, String goods_id, String userId, String goods_money, CallBack<ShoppingXiaDanPojo> callback) {
        // All six values are Strings, with size and colour first. The order differs from
        // addshopping, so arguments must not be copied across between the two.
        service.shopping_xiadan(size, color, goods_amount, goods_id, userId, goods_money).enqueue(callback);
    }

    //生成订单
    public void add_order(AddOrderPojoClass add, CallBack<AddOrderPojo> callback) {
        // Sends the whole AddOrderPojoClass object as a single argument rather than separate
        // fields.
        service.add_order(add).enqueue(callback);
    }

    //全部订单
    public void get_order(String userId, String order_state, String start, CallBack<GetOrderPojo> callback) {
        // get_order, get_orderaa and get_orderbb take the same three Strings in the same order.
        // They differ only in the endpoint and the reply type.
        service.get_order(userId, order_state, start).enqueue(callback);
    }

    //已支付订单
    public void get_orderaa(String userId, String order_state, String start, CallBack<GetOrderaaPojo> callback) {
        service.get_orderaa(userId, order_state, start).enqueue(callback);
    }

    //待支付订单
    public void get_orderbb(String userId, String order_state, String start, CallBack<GetOrderbbPojo> callback) {
        service.get_orderbb(userId, order_state, start).enqueue(callback);
    }

    //拼团数量及头像列表
    public void get_pintuan_info(int goods_id, CallBack<PinTuanInfoPojo> callback) {
        // The goods id is an int, as in goods_info.
        service.get_pintuan_info(goods_id).enqueue(callback);
    }

    //分类banner
    public void classification_banner(String classifyId, CallBack<ClassificationBannerPojo> callback) {
        service.classification_banner(classifyId).enqueue(callback);
    }

    //购物车数据传回后台
    public void shoppingcar_xiadan(String userId, String[] sc_id, CallBack<ShoppingCarXiadanPojo> callback) {
        // Takes a userId String and an array of cart ids. delete_shoppingcar,
        // mj_shoppingcar_xiadan and new_shoppingcar_xiadan take the same pair with different reply
        // types.
        service.shoppingcar_xiadan(userId, sc_id).enqueue(callback);
    }

    //获取全民集赞列表
    public void geteveryongshopping(String userId, int start, CallBack<EveryoneShoppingPojo> callback) {
        // The start value is an int here, while more_pintuan and homepinpai take start as a
        // String.
        service.geteveryongshopping(userId, start).enqueue(callback);
    }

    //版聊发布
    public void public_send(KnowPostClass knowPostClass, CallBack<PublicSendPojo> callback) {
        // Sends one KnowPostClass object, which the caller fills in beforehand.
        service.public_send(knowPostClass).enqueue(callback);
    }

    //发起或者加入拼团
    public void pintuan_joingroup(String group_user_id, int group_id, int goods_id, CallBack<PintuanGroupPojo> callback) {
        // The group user id is a String, while the group and goods ids are ints. The reply type
        // PintuanGroupPojo is shared with the next two methods.
        service.pintuan_joingroup(group_user_id, group_id, goods_id).enqueue(callback);
    }

    //自动拼团加入
    public void pintuan_establishgroup(String group_user_id, String group_goods_id, CallBack<PintuanGroupPojo> callback) {
        // Both ids are Strings, with the user id first.
        service.pintuan_establishgroup(group_user_id, group_goods_id).enqueue(callback);
    }

    //结束未成团拼团
    public void pintuan_finggroup(String group_goods_id, String group_user_id, CallBack<PintuanGroupPojo> callback) {
        // The goods id comes before the user id here, which is the reverse of
        // pintuan_establishgroup. The same reply type is used.
        service.pintuan_finggroup(group_goods_id, group_user_id).enqueue(callback);
    }

    //获取拼团列表
    public void pintuan_group_info(int group_user_id, String group_number, CallBack<PinTuanGroupInfoPojo> callback) {
        // The group user id is an int here, while it is a String in pintuan_joingroup.
        service.pintuan_group_info(group_user_id, group_number).enqueue(callback);
    }

    //获取分类儿标题
    public void getClassifyTitle(CallBack<ClassificationPojo> callback) {
        service.getClassifyTitle().enqueue(callback);
    }

    //获取分类儿内容
    public void getClassifyContent(int title_id, int title_type, CallBack<ClassifyContentPojo> callback) {
        // Both the title id and the title type are ints, forwarded in this order.
        service.getClassifyContent(title_id, title_type).enqueue(callback);
    }

    //获取分类儿标题下图片
    public void getClassifyTitleImg(int title_id, CallBack<ClassifyTitleImgPojo> callback) {
        service.getClassifyTitleImg(title_id).enqueue(callback);
    }

    //版聊资讯
    public void getknowinfo(int userId, int title_id, CallBack<KnowInfoPojo> callback) {
        // Both ids are ints. know_list takes the user id as a String.
        service.getknowinfo(userId, title_id).enqueue(callback);
    }

    //编辑搜索
    public void ed_searchs(String goods_name, CallBack<EditSearchsPojo> callback) {
        service.ed_searchs(goods_name).enqueue(callback);
    }

    //热门搜索
    public void hot_searchs(CallBack<HotSearchPojo> callback) {
        service.hot_searchs().enqueue(callback);
    }

    //搜索信息
    public void searchs_info(String state, String name, String srot, int page, CallBack<SearchInfoPojo> callback) {
        // The sort value is passed under the parameter name srot unchanged, with the page as an
        // int last.
        service.searchs_info(state, name, srot, page).enqueue(callback);
    }

    //删除购物车
    public void delete_shoppingcar(String userId, String[] sc_id, CallBack<DeleteShoppingPojo> callback) {
        // Takes the same userId and id array as shoppingcar_xiadan. The reply is parsed as
        // DeleteShoppingPojo.
        service.delete_shoppingcar(userId, sc_id).enqueue(callback);
    }

    /**
     * The brand and two goods ids plus start are all Strings, forwarded in this order to the
     * endpoint of the same name.
     */
    public void classification_details(String brand_id, String goods_sl_id, String goods_sl_3_id, String start, CallBack<ClassificationDetailsPojo> callback) {
        service.classification_details(brand_id, goods_sl_id, goods_sl_3_id, start).enqueue(callback);
    }

    //分类儿筛选
    public void classification_screen(CallBack<ClassificationScreenPojo> callback) {
        service.classification_screen().enqueue(callback);
    }

    //品牌筛选
    public void classification_bread_screen(String goods_claaaify_id, String name, CallBack<ClassificationBrandScreenPojo> callback) {
        // The classify id parameter keeps the spelling goods_claaaify_id and is sent before the
        // name.
        service.classification_bread_screen(goods_claaaify_id, name).enqueue(callback);
    }

    //获取更多拼团商品信息
    public void more_pintuan(String start, CallBack<MorePintuanPojo> callback) {
        // The start value is a String and is the only argument.
        service.more_pintuan(start).enqueue(callback);
    }

    /**
     * The id and start are Strings, forwarded in order. The reply is parsed as DetailsPojo.
     */
    public void details(String classify_sl_id, String start, CallBack<DetailsPojo> callback) {
        service.details(classify_sl_id, start).enqueue(callback);
    }

    //版聊资讯评论
    public void know_info_comment(int issue_userId, int issue_postMessageId, String issue_content, CallBack<KnowInfoCommentPojo> callback) {
        // The reply is parsed as KnowInfoCommentPojo, the same class that know_info_huifu uses.
        service.know_info_comment(issue_userId, issue_postMessageId, issue_content).enqueue(callback);
    }

    //版聊资讯回复
    public void know_info_huifu(int answer_userId, int answer_issueId, String answer_content, int answer_like_userId, CallBack<KnowInfoCommentPojo> callback) {
        // Three int ids surround the content String. The id of the user being answered is sent
        // last.
        service.know_info_huifu(answer_userId, answer_issueId, answer_content, answer_like_userId).enqueue(callback);
    }

    //基本信息
    public void personal_information(int id, CallBack<PersonPojo> callback) {
        // Sends an int id. ed_personal_information takes the same id type.
        service.personal_information(id).enqueue(callback);
    }

    //编辑基本信息
    public void ed_personal_information(int id, String name, String header, String sex, String birthday, String size, CallBack<EdPersonPojo> callback) {
        // The id is an int and the five profile fields are Strings, forwarded in this order.
        service.ed_personal_information(id, name, header, sex, birthday, size).enqueue(callback);
    }

    //我的消息
    public void my_sign_message(String id, String sign_push, CallBack<EdPersonPojo> callback) {
        // The reply type EdPersonPojo is shared with ed_personal_information, even though this
        // call sends only two Strings.
        service.my_sign_message(id, sign_push).enqueue(callback);
    }

    //我的拼团
    public void my_pintuan(String userId, String start, String group_type, CallBack<MyPinTuanPojo> callback) {
        // All three values are Strings, with start placed before group_type.
        service.my_pintuan(userId, start, group_type).enqueue(callback);
    }

    //是否有拼团
    public void is_pintuan(int group_goods_id, int group_user_id, CallBack<IsPintuanPojo> callback) {
        // The goods id comes before the user id, and both are ints.
        service.is_pintuan(group_goods_id, group_user_id).enqueue(callback);
    }

    //修改手机号
    public void edit_phone(String userId, String oldPhone, CallBack<ModifyPhonePojo> callback) {
        service.edit_phone(userId, oldPhone).enqueue(callback);
    }

    //浏览历史足迹
    public void browse(String userId, String page, CallBack<BrowsePojo> callback) {
        // The page is a String here, while collection takes it as an int.
        service.browse(userId, page).enqueue(callback);
    }

    //我的收藏
    public void collection(int userId, int page, CallBack<CollectionPojo> callback) {
        service.collection(userId, page).enqueue(callback);
    }

    //查看商品是否已收藏
    public void shop_collection(int userId, int goods_id, CallBack<ShopCollectionPojo> callback) {
        // shop_collection and shop_delete_collection send the same two ints and share
        // ShopCollectionPojo, so both replies are parsed by one class.
        service.shop_collection(userId, goods_id).enqueue(callback);
    }

    //删除收藏
    public void shop_delete_collection(int userId, int goods_id, CallBack<ShopCollectionPojo> callback) {
        service.shop_delete_collection(userId, goods_id).enqueue(callback);
    }

    //商品未付款未收货
    public void me_goods_num(int userId, CallBack<MeGoodsNumPojo> callback) {
        service.me_goods_num(userId).enqueue(callback);
    }

    //获取空地址和非空
    public void me_address(int userId, CallBack<MeAddressPojo> callback) {
        service.me_address(userId).enqueue(callback);
    }

    //修改用户密码
    public void edit_password(int userId, String newPassword, CallBack<EditPasswordPojo> callback) {
        // Replies with EditPasswordPojo, while update_password sends the same two values but
        // replies with UpdatePasswordPojo.
        service.edit_password(userId, newPassword).enqueue(callback);
    }

    //提交申请投诉
    public void need_complaint(AddComplaintBody addComplaintBody, CallBack<AddComplaintPojo> callback) {
        // Sends one AddComplaintBody object. The reply type AddComplaintPojo is the one built in
        // the meal package.
        service.need_complaint(addComplaintBody).enqueue(callback);
    }

    //获取投诉理由
    public void complaint_cause(CallBack<ComplaintCausePojo> callback) {
        service.complaint_cause().enqueue(callback);
    }

    //获取购物车商品数量
    public void shop_num(int userId, CallBack<ShopNumPojo> callback) {
        service.shop_num(userId).enqueue(callback);
    }

    //签到
    public void my_sign(int sign_user_id, int sign_count, CallBack<MySignPojo> callback) {
        // Both the user id and the count are ints. The count is sent exactly as the caller
        // computed it.
        service.my_sign(sign_user_id, sign_count).enqueue(callback);
    }

    //获取要签到
    public void get_my_sign(int userId, CallBack<GetMySignPojo> callback) {
        service.get_my_sign(userId).enqueue(callback);
    }

    //获取任务表
    public void do_task_list(CallBack<TaskListPojo> callback) {
        service.do_task_list().enqueue(callback);
    }

    //获取余币
    public void get_me_property(int userId, CallBack<MePropertyPojo> callback) {
        // Takes the user id as an int; no other value is sent.
        service.get_me_property(userId).enqueue(callback);
    }

    //通过手机号码去搜索用户信息
    public void get_user_phone(String phone, CallBack<GetUserPhonePojo> callback) {
        service.get_user_phone(phone).enqueue(callback);
    }

    //登录密码
    public void update_password(int userId, String newPassword, CallBack<UpdatePasswordPojo> callback) {
        // update_password, update_payment_password and fi_payment_password all reply with
        // UpdatePasswordPojo.
        service.update_password(userId, newPassword).enqueue(callback);
    }

    //支付密码
    public void update_payment_password(int userId, String paymentPassword, CallBack<UpdatePasswordPojo> callback) {
        service.update_payment_password(userId, paymentPassword).enqueue(callback);
    }

    //修改密码
    public void fi_payment_password(int userId, String newPaymentPwd, int type, CallBack<UpdatePasswordPojo> callback) {
        // Adds an int type after the user id and new value, and is otherwise shaped like
        // update_payment_password.
        service.fi_payment_password(userId, newPaymentPwd, type).enqueue(callback);
    }

    //最新搭配
    public void collocationlist(int page, String user_id, CallBack<CollocationListPojo> callback) {
        // The page comes first here, before user_id, which is the reverse of know_list.
        service.collocationlist(page, user_id).enqueue(callback);
    }

    //搭配详情
    public void collocationlistinfo(String user_id, int collocation_id, CallBack<CollocationListInfoPojo> callback) {
        // The user id is a String and the collocation id is an int.
        service.collocationlistinfo(user_id, collocation_id).enqueue(callback);
    }

    //惠趣头部轮播图
    public void huiqu_header_imglist(CallBack<HuiquHeaderImglistPojo> callback) {
        service.huiqu_header_imglist().enqueue(callback);
    }

    //品牌详情
    public void pinpai_info(String user_id, String type, int brand_id, String start, CallBack<PinPaiInfoPojo> callback) {
        // Mixes Strings with an int brand id. The values are forwarded in the order user, type,
        // brand, start.
        service.pinpai_info(user_id, type, brand_id, start).enqueue(callback);
    }

    /**
     * Looks up by an order id String. payment_order_info below looks up by order number instead.
     */
    public void order_info(String order_id, CallBack<OrderInfoPojo> callback) {
        service.order_info(order_id).enqueue(callback);
    }

    /**
     * Sends only the order number. The reply type PaymentOrderInfoPojo is used only here.
     */
    public void payment_order_info(String order_no, CallBack<PaymentOrderInfoPojo> callback) {
        service.payment_order_info(order_no).enqueue(callback);
    }

    /**
     * The order number, cancel message and an int user id are forwarded in this order.
     */
    public void delete_order_info(String order_no, String cancel_message, int cancel_user_id, CallBack<DeleteOrderInfoPojo> callback) {
        service.delete_order_info(order_no, cancel_message, cancel_user_id).enqueue(callback);
    }

    /**
     * An int type and a String time id are sent. get_newdiscount also takes a time_id String.
     */
    public void fullcut_info(int goods_full_cut_type, String time_id, CallBack<GoodsFullCutTypePojo> callback) {
        service.fullcut_info(goods_full_cut_type, time_id).enqueue(callback);
    }

    /**
     * Sends one FeedbackEntity object. The reply is parsed as AddFeedBackPojo from the meal
     * package.
     */
    public void add_feedback(FeedbackEntity feedback, CallBack<AddFeedBackPojo> callback) {
        service.add_feedback(feedback).enqueue(callback);
    }

    /**
     * Sends a RefundAfterSaleEntity object and replies with AfterSalesApplicationPojo.
     */
    public void refund_service_gone(RefundAfterSaleEntity refundAfterSale, CallBack<AfterSalesApplicationPojo> callback) {
        service.refund_service_gone(refundAfterSale).enqueue(callback);
    }

    public void refund_orderinfo(String order_id, CallBack<RefundOrderInfoPojo> callback) {
        service.refund_orderinfo(order_id).enqueue(callback);
    }

    /**
     * Two int ids are sent. The reply type RefundOrderInfoPojo is the same class refund_orderinfo
     * uses, so a change to it affects both calls.
     */
    public void addtask_youbi(int quessing_user_id, int quessing_id, CallBack<RefundOrderInfoPojo> callback) {
        service.addtask_youbi(quessing_user_id, quessing_id).enqueue(callback);
    }

    /**
     * get_coupon and get_allcoupon take the same three ints in the same order but reply with
     * different types.
     */
    public void get_coupon(int coupon_type, int page, int user_id, CallBack<CouponPojo> callback) {
        service.get_coupon(coupon_type, page, user_id).enqueue(callback);
    }

    public void get_allcoupon(int coupon_type, int page, int user_id, CallBack<AllCouponPojo> callback) {
        service.get_allcoupon(coupon_type, page, user_id).enqueue(callback);
    }

    /**
     * Both ids are Strings, with the coupon id first.
     */
    public void receive_coupon(String coupon_id, String user_id, CallBack<ReceiveCouponPojo> callback) {
        service.receive_coupon(coupon_id, user_id).enqueue(callback);
    }

    /**
     * Replies with GetOrderPojo, the class that get_order also uses.
     */
    public void order_coupon(String user_id, CallBack<GetOrderPojo> callback) {
        service.order_coupon(user_id).enqueue(callback);
    }

    /**
     * Sends the user id and a progress String. canel_refund_afterSale also takes a progress value.
     */
    public void order_coupon_record(String user_id, String refund_speed_progress, CallBack<OrderCouponRecordPojo> callback) {
        service.order_coupon_record(user_id, refund_speed_progress).enqueue(callback);
    }

    public void select_refund_afterSale(String refund_id, CallBack<AfterSalesProgressPojo> callback) {
        service.select_refund_afterSale(refund_id).enqueue(callback);
    }

    /**
     * The refund id and progress Strings are forwarded as given.
     */
    public void canel_refund_afterSale(String refund_id, String refund_speed_progress, CallBack<CanelRefundAfterSalePojo> callback) {
        service.canel_refund_afterSale(refund_id, refund_speed_progress).enqueue(callback);
    }

    /**
     * All three values are Strings; the page comes before the integral type.
     */
    public void my_integral(String user_id, String page, String integral_type, CallBack<MyIntegralPojo> callback) {
        service.my_integral(user_id, page, integral_type).enqueue(callback);
    }

    /**
     * In this call the coupon type comes before the page, while my_integral puts the page first.
     */
    public void my_coupon(String user_id, String coupon_type, String page, CallBack<MyCouponPojo> callback) {
        service.my_coupon(user_id, coupon_type, page).enqueue(callback);
    }

    /**
     * The record state precedes the page, and all three values are Strings.
     */
    public void my_youbi(String user_id, String record_state, String page, CallBack<MyYoubiPojo> callback) {
        service.my_youbi(user_id, record_state, page).enqueue(callback);
    }

    public void discount_shopping_list(CallBack<DiscountShoppingListPojo> callback) {
        service.discount_shopping_list().enqueue(callback);
    }

    public void getinoculationstate(String user_id, CallBack<InoculationStatePojo> callback) {
        service.getinoculationstate(user_id).enqueue(callback);
    }

    /**
     * Sends an InoculationStateEntity object. getinoculationstate reads by user id String instead.
     */
    public void addinoculationstate(InoculationStateEntity inoculationState, CallBack<AddInoculationStatePojo> callback) {
        service.addinoculationstate(inoculationState).enqueue(callback);
    }

    /**
     * Two int ids are sent, with the post id first. getfollow sends only the follow user id.
     */
    public void addfollow(int post_message_id, int follow_user_id, CallBack<AddFollowPojo> callback) {
        service.addfollow(post_message_id, follow_user_id).enqueue(callback);
    }

    public void getfollow(int follow_user_id, CallBack<GetFollowPojo> callback) {
        service.getfollow(follow_user_id).enqueue(callback);
    }

    /**
     * Sends a GoodsEvaluateEntity object and replies with TheSunPojo.
     */
    public void thesunsend(GoodsEvaluateEntity goodsEvaluate, CallBack<TheSunPojo> callback) {
        service.thesunsend(goodsEvaluate).enqueue(callback);
    }

    public void getmycomment(String user_id, CallBack<GetMyCommentPojo> callback) {
        service.getmycomment(user_id).enqueue(callback);
    }

    public void home_pinlei(CallBack<HomePinleiPojo> callback) {
        service.home_pinlei().enqueue(callback);
    }

    /**
     * The id is a String, and the reply type differs from home_pinlei.
     */
    public void home_pinlei_info(String sl_id, CallBack<HomePinleiInfoPojo> callback) {
        service.home_pinlei_info(sl_id).enqueue(callback);
    }

    /**
     * The goods id is a String here, while goods_info and get_pintuan_info take it as an int.
     */
    public void more_comment(String goods_id, CallBack<MoreCommentPojo> callback) {
        service.more_comment(goods_id).enqueue(callback);
    }

    public void collocation_give_type(String give_user_id, String give_collocation_list_id, CallBack<CollocationGiveTypePojo> callback) {
        service.collocation_give_type(give_user_id, give_collocation_list_id).enqueue(callback);
    }

    /**
     * The user id is an int, the content is a String and the collocation id is an int, forwarded
     * in this order.
     */
    public void addcollocationcomment(int collocation_comment_user, String collocation_comment_content, int collocation_id, CallBack<AddCollocationCommentPojo> callback) {
        service.addcollocationcomment(collocation_comment_user, collocation_comment_content, collocation_id).enqueue(callback);
    }

    /**
     * Replies with ClassificationInfoPojo, the class that classificationinfo uses, although only
     * three Strings are sent.
     */
    public void brand_classification(String classify_sl_id, String start, String b_id, CallBack<ClassificationInfoPojo> callback) {
        service.brand_classification(classify_sl_id, start, b_id).enqueue(callback);
    }

    public void pay_after(String user_id, CallBack<PayAfterPojo> callback) {
        service.pay_after(user_id).enqueue(callback);
    }

    /**
     * The trade number and fee are Strings, and the id array is forwarded as given. The reply type
     * WXPayPojo is shared with pin_wxpay.
     */
    public void wx_pay(String out_trade_no, String total_fee, String[] sc_ids, CallBack<WXPayPojo> callback) {
        service.wx_pay(out_trade_no, total_fee, sc_ids).enqueue(callback);
    }

    /**
     * The coupon type, brand id and user id Strings are forwarded in this order.
     */
    public void get_ciadan_coupon(String coupon_type, String coupon_brand_id, String user_id, CallBack<GetCiadanCouponPojo> callback) {
        service.get_ciadan_coupon(coupon_type, coupon_brand_id, user_id).enqueue(callback);
    }

    public void get_coudan(String page, CallBack<GetCouDanPojo> callback) {
        service.get_coudan(page).enqueue(callback);
    }

    /**
     * Both the user id and the message type are ints.
     */
    public void get_message(int user_id, int message_type, CallBack<GetMessagePojo> callback) {
        service.get_message(user_id, message_type).enqueue(callback);
    }

    /**
     * The issue id comes before the user id, and both are ints.
     */
    public void know_zan(int like_issueId, int like_userId, CallBack<KnowInfoZanPojo> callback) {
        service.know_zan(like_issueId, like_userId).enqueue(callback);
    }

    /**
     * delete_know_top, delete_know_down and delete_know all reply with DeleteKnowTopPojo.
     */
    public void delete_know_top(int issue_id, CallBack<DeleteKnowTopPojo> callback) {
        service.delete_know_top(issue_id).enqueue(callback);
    }

    /**
     * Sends an answer_id int, the same parameter that delete_know takes. Only the endpoint
     * differs.
     */
    public void delete_know_down(int answer_id, CallBack<DeleteKnowTopPojo> callback) {
        service.delete_know_down(answer_id).enqueue(callback);
    }

    public void delete_know(int answer_id, CallBack<DeleteKnowTopPojo> callback) {
        service.delete_know(answer_id).enqueue(callback);
    }

    public void get_discount_time(CallBack<GetDiscountTimePojo> callback) {
        service.get_discount_time().enqueue(callback);
    }

    /**
     * Sends only the time id String that fullcut_info also accepts.
     */
    public void get_newdiscount(String time_id, CallBack<GetNewDiscountPojo> callback) {
        service.get_newdiscount(time_id).enqueue(callback);
    }

    /**
     * Takes the same userId and id array as shoppingcar_xiadan but replies with
     * MJShoppingCarXiadanPojo.
     */
    public void mj_shoppingcar_xiadan(String userId, String[] sc_id, CallBack<MJShoppingCarXiadanPojo> callback) {
        service.mj_shoppingcar_xiadan(userId, sc_id).enqueue(callback);
    }

    /**
     * Eight filters are forwarded in order. The page is the only int, and the maximum precedes the
     * minimum as in classificationinfo.
     */
    public void hot_search_info(String name, int page, String state, String classify_sl_id, String brand_id, String max_moneys, String min_moneys, String goods_Sales, CallBack<HotSearchInfoPojo> callback) {
        service.hot_search_info(name, page, state, classify_sl_id, brand_id, max_moneys, min_moneys, goods_Sales).enqueue(callback);
    }

    public void share_img(CallBack<ShareImgPojo> callback) {
        service.share_img().enqueue(callback);
    }

    public void more_pintuan_banner(CallBack<MorePintuanBannerPojo> callback) {
        service.more_pintuan_banner().enqueue(callback);
    }

    public void discount_fullcut_banner(CallBack<DiscountFullcutBannerPojo> callback) {
        service.discount_fullcut_banner().enqueue(callback);
    }

    /**
     * The count is a String here, while addshopping takes it as an int.
     */
    public void add_shoppingcar_num(String userId,String sc_count,String sc_id,CallBack<AddShoppingcarNumPojo> callback) {
        service.add_shoppingcar_num(userId,sc_count,sc_id).enqueue(callback);
    }

    /**
     * The group number is a String, while both ids are ints.
     */
    public void get_mypintuan_info(String group_number, int group_user_id, int groupId, CallBack<GetMypintuanInfoPojo> callback) {
        service.get_mypintuan_info(group_number, group_user_id, groupId).enqueue(callback);
    }

    /**
     * Both ids are Strings, with the group id first.
     */
    public void get_mypintuan_canel(String group_id, String user_id, CallBack<GetMypintuanCanelPojo> callback) {
        service.get_mypintuan_canel(group_id, user_id).enqueue(callback);
    }

    /**
     * Sends only the user id, with no item id.
     */
    public void delete_browse(int userId, CallBack<DeleteBrowsePojo> callback) {
        service.delete_browse(userId).enqueue(callback);
    }

    /**
     * All eight values are Strings, forwarded in this order with the address fields first and the
     * ids last. It differs from updateaddress, which sends only the last three.
     */
    public void update_address(String consignee,String phone,String city,String addr,String detailed_address,String userId,String default_type,String id,CallBack<UpdateAddressPojo> callback){
        service.update_address(consignee, phone, city, addr, detailed_address, userId, default_type, id).enqueue(callback);
    }

    public void invoice_service_list(String invoice_user_id,String page,CallBack<InvoiceServiceListPojo> callback){
        service.invoice_service_list(invoice_user_id, page).enqueue(callback);
    }

    /**
     * The user id is an int and is the only value sent.
     */
    public void choice_order_list(int userId,CallBack<ChoiceOrderPojo> callback){
        service.choice_order_list(userId).enqueue(callback);
    }

    public void search_none_li(String start,CallBack<SearchNoneListPojo> callback ){
        service.search_none_li(start).enqueue(callback);
    }

    public void ask_list(CallBack<AskDoctorListPojo> callback){
        service.ask_list().enqueue(callback);
    }

    public void home_pinlei_img(CallBack<HomePinleiImgPojo> callback){
        service.home_pinlei_img().enqueue(callback);
    }

    /**
     * home_gift_have sends visit_user and home_gift_bag sends user_id. Both are ints and their
     * reply types differ.
     */
    public void home_gift_have(int visit_user,CallBack<HomeGiftHavePojo> callback){
        service.home_gift_have(visit_user).enqueue(callback);
    }

    public void home_gift_bag(int user_id,CallBack<HomeGiftBagPojo> callback){
        service.home_gift_bag(user_id).enqueue(callback);
    }

    /**
     * Sends the order number and address id Strings in this order.
     */
    public void order_address_edit(String order_number,String address_id,CallBack<OrderAddressEditPojo> callback){
        service.order_address_edit(order_number, address_id).enqueue(callback);
    }

    public void my_sign_move(CallBack<MySignMovePojo> callback){
        service.my_sign_move().enqueue(callback);
    }

    /**
     * Uses the same userId and id-array pair as the other cart order calls but replies with
     * NewShoppingCarXiadanPojo.
     */
    public void new_shoppingcar_xiadan(String userId, String[] sc_ids, CallBack<NewShoppingCarXiadanPojo> callback){
        service.new_shoppingcar_xiadan(userId, sc_ids).enqueue(callback);
    }

    public void delete_order(String orderId,CallBack<DeleteOrderPojo> callback){
        service.delete_order(orderId).enqueue(callback);
    }

    /**
     * The reply type SharingCourtesyPojo is also used by sign_push, which sends the same single
     * user id String.
     */
    public void sharingCourtesy(String user_id,CallBack<SharingCourtesyPojo> callback){
        service.sharingCourtesy(user_id).enqueue(callback);
    }

    public void sign_push(String user_id,CallBack<SharingCourtesyPojo> callback){
        service.sign_push(user_id).enqueue(callback);
    }

    /**
     * The user id and brand id Strings are forwarded in this order.
     */
    public void shoppingcar_coupon(String user_id,String brand_id,CallBack<ShoppingcarCouponPojo> callback) {
        service.shoppingcar_coupon(user_id, brand_id).enqueue(callback);
    }
}
