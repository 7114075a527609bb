/*
 * Checks stub-server rules through real RequestFactory calls, each waited on by Calls.call.
 * StubServer is started before each test and stopped after it. aCouponIsReceivedOnce claims the
 * same coupon twice, then reads the brand page to see which coupons show as received.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;

import com.example.fanrun.model.ClassificationInfoData;
import com.example.fanrun.model.meal.ClassificationInfoPojo;
import com.example.fanrun.model.meal.PinPaiInfoPojo;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stub server's catalogue rules: category filters and paging, coupons, the cart. */
@RunWith(RobolectricTestRunner.class)
public class CatalogServerTest {

    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void aCouponIsReceivedOnce() throws Exception {
        // The same arguments are sent twice: the first claim answers state 200, and the repeat
        // answers 201.
        ReceiveCouponPojo first = call((f, cb) -> f.receive_coupon("2", "1", cb));
        ReceiveCouponPojo second = call((f, cb) -> f.receive_coupon("2", "1", cb));
        assertEquals(200, first.getState());
        assertEquals(201, second.getState());
        // The brand page then marks coupon 0 as received and coupon 1 as not.
        PinPaiInfoPojo page = call((f, cb) -> f.pinpai_info("1", "1", 2, "1", cb));
        assertEquals(true, page.getData().getCoupons().get(0).isCouponRecords());
        assertEquals(false, page.getData().getCoupons().get(1).isCouponRecords());
    }

    /**
     * The parameters arrive as age, brand, min, max, start but reach classificationinfo after "1"
     * in the order age, brand, start, max, min, followed by an empty string. The result is the
     * goods ids in the order the server lists them.
     */
    private static List<Integer> category(String age, String brand, String min, String max, String start) throws Exception {
        ClassificationInfoPojo pojo = call((f, cb) -> f.classificationinfo("1", age, brand, start, max, min, "", cb));
        assertEquals(200, pojo.getState());
        List<Integer> ids = new ArrayList<>();
        for (ClassificationInfoData goods : pojo.getData()) {
            ids.add(goods.getGoods_id());
        }
        return ids;
    }

    private static List<Integer> ids(Integer... ids) {
        return Arrays.asList(ids);
    }
}
