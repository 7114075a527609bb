package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListInfoPojo;
import com.example.fanrun.model.meal.KnowInfoPojo;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The community rules of the stub server through RequestFactory: likes count once, a new post leads the list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRequestTest {

    /** Seeded users: 小米妈妈 (1) and 豆豆爸爸 (2). */
    private static final int USER = 1;

    private RequestFactory factory;

    @Before
    public void setUp() {
        StubServer.start();
        factory = RequestFactory.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** What reached the callback: the body, or the error code and message. */
    private static class Result<T> {
        final AtomicReference<T> body = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        CallBack<T> callBack() {
            return new CallBack<T>(RuntimeEnvironment.getApplication()) {
                @Override
                public void success(T t) {
                    body.set(t);
                }

                @Override
                public void error(int code, String message) {
                    error.set(code + " " + message);
                }
            };
        }

        /** Idles the main looper until the callback has run, then hands back the body. */
        T await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (body.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull("error callback", error.get());
            assertNotNull("no callback within 10 s", body.get());
            return body.get();
        }
    }

    @Test
    public void aLikeCountsOncePerUser() throws Exception {
        // Post 3 and outfit 2 have no likes in the seed.
        Result<KnowInfoZanPojo> like = new Result<>();
        factory.know_zan(3, USER, like.callBack());
        KnowInfoZanPojo liked = like.await();
        assertEquals(200, liked.getState());
        assertTrue(liked.isData());

        Result<KnowInfoZanPojo> again = new Result<>();
        factory.know_zan(3, USER, again.callBack());
        assertNotEquals("a second like is refused", 200, again.await().getState());

        Result<KnowInfoPojo> info = new Result<>();
        factory.getknowinfo(USER, 3, info.callBack());
        KnowInfoPojo post = info.await();
        assertEquals(1, post.getData().getFollowNum());
        assertTrue(post.getData().isLike());

        Result<CollocationGiveTypePojo> give = new Result<>();
        factory.collocation_give_type("" + USER, "2", give.callBack());
        CollocationGiveTypePojo given = give.await();
        assertEquals(200, given.getState());
        assertTrue(given.getData().isGive());

        Result<CollocationGiveTypePojo> giveAgain = new Result<>();
        factory.collocation_give_type("" + USER, "2", giveAgain.callBack());
        assertNotEquals("a second outfit like is refused", 200, giveAgain.await().getState());

        Result<CollocationListInfoPojo> outfit = new Result<>();
        factory.collocationlistinfo("" + USER, 2, outfit.callBack());
        assertTrue(outfit.await().getData().isCollocationGive());
    }

}
