/*
 * Drives both cart adapters through real views with performClick and checks what reaches their
 * listeners. For the flat list, Listener stands in for the fragment and changes the very beans
 * list the adapter was built with, so ticks, counts and deletes can be read back from that list
 * and from the adapter. For the expandable list, CartListener only logs each callback as a string.
 * The chosen ids are read from SharedPreferences through SharedPrefsStrListUtil.
 */
package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.adapter.ShopcartExpandableListViewAdapter;
import com.example.fanrun.adapter.ShoppingCartAdapter;
import com.example.fanrun.model.GroupInfo;
import com.example.fanrun.model.ProductInfo;
import com.example.fanrun.share.SharedPrefsStrListUtil;
import com.example.fanrun.tool.ShoppingCartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the cart rests on: ShoppingCartAdapter hands a ticked line and a count change to the
 * interfaces that ShopingFragment implements, with the line's position, the count view and the
 * tick; ShopcartExpandableListViewAdapter keeps the chosen cart ids (sc_id) under "point".
 */
@RunWith(RobolectricTestRunner.class)
public class CartAdaptersTest {
    private Context context;
    /**
     * The adapter and Listener share this list. The asserts on getCount and getItem rely on the
     * adapter reading this same list, so a change made by Listener shows there.
     */
    private List<ShoppingCartBean> beans;
    private ShoppingCartAdapter adapter;
    private Listener listener;
    /**
     * Only serves as the parent argument of getView; no row is added to it.
     */
    private ListView parent;

    /**
     * Does with the calls what ShopingFragment's checkGroup, doIncrease, doDecrease and
     * childDelete do with them, and keeps what it was handed.
     */
    private class Listener implements ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {
        /**
         * -1 marks a callback that never came, since 0 is a valid position.
         */
        int checkedPosition = -1;
        boolean checked;
        int countPosition = -1;
        View countView;
        boolean countChecked;
        int deleted = -1;

        @Override
        public void checkGroup(int position, boolean isChecked) {
            checkedPosition = position;
            checked = isChecked;
            // The adapter only reports the click; storing the tick in the bean happens here, which
            // is why beans.get(1).isChoosed() turns true in the test.
            beans.get(position).setChoosed(isChecked);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void doIncrease(int position, View showCountView, boolean isChecked) {
            countPosition = position;
            countView = showCountView;
            countChecked = isChecked;
            ShoppingCartBean bean = beans.get(position);
            // Increase has no ceiling, and the new count is written straight into the view the
            // adapter handed over, so the row updates without rebinding.
            bean.setCount(bean.getCount() + 1);
            ((TextView) showCountView).setText(bean.getCount() + "");
        }

        @Override
        public void doDecrease(int position, View showCountView, boolean isChecked) {
            countPosition = position;
            countView = showCountView;
            countChecked = isChecked;
            ShoppingCartBean bean = beans.get(position);
            // Floor at one: a press at count 1 is still recorded above but changes neither the
            // bean nor the view, so presses from 3 give 2, then 1, then stay at 1.
            if (bean.getCount() == 1) {
                return;
            }
            bean.setCount(bean.getCount() - 1);
            ((TextView) showCountView).setText(bean.getCount() + "");
        }

        @Override
        public void childDelete(int position) {
            deleted = position;
            // Removes from the shared list and notifies, so getCount drops from 2 to 1 and the
            // line that was at position 1 moves to 0.
            beans.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves the tick at the bean's default, which rowShowsTheLine expects to show unticked.
     */
    private ShoppingCartBean bean(String name, double price, int count) {
        ShoppingCartBean bean = new ShoppingCartBean();
        bean.setShoppingName(name);
        bean.setPrice(price);
        bean.setCount(count);
        return bean;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        beans = new ArrayList<>();
        // Two lines: position 0 costs 399.0 with count 1, and position 1 costs 12.5 with count 2.
        beans.add(bean("婴儿推车", 399.0, 1));
        beans.add(bean("纸尿裤", 12.5, 2));
        adapter = new ShoppingCartAdapter(context, beans);
        listener = new Listener();
        // The same Listener serves both interfaces and is set before any click.
        adapter.setCheckInterface(listener);
        adapter.setModifyCountInterface(listener);
        parent = new ListView(context);
    }

    @Test
    public void rowShowsTheLine() {
        View row = adapter.getView(1, null, parent);
        assertEquals(2, adapter.getCount());
        assertEquals("纸尿裤", ((TextView) row.findViewById(R.id.shopping_cart_item_name)).getText().toString());
        // The expected text is the ￥ sign followed by 12.5 as the double prints, with no padding
        // to two decimals.
        assertEquals("￥12.5", ((TextView) row.findViewById(R.id.shopping_cart_item_price)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.shopping_cart_item_num)).getText().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.shopping_cart_item_chose)).isChecked());
    }

