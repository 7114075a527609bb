package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;

import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.AddressContent;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.model.meal.MeAddressPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.stubserver.Store;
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
    public void theDefaultAddressMoves() throws Exception {
        AddressPojo moved = call((f, cb) -> f.updateaddress("1", "1", "2", cb));
        assertEquals(200, moved.getState());
        AddressContent first = moved.getData().get(0);
        AddressContent second = moved.getData().get(1);
        assertEquals(0, first.getDefault_type());
        assertEquals(1, second.getDefault_type());
        MeAddressPojo me = call((f, cb) -> f.me_address(1, cb));
        assertEquals(second.getAddr() + second.getAddr_detail(), me.getData().getAddr() + me.getData().getAddr_detail());
    }

    @Test
    public void aCouponBelowItsThresholdIsRefused() throws Exception {
        // Coupon 3 takes 10 off brand 3's goods from 99; goods 8 (brand 3) costs 69.
        ReceiveCouponPojo received = call((f, cb) -> f.receive_coupon("3", "1", cb));
        assertEquals(200, received.getState());
        AddOrderPojo below = call((f, cb) -> f.add_order(order(1, 8, 69, 1, 1, 3), cb));
        assertEquals(201, below.getState());
        assertEquals("消费金额未达到，不可使用！", below.getMessage());
        AddOrderPojo reached = call((f, cb) -> f.add_order(order(1, 8, 69, 2, 1, 3), cb));
        AddOrderPojo again = call((f, cb) -> f.add_order(order(1, 8, 69, 2, 1, 3), cb));
        assertEquals(200, reached.getState());
        assertEquals(201, again.getState());
    }

    @Test
    public void aBalanceTooSmallIsRefused() throws Exception {
        // User 2 holds 88.50; goods 6 costs 199.
        AddressPojo added = call((f, cb) -> f.addaddress(2, "豆豆爸爸", "13800000002", "北京市", "北京市朝阳区", "建国路1号", cb));
        int address = added.getData().get(0).getId();
        AddOrderPojo order = call((f, cb) -> f.add_order(order(2, 6, 199, 1, address, 0), cb));
        ShoppingPayPojo pay = call((f, cb) -> f.shopping_pay(order.getData().getNumber(), null, "209.0", cb));
        assertEquals(201, pay.getState());
        assertEquals("余额不足", pay.getMessage());
        MePropertyPojo property = call((f, cb) -> f.get_me_property(2, cb));
        assertEquals(88.50, property.getData().getUser_money(), 0.001);
    }

    @Test
    public void aBuyNowOrderPaidFromTheBalanceIsPaid() throws Exception {
        ShoppingXiaDanPojo page = call((f, cb) -> f.shopping_xiadan("", "白色", "1", "8", "1", "69", cb));
        int address = page.getData().getAddress().getId();
        AddOrderPojo order = call((f, cb) -> f.add_order(order(1, 8, 69, 1, address, 0), cb));
        ShoppingPayPojo pay = call((f, cb) -> f.shopping_pay(order.getData().getNumber(), null, "79.0", cb));
        assertEquals(200, pay.getState());
        // 69 and the freight of 10 from 500.
        MePropertyPojo property = call((f, cb) -> f.get_me_property(1, cb));
        assertEquals(421.0, property.getData().getUser_money(), 0.001);
        Store store = StubServer.start().store();
        synchronized (store) {
            assertEquals(2, store.orders.get(0).order_state);
        }
    }

    /** A buy-now order of count goods at price, to the address, with the coupon (0 for none). */
    private static AddOrderPojoClass order(int userId, int goodsId, double price, int count, int address, int coupon) {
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
