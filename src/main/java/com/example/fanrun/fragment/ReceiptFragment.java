/*
 * Shows a paged, pull-to-refresh list of the user's orders, fetched with get_order using the
 * status argument "3", and opens ReceiptOrderInfoActivity for a tapped order. onCreateView reads
 * the request helper and user id before initView wires the SmoothListView and loads the first
 * page, so both must be set first. onRefresh resets page to 1, and getdeliver then replaces list.
 * onLoadMore raises page, and adddeliver appends to the same list, taking the increase back when
 * the request fails. The loaders, the click handler and receiptAdapter all share the one list
 * object.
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
import android.widget.RelativeLayout;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.ReceiptOrderInfoActivity;
import com.example.fanrun.adapter.ReceiptAdapter;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class ReceiptFragment extends Fragment implements SmoothListView.ISmoothListViewListener {

    /**
     * Argument keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View view;
    private SmoothListView receipt_list;
    private ReceiptAdapter receiptAdapter;
    /**
     * Orders currently shown. The adapter is built over this same list object, so changes here
     * appear after notifyDataSetChanged.
     */
    private List<GetOrderItem> list = new ArrayList<>();
    /**
     * Number of the last page requested, starting at 1. onLoadMore raises it before asking, and
     * adddeliver lowers it again on failure, so a retry asks for the same page.
     */
    private int page=1;
    /**
     * Read from MyApp in onCreateView and sent as a string with every order request.
     */
    private int userId;
    private RequestFactory request;
    private RelativeLayout receipt_none_layout;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public ReceiptFragment() {

    }

    /**
     * Packs param1 and param2 into the argument Bundle, so Android can recreate the fragment
     * through the empty constructor and still find them.
     */
    public static ReceiptFragment newInstance(String param1, String param2) {
        ReceiptFragment fragment = new ReceiptFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_receipt, container, false);
        // Both are set before initView, because initView starts the first getdeliver call, which
        // sends userId through request.
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    private void initView() {
        receipt_none_layout = (RelativeLayout) view.findViewById(R.id.receipt_none_layout);
        receipt_list = (SmoothListView) view.findViewById(R.id.receipt_list);
        // With refresh and load-more on, the list calls back onRefresh and onLoadMore on this
        // fragment.
        receipt_list.setRefreshEnable(true);
        receipt_list.setLoadMoreEnable(true);
        receipt_list.setSmoothListViewListener(this);
        receipt_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not an order row, so orders are read at position - 1: tapping
                // position 3 opens list.get(2). The order id goes as the string extra "order_id".
                if (position > 0){
                    Intent intent = new Intent(getActivity(),ReceiptOrderInfoActivity.class);
                    intent.putExtra("order_id","" + list.get(position - 1).getOrder_id());
                    startActivity(intent);
                }
            }
        });
        // Loads the page held in page, which is 1 on a new fragment.
        getdeliver();


    }

    /**
     * Replaces list with the page held in page. On state 200 it stops the refresh spinner and
     * empties list. It then either fills list and builds a fresh ReceiptAdapter, or, when there
     * are no orders, swaps in receipt_none_layout. On any other state or on error only the spinner
     * is stopped, and the shown orders stay.
     */
    private void getdeliver() {
        request.get_order("" + userId, "3", "" + page, new CallBack<GetOrderPojo>(getActivity()) {
            @Override
            public void success(GetOrderPojo getOrderPojo) {
                if (getOrderPojo.getState() == 200){
                    try {
                        receipt_list.stopRefresh();
                        receipt_list.setRefreshTime("刚刚");
                    }catch (Exception e){}
                    try {
                        // On the first load receiptAdapter is still null, so the notify call
                        // throws and the catch absorbs it; list has already been cleared by then.
                        list.clear();
                        receiptAdapter.notifyDataSetChanged();
                    }catch (Exception e){}
                    if (getOrderPojo.getData().getOrders().size()>0){
                        receipt_none_layout.setVisibility(View.GONE);
                        receipt_list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < getOrderPojo.getData().getOrders().size(); i++) {
                            list.add(getOrderPojo.getData().getOrders().get(i));
                        }
                        receiptAdapter = new ReceiptAdapter(getActivity(),list);
                        receipt_list.setAdapter(receiptAdapter);
                    }else {
                        receipt_none_layout.setVisibility(View.VISIBLE);
                        receipt_list.setVisibility(View.GONE);
                    }
                }else {
                    try {
                        receipt_list.stopRefresh();
                    }catch (Exception e){}
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    receipt_list.stopRefresh();
                }catch (Exception e){}
            }
        });
    }

    /**
     * Appends the page named by page to list. It creates receiptAdapter if no earlier non-empty
     * getdeliver result has.
     */
    private void adddeliver() {
        request.get_order("" + userId, "3", "" + page, new CallBack<GetOrderPojo>(getActivity()) {
            @Override
            public void success(GetOrderPojo getOrderPojo) {
                if (getOrderPojo.getState()==200){
                    try {
                        receipt_list.stopLoadMore();
                    }catch (Exception e){}
                    // With no data object nothing is appended, and page keeps its raised value.
                    if(getOrderPojo.getData()!=null){
                        for (int i = 0; i <getOrderPojo.getData().getOrders().size() ; i++) {
                            list.add(getOrderPojo.getData().getOrders().get(i));
                        }
                        // receiptAdapter is still null when no earlier load found orders, so the
                        // first page with orders creates it here.
                        if (receiptAdapter == null){
                            receiptAdapter = new ReceiptAdapter(getActivity(),list);
                            receipt_list.setAdapter(receiptAdapter);
                        }else {
                            receiptAdapter.notifyDataSetChanged();
                        }
                    }


                }else {
                    try {
                        receipt_list.stopLoadMore();
                    }catch (Exception e){}
                    // Takes back the increase made by onLoadMore. Example: a request for page 2
                    // fails, page returns to 1, and the next onLoadMore asks for 2 again.
                    page--;
                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    receipt_list.stopLoadMore();
                }catch (Exception e){}
                page--;
            }
        });
    }

    /**
     * Ignores uri and hands this fragment to the host's listener; it does nothing once onDetach
     * has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other host makes attaching
        // throw a RuntimeException.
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
        // Resets paging so getdeliver fetches page 1 and later load-mores continue from 2.
        page=1;
        getdeliver();
    }

    @Override
    public void onLoadMore() {
        page++;
        adddeliver();
    }
}