    @Test
    public void tickingALineReportsItsPositionAndTick() {
        View row = adapter.getView(1, null, parent);
        CheckBox chose = (CheckBox) row.findViewById(R.id.shopping_cart_item_chose);

        // The click reaches checkGroup with position 1 and the new tick, and only bean 1 changes.
        chose.performClick();
        assertEquals(1, listener.checkedPosition);
        assertTrue(listener.checked);
        assertTrue(beans.get(1).isChoosed());
        assertFalse(beans.get(0).isChoosed());

        // A second click toggles the box back, and Listener clears the bean's tick.
        chose.performClick();
        assertEquals(1, listener.checkedPosition);
        assertFalse(listener.checked);
        assertFalse(beans.get(1).isChoosed());

        // A row bound again shows the tick that the list holds.
        beans.get(0).setChoosed(true);
        View first = adapter.getView(0, null, parent);
        assertTrue(((CheckBox) first.findViewById(R.id.shopping_cart_item_chose)).isChecked());
    }

    @Test
    public void countButtonsHandOverTheCountViewAndTick() {
        View row = adapter.getView(1, null, parent);
        TextView num = (TextView) row.findViewById(R.id.shopping_cart_item_num);
        // Ticking first makes the count buttons below report isChecked as true.
        row.findViewById(R.id.shopping_cart_item_chose).performClick();

        row.findViewById(R.id.shopping_cart_item_increase).performClick();
        assertEquals(1, listener.countPosition);
        assertSame(num, listener.countView);
        assertTrue(listener.countChecked);
        assertEquals(3, beans.get(1).getCount());
        assertEquals("3", num.getText().toString());

        // Three presses from 3: to 2, then to 1, then the floor in doDecrease keeps it at 1.
        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        assertEquals(1, beans.get(1).getCount());
        assertEquals("1", num.getText().toString());

        // The position a recycled row reports is the one it was last bound to.
        View recycled = adapter.getView(0, row, parent);
        assertSame(row, recycled);
        // Bean 0 is unticked, so the increase reports false, and its count goes from 1 to 2.
        recycled.findViewById(R.id.shopping_cart_item_increase).performClick();
        assertEquals(0, listener.countPosition);
        assertFalse(listener.countChecked);
        assertEquals(2, beans.get(0).getCount());
    }

    @Test
    public void deleteReportsThePosition() {
        View row = adapter.getView(0, null, parent);
        // Delete reports position 0. Listener removes that line, so the line that was at index 1
        // is now the only one, at index 0.
        row.findViewById(R.id.shopping_cart_item_delete).performClick();
        assertEquals(0, listener.deleted);
        assertEquals(1, adapter.getCount());
        assertEquals("纸尿裤", ((ShoppingCartBean) adapter.getItem(0)).getShoppingName());
    }

    // ---- ShopcartExpandableListViewAdapter ----

    /** Keeps what the expandable cart adapter reports, as ShoppingCarActivity will take it. */
    private static class CartListener implements ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface {
        /**
         * Every callback appends one entry, so the tests read the last entry to see the latest
         * report.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The view from the latest increase or decrease, compared by identity with the row's count
         * view.
         */
        View countView;

        @Override
        public void checkGroup(int groupPosition, boolean isChecked) {
            calls.add("group " + groupPosition + " " + isChecked);
        }

        @Override
        public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
            calls.add("child " + groupPosition + "," + childPosition + " " + isChecked);
        }

