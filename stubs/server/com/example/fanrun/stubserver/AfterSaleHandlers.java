// Stands in for the shop server's order lists after checkout: the orders by state, an unpaid
// order's details, address change and cancelling, reviews, after-sales requests and complaints.
package com.example.fanrun.stubserver;

import static com.example.fanrun.stubserver.Answers.given;
import static com.example.fanrun.stubserver.Answers.number;
import static com.example.fanrun.stubserver.Answers.ok;
import static com.example.fanrun.stubserver.Answers.page;
import static com.example.fanrun.stubserver.Answers.refused;
import static com.example.fanrun.stubserver.Answers.tree;

import com.example.fanrun.model.AddComplaintBody;
import com.example.fanrun.model.AddComplaintImg;
import com.example.fanrun.model.AfterSalesProgressPojo;
import com.example.fanrun.model.GoodsEvaluateEntity;
import com.example.fanrun.model.GoodsEvaluateImagesEntity;
import com.example.fanrun.model.RefundAfterSaleEntity;
import com.example.fanrun.model.RefundAfterSaleImagesEntity;
import com.example.fanrun.model.meal.AddComplaintPojo;
import com.example.fanrun.model.meal.AfterSalesApplicationPojo;
import com.example.fanrun.model.meal.CanelRefundAfterSalePojo;
import com.example.fanrun.model.meal.ChoiceOrderPojo;
import com.example.fanrun.model.meal.ComplaintCausePojo;
import com.example.fanrun.model.meal.DeleteOrderInfoPojo;
import com.example.fanrun.model.meal.DeleteOrderPojo;
import com.example.fanrun.model.meal.GetMyCommentPojo;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.model.meal.GetOrderaaPojo;
import com.example.fanrun.model.meal.GetOrderbbPojo;
import com.example.fanrun.model.meal.OrderAddressEditPojo;
import com.example.fanrun.model.meal.OrderCouponRecordPojo;
import com.example.fanrun.model.meal.OrderInfoPojo;
import com.example.fanrun.model.meal.PaymentOrderInfoPojo;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.model.meal.TheSunPojo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders, reviews, after-sales and complaints. The rules:
 * <ul>
 * <li>the lists show the user's orders latest first, a page at a time; the unpaid ones go by
 * checkout (order_no), the others one by one;</li>
 * <li>an unpaid checkout may change its address or be cancelled (its orders stay, closed, and it
 * can no longer be paid); only a closed order may be deleted;</li>
 * <li>an order is reviewed once, after it is received (state 4), and is then done (state 5);</li>
 * <li>a paid order may have one live after-sales request; the user may cancel it only while it
 * is in progress;</li>
 * <li>a complaint names one of the user's paid orders and a known reason.</li>
 * </ul>
 */
class AfterSaleHandlers {

    static final int ORDERS_PER_PAGE = 10;
    static final int UNPAID = 1;
    static final int RECEIVED = 4;
    static final int REVIEWED = 5;
    static final int CANCELLED = 6;
    /** An unpaid order is held this long (the payment screen counts down to it). */
    static final long PAYMENT_TIME = 30 * 60 * 1000L;
    /** The review screen's tag texts and the rating kinds the goods pages count. */
    static final Map<String, String> TAGS = new LinkedHashMap<>();

    static {
        TAGS.put("显色性", "achromatic");
        TAGS.put("实惠", "affordable");
        TAGS.put("质地", "quality");
        TAGS.put("手感", "feel");
        TAGS.put("物流客服", "logistics");
    }

