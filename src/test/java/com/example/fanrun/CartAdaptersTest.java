package com.example.fanrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.adapter.ShoppingCartAdapter;
import com.example.fanrun.tool.ShoppingCartBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart rows hand a ticked line and a count change to the interfaces that ShopingFragment
 * implements, with the line's position, the count view and the tick.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAdaptersTest {
    private Context context;
    private List<ShoppingCartBean> beans;
    private ShoppingCartAdapter adapter;
    private Listener listener;
    private ListView parent;

    /**
     * Does with the calls what ShopingFragment's checkGroup, doIncrease, doDecrease and
     * childDelete do with them, and keeps what it was handed.
     */
    private class Listener implements ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {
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
            beans.get(position).setChoosed(isChecked);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void doIncrease(int position, View showCountView, boolean isChecked) {
            countPosition = position;
            countView = showCountView;
            countChecked = isChecked;
            ShoppingCartBean bean = beans.get(position);
            bean.setCount(bean.getCount() + 1);
            ((TextView) showCountView).setText(bean.getCount() + "");
        }

        @Override
        public void doDecrease(int position, View showCountView, boolean isChecked) {
            countPosition = position;
            countView = showCountView;
            countChecked = isChecked;
            ShoppingCartBean bean = beans.get(position);
            if (bean.getCount() == 1) {
                return;
            }
            bean.setCount(bean.getCount() - 1);
            ((TextView) showCountView).setText(bean.getCount() + "");
        }

        @Override
        public void childDelete(int position) {
            deleted = position;
            beans.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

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
        beans.add(bean("婴儿推车", 399.0, 1));
        beans.add(bean("纸尿裤", 12.5, 2));
        adapter = new ShoppingCartAdapter(context, beans);
        listener = new Listener();
        adapter.setCheckInterface(listener);
        adapter.setModifyCountInterface(listener);
        parent = new ListView(context);
    }

    @Test
    public void rowShowsTheLine() {
        View row = adapter.getView(1, null, parent);
        assertEquals(2, adapter.getCount());
        assertEquals("纸尿裤", ((TextView) row.findViewById(R.id.shopping_cart_item_name)).getText().toString());
        assertEquals("￥12.5", ((TextView) row.findViewById(R.id.shopping_cart_item_price)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.shopping_cart_item_num)).getText().toString());
        assertFalse(((CheckBox) row.findViewById(R.id.shopping_cart_item_chose)).isChecked());
    }

    @Test
    public void tickingALineReportsItsPositionAndTick() {
        View row = adapter.getView(1, null, parent);
        CheckBox chose = (CheckBox) row.findViewById(R.id.shopping_cart_item_chose);

        chose.performClick();
        assertEquals(1, listener.checkedPosition);
        assertTrue(listener.checked);
        assertTrue(beans.get(1).isChoosed());
        assertFalse(beans.get(0).isChoosed());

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
        row.findViewById(R.id.shopping_cart_item_chose).performClick();

        row.findViewById(R.id.shopping_cart_item_increase).performClick();
        assertEquals(1, listener.countPosition);
        assertSame(num, listener.countView);
        assertTrue(listener.countChecked);
        assertEquals(3, beans.get(1).getCount());
        assertEquals("3", num.getText().toString());

        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        row.findViewById(R.id.shopping_cart_item_reduce).performClick();
        assertEquals(1, beans.get(1).getCount());
        assertEquals("1", num.getText().toString());

        // The position a recycled row reports is the one it was last bound to.
        View recycled = adapter.getView(0, row, parent);
        assertSame(row, recycled);
        recycled.findViewById(R.id.shopping_cart_item_increase).performClick();
        assertEquals(0, listener.countPosition);
        assertFalse(listener.countChecked);
        assertEquals(2, beans.get(0).getCount());
    }

    @Test
    public void deleteReportsThePosition() {
        View row = adapter.getView(0, null, parent);
        row.findViewById(R.id.shopping_cart_item_delete).performClick();
        assertEquals(0, listener.deleted);
        assertEquals(1, adapter.getCount());
        assertEquals("纸尿裤", ((ShoppingCartBean) adapter.getItem(0)).getShoppingName());
    }
}