        @Override
        public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
            countView = showCountView;
            calls.add("increase " + groupPosition + "," + childPosition + " " + isChecked);
        }

        @Override
        public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
            countView = showCountView;
            calls.add("decrease " + groupPosition + "," + childPosition + " " + isChecked);
        }
    }

    /**
     * Only the cart id and description vary; price 10.0, count 1 and size L are fixed, and the
     * tick is left at its default.
     */
    private static ProductInfo product(int scId, String desc) {
        ProductInfo product = new ProductInfo();
        product.setSc_id(scId);
        product.setDesc(desc);
        product.setPrice(10.0);
        product.setCount(1);
        product.setSize("L");
        return product;
    }

    @Test
    public void expandableCartKeepsChosenIdsUnderPoint() {
        // A set-up Activity serves as the adapter's context and as the context of the list that
        // parents the rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GroupInfo> groups = new ArrayList<>();
        // The group at index 1 has id "2", and the child view checked below shows the line stored
        // under key "2", so the group ids must match the keys of children.
        groups.add(new GroupInfo("1", "好孩子", false, 3));
        groups.add(new GroupInfo("2", "贝亲", false, 5));
        Map<String, List<ProductInfo>> children = new HashMap<>();
        // Group "1" holds cart ids 11 and 12, and group "2" holds 21. These ids, as strings, are
        // what lands under "point".
        children.put("1", new ArrayList<>(Arrays.asList(product(11, "婴儿推车"), product(12, "童床"))));
        children.put("2", new ArrayList<>(Arrays.asList(product(21, "奶瓶"))));
        ShopcartExpandableListViewAdapter adapter = new ShopcartExpandableListViewAdapter(groups, children, activity);
        CartListener listener = new CartListener();
        adapter.setCheckInterface(listener);
        adapter.setModifyCountInterface(listener);
        ExpandableListView parent = new ExpandableListView(activity);
        // A fresh util reads what the adapter stored, so the chosen ids live in SharedPreferences
        // and not in any util object.
        SharedPrefsStrListUtil prefs = new SharedPrefsStrListUtil();

        // Ticking a brand keeps every line of it under "point" and reports the brand.
        View group = adapter.getGroupView(0, true, null, parent);
        assertEquals("好孩子", ((TextView) group.findViewById(R.id.shopping_info_name)).getText().toString());
        // Ticking group 0 adds 11 then 12 in child order, marks the group chosen and reports
        // checkGroup.
        group.findViewById(R.id.shopping_info_chose).performClick();
        assertEquals(Arrays.asList("11", "12"), prefs.getStrListValue(activity, "point"));
        assertTrue(groups.get(0).isChoosed());
        assertEquals("group 0 true", listener.calls.get(listener.calls.size() - 1));

        // Binding a line reports its tick; ticking it adds its id, unticking takes it out again.
        View child = adapter.getChildView(1, 0, true, null, parent);
        assertEquals("child 1,0 false", listener.calls.get(listener.calls.size() - 1));
        assertEquals("奶瓶", ((TextView) child.findViewById(R.id.shopping_name_text)).getText().toString());
        CheckBox chose = (CheckBox) child.findViewById(R.id.order_item_chose);
        chose.performClick();
        // 21 is appended after 11 and 12, so the list keeps insertion order.
        assertEquals(Arrays.asList("11", "12", "21"), prefs.getStrListValue(activity, "point"));
        assertTrue(children.get("2").get(0).isChoosed());
        assertEquals("child 1,0 true", listener.calls.get(listener.calls.size() - 1));

        // The count buttons hand over the count view and the line's tick.
        child.findViewById(R.id.order_item_increase).performClick();
        assertEquals("increase 1,0 true", listener.calls.get(listener.calls.size() - 1));
        // Identity check: the adapter hands over the very count TextView of this child row.
        assertSame(child.findViewById(R.id.order_item_num), listener.countView);
        child.findViewById(R.id.order_item_reduce).performClick();
        assertEquals("decrease 1,0 true", listener.calls.get(listener.calls.size() - 1));

        // Unticking the line removes only 21, leaving 11 and 12 in order.
        chose.performClick();
        assertEquals(Arrays.asList("11", "12"), prefs.getStrListValue(activity, "point"));

        // Unticking the brand takes its lines out.
        group.findViewById(R.id.shopping_info_chose).performClick();
        // Both 11 and 12 go. The result must be an empty list rather than null, since isEmpty is
        // called on it.
        assertTrue(prefs.getStrListValue(activity, "point").isEmpty());
        assertFalse(groups.get(0).isChoosed());
        assertEquals("group 0 false", listener.calls.get(listener.calls.size() - 1));
    }
}
