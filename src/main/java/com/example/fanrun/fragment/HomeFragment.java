/*
 * Builds and runs the home screen. After the layout is inflated and its widgets are bound,
 * initView starts a batch of independent requests through RequestFactory, and each success
 * callback fills only its own section: the banner carousel, the paged category grid, the group-buy
 * pager and its two large tiles, the flash-sale images, the brand list, five category tiles and a
 * gift dialog for new users. Swipe-to-refresh clears the banner and category data, then sends the
 * same requests again. Two auto-scrolling pagers each use a Timer, a BannerTimerTask built around
 * a Handler, and a touch flag, and onDestroyView tears all of them down. The hosting Activity must
 * implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.example.fanrun.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.BannerWebActivity;
import com.example.fanrun.activity.BrandSpecialActivity;
import com.example.fanrun.activity.ClassificationInfoActivity;
import com.example.fanrun.activity.CouponActivity;
import com.example.fanrun.activity.EverydayPinTuanActivity;
import com.example.fanrun.activity.HomeClassificationActivity;
import com.example.fanrun.activity.MySignActivity;
import com.example.fanrun.activity.NewsActivity;
import com.example.fanrun.activity.PinTuanInfoActivity;
import com.example.fanrun.activity.SearchsActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.adapter.BannerPagerAdapter;
import com.example.fanrun.adapter.GridViewAdapter;
import com.example.fanrun.adapter.HomeHotGridAdapter;
import com.example.fanrun.adapter.HomePinGridAdapter;
import com.example.fanrun.adapter.HomePinPaiAdapter;
import com.example.fanrun.adapter.PinPagerAdapter;
import com.example.fanrun.adapter.ViewPagerAdapter;
import com.example.fanrun.model.HomeClassificationClass;
import com.example.fanrun.model.HomePinGaiContent;
import com.example.fanrun.model.HomePinPaiContent;
import com.example.fanrun.model.HomePinleiImgContent;
import com.example.fanrun.model.HotEventsInfo;
import com.example.fanrun.model.ImageList;
import com.example.fanrun.model.meal.CarouselImage;
import com.example.fanrun.model.meal.HomeClassificationPojo;
import com.example.fanrun.model.meal.HomeGiftBagPojo;
import com.example.fanrun.model.meal.HomeGiftHavePojo;
import com.example.fanrun.model.meal.HomePinGaiPojo;
import com.example.fanrun.model.meal.HomePinPaiPojo;
import com.example.fanrun.model.meal.HomePinPojo;
import com.example.fanrun.model.meal.HomePinleiImgPojo;
import com.example.fanrun.model.meal.HomeSeckillPojo;
import com.example.fanrun.model.meal.HotEventsPojo;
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
import com.example.fanrun.view.BannerTimerTask;
import com.example.fanrun.view.ChildViewPager;
import com.example.fanrun.view.CustomViewPager;
import com.example.fanrun.view.HomeGiftDialog;
import com.example.fanrun.view.IndicatorView;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyScrollView;
import com.example.fanrun.view.VpSwipeRefreshLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HomeFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, MyScrollView.ScrollViewListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
     * constants.
     */
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    /**
     * Copied from the arguments Bundle in onCreate; each stays null when the fragment was built
     * without arguments or the key is absent.
     */
    private String mParam2;

    /**
     * Root view inflated in onCreateView; every findViewById in initView goes through it, so
     * initView can only run after inflation.
     */
    private View view;
    private RelativeLayout home_hight_view;
    private ImageView home_classification_btn;

    private LinearLayout home_classification_none_layout;
    private RelativeLayout home_classification_have_layout;
    private LinearLayout home_pin_none_layout;
    private ChildViewPager mViewPager;
    private IndicatorView mIndicatorView;
    private CustomViewPager home_viewpager;
    private ChildViewPager home_pin_viewpager;
    /**
     * Shared request helper fetched in onCreateView before initView, because every section loader
     * called from initView sends its request through it.
     */
    private RequestFactory request;
    private ImageView home_seckill_header;
    private ImageView home_seckill_imga;
    private ImageView home_seckill_imgb;
    private ImageView home_pin_bigimga;
    private ImageView home_pin_bigimgb;
    private VpSwipeRefreshLayout home_swiperefresh;
    /**
     * Banner entries, replaced whenever a carousel response succeeds; gethome clears it before
     * reloading, and it is null until the first successful banner response.
     */
    private List<ImageList> img;
    /**
     * Group-buy entries from the latest homepin response, handed to PinPagerAdapter; its size sets
     * the pager's starting item.
     */
    private List<HomePinGaiContent> pin;
    /**
     * Categories shown per grid page; used both to count pages and to turn a grid position into a
     * data index, e.g. position 2 on page 1 is index 2 + 1 * 8 = 10.
     */
    private int pageSize = 8;
    /**
     * Number of grid pages, ceil(data.size() / pageSize); setOvalLayout creates one dot per page.
     */
    private int pageCount;
    /**
     * Index of the category page currently selected. The dot listener updates it and the item
     * click listener reads it, so the two must stay in step.
     */
    private int curIndex = 0;
    /**
     * Container for the page dots, shown only when the categories need more than one page.
     */
    private LinearLayout mLlDot;
    /**
     * One inflated GridView per category page, in page order, handed to ViewPagerAdapter.
     */
    private List<View> mPagerList;
    /**
     * Category list shared by every page's GridViewAdapter and by the item click listener, which
     * indexes into it with the absolute position.
     */
    private List<HomeClassificationClass> data;
    private List<HotEventsInfo> smallList;
    /**
     * Inflater captured in the classification callback; setOvalLayout uses it to create the dots,
     * so it must be called only after that callback has set it.
     */
    private LayoutInflater inflater;
    /**
     * Adapter for the banner pager, rebuilt on each successful carousel response.
     */
    private BannerPagerAdapter mBannerPagerAdapter;
    /**
     * Scroll container; its listener is attached only after the first layout pass has measured the
     * banner.
     */
    private MyScrollView myScrollView;
    private TextView home_more_pintuan_btn;//更多
    private RelativeLayout home_pinlei_layouta;
    private RelativeLayout home_pinlei_layoutb;
    private RelativeLayout home_pinlei_layoutc;
    private RelativeLayout home_pinlei_layoutd;
    private RelativeLayout home_pinlei_layoute;
    private HomeHotGridAdapter hotGridAdapter;

    private HomePinGridAdapter homePinGridAdapter;
    private ImageView home_qiandao_img;
    private ImageView home_news;
    private ImageView home_pinlei_zhekou_imga;
    private ImageView home_pinlei_zhekou_imgb;
    private ImageView home_pinlei_zhekou_imgc;
    private ImageView home_pinlei_zhekou_imgd;
    private ImageView home_pinlei_zhekou_imge;
    private TextView home_pinlei_zhekou_texta;
    private TextView home_pinlei_zhekou_textb;
    private TextView home_pinlei_zhekou_textc;
    private TextView home_pinlei_zhekou_textd;
    private TextView home_pinlei_zhekou_texte;
    private TextView home_pinlei_titletexta;
    private TextView home_pinlei_titletextb;
    private TextView home_pinlei_titletextc;
    private TextView home_pinlei_titletextd;
    private TextView home_pinlei_titletexte;

    /**
     * The first entries of the category-tile response. It is assigned only when the list holds at
     * least five, so a non-null value in onClick guarantees indices 0 to 4 exist.
     */
    private List<HomePinleiImgContent> pinlei;

    /**
     * Brand list inside the scroll view; its item clicks open a brand page chosen by brand name.
     */
    private ListViewForScrollView home_pinpai_list;

    /**
     * Brand entries from the latest homepinpai response, read by the list's click listener at
     * click time.
     */
    private List<HomePinPaiContent> pinpai_data;
    private HomePinPaiAdapter homePinPaiAdapter;
    /**
     * Banner height in pixels, measured once after the first layout; it stays 0 until then and
     * bounds the range handled in onScrollChanged.
     */
    private int imageHeight;
    private RelativeLayout home_search;
    /**
     * Unread-message badge, toggled by the customer-service unread listener below.
     */
    private TextView home_new_message_num;
    /**
     * Host callback, set in onAttach and cleared in onDetach, so it is null whenever the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Last page index the group-buy handler moved to, recomputed from the pager on every tick.
     */
    private int pinmBannerPosition;
    /**
     * Public message code; the handlers in this class advance their pagers on any message without
     * checking its what value.
     */
    public static final int AUTOBANNER_CODE = 4097;
    /**
     * 当前轮播显示的下标
     */
    private int mBannerPosition;
    /**
     * 定时器
     */
    private Timer timer = new Timer();
    /**
     * Set true on touch down or move and false on lift. bannerHandler checks it, so a tick that
     * was already queued when the finger went down does not move the page under the user.
     */
    private boolean mIsUserTouched = false;
    /**
     * Task currently driving the banner. It is cancelled before a new one is made, so only one
     * task ticks bannerHandler at a time.
     */
    private BannerTimerTask mBannerTimerTask;
    /**
     * Group-buy timer; stopPinTimer nulls it because a cancelled Timer cannot be reused, and
     * startPinTimer makes a new one.
     */
    private Timer pintimer = new Timer();
    /**
     * Touch flag for the group-buy pager, with the same role that mIsUserTouched has for the
     * banner.
     */
    private boolean pinmIsUserTouched = false;
    /**
     * Current task driving the group-buy pager; replaced, never reused, on each start.
     */
    private BannerTimerTask pinmBannerTimerTask;
    /**
     * Restart action posted after a finger lift. Using one shared instance lets removeCallbacks
     * cancel an earlier pending restart before a new one is posted.
     */
    private final Runnable bannerRestart = new Runnable() {
        @Override
        public void run() {
            startBannerTimer();
        }
    };
    /**
     * Group-buy counterpart of bannerRestart, posted 3 seconds after the finger lifts from that
     * pager.
     */
    private final Runnable pinRestart = new Runnable() {
        @Override
        public void run() {
            startPinTimer();
        }
    };
    /**
     * Receives the banner ticks and moves the pager one page forward. It is created on the thread
     * that constructs the fragment and uses that thread's Looper, so page changes run there rather
     * than on the Timer thread.
     */
    Handler bannerHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Skips the advance while a finger is on the pager, so the page under the user does
            // not jump.
            if (!mIsUserTouched) {
                mBannerPosition = mViewPager.getCurrentItem();
                mBannerPosition++;
                // Keeps the index below 10000: item 9999 becomes 10000, and 10000 % 10000 = 0. A
                // banner of 3 images starts at item 300 and reaches 301 on the first tick.
                mBannerPosition = mBannerPosition % 10000;
                mViewPager.setCurrentItem(mBannerPosition);
            }
            // Returning true marks the message handled, so Handler.handleMessage is not called as
            // well.
            return true;
        }
    });
    /**
     * Ticks for the group-buy pager, with the same advance-and-wrap logic as bannerHandler and its
     * own touch flag.
     */
    Handler pinHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (!pinmIsUserTouched) {
                pinmBannerPosition = home_pin_viewpager.getCurrentItem();
                pinmBannerPosition++;
                pinmBannerPosition = pinmBannerPosition % 10000;
                home_pin_viewpager.setCurrentItem(pinmBannerPosition);
            }
            return true;
        }
    });
    private PinPagerAdapter pinPagerAdapter;

    /**
     * Shows the unread badge when the customer-service SDK reports a count above zero and hides it
     * otherwise. The same instance is registered in initView and removed in onDestroyView.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {

        @Override
        public void onUnreadCountChange(int count) {
            if (count > 0) {
                home_new_message_num.setVisibility(View.VISIBLE);
            } else {
                home_new_message_num.setVisibility(View.GONE);
            }
        }

    };
    int j = 0;

    /**
     * Android recreates fragments through this no-argument constructor, which is why parameters
     * travel in the arguments Bundle rather than in constructor arguments.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static HomeFragment newInstance(String param1, String param2) {
        // Stores both strings under the ARG keys so onCreate can restore them, including after the
        // system recreates the fragment.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the plain constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // The request helper must exist before initView, because initView ends by sending every
        // section's request.
        request = RequestFactory.getInstance(getActivity());
        // Binds the widgets and starts all loads; the view it returns is the one those loads later
        // write into.
        initView();
        return view;
    }

    private void initView() {
        // Stays -1 when the platform has no status_bar_height dimen; getIdentifier returns 0 for a
        // missing resource, which the check below treats as not found.
        int statusBarHeight = -1;
//获取status_bar_height资源的ID，dimen.xml中
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Sizes a spacer to the status bar height so the content starts below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        home_hight_view = (RelativeLayout) view.findViewById(R.id.home_hight_view);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) home_hight_view.getLayoutParams();
        params.height = statusBarHeight;
        home_hight_view.setLayoutParams(params);
        home_classification_btn = (ImageView) view.findViewById(R.id.home_classification_btn);
        home_classification_btn.setOnClickListener(this);
        home_swiperefresh = (VpSwipeRefreshLayout) view.findViewById(R.id.home_swiperefresh);
        // A pull gesture reloads every section through gethome.
        home_swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                gethome();
            }
        });
        // The scroll listener is attached later, inside the global-layout callback, once the
        // banner has a measured height.
        myScrollView = (MyScrollView) view.findViewById(R.id.home_scrollview);
        home_classification_none_layout = (LinearLayout) view.findViewById(R.id.home_classification_none_layout);
        home_classification_have_layout = (RelativeLayout) view.findViewById(R.id.home_classification_have_layout);
        home_pin_none_layout = (LinearLayout) view.findViewById(R.id.home_pin_none_layout);
        // Banner pager; auto-scrolling is set up in banner() once its data arrives.
        mViewPager = (ChildViewPager) view.findViewById(R.id.vp_banner);
        mIndicatorView = (IndicatorView) view.findViewById(R.id.idv_banner);
        //ViewPager里面的GridView
        home_viewpager = (CustomViewPager) view.findViewById(R.id.home_viewpager);
        // Holds one dot per category page, filled by setOvalLayout.
        mLlDot = (LinearLayout) view.findViewById(R.id.ll_dot);
        home_pin_viewpager = (ChildViewPager) view.findViewById(R.id.home_pin_viewpager);


        home_seckill_header = (ImageView) view.findViewById(R.id.home_seckill_header);
        home_seckill_imga = (ImageView) view.findViewById(R.id.home_seckill_imga);
        home_seckill_imgb = (ImageView) view.findViewById(R.id.home_seckill_imgb);

        home_qiandao_img = (ImageView) view.findViewById(R.id.home_qiandao_img);
        home_pinlei_zhekou_imga = (ImageView) view.findViewById(R.id.home_pinlei_zhekou_imga);
        home_pinlei_zhekou_imgb = (ImageView) view.findViewById(R.id.home_pinlei_zhekou_imgb);
        home_pinlei_zhekou_imgc = (ImageView) view.findViewById(R.id.home_pinlei_zhekou_imgc);
        home_pinlei_zhekou_imgd = (ImageView) view.findViewById(R.id.home_pinlei_zhekou_imgd);
        home_pinlei_zhekou_imge = (ImageView) view.findViewById(R.id.home_pinlei_zhekou_imge);

        // Unread badge, driven by the listener registered at the end of initView.
        home_new_message_num = (TextView) view.findViewById(R.id.home_new_message_num);
        // 布局完成后记录轮播图高度，再注册滚动监听
        ViewTreeObserver vto = mViewPager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this run only once; later layouts do not measure the
                // banner again.
                mViewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mViewPager.getHeight();
                // Registered only now, so onScrollChanged first runs with a measured imageHeight.
                myScrollView.setScrollViewListener(HomeFragment.this);

            }
        });

//	       红包、签到动画
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.anim);// 加载动画资源文件
        // reset restarts the loaded animation from its beginning, and setFillAfter(true) keeps the
        // final frame on the sign-in icon when it ends.
        shake.reset();
        shake.setFillAfter(true);
        home_qiandao_img.startAnimation(shake); // 给组件播放动画效果
//	        红包、签到动画

        home_pin_bigimga = (ImageView) view.findViewById(R.id.home_pin_bigimga);
        home_pin_bigimgb = (ImageView) view.findViewById(R.id.home_pin_bigimgb);
        home_pinlei_titletexta = (TextView) view.findViewById(R.id.home_pinlei_titletexta);
        home_pinlei_titletextb = (TextView) view.findViewById(R.id.home_pinlei_titletextb);
        home_pinlei_titletextc = (TextView) view.findViewById(R.id.home_pinlei_titletextc);
        home_pinlei_titletextd = (TextView) view.findViewById(R.id.home_pinlei_titletextd);
        home_pinlei_titletexte = (TextView) view.findViewById(R.id.home_pinlei_titletexte);
        home_pinlei_zhekou_texta = (TextView) view.findViewById(R.id.home_pinlei_zhekou_texta);
        home_pinlei_zhekou_textb = (TextView) view.findViewById(R.id.home_pinlei_zhekou_textb);
        home_pinlei_zhekou_textc = (TextView) view.findViewById(R.id.home_pinlei_zhekou_textc);
        home_pinlei_zhekou_textd = (TextView) view.findViewById(R.id.home_pinlei_zhekou_textd);
        home_pinlei_zhekou_texte = (TextView) view.findViewById(R.id.home_pinlei_zhekou_texte);
        home_pinpai_list = (ListViewForScrollView) view.findViewById(R.id.home_pinpai_list);

        home_more_pintuan_btn = (TextView) view.findViewById(R.id.home_more_pintuan_btn);

        home_pinlei_layouta = (RelativeLayout) view.findViewById(R.id.home_pinlei_layouta);
        home_pinlei_layoutb = (RelativeLayout) view.findViewById(R.id.home_pinlei_layoutb);
        home_pinlei_layoutc = (RelativeLayout) view.findViewById(R.id.home_pinlei_layoutc);
        home_pinlei_layoutd = (RelativeLayout) view.findViewById(R.id.home_pinlei_layoutd);
        home_pinlei_layoute = (RelativeLayout) view.findViewById(R.id.home_pinlei_layoute);

        // All five category tiles go to this fragment's onClick, which tells them apart by view
        // id.
        home_pinlei_layouta.setOnClickListener(this);
        home_pinlei_layoutb.setOnClickListener(this);
        home_pinlei_layoutc.setOnClickListener(this);
        home_pinlei_layoutd.setOnClickListener(this);
        home_pinlei_layoute.setOnClickListener(this);
        home_more_pintuan_btn.setOnClickListener(this);
        home_qiandao_img.setOnClickListener(this);


        home_news = (ImageView) view.findViewById(R.id.home_news);
        home_news.setOnClickListener(this);
        home_search = (RelativeLayout) view.findViewById(R.id.home_search);
        home_search.setOnClickListener(this);
        // Each loader sends its own request, and the callbacks may arrive in any order; each one
        // writes only its own section, so this order does not fix the order of updates on screen.
        homepin();
        homepinbig();
        homehot();
        banner();
        classification();
        home_seckill();
        homepinpai();
        homepinlei();
        homegift();
        // Registers the unread listener; onDestroyView calls the same method with false to
        // unregister it.
        addUnreadCountChangeListener(true);
    }

    /**
     * Passing true registers the shared listener with the SDK and false removes it, so register
     * and unregister must use this same instance.
     */
    private void addUnreadCountChangeListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    /**
     * Detaches the banner and category adapters and clears their lists before reloading. This sits
     * in a try block because img and data stay null until their first successful response. Since
     * img is cleared first, a null img also skips clearing data.
     */
    private void gethome() {
        try {
            img.clear();
            mViewPager.setAdapter(null);
            data.clear();
            home_viewpager.setAdapter(null);
        } catch (Exception e) {

        }
        // Sends the same set of requests as initView, each callback rebuilding its section's
        // adapter and listeners from fresh data.
        homepin();// 拼团N件
        homepinbig();// 拼团2个

        banner();// 轮播广告
        classification();// 分类
        homehot();// 热门活动
        home_seckill();// 秒杀区域
        homepinpai();// 常年拼牌
        homepinlei();// 拼团分类
        homegift();
        // Called as soon as the requests are issued, without waiting for any of their callbacks.
        home_swiperefresh.setRefreshing(false);
    }

    /**
     * Runs only when the user id is non-zero, the same test onClick uses to tell a signed-in user.
     * If the server reports that the gift has not been taken, it shows HomeGiftDialog. The left
     * button requests the gift bag and, on success, updates the dialog's button text and shows a
     * confirmation; the right button closes the dialog. Errors at either step are ignored.
     */
    private void homegift() {
        if(MyApp.instance.getUserId()!=0){
        request.home_gift_have(MyApp.instance.getUserId(), new CallBack<HomeGiftHavePojo>(getActivity()) {
            @Override
            public void success(HomeGiftHavePojo homeGiftHavePojo) {
                if (homeGiftHavePojo.getState() == 200) {
                    // A false flag means the gift has not been received, which is the only case
                    // where the dialog appears.
                    if (!homeGiftHavePojo.getData().isFlag()) {
                        final HomeGiftDialog dialog = new HomeGiftDialog(getActivity());
                        dialog.show();
                        dialog.setLeftButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user id is read again at click time, not captured when the
                                // dialog opened.
                                request.home_gift_bag(MyApp.instance.getUserId(), new CallBack<HomeGiftBagPojo>(getActivity()) {
                                    @Override
                                    public void success(HomeGiftBagPojo homeGiftBagPojo) {
                                        if (homeGiftBagPojo.getState() == 200) {
                                            // Changes the dialog's button text only after the
                                            // server reports 200, then opens a separate
                                            // confirmation alert on top of it.
                                            dialog.setBtnText();
                                            AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(getActivity());
                                            singleChoiceDialog.setMessage("新人大礼包已存入您的‘个人资产’中，快去使用吧~~");
                                            singleChoiceDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            singleChoiceDialog.show();

                                        }
                                    }

                                    @Override
                                    public void error(int code, String error) {

                                    }
                                });
                            }
                        });
                        // Declining simply closes the dialog and sends no request.
                        dialog.setRightButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });}
    }

    /**
     * On a 200 response with data, replaces the empty placeholder with the pager and binds
     * PinPagerAdapter. It starts at pin.size() * 100 (400 for 4 entries), which leaves hundreds of
     * pages to the left of the first one shown. Touch handling pauses auto-scrolling, and
     * startPinTimer begins ticking.
     */
    private void homepin() {
        request.homepin(new CallBack<HomePinGaiPojo>(getActivity()) {
            @Override
            public void success(HomePinGaiPojo homePinGaiPojo) {
                if (homePinGaiPojo.getState() == 200) {
                    if (homePinGaiPojo.getData() != null) {
                        home_pin_none_layout.setVisibility(View.GONE);
                        home_pin_viewpager.setVisibility(View.VISIBLE);
                        pin = homePinGaiPojo.getData();
                        pinPagerAdapter = new PinPagerAdapter(getActivity(), pin);
                        home_pin_viewpager.setAdapter(pinPagerAdapter);
                        // With 3 entries the pager opens on item 300; with an empty list it opens
                        // on item 0.
                        home_pin_viewpager.setCurrentItem(pin.size() * 100);

                        // Down or move stops the timer and sets the flag; lift clears the flag and
                        // schedules a restart 3 seconds later, first removing any restart already
                        // pending. Returning false leaves the event to the pager, so swiping still
                        // works.
                        home_pin_viewpager.setOnTouchListener(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                    case MotionEvent.ACTION_MOVE:
                                        pinmIsUserTouched = true;
                                        stopPinTimer();

                                        break;
                                    case MotionEvent.ACTION_UP:
                                        pinmIsUserTouched = false;

                                        // 将定时器停住几秒钟
                                        pinHandler.removeCallbacks(pinRestart);
                                        pinHandler.postDelayed(pinRestart, 3 * 1000);

                                        break;

                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                        // Safe to call again on each refresh in the sense of replacement:
                        // startPinTimer cancels the previous task before scheduling a new one.
                        startPinTimer();
                    }



                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Fills the two large group-buy tiles according to how many entries come back: two or more
     * show both tiles and use the first two entries, one shows only the first tile, and zero hides
     * both. A tile opens PinTuanInfoActivity only when its goods id is non-zero.
     */
    private void homepinbig() {
        request.homepinbig(new CallBack<HomePinPojo>(getActivity()) {
            @Override
            public void success(final HomePinPojo homePinPojo) {
                if (homePinPojo.getState() == 200) {

                    if (homePinPojo.getData().size() >= 2) {
                        home_pin_bigimga.setVisibility(View.VISIBLE);
                        home_pin_bigimgb.setVisibility(View.VISIBLE);
                        Picasso.with(getActivity()).load(homePinPojo.getData().get(0).getGoods_imgURL()).into(home_pin_bigimga);
                        Picasso.with(getActivity()).load(homePinPojo.getData().get(1).getGoods_imgURL()).into(home_pin_bigimgb);


                        // An id of 0 attaches no listener, so the tile shows its image but does
                        // not react to taps.
                        if (!(homePinPojo.getData().get(0).getGoods_id() == 0)) {
                            home_pin_bigimga.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), PinTuanInfoActivity.class);
                                    // The id is sent as a String extra under goods_id, so the
                                    // receiving screen must read it as a String.
                                    intent.putExtra("goods_id", "" + homePinPojo.getData().get(0).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                        }


                        if (!(homePinPojo.getData().get(1).getGoods_id() == 0)) {
                            home_pin_bigimgb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), PinTuanInfoActivity.class);
                                    intent.putExtra("goods_id", "" + homePinPojo.getData().get(1).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                        }

                    } else if (homePinPojo.getData().size() == 1) {
                        // With one entry only the first tile is shown and the second is hidden.
                        home_pin_bigimga.setVisibility(View.VISIBLE);
                        home_pin_bigimgb.setVisibility(View.GONE);
                        Picasso.with(getActivity()).load(homePinPojo.getData().get(0).getGoods_imgURL()).into(home_pin_bigimga);
                        if (!(homePinPojo.getData().get(0).getGoods_id() == 0)) {
                            home_pin_bigimga.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), PinTuanInfoActivity.class);
                                    intent.putExtra("goods_id", "" + homePinPojo.getData().get(0).getGoods_id());
                                    startActivity(intent);
                                }
                            });
                        }
                    } else if (homePinPojo.getData().size() == 0) {
                        // An empty list hides both tiles; a list larger than two still shows only
                        // the first two entries.
                        home_pin_bigimga.setVisibility(View.GONE);
                        home_pin_bigimgb.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Requests page "1" of hot events with "10" per page; the success callback only logs the state
     * and does not touch any view.
     */
    private void homehot() {
        request.home_hot_events("1", "10", new CallBack<HotEventsPojo>(getActivity()) {
            @Override
            public void success(HotEventsPojo hotEventsPojo) {
                Log.e("result", "jjjjjjjjjj" + hotEventsPojo.getState());
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * On a 200 response, binds BannerPagerAdapter, tells the indicator the real image count, and
     * starts at img.size() * 100. Touch handling pauses auto-scrolling, and lifting the finger
     * restarts it after 5 seconds, compared with 3 seconds for the group-buy pager. Errors leave
     * the banner as it was.
     */
    private void banner() {
        request.carousel(new CallBack<CarouselImage>(getActivity()) {
            @Override
            public void success(CarouselImage carouselImage) {
                if (carouselImage.getState() == 200) {
                    Log.e("result", "aaaaa");
                    img = carouselImage.getData();
                    mBannerPagerAdapter = new BannerPagerAdapter(getActivity(), img);
                    mViewPager.setAdapter(mBannerPagerAdapter);
                    // The indicator receives the real number of images rather than the pager's
                    // page count, so its dots match the banner contents.
                    mIndicatorView.setViewPager(img.size(), mViewPager);
                    // With 5 images the pager opens on item 500, leaving room to swipe back
                    // hundreds of times.
                    mViewPager.setCurrentItem(img.size() * 100);

                    mIndicatorView.setOnPageChangeListener(new IndicatorView.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Same pause and restart pattern as the group-buy pager; returning false lets
                    // the pager still receive the swipe.
                    mViewPager.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                case MotionEvent.ACTION_MOVE:
                                    mIsUserTouched = true;
                                    stopBannerTimer();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    mIsUserTouched = false;
                                    Log.e("result", "saetgsgwsg");
                                    // 将定时器停住几秒钟
                                    bannerHandler.removeCallbacks(bannerRestart);
                                    // removeCallbacks runs first, so repeated lifts within 5
                                    // seconds keep only the latest restart pending.
                                    bannerHandler.postDelayed(bannerRestart, 5 * 1000);
                                    break;

                                default:
                                    break;
                            }
                            return false;
                        }
                    });


                    // Starts ticking right after the adapter is set; the first advance comes 3
                    // seconds later.
                    startBannerTimer();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
        List<String> list = new ArrayList<String>();
        list.add("http://img.zcool.cn/community/01c97e55447b680000019ae9e36479.jpg");
        list.add("http://pic101.nipic.com/file/20160621/23040058_143914199524_2.jpg");
    }

    /**
     * On a 200 response, swaps the placeholder for the grid pager and builds one GridView per page
     * of eight categories. It resets the page index, and shows and builds the dots only when there
     * is more than one page.
     */
    private void classification() {
        request.home_classification(new CallBack<HomeClassificationPojo>(getActivity()) {
            @Override
            public void success(HomeClassificationPojo homeClassificationPojo) {
                if (homeClassificationPojo.getState() == 200) {
                    Log.e("result", "aaaaaaaaaaaa");
                    home_classification_none_layout.setVisibility(View.GONE);
                    home_classification_have_layout.setVisibility(View.VISIBLE);
                    data = homeClassificationPojo.getData();
                    inflater = LayoutInflater.from(getActivity());
                    // The count rounds up: 19 categories give ceil(2.375) = 3 pages, exactly 8
                    // give 1, and an empty list gives 0 pages and an empty pager.
                    pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);// 总页数
                    mPagerList = new ArrayList<View>();
                    for (int i = 0; i < pageCount; i++) {
                        // Inflated with the pager as parent for layout params but not attached
                        // (false); ViewPagerAdapter adds each page itself.
                        GridView gridView = (GridView) inflater.inflate(R.layout.gridview, home_viewpager, false);
                        // Each adapter receives the full list plus its page index and page size,
                        // so each page shows its own slice of eight.
                        gridView.setAdapter(new GridViewAdapter(getActivity(), data, i, pageSize));
                        mPagerList.add(gridView);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // 点击ViewPage上面的GridView的item
                                int pos = position + curIndex * pageSize;
                                // The absolute index 7, the last slot of the first page, opens the
                                // coupon screen instead of a category. Any other index opens that
                                // category, e.g. position 3 on page 1 gives 3 + 1 * 8 = 11 and
                                // opens data.get(11).
                                if (pos == 7) {
                                    Intent intent = new Intent(getActivity(), CouponActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), ClassificationInfoActivity.class);
                                    // The category id is sent as a String extra, built by string
                                    // concatenation.
                                    intent.putExtra("name", data.get(pos).getName());
                                    intent.putExtra("classifyId", "" + data.get(pos).getClassifyId());
                                    startActivity(intent);
                                }


                            }
                        });
                    }
                    // The new adapter starts on page 0, so the index is reset to match before any
                    // click can use it.
                    curIndex = 0;
                    home_viewpager.setAdapter(new ViewPagerAdapter(mPagerList));
                    // More than 8 categories means at least two pages, which also guarantees
                    // setOvalLayout finds a first dot to highlight.
                    if (data.size() > 8) {
                        mLlDot.setVisibility(View.VISIBLE);
                        setOvalLayout();
                    } else {
                        mLlDot.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Needs state 200 and at least one entry; everything shown comes from the first entry. Its
     * brand image, when present, opens BannerWebActivity with the entry's link, and its first two
     * area goods fill two images that open ShoppingInfoActivity.
     */
    private void home_seckill() {
        request.home_seckill(new CallBack<HomeSeckillPojo>(getActivity()) {
            @Override
            public void success(final HomeSeckillPojo homeSeckillPojo) {
                Log.e("result", "kkkkkkkkkkk" + homeSeckillPojo.getState());
                if (homeSeckillPojo.getState() == 200 && homeSeckillPojo.getData().size() > 0) {

                    // A null brand image leaves the header unset and attaches no click listener to
                    // it.
                    if (homeSeckillPojo.getData().get(0).getBrand_img() != null) {
                        Picasso.with(getActivity()).load(homeSeckillPojo.getData().get(0).getBrand_img()).into(home_seckill_header);
                        home_seckill_header.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The link is checked at tap time; when it is null the tap does
                                // nothing.
                                if (homeSeckillPojo.getData().get(0).getBrand_images_url() != null) {
                                    Intent intent = new Intent(getActivity(), BannerWebActivity.class);
                                    intent.putExtra("url", homeSeckillPojo.getData().get(0).getBrand_images_url());
                                    intent.putExtra("img_name", homeSeckillPojo.getData().get(0).getUrl_name());
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                    // The two goods images are filled only when the area list has two or more
                    // items, and only the first two are used.
                    if (homeSeckillPojo.getData().get(0).getAreaList().size() >= 2) {
                        Picasso.with(getActivity()).load(homeSeckillPojo.getData().get(0).getAreaList().get(0).getArea_goods_img()).into(home_seckill_imga);
                        Picasso.with(getActivity()).load(homeSeckillPojo.getData().get(0).getAreaList().get(1).getArea_goods_img()).into(home_seckill_imgb);
                        home_seckill_imga.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShoppingInfoActivity.class);
                                // The product screen receives the id under goodsid, a different
                                // key from the goods_id used for group-buy details.
                                intent.putExtra("goodsid", "" + homeSeckillPojo.getData().get(0).getAreaList().get(0).getArea_goods_id());
                                startActivity(intent);
                            }
                        });
                        home_seckill_imgb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ShoppingInfoActivity.class);
                                intent.putExtra("goodsid", "" + homeSeckillPojo.getData().get(0).getAreaList().get(1).getArea_goods_id());
                                startActivity(intent);
                            }
                        });
                    }


                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


    /**
     * On a 200 response with at least five entries, stores the list and fills the five tiles in
     * fixed order from entries 0 to 4: title, discount text and image. Shorter lists change
     * nothing, and pinlei keeps its previous value.
     */
    private void homepinlei() {
        request.home_pinlei_img(new CallBack<HomePinleiImgPojo>(getActivity()) {
            @Override
            public void success(HomePinleiImgPojo homePinleiPojo) {
                if (homePinleiPojo.getState() == 200) {
                    if (homePinleiPojo.getData().size() >= 5) {
                        pinlei = homePinleiPojo.getData();
                        home_pinlei_titletexta.setText(homePinleiPojo.getData().get(0).getSl_name());
                        home_pinlei_titletextb.setText(homePinleiPojo.getData().get(1).getSl_name());
                        home_pinlei_titletextc.setText(homePinleiPojo.getData().get(2).getSl_name());
                        home_pinlei_titletextd.setText(homePinleiPojo.getData().get(3).getSl_name());
                        home_pinlei_titletexte.setText(homePinleiPojo.getData().get(4).getSl_name());

                        home_pinlei_zhekou_texta.setText(homePinleiPojo.getData().get(0).getClassify_recomm_title());
                        home_pinlei_zhekou_textb.setText(homePinleiPojo.getData().get(1).getClassify_recomm_title());
                        home_pinlei_zhekou_textc.setText(homePinleiPojo.getData().get(2).getClassify_recomm_title());
                        home_pinlei_zhekou_textd.setText(homePinleiPojo.getData().get(3).getClassify_recomm_title());
                        home_pinlei_zhekou_texte.setText(homePinleiPojo.getData().get(4).getClassify_recomm_title());

                        // Images for these tiles load through Glide, while the other sections in
                        // this class load through Picasso.
                        Glide.with(getActivity()).load(homePinleiPojo.getData().get(0).getClassify_recomm_images()).into(home_pinlei_zhekou_imga);
                        Glide.with(getActivity()).load(homePinleiPojo.getData().get(1).getClassify_recomm_images()).into(home_pinlei_zhekou_imgb);
                        Glide.with(getActivity()).load(homePinleiPojo.getData().get(2).getClassify_recomm_images()).into(home_pinlei_zhekou_imgc);
                        Glide.with(getActivity()).load(homePinleiPojo.getData().get(3).getClassify_recomm_images()).into(home_pinlei_zhekou_imgd);
                        Glide.with(getActivity()).load(homePinleiPojo.getData().get(4).getClassify_recomm_images()).into(home_pinlei_zhekou_imge);
                    }

                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Requests page "1" of brands. On a 200 response it binds the list and routes each tap by an
     * exact match on the brand name to that brand's own activity, passing the brand type and the
     * brand id as a String. A name that matches none of the branches starts nothing.
     */
    private void homepinpai() {
        request.homepinpai("1", new CallBack<HomePinPaiPojo>(getActivity()) {
            @Override
            public void success(final HomePinPaiPojo homePinPaiPojo) {
                Log.e("result", "uuuuu" + homePinPaiPojo.getState());
                if (homePinPaiPojo.getState() == 200) {
                    pinpai_data = homePinPaiPojo.getData();
                    homePinPaiAdapter = new HomePinPaiAdapter(getActivity(), pinpai_data);
                    home_pinpai_list.setAdapter(homePinPaiAdapter);
                    home_pinpai_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Each branch sends the same two extras and differs only in the target
                            // activity, so adding a brand means adding a branch with its name and
                            // class.
                            if (pinpai_data.get(i).getBrand_name().equals("爱得利")) {
                                Intent intent = new Intent(getActivity(), AiDeLiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("好孩子")) {
                                Intent intent = new Intent(getActivity(), HaoHaiziSpecialActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("贝亲")) {
                                Intent intent = new Intent(getActivity(), BeiQinActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("五羊")) {
                                Intent intent = new Intent(getActivity(), WuYangActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("帮宝适")) {
                                Intent intent = new Intent(getActivity(), BangBaoShiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("贝因美")) {
                                Intent intent = new Intent(getActivity(), BeiEnMeiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("抱抱熊")) {
                                Intent intent = new Intent(getActivity(), BaoBaoXiongActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("青蛙王子")) {
                                Intent intent = new Intent(getActivity(), QingWaWangZiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("宝啦")) {
                                Intent intent = new Intent(getActivity(), BaoLaActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("十月结晶")) {
                                Intent intent = new Intent(getActivity(), ShiYueJieJingActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("依莱酷")) {
                                Intent intent = new Intent(getActivity(), YiLaiKuActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("迪士尼")) {
                                Intent intent = new Intent(getActivity(), DiShiNiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            } else if (pinpai_data.get(i).getBrand_name().equals("赞宝贝")) {
                                Intent intent = new Intent(getActivity(), ZanBaoBeiActivity.class);
                                intent.putExtra("type", pinpai_data.get(i).getBrand_type());
                                intent.putExtra("brand_id", pinpai_data.get(i).getB_id() + "");
                                startActivity(intent);
                            }


                        }
                    });
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


    /**
     * 设置小圆点
     */
    public void setOvalLayout() {
        // The try block keeps a failed clear from stopping the rebuild; the dots are recreated
        // from scratch on every call.
        try {
            mLlDot.removeAllViews();
        } catch (Exception e) {

        }

        // One dot per page, inflated without a parent; mLlDot applies its own layout params when
        // each dot is added.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        // setOnPageChangeListener replaces any earlier listener, so repeated calls do not stack
        // listeners. It clears the dot at curIndex, marks the new one, then records the new index.
        home_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normala);
                // 圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                // Updated after both dots are redrawn, so the next change clears the correct dot;
                // the grid click listener reads this value too.
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 开启轮播
     */
    private void startBannerTimer() {
        // stopBannerTimer nulls the timer because a cancelled Timer cannot schedule again, so a
        // new one is made here.
        if (timer == null) {
            timer = new Timer();
        }
        // The old task is cancelled before being replaced so two tasks never tick the same
        // handler.
        if (mBannerTimerTask != null) {
            mBannerTimerTask.cancel();
        }
        mBannerTimerTask = new BannerTimerTask(bannerHandler);
        if (timer != null && mBannerTimerTask != null) {
            // The first tick fires 3000 ms after the start and then every 3000 ms, each handled by
            // bannerHandler.
            timer.schedule(mBannerTimerTask, 3000L, 3000L);
        }
    }

    /**
     * Group-buy counterpart of startBannerTimer: it recreates pintimer when needed and replaces
     * the task around pinHandler.
     */
    private void startPinTimer() {
        if (pintimer == null) {
            pintimer = new Timer();
        }
        if (pinmBannerTimerTask != null) {
            pinmBannerTimerTask.cancel();
        }
        pinmBannerTimerTask = new BannerTimerTask(pinHandler);
        if (pintimer != null && pinmBannerTimerTask != null) {
            // The same schedule as the banner: a 3-second initial delay, then a 3-second period.
            pintimer.schedule(pinmBannerTimerTask, 3000L, 3000L);
        }
    }

    /**
     * Stops the banner's auto-play and any pending restart. A cancelled Timer cannot schedule
     * again, so it is dropped here, and startBannerTimer builds a new one when auto-play resumes.
     */
    private void stopBannerTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mBannerTimerTask != null) {
            mBannerTimerTask.cancel();
            mBannerTimerTask = null;
        }
        bannerHandler.removeCallbacks(bannerRestart);
    }

    /** Same as stopBannerTimer, for the group-buy pager. */
    private void stopPinTimer() {
        if (pintimer != null) {
            pintimer.cancel();
            pintimer = null;
        }
        if (pinmBannerTimerTask != null) {
            pinmBannerTimerTask.cancel();
            pinmBannerTimerTask = null;
        }
        pinHandler.removeCallbacks(pinRestart);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request codes are handled here; the call only passes the result to the base class.
        super.onActivityResult(requestCode, resultCode, data);

    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        // The uri argument is not forwarded; the listener receives this fragment.
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host Activity does not implement the interface, so mListener is
        // always set while the fragment is attached.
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
        // Cleared so the fragment keeps no reference to its Activity after detaching.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the unread listener with the same instance that was added, then stops both
        // timers. removeCallbacksAndMessages(null) also drops any queued tick or restart, so
        // nothing touches the pagers after their view is gone.
        addUnreadCountChangeListener(false);
        stopBannerTimer();
        stopPinTimer();
        bannerHandler.removeCallbacksAndMessages(null);
        pinHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by id; each case opens a screen or, for the sign-in icon, checks the
        // user id first.
        switch (view.getId()) {
            case R.id.home_news:
                Intent intent2 = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent2);

                break;
            case R.id.home_classification_btn:
                Intent intent1 = new Intent(getActivity(), HomeClassificationActivity.class);
                startActivity(intent1);
                break;
            case R.id.home_search:
                Intent intent = new Intent(getActivity(), SearchsActivity.class);
                startActivity(intent);
                break;
            case R.id.home_qiandao_img:
                // A user id of 0 is treated as not signed in and gets a toast instead of the
                // sign-in screen.
                if (MyApp.instance.getUserId() != 0) {
                    Intent intent9 = new Intent(getActivity(), MySignActivity.class);
                    startActivity(intent9);
                } else {
                    Toast.makeText(getActivity(), "请先登录!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.home_more_pintuan_btn:
                Intent intent3 = new Intent(getActivity(), EverydayPinTuanActivity.class);
                startActivity(intent3);
                break;
            case R.id.home_pinlei_layouta:
                // A non-null pinlei always holds at least five entries, so indices 0 to 4 here are
                // in range; before the data arrives, taps do nothing.
                if (pinlei != null) {
                    Intent intent4 = new Intent(getActivity(), BrandSpecialActivity.class);
                    intent4.putExtra("name", pinlei.get(0).getSl_name());
                    intent4.putExtra("sl_id", "" + pinlei.get(0).getClassify_sl_id());
                    startActivity(intent4);
                }

                break;
            case R.id.home_pinlei_layoutb:
                if (pinlei != null) {
                    Intent intent5 = new Intent(getActivity(), BrandSpecialActivity.class);
                    intent5.putExtra("name", pinlei.get(1).getSl_name());
                    intent5.putExtra("sl_id", "" + pinlei.get(1).getClassify_sl_id());
                    startActivity(intent5);
                }
                break;
            case R.id.home_pinlei_layoutc:
                if (pinlei != null) {
                    Intent intent6 = new Intent(getActivity(), BrandSpecialActivity.class);
                    intent6.putExtra("name", pinlei.get(2).getSl_name());
                    intent6.putExtra("sl_id", "" + pinlei.get(2).getClassify_sl_id());
                    startActivity(intent6);
                }
                break;
            case R.id.home_pinlei_layoutd:
                if (pinlei != null) {
                    Intent intent7 = new Intent(getActivity(), BrandSpecialActivity.class);
                    intent7.putExtra("name", pinlei.get(3).getSl_name());
                    intent7.putExtra("sl_id", "" + pinlei.get(3).getClassify_sl_id());
                    startActivity(intent7);
                }
                break;
            case R.id.home_pinlei_layoute:
                if (pinlei != null) {
                    Intent intent8 = new Intent(getActivity(), BrandSpecialActivity.class);
                    intent8.putExtra("name", pinlei.get(4).getSl_name());
                    intent8.putExtra("sl_id", "" + pinlei.get(4).getClassify_sl_id());
                    startActivity(intent8);
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Within the banner's height the scroll offset is turned into an alpha from 0 to 255. With
        // imageHeight 600 and y 150, the scale is 0.25 and the alpha is 63.75; at or past 600 this
        // branch is not entered.
        if (y > 0 && y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
        }
    }

    /**
     * Callback the host Activity must implement; onAttach enforces it, and onButtonPressed calls
     * it with this fragment.
     */
    public abstract interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        public abstract void onFragmentInteraction(Fragment fragment);
    }

}
