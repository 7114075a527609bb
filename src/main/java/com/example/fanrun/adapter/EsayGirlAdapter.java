/*
 * Binds KnowListData posts to cards in a RecyclerArrayAdapter through GirlViewHolder. setData
 * shows the first image, the title, the content and the counts, and sets the like icon. Tapping
 * the like area calls factory.know_zan, and a reply with state 200 changes the shown count, the
 * icon and the data object. The isclick flag is shared by every holder of the adapter, so only one
 * like request can be in flight across the whole list. Taps on the whole card go to
 * OnClickHolderItemListener when one is set.
 */
package com.example.fanrun.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.DeviceUtils;
import com.example.fanrun.activity.TZTXActivity;
import com.example.fanrun.model.KnowListData;
import com.example.fanrun.model.KnowListImgList;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ScaleImageView;
import com.example.fanrun.view.beisaier.TZTXPeriscopeLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class EsayGirlAdapter extends RecyclerArrayAdapter<KnowListData> {

	private TZTXActivity context;
	/**
	 * A separate copy filled in the constructor. setListData replaces the base class's mObjects
	 * and does not touch this list.
	 */
	List<KnowListData> objects = new ArrayList<>();
	private List<Integer> mHeights;
	private OnClickHolderItemListener onClickHolderItemListener;
	private int itemWidth;
	private RequestFactory factory;
	public EsayGirlAdapter(TZTXActivity context, List<KnowListData> objects, boolean isGrid) {
		super(context, objects);
		this.context=context;
		this.isGrid=isGrid;
		mHeights = new ArrayList<>();
		this.objects.addAll(objects);
		// Half of the screen width after taking 12 off the total. For a screen width of 1080:
		// (1080 - 12) / 2 = 534.
		itemWidth = (DeviceUtils.getScreenWidth(context)-12)/2;
		factory=RequestFactory.getInstance(context);
	}

	public void add() {
	}

	public void setListData(List<KnowListData> objects) {
		// Replaces the base list reference directly. No notify call is made here, so the caller
		// must refresh the view.
		this.mObjects=objects;
	}
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets the same holder and layout.
		return new GirlViewHolder(parent, R.layout.list_girls_item);
	}

	@Override
	public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
		super.OnBindViewHolder(holder, position);
		// The branch below runs only when the list is non-empty and the item has at least one
		// image.
		if (getCount() == 0 || getItem(position).getImgs().size() == 0) {

		} else {

			ScaleImageView ivImage = (ScaleImageView) holder.itemView.findViewById(R.id.ivImage);
			// The first image's width is scaled to the card width. With itemWidth 534 and an image
			// 1068 wide, scale is 0.5, and an image height of 800 gives 400.
			double scale = itemWidth * 1.0 / ((KnowListImgList) getItem(position).getImgs().get(0)).getWidth();
			int itemHeight=(int) (scale * ((KnowListImgList) getItem(position).getImgs().get(0)).getHeight());//按原宽度比例
		}

		// The listener captures the position as it was at bind time.
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View view) {

				// With no listener set, a tap on the card does nothing.
				if (onClickHolderItemListener != null)

					onClickHolderItemListener.onItemClick(holder, position);

			}

		});

	}
	public void setOnClickHolderItemListener(OnClickHolderItemListener onClickHolderItemListener) {

		this.onClickHolderItemListener = onClickHolderItemListener;

	}



	public interface OnClickHolderItemListener {

		void onItemClick(BaseViewHolder holder, int pos);

	}
	private boolean isGrid;
	/**
	 * Set when a like request starts and cleared in both success and error. While it is true, taps
	 * on any card's like area are ignored.
	 */
	private boolean isclick=false;
	public class GirlViewHolder extends BaseViewHolder<KnowListData> {
		private ImageView iv;
		private TextView tztx_title_textView,tztx_content_textView,tztx_num_textView,tztx_content_item_asknum,tztx_content_item_zannum;
		private LinearLayout tztx_content_item_zanlayout;
		private TZTXPeriscopeLayout tztx_periscope_layout;
		private ImageView tztx_content_item_zanimg;
		public GirlViewHolder(ViewGroup parent,@LayoutRes int res) {
			super(parent, res);
			iv = $(R.id.ivImage);
			tztx_title_textView= $(R.id.tztx_title_textView);
			tztx_content_textView= $(R.id.tztx_content_textView);
			tztx_num_textView= $(R.id.tztx_num_textView);
			tztx_content_item_asknum= $(R.id.tztx_content_item_asknum);
			tztx_content_item_zannum= $(R.id.tztx_content_item_zannum);
			tztx_content_item_zanlayout= $(R.id.tztx_content_item_zanlayout);
			tztx_periscope_layout= $(R.id.tztx_periscope_layout);
			tztx_content_item_zanimg= $(R.id.tztx_content_item_zanimg);
		}

		@Override
		public void setData(final KnowListData data) {
			super.setData(data);
			// The first entry of getImgs, if the post has pictures, is used as the card image.
			if (data.getImgs().size() > 0) {
				Glide.with(getContext())
						.load(((KnowListImgList) data.getImgs().get(0)).getImg_imgs())
						.crossFade()
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(iv);
			} else {
				// A recycled card drops the previous post's picture and any load still running.
				Glide.clear(iv);
			}
			tztx_title_textView.setText(data.getPostMessage_title());
			tztx_content_textView.setText(data.getPostMessage_content());
			tztx_num_textView.setText(""+data.getCount());
			tztx_content_item_asknum.setText(""+data.getNum());
			tztx_content_item_zannum.setText(""+data.getFollowNum());
			// Icon b marks a post the user has liked, and icon a marks one they have not.
			if (data.isLike()) {
				tztx_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_iconb);
			} else {
				tztx_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_icona);
			}
			tztx_content_item_zanlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isclick) {
						isclick=true;
						// Sends the post id and the current user id from MyApp.instance. The reply
						// comes back through CallBack's success or error.
						factory.know_zan(data.getPostMessage_id(), MyApp.instance.getUserId(),
								new CallBack<KnowInfoZanPojo>(context) {
									@Override
									public void success(KnowInfoZanPojo knowInfoZanPojo) {
										// The flag is cleared on every reply, so a refused like
										// leaves the buttons working.
										isclick=false;
										// Any state other than 200 changes nothing on screen. When
										// isData is true the shown count goes up by one, and when
										// it is false it goes down by one. For example, 7 becomes
										// 8 after a like.
										if (knowInfoZanPojo.getState()==200) {
											if (knowInfoZanPojo.isData()) {
												// The count is taken from the displayed text and
												// kept in data with the like, so a rebind shows it.
												int likes=Integer.parseInt(tztx_content_item_zannum.getText().toString());
												// parseInt relies on the text being the number
												// written by setData or by an earlier reply.
												likes=likes+1;
												tztx_content_item_zannum.setText(""+likes);
												tztx_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_iconb);
												// Plays the heart animation only for a like, not
												// when a like is removed.
												tztx_periscope_layout.addHeart();
												data.setFollowNum(likes);
												data.setLike(true);
											} else {
												int likes=Integer.parseInt(tztx_content_item_zannum.getText().toString());
												likes=likes-1;
												tztx_content_item_zannum.setText(""+likes);
												tztx_content_item_zanimg.setImageResource(R.mipmap.tztx_zan_icona);
												data.setFollowNum(likes);
												data.setLike(false);
											}
										}
									}
									@Override
									public void error(int code, String error) {
										isclick=false;
									}
								});
					}
				}
			});
		}

		public void get() {
		}

	}
}
