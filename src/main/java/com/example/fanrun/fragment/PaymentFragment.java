/*
 * Shows the current user's orders that still wait for payment in a list that supports
 * pull-to-refresh and load-more, and sends each order's pay button to a checkout screen.
 * getpayment fetches a page from get_orderaa with the fixed argument "1", replaces the shared list
 * and builds a new PaymentAdapter. addpayment appends the page that onLoadMore has just advanced,
 * and moves page back when that request fails. The field page is the cursor both methods share;
 * onResume, onRefresh and a result code of 100 from the order detail screen reset it to 1 and
 * reload. PaymentAdapter draws one row per order, switching between a single-goods layout and a
 * horizontal grid of images drawn by PaymentShopImgAdapter, and the host activity must implement
 * OnFragmentInteractionListener or attaching throws.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.PayActivity;
import com.example.fanrun.activity.PaymentOrderInfoActivity;
import com.example.fanrun.activity.PinGroupPayActivity;
import com.example.fanrun.activity.PinPayActivity;
import com.example.fanrun.model.AddOrderContent;
import com.example.fanrun.model.GetOrderaaGoods;
import com.example.fanrun.model.GetOrderaaOrders;
import com.example.fanrun.model.meal.GetOrderaaPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PaymentFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 * 代付款
 */
