/*
 * Walks the search flow the way a user would, starting from MainActivity's search box and running
 * against a fresh stub server. It covers hot searches, typed suggestions, results with paging,
 * sorting, filtering, adding to the cart and opening details, then the history and the no-result
 * page. Screens are opened from the intents their callers start, and each step idles the main
 * looper until the server's answer shows up.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.fanrun.activity.SearchFLInfoActivity;
import com.example.fanrun.activity.SearchsActivity;
import com.example.fanrun.activity.SearchsNoneActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.stubserver.StubServer;
import com.example.fanrun.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search from the home page's search box against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void start() {
        // Every test starts with a newly seeded store and nobody signed in.
        Screens.freshServer();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void searchFromTheHomePage() {
        // User 1 is signed in so that the cart line added later lands in store.cartOf(1).
        Screens.signIn(1);
        SearchsActivity search = openSearch();

        // Hot searches are the stub's hot categories; a tap opens the results for that category.
        ViewGroup hot = search.findViewById(R.id.search_label_layout);
        Screens.idleUntil("hot searches", () -> hot.getChildCount() == 5);
        assertEquals("婴儿连体衣\n", Screens.texts(hot.getChildAt(0)));
        // Inside each hot label the clickable view has id 0, and clicking it starts the results
        // page with that category's name and id.
        Intent label = results(search, hot.getChildAt(0).findViewById(0));
        assertEquals("婴儿连体衣", label.getStringExtra("name"));
        assertEquals("1", label.getStringExtra("classifyId"));

        // Typing suggests goods whose names hold the text.
        type(search, "婴儿");
        ListView suggestions = search.findViewById(R.id.search_list);
        Screens.idleUntil("suggestions", () -> suggestions.getAdapter() != null);
        // "婴儿" matches 9 goods names in the seeded store.
        assertEquals(9, suggestions.getAdapter().getCount());

        // Searching keeps the word in the history and opens the matching goods.
        SearchFLInfoActivity info = Screens.open(SearchFLInfoActivity.class, results(search, search.findViewById(R.id.search_togo)));
        // Clearing the box makes the search page show its history list in place of suggestions.
        type(search, "");
        ListView history = search.findViewById(R.id.search_history_list);
        assertEquals("婴儿\n", Screens.texts(history.getAdapter().getView(0, null, history)));
        ListView list = info.findViewById(R.id.search_fl_info_list);
        Screens.idleUntil("results", () -> goods(list).size() == 6);
        assertEquals(Arrays.asList("婴儿纯棉短袖连体衣", "婴儿长袖连体衣", "宝宝爬服连体衣", "新生儿和尚服", "婴儿辅食碗勺套装", "婴儿纸尿裤L码"), goods(list));

        // The next page (14 goods match: names, categories and brands).
        list.findViewById(R.id.smoothlistview_footer_content).performClick();
        Screens.idleUntil("page 2", () -> goods(list).size() == 12);

        // Sorted by price, both ways, and by sales.
        info.findViewById(R.id.search_fl_info_price).performClick();
        // Each sort starts again from a single page of 6. A second click on price reverses the
        // order, so the cheapest and then the dearest goods come first.
        Screens.idleUntil("cheapest first", () -> goods(list).size() == 6 && goods(list).get(0).equals("婴儿润肤霜"));
        info.findViewById(R.id.search_fl_info_price).performClick();
        Screens.idleUntil("dearest first", () -> goods(list).size() == 6 && goods(list).get(0).equals("婴儿手推车"));
        info.findViewById(R.id.search_fl_info_sales).performClick();
        Screens.idleUntil("best sellers first", () -> goods(list).size() == 6 && goods(list).get(0).equals("婴儿纸尿裤L码"));

        // Filtered by brand and price range.
        info.findViewById(R.id.search_fl_info_screen).performClick();
        // The filter controls live in the popup that the screen button has just shown.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choose(filter.findViewById(R.id.search_fl_screen_brand_group), "帮宝适");
        choose(filter.findViewById(R.id.search_fl_screen_price_group), "100-200");
        filter.findViewById(R.id.search_fl_screen_sure).performClick();
        Screens.idleUntil("filtered", () -> goods(list).equals(Arrays.asList("婴儿纸尿裤L码", "婴儿拉拉裤XL码")));

        // Add to cart: a colour, a size, two of them.
        View row = row(list, 0);
        row.findViewById(R.id.search_fl_item_carta).performClick();
        PopupWindow cart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose(cart.getContentView().findViewById(R.id.calssification_info_pop_colorcustomRadioGroup), "标准装");
        choose(cart.getContentView().findViewById(R.id.calssification_info_pop_sizecustomRadioGroup), "L");
        // The count starts at 1, so one press of plus makes it 2.
        cart.getContentView().findViewById(R.id.selectsize_pop_plusbtn).performClick();
        cart.getContentView().findViewById(R.id.shop_pop_addshopping_btn).performClick();
        Screens.idleUntil("added to the cart", () -> !cart.isShowing());
        assertEquals("添加购物车成功!", ShadowToast.getTextOfLatestToast());
        Store store = StubServer.start().store();
        // The store is read while holding its lock, and the newest cart line is taken as the one
        // just added.
        synchronized (store) {
            List<Store.CartLine> lines = store.cartOf(1);
            Store.CartLine line = lines.get(lines.size() - 1);
            assertEquals(15, line.goods_id);
            assertEquals(2, line.sc_count);
            assertEquals("L", line.good_size);
            assertEquals("标准装", line.color);
        }

        // A goods opens its details page.
        row.findViewById(R.id.search_fl_item_lla).performClick();
        Intent details = Screens.started(info);
        assertEquals(ShoppingInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("15", details.getStringExtra("goodsid"));

        // The history is reused, then cleared.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        Screens.idleUntil("the results page again", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("婴儿", Screens.started(search).getStringExtra("name"));
        search.findViewById(R.id.searchs_clear_btn).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void noMatchOpensTheNoResultPage() {
        SearchsActivity search = openSearch();
        // No goods, category or brand in the seeded store match this word.
        type(search, "火箭");
        search.findViewById(R.id.search_togo).performClick();
        Screens.idleUntil("the no-result page", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent none = Screens.started(search);
        assertEquals(SearchsNoneActivity.class.getName(), none.getComponent().getClassName());
        SearchsNoneActivity page = Screens.open(SearchsNoneActivity.class, none);
        ListView goods = page.findViewById(R.id.search_none_shopinglist);
        // The no-result page fills its list with three best-selling goods.
        Screens.idleUntil("what sells best", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        assertTrue(Screens.texts(page.findViewById(R.id.search_none_halayout)).startsWith("没有找到相关商品，为您推荐"));
        assertTrue(Screens.texts(goods.getAdapter().getView(0, null, goods)).contains("婴儿纸尿裤L码"));

        // Searching again from there.
        ((TextView) page.findViewById(R.id.search_none_edit)).setText("奶瓶");
        assertEquals("奶瓶", results(page, page.findViewById(R.id.search_none_togo)).getStringExtra("name"));
    }

    @Test
    public void historyHoldsAWordOnce() {
        SearchsActivity search = openSearch();
        // The same word is searched twice, yet the history must still hold it only once.
        for (int i = 0; i < 2; i++) {
            type(search, "奶瓶");
            results(search, search.findViewById(R.id.search_togo));
        }
        type(search, "");
        assertEquals(1, ((ListView) search.findViewById(R.id.search_history_list)).getAdapter().getCount());
    }

    /** MainActivity on its home tab; its search box opens the search page. */
    private static SearchsActivity openSearch() {
        // The search page is reached through MainActivity's search box and the intent it starts,
        // not opened directly.
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.home_search).performClick();
        Intent next = Screens.started(main);
        assertEquals(SearchsActivity.class.getName(), next.getComponent().getClassName());
        return Screens.open(SearchsActivity.class, next);
    }

    private static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.search_edit)).setText(text);
    }

    /** Clicks the view and returns the results page the search opens. */
    private static Intent results(Activity search, View click) {
        // Waiting uses peekNextStartedActivity, which leaves the intent in place, so
        // Screens.started can then take it and check that it is the results page.
        click.performClick();
        Screens.idleUntil("the results page", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = Screens.started(search);
        assertEquals(SearchFLInfoActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void choose(ViewGroup group, String text) {
        // Clicks every radio button whose label equals the text; when no label matches, nothing is
        // clicked.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(text)) {
                group.getChildAt(i).performClick();
            }
        }
    }

    private static ListAdapter rows(ListView list) {
        // The list wraps its adapter with header and footer views, and unwrapping it leaves only
        // the goods rows, or null while nothing has loaded yet.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row as the list shows it (laid out, so a popup can anchor on it). */
    private static View row(ListView list, int position) {
        // The list is measured and laid out at 1080×1920 so that its child views exist. The child
        // index is then shifted by the header count and the first visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The goods names the results show, row by row. */
    private static List<String> goods(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter rows = rows(list);
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // Each row has two goods slots, and a slot only counts when its parent is visible, so
            // 6 names may fill just 3 rows.
            for (int id : new int[]{R.id.search_fl_item_namea, R.id.search_fl_item_nameb}) {
                TextView name = row.findViewById(id);
                if (((View) name.getParent()).getVisibility() == View.VISIBLE) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }
}
