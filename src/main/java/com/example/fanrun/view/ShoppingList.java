/*
 * Builds one child row per adapter item inside a vertical LinearLayout and rebuilds all of them
 * whenever the adapter reports a change. setAdapter moves the data-set observer from the old
 * adapter to the new one and fills at once; the observer's change and invalidate callbacks both
 * call that same fill. Each row gets its own click handler, which forwards its position and item
 * to whatever listener is set at click time, so the listener may be set before or after the
 * adapter.
 */
package com.example.fanrun.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A vertical list that makes a row for every item of its adapter at once (no scrolling or
 * recycling of its own), for the picture details inside the goods page's scroll view. Rows are
 * rebuilt when the adapter's data changes.
 */
public class ShoppingList extends LinearLayout {

    private Adapter adapter;
    private MyOnItemClickListener onItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public ShoppingList(Context context) {
        this(context, null);
    }

    public ShoppingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a previous adapter's changes from rebuilding this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No old view is passed for reuse, so every fill asks the adapter for fresh rows, even
            // for items that did not change.
            final View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The item is read from the adapter when the click happens, using the
                        // position captured when the row was built.
                        onItemClickListener.onItemClick(ShoppingList.this, row, position, adapter.getItem(position));
                    }
                }
            });
            addView(row);
        }
    }

    public interface MyOnItemClickListener {
        void onItemClick(ShoppingList parent, View view, int position, Object o);
    }
}
