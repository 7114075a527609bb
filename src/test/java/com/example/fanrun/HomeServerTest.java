/*
 * Checks against the stub server that user 2 gets the new-user gift bag once. The have-flag is
 * false before any claim, the first claim answers state 200, a second claim answers 201, and the
 * flag is then true. The server is started before each test and stopped after it, so one run's
 * claim cannot leak into the next.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.fanrun.model.meal.HomeGiftBagPojo;
import com.example.fanrun.model.meal.HomeGiftHavePojo;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stub server's home rules: the new-user gift bag. */
@RunWith(RobolectricTestRunner.class)
public class HomeServerTest {

    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void theGiftBagIsReceivedOnce() throws Exception {
        HomeGiftHavePojo before = call((f, cb) -> f.home_gift_have(2, cb));
        HomeGiftBagPojo first = call((f, cb) -> f.home_gift_bag(2, cb));
        // The same user id claims again, and this second claim is the one that must answer 201.
        HomeGiftBagPojo second = call((f, cb) -> f.home_gift_bag(2, cb));
        HomeGiftHavePojo after = call((f, cb) -> f.home_gift_have(2, cb));
        assertFalse(before.getData().isFlag());
        assertEquals(200, first.getState());
        assertEquals(201, second.getState());
        assertTrue(after.getData().isFlag());
    }
}
