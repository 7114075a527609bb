// Stands in for the shop server's checkout: delivery addresses, the checkout pages, orders with
// their coupons, full-cuts, youbi and invoice, balance payment, cart edits and the coupon lists.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.given;
import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.page;
import static com.example.fanrun.stubserver.Answers.refused;
import static com.example.fanrun.stubserver.Answers.tree;

import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.InvoiceServiceListItem;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.AddShoppingcarNumPojo;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.model.meal.AllCouponPojo;
import com.example.fanrun.model.meal.CouponPojo;
import com.example.fanrun.model.meal.DeleteShoppingPojo;
import com.example.fanrun.model.meal.EveryoneShoppingPojo;
import com.example.fanrun.model.meal.GetCiadanCouponPojo;
import com.example.fanrun.model.meal.GetCouDanPojo;
import com.example.fanrun.model.meal.MJShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.MeAddressPojo;
import com.example.fanrun.model.meal.MeGoodsNumPojo;
import com.example.fanrun.model.meal.MyCouponPojo;
import com.example.fanrun.model.meal.NewShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.PayAfterPojo;
import com.example.fanrun.model.meal.ShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.model.meal.ShoppingcarCouponPojo;
import com.example.fanrun.model.meal.UpdateAddressPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Addresses, checkout, orders, balance payment, cart edits and coupons. The rules:
 * <ul>
 * <li>a user has at most one default address (default_type 1); making one the default moves it,
 * the first address becomes the default, and deleting the default hands it to the next one;</li>
 * <li>a coupon (as the app reads it: coupon_state 1 takes coupon_min_money off once the goods it
 * covers reach coupon_max_money; coupon_state 2 takes the goods to coupon_discount tenths) is
 * usable once by the user who received it, between its start and end time, on goods of its brand
 * (coupon_type 1) or on any goods outside the full-cut area (other types);</li>
 * <li>the full-cut goods together above a rule's min take the largest such cut off;</li>
 * <li>youbi take one yuan each, at most five per whole hundred of the goods;</li>
 * <li>a checkout pays goods less coupons, full-cut and youbi, plus the freight, from the balance,
 * once, and only if the balance covers it; paying removes its cart lines and issues the invoice
 * asked for.</li>
 * </ul>
 */
class OrderHandlers {

    /** Coupons per page of the coupon lists, brands per page of the coupon centre's brand tab. */
    static final int COUPONS_PER_PAGE = 10;
    static final int BRANDS_PER_PAGE = 5;
    /** Youbi usable per whole hundred of goods. */
    static final int YOUBI_PER_HUNDRED = 5;
    /** recordCouponState of a received coupon: usable, expired, used. */
    static final int USABLE = 1;
    static final int EXPIRED = 2;
    static final int USED = 3;

