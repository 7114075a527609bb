/*
 * Shows the user's orders, fetched with the order argument "2", in a pull-to-refresh list that
 * loads further pages. onCreateView gets the shared request object and the user id, then initView
 * wires the list and loads page 1 through getdeliver. onRefresh resets the page and calls
 * getdeliver, which replaces every row. onLoadMore advances the page and calls adddeliver, which
 * appends rows and steps the page back when the request fails. The adapter wraps the same list
 * object that both loaders change, so every change must be followed by notifyDataSetChanged or a
 * new adapter.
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
import com.example.fanrun.activity.DeliverOrderInfoActivity;
import com.example.fanrun.adapter.DeliverAdapter;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.meal.GetOrderPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement OnFragmentInteractionListener. The fragment is also the list's
 * own refresh and load-more listener.
 */
public class DeliverFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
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
    private RelativeLayout deliver_none_layout;
    private SmoothListView deliver_list;
    /**
     * Null until the first non-empty page arrives or a load-more creates it.
     */
    private DeliverAdapter deliverAdapter;
    /**
     * The same object is handed to the adapter, so clearing or adding here changes what the
     * adapter shows.
     */
    private List<GetOrderItem> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request. onLoadMore raises it before asking, and
     * adddeliver lowers it again when the answer is rejected.
     */
    private int page = 1;

    public DeliverFragment() {
        // Required empty public constructor
    }

    public static DeliverFragment newInstance(String param1, String param2) {
        DeliverFragment fragment = new DeliverFragment();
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
        view = inflater.inflate(R.layout.fragment_deliver, container, false);
        // The request object and the user id must be set before initView, because initView starts
        // the first request.
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    private void initView() {
        deliver_none_layout = (RelativeLayout) view.findViewById(R.id.deliver_none_layout);
        deliver_list = (SmoothListView) view.findViewById(R.id.deliver_list);
        deliver_list.setRefreshEnable(true);
        deliver_list.setLoadMoreEnable(true);
        deliver_list.setSmoothListViewListener(this);
        deliver_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions are one ahead of the data, and position 0 opens nothing. For
                // example, tapping position 3 opens list.get(2).
                if (i>0) {
                    Intent deliverinfo = new Intent(getActivity(), DeliverOrderInfoActivity.class);
                    deliverinfo.putExtra("order_id",""+list.get(i-1).getOrder_id());
                    startActivity(deliverinfo);
                }
            }
        });
        getdeliver();
    }

    private void getdeliver() {
        // The user id, the "2" argument and the page are all sent as strings, built with "" +
        // value.
        request.get_order(""+userId, "2", "" + page, new CallBack<GetOrderPojo>(getActivity()){
            @Override
            public void success(GetOrderPojo response) {
                if (response.getState() == 200) {
                    try {
                        deliver_list.stopRefresh();
                        deliver_list.setRefreshTime("刚刚");
                    } catch (Exception e) {
                    }
                    // On the first load deliverAdapter is still null, so notifyDataSetChanged
                    // throws. The empty catch lets list.clear() stand anyway.
                    try {
                        list.clear();
                        deliverAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }

                    // A non-empty page replaces all rows and builds a fresh adapter. An empty page
                    // hides the list and shows the empty-state layout instead.
                    if (response.getData().getOrders().size() > 0) {
                        deliver_none_layout.setVisibility(View.GONE);
                        deliver_list.setVisibility(View.VISIBLE);
                        for (int i=0;i<response.getData().getOrders().size();i++){
                            list.add(response.getData().getOrders().get(i));
                        }
                        deliverAdapter = new DeliverAdapter(getActivity(),list);
                        deliver_list.setAdapter(deliverAdapter);
                    }else{
                        deliver_none_layout.setVisibility(View.VISIBLE);
                        deliver_list.setVisibility(View.GONE);
                    }

                } else {
                    deliver_list.stopRefresh();
                }
            }

            // On failure, or on any state other than 200, the rows stay as they were and the
            // refresh indicator is stopped.
            @Override
            public void error(int errCode, String errMessage) {
                deliver_list.stopRefresh();
            }
        });
    }

    private void adddeliver() {
        request.get_order(""+userId, "2", "" + page, new CallBack<GetOrderPojo>(getActivity()) {
            @Override
            public void success(GetOrderPojo response) {
                if (response.getState() == 200) {
                    try {
                        deliver_list.stopLoadMore();
                    } catch (Exception e) {
                    }
                    // Rows from the new page are added after the existing ones and shown through
                    // the adapter made by getdeliver, or made here when none was.
                    if (response.getData() != null) {
                        for (int i=0;i<response.getData().getOrders().size();i++){
                            list.add(response.getData().getOrders().get(i));
                        }
                        if (deliverAdapter == null) {
                            deliverAdapter = new DeliverAdapter(getActivity(),list);
                            deliver_list.setAdapter(deliverAdapter);
                        } else {
                            deliverAdapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // A rejected page is undone so the next load-more asks for it again. For
                    // example, page 3 fails, page falls back to 2, and the next onLoadMore
                    // requests 3 once more.
                    page--;
                    deliver_list.stopLoadMore();
                }
            }

            @Override
            public void error(int errCode, String errMessage) {
                // The same undo applies when the request itself fails.
                page--;
                deliver_list.stopLoadMore();
            }
        });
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
        // Dropped so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 lets a refresh that follows several load-mores start again from the
        // first page.
        page = 1;
        getdeliver();
    }

    @Override
    public void onLoadMore() {
        page++;
        adddeliver();
    }
}
