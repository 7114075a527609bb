/*
 * Shows the user's group-buy orders of group type "2" in a pull-to-refresh, load-more list,
 * fetched page by page through RequestFactory.my_pintuan. getmypin reloads from page 1 and
 * replaces the rows; initView, onResume, onRefresh and a matching activity result all call it.
 * onLoadMore advances the page counter and appends rows through addmypin, stepping the counter
 * back when that page fails. The fragment and its adapter share one list object, so appended rows
 * appear once the adapter is notified.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.MyPinTuanInfoActivity;
import com.example.fanrun.activity.PinTuanInfoActivity;
import com.example.fanrun.activity.TheSunActivity;
import com.example.fanrun.model.MyPinTuanContent;
import com.example.fanrun.model.meal.MyPinTuanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SmoothListView.SmoothListView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SuccessPinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SuccessPinFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the fragment arguments in onCreate; no other code here reads them.
     */
    private String mParam1;
    private String mParam2;
    private SmoothListView successpin_list;
    private RelativeLayout successpin_none_layout;
    /**
     * Row list shared by reference with the adapter. getmypin clears it on a good reply, and
     * addmypin appends to it.
     */
    private List<MyPinTuanContent> data = new ArrayList<>();
    private SuccessPinListAdapter successPinListAdapter;
    /**
     * Read from the application instance on each view creation and sent as a string with every
     * request.
     */
    private int userId;
    /**
     * Root of the inflated layout; initView looks up its children here, so it must be set before
     * initView runs.
     */
    View view;
    private RequestFactory factory;
    /**
     * Page number sent to the server, starting at 1. Full reloads reset it to 1; load-more raises
     * it before the request and lowers it again when that request fails.
     */
    private int start = 1;
    /**
     * Group type sent with every request; it selects which of the user's orders this list holds.
     */
    private String group_type = "2";

    private OnFragmentInteractionListener mListener;

    public SuccessPinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SuccessPinFragment.
     */
    public static SuccessPinFragment newInstance(String param1, String param2) {
        // The arguments travel in a Bundle so the framework can restore them when it recreates the
        // fragment through the empty constructor.
        SuccessPinFragment fragment = new SuccessPinFragment();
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
        view = inflater.inflate(R.layout.fragment_success_pin, container, false);
        // The factory must exist before initView, because initView starts the first request
        // through it.
        factory = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        // initView starts a page-1 fetch, and onResume sends another when the fragment first
        // appears; each successful reply clears data before adding its rows.
        initView();
        return view;
    }

    //初始化控件
    private void initView() {
        successpin_none_layout = (RelativeLayout) view.findViewById(R.id.successpin_none_layout);
        successpin_list = (SmoothListView) view.findViewById(R.id.successpin_list);
        // Both gestures are enabled, and registering this fragment as listener routes them to
        // onRefresh and onLoadMore.
        successpin_list.setRefreshEnable(true);
        successpin_list.setLoadMoreEnable(true);
        successpin_list.setSmoothListViewListener(this);

        //获取成团拼团订单
        getmypin();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment drops rows appended by load-more and reloads the first page.
        start = 1;
        getmypin();
    }

    //获取成团拼团订单
    private void getmypin() {
        factory.my_pintuan("" + userId, "" + start, group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                try {
                    // Exceptions from these list calls are caught and discarded, so handling of
                    // the reply continues past them.
                    successpin_list.stopRefresh();
                    successpin_list.setRefreshTime("刚刚");
                } catch (Exception e) {

                }
                try {
                    // Old rows are cleared only for a 200 reply with non-null data; any other
                    // reply leaves the rows and visibility as they were. On the first load the
                    // adapter field is still null, and the exception from notifyDataSetChanged is
                    // caught here.
                    if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                        data.clear();
                    }
                    successPinListAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                    // A non-empty page installs a fresh adapter over the same data list. An empty
                    // page hides the list and shows the empty-state layout instead.
                    if (myPinTuanPojo.getData().size() != 0) {
                        successpin_none_layout.setVisibility(View.GONE);
                        successpin_list.setVisibility(View.VISIBLE);

                        for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                            data.add(myPinTuanPojo.getData().get(i));
                        }

                        successPinListAdapter = new SuccessPinListAdapter(getActivity(), data);
                        successpin_list.setAdapter(successPinListAdapter);

                    } else {
                        successpin_none_layout.setVisibility(View.VISIBLE);
                        successpin_list.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    successpin_list.stopRefresh();
                    // A failed reload stops the refresh animation and shows the error text; start
                    // is not adjusted here.
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });
    }

    //分页获取拼团订单
    private void addmypin() {
        factory.my_pintuan("" + userId, "" + start, group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                try {
                    successpin_list.stopLoadMore();
                } catch (Exception e) {

                }
                // Example: after onLoadMore has raised start to 2, a non-200 reply or null data
                // lowers it back to 1, so the next load-more asks for page 2 again. A 200 reply
                // with an empty page leaves start at 2.
                if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                    if (myPinTuanPojo.getData().size() != 0) {
                        for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                            data.add(myPinTuanPojo.getData().get(i));
                        }
                        // The adapter can still be null here if no reload has yet installed one,
                        // for example when the first page came back empty.
                        if (successPinListAdapter == null) {
                            successPinListAdapter = new SuccessPinListAdapter(getActivity(), data);
                            successpin_list.setAdapter(successPinListAdapter);
                        } else {
                            successPinListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    start--;
                }
            }

            @Override
            public void error(int code, String error) {
                // Undo the increment from onLoadMore, so the failed page is requested again next
                // time.
                start--;
                try {
                    successpin_list.stopLoadMore();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The uri argument is ignored; the listener receives this fragment itself.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException.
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
        // Dropping the host reference on detach makes onButtonPressed do nothing until the
        // fragment is attached again.
        mListener = null;
    }

    @Override
    public void onRefresh() {
        start = 1;
        getmypin();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that addmypin asks for the next page; its failure paths
        // lower it again.
        start++;
        addmypin();
    }


    /**
     * Binds each MyPinTuanContent to a recycled row view. list is the fragment's data object, so
     * getCount follows appends once notifyDataSetChanged is called.
     */
    public class SuccessPinListAdapter extends BaseAdapter {

        Context context;
        List<MyPinTuanContent> list;

        public SuccessPinListAdapter(Context context, List<MyPinTuanContent> list) {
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
            ViewHolder viewHolder;
            // Inflates and caches child views only for a new row; recycled rows reuse the holder
            // stored in their tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.successpin_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.successpin_item_name = (TextView) view.findViewById(R.id.successpin_item_name);
                viewHolder.successpin_item_img = (ImageView) view.findViewById(R.id.successpin_item_img);
                viewHolder.successpin_item_time = (TextView) view.findViewById(R.id.successpin_item_time);
                viewHolder.successpin_item_one_price = (TextView) view.findViewById(R.id.successpin_item_one_price);
                viewHolder.successpin_item_group_price = (TextView) view.findViewById(R.id.successpin_item_group_price);
                viewHolder.successpin_item_look = (TextView) view.findViewById(R.id.successpin_item_look);
                viewHolder.successpin_item_ordertype = (TextView) view.findViewById(R.id.successpin_item_ordertype);
                viewHolder.successpin_item_comment_btn = (TextView) view.findViewById(R.id.successpin_item_comment_btn);
                viewHolder.successpin_item_goodslayout = (LinearLayout) view.findViewById(R.id.successpin_item_goodslayout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            // The group creation time is passed to Date and shown as year, month and day with
            // Chinese unit characters.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

            String date = sdf.format(new Date(list.get(i).getGroup_createTime()));
            viewHolder.successpin_item_time.setText(date);

            Picasso.with(context).load(list.get(i).getGoods_imgURL()).into(viewHolder.successpin_item_img);
            viewHolder.successpin_item_name.setText(list.get(i).getGoods_name());

            viewHolder.successpin_item_one_price.setText("单买价  ￥" + list.get(i).getGoods_money());
            // OR-ing the flag keeps the view's existing paint flags and adds a strike-through to
            // the single-buy price.
            viewHolder.successpin_item_one_price.setPaintFlags(viewHolder.successpin_item_one_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.successpin_item_group_price.setText("￥" + list.get(i).getGoods_group_money());
            //2待发货，3待收货，4待评价，5已完成（又叫评价完成），
            if (list.get(i).getOrder_state() == 2) {
                // Each branch sets both status views, because a recycled row keeps the previous
                // binding's visibility. Only state 4 shows the comment button, and a state outside
                // 2 to 5 hides both views.
                viewHolder.successpin_item_ordertype.setVisibility(View.VISIBLE);
                viewHolder.successpin_item_comment_btn.setVisibility(View.GONE);
                viewHolder.successpin_item_ordertype.setText("待发货");
            } else if (list.get(i).getOrder_state() == 3) {
                viewHolder.successpin_item_ordertype.setVisibility(View.VISIBLE);
                viewHolder.successpin_item_comment_btn.setVisibility(View.GONE);
                viewHolder.successpin_item_ordertype.setText("待收货");
            } else if (list.get(i).getOrder_state() == 4) {
                viewHolder.successpin_item_ordertype.setVisibility(View.VISIBLE);
                viewHolder.successpin_item_comment_btn.setVisibility(View.VISIBLE);
                viewHolder.successpin_item_ordertype.setText("待评价");
            } else if (list.get(i).getOrder_state() == 5) {
                viewHolder.successpin_item_ordertype.setVisibility(View.VISIBLE);
                viewHolder.successpin_item_comment_btn.setVisibility(View.GONE);
                viewHolder.successpin_item_ordertype.setText("已评价");
            } else {
                viewHolder.successpin_item_ordertype.setVisibility(View.GONE);
                viewHolder.successpin_item_comment_btn.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so each closure captures the current position
            // i rather than the row's earlier one.
            viewHolder.successpin_item_goodslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PinTuanInfoActivity.class);

                    // data is the fragment's list, the same object this adapter holds, so
                    // data.get(i) and list.get(i) give the same entry.
                    intent.putExtra("goods_id", "" + data.get(i).getGoods_id());
                    startActivity(intent);
                }
            });
            viewHolder.successpin_item_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MyPinTuanInfoActivity.class);
                    // Group id and type are sent as strings; the group number is passed as the
                    // getter returns it.
                    intent.putExtra("group_id", "" + list.get(i).getGroup_id());
                    intent.putExtra("group_number", list.get(i).getGroup_number());
                    intent.putExtra("group_type", "" + list.get(i).getGroup_type());

                    startActivity(intent);
                }
            });
            viewHolder.successpin_item_comment_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order state is checked again at click time before the comment screen
                    // opens.
                    if (list.get(i).getOrder_state() == 4) {
                        Intent intent = new Intent(context, TheSunActivity.class);


                        intent.putExtra("sunimg", list.get(i).getGoods_imgURL());
                        intent.putExtra("goods_id", "" + list.get(i).getGoods_id());
                        intent.putExtra("order_id", "" + list.get(i).getOrder_id());
                        intent.putExtra("order_type", "5");
                        // Request code 1 brings the result back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 1);
                    }
                }
            });
            return view;
        }

        private class ViewHolder {
            TextView successpin_item_name, successpin_item_time, successpin_item_one_price, successpin_item_group_price, successpin_item_look, successpin_item_ordertype, successpin_item_comment_btn;
            LinearLayout successpin_item_goodslayout;
            ImageView successpin_item_img;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 100 reloads page 1; any other result is ignored.
        if (requestCode == 1 && resultCode == 100) {
            start = 1;
            getmypin();
        }
    }
}
