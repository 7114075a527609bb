/*
 * Lays out a list of strings two per row. Row p shows entries 2p and 2p+1, and a trailing odd
 * entry gets a row whose second half is hidden. A null list becomes an empty list, which gives
 * zero rows.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.R;

import java.util.ArrayList;
import java.util.List;

public class DiscountInfoAdapter extends BaseAdapter{//优惠信息
	Context context;
	List<String> list ;
	public DiscountInfoAdapter(Context context,List<String> list) {
		this.context=context;
		if (list==null) {
			this.list=new ArrayList<String>();
		}else {
			this.list=list;
		}
	}
	@Override
	public int getCount() {
		// Rounds up the half: 5 strings give 5 / 2 + 1 = 3 rows, and 4 strings give 2.
		int count = list.size() % 2 > 0 ? list.size() / 2 + 1 : list.size() / 2;
		return count;
	}
	@Override
	public Object getItem(int position) {
		// Returns a subList view of one or two strings. With 5 strings, position 2 gives
		// subList(4, 5).
		return list.subList(position*2, Math.min(list.size(), position*2 + 2));
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.discountinfo_itemlayout, null);
			viewHolder=new ViewHolder();
			viewHolder.discountinfo_item_la = (LinearLayout) convertView.findViewById(R.id.discountinfo_item_la);
			viewHolder.discountinfo_item_lb = (LinearLayout) convertView.findViewById(R.id.discountinfo_item_lb);
			viewHolder.discountinfo_item_ta = (TextView) convertView.findViewById(R.id.discountinfo_item_ta);
			viewHolder.discountinfo_item_tb = (TextView) convertView.findViewById(R.id.discountinfo_item_tb);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The number of cells on this row is the smaller of 2 and what remains. With 5 strings,
		// row 2 gets 5 - 4 = 1.
		int count = list.size() - position*2 < 2 ? list.size() - position*2 : 2;
		List<String> selectedCell = list.subList(position*2, position*2 + count);
		// For a valid position the cell holds at least one string. With only one string, lb
		// becomes INVISIBLE rather than GONE, so it still takes its space in the row. Its old text
		// stays in place but cannot be seen.
		if (selectedCell.size() > 0) {
			viewHolder.discountinfo_item_ta.setText(selectedCell.get(0));
			if (selectedCell.size() > 1) {
				viewHolder.discountinfo_item_tb.setText(selectedCell.get(1));
				viewHolder.discountinfo_item_lb.setVisibility(View.VISIBLE);
			} else {
				viewHolder.discountinfo_item_lb.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
	private class ViewHolder{
		LinearLayout discountinfo_item_la;
		LinearLayout discountinfo_item_lb;
		TextView discountinfo_item_ta;
		TextView discountinfo_item_tb;
	}

}
