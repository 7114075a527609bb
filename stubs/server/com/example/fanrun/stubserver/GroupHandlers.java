// Stands in for the shop server's group buying (拼团): the group-buying goods, their groups with
// members and end times, paying a group order from the balance, and the user's groups.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.given;
import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.page;
import static com.example.fanrun.stubserver.Answers.refused;

import com.example.fanrun.model.GetMypintuanCanelPojo;
import com.example.fanrun.model.meal.GetMypintuanInfoPojo;
import com.example.fanrun.model.meal.IsPintuanPojo;
import com.example.fanrun.model.meal.MorePintuanBannerPojo;
import com.example.fanrun.model.meal.MorePintuanPojo;
import com.example.fanrun.model.meal.MyPinTuanPojo;
import com.example.fanrun.model.meal.PinTuanGroupInfoPojo;
import com.example.fanrun.model.meal.PinTuanInfoPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

/**
 * Group buying. The group-buying goods are those with a group price (goods_discount_money, the
 * home tab's group strip shows the same). The rules:
 * <ul>
 * <li>a group order (add_order with order_type 4) paid from the balance with pin_pay type 1
 * opens a group of its goods, open for groupHours; type 2 joins the group group_id, which must
 * be waiting and not hold the user yet;</li>
 * <li>a group that reaches groupSize members succeeds at once;</li>
 * <li>a waiting group whose end time has passed fails: each member gets the payment back to the
 * balance and the group order is dropped;</li>
 * <li>a member may leave a waiting group (get_mypintuan_canel) on the same terms; a group left
 * without members is gone.</li>
 * </ul>
 */
class GroupHandlers {

    static final int WAITING = 1;
    static final int SUCCEEDED = 2;
    static final int FAILED = 3;
    /** Goods per page of the group-buying page, groups per page of 我的拼团. */
    static final int PAGE_SIZE = 10;

