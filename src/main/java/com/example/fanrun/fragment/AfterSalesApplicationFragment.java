/*
 * Shows the orders returned by order_coupon for the current user id in a ListView, and lets each
 * row open an after-sales application screen. onCreateView inflates the layout and reads the
 * RequestFactory and user id, then initView finds the list and calls getdeliver to load it. A
 * row's button starts AfterSalesApplicationActivity through this fragment with request code 1, and
 * onActivityResult calls getdeliver again when that code comes back with result code 100. The host
 * context must implement OnFragmentInteractionListener, or onAttach throws.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.AfterSalesApplicationActivity;
import com.example.fanrun.activity.RefundAfterSaleActivity;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AfterSalesApplicationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AfterSalesApplicationFragment extends Fragment implements RefundAfterSaleActivity.ToApplicationRecord{
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached; onButtonPressed checks for null for that reason.
     */
    private OnFragmentInteractionListener mListener;
    private View view;
    private int userId;
    private ListView aftersalesapplication_list;
    /**
     * Replaced with a new adapter on every successful load rather than refreshed in place.
     */
    private AfterSalesApplicationAdapter adapter;
    private List<GetOrderItem> list;
    private RequestFactory request;

    public AfterSalesApplicationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AfterSalesApplicationFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static AfterSalesApplicationFragment newInstance(String param1, String param2) {
        AfterSalesApplicationFragment fragment = new AfterSalesApplicationFragment();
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
        view = inflater.inflate(R.layout.fragment_after_sales_application, container, false);
        // request and userId must be set before initView, because initView calls getdeliver, which
        // uses both.
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return  view;
    }

    private void initView(){
        aftersalesapplication_list = (ListView) view.findViewById(R.id.aftersalesapplication_list);
        getdeliver();


    }
    private void getdeliver(){
        // The user id is turned into a string by concatenation. error is empty and a non-200 state
        // is ignored, so a failed load leaves whatever list was shown before.
        request.order_coupon(userId + "", new CallBack<GetOrderPojo>(getActivity()) {
            @Override
            public void success(GetOrderPojo getOrderPojo) {
                if(getOrderPojo.getState() == 200){
                    list =  getOrderPojo.getData().getOrders();
                    // A new adapter is built over the new order list on each success, so nothing
                    // else needs to call notifyDataSetChanged.
                    adapter = new AfterSalesApplicationAdapter(getActivity(),list);
                    aftersalesapplication_list.setAdapter(adapter);
                }

            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the adapter's click listener.
        // Only result code 100 triggers a reload; any other result, including a cancel, leaves the
        // list as it is.
        if(requestCode == 1 && resultCode == 100){
            getdeliver();
        }
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time, so a host that lacks the listener crashes here rather
            // than later in onButtonPressed.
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
     * Required by RefundAfterSaleActivity.ToApplicationRecord; the body is empty, so calls to it
     * change nothing here.
     */
    @Override
    public void setToApplicationRecord(String qqq) {

    }

    /**
     * A non-static inner class, so its click handler calls the enclosing fragment's
     * startActivityForResult and the result returns to this fragment's onActivityResult. It keeps
     * a reference to the list it is given; it does not copy it.
     */
    public class AfterSalesApplicationAdapter extends BaseAdapter{
        Context context;
        List<GetOrderItem> list;
        public AfterSalesApplicationAdapter(Context context,List<GetOrderItem> list){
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
           ViewHolder holder;
            // Row views are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag once, and a reused row reads that tag back. Every field is then set
            // again below, so no stale text from an earlier order remains.
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.aftersalesapplication_itemlayout,null);
                holder =  new ViewHolder();
                holder.aftersales_item_pinpainame = (TextView) view.findViewById(R.id.aftersales_item_pinpainame);
                holder.aftersales_item_number = (TextView) view.findViewById(R.id.aftersales_item_number);
                holder.aftersales_item_time = (TextView) view.findViewById(R.id.aftersales_item_time);
                holder.aftersales_item_img = (ImageView) view.findViewById(R.id.aftersales_item_img);
                holder.aftersales_item_name = (TextView) view.findViewById(R.id.aftersales_item_name);
                holder.aftersales_item_color = (TextView) view.findViewById(R.id.aftersales_item_color);
                holder.aftersales_item_size = (TextView) view.findViewById(R.id.aftersales_item_size);
                holder.refund_after_sale_btn = (TextView) view.findViewById(R.id.refund_after_sale_btn);
                holder.aftersales_item_price = (TextView) view.findViewById(R.id.aftersales_item_price);
                holder.aftersales_item_amount = (TextView) view.findViewById(R.id.aftersales_item_amount);

                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }

            holder.aftersales_item_pinpainame.setText(list.get(i).getMap().getBrand_name());
            holder.aftersales_item_number.setText(list.get(i).getOrder_number());
            // getOrder_time is passed to new Date, so it is read as milliseconds since the epoch
            // and formatted in the device's default time zone; for example, 0 in UTC gives
            // "1970-01-01 00:00:00".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String times = sdf.format(new Date(list.get(i).getOrder_time()));
            holder.aftersales_item_time.setText(times);
            // The appended empty strings turn the price and amount into text; for example, an
            // amount of 2 shows as "x2".
            holder.aftersales_item_price.setText("￥" + list.get(i).getMap().getGoods_money() + "");
            holder.aftersales_item_amount.setText("x" + list.get(i).getOrder_amount() + "");
            // Picasso loads the image asynchronously into the recycled ImageView and replaces any
            // earlier request for that view.
            Picasso.with(context).load(list.get(i).getMap().getGoods_imgURL()).into(holder.aftersales_item_img);
            holder.aftersales_item_name.setText(list.get(i).getMap().getGoods_name());
            holder.aftersales_item_color.setText(list.get(i).getOrder_color());
            holder.aftersales_item_size.setText(list.get(i).getOrder_size());

            /**
             * 申请售后的点击事件
             */
            holder.refund_after_sale_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is replaced on every getView call and captures the final
                    // position i, so a recycled row always opens the order it now shows.
                    Intent intent = new Intent(context,AfterSalesApplicationActivity.class);
                    intent.putExtra("order_id",list.get(i).getOrder_id() + "");
                    // Request code 1 is the value onActivityResult checks before reloading.
                    startActivityForResult(intent,1);
                }
            });

            return view;
        }
        private class  ViewHolder{
            TextView  aftersales_item_pinpainame;
            TextView aftersales_item_number;
            TextView aftersales_item_time;
            ImageView aftersales_item_img;
            TextView aftersales_item_name;
            TextView aftersales_item_color;
            TextView aftersales_item_size;
            TextView refund_after_sale_btn;
            TextView aftersales_item_price;
            TextView aftersales_item_amount;
        }

    }
}
