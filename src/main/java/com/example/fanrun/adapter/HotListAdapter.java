/*
 * Fills list rows with a user's avatar, name, post text and a count, and chooses one of three
 * image layouts per row from how many images the item carries. getView inflates a row or reuses a
 * recycled one through its ViewHolder, then rebinds the fields from the item at that position.
 * Rows with images get a click listener that calls imageBrower, which opens ImagePagerActivity on
 * the image URLs at the tapped index. The list is stored as given, not copied.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.activity.ImagePagerActivity;
import com.example.fanrun.model.KnowListData;
import com.example.fanrun.model.KnowListImgList;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotListAdapter extends BaseAdapter {
	Context context;
	List<KnowListData> list;

	public HotListAdapter(Context context, List<KnowListData> list) {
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
		// With no recycled row, inflate one and cache its child views in a ViewHolder stored as
		// the tag, so later calls skip the findViewById lookups.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.hot_list_itemlayout, null);
			viewholder = new ViewHolder();
			viewholder.xingqiu_header_img = (CircleImageView) convertView
					.findViewById(R.id.xingqiu_header_img);
			viewholder.xingqiu_name = (TextView) convertView
					.findViewById(R.id.xingqiu_name);
			viewholder.know_content_textView = (TextView) convertView
					.findViewById(R.id.know_content_textView);
			viewholder.know_num_textView = (TextView) convertView
					.findViewById(R.id.know_num_textView);
			viewholder.hot_listitem_grid = (MyGridView) convertView
					.findViewById(R.id.hot_listitem_grid);
			viewholder.hot_oneitem_img = (ImageView) convertView
					.findViewById(R.id.hot_oneitem_img);
			viewholder.hot_list_item_follow = (TextView) convertView
					.findViewById(R.id.hot_list_item_follow);
			convertView.setTag(viewholder);

		} else {
			// A recycled row carries the holder set when it was inflated; its fields are
			// overwritten below for the new position.
			viewholder = (ViewHolder) convertView.getTag();
		}
		Picasso.with(context).load(list.get(position).getUser_header())
				.into(viewholder.xingqiu_header_img);
		viewholder.xingqiu_name.setText(list.get(position).getUser_name());
		viewholder.know_content_textView.setText(list.get(position)
				.getPostMessage_content());
		// Appending "" turns the count into text; a bare int passed to setText would be read as a
		// string resource id.
		viewholder.know_num_textView.setText(list.get(position).getCount() + "");
		// Two or more images: hide the single image and show a three-column grid, e.g. 5 images
		// fill one row of 3 and one of 2.
		if (list.get(position).getImgs().size() >= 2) {
			viewholder.hot_oneitem_img.setVisibility(View.GONE);
			viewholder.hot_listitem_grid.setVisibility(View.VISIBLE);
			viewholder.hot_listitem_grid.setNumColumns(3);
			HotGridAdapter hotGridAdapter = new HotGridAdapter(context, list
					.get(position).getImgs());
			viewholder.hot_listitem_grid.setAdapter(hotGridAdapter);
			// The URLs are copied into an array captured by the listener, so tapping grid cell
			// index n opens the pager at the same image n.
			final String imgs[] = new String[list.get(position).getImgs().size()];
			for (int y = 0; y < list.get(position).getImgs().size(); y++) {
				imgs[y] = ((KnowListImgList) list.get(position).getImgs().get(y)).getImg_imgs();
			}
			viewholder.hot_listitem_grid
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View itemView, int index, long id) {
							imageBrower(index, imgs);
						}
					});
		} else if (list.get(position).getImgs().size() == 1) {
			// Exactly one image: show it in the single ImageView and hide the grid; a tap opens
			// the pager at index 0 of a one-element array.
			viewholder.hot_oneitem_img.setVisibility(View.VISIBLE);
			viewholder.hot_listitem_grid.setVisibility(View.GONE);
			Picasso.with(context).load(((KnowListImgList) list.get(position).getImgs().get(0)).getImg_imgs())
					.into(viewholder.hot_oneitem_img);
			final  String []images=new String[]{((KnowListImgList) list.get(position).getImgs().get(0)).getImg_imgs()};
			viewholder.hot_oneitem_img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					imageBrower(0, images);
				}
			});
		}
			else {
			// No images: both image views are hidden, so a recycled row shows no pictures from its
			// previous item.
			viewholder.hot_oneitem_img.setVisibility(View.GONE);
			viewholder.hot_listitem_grid.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		CircleImageView xingqiu_header_img;// 头像
		TextView xingqiu_name;// 昵称
		TextView know_content_textView;// 内容
		TextView know_num_textView;// 回应数
		MyGridView hot_listitem_grid;// 照片表
		ImageView hot_oneitem_img;
		TextView hot_list_item_follow;
	}

	/**
	 * Packs the URL array under "image_urls" and the start index under "image_index"; position is
	 * expected to lie within urls.
	 */
	private void imageBrower(int position, String[] urls) {
		Intent intent = new Intent(context, ImagePagerActivity.class);

		intent.putExtra("image_urls", urls);

		intent.putExtra("image_index", position);

		context.startActivity(intent);

	}
}