public class PaymentFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so the two values survive the
     * fragment being recreated from its arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String order_no;
    private View view;
    /**
     * The list view that drives paging: its refresh and load-more gestures call back into
     * onRefresh and onLoadMore, and each request must end with stopRefresh or stopLoadMore so the
     * header or footer stops spinning.
     */
    private SmoothListView payment_list;
    private RelativeLayout payment_none_layout;

    private RequestFactory request;
    /**
     * Filled from MyApp in onCreateView and sent as text in every get_orderaa call, so it must be
     * set before initView triggers the first request.
     */
    private int userId;
    /**
     * Recreated by every successful getpayment that has orders, and created by addpayment only
     * when still null; both adapters share the list below.
     */
    private PaymentAdapter paymentAdapter;
    private PaymentShopImgAdapter paymentShopImgAdapter;
    /**
     * The single backing list for the rows; PaymentAdapter keeps a reference to this same object,
     * so clearing or appending here followed by notifyDataSetChanged is what updates the screen.
     */
    private List<GetOrderaaOrders> list = new ArrayList<>();
    /**
     * 1-based page number sent to the server; onLoadMore increases it before the request is sent,
     * and a failed load-more request decreases it again.
     */
    private int page = 1;

    /**
     * Set only while attached; onAttach requires the context to implement the interface, and
     * onDetach clears the field so the activity is not held after detaching.
     */
    private OnFragmentInteractionListener mListener;

    public PaymentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PaymentFragment.
     */
    public static PaymentFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments bundle instead of constructor fields, because the
        // platform recreates fragments through the empty constructor.
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor, in which case
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_payment, container, false);
        // The request helper and user id must be ready before initView, because initView sends the
        // first request at once.
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    private void initView() {
        payment_none_layout = (RelativeLayout) view.findViewById(R.id.payment_none_layout);
        payment_list = (SmoothListView) view.findViewById(R.id.payment_list);
        // Turns on both gestures and registers this fragment as their listener, so pulling down
        // calls onRefresh and reaching the bottom calls onLoadMore.
        payment_list.setRefreshEnable(true);
        payment_list.setLoadMoreEnable(true);
        payment_list.setSmoothListViewListener(this);
        getpayment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen restarts from the first page so the list matches the server
        // again, for example after the user has paid an order elsewhere.
        page = 1;
        getpayment();
    }

    private void getpayment() {
        // Always requests the current page, which every caller has already reset to 1, and treats
        // the answer as a full replacement of the list.
        request.get_orderaa(userId + "", "1", page + "", new CallBack<GetOrderaaPojo>(getActivity()) {
            @Override
            public void success(GetOrderaaPojo getOrderPojo) {
                if (getOrderPojo.getState() == 200) {
                    try {
                        // Wrapped in try so a failure in the list's refresh-stopping calls cannot
                        // stop the data from loading.
                        payment_list.stopRefresh();
                        payment_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    try {
                        // The list is cleared before the adapter is notified; on the first load
                        // paymentAdapter is still null, so notify throws inside the try and only
                        // the clear has any effect.
                        list.clear();
                        paymentAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }

                    // With zero orders the empty-state layout is shown instead of the list, so an
                    // empty page 1 never leaves a blank list on screen.
                    if (getOrderPojo.getData().getOrders().size() > 0) {
                        payment_none_layout.setVisibility(View.GONE);
                        payment_list.setVisibility(View.VISIBLE);

                        for (int i = 0; i < getOrderPojo.getData().getOrders().size(); i++) {
                            list.add(getOrderPojo.getData().getOrders().get(i));
                        }

                        // A new adapter is set over the same list, which also returns the list
                        // view to its top.
                        paymentAdapter = new PaymentAdapter(getActivity(), list);
                        payment_list.setAdapter(paymentAdapter);
                    } else {
                        payment_none_layout.setVisibility(View.VISIBLE);
                        payment_list.setVisibility(View.GONE);
                    }
                }else {
                    // Any state other than 200 only ends the refresh animation; the old rows and
                    // visibility stay as they were.
                    try {
                        payment_list.stopRefresh();
                    }catch (Exception e){}
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    payment_list.stopRefresh();
                }catch (Exception e){}
            }
        });
    }

    private void addpayment() {
        // This appends the page that onLoadMore has already advanced. It creates paymentAdapter if
        // no earlier getpayment has. If data is null the list and page view stay as they were.
        request.get_orderaa(userId + "", "1", page + "", new CallBack<GetOrderaaPojo>(getActivity()) {
            @Override
            public void success(GetOrderaaPojo getOrderPojo) {
                if (getOrderPojo.getState() == 200) {
                    try {
                        payment_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // Unlike getpayment, this path never switches to the empty-state layout: an
                    // empty page adds nothing and only notifies the adapter.
                    if (getOrderPojo.getData() != null) {
                        for (int i = 0; i < getOrderPojo.getData().getOrders().size(); i++) {
                            list.add(getOrderPojo.getData().getOrders().get(i));
                        }
                        // The null check covers a load-more that finishes before any first-page
                        // load has created the adapter.
                        if (paymentAdapter == null){
                            paymentAdapter = new PaymentAdapter(getActivity(), list);
                            payment_list.setAdapter(paymentAdapter);
                        }else {
                            paymentAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    try {
                        payment_list.stopLoadMore();
                    }catch (Exception e){}
                    // Undoes the increase from onLoadMore so the next load-more asks for the same
                    // page again; for example, page 3 fails, page goes back to 2, and the next
                    // scroll sends 3 again.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    payment_list.stopLoadMore();
                }catch (Exception e){}
                page--;
            }
        });
    }

    /**
     * Row adapter over the shared order list; each row shows the brand, a fixed status text, the
     * paid amount and the goods, and holds two click handlers that read the row's order by
     * position.
     */
    public class PaymentAdapter extends BaseAdapter {
        Context context;
        /**
         * Same list object as the fragment's list, so items the fragment adds or clears show up
         * here after notifyDataSetChanged.
         */
        private List<GetOrderaaOrders> list;

        public PaymentAdapter(Context context, List<GetOrderaaOrders> list) {
            this.context = context;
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
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Standard holder pattern: the views are found once when the row is inflated and
            // cached in the tag, so a recycled row skips findViewById.
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.payment_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.payment_item_all_layout = (LinearLayout) view.findViewById(R.id.payment_item_all_layout);
                viewHolder.payment_item_morescroll = (HorizontalScrollView) view.findViewById(R.id.payment_item_morescroll);
                viewHolder.payment_item_onelayout = (RelativeLayout) view.findViewById(R.id.payment_item_onelayout);
                viewHolder.gv_horizontal_gridview_line = (GridView) view.findViewById(R.id.gv_horizontal_gridview_line);
                viewHolder.payment_item_title = (TextView) view.findViewById(R.id.payment_item_title);
                viewHolder.payment_item_state = (TextView) view.findViewById(R.id.payment_item_state);
                viewHolder.payment_item_img = (ImageView) view.findViewById(R.id.payment_item_img);
                viewHolder.payment_item_xiajiaimg = (ImageView) view.findViewById(R.id.payment_item_xiajiaimg);
                viewHolder.payment_item_name = (TextView) view.findViewById(R.id.payment_item_name);
                viewHolder.payment_item_price = (TextView) view.findViewById(R.id.payment_item_price);
                viewHolder.payment_item_num = (TextView) view.findViewById(R.id.payment_item_num);
                viewHolder.payment_item_color = (TextView) view.findViewById(R.id.payment_item_color);
                viewHolder.payment_item_size = (TextView) view.findViewById(R.id.payment_item_size);
                viewHolder.payment_item_amount = (TextView) view.findViewById(R.id.payment_item_amount);
                viewHolder.payment_item_paybtn = (TextView) view.findViewById(R.id.payment_item_paybtn);
                viewHolder.payment_item_true_pay = (TextView) view.findViewById(R.id.payment_item_true_pay);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Log.e("result", "fsgwegwewe3wr" + list.get(i).getOrder_type());
            // Listeners are set again on every call because a recycled row still carries handlers
            // bound to its previous position i.
            viewHolder.payment_item_all_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PaymentOrderInfoActivity.class);
                    intent.putExtra("order_id", "" + list.get(i).getOrder_no());
                    // Request code 1 is what onActivityResult matches, together with result code
                    // 100, to reload page 1 when the detail screen returns.
                    startActivityForResult(intent, 1);

                }
            });
            viewHolder.payment_item_title.setText(list.get(i).getBrand_name());
            viewHolder.payment_item_state.setText("等待支付");
            viewHolder.payment_item_true_pay.setText("实付" + list.get(i).getOrder_payment_money());
            viewHolder.payment_item_paybtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a serializable list of number and amount pairs, one per goods entry,
                    // which every checkout screen below receives as order_num.
                    List<AddOrderContent> order_num = new ArrayList<AddOrderContent>();
                    for (int y = 0; y < list.get(i).getGoods().size(); y++) {
                        AddOrderContent addOrderContent = new AddOrderContent();
                        addOrderContent.setNumber(list.get(i).getGoods().get(y).getOrder_number());
                        addOrderContent.setOrder_amount(list.get(i).getGoods().get(y).getOrder_amount());
                        order_num.add(addOrderContent);
                    }
                    // Order type 0 goes to PayActivity, and type 4 goes to one of two group
                    // screens; for any other type the button does nothing.
                    if (list.get(i).getOrder_type() == 0) {
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("order_num", (Serializable) order_num);//携带数组
                        intent.putExtra("num", list.get(i).getOrder_no());
                        // The subtraction runs before the string join because + is evaluated left
                        // to right, so a payment money of 58.0 gives 48.0 and then the text
                        // "48.0".
                        intent.putExtra("money", list.get(i).getOrder_payment_money() - 10 + "");
                        intent.putExtra("address_name", list.get(i).getAddress().getConsignee());
                        intent.putExtra("address_phone", list.get(i).getAddress().getPhone());
                        intent.putExtra("address_add", list.get(i).getAddress().getAddr() + list.get(i).getAddress().getAddr_detail());
                        Bundle bundle_path = new Bundle();
                        bundle_path.putSerializable("sc_id",null);
                        intent.putExtras(bundle_path);
                        context.startActivity(intent);
                    } else if (list.get(i).getOrder_type() == 4) {
                        // A null group id chooses PinGroupPayActivity; any other value chooses
                        // PinPayActivity, which also receives that id as text and the group size.
                        if (list.get(i).getOrder_group_id() == null) {
                            Intent intent = new Intent(context, PinGroupPayActivity.class);
                            intent.putExtra("order_num", (Serializable) order_num);//携带数组
                            intent.putExtra("num", list.get(i).getOrder_no());
                            intent.putExtra("goods_group_money", list.get(i).getOrder_payment_money()+"");
                            intent.putExtra("goods_id", list.get(i).getGoods().get(0).getGoods_id() + "");
                            intent.putExtra("address_name", list.get(i).getAddress().getConsignee());
                            intent.putExtra("address_phone", list.get(i).getAddress().getPhone());
                            intent.putExtra("address_add", list.get(i).getAddress().getAddr() + list.get(i).getAddress().getAddr_detail());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PinPayActivity.class);
                            intent.putExtra("order_num", (Serializable) order_num);//携带数组
                            intent.putExtra("num", list.get(i).getOrder_no());
                            intent.putExtra("money", list.get(i).getOrder_payment_money() + "");
                            intent.putExtra("goods_id", list.get(i).getGoods().get(0).getGoods_id() + "");
                            intent.putExtra("group_id", list.get(i).getOrder_group_id() + "");
                            intent.putExtra("group_number", list.get(i).getGroup_number());
                            intent.putExtra("address_name", list.get(i).getAddress().getConsignee());
                            intent.putExtra("address_phone", list.get(i).getAddress().getPhone());
                            intent.putExtra("address_add", list.get(i).getAddress().getAddr() + list.get(i).getAddress().getAddr_detail());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // Exactly one goods entry uses the detailed single-item layout, more than one uses the
            // scrolling grid, and zero hides both.
            if (list.get(i).getGoods().size() == 1) {
                viewHolder.payment_item_morescroll.setVisibility(View.GONE);
                viewHolder.payment_item_onelayout.setVisibility(View.VISIBLE);
                Picasso.with(context).load(list.get(i).getGoods().get(0).getGoods_imgURL()).into(viewHolder.payment_item_img);
                viewHolder.payment_item_name.setText(list.get(i).getGoods().get(0).getGoods_name());
                viewHolder.payment_item_price.setText("￥" + list.get(i).getGoods().get(0).getOrder_money());
                viewHolder.payment_item_num.setText("x" + list.get(i).getGoods().get(0).getOrder_amount());
                viewHolder.payment_item_color.setText((list.get(i).getGoods().get(0).getOrder_color()));
                viewHolder.payment_item_size.setText((list.get(i).getGoods().get(0).getOrder_size()));
                viewHolder.payment_item_amount.setText("x" + list.get(i).getGoods().get(0).getOrder_amount());
            } else if (list.get(i).getGoods().size() > 1) {
                viewHolder.payment_item_morescroll.setVisibility(View.VISIBLE);
                viewHolder.payment_item_onelayout.setVisibility(View.GONE);
                // Image width in dp; it is multiplied by the screen density so the grid is sized
                // in pixels.
                int imgwidth = 86;
                int columns = list.get(i).getGoods().size();
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                float density = dm.density;

                // Each column takes the image width plus 10 dp. With 3 goods at density 2.0 the
                // grid is 3 × 96 × 2 = 576 px wide, and each column is 86 × 2 = 172 px wide.
                int gridviewWidth = (int) (columns * (imgwidth + 10) * density);
                int itemWidth = (int) (imgwidth * density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                viewHolder.gv_horizontal_gridview_line.setLayoutParams(params);
                viewHolder.gv_horizontal_gridview_line.setColumnWidth(itemWidth);
                // This value is in raw pixels, unlike the widths above that are scaled by density.
                viewHolder.gv_horizontal_gridview_line.setHorizontalSpacing(8); // 间距
                // NO_STRETCH with as many columns as goods keeps every image on one row at the
                // fixed column width, so the surrounding HorizontalScrollView scrolls it sideways
                // instead of wrapping it.
                viewHolder.gv_horizontal_gridview_line.setStretchMode(GridView.NO_STRETCH);
                viewHolder.gv_horizontal_gridview_line.setNumColumns(columns);
                // The fragment field is overwritten on each multi-goods row, so it only ever
                // points at the adapter of the row bound last.
                paymentShopImgAdapter = new PaymentShopImgAdapter(getActivity(), list.get(i).getGoods());
                viewHolder.gv_horizontal_gridview_line.setAdapter(paymentShopImgAdapter);
            } else {
                viewHolder.payment_item_morescroll.setVisibility(View.GONE);
                viewHolder.payment_item_onelayout.setVisibility(View.GONE);
            }

            return view;
        }

        private class ViewHolder {
            LinearLayout payment_item_all_layout;
            HorizontalScrollView payment_item_morescroll;
            RelativeLayout payment_item_onelayout;
            GridView gv_horizontal_gridview_line;
            TextView payment_item_title;
            TextView payment_item_state;
            ImageView payment_item_img;
            ImageView payment_item_xiajiaimg;
            TextView payment_item_name;
            TextView payment_item_price;
            TextView payment_item_num;
            TextView payment_item_color;
            TextView payment_item_size;
            TextView payment_item_amount;
            TextView payment_item_true_pay;
            TextView payment_item_paybtn;
        }
    }

    /**
     * Feeds the horizontal grid of a multi-goods row, with one image per goods entry loaded by
     * Picasso.
     */
    public class PaymentShopImgAdapter extends BaseAdapter {
        Context context;
        List<GetOrderaaGoods> data;

        public PaymentShopImgAdapter(Context context, List<GetOrderaaGoods> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.payment_shop_itemimglayout, null);
                viewHolder = new ViewHolder();
                viewHolder.payment_shop_item_img = (ImageView) view.findViewById(R.id.payment_shop_item_img);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The image is loaded on every bind, not only on inflate, so a recycled cell shows the
            // image of its new position.
            Picasso.with(context).load(data.get(i).getGoods_imgURL()).into(viewHolder.payment_shop_item_img);
            return view;
        }

        private class ViewHolder {
            ImageView payment_shop_item_img;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the order detail screen opened with request code 1, returning result 100, triggers
        // a reload from page 1; other results leave the list as it is.
        if (requestCode == 1 && resultCode == 100) {
            page = 1;
            getpayment();
        }
    }

    /**
     * Passes this fragment itself to the listener; the uri argument is not used, and nothing
     * happens while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement the listener throws at once.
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

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from page 1; getpayment then replaces the whole list.
        page = 1;
        getpayment();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request so addpayment sends the next page, and
        // addpayment moves it back if the request fails.
        page++;
        addpayment();
    }
}