    static void addTo(StubServer s) {
        Store store = s.store();
        String base = s.baseUrl();

        s.route("more_pintuan_banner", r -> {
            JsonArray data = new JsonArray();
            for (String url : store.groupBanners) {
                JsonObject banner = new JsonObject();
                banner.addProperty("group_images", url);
                data.add(banner);
            }
            return ok(MorePintuanBannerPojo.class, data);
        });

        s.route("more_pintuan", r -> ok(MorePintuanPojo.class, page(HomeHandlers.pinGoods(store), number(r.field("start")), PAGE_SIZE)));

        // The goods' detail with its group price and the waiting groups one can join.
        s.route("get_pintuan_info", r -> {
            settle(store);
            Store.Goods g = store.goodsById(r.intField("goods_id"));
            if (g == null || g.goods_discount_money <= 0) {
                return refused(PinTuanInfoPojo.class, "商品不存在");
            }
            JsonObject data = CatalogHandlers.trees(Collections.singletonList(g)).get(0).getAsJsonObject();
            data.addProperty("goods_group_money", g.goods_discount_money);
            Store.Brand brand = store.brandById(g.goods_brand_id);
            JsonArray params = new JsonArray();
            params.add("品牌：" + brand.brand_name);
            params.add("适用年龄：" + g.goods_age);
            params.add("分类：" + store.slById(g.goods_sl_id).sl_name);
            data.add("paramsList", params);
            data.add("bottomList", GoodsHandlers.images(g.goods_imgURL, base + "img/goods_" + g.goods_id + "_2.png"));
            data.add("badyList", GoodsHandlers.images(base + "img/goods_" + g.goods_id + "_info_1.png", base + "img/goods_" + g.goods_id + "_info_2.png"));
            List<Store.Evaluate> evaluates = GoodsHandlers.evaluatesOf(store, g.goods_id);
            data.addProperty("evaluateCount", evaluates.size());
            if (!evaluates.isEmpty()) {
                data.add("evaluates", GoodsHandlers.evaluate(evaluates.get(0)));
            }
            GoodsHandlers.counts(data, evaluates);
            JsonArray list = new JsonArray();
            for (Store.Group group : store.groups) {
                if (group.group_goods_id == g.goods_id && group.group_type == WAITING) {
                    JsonObject row = groupTree(store, group);
                    row.addProperty("group_createTime", time(group.group_createTime));
                    JsonObject left = timeLeft(group);
                    row.addProperty("hour", left.get("hour").getAsInt());
                    row.addProperty("minute", left.get("minute").getAsInt());
                    row.addProperty("second", left.get("second").getAsInt());
                    row.addProperty("time", Math.max(0, group.group_endTime - System.currentTimeMillis()));
                    Store.User opener = store.userById(group.members.get(0));
                    JsonObject user = new JsonObject();
                    user.addProperty("name", opener.name);
                    user.addProperty("header", opener.header);
                    row.add("user", user);
                    list.add(row);
                }
            }
            data.add("list", list);
            return ok(PinTuanInfoPojo.class, data);
        });

        // The user's waiting groups of the goods; no data when there is none.
        s.route("is_pintuan", r -> {
            settle(store);
            JsonArray data = new JsonArray();
            for (Store.Group group : store.groups) {
                if (group.group_goods_id == r.intField("group_goods_id") && group.group_type == WAITING
                        && group.members.contains(r.intField("group_user_id"))) {
                    data.add(groupTree(store, group));
                }
            }
            return ok(IsPintuanPojo.class, data.size() == 0 ? null : data);
        });

        // A group as the join screen shows it; message "一键拼团" when the user may join it.
        s.route("pintuan_group_info", r -> {
            settle(store);
            Store.Group group = groupByNumber(store, r.field("group_number"));
            if (group == null) {
                return refused(PinTuanGroupInfoPojo.class, "拼团不存在");
            }
            JsonObject data = detail(store, group);
            String message = group.members.contains(r.intField("group_user_id")) ? "已参团"
                    : group.group_type == SUCCEEDED ? "已成团" : group.group_type == FAILED ? "拼团已结束" : "一键拼团";
            data.addProperty("message", message);
            return ok(PinTuanGroupInfoPojo.class, data);
        });

        // Pays the group order orderNo from the balance: type 1 opens a group, type 2 joins group_id.
        // The amount is the checkout's own total.
        s.route("pin_pay", r -> {
            settle(store);
            Store.Checkout checkout = OrderHandlers.checkout(store, r.field("orderNo"));
            Store.Order order = null;
            for (Store.Order o : store.orders) {
                if (checkout != null && o.order_no.equals(checkout.order_no)) {
                    order = o;
                }
            }
            if (order == null || order.order_type != 4 || checkout.user_id != r.intField("userId")) {
                return refused(ShoppingPayPojo.class, "订单不存在");
            }
            if (checkout.paid) {
                return refused(ShoppingPayPojo.class, "订单已支付");
            }
            Store.User user = store.userById(checkout.user_id);
            Store.Group group;
            if ("2".equals(r.field("type"))) {
                group = groupById(store, number(r.field("group_id")));
                if (group == null || group.group_goods_id != order.order_goods_id) {
                    return refused(ShoppingPayPojo.class, "拼团不存在");
                }
                if (group.members.contains(user.id)) {
                    return refused(ShoppingPayPojo.class, "已参过团，不能重复参团！");
                }
                if (group.group_type == SUCCEEDED) {
                    return refused(ShoppingPayPojo.class, "该团已满员");
                }
                if (group.group_type == FAILED) {
                    return refused(ShoppingPayPojo.class, "拼团已结束");
                }
            } else {
                group = null;
            }
            if (user.money < checkout.payment_money) {
                return refused(ShoppingPayPojo.class, "余额不足");
            }
            long now = System.currentTimeMillis();
            if (group == null) {
                group = new Store.Group();
                for (Store.Group other : store.groups) {
                    group.group_id = Math.max(group.group_id, other.group_id);
                }
                group.group_id++;
                group.group_number = "PT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%03d", group.group_id);
                group.group_goods_id = order.order_goods_id;
                group.group_createTime = now;
                group.group_endTime = now + store.groupHours * 3_600_000L;
                store.groups.add(group);
            }
            user.money = OrderHandlers.round(user.money - checkout.payment_money);
            checkout.paid = true;
            order.order_state = 2;
            order.order_pay_time = now;
            order.payment_mode = "余额支付";
            order.order_alipay_number = "YE" + checkout.order_no;
            order.group_number = group.group_number;
            order.order_group_id = String.valueOf(group.group_id);
            group.members.add(user.id);
            if (group.members.size() >= store.groupSize) {
                group.group_type = SUCCEEDED;
                group.successTime = now;
            }
            return ok(ShoppingPayPojo.class, null);
        });

