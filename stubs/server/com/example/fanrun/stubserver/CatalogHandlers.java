// Stands in for the shop server's catalogue calls: categories and their pages, brand pages and
// their coupons, and adding to the cart.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.given;
import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.page;
import static com.example.fanrun.stubserver.Answers.refused;

import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.model.meal.ClassificationBannerPojo;
import com.example.fanrun.model.meal.ClassificationBrandScreenPojo;
import com.example.fanrun.model.meal.ClassificationDetailsPojo;
import com.example.fanrun.model.meal.ClassificationInfoBtnPojo;
import com.example.fanrun.model.meal.ClassificationInfoPojo;
import com.example.fanrun.model.meal.ClassificationPojo;
import com.example.fanrun.model.meal.ClassificationScreenPojo;
import com.example.fanrun.model.meal.ClassifyContentPojo;
import com.example.fanrun.model.meal.ClassifyTitleImgPojo;
import com.example.fanrun.model.meal.DetailsPojo;
import com.example.fanrun.model.meal.HomePinleiInfoPojo;
import com.example.fanrun.model.meal.PinPaiInfoPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Categories, category and brand pages, brand coupons and adding to the cart. */
class CatalogHandlers {

    /** Goods per page of every paged goods list. */
    static final int PAGE_SIZE = 6;
    /** Areas on a brand page: as many as the page with the most slots reads (WuYangActivity's seven). */
    static final int AREAS = 7;
    /** Best sellers at the top of a "pinlei" page. */
    static final int BURSTINGS = 3;

