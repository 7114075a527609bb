/*
 * Declares every shop server call as a Retrofit method; RequestMaker turns the interface into a
 * live service, and CallBack receives each reply parsed by Gson into the named pojo. Retrofit
 * checks the annotations when a method is first called: a @FormUrlEncoded method needs at least
 * one @Field, and a @Multipart method needs at least one part. Field and query values are sent in
 * parameter order. A null String is left out, while an int or double is always sent as its decimal
 * text. Methods without parameters send a POST with an empty body.
 */
package com.example.fanrun.net.api;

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
import com.example.fanrun.model.meal.WXBackPojo;
import com.example.fanrun.model.meal.WXGetIdPojo;
import com.example.fanrun.model.meal.WXPayPojo;
import com.example.fanrun.model.meal.WXVerificationPojo;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The shop server's calls behind RequestFactory and WXRequestFactory. Each path is the method's
 * name under base_url. Plain values go as form fields named like RequestFactory's parameters (an
 * array repeats its field, named with "[]"), entity objects as a JSON body, uploadImage's files as
 * multipart parts; the two WeChat sign-in calls are GETs with query parameters.
 */
public interface Apis {

    /**
     * Sends three text fields; a null cid is dropped from the form, leaving only username and
     * password. The reply type ResponseLogin is shared with regist and register.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseLogin> login(@Field("username") String username, @Field("password") String password, @Field("cid") String cid);

    /**
     * qq_verification and wx_verification each send one id field, but their replies are different
     * types, QQVerificationPojo and WXVerificationPojo.
     */
    @FormUrlEncoded
    @POST("qq_verification")
    Call<QQVerificationPojo> qq_verification(@Field("qq_qqid") String qq_qqid);

