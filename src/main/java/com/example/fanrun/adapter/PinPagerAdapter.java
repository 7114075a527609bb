/*
 * Supplies pages for a ViewPager that seems endless: getCount reports FAKE_BANNER_SIZE, and
 * instantiateItem maps each page index onto the content list by modulo. Each page shows three
 * goods from one content entry, each with image, name, price and discount price, and tapping one
 * opens PinTuanInfoActivity with that good's id. instantiateItem inflates each page fresh, adds it
 * to the container and returns the page view itself as its key; isViewFromObject compares keys by
 * identity and destroyItem removes the view again.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.activity.PinTuanInfoActivity;
import com.example.fanrun.model.HomePinGaiContent;
import com.example.fanrun.model.HomePinGaiList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PinPagerAdapter extends PagerAdapter {
	private Context mContext;
	List<HomePinGaiContent> pin;
 // large page count so the pager can be swiped round and round
 public static final int FAKE_BANNER_SIZE=10000;
	public PinPagerAdapter(Context context, List<HomePinGaiContent> pin) {
		mContext = context;
		this.pin = pin;
	}

	@Override
	public int getCount() {
		// The count does not depend on pin.size(); which entry a page shows is decided by the
		// modulo in instantiateItem.
		return FAKE_BANNER_SIZE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so a page matches its key only when
		// they are the same object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		// attachToRoot is false so inflate returns the page view itself, which is added to the
		// container below and used as the key.
		view = LayoutInflater.from(mContext).inflate(R.layout.pin_item, container, false);
		LinearLayout pin_item_layouta=(LinearLayout) view.findViewById(R.id.pin_item_layouta);
		LinearLayout pin_item_layoutb=(LinearLayout) view.findViewById(R.id.pin_item_layoutb);
		LinearLayout pin_item_layoutc=(LinearLayout) view.findViewById(R.id.pin_item_layoutc);
		ImageView pin_item_imga=(ImageView) view.findViewById(R.id.pin_item_imga);
		ImageView pin_item_imgb=(ImageView) view.findViewById(R.id.pin_item_imgb);
		ImageView pin_item_imgc=(ImageView) view.findViewById(R.id.pin_item_imgc);
		TextView pin_item_namea=(TextView) view.findViewById(R.id.pin_item_namea);
		TextView pin_item_nameb=(TextView) view.findViewById(R.id.pin_item_nameb);
		TextView pin_item_namec=(TextView) view.findViewById(R.id.pin_item_namec);
		TextView pin_item_onepricea=(TextView) view.findViewById(R.id.pin_item_onepricea);
		TextView pin_item_onepriceb=(TextView) view.findViewById(R.id.pin_item_onepriceb);
		TextView pin_item_onepricec=(TextView) view.findViewById(R.id.pin_item_onepricec);
		TextView pin_item_pricea=(TextView) view.findViewById(R.id.pin_item_pricea);
		TextView pin_item_priceb=(TextView) view.findViewById(R.id.pin_item_priceb);
		TextView pin_item_pricec=(TextView) view.findViewById(R.id.pin_item_pricec);
		final int finalPosition;
		try {
			// The position wraps onto the list: with 4 entries, position 9 shows entry 1 (9 % 4).
			// An empty list makes the modulo throw, and so does a null list; the catch below turns
			// both into a blank page.
			finalPosition = position % pin.size();
			// Items 0, 1 and 2 of the entry fill slots a, b and c; an entry with fewer than three
			// items throws at the first missing one, and every field after that stays unset.
			Picasso.with(mContext).load(((HomePinGaiList) pin.get(finalPosition).getList().get(0)).getGoods_imgURL()).fit().centerCrop().into(pin_item_imga);
			Picasso.with(mContext).load(((HomePinGaiList) pin.get(finalPosition).getList().get(1)).getGoods_imgURL()).fit().centerCrop().into(pin_item_imgb);
			Picasso.with(mContext).load(((HomePinGaiList) pin.get(finalPosition).getList().get(2)).getGoods_imgURL()).fit().centerCrop().into(pin_item_imgc);
			pin_item_namea.setText(((HomePinGaiList) pin.get(finalPosition).getList().get(0)).getGoods_name());
			pin_item_nameb.setText(((HomePinGaiList) pin.get(finalPosition).getList().get(1)).getGoods_name());
			pin_item_namec.setText(((HomePinGaiList) pin.get(finalPosition).getList().get(2)).getGoods_name());
			// Both prices are shown with a "￥" prefix, e.g. "￥99".
			pin_item_onepricea.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(0)).getGoods_money());
			pin_item_onepriceb.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(1)).getGoods_money());
			pin_item_onepricec.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(2)).getGoods_money());
			pin_item_pricea.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(0)).getGoods_discount_money());
			pin_item_priceb.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(1)).getGoods_discount_money());
			pin_item_pricec.setText("￥"+((HomePinGaiList) pin.get(finalPosition).getList().get(2)).getGoods_discount_money());
			// Each listener captures finalPosition and reads pin again when tapped, so the
			// goods_id comes from the list as it stands at click time.
			pin_item_layouta.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					
					Intent intent=new Intent(mContext,PinTuanInfoActivity.class);
					// "" + turns the id into a String, so the extra is stored as a String.
					intent.putExtra("goods_id", "" + ((HomePinGaiList) pin.get(finalPosition).getList().get(0)).getGoods_id());
					mContext.startActivity(intent);
				}
			});
			pin_item_layoutb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					Intent intent=new Intent(mContext,PinTuanInfoActivity.class);
					intent.putExtra("goods_id", "" + ((HomePinGaiList) pin.get(finalPosition).getList().get(1)).getGoods_id());
					mContext.startActivity(intent);
				}
			});
			pin_item_layoutc.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View clicked) {
					Intent intent=new Intent(mContext,PinTuanInfoActivity.class);
					intent.putExtra("goods_id", "" + ((HomePinGaiList) pin.get(finalPosition).getList().get(2)).getGoods_id());
					mContext.startActivity(intent);
				}
			});
			
		} catch (Exception e) {
			// missing or incomplete data leaves the page unfilled
		}
	
	
	// The page is added and returned even if filling it failed, so the pager always receives a
	// view for every position.
	container .addView(view);
	return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added for this page.
		container.removeView((View) object);
	}

	private class ViewHolder {
		ImageView pin_item_imga;
		ImageView pin_item_imgb;
		ImageView pin_item_imgc;
		TextView pin_item_namea;
		TextView pin_item_nameb;
		TextView pin_item_namec;
		TextView pin_item_onepricea;
		TextView pin_item_onepriceb;
		TextView pin_item_onepricec;

	}
}