    static void addTo(StubServer s) {
        Store store = s.store();

        s.route("getClassifyTitle", r -> ok(ClassificationPojo.class, store.titles));

        s.route("getClassifyTitleImg", r -> {
            JsonArray data = new JsonArray();
            for (Store.Title title : store.titles) {
                if (title.title_id == r.intField("title_id")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("img_url", title.img_url);
                    data.add(image);
                }
            }
            return ok(ClassifyTitleImgPojo.class, data);
        });

        // The title's second-level categories, each with its third-level ones and its brands
        // (null when it has none). Where any category of the title has third-level ones, the
        // screen lists every category with its own (so those without get an empty list).
        s.route("getClassifyContent", r -> {
            int titleId = r.intField("title_id");
            boolean threeLevels = false;
            for (Store.Sl3 sl3 : store.sl3s) {
                Store.Sl sl = store.slById(sl3.sl_id);
                threeLevels |= sl != null && sl.title_id == titleId;
            }
            JsonArray data = new JsonArray();
            for (Store.Sl sl : store.sls) {
                if (sl.title_id != titleId) {
                    continue;
                }
                JsonObject item = Answers.tree(sl);
                item.addProperty("sl_title_id", titleId);
                item.addProperty("title_img", titleImg(store, titleId));
                List<Store.Sl3> list = new ArrayList<>();
                for (Store.Sl3 sl3 : store.sl3s) {
                    if (sl3.sl_id == sl.sl_id) {
                        list.add(sl3);
                    }
                }
                if (threeLevels) {
                    item.add("list", Answers.GSON.toJsonTree(list));
                }
                List<Store.Brand> brands = brandsOf(store, g -> g.goods_sl_id == sl.sl_id);
                if (!brands.isEmpty()) {
                    JsonArray array = new JsonArray();
                    for (Store.Brand brand : brands) {
                        JsonObject b = Answers.tree(brand);
                        b.addProperty("brand_classify", sl.sl_name);
                        array.add(b);
                    }
                    item.add("brands", array);
                }
                data.add(item);
            }
            return ok(ClassifyContentPojo.class, data);
        });

        s.route("classification_details", r -> {
            int brandId = number(r.field("brand_id"));
            int slId = number(r.field("goods_sl_id"));
            int sl3Id = number(r.field("goods_sl_3_id"));
            return ok(ClassificationDetailsPojo.class, goodsPage(store, g -> (brandId == 0 || g.goods_brand_id == brandId)
                    && (slId == 0 || g.goods_sl_id == slId)
                    && (sl3Id == 0 || g.goods_sl_3_id == sl3Id), r.field("start")));
        });

        // A category's goods (classifyId is a title id), filtered by age, brand, price and label.
        s.route("classificationinfo", r -> {
            int titleId = number(r.field("classifyId"));
            String age = r.field("goods_age");
            int brandId = number(r.field("b_id"));
            String min = r.field("min_moneys");
            String max = r.field("max_moneys");
            String params = r.field("goods_params");
            return ok(ClassificationInfoPojo.class, goodsPage(store, g -> (titleId == 0 || titleOf(store, g) == titleId)
                    && (!given(age) || age.equals(g.goods_age))
                    && (brandId == 0 || g.goods_brand_id == brandId)
                    && (!given(min) || g.goods_money >= Double.parseDouble(min.trim()))
                    && (!given(max) || g.goods_money <= Double.parseDouble(max.trim()))
                    && (!given(params) || params.equals(g.goods_params1) || params.equals(g.goods_params2)),
                    r.field("start")));
        });

        // The category's brands as buttons.
        s.route("classificationinfobtn", r -> {
            int titleId = number(r.field("classifyId"));
            JsonArray data = new JsonArray();
            for (Store.Brand brand : brandsOf(store, g -> titleOf(store, g) == titleId)) {
                JsonObject button = new JsonObject();
                button.addProperty("name", brand.brand_name);
                button.addProperty("img", brand.brand_logo);
                data.add(button);
            }
            return ok(ClassificationInfoBtnPojo.class, data);
        });

        s.route("classification_banner", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> banner : store.classifyBanners) {
                if (((Number) banner.get("classify_id")).intValue() == number(r.field("classifyId"))) {
                    banners.add(banner);
                }
            }
            return ok(ClassificationBannerPojo.class, banners);
        });

        s.route("classification_screen", r -> {
            JsonObject data = new JsonObject();
            data.add("brands", Answers.GSON.toJsonTree(store.brands));
            JsonArray prices = new JsonArray();
            for (int i = 0; i < store.priceSections.size(); i++) {
                JsonObject price = new JsonObject();
                price.addProperty("price_id", i + 1);
                price.addProperty("price_section", store.priceSections.get(i));
                prices.add(price);
            }
            data.add("prices", prices);
            JsonArray ages = new JsonArray();
            for (int i = 0; i < store.ages.size(); i++) {
                JsonObject age = new JsonObject();
                age.addProperty("age_id", i + 1);
                age.addProperty("age_section", store.ages.get(i));
                ages.add(age);
            }
            data.add("appAges", ages);
            Set<String> params = new LinkedHashSet<>();
            for (Store.Goods g : store.goods) {
                params.add(g.goods_params1);
                params.add(g.goods_params2);
            }
            params.remove(null);
            data.add("params", Answers.GSON.toJsonTree(params));
            return ok(ClassificationScreenPojo.class, data);
        });

        // The brands of a category (a title id) whose name holds the given text.
        s.route("classification_bread_screen", r -> {
            int titleId = number(r.field("goods_claaaify_id"));
            String name = r.field("name");
            List<Store.Brand> brands = new ArrayList<>();
            for (Store.Brand brand : brandsOf(store, g -> titleId == 0 || titleOf(store, g) == titleId)) {
                if (!given(name) || brand.brand_name.contains(name.trim())) {
                    brands.add(brand);
                }
            }
            return ok(ClassificationBrandScreenPojo.class, brands);
        });

        // A second-level category's special page: its best sellers, the rest, its top picture.
        s.route("home_pinlei_info", r -> {
            Store.Sl sl = store.slById(number(r.field("sl_id")));
            if (sl == null) {
                return refused(HomePinleiInfoPojo.class, "没有这个分类");
            }
            List<Store.Goods> goods = select(store, g -> g.goods_sl_id == sl.sl_id);
            goods.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_Sales).reversed());
            int split = Math.min(BURSTINGS, goods.size());
            JsonObject data = new JsonObject();
            data.add("burstings", trees(goods.subList(0, split)));
            data.add("selections", trees(goods.subList(split, goods.size())));
            data.addProperty("images", sl.classify_top_images);
            return ok(HomePinleiInfoPojo.class, data);
        });

        s.route("details", r -> {
            int slId = number(r.field("classify_sl_id"));
            return ok(DetailsPojo.class, goodsPage(store, g -> g.goods_sl_id == slId, r.field("start")));
        });

        s.route("brand_classification", r -> {
            int slId = number(r.field("classify_sl_id"));
            int brandId = number(r.field("b_id"));
            return ok(ClassificationInfoPojo.class, goodsPage(store, g -> (slId == 0 || g.goods_sl_id == slId)
                    && (brandId == 0 || g.goods_brand_id == brandId), r.field("start")));
        });

        // A brand's page: pictures, seven category areas, a page of its goods, its coupons marked
        // with whether the user has received each.
        s.route("pinpai_info", r -> {
            Store.Brand brand = store.brandById(r.intField("brand_id"));
            if (brand == null) {
                return refused(PinPaiInfoPojo.class, "没有这个品牌");
            }
            int userId = number(r.field("user_id"));
            JsonObject data = new JsonObject();
            JsonArray images = new JsonArray();
            for (int i = 0; i < brand.images.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("brand_square_id", brand.b_id * 100 + i);
                image.addProperty("brand_square_brand_id", brand.b_id);
                image.addProperty("brand_square_type", i == 0 ? 0 : 1);
                image.addProperty("brand_square_images", brand.images.get(i));
                images.add(image);
            }
            data.add("imagesList", images);
            data.add("areaList", areas(store, brand));
            data.add("goods", trees(page(select(store, g -> g.goods_brand_id == brand.b_id), number(r.field("start")), PAGE_SIZE)));
            JsonArray coupons = new JsonArray();
            for (Store.Coupon coupon : store.coupons) {
                if (coupon.coupon_brand_id == brand.b_id) {
                    JsonObject c = Answers.tree(coupon);
                    boolean received = store.hasCoupon(userId, coupon.c_id);
                    c.addProperty("coupon_id", coupon.c_id);
                    c.addProperty("couponRecords", received);
                    c.addProperty("recordCouponState", received ? 1 : 0);
                    c.addProperty("brand_name", brand.brand_name);
                    coupons.add(c);
                }
            }
            data.add("coupons", coupons);
            return ok(PinPaiInfoPojo.class, data);
        });

        // A coupon in its time goes to each user once, while any are left. The screens show a
        // coupon as received on state 200 with data false (the cart's coupon list, the coupon centre).
        s.route("receive_coupon", r -> {
            int userId = number(r.field("user_id"));
            Store.Coupon coupon = store.couponById(number(r.field("coupon_id")));
            if (store.userById(userId) == null) {
                return refused(ReceiveCouponPojo.class, "请先登录");
            }
            if (coupon == null || !OrderHandlers.current(coupon)) {
                return refused(ReceiveCouponPojo.class, "优惠券不存在");
            }
            if (store.hasCoupon(userId, coupon.c_id)) {
                return refused(ReceiveCouponPojo.class, "您已领取过该优惠券");
            }
            if (coupon.coupon_count < 1) {
                return refused(ReceiveCouponPojo.class, "优惠券已领完");
            }
            coupon.coupon_count--;
            Store.CouponRecord record = new Store.CouponRecord();
            record.c_id = coupon.c_id;
            record.user_id = userId;
            store.couponRecords.add(record);
            return ok(ReceiveCouponPojo.class, false);
        });

        // The line lands in the user's cart; the same goods, size and colour again adds to its count.
        s.route("addshopping", r -> {
            int userId = r.intField("userId");
            Store.Goods goods = store.goodsById(r.intField("goods_id"));
            int count = r.intField("sc_count");
            if (store.userById(userId) == null) {
                return refused(AddShoppingPojo.class, "请先登录");
            }
            if (goods == null || count < 1) {
                return refused(AddShoppingPojo.class, "添加购物车失败");
            }
            // A goods without sizes is stored with an empty size, as the shop answers it.
            String size = given(r.field("good_size")) ? r.field("good_size") : "";
            String color = r.field("color");
            Store.CartLine line = null;
            for (Store.CartLine other : store.cartOf(userId)) {
                if (other.goods_id == goods.goods_id && String.valueOf(other.good_size).equals(String.valueOf(size))
                        && String.valueOf(other.color).equals(String.valueOf(color))) {
                    line = other;
                }
            }
            if (line == null) {
                line = new Store.CartLine();
                for (Store.CartLine other : store.carts) {
                    line.sc_id = Math.max(line.sc_id, other.sc_id);
                }
                line.sc_id++;
                line.userId = userId;
                line.goods_id = goods.goods_id;
                line.good_size = size;
                line.color = color;
                line.sc_money = given(r.field("goods_money")) ? r.doubleField("goods_money") : goods.goods_money;
                store.carts.add(line);
            }
            line.sc_count += count;
            JsonObject data = new JsonObject();
            data.addProperty("sc_id", line.sc_id);
            return ok(AddShoppingPojo.class, data);
        });
    }

    static List<Store.Goods> select(Store store, Predicate<Store.Goods> test) {
        List<Store.Goods> goods = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (test.test(g)) {
                goods.add(g);
            }
        }
        return goods;
    }

    /** Page start (1-based, sent as text) of the matching goods, in id order. */
    static JsonArray goodsPage(Store store, Predicate<Store.Goods> test, String start) {
        return trees(page(select(store, test), number(start), PAGE_SIZE));
    }

    /**
     * Goods as the models read them: each colour carries its goods id and its sizes joined, and
     * the colours are there under both names the models use (colorSizes, colorModels).
     */
    static JsonArray trees(List<Store.Goods> goods) {
        JsonArray array = new JsonArray();
        for (Store.Goods g : goods) {
            JsonObject item = Answers.tree(g);
            JsonArray colours = item.getAsJsonArray("colorSizes");
            for (int i = 0; i < colours.size(); i++) {
                JsonObject colour = colours.get(i).getAsJsonObject();
                colour.addProperty("color_goods_id", g.goods_id);
                List<String> sizes = g.colorSizes.get(i).list;
                if (sizes != null) {
                    colour.addProperty("goods_size", String.join(",", sizes));
                }
            }
            item.add("colorModels", colours);
            array.add(item);
        }
        return array;
    }

    /** The title (first-level category) a goods belongs to. */
    static int titleOf(Store store, Store.Goods g) {
        Store.Sl sl = store.slById(g.goods_sl_id);
        return sl == null ? 0 : sl.title_id;
    }

    static String titleImg(Store store, int titleId) {
        for (Store.Title title : store.titles) {
            if (title.title_id == titleId) {
                return title.img_url;
            }
        }
        return null;
    }

    /** The brands that have matching goods, in brand order. */
    static List<Store.Brand> brandsOf(Store store, Predicate<Store.Goods> test) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (Store.Goods g : select(store, test)) {
            ids.add(g.goods_brand_id);
        }
        List<Store.Brand> brands = new ArrayList<>();
        for (Store.Brand brand : store.brands) {
            if (ids.contains(brand.b_id)) {
                brands.add(brand);
            }
        }
        return brands;
    }

    /**
     * A brand page's areas: the categories of the brand's goods first, then other categories,
     * each showing its first goods of the brand (or of the category).
     */
    static JsonArray areas(Store store, Store.Brand brand) {
        Set<Integer> slIds = new LinkedHashSet<>();
        for (Store.Goods g : select(store, g -> g.goods_brand_id == brand.b_id)) {
            slIds.add(g.goods_sl_id);
        }
        for (Store.Sl sl : store.sls) {
            slIds.add(sl.sl_id);
        }
        JsonArray areas = new JsonArray();
        for (int slId : slIds) {
            if (areas.size() == AREAS) {
                break;
            }
            Store.Sl sl = store.slById(slId);
            List<Store.Goods> goods = select(store, g -> g.goods_sl_id == slId && g.goods_brand_id == brand.b_id);
            if (goods.isEmpty()) {
                goods = select(store, g -> g.goods_sl_id == slId);
            }
            JsonObject area = new JsonObject();
            area.addProperty("area_id", brand.b_id * 100 + areas.size() + 1);
            area.addProperty("area_brand_id", brand.b_id);
            area.addProperty("area_classify_sl_id", slId);
            area.addProperty("area_classify_img", sl.sl_img);
            area.addProperty("area_big_title", sl.sl_name);
            area.addProperty("area_samll_title", sl.sl_message);
            JsonObject className = new JsonObject();
            className.addProperty("sl_name", sl.sl_name);
            area.add("classNameMap", className);
            if (!goods.isEmpty()) {
                area.addProperty("area_goods_id", goods.get(0).goods_id);
                area.addProperty("area_goods_img", goods.get(0).goods_imgURL);
                area.add("goodsMap", Answers.tree(goods.get(0)));
            }
            areas.add(area);
        }
        return areas;
    }
}
