/*
 * Shows the current user's coupons in a pull-to-refresh list and opens a page chosen by the tapped
 * coupon. onCreateView gets the request factory and user id, then initView binds the list,
 * registers this fragment as its refresh and load-more listener and makes the first request.
 * getmycoupon replaces the contents of the shared data list, and addmycoupon appends the next page
 * to it. Both hand that same list to the inner CouponUseAdapter, which draws each MyCouponData
 * row. The page field is shared state: onRefresh sets it to 1, onLoadMore raises it, and a failed
 * load-more lowers it again.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 优惠券使用中
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CouponUseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CouponUseFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View view;
    /**
     * Set in onCreateView before initView runs, because the first request inside initView goes
     * through this factory.
     */
    private RequestFactory factory;//网络请求工厂类
    private SmoothListView couponuse_list;//绑定空间对象
    private CouponUseAdapter couponUseAdapter;//适配器对象
    /**
     * The one list the adapter reads. Requests clear it or append to it in place, so the adapter
     * sees the changes without being given a new list.
     */
    private List<MyCouponData> data = new ArrayList<>();//我的优惠券数据对象集合
    /**
     * Read once from the app object in onCreateView. Every request sends it as a string.
     */
    private int user_id;//用户ID
    /**
     * The page number sent with each request. It starts at 1. onLoadMore raises it before the
     * request, and the failure paths of addmycoupon lower it again, so it stays on the last page
     * that loaded.
     */
    private int page = 1;//优惠券分页参数
    /**
     * Sent unchanged with every request. No code in this class alters it.
     */
    private int coupon_type = 2;//优惠券类型

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    public CouponUseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *在当前的FragmentActivity里通过调用Fragment的静态方法得到一个Fragment对象。
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CouponUseFragment.
     */
    public static CouponUseFragment newInstance(String param1, String param2) {
        // Values go into an arguments Bundle rather than constructor fields. The framework keeps
        // that Bundle when it recreates the fragment, which is why onCreate reads them back with
        // getArguments.
        CouponUseFragment fragment = new CouponUseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 当创建fragment类型的时候,会先调用此方法,此方法在fragment类中onCreateView 之前
     *
     * @param savedInstanceState 当保存fragment状态的时候,把数据保存到此参数中,等待下次使用.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor instead of
        // newInstance. Both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager. With true, inflate
        // would return the container instead of the new layout.
        view = inflater.inflate(R.layout.fragment_coupon_use, container, false);
        factory = RequestFactory.getInstance(getActivity());//实例化网络请求工厂类
        user_id = MyApp.instance.getUserId();//获取用户ID
        // Must come after the two lines above, because initView fires the first request using
        // factory and user_id.
        initView();//该方法内主要写的数据的请求加载-实例化控件对象
        return view;
    }

    /**
     * 初始化和点击事件
     */
    private void initView() {
        couponuse_list = (SmoothListView) view.findViewById(R.id.couponuse_list);
        couponuse_list.setRefreshEnable(true);//设置是否启动下拉刷新功能
        couponuse_list.setLoadMoreEnable(true);//设置是否启动加载更多功能
        couponuse_list.setSmoothListViewListener(this);//设置SmoothListView监听器，实现下拉刷新和加载更多的回调接口
        // The first load uses the same path as pull-to-refresh, with page still at its default of
        // 1, so the list opens on the first page.
        getmycoupon();//加载优惠券数据集合
        couponuse_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             *
             * @param adapterView 被点击的列表
             * @param view  当前的Item页面
             * @param i   当前的position
             * @param l  当前的id
             */
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                i = i - 1;// the list's refresh header takes position 0
                // With no rows loaded, a tap does nothing.
                if (data.size()!=0) {
                    // A type 1 coupon opens a brand page chosen by an exact match on the brand
                    // name string. Every branch passes the same two extras: the brand type as
                    // "type" and the brand id as "brand_id". A name that matches no branch starts
                    // nothing. A type 2 coupon instead closes the host activity, and any other
                    // type is ignored.
                    if (data.get(i).getCoupon_type() == 1) {
                        //跳转品牌页加载该优惠券品牌的商家商品
                        if (data.get(i).getBrand_name().equals("爱得利")){
                            Intent intent = new Intent(getActivity(),AiDeLiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            // Appending "" turns the numeric id into a String, so the target
                            // screen receives it as a string extra.
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("好孩子")){
                            Intent intent = new Intent(getActivity(),HaoHaiziSpecialActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("贝亲")){
                            Intent intent = new Intent(getActivity(),BeiQinActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("五羊")){
                            Intent intent = new Intent(getActivity(),WuYangActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("帮宝适")){
                            Intent intent = new Intent(getActivity(),BangBaoShiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("贝因美")){
                            Intent intent = new Intent(getActivity(),BeiEnMeiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("抱抱熊")){
                            Intent intent = new Intent(getActivity(),BaoBaoXiongActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("青蛙王子")){
                            Intent intent = new Intent(getActivity(),QingWaWangZiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("宝啦")){
                            Intent intent = new Intent(getActivity(),BaoLaActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("十月结晶")){
                            Intent intent = new Intent(getActivity(),ShiYueJieJingActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("依莱酷")){
                            Intent intent = new Intent(getActivity(),YiLaiKuActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("迪士尼")){
                            Intent intent = new Intent(getActivity(),DiShiNiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }else if (data.get(i).getBrand_name().equals("赞宝贝")){
                            Intent intent = new Intent(getActivity(),ZanBaoBeiActivity.class);
                            intent.putExtra("type",data.get(i).getBrand_type());
                            intent.putExtra("brand_id",data.get(i).getCoupon_brand_id()+"");
                            startActivity(intent);
                        }
                    } else if (data.get(i).getCoupon_type() == 2) {
                        //关闭当前页面
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * 请求网络加载我的优惠券数据
     */
    private void getmycoupon() {
        // coupon_type and page are sent with the user id, all converted to strings. The error
        // callback stops the refresh header when a request fails.
        factory.my_coupon(user_id + "", coupon_type + "", page + "", new CallBack<MyCouponPojo>(getActivity()) {
            @Override
            public void success(MyCouponPojo myCouponPojo) {
                // Only state 200 updates the list. Any other state leaves the current rows as they
                // are and stops the refresh header.
                if (myCouponPojo.getState() == 200) {
                    // Each list call sits in its own try with an empty catch, so an exception
                    // there does not stop the steps that follow.
                    try {
                        couponuse_list.stopRefresh();//调用刷新完成方法
                        couponuse_list.setRefreshTime("刚刚");//时间设置
                    } catch (Exception e) {
                    }
                    try {
                        // Clearing and then notifying empties the visible rows before the list is
                        // refilled. On the very first load couponUseAdapter is still null, so the
                        // notify call throws and the catch absorbs it.
                        data.clear();
                        couponUseAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    // The null check is part of the loop condition, so a response whose data field
                    // is null leaves the list empty instead of throwing.
                    for (int i = 0; myCouponPojo.getData() != null && i < myCouponPojo.getData().size(); i++) {
                        data.add(myCouponPojo.getData().get(i));
                    }
                    // A new adapter wraps the same data list on every successful refresh, and
                    // setAdapter redraws the list from its first row. Example: if a refresh
                    // returns 3 coupons while 10 were shown, exactly 3 rows remain.
                    couponUseAdapter = new CouponUseAdapter(getActivity(), data);
                    couponuse_list.setAdapter(couponUseAdapter);
                } else {
                    try {
                        couponuse_list.stopRefresh();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    couponuse_list.stopRefresh();
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * 上滑分页刷新加载优惠券数据
     */
    private void addmycoupon() {
        // Sends the same request as getmycoupon, but with page already raised by onLoadMore. The
        // results are appended instead of replacing the list.
        factory.my_coupon(user_id + "", coupon_type + "", page + "", new CallBack<MyCouponPojo>(getActivity()) {
            @Override
            public void success(MyCouponPojo myCouponPojo) {
                // Only state 200 appends. Any other state is handled like a failure and undoes the
                // page increment.
                if (myCouponPojo.getState() == 200) {
                    try {
                        couponuse_list.stopLoadMore();//调用刷新加载方法
                    } catch (Exception e) {
                    }
                    // A successful response with null data adds nothing, yet page stays advanced.
                    if (myCouponPojo.getData() != null) {
                        for (int i = 0; i < myCouponPojo.getData().size(); i++) {
                            data.add(myCouponPojo.getData().get(i));
                        }
                        // The adapter is null only if no refresh has succeeded yet, so the first
                        // appended page creates it here. Otherwise notifying is enough, because
                        // the adapter holds this same list.
                        if (couponUseAdapter == null) {
                            couponUseAdapter = new CouponUseAdapter(getActivity(), data);
                            couponuse_list.setAdapter(couponUseAdapter);
                        } else {
                            couponUseAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    try {
                        couponuse_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // Example: page 2 has loaded and onLoadMore sets 3. The state is not 200, so
                    // page drops back to 2 and the next pull-up asks for page 3 again.
                    page = page - 1;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    couponuse_list.stopLoadMore();
                } catch (Exception e) {
                }
                // The same rollback applies when the request fails, so a retry asks for the page
                // that did not arrive.
                page = page - 1;
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 before getmycoupon makes the refresh fetch the first page, and later
        // pull-ups continue from page 2.
        page = 1;
        getmycoupon();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request because addmycoupon reads page when it builds the call.
        page = page + 1;
        addmycoupon();
    }

    /**
     * The uri argument is not passed on; the listener receives this fragment itself.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a RuntimeException, before
        // any view is created.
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
        // Dropping the reference keeps onButtonPressed from calling a host the fragment has left.
        mListener = null;
    }

    //优惠券列表适配器
    public class CouponUseAdapter extends BaseAdapter {
        Context context;
        List<MyCouponData> list;

        /**
         * Draws one coupon row for each element of the given list.
         */
        public CouponUseAdapter(Context context, List<MyCouponData> list) {
            this.context = context;
            // Keeps the caller's list reference. Changes the fragment makes to data therefore
            // appear here after notifyDataSetChanged.
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids do not follow a coupon when the list is
            // reloaded.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled. A view is inflated only when none is offered, and its child views
            // are cached in a ViewHolder stored as the tag, so findViewById runs once per inflated
            // row.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.couponall_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.allcoupon_price = (TextView) view.findViewById(R.id.allcoupon_price);
                viewHolder.allcoupon_tj = (TextView) view.findViewById(R.id.allcoupon_tj);
                viewHolder.allcoupon_name = (TextView) view.findViewById(R.id.allcoupon_name);
                viewHolder.allcoupon_time = (TextView) view.findViewById(R.id.allcoupon_time);
                viewHolder.allcoupon_img = (ImageView) view.findViewById(R.id.allcoupon_img);
                viewHolder.allcoupon_layouta = (RelativeLayout) view.findViewById(R.id.allcoupon_layouta);
                viewHolder.allcoupon_layoutb = (RelativeLayout) view.findViewById(R.id.allcoupon_layoutb);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Type 1 is a brand's coupon, named by its brand; the others are for the whole shop.
            viewHolder.allcoupon_name.setText(list.get(i).getCoupon_type() == 1 ? list.get(i).getBrand_name() + "优惠券" : "全场通用优惠券");
            // The price label shows coupon_min_money, and the condition label below shows
            // coupon_max_money. Each value is appended as-is after the currency sign.
            viewHolder.allcoupon_price.setText("￥" + list.get(i).getCoupon_min_money());
            viewHolder.allcoupon_tj.setText("满￥" + list.get(i).getCoupon_max_money() + "使用");
            // A new formatter is built for every row, using the device's default locale and time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // Start and end times are treated as epoch milliseconds. For example, 86400000 formats
            // as 1970.01.02 00:00 in a UTC zone.
            String datea = sdf.format(new Date(list.get(i).getStart_time()));
            String dateb = sdf.format(new Date(list.get(i).getEnd_time()));
            viewHolder.allcoupon_time.setText(datea + "-" + dateb);
            // Record states 1, 2 and 3 each set both backgrounds and the badge. State 2 hides the
            // badge, while 1 and 3 show it with different images. States 2 and 3 share the
            // backgrounds whose names end in a. Any other value sets nothing, so a recycled row
            // keeps the look of its previous coupon.
            if (list.get(i).getRecordCouponState() == 2) {
                viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_imga);
                viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_imga);
                viewHolder.allcoupon_img.setVisibility(View.GONE);
            } else if (list.get(i).getRecordCouponState() == 1) {
                viewHolder.allcoupon_img.setVisibility(View.VISIBLE);
                viewHolder.allcoupon_img.setImageResource(R.mipmap.coupon_use_img);
                viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_img);
                viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_img);
            } else if (list.get(i).getRecordCouponState() == 3) {
                viewHolder.allcoupon_img.setVisibility(View.VISIBLE);
                viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_imga);
                viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_imga);
                viewHolder.allcoupon_img.setImageResource(R.mipmap.coupon_unuse_img);
            }

            return view;
        }

        /**
         * Holds the child views of one inflated row so that getView can reuse them without looking
         * them up again.
         */
        private class ViewHolder {
            TextView allcoupon_price, allcoupon_tj, allcoupon_name, allcoupon_time;
            ImageView allcoupon_img;
            RelativeLayout allcoupon_layouta, allcoupon_layoutb;
        }
    }
}
