/*
 * Builds the account ("Me") screen: it inflates the layout, shows either a login button or the
 * user block, and fills in the name and avatar from MyApp. When the stored user id is nonzero, it
 * fetches order badge counts, the default shipping address and the asset figures through
 * RequestFactory callbacks. The same fetches run again on every onResume and on each
 * swipe-to-refresh. onCreateView must run first, because it sets the root view, the request
 * factory and userId, which initView and the fetch methods rely on. Clicks on each entry go
 * through one onClick switch that opens the matching activity, usually only for a logged-in user.
 * The host activity must implement OnFragmentInteractionListener, or attaching fails.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.AboutActivity;
import com.example.fanrun.activity.BrowseActivity;
import com.example.fanrun.activity.CollocationActivity;
import com.example.fanrun.activity.CollocationSquareActivity;
import com.example.fanrun.activity.CustomerServiceActivity;
import com.example.fanrun.activity.MyAssessmentActivity;
import com.example.fanrun.activity.MyAssetsActivity;
import com.example.fanrun.activity.MyBalanceActivity;
import com.example.fanrun.activity.MyComplaintActivity;
import com.example.fanrun.activity.MyCouponActivity;
import com.example.fanrun.activity.MyIntegralActivity;
import com.example.fanrun.activity.MyOrderActivity;
import com.example.fanrun.activity.MyPinTuanActivity;
import com.example.fanrun.activity.MySignActivity;
import com.example.fanrun.activity.MyYouBiActivity;
import com.example.fanrun.activity.PersonSettingActivity;
import com.example.fanrun.activity.RefundAfterSaleActivity;
import com.example.fanrun.activity.SettingActivity;
import com.example.fanrun.activity.SigninActivity;
import com.example.fanrun.model.meal.MeAddressPojo;
import com.example.fanrun.model.meal.MeGoodsNumPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.VpSwipeRefreshLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.squareup.picasso.Picasso;

/**
 * The fragment is the single click listener for every clickable view wired in initView, and
 * onClick dispatches on the view id.
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate, and only when arguments were set.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set to true the first time a property request answers with state 200; this class never sets
     * it back to false.
     */
    private boolean isnum = false;

    /**
     * The host activity captured in onAttach and cleared in onDetach; onButtonPressed is the only
     * place that calls it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework re-creates fragments through a public no-argument constructor when it restores
     * state, so values must travel in the arguments bundle from newInstance rather than through
     * constructor parameters.
     */
    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        // Values put into the arguments bundle survive re-creation of the fragment, and onCreate
        // reads them back under the same keys.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Every view field below is bound in initView from the inflated root, so none of them can be
     * used before onCreateView has run.
     */
    private RelativeLayout me_myorder_layout, me_assets_layout, refund_after_sale_layout;
    private RelativeLayout me_customer_service_layout;
    private RelativeLayout my_coupon_layout, me_youbi_layout, me_order_payment_btn, me_order_received_btn, me_pintuan_layout;
    private RelativeLayout me_browse_layout, me_collocation_layout, me_complaint_layout, me_sign_layout;
    private RelativeLayout me_collocation_square_layout;
    private RelativeLayout my_balance_layout, my_integral_layout, me_assessment_layout, me_about_layout;
    private TextView done_login_btn;//未登录时显示的登录按钮
    private LinearLayout is_login_layout, me_person_layout;//是否登录状态
    private RequestFactory factory;//声明数据请求工厂
    private CircleImageView me_header_img;//头像
    private TextView me_name, me_coupon_text, me_youbi_text, me_balance_text, me_integral_text;//姓名,优惠券，优币，余额和积分
    private TextView me_receivedgoods_num_text, me_pendingpayment_num_text, me_address_text;//待收货商品数量，待付款商品数量，收货地址
    private RelativeLayout me_pendingpayment_num_layout, me_receivedgoods_layout;//待付款布局和待收货布局
    private ImageView me_collocation_square_anim_img;//搭配广场动画
    /**
     * Currency and integral counts copied from the last successful property response. Both are 0
     * until one arrives, and myjifen is forwarded to the integral screen.
     */
    private int myyoubi, myjifen;
    /**
     * Its refresh listener re-runs the same three fetches that initView and onResume issue.
     */
    private VpSwipeRefreshLayout me_refresh;
    /**
     * A value of 0 means no user is logged in. It is read from MyApp in onCreateView and again in
     * every onResume, and the address, goods-count and property requests send it.
     */
    private int userId;//用户id
    /**
     * The root from onCreateView; initView looks up every child through it, so it has to be
     * assigned before initView is called.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_me, container, false);
        // The three fetch methods all go through this factory, so they can only run after this
        // assignment.
        factory = RequestFactory.getInstance(getActivity());
        // Only a snapshot; onResume reads the id again so that a login or logout in another screen
        // is picked up.
        userId = MyApp.instance.getUserId();
        // initView depends on both view and userId being set above.
        initView();
        return view;
    }

    private ImageView fragment_me_srtting;

    /**
     * Binds all child views and applies the login-dependent visibility, name and avatar. It starts
     * the square animation, registers this fragment as click listener, triggers the first data
     * fetch for a logged-in user and installs the pull-to-refresh handler.
     */
    private void initView() {
        fragment_me_srtting = (ImageView) view.findViewById(R.id.fragment_me_srtting);
        me_header_img = (CircleImageView) view.findViewById(R.id.me_header_img);
        me_name = (TextView) view.findViewById(R.id.me_name);
        me_refresh = (VpSwipeRefreshLayout) view.findViewById(R.id.me_refresh);
        done_login_btn = (TextView) view.findViewById(R.id.done_login_btn);
        is_login_layout = (LinearLayout) view.findViewById(R.id.is_login_layout);
        me_person_layout = (LinearLayout) view.findViewById(R.id.me_person_layout);
        // A zero id shows only the login button; any other id hides it and shows the logged-in
        // block instead.
        if (userId == 0) {
            done_login_btn.setVisibility(View.VISIBLE);
            is_login_layout.setVisibility(View.GONE);
        } else {
            done_login_btn.setVisibility(View.GONE);
            is_login_layout.setVisibility(View.VISIBLE);
        }
        // The name is replaced only when MyApp holds a non-empty value; otherwise the TextView
        // keeps its current text.
        if (MyApp.instance.getName() != null && !MyApp.instance.getName().equals("")) {
            me_name.setText(MyApp.instance.getName());
        }
        final String s_url = MyApp.instance.getHeader();
        if (s_url != null && !s_url.equals("")) {
            // Any exception thrown while building the Picasso request is caught and ignored, so
            // the avatar keeps the image it already had.
            try {
                Picasso.with(getActivity()).load(s_url).into(me_header_img);
            } catch (Exception e) {
            }
        }
        me_customer_service_layout = (RelativeLayout) view.findViewById(R.id.me_customer_service_layout);
        me_myorder_layout = (RelativeLayout) view.findViewById(R.id.me_myorder_layout);
        me_assets_layout = (RelativeLayout) view.findViewById(R.id.me_assets_layout);
        refund_after_sale_layout = (RelativeLayout) view.findViewById(R.id.refund_after_sale_layout);
        my_coupon_layout = (RelativeLayout) view.findViewById(R.id.my_coupon_layout);
        me_youbi_layout = (RelativeLayout) view.findViewById(R.id.me_youbi_layout);
        me_order_payment_btn = (RelativeLayout) view.findViewById(R.id.me_order_payment_btn);
        me_order_received_btn = (RelativeLayout) view.findViewById(R.id.me_order_received_btn);
        me_pintuan_layout = (RelativeLayout) view.findViewById(R.id.me_pintuan_layout);
        me_browse_layout = (RelativeLayout) view.findViewById(R.id.me_browse_layout);
        me_collocation_layout = (RelativeLayout) view.findViewById(R.id.me_collocation_layout);
        me_complaint_layout = (RelativeLayout) view.findViewById(R.id.me_complaint_layout);
        me_sign_layout = (RelativeLayout) view.findViewById(R.id.me_sign_layout);
        me_pendingpayment_num_layout = (RelativeLayout) view.findViewById(R.id.me_pendingpayment_num_layout);
        me_collocation_square_layout = (RelativeLayout) view.findViewById(R.id.me_collocation_square_layout);
        me_pendingpayment_num_text = (TextView) view.findViewById(R.id.me_pendingpayment_num_text);
        me_receivedgoods_layout = (RelativeLayout) view.findViewById(R.id.me_receivedgoods_layout);
        my_balance_layout = (RelativeLayout) view.findViewById(R.id.my_balance_layout);
        my_integral_layout = (RelativeLayout) view.findViewById(R.id.my_integral_layout);
        me_assessment_layout = (RelativeLayout) view.findViewById(R.id.me_assessment_layout);
        me_about_layout = (RelativeLayout) view.findViewById(R.id.me_about_layout);
        me_coupon_text = (TextView) view.findViewById(R.id.me_coupon_text);
        me_youbi_text = (TextView) view.findViewById(R.id.me_youbi_text);
        me_balance_text = (TextView) view.findViewById(R.id.me_balance_text);
        me_integral_text = (TextView) view.findViewById(R.id.me_integral_text);
        me_receivedgoods_num_text = (TextView) view.findViewById(R.id.me_receivedgoods_num_text);
        me_address_text = (TextView) view.findViewById(R.id.me_address_text);
        me_collocation_square_anim_img = (ImageView) view.findViewById(R.id.me_collocation_square_anim_img);
        // The animation is loaded from resources and started once each time the view is created.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.me_collocation_square_anim);
        me_collocation_square_anim_img.startAnimation(anim);
        // Each listener points at this fragment, so a new clickable entry needs both a
        // registration here and a matching case in onClick.
        done_login_btn.setOnClickListener(this);
        fragment_me_srtting.setOnClickListener(this);
        me_header_img.setOnClickListener(this);
        me_customer_service_layout.setOnClickListener(this);
        me_myorder_layout.setOnClickListener(this);
        me_assets_layout.setOnClickListener(this);
        refund_after_sale_layout.setOnClickListener(this);
        my_coupon_layout.setOnClickListener(this);
        me_youbi_layout.setOnClickListener(this);
        me_order_payment_btn.setOnClickListener(this);
        me_order_received_btn.setOnClickListener(this);
        me_pintuan_layout.setOnClickListener(this);
        me_person_layout.setOnClickListener(this);
        me_browse_layout.setOnClickListener(this);
        me_collocation_layout.setOnClickListener(this);
        me_complaint_layout.setOnClickListener(this);
        me_sign_layout.setOnClickListener(this);
        me_collocation_square_layout.setOnClickListener(this);
        my_balance_layout.setOnClickListener(this);
        my_integral_layout.setOnClickListener(this);
        me_assessment_layout.setOnClickListener(this);
        me_about_layout.setOnClickListener(this);
        // Data is requested only for a logged-in user; a logged-out user instead gets both
        // order-count badges hidden.
        if (userId != 0) {
            getgoodsnum();
            getaddress();
            getproperty();
        } else {
            me_pendingpayment_num_layout.setVisibility(View.GONE);
            me_receivedgoods_layout.setVisibility(View.GONE);
        }
        me_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the userId field as last set by onCreateView or onResume, not MyApp
                // directly.
                if (userId != 0) {
                    //商品订单数量
                    getgoodsnum();
                    //获取用户默认收货地址
                    getaddress();
                    //获取属性
                    getproperty();
                } else {
                    me_pendingpayment_num_layout.setVisibility(View.GONE);
                    me_receivedgoods_layout.setVisibility(View.GONE);
                }
                // The spinner is stopped as soon as the requests have been issued, not when their
                // callbacks arrive, so it disappears before the new data is shown.
                me_refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Repeats the login-dependent setup each time the fragment returns to the front, for example
     * after coming back from SigninActivity, because the stored user id may have changed
     * meanwhile.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = MyApp.instance.getUserId();
        if (userId == 0) {
            done_login_btn.setVisibility(View.VISIBLE);
            is_login_layout.setVisibility(View.GONE);
        } else {
            done_login_btn.setVisibility(View.GONE);
            is_login_layout.setVisibility(View.VISIBLE);
        }
        // A blank name leaves the TextView untouched, so whatever text it already shows stays in
        // place.
        if (MyApp.instance.getName() != null && !MyApp.instance.getName().equals("")) {
            me_name.setText(MyApp.instance.getName());
        }
        // Unlike initView, an empty header URL here falls back to a bundled mipmap image instead
        // of leaving the old avatar.
        if (MyApp.instance.getHeader() != null && !MyApp.instance.getHeader().equals("")) {
            try {
                Picasso.with(getActivity()).load(MyApp.instance.getHeader()).into(me_header_img);
            } catch (Exception e) {
            }
        } else {
            Picasso.with(getActivity()).load(R.mipmap.test_ad_img).into(me_header_img);
        }
        if (userId != 0) {
            //商品订单数量
            getgoodsnum();
            //获取用户默认收货地址
            getaddress();
            //获取属性
            getproperty();
        } else {
            // Logged out: both badges are hidden and the address shows the placeholder text.
            me_pendingpayment_num_layout.setVisibility(View.GONE);
            me_receivedgoods_layout.setVisibility(View.GONE);
            me_address_text.setText("未添加收货地址");
            // getproperty checks MyApp's user id itself and, with id 0, takes its else branch,
            // which resets the four asset texts to zero values.
            getproperty();
        }
    }

    /**
     * Requests the default shipping address for userId. A 200 response with data shows addr
     * followed directly by addr_detail, with no separator (for example "A" and "B" give "AB"). A
     * null data object or any other state shows the placeholder text.
     */
    private void getaddress() {
        factory.me_address(userId, new CallBack<MeAddressPojo>(getActivity()) {
            @Override
            public void success(MeAddressPojo meAddressPojo) {
                // State 200 is the success code that all three requests in this class check.
                if (meAddressPojo.getState() == 200) {
                    if (meAddressPojo.getData() == null) {
                        me_address_text.setText("未添加收货地址");
                    } else {
                        //默认收货地址
                        me_address_text.setText(meAddressPojo.getData().getAddr() + meAddressPojo.getData().getAddr_detail());
                    }
                } else {
                    me_address_text.setText("未添加收货地址");
                }
            }

            // Failures are ignored, so the address text keeps whatever it showed before.
            @Override
            public void error(int errorType, String errorMessage) {

            }
        });
    }

    /**
     * Requests the pending-payment and pending-receipt counts and shows each badge only when its
     * count is nonzero. For example, pendingPayment 2 makes that badge visible with the text "2",
     * while 0 hides it.
     */
    private void getgoodsnum() {
        factory.me_goods_num(userId, new CallBack<MeGoodsNumPojo>(getActivity()) {
            @Override
            public void success(MeGoodsNumPojo meGoodsNumPojo) {
                // Any state other than 200 leaves both badges exactly as they were.
                if (meGoodsNumPojo.getState() == 200) {
                    if (meGoodsNumPojo.getData().getPendingPayment() != 0) {
                        me_pendingpayment_num_layout.setVisibility(View.VISIBLE);
                        // Appending "" turns the count into text; if the count is an int, passing
                        // it bare to TextView.setText would pick the string-resource-id overload
                        // instead.
                        me_pendingpayment_num_text.setText(meGoodsNumPojo.getData().getPendingPayment() + "");
                    } else {
                        me_pendingpayment_num_layout.setVisibility(View.GONE);
                    }
                    if (meGoodsNumPojo.getData().getReceived() != 0) {
                        me_receivedgoods_layout.setVisibility(View.VISIBLE);
                        me_receivedgoods_num_text.setText(meGoodsNumPojo.getData().getReceived() + "");
                    } else {
                        me_receivedgoods_layout.setVisibility(View.GONE);
                    }
                }
            }

            // Errors are ignored and the badges keep their previous state.
            @Override
            public void error(int errorType, String errorMessage) {

            }
        });
    }

    //获取属性
    private void getproperty() {
        // The login check reads MyApp's current id, but the request sends the userId field.
        // onResume sets both from the same source just before calling this.
        if (MyApp.instance.getUserId() != 0) {
            factory.get_me_property(userId, new CallBack<MePropertyPojo>(getActivity()) {
                @Override
                public void success(MePropertyPojo mePropertyPojo) {
                    // On state 200 the four texts get unit suffixes: a coupon_number of 3 shows
                    // "3张", the currency count gets "个", the money amount gets "元", and the
                    // integral is shown as a plain number.
                    if (mePropertyPojo.getState() == 200) {
                        isnum = true;
                        me_coupon_text.setText(mePropertyPojo.getData().getCoupon_number() + "张");
                        me_youbi_text.setText(mePropertyPojo.getData().getUser_currency() + "个");
                        me_balance_text.setText(mePropertyPojo.getData().getUser_money() + "元");
                        me_integral_text.setText(mePropertyPojo.getData().getUser_integral() + "");
                        // Kept in fields so that onClick can pass the integral count to
                        // MyIntegralActivity without another request.
                        myyoubi = mePropertyPojo.getData().getUser_currency();
                        myjifen = mePropertyPojo.getData().getUser_integral();
                    }
                }

                @Override
                public void error(int errorType, String errorMessage) {

                }
            });
        } else {
            // Logged-out defaults, so values from a previous user are replaced with zeros.
            me_coupon_text.setText("0张");
            me_youbi_text.setText("0个");
            me_balance_text.setText("0元");
            me_integral_text.setText("0");
        }
    }

    /**
     * Passes this fragment, not the uri argument, to the host listener, and does nothing once
     * onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    /**
     * The host context must implement OnFragmentInteractionListener; any other host makes
     * attaching throw a RuntimeException naming that context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener here drops the reference to the activity the fragment was detached
     * from.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Most entries first check MyApp's current user id and show a "not logged in" toast when it is
     * 0. Settings, login, collocation square, customer service and about open without that check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_me_srtting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.me_person_layout://个人信息
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_header = new Intent(getActivity(), PersonSettingActivity.class);
                    startActivity(intent_header);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_header_img://头像
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_header = new Intent(getActivity(), PersonSettingActivity.class);
                    startActivity(intent_header);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.done_login_btn://登录
                // Ends the Unicorn SDK session before the sign-in screen is opened.
                Unicorn.logout();
                Intent intent_login = new Intent(getActivity(), SigninActivity.class);
                startActivity(intent_login);
                break;
            case R.id.me_collocation_square_layout://搭配广场
                Intent collocation_square_intent = new Intent(getActivity(), CollocationSquareActivity.class);
                startActivity(collocation_square_intent);
                break;
            case R.id.me_myorder_layout://全部订单
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_order = new Intent(getActivity(), MyOrderActivity.class);
                    // The tab goes as a String extra named "position": all orders send "0",
                    // pending payment "1", pending receipt "3".
                    intent_order.putExtra("position", "0");
                    startActivity(intent_order);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_order_payment_btn://待付款
                if (MyApp.instance.getUserId() != 0) {
                    Intent toshipment_intent = new Intent(getActivity(), MyOrderActivity.class);
                    toshipment_intent.putExtra("position", "1");
                    startActivity(toshipment_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_order_received_btn://待收货
                if (MyApp.instance.getUserId() != 0) {
                    Intent receive_intent = new Intent(getActivity(), MyOrderActivity.class);
                    receive_intent.putExtra("position", "3");
                    startActivity(receive_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.refund_after_sale_layout://退货退款
                if (MyApp.instance.getUserId() != 0) {
                    Intent refund_intent = new Intent(getActivity(), RefundAfterSaleActivity.class);
                    startActivity(refund_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_assets_layout://我的资产
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_couponuse = new Intent(getActivity(), MyAssetsActivity.class);
                    startActivity(intent_couponuse);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_coupon_layout://我的优惠券
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_coupon = new Intent(getActivity(), MyCouponActivity.class);
                    // Started through the activity rather than the fragment, so the result comes
                    // back to the host activity's onActivityResult with request code 1 and not to
                    // this fragment.
                    getActivity().startActivityForResult(intent_coupon, 1);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_youbi_layout://我的优币
                if (MyApp.instance.getUserId() != 0) {
                    Intent youbi_intent = new Intent(getActivity(), MyYouBiActivity.class);
                    startActivity(youbi_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_balance_layout:
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_my_balance_layout = new Intent(getActivity(), MyBalanceActivity.class);
                    startActivity(intent_my_balance_layout);
                } else {
                    Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_integral_layout:
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_my_integral_layout = new Intent(getActivity(), MyIntegralActivity.class);
                    // Sent as a String extra named "myjifen". It holds the integral from the last
                    // successful property response, or "0" if none has arrived yet.
                    intent_my_integral_layout.putExtra("myjifen", myjifen + "");
                    startActivity(intent_my_integral_layout);
                } else {
                    Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_sign_layout://签到
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent_me_sign_layout = new Intent(getActivity(), MySignActivity.class);
                    startActivity(intent_me_sign_layout);
                } else {
                    Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_collocation_layout://搭配
                if (MyApp.instance.getUserId() != 0) {
                    Intent collocation_intent = new Intent(getActivity(), CollocationActivity.class);
                    startActivity(collocation_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_pintuan_layout://拼团
                if (MyApp.instance.getUserId() != 0) {
                    Intent pintuan_intent = new Intent(getActivity(), MyPinTuanActivity.class);
                    startActivity(pintuan_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_browse_layout://浏览记录
                if (MyApp.instance.getUserId() != 0) {
                    Intent browse_intent = new Intent(getActivity(), BrowseActivity.class);
                    startActivity(browse_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_customer_service_layout://客服
                Intent customer_service_intent = new Intent(getActivity(), CustomerServiceActivity.class);
                startActivity(customer_service_intent);
                break;
            case R.id.me_assessment_layout://我的评论
                if (MyApp.instance.getUserId() != 0) {
                    Intent assessment_intent = new Intent(getActivity(), MyAssessmentActivity.class);
                    startActivity(assessment_intent);
                } else {
                    Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_complaint_layout://投诉/举报管理
                if (MyApp.instance.getUserId() != 0) {
                    Intent complaint_intent = new Intent(getActivity(), MyComplaintActivity.class);
                    startActivity(complaint_intent);
                } else {
                    Toast.makeText(getActivity(), "还未登录！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_about_layout://关于
                Intent me_about_layout_intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(me_about_layout_intent);
                break;
            default:
                break;
        }
    }
}
