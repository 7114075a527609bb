// Stands in for the shop server's goods-detail calls: the detail with the user's collection state,
// the cart count, collecting, reviews, and the browse history the detail records.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.refused;

import com.example.fanrun.model.meal.BrowsePojo;
import com.example.fanrun.model.meal.DeleteBrowsePojo;
import com.example.fanrun.model.meal.GoodsInfoPojo;
import com.example.fanrun.model.meal.MoreCommentPojo;
import com.example.fanrun.model.meal.ShopCollectionPojo;
import com.example.fanrun.model.meal.ShopNumPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Goods detail, cart count, collections, reviews and browse history. */
class GoodsHandlers {

    /** Rating kinds a review's tags name, as GoodsInfoContent and MoreCommentMap count them. */
    static final String[] KINDS = {"achromatic", "affordable", "quality", "feel", "logistics"};
    /** Browse-history entries per page. */
    static final int BROWSE_PAGE = 10;

    static void addTo(StubServer s) {
        Store store = s.store();
        String base = s.baseUrl();

        // With a logged-in user it records the visit in the browse history and tells whether the
        // user has collected the goods (collectType 1).
        s.route("goods_info", r -> {
            Store.Goods g = store.goodsById(r.intField("goods_id"));
            if (g == null) {
                return refused(GoodsInfoPojo.class, "商品不存在");
            }
            int userId = number(r.field("userId"));
            if (store.userById(userId) != null) {
                store.browses.removeIf(b -> b.userId == userId && b.goods_id == g.goods_id);
                Store.UserGoods visit = new Store.UserGoods();
                visit.userId = userId;
                visit.goods_id = g.goods_id;
                visit.time = System.currentTimeMillis();
                store.browses.add(visit);
            }
            JsonObject data = CatalogHandlers.trees(Collections.singletonList(g)).get(0).getAsJsonObject();
            data.addProperty("collectType", find(store.collections, userId, g.goods_id) == null ? 0 : 1);
            // 3: a full-cut goods (the settlement screen shows its cut).
            data.addProperty("goods_type", store.fullcutGoods.contains(g.goods_id) ? 3 : 1);
            Store.Brand brand = store.brandById(g.goods_brand_id);
            JsonObject brandData = new JsonObject();
            brandData.addProperty("b_id", brand.b_id);
            brandData.addProperty("brand_name", brand.brand_name);
            data.add("brand", brandData);
            JsonArray params = new JsonArray();
            params.add("品牌：" + brand.brand_name);
            params.add("适用年龄：" + g.goods_age);
            params.add("分类：" + store.slById(g.goods_sl_id).sl_name);
            data.add("paramsList", params);
            data.add("bottomList", images(g.goods_imgURL, base + "img/goods_" + g.goods_id + "_2.png"));
            data.add("badyList", images(base + "img/goods_" + g.goods_id + "_info_1.png", base + "img/goods_" + g.goods_id + "_info_2.png"));
            List<Store.Evaluate> evaluates = evaluatesOf(store, g.goods_id);
            data.addProperty("evaluateCount", evaluates.size());
            if (!evaluates.isEmpty()) {
                data.add("evaluates", evaluate(evaluates.get(0)));
            }
            counts(data, evaluates);
            return ok(GoodsInfoPojo.class, data);
        });

        // The count of goods in the user's cart (0 when not logged in).
        s.route("shop_num", r -> {
            int count = 0;
            for (Store.CartLine line : store.cartOf(r.intField("userId"))) {
                count += line.sc_count;
            }
            return ok(ShopNumPojo.class, count);
        });

        s.route("shop_collection", r -> {
            int userId = r.intField("userId");
            Store.Goods g = store.goodsById(r.intField("goods_id"));
            if (store.userById(userId) == null || g == null) {
                return refused(ShopCollectionPojo.class, "收藏失败");
            }
            if (find(store.collections, userId, g.goods_id) != null) {
                return refused(ShopCollectionPojo.class, "已收藏");
            }
            Store.UserGoods collected = new Store.UserGoods();
            collected.userId = userId;
            collected.goods_id = g.goods_id;
            collected.time = System.currentTimeMillis();
            store.collections.add(collected);
            return ok(ShopCollectionPojo.class, null);
        });

        s.route("shop_delete_collection", r -> {
            Store.UserGoods collected = find(store.collections, r.intField("userId"), r.intField("goods_id"));
            if (collected == null) {
                return refused(ShopCollectionPojo.class, "未收藏");
            }
            store.collections.remove(collected);
            return ok(ShopCollectionPojo.class, null);
        });

        s.route("more_comment", r -> {
            List<Store.Evaluate> evaluates = evaluatesOf(store, number(r.field("goods_id")));
            JsonObject map = new JsonObject();
            counts(map, evaluates);
            JsonArray list = new JsonArray();
            for (Store.Evaluate e : evaluates) {
                list.add(evaluate(e));
            }
            JsonObject data = new JsonObject();
            data.add("map", map);
            data.add("goodsEvaluates", list);
            return ok(MoreCommentPojo.class, data);
        });

        // The user's browsed goods, latest first, paged.
        s.route("browse", r -> {
            int userId = number(r.field("userId"));
            List<Store.UserGoods> visits = new ArrayList<>();
            for (Store.UserGoods b : store.browses) {
                if (b.userId == userId) {
                    visits.add(b);
                }
            }
            visits.sort(Comparator.comparingLong((Store.UserGoods b) -> b.time).reversed());
            List<Store.Goods> goods = new ArrayList<>();
            for (Store.UserGoods b : Answers.page(visits, number(r.field("page")), BROWSE_PAGE)) {
                goods.add(store.goodsById(b.goods_id));
            }
            return ok(BrowsePojo.class, CatalogHandlers.trees(goods));
        });

        s.route("delete_browse", r -> {
            int userId = r.intField("userId");
            store.browses.removeIf(b -> b.userId == userId);
            return ok(DeleteBrowsePojo.class, null);
        });
    }