    static void addTo(StubServer s) {
        Store store = s.store();

        // ---- order lists ----

        s.route("get_order", r -> {
            int state = number(r.field("order_state"));
            List<Store.Order> orders = ordersOf(store, number(r.field("userId")), o -> o.order_state == state);
            JsonObject data = new JsonObject();
            data.add("orders", orderTrees(store, page(orders, number(r.field("start")), ORDERS_PER_PAGE)));
            return ok(GetOrderPojo.class, data);
        });

        // The unpaid orders by checkout.
        s.route("get_orderaa", r -> {
            List<Store.Order> orders = ordersOf(store, number(r.field("userId")), o -> o.order_state == UNPAID);
            JsonObject data = new JsonObject();
            data.add("orders", checkoutTrees(store, orders, number(r.field("start"))));
            return ok(GetOrderaaPojo.class, data);
        });

        // All orders (the app sends order_state 0): the unpaid ones by checkout in orders1, every
        // other one in orders.
        s.route("get_orderbb", r -> {
            int userId = number(r.field("userId"));
            int start = number(r.field("start"));
            JsonObject data = new JsonObject();
            data.add("orders1", checkoutTrees(store, ordersOf(store, userId, o -> o.order_state == UNPAID), start));
            data.add("orders", orderTrees(store, page(ordersOf(store, userId, o -> o.order_state != UNPAID), start, ORDERS_PER_PAGE)));
            return ok(GetOrderbbPojo.class, data);
        });

        s.route("order_info", r -> {
            Store.Order order = order(store, number(r.field("order_id")));
            if (order == null) {
                return refused(OrderInfoPojo.class, "订单不存在");
            }
            JsonArray orders = new JsonArray();
            orders.add(orderTree(store, order));
            JsonObject data = new JsonObject();
            data.add("orders", orders);
            return ok(OrderInfoPojo.class, data);
        });

        // ---- an unpaid checkout ----

        // The checkout's goods by brand (the full-cut goods apart) and its first order with the
        // checkout's total, address and payment deadline.
        s.route("payment_order_info", r -> {
            List<Store.Order> orders = checkoutOrders(store, r.field("order_no"));
            if (orders.isEmpty()) {
                return refused(PaymentOrderInfoPojo.class, "订单不存在");
            }
            Map<Integer, JsonObject> brands = new LinkedHashMap<>();
            JsonArray fullcuts = new JsonArray();
            for (Store.Order order : orders) {
                Store.Goods goods = store.goodsById(order.order_goods_id);
                if (store.fullcutGoods.contains(goods.goods_id)) {
                    fullcuts.add(lineTree(store, order));
                    continue;
                }
                Store.Brand brand = store.brandById(goods.goods_brand_id);
                brands.computeIfAbsent(brand.b_id, id -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("b_id", brand.b_id);
                    group.addProperty("brand_name", brand.brand_name);
                    group.add("goods", new JsonArray());
                    return group;
                }).getAsJsonArray("goods").add(lineTree(store, order));
            }
            Store.Order first = orders.get(0);
            JsonObject order = orderTree(store, first);
            order.addProperty("order_payment_money", payment(store, first));
            order.addProperty("order_type", orderType(first));
            order.addProperty("time", System.currentTimeMillis());
            order.addProperty("order_end_time", first.order_time + PAYMENT_TIME);
            JsonArray goods = new JsonArray();
            brands.values().forEach(goods::add);
            JsonObject data = new JsonObject();
            data.add("goods", goods);
            data.add("goodsFullCuts", fullcuts);
            data.add("order", order);
            return ok(PaymentOrderInfoPojo.class, data);
        });

        // The app sends the checkout's order_no as order_number.
        s.route("order_address_edit", r -> {
            List<Store.Order> orders = checkoutOrders(store, r.field("order_number"));
            if (orders.isEmpty()) {
                return refused(OrderAddressEditPojo.class, "订单不存在");
            }
            if (orders.get(0).order_state != UNPAID) {
                return refused(OrderAddressEditPojo.class, "订单已支付，不能修改地址");
            }
            Store.Address address = OrderHandlers.addressOf(store, orders.get(0).order_user_id, number(r.field("address_id")));
            if (address == null) {
                return refused(OrderAddressEditPojo.class, "地址不存在");
            }
            for (Store.Order order : orders) {
                order.order_delivery_address = address.id;
                order.consignee = address.consignee;
                order.phone = address.phone;
                order.addr = address.addr;
                order.addr_detail = address.addr_detail;
            }
            return ok(OrderAddressEditPojo.class, null);
        });

        // Cancels the user's unpaid checkout: its orders close and it can no longer be paid.
        s.route("delete_order_info", r -> {
            List<Store.Order> orders = checkoutOrders(store, r.field("order_no"));
            if (orders.isEmpty() || orders.get(0).order_user_id != number(r.field("cancel_user_id"))) {
                return refused(DeleteOrderInfoPojo.class, "订单不存在");
            }
            if (orders.get(0).order_state != UNPAID) {
                return refused(DeleteOrderInfoPojo.class, "订单已支付，不能取消");
            }
            for (Store.Order order : orders) {
                order.order_state = CANCELLED;
            }
            store.checkouts.removeIf(c -> c.order_no.equals(orders.get(0).order_no));
            return Answers.answer(DeleteOrderInfoPojo.class, Answers.OK, "订单已取消", null);
        });