    /**
     * Sends five fields in this order: qq_phone, qq_qqid, qq_header, qq_name, cid. The reply is a
     * QQLoginPojo, like those of wxlogin and the two password sign-ins.
     */
    @FormUrlEncoded
    @POST("qqlogin")
    Call<QQLoginPojo> qqlogin(@Field("qq_phone") String qq_phone, @Field("qq_qqid") String qq_qqid, @Field("qq_header") String qq_header, @Field("qq_name") String qq_name, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("wx_verification")
    Call<WXVerificationPojo> wx_verification(@Field("wx_wxid") String wx_wxid);

    /**
     * The id comes before the phone here, unlike qqlogin, which puts the phone first. All five
     * parameters are Strings, so swapped arguments still compile and send values under the wrong
     * keys.
     */
    @FormUrlEncoded
    @POST("wxlogin")
    Call<QQLoginPojo> wxlogin(@Field("wx_wxid") String wx_wxid, @Field("wx_wxphone") String wx_wxphone, @Field("wx_wxname") String wx_wxname, @Field("wx_header") String wx_header, @Field("cid") String cid);

    /**
     * Retrofit treats type as plain text; a null type is left out, so only phone is sent.
     */
    @FormUrlEncoded
    @POST("qq_phone_verification")
    Call<QQPhoneVerificationPojo> qq_phone_verification(@Field("phone") String phone, @Field("type") String type);

    /**
     * Has the same three-field shape as login, with phone in place of username.
     */
    @FormUrlEncoded
    @POST("regist")
    Call<ResponseLogin> regist(@Field("phone") String phone, @Field("password") String password, @Field("cid") String cid);

    /**
     * The path keeps the spelling qq_passwrod_login, and changing it changes the URL requested. Of
     * the six fields, password is fifth and cid is last.
     */
    @FormUrlEncoded
    @POST("qq_passwrod_login")
    Call<QQLoginPojo> qq_passwrod_login(@Field("qq_phone") String qq_phone, @Field("qq_qqid") String qq_qqid, @Field("qq_header") String qq_header, @Field("qq_name") String qq_name, @Field("password") String password, @Field("cid") String cid);

    /**
     * Mirrors wxlogin, with password inserted before cid.
     */
    @FormUrlEncoded
    @POST("wx_passwrod_login")
    Call<QQLoginPojo> wx_passwrod_login(@Field("wx_wxid") String wx_wxid, @Field("wx_wxphone") String wx_wxphone, @Field("wx_wxname") String wx_wxname, @Field("wx_header") String wx_header, @Field("password") String password, @Field("cid") String cid);

    /**
     * Sends only phone and cid; if both are null the form has no fields at all and the body is
     * empty.
     */
    @FormUrlEncoded
    @POST("register")
    Call<ResponseLogin> register(@Field("phone") String phone, @Field("cid") String cid);

    @POST("carousel")
    Call<CarouselImage> carousel();

    @POST("home_classification")
    Call<HomeClassificationPojo> home_classification();

    /**
     * Both bounds are Strings, so a null start or end is omitted rather than sent as an empty
     * value.
     */
    @FormUrlEncoded
    @POST("home_hot_events")
    Call<HotEventsPojo> home_hot_events(@Field("start") String start, @Field("end") String end);

    @POST("home_seckill")
    Call<HomeSeckillPojo> home_seckill();

    @POST("discount_super_value")
    Call<DiscountSupervaluePojo> discount_super_value();

    @POST("discount_content")
    Call<DiscountContentPojo> discount_content();

    @POST("discount_dazhe")
    Call<DiscountDazhePojo> discount_dazhe();

    /**
     * ClassifyID is an int, so it is always present: 7 is sent as ClassifyID=7. The key keeps its
     * capitals.
     */
    @FormUrlEncoded
    @POST("know_interlocution")
    Call<KnowInterlocutionPojo> know_interlocution(@Field("ClassifyID") int ClassifyID);

    /**
     * Each map entry becomes one form-data part named by its key, in the map's iteration order.
     * For the returned addresses to line up with the files, the map must iterate in insertion
     * order, as LinkedHashMap does. A null key or value, or an empty map, fails when the request
     * is built, and CallBack.error then gets FAILURE_CODE.
     */
    @Multipart
    @POST("uploadImage")
    Call<PublishImgPojo> uploadImage(@PartMap Map<String, RequestBody> files);

    /**
     * user_id is a String and page an int, so a null user_id sends page alone.
     */
    @FormUrlEncoded
    @POST("know_list")
    Call<KnowListPojo> know_list(@Field("user_id") String user_id, @Field("page") int page);

    /**
     * The single int start is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("doctor_questions")
    Call<AskDoctorPojo> doctor_questions(@Field("start") int start);

    /**
     * goods_id is always sent; a null userId is dropped, leaving only goods_id in the request.
     */
    @FormUrlEncoded
    @POST("goods_info")
    Call<GoodsInfoPojo> goods_info(@Field("goods_id") int goods_id, @Field("userId") String userId);

    /**
     * Takes seven String filters. Any left null is omitted from the form, so a caller can send,
     * for example, only classifyId and start. Prices go as the text given, with no formatting by
     * Retrofit.
     */
    @FormUrlEncoded
    @POST("classificationinfo")
    Call<ClassificationInfoPojo> classificationinfo(@Field("classifyId") String classifyId, @Field("goods_age") String goods_age, @Field("b_id") String b_id, @Field("start") String start, @Field("max_moneys") String max_moneys, @Field("min_moneys") String min_moneys, @Field("goods_params") String goods_params);

    @FormUrlEncoded
    @POST("classificationinfobtn")
    Call<ClassificationInfoBtnPojo> classificationinfobtn(@Field("classifyId") String classifyId);

    @POST("imgtoken")
    Call<ImgTokenPojo> imgtoken();

    /**
     * userId is an int here but a String in shopping_xiadan and others; both send the same decimal
     * text, so 12 and "12" produce identical forms.
     */
    @FormUrlEncoded
    @POST("shoppinglist")
    Call<ShoppingPojo> shoppinglist(@Field("userId") int userId);

    /**
     * Sends six fields in this order. The int userId, goods_id and sc_count are always sent, while
     * a null good_size, color or goods_money is left out.
     */
    @FormUrlEncoded
    @POST("addshopping")
    Call<AddShoppingPojo> addshopping(@Field("userId") int userId, @Field("goods_id") int goods_id, @Field("sc_count") int sc_count, @Field("good_size") String good_size, @Field("color") String color, @Field("goods_money") String goods_money);

    /**
     * homepin and homepinbig both take no arguments but parse into different types, HomePinGaiPojo
     * and HomePinPojo.
     */
    @POST("homepin")
    Call<HomePinGaiPojo> homepin();

    @POST("homepinbig")
    Call<HomePinPojo> homepinbig();

    @FormUrlEncoded
    @POST("homepinpai")
    Call<HomePinPaiPojo> homepinpai(@Field("start") String start);

    /**
     * Shares AddressPojo with updateaddress, addaddress and deleteddress, so changing that class
     * affects all four replies.
     */
    @FormUrlEncoded
    @POST("address")
    Call<AddressPojo> address(@Field("userId") int userId);

    /**
     * Differs from update_address below in path and fields: it sends three fields and gets an
     * AddressPojo reply instead of an UpdateAddressPojo.
     */
    @FormUrlEncoded
    @POST("updateaddress")
    Call<AddressPojo> updateaddress(@Field("userId") String userId, @Field("default_type") String default_type, @Field("id") String id);

    /**
     * The detail key is addr_detail here but detailed_address in update_address; each call must
     * keep its own key.
     */
    @FormUrlEncoded
    @POST("addaddress")
    Call<AddressPojo> addaddress(@Field("userId") int userId, @Field("consignee") String consignee, @Field("phone") String phone, @Field("city") String city, @Field("addr") String addr, @Field("addr_detail") String addr_detail);

    /**
     * The path is spelled deleteddress; both ints are always sent.
     */
    @FormUrlEncoded
    @POST("deleteddress")
    Call<AddressPojo> deleteddress(@Field("userId") int userId, @Field("id") int id);

    /**
     * With sc_ids {"3", "7"}, the form holds orderNo, then sc_ids[]=3 and sc_ids[]=7, then price.
     * An empty or null array sends no sc_ids[] field. price is a String and is sent exactly as
     * passed.
     */
    @FormUrlEncoded
    @POST("shopping_pay")
    Call<ShoppingPayPojo> shopping_pay(@Field("orderNo") String orderNo, @Field("sc_ids[]") String[] sc_ids, @Field("price") String price);

    /**
     * price is a double and goes through toString, so 12.5 is sent as 12.5, 10 as 10.0 and
     * 10000000 as 1.0E7. pin_wxpay takes price as a String instead.
     */
    @FormUrlEncoded
    @POST("pin_pay")
    Call<ShoppingPayPojo> pin_pay(@Field("orderNo") String orderNo, @Field("userId") int userId, @Field("price") double price, @Field("goods_id") String goods_id, @Field("type") String type, @Field("group_id") String group_id);

    /**
     * Has the same fields as pin_pay, but all are Strings, so a null userId or price is simply
     * omitted; the reply is a WXPayPojo.
     */
    @FormUrlEncoded
    @POST("pin_wxpay")
    Call<WXPayPojo> pin_wxpay(@Field("orderNo") String orderNo, @Field("userId") String userId, @Field("price") String price, @Field("goods_id") String goods_id, @Field("type") String type, @Field("group_id") String group_id);

    /**
     * goods_amount is a String here, whereas addshopping sends the count as the int sc_count.
     */
    @FormUrlEncoded
    @POST("shopping_xiadan")
    Call<ShoppingXiaDanPojo> shopping_xiadan(@Field("size") String size, @Field("color") String color, @Field("goods_amount") String goods_amount, @Field("goods_id") String goods_id, @Field("userId") String userId, @Field("goods_money") String goods_money);

    /**
     * The whole AddOrderPojoClass goes as one JSON body built by Gson, which leaves null fields
     * out of the JSON. A null argument fails when the request is built, and CallBack.error gets
     * FAILURE_CODE.
     */
    @POST("add_order")
    Call<AddOrderPojo> add_order(@Body AddOrderPojoClass add);

    /**
     * get_order, get_orderaa and get_orderbb take identical fields yet go to separate paths and
     * parse into three different reply types. GetOrderPojo is also the reply type of order_coupon.
     */
    @FormUrlEncoded
    @POST("get_order")
    Call<GetOrderPojo> get_order(@Field("userId") String userId, @Field("order_state") String order_state, @Field("start") String start);

    @FormUrlEncoded
    @POST("get_orderaa")
    Call<GetOrderaaPojo> get_orderaa(@Field("userId") String userId, @Field("order_state") String order_state, @Field("start") String start);

    @FormUrlEncoded
    @POST("get_orderbb")
    Call<GetOrderbbPojo> get_orderbb(@Field("userId") String userId, @Field("order_state") String order_state, @Field("start") String start);

    @FormUrlEncoded
    @POST("get_pintuan_info")
    Call<PinTuanInfoPojo> get_pintuan_info(@Field("goods_id") int goods_id);

    @FormUrlEncoded
    @POST("classification_banner")
    Call<ClassificationBannerPojo> classification_banner(@Field("classifyId") String classifyId);

    /**
     * The array key here is sc_id[], while shopping_pay, wx_pay and new_shoppingcar_xiadan use
     * sc_ids[]; each call must keep its own key.
     */
    @FormUrlEncoded
    @POST("shoppingcar_xiadan")
    Call<ShoppingCarXiadanPojo> shoppingcar_xiadan(@Field("userId") String userId, @Field("sc_id[]") String[] sc_id);

    /**
     * The path is spelled geteveryongshopping; a null userId leaves only start in the form.
     */
    @FormUrlEncoded
    @POST("geteveryongshopping")
    Call<EveryoneShoppingPojo> geteveryongshopping(@Field("userId") String userId, @Field("start") int start);

    /**
     * Posts a KnowPostClass as JSON rather than as form fields; the reply, PublicSendPojo, carries
     * only state and message.
     */
    @POST("public_send")
    Call<PublicSendPojo> public_send(@Body KnowPostClass knowPostClass);

    /**
     * Shares PintuanGroupPojo with pintuan_establishgroup and pintuan_finggroup. group_id and
     * goods_id are ints and always sent; group_user_id is a String.
     */
    @FormUrlEncoded
    @POST("pintuan_joingroup")
    Call<PintuanGroupPojo> pintuan_joingroup(@Field("group_user_id") String group_user_id, @Field("group_id") int group_id, @Field("goods_id") int goods_id);

    /**
     * Both ids are Strings, and group_user_id comes before group_goods_id, the reverse of the
     * order in pintuan_finggroup.
     */
    @FormUrlEncoded
    @POST("pintuan_establishgroup")
    Call<PintuanGroupPojo> pintuan_establishgroup(@Field("group_user_id") String group_user_id, @Field("group_goods_id") String group_goods_id);

    /**
     * group_goods_id comes first here. Both parameters are Strings, so swapped arguments compile
     * and send the values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("pintuan_finggroup")
    Call<PintuanGroupPojo> pintuan_finggroup(@Field("group_goods_id") String group_goods_id, @Field("group_user_id") String group_user_id);

    /**
     * group_user_id is an int here but a String in the three group calls above.
     */
    @FormUrlEncoded
    @POST("pintuan_group_info")
    Call<PinTuanGroupInfoPojo> pintuan_group_info(@Field("group_user_id") int group_user_id, @Field("group_number") String group_number);

    @POST("getClassifyTitle")
    Call<ClassificationPojo> getClassifyTitle();

    /**
     * Both ints are always sent: the call (4, 1) sends title_id=4 and title_type=1.
     */
    @FormUrlEncoded
    @POST("getClassifyContent")
    Call<ClassifyContentPojo> getClassifyContent(@Field("title_id") int title_id, @Field("title_type") int title_type);

    @FormUrlEncoded
    @POST("getClassifyTitleImg")
    Call<ClassifyTitleImgPojo> getClassifyTitleImg(@Field("title_id") int title_id);

    /**
     * userId is an int, so it cannot be omitted the way a null String would be.
     */
    @FormUrlEncoded
    @POST("getknowinfo")
    Call<KnowInfoPojo> getknowinfo(@Field("userId") int userId, @Field("title_id") int title_id);

    /**
     * goods_name goes as the text given; Retrofit does the form encoding, so the caller passes it
     * raw.
     */
    @FormUrlEncoded
    @POST("ed_searchs")
    Call<EditSearchsPojo> ed_searchs(@Field("goods_name") String goods_name);

    @POST("hot_searchs")
    Call<HotSearchPojo> hot_searchs();

    /**
     * The sort key is spelled srot and is sent under that name; page is an int and always present.
     */
    @FormUrlEncoded
    @POST("searchs_info")
    Call<SearchInfoPojo> searchs_info(@Field("state") String state, @Field("name") String name, @Field("srot") String srot, @Field("page") int page);

    /**
     * An empty or null sc_id array sends userId alone.
     */
    @FormUrlEncoded
    @POST("delete_shoppingcar")
    Call<DeleteShoppingPojo> delete_shoppingcar(@Field("userId") String userId, @Field("sc_id[]") String[] sc_id);

    /**
     * Takes four String filters; null ones are dropped, so the form carries only the filters that
     * are set.
     */
    @FormUrlEncoded
    @POST("classification_details")
    Call<ClassificationDetailsPojo> classification_details(@Field("brand_id") String brand_id, @Field("goods_sl_id") String goods_sl_id, @Field("goods_sl_3_id") String goods_sl_3_id, @Field("start") String start);

    @POST("classification_screen")
    Call<ClassificationScreenPojo> classification_screen();

    /**
     * The path and the key goods_claaaify_id are sent exactly as spelled, and the reply type is
     * ClassificationBrandScreenPojo.
     */
    @FormUrlEncoded
    @POST("classification_bread_screen")
    Call<ClassificationBrandScreenPojo> classification_bread_screen(@Field("goods_claaaify_id") String goods_claaaify_id, @Field("name") String name);

    /**
     * start is a String here but an int in doctor_questions and geteveryongshopping.
     */
    @FormUrlEncoded
    @POST("more_pintuan")
    Call<MorePintuanPojo> more_pintuan(@Field("start") String start);

    @FormUrlEncoded
    @POST("details")
    Call<DetailsPojo> details(@Field("classify_sl_id") String classify_sl_id, @Field("start") String start);

    /**
     * Shares KnowInfoCommentPojo with know_info_huifu. The ids are ints and always sent; only the
     * content text can be dropped when null.
     */
    @FormUrlEncoded
    @POST("know_info_comment")
    Call<KnowInfoCommentPojo> know_info_comment(@Field("issue_userId") int issue_userId, @Field("issue_postMessageId") int issue_postMessageId, @Field("issue_content") String issue_content);

    /**
     * Sends four fields; answer_like_userId is a separate int from answer_userId, and both are
     * always sent.
     */
    @FormUrlEncoded
    @POST("know_info_huifu")
    Call<KnowInfoCommentPojo> know_info_huifu(@Field("answer_userId") int answer_userId, @Field("answer_issueId") int answer_issueId, @Field("answer_content") String answer_content, @Field("answer_like_userId") int answer_like_userId);

    @FormUrlEncoded
    @POST("personal_information")
    Call<PersonPojo> personal_information(@Field("id") int id);

    /**
     * id is always sent; each of the five String fields is omitted when null, so the form carries
     * only the non-null ones. The reply type EdPersonPojo is shared with my_sign_message.
     */
    @FormUrlEncoded
    @POST("ed_personal_information")
    Call<EdPersonPojo> ed_personal_information(@Field("id") int id, @Field("name") String name, @Field("header") String header, @Field("sex") String sex, @Field("birthday") String birthday, @Field("size") String size);

    /**
     * id is a String here, unlike the int id of ed_personal_information.
     */
    @FormUrlEncoded
    @POST("my_sign_message")
    Call<EdPersonPojo> my_sign_message(@Field("id") String id, @Field("sign_push") String sign_push);

    @FormUrlEncoded
    @POST("my_pintuan")
    Call<MyPinTuanPojo> my_pintuan(@Field("userId") String userId, @Field("start") String start, @Field("group_type") String group_type);

    /**
     * Both ids are ints here, while the pintuan group calls send group_user_id as a String.
     */
    @FormUrlEncoded
    @POST("is_pintuan")
    Call<IsPintuanPojo> is_pintuan(@Field("group_goods_id") int group_goods_id, @Field("group_user_id") int group_user_id);

    @FormUrlEncoded
    @POST("edit_phone")
    Call<ModifyPhonePojo> edit_phone(@Field("userId") String userId, @Field("phone") String phone);

    /**
     * page is a String here but an int in collection; either way the form value is its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("browse")
    Call<BrowsePojo> browse(@Field("userId") String userId, @Field("page") String page);

    @FormUrlEncoded
    @POST("collection")
    Call<CollectionPojo> collection(@Field("userId") int userId, @Field("page") int page);

    /**
     * shop_collection and shop_delete_collection send the same two ints to different paths and
     * share ShopCollectionPojo.
     */
    @FormUrlEncoded
    @POST("shop_collection")
    Call<ShopCollectionPojo> shop_collection(@Field("userId") int userId, @Field("goods_id") int goods_id);

    @FormUrlEncoded
    @POST("shop_delete_collection")
    Call<ShopCollectionPojo> shop_delete_collection(@Field("userId") int userId, @Field("goods_id") int goods_id);

    @FormUrlEncoded
    @POST("me_goods_num")
    Call<MeGoodsNumPojo> me_goods_num(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("me_address")
    Call<MeAddressPojo> me_address(@Field("userId") int userId);

    /**
     * Sends the same two fields as update_password, newPassword included, but to a different path
     * and with a different reply type.
     */
    @FormUrlEncoded
    @POST("edit_password")
    Call<EditPasswordPojo> edit_password(@Field("userId") int userId, @Field("newPassword") String newPassword);

    /**
     * AddComplaintBody goes as a JSON body; complaint_cause, just below, takes no arguments and
     * sends an empty body.
     */
    @POST("need_complaint")
    Call<AddComplaintPojo> need_complaint(@Body AddComplaintBody addComplaintBody);

    @POST("complaint_cause")
    Call<ComplaintCausePojo> complaint_cause();

    /**
     * ShopNumPojo.data is a bare int, so a count of 0 and a missing value look the same.
     */
    @FormUrlEncoded
    @POST("shop_num")
    Call<ShopNumPojo> shop_num(@Field("userId") int userId);

    /**
     * sign_count is an int and is always sent, 0 included.
     */
    @FormUrlEncoded
    @POST("my_sign")
    Call<MySignPojo> my_sign(@Field("sign_user_id") int sign_user_id, @Field("sign_count") int sign_count);

    @FormUrlEncoded
    @POST("get_my_sign")
    Call<GetMySignPojo> get_my_sign(@Field("userId") int userId);

    @POST("do_task_list")
    Call<TaskListPojo> do_task_list();

    @FormUrlEncoded
    @POST("get_me_property")
    Call<MePropertyPojo> get_me_property(@Field("userId") int userId);

    /**
     * Sends only phone, a String; a null phone leaves an empty form.
     */
    @FormUrlEncoded
    @POST("get_user_phone")
    Call<GetUserPhonePojo> get_user_phone(@Field("phone") String phone);

    /**
     * The UpdatePasswordPojo calls differ in keys: newPassword here, paymentPassword in
     * update_payment_password, and newPaymentPwd plus an int type in fi_payment_password.
     */
    @FormUrlEncoded
    @POST("update_password")
    Call<UpdatePasswordPojo> update_password(@Field("userId") int userId, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("update_payment_password")
    Call<UpdatePasswordPojo> update_payment_password(@Field("userId") int userId, @Field("paymentPassword") String paymentPassword);

    @FormUrlEncoded
    @POST("fi_payment_password")
    Call<UpdatePasswordPojo> fi_payment_password(@Field("userId") int userId, @Field("newPaymentPwd") String newPaymentPwd, @Field("type") int type);

    /**
     * page comes before user_id here, the reverse of the order in collocationlistinfo. page is an
     * int; user_id is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("collocationlist")
    Call<CollocationListPojo> collocationlist(@Field("page") int page, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("collocationlistinfo")
    Call<CollocationListInfoPojo> collocationlistinfo(@Field("user_id") String user_id, @Field("collocation_id") int collocation_id);

    @POST("huiqu_header_imglist")
    Call<HuiquHeaderImglistPojo> huiqu_header_imglist();

    /**
     * brand_id is the only int and is always sent; user_id, type and start are omitted when null.
     */
    @FormUrlEncoded
    @POST("pinpai_info")
    Call<PinPaiInfoPojo> pinpai_info(@Field("user_id") String user_id, @Field("type") String type, @Field("brand_id") int brand_id, @Field("start") String start);

    /**
     * Keyed by order_id, whereas payment_order_info names its order with order_no.
     */
    @FormUrlEncoded
    @POST("order_info")
    Call<OrderInfoPojo> order_info(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("payment_order_info")
    Call<PaymentOrderInfoPojo> payment_order_info(@Field("order_no") String order_no);

    /**
     * cancel_user_id is an int. The order is named by order_no, the same key payment_order_info
     * uses, not order_id.
     */
    @FormUrlEncoded
    @POST("delete_order_info")
    Call<DeleteOrderInfoPojo> delete_order_info(@Field("order_no") String order_no, @Field("cancel_message") String cancel_message, @Field("cancel_user_id") int cancel_user_id);

    /**
     * goods_full_cut_type is an int and is always sent; time_id is a String, the same key
     * get_newdiscount uses.
     */
    @FormUrlEncoded
    @POST("fullcut_info")
    Call<GoodsFullCutTypePojo> fullcut_info(@Field("goods_full_cut_type") int goods_full_cut_type, @Field("time_id") String time_id);

    /**
     * A JSON body, as with add_order; refund_service_gone, need_complaint, addinoculationstate,
     * thesunsend and public_send follow the same pattern.
     */
    @POST("add_feedback")
    Call<AddFeedBackPojo> add_feedback(@Body FeedbackEntity feedback);

    @POST("refund_service_gone")
    Call<AfterSalesApplicationPojo> refund_service_gone(@Body RefundAfterSaleEntity refundAfterSale);

    /**
     * Shares RefundOrderInfoPojo with addtask_youbi, so changes to that class touch both replies.
     */
    @FormUrlEncoded
    @POST("refund_orderinfo")
    Call<RefundOrderInfoPojo> refund_orderinfo(@Field("order_id") String order_id);

    /**
     * The two int keys are spelled quessing_user_id and quessing_id, and both are always sent.
     */
    @FormUrlEncoded
    @POST("addtask_youbi")
    Call<RefundOrderInfoPojo> addtask_youbi(@Field("quessing_user_id") int quessing_user_id, @Field("quessing_id") int quessing_id);

    /**
     * get_coupon and get_allcoupon send the same three ints in the same order to different paths
     * and parse into different types.
     */
    @FormUrlEncoded
    @POST("get_coupon")
    Call<CouponPojo> get_coupon(@Field("coupon_type") int coupon_type, @Field("page") int page, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("get_allcoupon")
    Call<AllCouponPojo> get_allcoupon(@Field("coupon_type") int coupon_type, @Field("page") int page, @Field("user_id") int user_id);

    /**
     * Both ids are Strings, so a null one is left out; ReceiveCouponPojo.data is a boolean.
     */
    @FormUrlEncoded
    @POST("receive_coupon")
    Call<ReceiveCouponPojo> receive_coupon(@Field("coupon_id") String coupon_id, @Field("user_id") String user_id);

    /**
     * Parses into GetOrderPojo, the same type as get_order, so both calls are affected together if
     * that class changes.
     */
    @FormUrlEncoded
    @POST("order_coupon")
    Call<GetOrderPojo> order_coupon(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("order_coupon_record")
    Call<OrderCouponRecordPojo> order_coupon_record(@Field("user_id") String user_id, @Field("refund_speed_progress") String refund_speed_progress);

    /**
     * The reply type AfterSalesProgressPojo comes from the com.example.fanrun.model package, not
     * model.meal.
     */
    @FormUrlEncoded
    @POST("select_refund_afterSale")
    Call<AfterSalesProgressPojo> select_refund_afterSale(@Field("refund_id") String refund_id);

    /**
     * The path is kept as canel_refund_afterSale, mixed case included; the refund_speed_progress
     * key is the same one order_coupon_record sends.
     */
    @FormUrlEncoded
    @POST("canel_refund_afterSale")
    Call<CanelRefundAfterSalePojo> canel_refund_afterSale(@Field("refund_id") String refund_id, @Field("refund_speed_progress") String refund_speed_progress);

    /**
     * my_integral, my_coupon and my_youbi each take three Strings, but page sits in a different
     * position: second here, third in the other two.
     */
    @FormUrlEncoded
    @POST("my_integral")
    Call<MyIntegralPojo> my_integral(@Field("user_id") String user_id, @Field("page") String page, @Field("integral_type") String integral_type);

    @FormUrlEncoded
    @POST("my_coupon")
    Call<MyCouponPojo> my_coupon(@Field("user_id") String user_id, @Field("coupon_type") String coupon_type, @Field("page") String page);

    @FormUrlEncoded
    @POST("my_youbi")
    Call<MyYoubiPojo> my_youbi(@Field("user_id") String user_id, @Field("record_state") String record_state, @Field("page") String page);

    @POST("discount_shopping_list")
    Call<DiscountShoppingListPojo> discount_shopping_list();

    @FormUrlEncoded
    @POST("getinoculationstate")
    Call<InoculationStatePojo> getinoculationstate(@Field("user_id") String user_id);

    /**
     * The entity goes as JSON, while getinoculationstate above reads the state with a single
     * user_id field.
     */
    @POST("addinoculationstate")
    Call<AddInoculationStatePojo> addinoculationstate(@Body InoculationStateEntity inoculationState);

    /**
     * Two ints, always sent; getfollow takes only follow_user_id.
     */
    @FormUrlEncoded
    @POST("addfollow")
    Call<AddFollowPojo> addfollow(@Field("post_message_id") int post_message_id, @Field("follow_user_id") int follow_user_id);

    @FormUrlEncoded
    @POST("getfollow")
    Call<GetFollowPojo> getfollow(@Field("follow_user_id") int follow_user_id);

    /**
     * GoodsEvaluateEntity goes as a JSON body; the reply, TheSunPojo, holds only state and
     * message.
     */
    @POST("thesunsend")
    Call<TheSunPojo> thesunsend(@Body GoodsEvaluateEntity goodsEvaluate);

    @FormUrlEncoded
    @POST("getmycomment")
    Call<GetMyCommentPojo> getmycomment(@Field("user_id") String user_id);

    @POST("home_pinlei")
    Call<HomePinleiPojo> home_pinlei();

    @FormUrlEncoded
    @POST("home_pinlei_info")
    Call<HomePinleiInfoPojo> home_pinlei_info(@Field("sl_id") String sl_id);

    /**
     * goods_id is a String here but an int in goods_info and get_pintuan_info.
     */
    @FormUrlEncoded
    @POST("more_comment")
    Call<MoreCommentPojo> more_comment(@Field("goods_id") String goods_id);

    /**
     * Both ids are Strings here, whereas addcollocationcomment sends its user and collocation ids
     * as ints.
     */
    @FormUrlEncoded
    @POST("collocation_give_type")
    Call<CollocationGiveTypePojo> collocation_give_type(@Field("give_user_id") String give_user_id, @Field("give_collocation_list_id") String give_collocation_list_id);

    @FormUrlEncoded
    @POST("addcollocationcomment")
    Call<AddCollocationCommentPojo> addcollocationcomment(@Field("collocation_comment_user") int collocation_comment_user, @Field("collocation_comment_content") String collocation_comment_content, @Field("collocation_id") int collocation_id);

    /**
     * Returns ClassificationInfoPojo, the same type as classificationinfo, though it sends only
     * classify_sl_id, start and b_id.
     */
    @FormUrlEncoded
    @POST("brand_classification")
    Call<ClassificationInfoPojo> brand_classification(@Field("classify_sl_id") String classify_sl_id, @Field("start") String start, @Field("b_id") String b_id);

    @FormUrlEncoded
    @POST("pay_after")
    Call<PayAfterPojo> pay_after(@Field("user_id") String user_id);

    /**
     * out_trade_no and total_fee go as the Strings passed. sc_ids[] repeats once per array
     * element, and null elements are skipped.
     */
    @FormUrlEncoded
    @POST("wx_pay")
    Call<WXPayPojo> wx_pay(@Field("out_trade_no") String out_trade_no, @Field("total_fee") String total_fee, @Field("sc_ids[]") String[] sc_ids);

    @FormUrlEncoded
    @POST("get_ciadan_coupon")
    Call<GetCiadanCouponPojo> get_ciadan_coupon(@Field("coupon_type") String coupon_type, @Field("coupon_brand_id") String coupon_brand_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("get_coudan")
    Call<GetCouDanPojo> get_coudan(@Field("page") String page);

    @FormUrlEncoded
    @POST("get_message")
    Call<GetMessagePojo> get_message(@Field("user_id") int user_id, @Field("message_type") int message_type);

    @FormUrlEncoded
    @POST("know_zan")
    Call<KnowInfoZanPojo> know_zan(@Field("like_issueId") int like_issueId, @Field("like_userId") int like_userId);

    /**
     * delete_know_top, delete_know_down and delete_know share DeleteKnowTopPojo; the first keys by
     * issue_id, the other two by answer_id.
     */
    @FormUrlEncoded
    @POST("delete_know_top")
    Call<DeleteKnowTopPojo> delete_know_top(@Field("issue_id") int issue_id);

    @FormUrlEncoded
    @POST("delete_know_down")
    Call<DeleteKnowTopPojo> delete_know_down(@Field("answer_id") int answer_id);

    @FormUrlEncoded
    @POST("delete_know")
    Call<DeleteKnowTopPojo> delete_know(@Field("answer_id") int answer_id);

    @POST("get_discount_time")
    Call<GetDiscountTimePojo> get_discount_time();

    @FormUrlEncoded
    @POST("get_newdiscount")
    Call<GetNewDiscountPojo> get_newdiscount(@Field("time_id") String time_id);

    /**
     * Sends the same fields as shoppingcar_xiadan, sc_id[] key included, but to a different path
     * with its own reply type.
     */
    @FormUrlEncoded
    @POST("mj_shoppingcar_xiadan")
    Call<MJShoppingCarXiadanPojo> mj_shoppingcar_xiadan(@Field("userId") String userId, @Field("sc_id[]") String[] sc_id);

    /**
     * Of the eight fields, page is the only int and so the only one always sent. The sales key is
     * goods_Sales with a capital S and is sent as written.
     */
    @FormUrlEncoded
    @POST("hot_search_info")
    Call<HotSearchInfoPojo> hot_search_info(@Field("name") String name, @Field("page") int page, @Field("state") String state, @Field("classify_sl_id") String classify_sl_id, @Field("brand_id") String brand_id, @Field("max_moneys") String max_moneys, @Field("min_moneys") String min_moneys, @Field("goods_Sales") String goods_Sales);

    @POST("share_img")
    Call<ShareImgPojo> share_img();

    @POST("more_pintuan_banner")
    Call<MorePintuanBannerPojo> more_pintuan_banner();

    @POST("discount_fullcut_banner")
    Call<DiscountFullcutBannerPojo> discount_fullcut_banner();

    /**
     * Every value is a String, and sc_id is a single field here, not the repeated sc_id[] of the
     * cart calls.
     */
    @FormUrlEncoded
    @POST("add_shoppingcar_num")
    Call<AddShoppingcarNumPojo> add_shoppingcar_num(@Field("userId") String userId, @Field("sc_count") String sc_count, @Field("sc_id") String sc_id);

    /**
     * Mixes one String and two ints; groupId is camel case, while group_number and group_user_id
     * use underscores.
     */
    @FormUrlEncoded
    @POST("get_mypintuan_info")
    Call<GetMypintuanInfoPojo> get_mypintuan_info(@Field("group_number") String group_number, @Field("group_user_id") int group_user_id, @Field("groupId") int groupId);

    /**
     * Both values are Strings; a null user_id leaves group_id alone in the form.
     */
    @FormUrlEncoded
    @POST("get_mypintuan_canel")
    Call<GetMypintuanCanelPojo> get_mypintuan_canel(@Field("group_id") String group_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("delete_browse")
    Call<DeleteBrowsePojo> delete_browse(@Field("userId") int userId);

    /**
     * Sends eight String fields in this order, with nulls omitted. Because all are Strings,
     * swapped arguments such as consignee and phone still compile.
     */
    @FormUrlEncoded
    @POST("update_address")
    Call<UpdateAddressPojo> update_address(@Field("consignee") String consignee, @Field("phone") String phone, @Field("city") String city, @Field("addr") String addr, @Field("detailed_address") String detailed_address, @Field("userId") String userId, @Field("default_type") String default_type, @Field("id") String id);

    @FormUrlEncoded
    @POST("invoice_service_list")
    Call<InvoiceServiceListPojo> invoice_service_list(@Field("invoice_user_id") String invoice_user_id, @Field("page") String page);

    @FormUrlEncoded
    @POST("choice_order_list")
    Call<ChoiceOrderPojo> choice_order_list(@Field("userId") int userId);

    /**
     * Sends a single start field; a null start leaves the form empty.
     */
    @FormUrlEncoded
    @POST("search_none_li")
    Call<SearchNoneListPojo> search_none_li(@Field("start") String start);

    @POST("ask_list")
    Call<AskDoctorListPojo> ask_list();

    @POST("home_pinlei_img")
    Call<HomePinleiImgPojo> home_pinlei_img();

    /**
     * The key is visit_user, while home_gift_bag sends user_id; both are ints and always sent.
     */
    @FormUrlEncoded
    @POST("home_gift_have")
    Call<HomeGiftHavePojo> home_gift_have(@Field("visit_user") int visit_user);

    @FormUrlEncoded
    @POST("home_gift_bag")
    Call<HomeGiftBagPojo> home_gift_bag(@Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("order_address_edit")
    Call<OrderAddressEditPojo> order_address_edit(@Field("order_number") String order_number, @Field("address_id") String address_id);

    @POST("my_sign_move")
    Call<MySignMovePojo> my_sign_move();

    /**
     * Uses the sc_ids[] key, unlike shoppingcar_xiadan and mj_shoppingcar_xiadan, which send
     * sc_id[].
     */
    @FormUrlEncoded
    @POST("new_shoppingcar_xiadan")
    Call<NewShoppingCarXiadanPojo> new_shoppingcar_xiadan(@Field("userId") String userId, @Field("sc_ids[]") String[] sc_ids);

    /**
     * The key is orderId, in camel case, unlike the order_id and order_no keys of the order info
     * calls.
     */
    @FormUrlEncoded
    @POST("delete_order")
    Call<DeleteOrderPojo> delete_order(@Field("orderId") String orderId);

    /**
     * sharingCourtesy and sign_push send the same single user_id field to different paths and
     * share SharingCourtesyPojo.
     */
    @FormUrlEncoded
    @POST("sharingCourtesy")
    Call<SharingCourtesyPojo> sharingCourtesy(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("sign_push")
    Call<SharingCourtesyPojo> sign_push(@Field("user_id") String user_id);

    /**
     * Two Strings; a null brand_id is omitted, sending user_id alone.
     */
    @FormUrlEncoded
    @POST("shoppingcar_coupon")
    Call<ShoppingcarCouponPojo> shoppingcar_coupon(@Field("user_id") String user_id, @Field("brand_id") String brand_id);

    /**
     * A GET: the four values become URL query parameters in this order, as in
     * wx_login?appid=a&secret=s&code=c&grant_type=g. Each value is URL-encoded, and a null one is
     * left out.
     */
    @GET("wx_login")
    Call<WXBackPojo> wx_login(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * The query names access_token and openid match the fields of WXBackPojo, the type wx_login
     * parses into.
     */
    @GET("wx_login_getid")
    Call<WXGetIdPojo> wx_login_getid(@Query("access_token") String access_token, @Query("openid") String openid);
}