        // The user's groups, latest first, all or those of a group_type.
        s.route("my_pintuan", r -> {
            settle(store);
            int userId = number(r.field("userId"));
            if (store.userById(userId) == null) {
                return refused(MyPinTuanPojo.class, "请先登录");
            }
            List<Store.Group> mine = new ArrayList<>();
            for (Store.Group group : store.groups) {
                if (group.members.contains(userId) && (!given(r.field("group_type")) || group.group_type == number(r.field("group_type")))) {
                    mine.add(group);
                }
            }
            mine.sort(Comparator.comparingLong((Store.Group group) -> group.group_createTime).reversed());
            JsonArray data = new JsonArray();
            for (Store.Group group : page(mine, number(r.field("start")), PAGE_SIZE)) {
                JsonObject item = goodsTree(store, store.goodsById(group.group_goods_id));
                item.addProperty("group_id", group.group_id);
                item.addProperty("group_number", group.group_number);
                item.addProperty("group_type", group.group_type);
                item.addProperty("group_createTime", group.group_createTime);
                Store.Order order = memberOrder(store, group, userId);
                item.addProperty("order_id", order == null ? 0 : order.order_id);
                item.addProperty("order_state", order == null ? 0 : order.order_state);
                data.add(item);
            }
            return ok(MyPinTuanPojo.class, data);
        });

        s.route("get_mypintuan_canel", r -> {
            settle(store);
            int userId = number(r.field("user_id"));
            Store.Group group = groupById(store, number(r.field("group_id")));
            if (group == null || !group.members.contains(userId)) {
                return refused(GetMypintuanCanelPojo.class, "拼团不存在");
            }
            if (group.group_type != WAITING) {
                return refused(GetMypintuanCanelPojo.class, "拼团已结束，不能取消");
            }
            refund(store, group, userId);
            group.members.remove(Integer.valueOf(userId));
            if (group.members.isEmpty()) {
                store.groups.remove(group);
            }
            return ok(GetMypintuanCanelPojo.class, null);
        });

        // A group of the user's with the user's order of it.
        s.route("get_mypintuan_info", r -> {
            settle(store);
            Store.Group group = groupById(store, r.intField("groupId"));
            if (group == null) {
                return refused(GetMypintuanInfoPojo.class, "拼团不存在");
            }
            JsonObject map = detail(store, group);
            map.addProperty("sucessTime", group.successTime == 0 ? null : time(group.successTime));
            JsonObject result = new JsonObject();
            Store.Order order = memberOrder(store, group, r.intField("group_user_id"));
            if (order != null) {
                result.addProperty("group_order_number", order.order_number);
                result.addProperty("order_money", OrderHandlers.checkout(store, order.order_no).payment_money);
                result.addProperty("order_time", order.order_time);
                result.addProperty("order_state", order.order_state);
                result.addProperty("payment_model", order.payment_mode);
                result.addProperty("order_alipay_number", order.order_alipay_number);
                result.addProperty("group_success_time", group.successTime == 0 ? null : time(group.successTime));
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            data.add("map", map);
            return ok(GetMypintuanInfoPojo.class, data);
        });
    }

