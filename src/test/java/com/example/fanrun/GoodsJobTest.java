package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fanrun.activity.ShoppingCarActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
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

/** The goods job: a goods' detail, its size, the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    private Store store;

    @Before
    public void start() {
        store = Screens.freshServer().store();
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    private List<Store.CartLine> cart(int userId) {
        synchronized (store) {
            return new ArrayList<>(store.cartOf(userId));
        }
    }

    @Test
    public void aSizeAddedTwiceIsOneLineOfTwoUntilDeleted() {
        Screens.signIn(1);
        ShoppingInfoActivity info = Screens.open(ShoppingInfoActivity.class, new Intent().putExtra("goodsid", "1"));
        TextView name = info.findViewById(R.id.shopping_info_name);
        Screens.idleUntil("the goods", () -> name.getText().length() > 0);
        assertEquals("婴儿纯棉短袖连体衣", name.getText().toString());

        for (int i = 1; i <= 2; i++) {
            info.findViewById(R.id.shopping_info_addcar).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View sheet = pop.getContentView();
            if (i == 1) {
                clickText(sheet.findViewById(R.id.shopping_pop_colorcustomRadioGroup), "粉色");
                clickText(sheet.findViewById(R.id.shopping_pop_sizecustomRadioGroup), "66cm");
            }
            sheet.findViewById(R.id.shopping_pop_addshopping_btn).performClick();
            int count = i;
            Screens.idleUntil("the cart line", () -> !cart(1).isEmpty() && cart(1).get(0).sc_count == count);
            pop.dismiss();
        }
        TextView badge = info.findViewById(R.id.shopping_info_new_message);
        Screens.idleUntil("the badge", () -> "2".contentEquals(badge.getText()));
        assertEquals(1, cart(1).size());
        assertEquals("已选粉色,66cm", ((TextView) info.findViewById(R.id.shopping_info_selectcolorsize_text)).getText().toString());

        info.findViewById(R.id.shopping_info_car).performClick();
        ShoppingCarActivity car = Screens.open(ShoppingCarActivity.class, Screens.started(info));
        ExpandableListView list = car.findViewById(R.id.shopping_car_list);
        Screens.idleUntil("the cart", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        shadowOf(list).populateItems();
        View line = list.getChildAt(1);
        assertEquals("婴儿纯棉短袖连体衣", ((TextView) line.findViewById(R.id.shopping_name_text)).getText().toString());
        assertEquals("66cm", ((TextView) line.findViewById(R.id.shopping_size_text)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.order_item_num)).getText().toString());

        car.findViewById(R.id.shopping_car_edit).performClick();
        line.findViewById(R.id.order_item_chose).performClick();
        TextView delete = car.findViewById(R.id.shopping_car_settlement);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        Screens.idleUntil("the empty cart", () -> car.findViewById(R.id.shopping_car_isnull).getVisibility() == View.VISIBLE);
        assertTrue(cart(1).isEmpty());
    }

    /** Clicks the radio button with the text under the group. */
    private static void clickText(View group, String text) {
        ArrayList<View> found = new ArrayList<>();
        group.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }
}