        // Deletes a closed order.
        s.route("delete_order", r -> {
            Store.Order order = order(store, number(r.field("orderId")));
            if (order == null || order.order_state != CANCELLED) {
                return refused(DeleteOrderPojo.class, "该订单不能删除");
            }
            store.orders.remove(order);
            return ok(DeleteOrderPojo.class, null);
        });

        // ---- reviews ----

        s.route("thesunsend", r -> {
            GoodsEvaluateEntity sent = r.json(GoodsEvaluateEntity.class);
            Store.Order order = order(store, sent.getEvaluate_order_id());
            Store.User user = store.userById(sent.getEvaluate_user_id());
            if (order == null || user == null || order.order_user_id != user.id || order.order_goods_id != sent.getEvaluate_goods_id()) {
                return refused(TheSunPojo.class, "订单不存在");
            }
            if (order.order_state == REVIEWED) {
                return refused(TheSunPojo.class, "该订单已评价");
            }
            if (order.order_state != RECEIVED) {
                return refused(TheSunPojo.class, "收货后才能评价");
            }
            if (!given(sent.getEvaluate_message())) {
                return refused(TheSunPojo.class, "请输入评价内容");
            }
            Store.Evaluate e = new Store.Evaluate();
            for (Store.Evaluate other : store.evaluates) {
                e.evaluate_id = Math.max(e.evaluate_id, other.evaluate_id);
            }
            e.evaluate_id++;
            e.evaluate_goods_id = order.order_goods_id;
            e.evaluate_user_id = user.id;
            e.evaluate_order_id = order.order_id;
            e.evaluate_create_time = System.currentTimeMillis();
            e.evaluate_star = sent.getEvaluate_star();
            e.evaluate_message = sent.getEvaluate_message();
            e.name = user.name;
            e.order_color = order.order_colo;
            e.order_size = order.order_size;
            if (sent.getImages() != null) {
                for (GoodsEvaluateImagesEntity image : sent.getImages()) {
                    e.images.add(image.getEvaluate_img());
                }
            }
            if (sent.getParams() != null) {
                for (String tag : sent.getParams()) {
                    if (TAGS.containsKey(tag)) {
                        e.tags.add(TAGS.get(tag));
                    }
                }
            }
            store.evaluates.add(e);
            order.order_state = REVIEWED;
            return Answers.answer(TheSunPojo.class, Answers.OK, "评价成功", null);
        });

        // The user's reviews, latest first, with the goods, the user and the order's colour, size
        // and count.
        s.route("getmycomment", r -> {
            Store.User user = store.userById(number(r.field("user_id")));
            if (user == null) {
                return refused(GetMyCommentPojo.class, "请先登录");
            }
            List<Store.Evaluate> mine = new ArrayList<>();
            for (Store.Evaluate e : store.evaluates) {
                if (e.evaluate_user_id == user.id) {
                    mine.add(e);
                }
            }
            mine.sort(Comparator.comparingLong((Store.Evaluate e) -> e.evaluate_create_time).reversed());
            JsonArray data = new JsonArray();
            for (Store.Evaluate e : mine) {
                Store.Goods goods = store.goodsById(e.evaluate_goods_id);
                Store.Order order = order(store, e.evaluate_order_id);
                JsonObject item = GoodsHandlers.evaluate(e);
                JsonObject goodsMap = new JsonObject();
                goodsMap.addProperty("goods_name", goods.goods_name);
                goodsMap.addProperty("goods_imgURL", goods.goods_imgURL);
                goodsMap.addProperty("goods_money", order == null ? goods.goods_money : order.order_money);
                item.add("goodsMap", goodsMap);
                JsonObject userMap = new JsonObject();
                userMap.addProperty("name", user.name);
                userMap.addProperty("header", user.header);
                item.add("userMap", userMap);
                item.getAsJsonObject("orderParams").addProperty("order_amount", order == null ? 1 : order.order_amount);
                data.add(item);
            }
            return ok(GetMyCommentPojo.class, data);
        });

        // ---- after-sales ----

