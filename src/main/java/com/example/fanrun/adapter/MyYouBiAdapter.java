/*
 * Lists records, each showing its message, its creation date as "yyyy-MM-dd" and an amount signed
 * by its state. getView inflates a row or reuses a recycled one through ViewHolder, then rebinds
 * it from the list, which is stored as given.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.model.MyYoubiData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyYouBiAdapter extends BaseAdapter {
	Context context;
	List<MyYoubiData> list;

	public MyYouBiAdapter(Context context, List<MyYoubiData> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.youbi_item_layout, null);
			viewholder=new ViewHolder();
			viewholder.my_youbi_item_name=(TextView) convertView.findViewById(R.id.my_youbi_item_name);
			viewholder.my_youbi_item_time=(TextView) convertView.findViewById(R.id.my_youbi_item_time);
			viewholder.my_youbi_item_num=(TextView) convertView.findViewById(R.id.my_youbi_item_num);
			convertView.setTag(viewholder);
		} else {
		viewholder=(ViewHolder) convertView.getTag();
		}
		viewholder.my_youbi_item_name.setText(list.get(position).getMessage());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
		// The timestamp is taken as milliseconds since the epoch and shown without time of day,
		// e.g. "2015-03-07".
		String date = sdf.format(new Date(list.get(position).getRecord_create_time()));
		viewholder.my_youbi_item_time.setText(date);
		// State 1 prefixes "+", state 2 prefixes "-", so a count of 50 shows "+50" or "-50"; any
		// other state leaves the text as it was, so a recycled row keeps its previous amount.
		if(list.get(position).getRecord_state()==1){
			viewholder.my_youbi_item_num.setText("+"+list.get(position).getRecord_currency_count());
		}else 	if(list.get(position).getRecord_state()==2){
			viewholder.my_youbi_item_num.setText("-"+list.get(position).getRecord_currency_count());
		}

		return convertView;
	}

	private class ViewHolder {
		TextView my_youbi_item_name,my_youbi_item_time,my_youbi_item_num;
	}

}