    /** Fails the waiting groups whose end time has passed (see the class comment). */
    static void settle(Store store) {
        long now = System.currentTimeMillis();
        for (Store.Group group : store.groups) {
            if (group.group_type == WAITING && group.group_endTime <= now) {
                group.group_type = FAILED;
                for (int member : group.members) {
                    refund(store, group, member);
                }
            }
        }
    }

    /** Gives the member's payment for the group back to the balance and drops the order. */
    private static void refund(Store store, Store.Group group, int userId) {
        Store.Order order = memberOrder(store, group, userId);
        if (order != null) {
            Store.User user = store.userById(userId);
            user.money = OrderHandlers.round(user.money + OrderHandlers.checkout(store, order.order_no).payment_money);
            store.orders.remove(order);
        }
    }

    /** The member's paid order of the group, or null. */
    private static Store.Order memberOrder(Store store, Store.Group group, int userId) {
        for (Store.Order order : store.orders) {
            if (order.order_user_id == userId && String.valueOf(group.group_id).equals(order.order_group_id)) {
                return order;
            }
        }
        return null;
    }

    static Store.Group groupById(Store store, int id) {
        for (Store.Group group : store.groups) {
            if (group.group_id == id) {
                return group;
            }
        }
        return null;
    }

    private static Store.Group groupByNumber(Store store, String number) {
        for (Store.Group group : store.groups) {
            if (group.group_number.equals(number)) {
                return group;
            }
        }
        return null;
    }

    /** A group as IsPintuanData reads it: group_user_id holds the members' ids. */
    private static JsonObject groupTree(Store store, Store.Group group) {
        JsonObject item = new JsonObject();
        item.addProperty("group_goods_id", group.group_goods_id);
        item.addProperty("group_id", group.group_id);
        item.addProperty("group_number", group.group_number);
        StringJoiner members = new StringJoiner(",");
        group.members.forEach(id -> members.add(String.valueOf(id)));
        item.addProperty("group_user_id", members.toString());
        item.addProperty("group_createTime", group.group_createTime);
        item.addProperty("group_endTime", group.group_endTime);
        item.addProperty("totalNumber", store.groupSize);
        item.addProperty("remainingNumber", Math.max(0, store.groupSize - group.members.size()));
        item.addProperty("group_type", group.group_type);
        return item;
    }

    /** A group with its goods, the members' pictures, how many are missing and the time left. */
    private static JsonObject detail(Store store, Store.Group group) {
        JsonObject item = groupTree(store, group);
        item.add("goods", goodsTree(store, store.goodsById(group.group_goods_id)));
        JsonArray users = new JsonArray();
        for (int id : group.members) {
            JsonObject user = new JsonObject();
            user.addProperty("header", store.userById(id).header);
            users.add(user);
        }
        item.add("user", users);
        item.add("timeMap", timeLeft(group));
        return item;
    }

    /** The goods as the group screens read it, goods_group_money its group price. */
    private static JsonObject goodsTree(Store store, Store.Goods g) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", g.goods_id);
        goods.addProperty("goods_name", g.goods_name);
        goods.addProperty("goods_brand_id", g.goods_brand_id);
        goods.addProperty("brand_name", store.brandById(g.goods_brand_id).brand_name);
        goods.addProperty("goods_imgURL", g.goods_imgURL);
        goods.addProperty("goods_money", g.goods_money);
        goods.addProperty("goods_show_money", g.goods_show_money);
        goods.addProperty("goods_group_money", g.goods_discount_money);
        goods.addProperty("goods_number", g.goods_number);
        goods.addProperty("goods_Sales", g.goods_Sales);
        return goods;
    }

    /** The time a waiting group has left as {hour, minute, second}; zero once it is over. */
    private static JsonObject timeLeft(Store.Group group) {
        long left = group.group_type == WAITING ? Math.max(0, group.group_endTime - System.currentTimeMillis()) / 1000 : 0;
        JsonObject time = new JsonObject();
        time.addProperty("hour", left / 3600);
        time.addProperty("minute", left / 60 % 60);
        time.addProperty("second", left % 60);
        return time;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