        // The user's paid orders open to an after-sales request.
        s.route("order_coupon", r -> {
            List<Store.Order> orders = ordersOf(store, number(r.field("user_id")), o -> paid(o) && liveRefund(store, o) == null);
            JsonObject data = new JsonObject();
            data.add("orders", orderTrees(store, orders));
            return ok(GetOrderPojo.class, data);
        });

        s.route("refund_orderinfo", r -> {
            Store.Order order = order(store, number(r.field("order_id")));
            if (order == null) {
                return refused(RefundOrderInfoPojo.class, "订单不存在");
            }
            JsonObject data = orderTree(store, order);
            data.addProperty("companyAddress", store.companyAddress);
            return ok(RefundOrderInfoPojo.class, data);
        });

        // The order is the one of checkout refund_order_no with the goods.
        s.route("refund_service_gone", r -> {
            RefundAfterSaleEntity sent = r.json(RefundAfterSaleEntity.class);
            Store.Order order = null;
            for (Store.Order o : checkoutOrders(store, sent.getRefund_order_no())) {
                if (o.order_goods_id == sent.getRefund_goods_id() && o.order_user_id == sent.getRefund_user_id()) {
                    order = o;
                }
            }
            if (order == null || !paid(order)) {
                return refused(AfterSalesApplicationPojo.class, "订单不存在");
            }
            if (liveRefund(store, order) != null) {
                return refused(AfterSalesApplicationPojo.class, "该订单已申请售后");
            }
            if (!given(sent.getRefund_problem_description())) {
                return refused(AfterSalesApplicationPojo.class, "请描述您遇到的问题");
            }
            Store.Refund refund = new Store.Refund();
            refund.refund_id = store.refunds.size() + 1;
            refund.refund_user_id = order.order_user_id;
            refund.order_id = order.order_id;
            refund.refund_order_no = order.order_number;
            refund.refund_time = System.currentTimeMillis();
            refund.refund_service_type = sent.getRefund_service_type();
            refund.refund_problem_description = sent.getRefund_problem_description();
            refund.refund_return_mode = sent.getRefund_return_mode();
            refund.refund_contacts = sent.getRefund_contacts();
            refund.refund_contacts_number = sent.getRefund_contacts_number();
            refund.refund_recipient_address = sent.getRefund_recipient_address();
            refund.refund_address = sent.getRefund_address();
            refund.refund_message = "您的申请已提交，等待商家处理";
            if (sent.getImages() != null) {
                for (RefundAfterSaleImagesEntity image : sent.getImages()) {
                    refund.images.add(image.getRefund_images_address());
                }
            }
            store.refunds.add(refund);
            JsonObject data = new JsonObject();
            data.addProperty("refund_id", refund.refund_id);
            return Answers.answer(AfterSalesApplicationPojo.class, Answers.OK, "提交成功", data);
        });

        // The user's requests, latest first: refund_speed_progress 0 all of them, else those at it.
        s.route("order_coupon_record", r -> {
            int userId = number(r.field("user_id"));
            int progress = number(r.field("refund_speed_progress"));
            JsonArray data = new JsonArray();
            for (int i = store.refunds.size() - 1; i >= 0; i--) {
                Store.Refund refund = store.refunds.get(i);
                if (refund.refund_user_id == userId && (progress == 0 || refund.refund_speed_progress == progress)) {
                    data.add(refundTree(store, refund));
                }
            }
            return ok(OrderCouponRecordPojo.class, data);
        });

        s.route("select_refund_afterSale", r -> {
            Store.Refund refund = refund(store, number(r.field("refund_id")));
            return refund == null ? refused(AfterSalesProgressPojo.class, "申请不存在") : ok(AfterSalesProgressPojo.class, refundTree(store, refund));
        });

        // Cancels a request in progress; it closes at the progress the app sends.
        s.route("canel_refund_afterSale", r -> {
            Store.Refund refund = refund(store, number(r.field("refund_id")));
            if (refund == null) {
                return refused(CanelRefundAfterSalePojo.class, "申请不存在");
            }
            if (refund.cancelled || refund.refund_speed_progress != 1) {
                return refused(CanelRefundAfterSalePojo.class, "该申请已处理，不能取消");
            }
            refund.cancelled = true;
            refund.refund_speed_progress = number(r.field("refund_speed_progress"));
            refund.refund_message = "您已取消申请";
            return Answers.answer(CanelRefundAfterSalePojo.class, Answers.OK, "已取消申请", null);
        });

        // ---- complaints ----

