/*
 * Sends requests through the call helper to a stub server started for each test. It checks that a
 * second like of the same post or outfit by the same user is refused. The post and outfit details
 * must then reflect the single accepted like.
 */
package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListInfoPojo;
import com.example.fanrun.model.meal.KnowInfoPojo;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community rules of the stub server through RequestFactory: likes count once, a new post leads the list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRequestTest {

    /** Seeded users: 小米妈妈 (1) and 豆豆爸爸 (2). */
    private static final int USER = 1;

    @Before
    public void setUp() {
        // Started per test and stopped after it, so each test begins with the seeded likes.
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void aLikeCountsOncePerUser() throws Exception {
        // Post 3 and outfit 2 have no likes in the seed.
        KnowInfoZanPojo liked = call((f, cb) -> f.know_zan(3, USER, cb));
        // A first like of post 3 is accepted with state 200.
        assertEquals(200, liked.getState());
        assertTrue(liked.isData());

        KnowInfoZanPojo again = call((f, cb) -> f.know_zan(3, USER, cb));
        assertNotEquals("a second like is refused", 200, again.getState());

        // The detail shows one like and marks it as liked by this user, so the refused second like
        // added nothing.
        KnowInfoPojo post = call((f, cb) -> f.getknowinfo(USER, 3, cb));
        assertEquals(1, post.getData().getFollowNum());
        assertTrue(post.getData().isLike());

        // Outfit likes take the user and outfit ids as Strings, and the answer reports the outfit
        // as given.
        CollocationGiveTypePojo given = call((f, cb) -> f.collocation_give_type("" + USER, "2", cb));
        assertEquals(200, given.getState());
        assertTrue(given.getData().isGive());

        CollocationGiveTypePojo giveAgain = call((f, cb) -> f.collocation_give_type("" + USER, "2", cb));
        assertNotEquals("a second outfit like is refused", 200, giveAgain.getState());

        // The outfit's detail reports it as liked by this user.
        CollocationListInfoPojo outfit = call((f, cb) -> f.collocationlistinfo("" + USER, 2, cb));
        assertTrue(outfit.getData().isCollocationGive());
    }

}