    static void addTo(StubServer s) {
        Store store = s.store();

        // ---- addresses ----

        s.route("address", r -> {
            if (store.userById(r.intField("userId")) == null) {
                return refused(AddressPojo.class, "请先登录");
            }
            return ok(AddressPojo.class, addressesOf(store, r.intField("userId")));
        });

        s.route("addaddress", r -> {
            int userId = r.intField("userId");
            if (store.userById(userId) == null) {
                return refused(AddressPojo.class, "请先登录");
            }
            if (!given(r.field("consignee")) || !given(r.field("phone")) || !given(r.field("addr_detail"))) {
                return refused(AddressPojo.class, "请填写完整的收货信息");
            }
            Store.Address address = new Store.Address();
            for (Store.Address other : store.addresses) {
                address.id = Math.max(address.id, other.id);
            }
            address.id++;
            address.userId = userId;
            address.consignee = r.field("consignee");
            address.phone = r.field("phone");
            address.city = r.field("city");
            address.addr = r.field("addr");
            address.addr_detail = r.field("addr_detail");
            address.default_type = addressesOf(store, userId).isEmpty() ? 1 : 0;
            store.addresses.add(address);
            return ok(AddressPojo.class, addressesOf(store, userId));
        });

        // default_type 1 makes the address the default; 0 takes the mark off it.
        s.route("updateaddress", r -> {
            int userId = number(r.field("userId"));
            Store.Address address = addressOf(store, userId, number(r.field("id")));
            if (address == null) {
                return refused(AddressPojo.class, "地址不存在");
            }
            setDefault(store, address, number(r.field("default_type")) == 1);
            return ok(AddressPojo.class, addressesOf(store, userId));
        });

        // The edit screen always sends default_type 0: an edit keeps the default where it is, and
        // only 1 moves it here.
        s.route("update_address", r -> {
            int userId = number(r.field("userId"));
            Store.Address address = addressOf(store, userId, number(r.field("id")));
            if (address == null) {
                return refused(UpdateAddressPojo.class, "地址不存在");
            }
            if (!given(r.field("consignee")) || !given(r.field("phone")) || !given(r.field("detailed_address"))) {
                return refused(UpdateAddressPojo.class, "请填写完整的收货信息");
            }
            address.consignee = r.field("consignee");
            address.phone = r.field("phone");
            address.city = r.field("city");
            address.addr = r.field("addr");
            address.addr_detail = r.field("detailed_address");
            if (number(r.field("default_type")) == 1) {
                setDefault(store, address, true);
            }
            return ok(UpdateAddressPojo.class, null);
        });

        // Answers the addresses left.
        s.route("deleteddress", r -> {
            int userId = r.intField("userId");
            Store.Address address = addressOf(store, userId, r.intField("id"));
            if (address == null) {
                return refused(AddressPojo.class, "地址不存在");
            }
            store.addresses.remove(address);
            List<Store.Address> left = addressesOf(store, userId);
            if (address.default_type == 1 && !left.isEmpty()) {
                left.get(0).default_type = 1;
            }
            return ok(AddressPojo.class, left);
        });

        // ---- checkout pages ----

        // Buy now: the goods as chosen, with the default address (null if none).
        s.route("shopping_xiadan", r -> {
            int userId = number(r.field("userId"));
            Store.Goods goods = store.goodsById(number(r.field("goods_id")));
            int amount = number(r.field("goods_amount"));
            if (store.userById(userId) == null) {
                return refused(ShoppingXiaDanPojo.class, "请先登录");
            }
            if (goods == null || amount < 1) {
                return refused(ShoppingXiaDanPojo.class, "商品不存在");
            }
            Store.Brand brand = store.brandById(goods.goods_brand_id);
            JsonObject line = new JsonObject();
            line.addProperty("b_id", brand.b_id);
            line.addProperty("brand_name", brand.brand_name);
            line.addProperty("goods_name", goods.goods_name);
            line.addProperty("goods_imgURL", goods.goods_imgURL);
            line.addProperty("goods_money", given(r.field("goods_money")) ? r.doubleField("goods_money") : goods.goods_money);
            line.addProperty("goods_amount", amount);
            line.addProperty("color", r.field("color"));
            line.addProperty("size", r.field("size"));
            JsonObject data = new JsonObject();
            data.add("address", defaultAddressTree(store, userId));
            data.add("goods", line);
            return ok(ShoppingXiaDanPojo.class, data);
        });

        s.route("shoppingcar_xiadan", r -> {
            List<Store.CartLine> lines = cartLines(store, number(r.field("userId")), r.fields("sc_id[]"));
            if (lines == null) {
                return refused(ShoppingCarXiadanPojo.class, "购物车商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("address", defaultAddressTree(store, number(r.field("userId"))));
            data.add("shoppingList", brandGroups(store, lines, 0));
            return ok(ShoppingCarXiadanPojo.class, data);
        });

        s.route("mj_shoppingcar_xiadan", r -> {
            List<Store.CartLine> lines = cartLines(store, number(r.field("userId")), r.fields("sc_id[]"));
            if (lines == null) {
                return refused(MJShoppingCarXiadanPojo.class, "购物车商品不存在");
            }
            JsonObject data = new JsonObject();
            data.add("address", defaultAddressTree(store, number(r.field("userId"))));
            data.add("shoppingList", brandGroups(store, lines, 0));
            return ok(MJShoppingCarXiadanPojo.class, data);
        });

        // The lines by brand, each brand with the coupons the user can use on it; the full-cut
        // lines apart.
        s.route("new_shoppingcar_xiadan", r -> {
            int userId = number(r.field("userId"));
            List<Store.CartLine> lines = cartLines(store, userId, r.fields("sc_ids[]"));
            if (lines == null) {
                return refused(NewShoppingCarXiadanPojo.class, "购物车商品不存在");
            }
            List<Store.CartLine> ordinary = new ArrayList<>();
            JsonArray fullcuts = new JsonArray();
            for (Store.CartLine line : lines) {
                if (store.fullcutGoods.contains(line.goods_id)) {
                    fullcuts.add(lineTree(store, line));
                } else {
                    ordinary.add(line);
                }
            }
            JsonObject data = new JsonObject();
            data.add("address", defaultAddressTree(store, userId));
            data.add("list", brandGroups(store, ordinary, userId));
            data.add("fullcuts", fullcuts);
            return ok(NewShoppingCarXiadanPojo.class, data);
        });

        // The user's usable coupons for a brand's goods (its own and the general ones) or, with
        // coupon_type 2, the general ones. Whether the amount reaches a threshold the screen checks,
        // and add_order again.
        s.route("get_ciadan_coupon", r -> {
            int userId = number(r.field("user_id"));
            if (store.userById(userId) == null) {
                return refused(GetCiadanCouponPojo.class, "请先登录");
            }
            int brandId = number(r.field("coupon_brand_id"));
            JsonArray data = new JsonArray();
            for (Store.CouponRecord record : store.couponRecords) {
                Store.Coupon coupon = store.couponById(record.c_id);
                if (record.user_id == userId && recordState(record, coupon) == USABLE
                        && (coupon.coupon_type != 1 || (brandId != 0 && coupon.coupon_brand_id == brandId))) {
                    data.add(couponTree(store, coupon, record));
                }
            }
            return ok(GetCiadanCouponPojo.class, data);
        });

        // ---- orders and payment ----

        s.route("add_order", r -> addOrder(store, r.json(AddOrderPojoClass.class)));

        // Pays the checkout orderNo from the balance. The amount is the checkout's own total (the
        // price the app sends is what it shows).
        s.route("shopping_pay", r -> {
            Store.Checkout checkout = checkout(store, r.field("orderNo"));
            if (checkout == null) {
                return refused(ShoppingPayPojo.class, "订单不存在");
            }
            if (checkout.paid) {
                return refused(ShoppingPayPojo.class, "订单已支付");
            }
            Store.User user = store.userById(checkout.user_id);
            if (user.money < checkout.payment_money) {
                return refused(ShoppingPayPojo.class, "余额不足");
            }
            user.money = round(user.money - checkout.payment_money);
            checkout.paid = true;
            long now = System.currentTimeMillis();
            Set<Integer> paidLines = new LinkedHashSet<>();
            for (Store.Order order : store.orders) {
                if (order.order_no.equals(checkout.order_no)) {
                    order.order_state = 2;
                    order.order_pay_time = now;
                    order.payment_mode = "余额支付";
                    order.order_alipay_number = "YE" + checkout.order_no;
                    paidLines.add(order.order_sc_id);
                    Store.CoinRecord points = store.addCoinRecord(user.id, "order", "购物奖励", LocalDate.now(), 0, (int) order.order_payment_money);
                    points.goods_id = order.order_goods_id;
                    points.money = order.order_payment_money;
                    if (order.invoice != null) {
                        store.invoices.add(invoiceLine(store, order, now));
                    }
                }
            }
            for (String id : r.fields("sc_ids[]")) {
                paidLines.add(number(id));
            }
            store.carts.removeIf(line -> line.userId == user.id && paidLines.contains(line.sc_id));
            return ok(ShoppingPayPojo.class, null);
        });

        // After a payment: known users only; the screen does not read the answer.
        s.route("pay_after", r -> store.userById(number(r.field("user_id"))) == null
                ? refused(PayAfterPojo.class, "请先登录") : ok(PayAfterPojo.class, null));

        // ---- cart edits ----

        s.route("add_shoppingcar_num", r -> {
            Store.CartLine line = cartLine(store, number(r.field("userId")), number(r.field("sc_id")));
            int count = number(r.field("sc_count"));
            if (line == null || count < 1) {
                return refused(AddShoppingcarNumPojo.class, "修改失败");
            }
            line.sc_count = count;
            return ok(AddShoppingcarNumPojo.class, null);
        });

        s.route("delete_shoppingcar", r -> {
            int userId = number(r.field("userId"));
            Set<Integer> ids = new LinkedHashSet<>();
            for (String id : r.fields("sc_id[]")) {
                ids.add(number(id));
            }
            if (!store.carts.removeIf(line -> line.userId == userId && ids.contains(line.sc_id))) {
                return refused(DeleteShoppingPojo.class, "删除失败");
            }
            return ok(DeleteShoppingPojo.class, null);
        });

        // The brand's coupons the user has not received yet, to receive from the cart.
        s.route("shoppingcar_coupon", r -> {
            int userId = number(r.field("user_id"));
            int brandId = number(r.field("brand_id"));
            JsonArray coupons = new JsonArray();
            for (Store.Coupon coupon : store.coupons) {
                if (coupon.coupon_type == 1 && coupon.coupon_brand_id == brandId && current(coupon)
                        && !store.hasCoupon(userId, coupon.c_id)) {
                    JsonObject c = couponTree(store, coupon, null);
                    c.addProperty("start_time", day(coupon.start_time));
                    c.addProperty("end_time", day(coupon.end_time));
                    coupons.add(c);
                }
            }
            JsonObject data = new JsonObject();
            data.add("NuseCoupon", coupons);
            return ok(ShoppingcarCouponPojo.class, data);
        });

        // What everyone buys: the best sellers, a page at a time, with their categories' slogans.
        s.route("geteveryongshopping", r -> {
            List<Store.Goods> goods = new ArrayList<>(store.goods);
            goods.sort(Comparator.comparingInt((Store.Goods g) -> g.goods_Sales).reversed());
            List<Store.Goods> shown = page(goods, r.intField("start"), CatalogHandlers.PAGE_SIZE);
            JsonArray slogans = new JsonArray();
            Set<Integer> sls = new LinkedHashSet<>();
            for (Store.Goods g : shown) {
                if (sls.add(g.goods_sl_id)) {
                    JsonObject slogan = new JsonObject();
                    slogan.addProperty("sl_slogan", store.slById(g.goods_sl_id).sl_message);
                    slogans.add(slogan);
                }
            }
            JsonObject data = new JsonObject();
            data.add("goods", CatalogHandlers.trees(shown));
            data.add("slogan", slogans);
            return ok(EveryoneShoppingPojo.class, data);
        });

        // The app's model of this answer carries no data.
        s.route("get_coudan", r -> ok(GetCouDanPojo.class, null));

        // ---- coupon lists ----

        // The coupon centre's general tab: the coupons of the type, marked received or not.
        s.route("get_allcoupon", r -> {
            int userId = r.intField("user_id");
            List<Store.Coupon> coupons = new ArrayList<>();
            for (Store.Coupon coupon : store.coupons) {
                if (coupon.coupon_type == r.intField("coupon_type") && current(coupon)) {
                    coupons.add(coupon);
                }
            }
            JsonArray data = new JsonArray();
            for (Store.Coupon coupon : page(coupons, r.intField("page"), COUPONS_PER_PAGE)) {
                data.add(couponTree(store, coupon, record(store, userId, coupon.c_id)));
            }
            return ok(AllCouponPojo.class, data);
        });

        // The coupon centre's brand tab: a page of brands, each with its coupons of the type
        // (type 0 for a brand with none).
        s.route("get_coupon", r -> {
            int userId = r.intField("user_id");
            JsonArray data = new JsonArray();
            for (Store.Brand brand : page(store.brands, r.intField("page"), BRANDS_PER_PAGE)) {
                JsonArray list = new JsonArray();
                int state = 1;
                for (Store.Coupon coupon : store.coupons) {
                    if (coupon.coupon_type == r.intField("coupon_type") && coupon.coupon_brand_id == brand.b_id && current(coupon)) {
                        list.add(couponTree(store, coupon, record(store, userId, coupon.c_id)));
                        state = coupon.coupon_state;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("b_id", String.valueOf(brand.b_id));
                item.addProperty("brand_name", brand.brand_name);
                item.addProperty("coupon_state", state);
                item.addProperty("type", list.size() == 0 ? 0 : 1);
                item.add("list", list);
                data.add(item);
            }
            return ok(CouponPojo.class, data);
        });

        // The user's coupons: coupon_type 1 all of them, 2 the usable ones.
        s.route("my_coupon", r -> {
            int userId = number(r.field("user_id"));
            if (store.userById(userId) == null) {
                return refused(MyCouponPojo.class, "请先登录");
            }
            boolean usableOnly = number(r.field("coupon_type")) == 2;
            List<JsonObject> coupons = new ArrayList<>();
            for (Store.CouponRecord record : store.couponRecords) {
                Store.Coupon coupon = store.couponById(record.c_id);
                if (record.user_id == userId && (!usableOnly || recordState(record, coupon) == USABLE)) {
                    coupons.add(couponTree(store, coupon, record));
                }
            }
            JsonArray data = new JsonArray();
            page(coupons, number(r.field("page")), COUPONS_PER_PAGE).forEach(data::add);
            return ok(MyCouponPojo.class, data);
        });
    }

    /** Makes the orders of one checkout (see the class comment for the rules). */
    private static AddOrderPojo addOrder(Store store, AddOrderPojoClass add) {
        List<OrderClass> lines = add == null ? null : add.getList();
        if (lines == null || lines.isEmpty()) {
            return refused(AddOrderPojo.class, "请选择商品");
        }
        Store.User user = store.userById(lines.get(0).getOrder_user_id());
        if (user == null) {
            return refused(AddOrderPojo.class, "请先登录");
        }
        Store.Address address = addressOf(store, user.id, lines.get(0).getOrder_delivery_address());
        if (address == null) {
            return refused(AddOrderPojo.class, "请添加收货地址！");
        }
        double[] sums = new double[lines.size()];
        double goodsMoney = 0;
        double fullcutSum = 0;
        Map<Integer, List<Integer>> byCoupon = new LinkedHashMap<>();
        for (int i = 0; i < lines.size(); i++) {
            OrderClass line = lines.get(i);
            Store.Goods goods = store.goodsById(line.getOrder_goods_id());
            if (line.getOrder_user_id() != user.id || goods == null || line.getOrder_amount() < 1
                    || (line.getOrder_sc_id() != 0 && cartLine(store, user.id, line.getOrder_sc_id()) == null)) {
                return refused(AddOrderPojo.class, "商品不存在");
            }
            sums[i] = round((line.getOrder_money() > 0 ? line.getOrder_money() : goods.goods_money) * line.getOrder_amount());
            goodsMoney += sums[i];
            if (store.fullcutGoods.contains(goods.goods_id)) {
                fullcutSum += sums[i];
            }
            if (line.getOrder_discount() != 0) {
                if (store.fullcutGoods.contains(goods.goods_id)) {
                    return refused(AddOrderPojo.class, "该商品无法使用优惠券！");
                }
                byCoupon.computeIfAbsent(line.getOrder_discount(), id -> new ArrayList<>()).add(i);
            }
        }
        // Coupons: each once, on its brand, from its threshold.
        double[] couponCuts = new double[lines.size()];
        List<Store.CouponRecord> used = new ArrayList<>();
        double couponMoney = 0;
        for (Map.Entry<Integer, List<Integer>> entry : byCoupon.entrySet()) {
            Store.Coupon coupon = store.couponById(entry.getKey());
            Store.CouponRecord record = record(store, user.id, entry.getKey());
            if (record == null || recordState(record, coupon) != USABLE) {
                return refused(AddOrderPojo.class, "优惠券不可用");
            }
            double sum = 0;
            for (int i : entry.getValue()) {
                if (coupon.coupon_type == 1 && store.goodsById(lines.get(i).getOrder_goods_id()).goods_brand_id != coupon.coupon_brand_id) {
                    return refused(AddOrderPojo.class, "优惠券不可用");
                }
                sum += sums[i];
            }
            if (sum < coupon.coupon_max_money) {
                return refused(AddOrderPojo.class, "消费金额未达到，不可使用！");
            }
            double cut = coupon.coupon_state == 2 ? round(sum * (1 - coupon.coupon_discount / 10.0)) : Math.min(coupon.coupon_min_money, sum);
            spread(cut, entry.getValue(), sums, couponCuts);
            couponMoney += cut;
            used.add(record);
        }
        // The full-cut over the full-cut goods together.
        double fullcut = 0;
        for (Store.FullcutRule rule : store.fullcutRules) {
            if (fullcutSum > rule.min) {
                fullcut = Math.max(fullcut, rule.cut);
            }
        }
        double[] fullcutCuts = new double[lines.size()];
        List<Integer> fullcutLines = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            if (store.fullcutGoods.contains(lines.get(i).getOrder_goods_id())) {
                fullcutLines.add(i);
            }
        }
        spread(fullcut, fullcutLines, sums, fullcutCuts);
        int currency = add.getOrder_currency();
        if (currency < 0 || currency > store.userYoubi(user.id) || currency > YOUBI_PER_HUNDRED * (int) (goodsMoney / 100)) {
            return refused(AddOrderPojo.class, "优币不足");
        }

        long now = System.currentTimeMillis();
        Store.Checkout checkout = new Store.Checkout();
        checkout.order_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%03d", store.checkouts.size() + 1);
        checkout.user_id = user.id;
        checkout.goods_money = round(goodsMoney);
        checkout.coupon_money = round(couponMoney);
        checkout.fullcut_money = fullcut;
        checkout.currency = currency;
        checkout.freight = store.freight;
        checkout.payment_money = round(goodsMoney - couponMoney - fullcut - currency + store.freight);
        store.checkouts.add(checkout);
        for (Store.CouponRecord record : used) {
            record.used = true;
        }
        if (currency > 0) {
            Store.CoinRecord coins = new Store.CoinRecord();
            coins.user_id = user.id;
            coins.kind = "order";
            coins.message = "订单抵扣";
            coins.day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
            coins.time = now;
            coins.record_state = 2;
            coins.youbi = currency;
            store.coinRecords.add(coins);
        }
        InvoiceEntity invoice = add.getInvoice();
        boolean invoiced = invoice != null && (invoice.getInvoice_state() == 1 || invoice.getInvoice_state() == 2);
        String invoiceNum = invoiced ? "FP" + checkout.order_no : null;

        JsonArray numbers = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            OrderClass line = lines.get(i);
            Store.Order order = new Store.Order();
            order.order_id = store.orders.size() + 1;
            order.order_no = checkout.order_no;
            order.order_number = checkout.order_no + String.format("%02d", i + 1);
            order.order_user_id = user.id;
            order.order_goods_id = line.getOrder_goods_id();
            order.order_sc_id = line.getOrder_sc_id();
            order.order_size = line.getOrder_size();
            order.order_colo = line.getOrder_colo();
            order.order_amount = line.getOrder_amount();
            order.order_money = round(sums[i] / line.getOrder_amount());
            order.order_discount = line.getOrder_discount();
            order.order_coupon_money = couponCuts[i];
            order.order_fullcut_money = fullcutCuts[i];
            order.order_payment_money = round(sums[i] - couponCuts[i] - fullcutCuts[i]);
            order.order_type = line.getOrder_type() == 4 ? 4 : line.getOrder_discount() != 0 ? 2 : 1;
            order.order_delivery_address = address.id;
            order.consignee = address.consignee;
            order.phone = address.phone;
            order.addr = address.addr;
            order.addr_detail = address.addr_detail;
            order.order_time = now;
            order.order_message = line.getOrder_message();
            // A group order gets its group when its payment opens or joins one.
            order.group_number = order.order_type == 4 ? null : "";
            order.order_group_id = order.order_type == 4 ? null : "";
            if (invoiced) {
                order.invoice = invoice;
                order.order_invoice_num = invoiceNum;
            }
            store.orders.add(order);
            JsonObject number = new JsonObject();
            number.addProperty("number", order.order_number);
            number.addProperty("order_amount", order.order_amount);
            numbers.add(number);
        }
        JsonObject data = new JsonObject();
        data.addProperty("number", checkout.order_no);
        data.add("numbers", numbers);
        return ok(AddOrderPojo.class, data);
    }

    /** The invoice service's line for a paid order's invoice. */
    private static InvoiceServiceListItem invoiceLine(Store store, Store.Order order, long now) {
        InvoiceEntity invoice = order.invoice;
        Store.Goods goods = store.goodsById(order.order_goods_id);
        InvoiceServiceListItem item = new InvoiceServiceListItem();
        item.setInvoice_num(order.order_invoice_num);
        item.setInvoice_user_id(order.order_user_id);
        item.setInvoice_createTime(now);
        item.setInvoice_contacts(invoice.getInvoice_contacts());
        item.setInvoice_information(invoice.getInvoice_information());
        item.setInvoice_rise(invoice.getInvoice_rise());
        item.setInvoice_duty_paragraph(invoice.getInvoice_duty_paragraph());
        item.setInvoice_email_address(invoice.getInvoice_email_address());
        item.setInvoice_state(invoice.getInvoice_state());
        item.setInvoice_type(invoice.getInvoice_type());
        item.setInvoice_type_message(invoice.getInvoice_type() == 1 ? "电子发票" : "普通发票");
        item.setOrder_number(order.order_number);
        item.setOrder_no(order.order_no);
        item.setOrder_money(order.order_payment_money);
        item.setGoods_id(goods.goods_id);
        item.setGoods_name(goods.goods_name);
        item.setGoods_imgURL(goods.goods_imgURL);
        return item;
    }

    /** me_address: the user's default address (data null when there is none). */
    static MeAddressPojo meAddress(Store store, Request r) {
        for (Store.Address address : addressesOf(store, r.intField("userId"))) {
            if (address.default_type == 1) {
                return ok(MeAddressPojo.class, address);
            }
        }
        return ok(MeAddressPojo.class, null);
    }

    /** me_goods_num: the user's orders waiting for payment and those shipped, waiting for receipt. */
    static MeGoodsNumPojo meGoodsNum(Store store, Request r) {
        int pending = 0;
        int received = 0;
        for (Store.Order order : store.orders) {
            if (order.order_user_id == r.intField("userId")) {
                pending += order.order_state == 1 ? 1 : 0;
                received += order.order_state == 3 ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pendingPayment", pending);
        data.addProperty("received", received);
        return ok(MeGoodsNumPojo.class, data);
    }

    // ---- helpers ----

    static List<Store.Address> addressesOf(Store store, int userId) {
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address address : store.addresses) {
            if (address.userId == userId) {
                list.add(address);
            }
        }
        return list;
    }

    static Store.Address addressOf(Store store, int userId, int id) {
        for (Store.Address address : addressesOf(store, userId)) {
            if (address.id == id) {
                return address;
            }
        }
        return null;
    }

    private static void setDefault(Store store, Store.Address address, boolean isDefault) {
        if (isDefault) {
            for (Store.Address other : addressesOf(store, address.userId)) {
                other.default_type = 0;
            }
        }
        address.default_type = isDefault ? 1 : 0;
    }

    /** The default address as the checkout models read it, or null. */
    private static JsonObject defaultAddressTree(Store store, int userId) {
        for (Store.Address address : addressesOf(store, userId)) {
            if (address.default_type == 1) {
                return tree(address);
            }
        }
        return null;
    }

    private static Store.CartLine cartLine(Store store, int userId, int scId) {
        for (Store.CartLine line : store.cartOf(userId)) {
            if (line.sc_id == scId) {
                return line;
            }
        }
        return null;
    }

    /** The user's cart lines with the ids, or null if any is not in the cart (or none is given). */
    private static List<Store.CartLine> cartLines(Store store, int userId, List<String> ids) {
        List<Store.CartLine> lines = new ArrayList<>();
        for (String id : ids) {
            Store.CartLine line = cartLine(store, userId, number(id));
            if (line == null) {
                return null;
            }
            lines.add(line);
        }
        return lines.isEmpty() ? null : lines;
    }

    /** A cart line as ShoppingCarXiadanGoods reads it: goods_money is the line's unit price. */
    private static JsonObject lineTree(Store store, Store.CartLine line) {
        Store.Goods goods = store.goodsById(line.goods_id);
        JsonObject item = tree(line);
        item.addProperty("goods_name", goods.goods_name);
        item.addProperty("goods_imgURL", goods.goods_imgURL);
        item.addProperty("goods_money", line.sc_money);
        return item;
    }

    /**
     * The lines by brand (ShoppingCarXiadanGoodsList); for a user id other than 0 each brand also
     * carries the user's coupons usable on it.
     */
    private static JsonArray brandGroups(Store store, List<Store.CartLine> lines, int userId) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (Store.CartLine line : lines) {
            Store.Brand brand = store.brandById(store.goodsById(line.goods_id).goods_brand_id);
            JsonObject group = groups.computeIfAbsent(brand.b_id, id -> {
                JsonObject g = new JsonObject();
                g.addProperty("b_id", brand.b_id);
                g.addProperty("brand_name", brand.brand_name);
                g.add("goods", new JsonArray());
                if (userId != 0) {
                    JsonArray coupons = new JsonArray();
                    for (Store.CouponRecord record : store.couponRecords) {
                        Store.Coupon coupon = store.couponById(record.c_id);
                        if (record.user_id == userId && recordState(record, coupon) == USABLE
                                && (coupon.coupon_type != 1 || coupon.coupon_brand_id == brand.b_id)) {
                            JsonObject c = couponTree(store, coupon, record);
                            c.addProperty("start_time", day(coupon.start_time));
                            c.addProperty("end_time", day(coupon.end_time));
                            coupons.add(c);
                        }
                    }
                    g.add("coupons", coupons);
                }
                return g;
            });
            group.getAsJsonArray("goods").add(lineTree(store, line));
        }
        JsonArray array = new JsonArray();
        groups.values().forEach(array::add);
        return array;
    }

    static Store.CouponRecord record(Store store, int userId, int couponId) {
        for (Store.CouponRecord record : store.couponRecords) {
            if (record.user_id == userId && record.c_id == couponId) {
                return record;
            }
        }
        return null;
    }

    /** Whether the coupon is in its time now. */
    static boolean current(Store.Coupon coupon) {
        long now = System.currentTimeMillis();
        return coupon.start_time <= now && now <= coupon.end_time;
    }

    static int recordState(Store.CouponRecord record, Store.Coupon coupon) {
        return record.used ? USED : current(coupon) ? USABLE : EXPIRED;
    }

    /**
     * A coupon with the names the coupon models use: coupon_id beside c_id, its brand, the
     * picture of a received one, and with a record whether and how the user holds it.
     */
    static JsonObject couponTree(Store store, Store.Coupon coupon, Store.CouponRecord record) {
        JsonObject c = tree(coupon);
        Store.Brand brand = store.brandById(coupon.coupon_brand_id);
        c.addProperty("coupon_id", coupon.c_id);
        c.addProperty("brand_name", brand == null ? "全场通用" : brand.brand_name);
        c.addProperty("brand_type", brand == null ? null : brand.brand_type);
        c.addProperty("coupon_title", coupon.coupon_state == 2 ? coupon.coupon_discount + "折"
                : "满" + coupon.coupon_max_money + "减" + coupon.coupon_min_money);
        c.addProperty("coupon_images1", coupon.coupon_images.replace(".png", "_received.png"));
        c.addProperty("couponRecords", record != null);
        c.addProperty("recordCouponState", record == null ? 0 : recordState(record, coupon));
        return c;
    }

    static Store.Checkout checkout(Store store, String orderNo) {
        for (Store.Checkout checkout : store.checkouts) {
            if (checkout.order_no.equals(orderNo)) {
                return checkout;
            }
        }
        return null;
    }

    /** Shares cut over the lines in proportion to their sums (in cents; the last takes the rest). */
    private static void spread(double cut, List<Integer> lines, double[] sums, double[] into) {
        double total = 0;
        for (int i : lines) {
            total += sums[i];
        }
        double left = cut;
        for (int k = 0; k < lines.size(); k++) {
            int i = lines.get(k);
            double share = k == lines.size() - 1 ? round(left) : round(cut * sums[i] / total);
            into[i] = share;
            left -= share;
        }
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }
}