        s.route("complaint_cause", r -> ok(ComplaintCausePojo.class, store.complaintCauses));

        // The orders a complaint may name: the user's paid ones.
        s.route("choice_order_list", r -> ok(ChoiceOrderPojo.class,
                orderTrees(store, ordersOf(store, number(r.field("userId")), AfterSaleHandlers::paid))));

        // The complaint's user is its order's.
        s.route("need_complaint", r -> {
            AddComplaintBody sent = r.json(AddComplaintBody.class);
            Store.Order order = order(store, sent.getComplaint_order_id());
            if (order == null || !paid(order)) {
                return refused(AddComplaintPojo.class, "请选择订单");
            }
            boolean known = false;
            for (Store.ComplaintCause cause : store.complaintCauses) {
                known |= cause.complaint_cause_id == sent.getComplaint_cause_id();
            }
            if (!known) {
                return refused(AddComplaintPojo.class, "请选择投诉理由");
            }
            if (!given(sent.getComplaint_content())) {
                return refused(AddComplaintPojo.class, "请描述您遇到的问题");
            }
            Store.Complaint complaint = new Store.Complaint();
            complaint.complaint_id = store.complaints.size() + 1;
            complaint.complaint_user_id = order.order_user_id;
            complaint.complaint_order_id = order.order_id;
            complaint.complaint_type = sent.getComplaint_type();
            complaint.complaint_cause_id = sent.getComplaint_cause_id();
            complaint.complaint_content = sent.getComplaint_content();
            complaint.complaint_contacts = sent.getComplaint_contacts();
            complaint.complaint_time = System.currentTimeMillis();
            if (sent.getComplaint_images() != null) {
                for (AddComplaintImg image : sent.getComplaint_images()) {
                    complaint.images.add(image.getComplaint_images_url());
                }
            }
            store.complaints.add(complaint);
            return Answers.answer(AddComplaintPojo.class, Answers.OK, "提交成功", null);
        });
    }

    // ---- helpers ----

    /** The user's orders that pass the test, latest first. */
    private static List<Store.Order> ordersOf(Store store, int userId, java.util.function.Predicate<Store.Order> test) {
        // A group whose time has run out fails first, so its orders never list as paid.
        GroupHandlers.settle(store);
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.order_user_id == userId && test.test(order)) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingInt((Store.Order o) -> o.order_id).reversed());
        return list;
    }

    static Store.Order order(Store store, int orderId) {
        for (Store.Order order : store.orders) {
            if (order.order_id == orderId) {
                return order;
            }
        }
        return null;
    }

    private static List<Store.Order> checkoutOrders(Store store, String orderNo) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : store.orders) {
            if (order.order_no.equals(orderNo)) {
                list.add(order);
            }
        }
        return list;
    }

    private static boolean paid(Store.Order order) {
        return order.order_state >= 2 && order.order_state <= REVIEWED;
    }

    /** The order's request in progress or done, or null. */
    private static Store.Refund liveRefund(Store store, Store.Order order) {
        for (Store.Refund refund : store.refunds) {
            if (refund.order_id == order.order_id && !refund.cancelled && refund.refund_speed_progress != 3) {
                return refund;
            }
        }
        return null;
    }

    private static Store.Refund refund(Store store, int refundId) {
        for (Store.Refund refund : store.refunds) {
            if (refund.refund_id == refundId) {
                return refund;
            }
        }
        return null;
    }

    /** What the order's checkout pays, freight included (the order's own share if it has none). */
    private static double payment(Store store, Store.Order order) {
        for (Store.Checkout checkout : store.checkouts) {
            if (checkout.order_no.equals(order.order_no)) {
                return checkout.payment_money;
            }
        }
        return OrderHandlers.round(order.order_payment_money + store.freight);
    }

    /** order_type as the pay buttons read it: 4 a group-buying order, 0 any other. */
    private static int orderType(Store.Order order) {
        return order.order_type == 4 ? 4 : 0;
    }

    /**
     * An order as GetOrderItem, OrderInfoOrders and RefundOrderInfoData read it: order_money is
     * what the order pays for its goods, goods_money the unit price; with its goods (map and
     * goods), brand and address.
     */
    static JsonObject orderTree(Store store, Store.Order order) {
        Store.Goods goods = store.goodsById(order.order_goods_id);
        Store.Brand brand = store.brandById(goods.goods_brand_id);
        JsonObject item = tree(order);
        item.addProperty("order_color", order.order_colo);
        item.addProperty("order_money", order.order_payment_money);
        item.addProperty("order_type", orderType(order));
        JsonObject map = new JsonObject();
        map.addProperty("goods_id", goods.goods_id);
        map.addProperty("goods_name", goods.goods_name);
        map.addProperty("goods_imgURL", goods.goods_imgURL);
        map.addProperty("goods_money", order.order_money);
        map.addProperty("brand_name", brand.brand_name);
        map.addProperty("goods_out_type", 0);
        item.add("map", map);
        item.add("goods", map.deepCopy());
        JsonObject b = new JsonObject();
        b.addProperty("b_id", brand.b_id);
        b.addProperty("brand_name", brand.brand_name);
        item.add("brand", b);
        JsonObject address = new JsonObject();
        address.addProperty("consignee", order.consignee);
        address.addProperty("phone", order.phone);
        address.addProperty("addr", order.addr);
        address.addProperty("addr_detail", order.addr_detail);
        item.add("address", address);
        return item;
    }

    private static JsonArray orderTrees(Store store, List<Store.Order> orders) {
        JsonArray array = new JsonArray();
        for (Store.Order order : orders) {
            array.add(orderTree(store, order));
        }
        return array;
    }

    /** An order as a goods line of its checkout (GetOrderaaGoods, ShoppingCarXiadanGoods). */
    private static JsonObject lineTree(Store store, Store.Order order) {
        Store.Goods goods = store.goodsById(order.order_goods_id);
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goods.goods_id);
        line.addProperty("goods_name", goods.goods_name);
        line.addProperty("goods_imgURL", goods.goods_imgURL);
        line.addProperty("order_number", order.order_number);
        line.addProperty("order_amount", order.order_amount);
        line.addProperty("order_money", order.order_money);
        line.addProperty("order_size", order.order_size);
        line.addProperty("order_color", order.order_colo);
        line.addProperty("order_type", orderType(order));
        line.addProperty("group_number", given(order.group_number) ? order.group_number : null);
        line.addProperty("order_group_id", given(order.order_group_id) ? order.order_group_id : null);
        return line;
    }

    /** A page of the orders by checkout (GetOrderaaOrders), in the orders' order. */
    private static JsonArray checkoutTrees(Store store, List<Store.Order> orders, int start) {
        Map<String, JsonObject> checkouts = new LinkedHashMap<>();
        for (Store.Order order : orders) {
            checkouts.computeIfAbsent(order.order_no, no -> {
                JsonObject c = new JsonObject();
                c.addProperty("order_no", no);
                c.addProperty("brand_name", store.brandById(store.goodsById(order.order_goods_id).goods_brand_id).brand_name);
                c.addProperty("order_type", orderType(order));
                c.addProperty("order_delivery_address", order.order_delivery_address);
                c.addProperty("group_number", given(order.group_number) ? order.group_number : null);
                c.addProperty("order_group_id", given(order.order_group_id) ? order.order_group_id : null);
                c.addProperty("order_payment_money", payment(store, order));
                c.add("address", orderTree(store, order).get("address"));
                c.add("goods", new JsonArray());
                return c;
            }).getAsJsonArray("goods").add(lineTree(store, order));
        }
        JsonArray array = new JsonArray();
        page(new ArrayList<>(checkouts.values()), start, ORDERS_PER_PAGE).forEach(array::add);
        return array;
    }

    /** A request as OrderCouponRecordData reads it, with its goods and order. */
    private static JsonObject refundTree(Store store, Store.Refund refund) {
        Store.Order order = order(store, refund.order_id);
        JsonObject item = tree(refund);
        item.remove("cancelled");
        JsonArray images = new JsonArray();
        for (String url : refund.images) {
            JsonObject image = new JsonObject();
            image.addProperty("refund_images_address", url);
            images.add(image);
        }
        item.add("images", images);
        JsonObject orderTree = orderTree(store, order);
        item.add("refundGood", orderTree.get("goods"));
        JsonObject refundOrder = new JsonObject();
        refundOrder.addProperty("order_color", order.order_colo);
        refundOrder.addProperty("order_size", order.order_size);
        refundOrder.addProperty("order_moeny", order.order_money);
        refundOrder.addProperty("order_amount", order.order_amount);
        item.add("refundOrder", refundOrder);
        return item;
    }
}
