/*
 * Shows the signed-in user's coupons in a pull-to-refresh, load-more list, and sends a tapped
 * coupon either to a brand page or back to the calling activity. onCreateView gets the request
 * factory and user id, then initView wires up the list and sends the first request. onRefresh
 * resets the page counter to 1 and reloads, while onLoadMore moves it forward and appends. Both
 * request callbacks write into the shared data list, which the inner adapter holds by reference,
 * so the adapter shows whatever the callbacks last put there. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.MyCouponData;
import com.example.fanrun.model.meal.MyCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.pinpai.AiDeLiActivity;
import com.example.fanrun.pinpai.BangBaoShiActivity;
import com.example.fanrun.pinpai.BaoBaoXiongActivity;
import com.example.fanrun.pinpai.BaoLaActivity;
import com.example.fanrun.pinpai.BeiEnMeiActivity;
import com.example.fanrun.pinpai.BeiQinActivity;
import com.example.fanrun.pinpai.DiShiNiActivity;
import com.example.fanrun.pinpai.HaoHaiziSpecialActivity;
import com.example.fanrun.pinpai.QingWaWangZiActivity;
import com.example.fanrun.pinpai.ShiYueJieJingActivity;
import com.example.fanrun.pinpai.WuYangActivity;
import com.example.fanrun.pinpai.YiLaiKuActivity;
import com.example.fanrun.pinpai.ZanBaoBeiActivity;
import com.example.fanrun.view.SmoothListView.SmoothListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponAllFragment extends Fragment implements SmoothListView.ISmoothListViewListener{

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host activity cast in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Root view inflated in onCreateView; initView looks up the list inside it, so this must be
     * set first.
     */
    private View view;

    private RequestFactory factory;
    /**
     * One-based page number sent with each request. onRefresh resets it to 1, onLoadMore
     * increments it before requesting, and a failed load-more steps it back.
     */
    private int page=1;
    private int user_id;
    /**
     * Sent unchanged as the coupon type parameter on every request; nothing in this class changes
     * it.
     */
    private int coupon_type=1;
    private SmoothListView couponall_list;
    /**
     * Backing list shared with the adapter. A refresh clears and refills it, load-more appends to
     * it, and the click handler reads it with the header offset.
     */
    private List<MyCouponData> data=new ArrayList<>();

    /**
     * Null until the first successful refresh or load-more; each successful refresh replaces it
     * with a new instance.
     */
    private CouponAllAdapter couponAllAdapter;
    private String mParam1;
    private String mParam2;

    public CouponAllFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments bundle so the framework can recreate the fragment with
     * the same values through the empty constructor.
     */
    public static CouponAllFragment newInstance(String param1, String param2) {
        CouponAllFragment fragment = new CouponAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the plain constructor rather than
        // newInstance, so both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_coupon_all, container, false);
        // The factory and user id must be ready before initView runs, because initView sends the
        // first request using both.
        factory=RequestFactory.getInstance(getActivity());
        user_id= MyApp.instance.getUserId();

        initView();
        return view;
    }

    /**
     * Sets up the list, starts the first page request and installs the click routing.
     */
    private void initView() {
        couponall_list= (SmoothListView) view.findViewById(R.id.couponall_list);
        // Turning on both gestures and registering this fragment as the listener sends pulls to
        // onRefresh and reaching the end of the list to onLoadMore.
        couponall_list.setRefreshEnable(true);
        couponall_list.setLoadMoreEnable(true);
        couponall_list.setSmoothListViewListener(this);

        // Loads page 1 at once. The adapter is only created in the success callback, so the list
        // stays empty until the response arrives.
        getmycoupon();

        couponall_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // the list's refresh header takes position 0
                if(data.size()!=0) {
                    // Clicks are ignored while data is empty. Otherwise row 1 maps to data index
                    // 0; for example, tapping position 3 reads the third coupon.
                    Log.e("result", "naogfvjnoaijgoaw"+data.get(position-1).getBrand_type()+","+data.get(position-1).getCoupon_brand_id());
                    // Type 1 coupons belong to one brand, and the brand name string picks which
                    // brand activity opens. A name that matches no branch opens nothing.
                    if (data.get(position-1).getCoupon_type() == 1) {
                        if (data.get(position-1).getBrand_name().equals("爱得利")) {
                            // Every branch sends the brand type and brand id as strings, made by
                            // concatenating with an empty string, under the extras keys "type" and
                            // "brand_id".
                            Intent intent=new Intent(getActivity(),AiDeLiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("好孩子")){
                            Intent intent=new Intent(getActivity(),HaoHaiziSpecialActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("贝亲")){
                            Intent intent=new Intent(getActivity(),BeiQinActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("五羊")){
                            Intent intent=new Intent(getActivity(),WuYangActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("帮宝适")){
                            Intent intent=new Intent(getActivity(),BangBaoShiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("贝因美")){
                            Intent intent=new Intent(getActivity(),BeiEnMeiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("抱抱熊")){
                            Intent intent=new Intent(getActivity(),BaoBaoXiongActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("青蛙王子")){
                            Intent intent=new Intent(getActivity(),QingWaWangZiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("宝啦")){
                            Intent intent=new Intent(getActivity(),BaoLaActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("十月结晶")){
                            Intent intent=new Intent(getActivity(),ShiYueJieJingActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("依莱酷")){
                            Intent intent=new Intent(getActivity(),YiLaiKuActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("迪士尼")){
                            Intent intent=new Intent(getActivity(),DiShiNiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if(data.get(position-1).getBrand_name().equals("赞宝贝")){
                            Intent intent=new Intent(getActivity(),ZanBaoBeiActivity.class);
                            intent.putExtra("type",data.get(position-1).getBrand_type()+"");
                            intent.putExtra("brand_id",data.get(position-1).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }
                    } else if (data.get(position-1).getCoupon_type() == 2) {
                        // general coupon: hand the result back to the calling activity
                        Intent intent = getActivity().getIntent();
                        // Reuses the host's own launching intent as the result data with result
                        // code 100, then finishes the host so its caller receives the result.
                        // Coupon types other than 1 and 2 do nothing when tapped.
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Requests the current page (1 after onRefresh or on first load) and replaces the whole list
     * content with the response.
     */
    private void getmycoupon() {
        Log.e("result","asgwewqgtfwqqw");
        // User id, coupon type and page are sent as strings. The callback is built with
        // getActivity(), so the fragment is expected to be attached when the request starts.
        factory.my_coupon(user_id+"", coupon_type+"", page+"", new CallBack<MyCouponPojo>(getActivity()) {
            @Override
            public void success(MyCouponPojo myCouponPojo) {
                Log.e("result","asgwewqgtfwqqw"+myCouponPojo.getState());
                // Only state 200 counts as success. Any other state just ends the refresh spinner
                // and leaves the existing rows in place.
                if(myCouponPojo.getState()==200){
                    try {
                        // Exceptions here are swallowed so a failure in the list header cannot
                        // stop the data update below.
                        couponall_list.stopRefresh();
                        couponall_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    try {
                        // On the first load the adapter is still null, so notifyDataSetChanged
                        // throws and the catch absorbs it. The clear has already run by then, so
                        // data is empty either way.
                        data.clear();
                        couponAllAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }


                    // A null data field leaves the list empty but still installs a fresh adapter,
                    // so the rows from before the refresh disappear.
                    if(myCouponPojo.getData()!=null){
                        for(int i=0;i<myCouponPojo.getData().size();i++){
                            data.add(myCouponPojo.getData().get(i));
                        }
                    }

                    // Each successful refresh binds a new adapter wrapping the same data list,
                    // rather than reusing the previous adapter.
                    couponAllAdapter=new CouponAllAdapter(getActivity(),data);
                    couponall_list.setAdapter(couponAllAdapter);
                }else {
                    try {
                        // A non-200 state only stops the spinner; data and the adapter keep what
                        // they showed before.
                        couponall_list.stopRefresh();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // On a request failure the spinner stops and the error text is shown, with data
                // left unchanged.
                try {
                    couponall_list.stopRefresh();
                } catch (Exception e) {
                }
                Toast.makeText(couponall_list.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the page already advanced by onLoadMore and appends its coupons to the end of data,
     * never clearing it.
     */
    private void addmycoupon(){
        factory.my_coupon(user_id+"", coupon_type+"", page+"", new CallBack<MyCouponPojo>(getActivity()) {
            @Override
            public void success(MyCouponPojo myCouponPojo) {
                if(myCouponPojo.getState()==200) {
                    try {
                        // The footer is released before the rows are added, so it is stopped even
                        // when data turns out to be null.
                        couponall_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    if(myCouponPojo.getData()!=null){
                        for(int i=0;i<myCouponPojo.getData().size();i++){
                            data.add(myCouponPojo.getData().get(i));
                        }
                        // The adapter is still null if no refresh has succeeded yet, for example
                        // when the first load failed and the user then scrolls down, so one is
                        // created here. Otherwise the shared list already holds the new rows and
                        // only a redraw is needed.
                        if(couponAllAdapter==null){
                            couponAllAdapter=new CouponAllAdapter(getActivity(),data);
                            couponall_list.setAdapter(couponAllAdapter);
                        }else {
                            couponAllAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. For example, page 2 becomes 3 in onLoadMore, the request returns
                    // a non-200 state, and page goes back to 2.
                    page=page-1;
                    try {
                        couponall_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                // Transport errors roll the page back the same way as a non-200 state, keeping
                // page equal to the last page actually loaded.
                page=page-1;
                try {
                    couponall_list.stopLoadMore();
                } catch (Exception e) {
                }
                Toast.makeText(couponall_list.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before requesting means the next load-more continues from page 2,
        // whatever page had been reached before.
        page=1;
        getmycoupon();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so addmycoupon sends the next page number; the callbacks
        // decrement it again if that page fails.
        page=page+1;
        addmycoupon();
    }

    /**
     * Ignores the uri and passes this fragment to the host listener; does nothing while the
     * fragment is detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener, so mListener is
        // non-null from onAttach until onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Adapter over the fragment's data list, held by reference rather than copied, so rows
     * appended by the callbacks appear after notifyDataSetChanged.
     */
    public class CouponAllAdapter extends BaseAdapter{
        Context context;
        List<MyCouponData> list;

        public CouponAllAdapter(Context context, List<MyCouponData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Counts coupons only; the list's refresh header is not included here, which is why
            // the click handler subtracts one from the position.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids do not follow a coupon when a refresh
            // reorders or replaces data.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A new row is inflated only when the list offers no recycled view. A recycled row
            // carries its ViewHolder in its tag, which skips the findViewById lookups.
            if(null==convertView){
                // Inflated with a null parent, so the layout params of the XML root are not
                // applied to the row.
                convertView= LayoutInflater.from(context).inflate(R.layout.couponall_itemlayout,null);
                holder=new ViewHolder();
                holder.allcoupon_price=(TextView) convertView.findViewById(R.id.allcoupon_price) ;
                holder.allcoupon_tj=(TextView) convertView.findViewById(R.id.allcoupon_tj) ;
                holder.allcoupon_name=(TextView) convertView.findViewById(R.id.allcoupon_name) ;
                holder.allcoupon_time=(TextView) convertView.findViewById(R.id.allcoupon_time) ;
                holder.allcoupon_img= (ImageView) convertView.findViewById(R.id.allcoupon_img);
                holder.allcoupon_layouta=(RelativeLayout) convertView.findViewById(R.id.allcoupon_layouta) ;
                holder.allcoupon_layoutb=(RelativeLayout) convertView.findViewById(R.id.allcoupon_layoutb) ;
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder) convertView.getTag();
            }
            // Types 2 and 3 show the same general-use label, and type 1 puts the brand name before
            // the coupon suffix. Any other type sets nothing, so the row keeps the text from its
            // earlier use.
            if(list.get(position).getCoupon_type()==2){
                holder.allcoupon_name.setText("全场通用优惠券");
            }else if(list.get(position).getCoupon_type()==1){
                holder.allcoupon_name.setText(list.get(position).getBrand_name()+"优惠券");
            }else if(list.get(position).getCoupon_type()==3){
                holder.allcoupon_name.setText("全场通用优惠券");
            }
            // State 1 is a money-off coupon. Min money becomes the displayed price and max money
            // the spending threshold: min 10 and max 100 show "￥10" and a condition of spending
            // ￥100. State 2 shows the discount value next to a discount label.
            if(list.get(position).getCoupon_state()==1){
                holder.allcoupon_price.setText("￥"+list.get(position).getCoupon_min_money());
                holder.allcoupon_tj.setText("满￥"+list.get(position).getCoupon_max_money()+"可用");
            }else if(list.get(position).getCoupon_state()==2){
                holder.allcoupon_price.setText(list.get(position).getCoupon_discount()+"");
                holder.allcoupon_tj.setText("折扣券");
            }
            // Both times are passed to Date(long), so they are read as epoch milliseconds. They
            // are shown as one "yyyy.MM.dd-yyyy.MM.dd" range built with a new formatter for each
            // row.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
            String datea=sdf.format(new Date(list.get(position).getStart_time()));
            String dateb=sdf.format(new Date(list.get(position).getEnd_time()));
            holder.allcoupon_time.setText(datea+"-"+dateb);

            Log.e("result","safswgwgwgwse"+list.get(position).getRecordCouponState());

            // Record states 1 and 3 each set a matching icon and two backgrounds. Other values set
            // none, so a recycled row keeps the images from its previous use.
            if(list.get(position).getRecordCouponState()==1){
                holder.allcoupon_img.setImageResource(R.mipmap.coupon_use_img);
                holder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_img);
                holder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_img);
            }else if(list.get(position).getRecordCouponState()==3){
                holder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_imga);
                holder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_imga);
                holder.allcoupon_img.setImageResource(R.mipmap.coupon_unuse_img);
            }
            return convertView;
        }

        /**
         * Holds the seven child views of one row so that getView looks them up only once for each
         * inflated row.
         */
        private class ViewHolder{
           private TextView allcoupon_price;
           private TextView allcoupon_tj;
           private TextView allcoupon_name;
           private TextView allcoupon_time;
           private ImageView allcoupon_img;
           private RelativeLayout allcoupon_layouta;
           private RelativeLayout allcoupon_layoutb;
        }
    }

}
