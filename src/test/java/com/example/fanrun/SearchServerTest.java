package com.example.fanrun;

import static com.example.fanrun.Calls.call;
import static org.junit.Assert.assertEquals;

import com.example.fanrun.model.HotSearchInfoContent;
import com.example.fanrun.model.meal.HotSearchInfoPojo;
import com.example.fanrun.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stub server's search rules: names, categories and brands match; results sort and page. */
@RunWith(RobolectricTestRunner.class)
public class SearchServerTest {

    @Before
    public void start() {
        StubServer.start();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void noMatchGivesAnEmptyList() throws Exception {
        HotSearchInfoPojo pojo = call((f, cb) -> f.hot_search_info("火箭", 1, "", "", "", "", "", "", cb));
        assertEquals(200, pojo.getState());
        assertEquals(0, pojo.getData().size());
    }

    @Test
    public void matchesSortAndPage() throws Exception {
        assertEquals(Arrays.asList(10, 9, 8, 11), search("奶瓶", "2", "", 1));
        assertEquals(Arrays.asList(6, 21, 23), search("好孩子", "", "", 1));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), search("童装", "", "", 1));
        assertEquals(Arrays.asList(7), search("童装", "", "", 2));
        assertEquals(Arrays.asList(4, 1, 7, 2, 3, 6), search("童装", "", "1", 1));
    }

    private static List<Integer> search(String name, String state, String sales, int page) throws Exception {
        HotSearchInfoPojo pojo = call((f, cb) -> f.hot_search_info(name, page, state, "", "", "", "", sales, cb));
        List<Integer> ids = new ArrayList<>();
        for (HotSearchInfoContent goods : pojo.getData()) {
            ids.add(goods.getGoods_id());
        }
        return ids;
    }
}