    static Store.UserGoods find(List<Store.UserGoods> list, int userId, int goodsId) {
        for (Store.UserGoods item : list) {
            if (item.userId == userId && item.goods_id == goodsId) {
                return item;
            }
        }
        return null;
    }

    /** The goods' reviews, latest first. */
    static List<Store.Evaluate> evaluatesOf(Store store, int goodsId) {
        List<Store.Evaluate> list = new ArrayList<>();
        for (Store.Evaluate e : store.evaluates) {
            if (e.evaluate_goods_id == goodsId) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((Store.Evaluate e) -> e.evaluate_create_time).reversed());
        return list;
    }

    /** A review as GoodsInfoEvaluates reads it. */
    static JsonObject evaluate(Store.Evaluate e) {
        JsonObject item = Answers.tree(e);
        item.remove("tags");
        JsonArray images = new JsonArray();
        for (String url : e.images) {
            JsonObject image = new JsonObject();
            image.addProperty("evaluate_img", url);
            images.add(image);
        }
        item.add("images", images);
        JsonObject order = new JsonObject();
        order.addProperty("order_color", e.order_color);
        order.addProperty("order_size", e.order_size);
        item.add("orderParams", order);
        return item;
    }

    /** The review counts: slideShow (with pictures) and each rating kind, as {count}. */
    static void counts(JsonObject into, List<Store.Evaluate> evaluates) {
        int pictures = 0;
        for (Store.Evaluate e : evaluates) {
            if (!e.images.isEmpty()) {
                pictures++;
            }
        }
        into.add("slideShow", count(pictures));
        for (String kind : KINDS) {
            int n = 0;
            for (Store.Evaluate e : evaluates) {
                if (e.tags.contains(kind)) {
                    n++;
                }
            }
            into.add(kind, count(n));
        }
    }

    static JsonObject count(int n) {
        JsonObject count = new JsonObject();
        count.addProperty("count", n);
        return count;
    }

    static JsonArray images(String... urls) {
        JsonArray array = new JsonArray();
        for (String url : urls) {
            JsonObject image = new JsonObject();
            image.addProperty("img_url", url);
            array.add(image);
        }
        return array;
    }
}
