/*
 * Checks how the stub server applies a received coupon's spending threshold to buy-now orders.
 * Each test starts the stub server first and stops it afterwards. Orders are sent through
 * Calls.call with an order built by the helper at the bottom, and the answer's state and message
 * are checked: 200 for accepted and 201 for refused.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;

import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The stub server's checkout rules: the default address, coupon thresholds, balance payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderServerTest {

    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aCouponBelowItsThresholdIsRefused() throws Exception {
        // Coupon 3 takes 10 off brand 3's goods from 99; goods 8 (brand 3) costs 69.
        ReceiveCouponPojo received = call((f, cb) -> f.receive_coupon("3", "1", cb));
        // The coupon has to be received before any order can name it as its discount.
        assertEquals(200, received.getState());
        // One goods at 69 comes to 69, below the threshold of 99, so the order is refused.
        AddOrderPojo below = call((f, cb) -> f.add_order(order(1, 8, 69, 1, 1, 3), cb));
        assertEquals(201, below.getState());
        assertEquals("消费金额未达到，不可使用！", below.getMessage());
        // Two goods come to 2 × 69 = 138, which reaches 99, so this order is accepted; the
        // identical order sent next is refused, so the coupon serves a single order.
        AddOrderPojo reached = call((f, cb) -> f.add_order(order(1, 8, 69, 2, 1, 3), cb));
        AddOrderPojo again = call((f, cb) -> f.add_order(order(1, 8, 69, 2, 1, 3), cb));
        assertEquals(200, reached.getState());
        assertEquals(201, again.getState());
    }

    /** A buy-now order of count goods at price, to the address, with the coupon (0 for none). */
    private static AddOrderPojoClass order(int userId, int goodsId, double price, int count, int address, int coupon) {
        // Builds one order line and wraps it alone in the request with an empty invoice, so each
        // call places exactly one line.
        OrderClass line = new OrderClass();
        line.setOrder_user_id(userId);
        line.setOrder_goods_id(goodsId);
        line.setOrder_money(price);
        line.setOrder_amount(count);
        line.setOrder_delivery_address(address);
        line.setOrder_discount(coupon);
        AddOrderPojoClass add = new AddOrderPojoClass();
        add.setList(Collections.singletonList(line));
        add.setInvoice(new InvoiceEntity());
        return add;
    }
}
