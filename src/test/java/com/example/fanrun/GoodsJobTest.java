/*
 * Drives the goods detail and cart screens under Robolectric against a fresh server per test, then
 * checks both what the screens show and what the server's store now holds. Each test signs a user
 * in, opens screens with Screens.open and polls with Screens.idleUntil, because clicks that reach
 * the server return before their answers arrive in the views. cart() reads a user's lines back
 * from the store under its lock. add() seeds cart lines through the addshopping request, so a test
 * can start with a filled cart instead of clicking through the goods screens.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanrun.activity.CarSettlementActivity;
import com.example.fanrun.activity.NewCarSettlementActivity;
import com.example.fanrun.activity.ShoppingCarActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.model.meal.AddShoppingPojo;
import com.example.fanrun.stubserver.StubServer;
import com.example.fanrun.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The goods job: a goods' detail, its size and collection, the cart tab and the cart screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    /**
     * The fresh server's store, replaced before each test; tests read it only while holding its
     * lock.
     */
    private Store store;

    @Before
    public void start() {
        // A new server for each test keeps cart lines and collections from carrying over between
        // tests; stop() shuts it down after each one.
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /**
     * Copies the lines while holding the store's lock. Callers, often polling lambdas, then work
     * on a snapshot that later store changes cannot alter while they iterate.
     */
    private List<Store.CartLine> cart(int userId) {
        synchronized (store) {
            return new ArrayList<>(store.cartOf(userId));
        }
    }

    @Test
    public void aSizeAddedTwiceIsOneLineOfTwoUntilDeleted() {
        Screens.signIn(1);
        // Opened as the home tab opens a goods.
        ShoppingInfoActivity info = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "1"));
        TextView name = info.findViewById(R.id.shopping_info_name);
        // The name first shows a fixed placeholder. A non-empty text that differs from it means
        // the goods' details have arrived.
        Screens.idleUntil("the goods", () -> name.getText().length() > 0 && !"商品名称".contentEquals(name.getText()));
        assertEquals("婴儿纯棉短袖连体衣", name.getText().toString());

        // Two rounds of add. Only the first round picks colour and size, so the second relies on
        // the sheet keeping those choices, and the store must merge both adds into one line.
        for (int i = 1; i <= 2; i++) {
            info.findViewById(R.id.shopping_info_addcar).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View sheet = pop.getContentView();
            if (i == 1) {
                clickText(sheet.findViewById(R.id.shopping_pop_colorcustomRadioGroup), "粉色");
                clickText(sheet.findViewById(R.id.shopping_pop_sizecustomRadioGroup), "66cm");
            }
            sheet.findViewById(R.id.shopping_pop_addshopping_btn).performClick();
            // A final copy of i is needed because the polling lambda cannot capture the changing
            // loop variable. Round 1 waits for count 1 and round 2 for count 2.
            int count = i;
            Screens.idleUntil("the cart line", () -> !cart(1).isEmpty() && cart(1).get(0).sc_count == count);
            // Closes the sheet so the next round works with the sheet that its own click opens.
            pop.dismiss();
        }
        TextView badge = info.findViewById(R.id.shopping_info_new_message);
        // The badge shows the summed count, 2, although the store holds a single line.
        Screens.idleUntil("the badge", () -> "2".contentEquals(badge.getText()));
        assertEquals(1, cart(1).size());
        assertEquals("已选粉色,66cm", ((TextView) info.findViewById(R.id.shopping_info_selectcolorsize_text)).getText().toString());

        info.findViewById(R.id.shopping_info_car).performClick();
        // Screens.started(info) hands over the intent that the cart click started, so the cart
        // screen opens with whatever that click passed.
        ShoppingCarActivity car = Screens.open(ShoppingCarActivity.class, Screens.started(info));
        ExpandableListView list = car.findViewById(R.id.shopping_car_list);
        Screens.idleUntil("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // populateItems lays out the rows. Child 0 is the single group row and child 1 is its one
        // goods line.
        shadowOf(list).populateItems();
        View line = list.getChildAt(1);
        assertEquals("婴儿纯棉短袖连体衣", ((TextView) line.findViewById(R.id.shopping_name_text)).getText().toString());
        assertEquals("66cm", ((TextView) line.findViewById(R.id.shopping_size_text)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.order_item_num)).getText().toString());

        // In edit mode the settlement button becomes a delete button labelled with the checked
        // count, here 1 after the line is checked.
        car.findViewById(R.id.shopping_car_edit).performClick();
        line.findViewById(R.id.order_item_chose).performClick();
        TextView delete = car.findViewById(R.id.shopping_car_settlement);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        // The empty-cart view appearing shows that the delete answer came back, so the store must
        // hold no line for user 1.
        Screens.idleUntil("the empty cart", () -> car.findViewById(R.id.shopping_car_isnull).getVisibility() == View.VISIBLE);
        assertTrue(cart(1).isEmpty());
    }

    @Test
    public void totalsCountTheCheckedLinesLessTheFullCut() throws Exception {
        Screens.signIn(1);
        // Seeds four lines for user 1: goods 1 ×2 and goods 5 ×1 with sizes, and goods 27 ×1 and
        // goods 29 ×2 without a size.
        add(1, 1, 2, "66cm");
        add(1, 5, 1, "110cm");
        add(1, 27, 1, null);
        add(1, 29, 2, null);

        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.main_tab_shopping).performClick();
        // Runs the pending tab switch so the cart tab's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The tab shows the brands' lines; the full-cut lines are the cart screen's.
        ListView tab = main.findViewById(R.id.list_shopping_cart);
        Screens.idleUntil("the cart tab", () -> tab.getAdapter() != null && tab.getAdapter().getCount() == 2);
        shadowOf(tab).populateItems();
        // Checking the first tab line gives 118.0, which is goods 1 at 59 × 2. Checking all then
        // adds goods 5 for 247.0, so that line is 129, and the settlement count becomes 2.
        tab.getChildAt(0).findViewById(R.id.order_item_chose).performClick();
        assertEquals("合计:118.0", ((TextView) main.findViewById(R.id.tv_show_price)).getText().toString());
        main.findViewById(R.id.order_ck_all).performClick();
        assertEquals("结算(2)", ((TextView) main.findViewById(R.id.tv_settlement)).getText().toString());
        assertEquals("合计:247.0", ((TextView) main.findViewById(R.id.tv_show_price)).getText().toString());
        assertEquals("粉色", ((TextView) tab.getChildAt(0).findViewById(R.id.shopping_color_text)).getText().toString());

        // The cart screen takes the full cut off the full-cut lines: 259 + 2 × 159 = 577 is over 199, less 30.
        ShoppingCarActivity car = Screens.open(ShoppingCarActivity.class);
        ExpandableListView list = car.findViewById(R.id.shopping_car_list);
        Screens.idleUntil("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        shadowOf(list).populateItems();
        // Checking the first group gives 118 with no cut.
        list.getChildAt(0).findViewById(R.id.shopping_info_chose).performClick();
        assertEquals("合计:￥118.0", ((TextView) car.findViewById(R.id.shopping_car_total_price)).getText().toString());
        // Checking all sums 118 + 129 + 577 − 30 = 794.
        car.findViewById(R.id.shopping_car_all_chose).performClick();
        assertEquals("合计:￥794.0", ((TextView) car.findViewById(R.id.shopping_car_total_price)).getText().toString());
        car.findViewById(R.id.shopping_car_settlement).performClick();
        Intent checkout = Screens.started(car);
        assertEquals(NewCarSettlementActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout intent carries the cut as mjtomoney and one sc_id for each checked line,
        // four here.
        assertEquals("30", checkout.getStringExtra("mjtomoney"));
        assertEquals(4, checkout.getStringArrayExtra("sc_id").length);

        // On the tab, + stores the line's new count and 结算 checks the chosen lines out.
        tab.getChildAt(0).findViewById(R.id.order_item_increase).performClick();
        // One + on goods 1 gives 3 × 59 + 129 = 306, and the total changes only once the server
        // has stored count 3.
        Screens.idleUntil("the stored count", () -> "合计:306.0".contentEquals(((TextView) main.findViewById(R.id.tv_show_price)).getText()));
        assertEquals(3, cart(1).get(0).sc_count);
        main.findViewById(R.id.tv_settlement).performClick();
        CarSettlementActivity tabCheckout = Screens.open(CarSettlementActivity.class, Screens.started(main));
        // The tab's checkout screen shows 316, which is 10 more than the 306 total on the tab.
        Screens.idleUntil("the checkout", () -> "￥316.0".equals(((TextView) tabCheckout.findViewById(R.id.car_settlement_goods_money)).getText().toString()));
    }

    @Test
    public void aCountChangeIsStoredAndTotalled() throws Exception {
        Screens.signIn(1);
        // A single line of goods 1 ×2. After checking all, + raises it to 3, and 3 × 59 = 177
        // becomes the total, the stored count and the line's number.
        add(1, 1, 2, "66cm");
        ShoppingCarActivity car = Screens.open(ShoppingCarActivity.class);
        ExpandableListView list = car.findViewById(R.id.shopping_car_list);
        Screens.idleUntil("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        shadowOf(list).populateItems();
        car.findViewById(R.id.shopping_car_all_chose).performClick();
        View line = list.getChildAt(1);
        line.findViewById(R.id.order_item_increase).performClick();
        TextView total = car.findViewById(R.id.shopping_car_total_price);
        Screens.idleUntil("the new total", () -> "合计:￥177.0".contentEquals(total.getText()));
        assertEquals(3, cart(1).get(0).sc_count);
        assertEquals("3", ((TextView) line.findViewById(R.id.order_item_num)).getText().toString());
    }

    @Test
    public void aCollectToggledTwiceIsUndone() {
        Screens.signIn(2);
        ShoppingInfoActivity info = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "2"));
        TextView collect = info.findViewById(R.id.shopping_info_collection);
        // Waiting for the name means the goods' state has loaded before the collect button is
        // clicked, so the first click toggles from the loaded state.
        Screens.idleUntil("the goods", () -> !"商品名称".contentEquals(((TextView) info.findViewById(R.id.shopping_info_name)).getText()));
        collect.performClick();
        Screens.idleUntil("collected", () -> "已收藏".contentEquals(collect.getText()));
        synchronized (store) {
            // Exactly one collection record for user 2 and goods 2 after the first click.
            assertEquals(1, store.collections.stream().filter(c -> c.userId == 2 && c.goods_id == 2).count());
        }
        collect.performClick();
        Screens.idleUntil("not collected", () -> "收藏".contentEquals(collect.getText()));
        synchronized (store) {
            // The second click removes that record and leaves none at all for user 2.
            assertEquals(0, store.collections.stream().filter(c -> c.userId == 2).count());
        }
    }

    private static void add(int userId, int goodsId, int count, String size) throws Exception {
        // Every seeded line gets colour 粉色 and a null last argument. size may be null for goods
        // that have no sizes.
        Calls.<AddShoppingPojo>call((f, cb) -> f.addshopping(userId, goodsId, count, size, "粉色", null, cb));
    }

    /** Clicks the radio button with the text under the group. */
    private static void clickText(View group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The assertion, labelled with the text, needs exactly one match, so a missing or
        // ambiguous option fails instead of clicking the wrong button.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
