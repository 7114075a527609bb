// Stands in for the shop server's main-screen calls: the home tab's blocks, the new-user gift bag,
// and the cart and "me" tabs' reads.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.refused;
import static com.example.fanrun.stubserver.Answers.tree;

import com.example.fanrun.model.meal.CarouselImage;
import com.example.fanrun.model.meal.HomeClassificationPojo;
import com.example.fanrun.model.meal.HomeGiftBagPojo;
import com.example.fanrun.model.meal.HomeGiftHavePojo;
import com.example.fanrun.model.meal.HomePinGaiPojo;
import com.example.fanrun.model.meal.HomePinPaiPojo;
import com.example.fanrun.model.meal.HomePinPojo;
import com.example.fanrun.model.meal.HomePinleiImgPojo;
import com.example.fanrun.model.meal.HomeSeckillPojo;
import com.example.fanrun.model.meal.HotEventsPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.ShoppingPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The home tab's paths, the gift bag, and the cart and "me" tabs' reads. */
class HomeHandlers {

    /** Brands per page of the home brand list. */
    static final int BRANDS_PER_PAGE = 20;
    /** Goods per page of the home group-buying pager (its pages show three). */
    static final int PIN_PER_PAGE = 3;

    static void addTo(StubServer s) {
        Store store = s.store();

        s.route("carousel", r -> ok(CarouselImage.class, store.banners));

        s.route("home_classification", r -> ok(HomeClassificationPojo.class, store.homeClassifications));

        s.route("home_hot_events", r -> {
            JsonArray images = new JsonArray();
            for (String url : store.hotEvents) {
                JsonObject image = new JsonObject();
                image.addProperty("img_url", url);
                images.add(image);
            }
            JsonObject data = new JsonObject();
            data.add("bigImgOne", images);
            return ok(HotEventsPojo.class, data);
        });

        s.route("home_seckill", r -> ok(HomeSeckillPojo.class, Collections.singletonList(store.seckill)));

        s.route("homepin", r -> {
            List<Store.Goods> pin = pinGoods(store);
            List<Map<String, Object>> pages = new ArrayList<>();
            for (int i = 0; i + PIN_PER_PAGE <= pin.size(); i += PIN_PER_PAGE) {
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("list", pin.subList(i, i + PIN_PER_PAGE));
                pages.add(page);
            }
            return ok(HomePinGaiPojo.class, pages);
        });

        s.route("homepinbig", r -> {
            List<Store.Goods> pin = pinGoods(store);
            pin.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_Sales).reversed());
            return ok(HomePinPojo.class, pin.subList(0, Math.min(2, pin.size())));
        });

        s.route("homepinpai", r -> ok(HomePinPaiPojo.class,
                Answers.page(store.brands, Answers.number(r.field("start")), BRANDS_PER_PAGE)));

        s.route("home_pinlei_img", r -> {
            List<Store.Sl> tiles = new ArrayList<>();
            for (Store.Sl sl : store.sls) {
                if (sl.classify_recomm_id != 0) {
                    tiles.add(sl);
                }
            }
            tiles.sort(Comparator.comparingInt(sl -> sl.classify_recomm_id));
            JsonArray data = new JsonArray();
            for (Store.Sl sl : tiles) {
                JsonObject tile = tree(sl);
                tile.addProperty("classify_sl_id", sl.sl_id);
                data.add(tile);
            }
            return ok(HomePinleiImgPojo.class, data);
        });

        s.route("home_gift_have", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("flag", store.giftUsers.contains(r.intField("visit_user")));
            return ok(HomeGiftHavePojo.class, data);
        });

        // The gift bag is the gift coupons, given once to each user.
        s.route("home_gift_bag", r -> {
            int userId = r.intField("user_id");
            if (store.userById(userId) == null) {
                return refused(HomeGiftBagPojo.class, "请先登录");
            }
            if (store.giftUsers.contains(userId)) {
                return refused(HomeGiftBagPojo.class, "您已领取过新人大礼包");
            }
            store.giftUsers.add(userId);
            for (Store.Coupon coupon : store.coupons) {
                if (coupon.gift && !store.hasCoupon(userId, coupon.c_id)) {
                    Store.CouponRecord record = new Store.CouponRecord();
                    record.c_id = coupon.c_id;
                    record.user_id = userId;
                    store.couponRecords.add(record);
                }
            }
            return ok(HomeGiftBagPojo.class, null);
        });

        // The cart by brand, the full-cut goods' lines apart; a user who is not logged in (0) has an empty one.
        // A brand's flag tells that it has coupons the user can still receive (shoppingcar_coupon).
        s.route("shoppinglist", r -> {
            int userId = r.intField("userId");
            Map<Integer, JsonObject> byBrand = new LinkedHashMap<>();
            JsonArray fullcuts = new JsonArray();
            for (Store.CartLine line : store.cartOf(userId)) {
                Store.Goods goods = store.goodsById(line.goods_id);
                if (store.fullcutGoods.contains(goods.goods_id)) {
                    JsonObject item = tree(line);
                    item.addProperty("goods_name", goods.goods_name);
                    item.addProperty("goods_imgURL", goods.goods_imgURL);
                    item.addProperty("goods_money", line.sc_money);
                    fullcuts.add(item);
                    continue;
                }
                Store.Brand brand = store.brandById(goods.goods_brand_id);
                JsonObject group = byBrand.computeIfAbsent(brand.b_id, id -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("b_id", brand.b_id);
                    g.addProperty("brand_name", brand.brand_name);
                    g.addProperty("flag", store.coupons.stream().anyMatch(c -> c.coupon_type == 1 && c.coupon_brand_id == brand.b_id
                            && OrderHandlers.current(c) && !store.hasCoupon(userId, c.c_id)));
                    g.add("goods", new JsonArray());
                    return g;
                });
                JsonObject item = tree(line);
                item.addProperty("goods_name", goods.goods_name);
                item.addProperty("goods_imgURL", goods.goods_imgURL);
                item.addProperty("goods_money", line.sc_money);
                group.getAsJsonArray("goods").add(item);
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            byBrand.values().forEach(list::add);
            data.add("list", list);
            data.add("fullcuts", fullcuts);
            return ok(ShoppingPojo.class, data);
        });

        s.route("get_me_property", r -> {
            Store.User user = store.userById(r.intField("userId"));
            int coupons = 0;
            for (Store.CouponRecord record : store.couponRecords) {
                if (user != null && record.user_id == user.id && !record.used) {
                    coupons++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_money", user == null ? 0 : user.money);
            data.addProperty("coupon_number", coupons);
            data.addProperty("user_currency", user == null ? 0 : store.userYoubi(user.id));
            data.addProperty("user_integral", user == null ? 0 : store.userIntegral(user.id));
            return ok(MePropertyPojo.class, data);
        });

        s.route("me_goods_num", r -> OrderHandlers.meGoodsNum(store, r));

        s.route("me_address", r -> OrderHandlers.meAddress(store, r));
    }

    /** The goods with a group-buying price, in id order. */
    static List<Store.Goods> pinGoods(Store store) {
        List<Store.Goods> pin = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (g.goods_discount_money > 0) {
                pin.add(g);
            }
        }
        return pin;
    }
}
