/*
 * Lists the coupons returned for one cart group inside the coupon popup and lets the user claim
 * each one by tapping its row. A tap sends receive_coupon with the coupon's c_id and the current
 * user id. When the reply has state 200 and isData() is false, the c_id joins the received set and
 * the row switches to its claimed images. Rows are recycled, so each bind shows either the claimed
 * images or the original drawables saved in the holder at inflation, depending on that set.
 */
package com.example.fanrun.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.ShoppingcarCouponAllCoupon;
import com.example.fanrun.model.meal.ReceiveCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShoppingCarCouponAdapter extends BaseAdapter {
    /**
     * Coupons in display order; position i indexes this list in every method and click handler.
     */
    private List<ShoppingcarCouponAllCoupon> AllCoupon;
    Activity context;
    private RequestFactory request;
    /**
     * The c_id values, as strings, of coupons claimed through this adapter; a new adapter is built
     * each time the popup opens, so this set starts empty each time.
     */
    private Set<String> received=new HashSet<String>();
    public ShoppingCarCouponAdapter(Activity context,List<ShoppingcarCouponAllCoupon> AllCoupon){
        this.context=context;
        this.AllCoupon=AllCoupon;
        request=RequestFactory.getInstance(context);


    }
    @Override
    public int getCount() {
        return AllCoupon.size();
    }

    @Override
    public Object getItem(int i) {
        return AllCoupon.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A row is inflated and its views cached only when no recycled view is offered.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.shoppingcar_coupon_itemlayout,null);
            viewHolder=new ViewHolder();
            viewHolder.shoppingcar_coupon_all_layout=(RelativeLayout) view.findViewById(R.id.shoppingcar_coupon_all_layout);
            viewHolder.shoppingcar_coupon_left_layout=(RelativeLayout) view.findViewById(R.id.shoppingcar_coupon_left_layout);
            viewHolder.shoppingcar_coupon_right_layout=(RelativeLayout) view.findViewById(R.id.shoppingcar_coupon_right_layout);

            viewHolder.shoppingcar_coupon_btn_img=(ImageView) view.findViewById(R.id.shoppingcar_coupon_btn_img);

            viewHolder.shoppingcar_coupon_item_jianname=(TextView) view.findViewById(R.id.shoppingcar_coupon_item_jianname);
            viewHolder.shoppingcar_coupon_item_jiantext=(TextView) view.findViewById(R.id.shoppingcar_coupon_item_jiantext);
            viewHolder.shoppingcar_coupon_item_mantext=(TextView) view.findViewById(R.id.shoppingcar_coupon_item_mantext);
            viewHolder.shoppingcar_coupon_item_nametext=(TextView) view.findViewById(R.id.shoppingcar_coupon_item_nametext);
            viewHolder.shoppingcar_coupon_item_youxiaoqitext=(TextView) view.findViewById(R.id.shoppingcar_coupon_item_youxiaoqitext);
            // The layout's default backgrounds and button image are captured once per inflated
            // row, before any claimed image is applied, so a recycled row can be switched back
            // when it later shows an unclaimed coupon.
            viewHolder.left_bg=viewHolder.shoppingcar_coupon_left_layout.getBackground();
            viewHolder.right_bg=viewHolder.shoppingcar_coupon_right_layout.getBackground();
            viewHolder.btn_img=viewHolder.shoppingcar_coupon_btn_img.getDrawable();
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }

        // Claimed coupons get the alternate left, right and button images, and unclaimed ones get
        // the saved originals back, since a recycled view may still show another coupon's claimed
        // look.
        if(received.contains(""+AllCoupon.get(i).getC_id())){
            viewHolder.shoppingcar_coupon_left_layout.setBackgroundResource(R.mipmap.shoppingcar_coupon_leftimgb);
            viewHolder.shoppingcar_coupon_right_layout.setBackgroundResource(R.mipmap.shoppingcar_coupon_rightimgb);
            viewHolder.shoppingcar_coupon_btn_img.setImageResource(R.mipmap.shoppingcar_coupon_lingquimgb);
        }else {
            viewHolder.shoppingcar_coupon_left_layout.setBackgroundDrawable(viewHolder.left_bg);
            viewHolder.shoppingcar_coupon_right_layout.setBackgroundDrawable(viewHolder.right_bg);
            viewHolder.shoppingcar_coupon_btn_img.setImageDrawable(viewHolder.btn_img);
        }

        // coupon_state 1 shows coupon_min_money as the amount with a minimum-spend label built
        // from coupon_max_money; state 2 hides shoppingcar_coupon_item_jianname and shows
        // coupon_discount with a discount-coupon label.
        if(AllCoupon.get(i).getCoupon_state()==1){
            viewHolder.shoppingcar_coupon_item_jianname.setVisibility(View.VISIBLE);
            viewHolder.shoppingcar_coupon_item_jiantext.setText(""+AllCoupon.get(i).getCoupon_min_money());
            viewHolder.shoppingcar_coupon_item_mantext.setText("满\uFFE5"+AllCoupon.get(i).getCoupon_max_money()+"可用");
        }else if (AllCoupon.get(i).getCoupon_state()==2){
            viewHolder.shoppingcar_coupon_item_jianname.setVisibility(View.GONE);
            viewHolder.shoppingcar_coupon_item_jiantext.setText(""+AllCoupon.get(i).getCoupon_discount());
            viewHolder.shoppingcar_coupon_item_mantext.setText("折扣券");
        }

        // Types 2 and 3 both get the store-wide name, while type 1 puts the brand name before the
        // coupon suffix.
        if(AllCoupon.get(i).getCoupon_type()==2){
            viewHolder.shoppingcar_coupon_item_nametext.setText("全场通用优惠券");
        }else   if(AllCoupon.get(i).getCoupon_type()==1){
            viewHolder.shoppingcar_coupon_item_nametext.setText(AllCoupon.get(i).getBrand_name()+"优惠券");
        }else   if(AllCoupon.get(i).getCoupon_type()==3){
            viewHolder.shoppingcar_coupon_item_nametext.setText("全场通用优惠券");
        }
        // Validity is shown as the start time, a hyphen, then the end time, exactly as the getters
        // return them.
        viewHolder.shoppingcar_coupon_item_youxiaoqitext.setText("有效期："+AllCoupon.get(i).getStart_time()+"-"+AllCoupon.get(i).getEnd_time());

        final ViewHolder finalViewHolder = viewHolder;
        // The handler is rebound on each bind, so i and the holder refer to the coupon the row
        // currently shows.
        viewHolder.shoppingcar_coupon_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("result","agwetfgwefwefw"+AllCoupon.get(i).getC_id()+","+MyApp.instance.getUserId());
                request.receive_coupon(""+AllCoupon.get(i).getC_id(), ""+MyApp.instance.getUserId(), new CallBack<ReceiveCouponPojo>(context) {
                    @Override
                    public void success(ReceiveCouponPojo receiveCouponPojo) {
                        Log.e("result","agwetfgwefwefw"+receiveCouponPojo.getState());
                        if(receiveCouponPojo.getState()==200){
                            // A true isData() leaves the row unchanged; only state 200 with a
                            // false value marks the coupon claimed, and errors are ignored.
                            if(receiveCouponPojo.isData()){

                            }else {
                                // The id is recorded first, so later rebinds of this coupon keep
                                // the claimed look; the images are then swapped directly so the
                                // change shows without notifyDataSetChanged.
                                received.add(""+AllCoupon.get(i).getC_id());
                                finalViewHolder.shoppingcar_coupon_left_layout.setBackgroundResource(R.mipmap.shoppingcar_coupon_leftimgb);
                                finalViewHolder.shoppingcar_coupon_right_layout.setBackgroundResource(R.mipmap.shoppingcar_coupon_rightimgb);
                                finalViewHolder.shoppingcar_coupon_btn_img.setImageResource(R.mipmap.shoppingcar_coupon_lingquimgb);
                            }
                        }
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });

            }
        });
        return view;
    }
    /**
     * Holds a row's views together with its original drawables for restoring unclaimed rows.
     */
    class ViewHolder{
        RelativeLayout shoppingcar_coupon_all_layout,shoppingcar_coupon_left_layout,shoppingcar_coupon_right_layout;
        TextView shoppingcar_coupon_item_jianname,shoppingcar_coupon_item_jiantext,shoppingcar_coupon_item_nametext,shoppingcar_coupon_item_youxiaoqitext,shoppingcar_coupon_item_mantext;
        ImageView shoppingcar_coupon_btn_img;
        Drawable left_bg,right_bg,btn_img;
    }
}
