/*
 * Shows the user's orders, fetched with the order argument "4", in a pull-to-refresh list that
 * loads further pages. An inner adapter draws each order's goods, and each row has a button that
 * opens a commenting screen. getpayment replaces the rows and addpayment appends the next page,
 * stepping the page back when a request fails, just as onRefresh and onLoadMore drive them. Row
 * taps and the comment button both start activities with request code 1. When one of them returns
 * result code 100, onActivityResult reloads from page 1. The fragment and the adapter share one
 * list object, so a row change shows only after notifyDataSetChanged or a new adapter.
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

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.EvaluateOrderInfoActivity;
import com.example.fanrun.activity.TheSunActivity;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EvaluateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EvaluateFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private View view;
    private RequestFactory request;
    private int userId;
    private RelativeLayout evaluate_none_layout;
    private SmoothListView evaluate_list;
    /**
     * Null until the first non-empty page arrives or addpayment creates it.
     */
    private EvaluateAdapter evaluateAdapter;
    /**
     * The same object is passed into EvaluateAdapter, so changes here are what the adapter draws.
     */
    private List<GetOrderItem> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request. onLoadMore raises it before the call, and
     * addpayment lowers it again on failure.
     */
    private int page = 1;

    public EvaluateFragment() {
        // Required empty public constructor
    }

    public static EvaluateFragment newInstance(String param1, String param2) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // The request object and the user id must be ready before initView starts the first
        // request.
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    private void initView() {
        evaluate_none_layout = (RelativeLayout) view.findViewById(R.id.evaluate_none_layout);
        evaluate_list = (SmoothListView) view.findViewById(R.id.evaluate_list);
        evaluate_list.setRefreshEnable(true);
        evaluate_list.setLoadMoreEnable(true);
        evaluate_list.setSmoothListViewListener(this);
        evaluate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are one ahead of the data, and position 0 opens nothing. For
                // example, position 3 maps to list.get(2).
                if (i>0){
                    Log.e("result","afrqwqwdq,"+i);
                    Intent evaluateinfo = new Intent(getActivity(), EvaluateOrderInfoActivity.class);
                    // The goods id comes from the item's map and the order id from the item
                    // itself; both are sent as strings.
                    evaluateinfo.putExtra("goods_id",""+list.get(i-1).getMap().getGoods_id());
                    evaluateinfo.putExtra("order_id",""+list.get(i-1).getOrder_id());
                    // Request code 1 is the code that onActivityResult checks before reloading.
                    startActivityForResult(evaluateinfo,1);
                }

            }
        });
        getpayment();
    }

    private void getpayment() {
        // The user id, the "4" argument and the page go out as strings.
        request.get_order(""+userId, "4", "" + page, new CallBack<GetOrderPojo>(getActivity()){
            @Override
            public void success(GetOrderPojo response) {
                if (response.getState() == 200) {
                    try {
                        evaluate_list.stopRefresh();
                        evaluate_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    // On the first load evaluateAdapter is null, so notifyDataSetChanged throws.
                    // The empty catch still leaves the list cleared.
                    try {
                        list.clear();
                        evaluateAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }

                    // A non-empty page replaces all rows with a new adapter. An empty page hides
                    // the list and shows the empty-state layout.
                    if (response.getData().getOrders().size() > 0) {
                        evaluate_none_layout.setVisibility(View.GONE);
                        evaluate_list.setVisibility(View.VISIBLE);
                        for (int i=0;i<response.getData().getOrders().size();i++){
                            list.add(response.getData().getOrders().get(i));
                        }
                        evaluateAdapter = new EvaluateAdapter(getActivity(),list);
                        evaluate_list.setAdapter(evaluateAdapter);
                    }else{
                        evaluate_none_layout.setVisibility(View.VISIBLE);
                        evaluate_list.setVisibility(View.GONE);
                    }

                } else {
                    // When the state is not 200, only the refresh indicator stops and the current
                    // rows stay.
                    try {
                        evaluate_list.stopRefresh();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void error(int errCode, String errMessage) {
                // A failed request also leaves the rows untouched and only stops the indicator.
                try {
                    evaluate_list.stopRefresh();
                } catch (Exception e) {
                }
            }
        });
    }

    private void addpayment() {
        request.get_order(""+userId, "4", "" + page, new CallBack<GetOrderPojo>(getActivity()) {
            @Override
            public void success(GetOrderPojo response) {
                if (response.getState() == 200) {
                    try {
                        evaluate_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // New rows go after the existing ones. The adapter is made here if no refresh
                    // has built one yet; otherwise it is told the data changed.
                    if (response.getData() != null) {
                        for (int i=0;i<response.getData().getOrders().size();i++){
                            list.add(response.getData().getOrders().get(i));
                        }
                        if (evaluateAdapter == null) {
                            evaluateAdapter = new EvaluateAdapter(getActivity(),list);
                            evaluate_list.setAdapter(evaluateAdapter);
                        } else {
                            evaluateAdapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // A rejected page is undone so the next load-more retries it. For example,
                    // page 2 fails, page returns to 1, and the next onLoadMore asks for 2 again.
                    page--;
                    try {
                        evaluate_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void error(int errCode, String errMessage) {
                // The same undo applies when the request itself fails.
                page--;
                try {
                    evaluate_list.stopLoadMore();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from a screen started with request code 1 triggers a reload. Both
        // the row tap and the comment button use code 1, so either screen can cause it.
        if (requestCode == 1 && resultCode == 100) {

            // The reload starts again from page 1, and getpayment replaces every row.
            page = 1;
            getpayment();

        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        // The uri argument is not passed on; the listener receives the fragment itself.
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that is not a listener fails at once with a RuntimeException.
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
        // Dropped so no reference to the departed activity remains.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at the first page, whatever page load-more had reached.
        page = 1;
        getpayment();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so addpayment asks for the next page.
        page++;
        addpayment();
    }

    /**
     * Draws one row per order from the list it is given. Because the fragment passes its own list,
     * the fragment's clear and add calls change these rows directly.
     */
    public class EvaluateAdapter extends BaseAdapter{

        Context context;
        private List<GetOrderItem> list;

        public EvaluateAdapter(Context context,List<GetOrderItem> list){
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The row count follows the shared list, so it changes as soon as the fragment adds or
            // clears items.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);

        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id, so ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row view is inflated only when no recycled one is offered, and its children
            // are looked up once and kept in a ViewHolder tag. Recycled views reuse the holder, so
            // every field below must be set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_itemlayout,
                        null);
                holder = new ViewHolder();
                holder.evaluate_item_comment_btn = (TextView) convertView.findViewById(R.id.evaluate_item_comment_btn);
                holder.order_evaluate_title = (TextView) convertView.findViewById(R.id.order_evaluate_title);
                holder.order_evaluate_img = (ImageView) convertView.findViewById(R.id.order_evaluate_img);
                holder.order_evaluate_xiajiaimg = (ImageView) convertView.findViewById(R.id.order_evaluate_xiajiaimg);
                holder.order_evaluate_name = (TextView) convertView.findViewById(R.id.order_evaluate_name);
                holder.order_evaluate_color = (TextView) convertView.findViewById(R.id.order_evaluate_color);
                holder.order_evaluate_size = (TextView) convertView.findViewById(R.id.order_evaluate_size);
                holder.order_evaluate_price = (TextView) convertView.findViewById(R.id.order_evaluate_price);
                holder.order_evaluate_amount = (TextView) convertView.findViewById(R.id.order_evaluate_amount);
                holder.order_evaluate_money = (TextView) convertView.findViewById(R.id.order_evaluate_money);
                holder.order_evaluate_num = (TextView) convertView.findViewById(R.id.order_evaluate_num);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Goods out type 0 hides the overlay image and 1 shows it. Any other value leaves
            // whatever visibility the recycled row had from its previous item.
            if (list.get(i).getMap().getGoods_out_type()==0){
                holder.order_evaluate_xiajiaimg.setVisibility(View.GONE);
            }else if (list.get(i).getMap().getGoods_out_type()==1){
                holder.order_evaluate_xiajiaimg.setVisibility(View.VISIBLE);
            }
            holder.order_evaluate_title.setText(list.get(i).getMap().getBrand_name());
            // Picasso loads the image from its URL and puts it into the row's ImageView.
            Picasso.with(context).load(list.get(i).getMap().getGoods_imgURL()).into(holder.order_evaluate_img);
            holder.order_evaluate_name.setText(list.get(i).getMap().getGoods_name());
            // The goods price and the order money are both shown after the ￥ sign.
            holder.order_evaluate_price.setText("￥"+list.get(i).getMap().getGoods_money());
            holder.order_evaluate_size.setText(list.get(i).getOrder_size());
            holder.order_evaluate_color.setText(list.get(i).getOrder_color());
            // The order amount appears twice: once with an "x" prefix and once as a plain number.
            holder.order_evaluate_amount.setText("x"+list.get(i).getOrder_amount());
            holder.order_evaluate_money.setText("￥"+list.get(i).getOrder_money());
            holder.order_evaluate_num.setText(""+list.get(i).getOrder_amount());

            // A fresh listener is set on every bind so the button acts on the current position i
            // and not on an older item from a recycled view.
            holder.evaluate_item_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sun = new Intent(context, TheSunActivity.class);
                    sun.putExtra("sunimg",list.get(i).getMap().getGoods_imgURL());
                    sun.putExtra("goods_id",""+list.get(i).getMap().getGoods_id());
                    sun.putExtra("order_id",""+list.get(i).getOrder_id());
                    // The call goes through the outer fragment, so the result comes back to its
                    // onActivityResult with request code 1.
                    startActivityForResult(sun,1);
                }
            });
            return convertView;
        }

        /**
         * Holds the child views found when the row was inflated, so recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            TextView evaluate_item_comment_btn;
            TextView order_evaluate_title;
            ImageView order_evaluate_img;
            ImageView order_evaluate_xiajiaimg;
            TextView order_evaluate_name;
            TextView order_evaluate_color;
            TextView order_evaluate_size;
            TextView order_evaluate_price;
            TextView order_evaluate_amount;
            TextView order_evaluate_money;
            TextView order_evaluate_num;
        }
    }
}
