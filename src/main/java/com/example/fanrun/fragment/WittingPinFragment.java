/*
 * Shows the user's group-buy orders of group type "1" in a pull-to-refresh, load-more list,
 * fetched page by page through RequestFactory.my_pintuan. getmypin reloads from page 1 and
 * replaces the rows; initView, onResume, onRefresh and a successful cancel all call it. onLoadMore
 * advances the page counter and appends through addmypin, stepping it back when that page fails.
 * Each row can also cancel its group after a confirmation dialog, through get_mypintuan_canel.
 */
package com.example.fanrun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.MyPinTuanInfoActivity;
import com.example.fanrun.activity.PinTuanInfoActivity;
import com.example.fanrun.model.GetMypintuanCanelPojo;
import com.example.fanrun.model.MyPinTuanContent;
import com.example.fanrun.model.meal.MyPinTuanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CustomDialog;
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
 * Use the {@link WittingPinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WittingPinFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the fragment arguments in onCreate; no other code here reads them.
     */
    private String mParam1;
    private String mParam2;
    private WittingPinListAdapter wittingPinListAdapter;
    private SmoothListView witepin_list;
    private RelativeLayout witepin_none_layout;
    /**
     * Row list shared by reference with the adapter; getmypin clears it on a good reply, and
     * addmypin and the adapter read the same object.
     */
    private List<MyPinTuanContent> data = new ArrayList<>();
    private int userId;
    /**
     * Root of the inflated layout; initView looks up its children here, so it must be set first.
     */
    View view;
    private RequestFactory factory;
    /**
     * Page number sent to the server, starting at 1. Full reloads reset it, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int start = 1;
    /**
     * Group type sent with every request; it selects which of the user's orders this list holds.
     */
    private String group_type = "1";

    private OnFragmentInteractionListener mListener;

    public WittingPinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WittingPinFragment.
     */
    public static WittingPinFragment newInstance(String param1, String param2) {
        // The arguments go through a Bundle so the framework can restore them after recreating the
        // fragment with the empty constructor.
        WittingPinFragment fragment = new WittingPinFragment();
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
        view = inflater.inflate(R.layout.fragment_witting_pin, container, false);
        // The factory must be ready before initView, because initView issues the first request.
        factory = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    //初始化控件
    private void initView() {
        witepin_none_layout = (RelativeLayout) view.findViewById(R.id.witepin_none_layout);
        witepin_list = (SmoothListView) view.findViewById(R.id.witepin_list);
        // Registering this fragment as listener routes refresh and load-more gestures to onRefresh
        // and onLoadMore.
        witepin_list.setRefreshEnable(true);
        witepin_list.setLoadMoreEnable(true);
        witepin_list.setSmoothListViewListener(this);

        // onResume sends another page-1 request when the fragment first appears; each successful
        // reply clears data before adding its rows.
        getmypin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment discards load-more pages and reloads page 1.
        start = 1;
        getmypin();
    }
    //获取待成团拼团订单
    public void getmypin() {
        factory.my_pintuan("" + userId, "" + start, group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                Log.e("result", "qawrqwfcwqf" + myPinTuanPojo.getState());
                // Exceptions from these list calls are caught and discarded, so reply handling
                // goes on.
                try {
                    witepin_list.stopRefresh();
                    witepin_list.setRefreshTime("刚刚");
                } catch (Exception e) {

                }
                try {
                    // Rows are cleared only for a 200 reply with non-null data. On the first load
                    // the adapter field is null, and the exception from notifyDataSetChanged is
                    // caught.
                    if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                        data.clear();
                    }
                    wittingPinListAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
                if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                    // A non-empty page builds a fresh adapter over the same data list; an empty
                    // page swaps the list for the empty-state layout.
                    if (myPinTuanPojo.getData().size() != 0) {
                        witepin_none_layout.setVisibility(View.GONE);
                        witepin_list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                            data.add(myPinTuanPojo.getData().get(i));
                        }
                        wittingPinListAdapter = new WittingPinListAdapter(getActivity(), data);
                        witepin_list.setAdapter(wittingPinListAdapter);

                    }else {
                        witepin_none_layout.setVisibility(View.VISIBLE);
                        witepin_list.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void error(int code, String error) {
                try {
                    // A failed reload only stops the refresh animation; no message is shown and
                    // start is left as it is.
                    witepin_list.stopRefresh();
                } catch (Exception e) {

                }
            }
        });
    }

    //--分页获取待成团拼团订单
    private void addmypin() {
        factory.my_pintuan("" + userId, "" + start, group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                try {
                    witepin_list.stopLoadMore();
                } catch (Exception e) {

                }
                // Example: with start raised to 3, a non-200 reply or null data lowers it to 2 so
                // page 3 is asked for again. A 200 reply with an empty page keeps start at 3.
                if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                    if (myPinTuanPojo.getData().size() != 0) {
                        for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                            data.add(myPinTuanPojo.getData().get(i));
                        }
                        // The adapter can be null here when no reload has yet installed one.
                        if (wittingPinListAdapter == null) {
                            wittingPinListAdapter = new WittingPinListAdapter(getActivity(), data);
                            witepin_list.setAdapter(wittingPinListAdapter);
                        } else {
                            wittingPinListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    start--;
                }
            }

            @Override
            public void error(int code, String error) {
                // Undo onLoadMore's increment so the same page is retried.
                start--;
                try {
                    witepin_list.stopLoadMore();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * The uri argument is ignored; the listener receives this fragment.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attach fail with a
        // RuntimeException.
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
        System.out.println("Fragment2----------->>onDetach");
        // Cleared on detach so onButtonPressed does nothing until the next attach.
        mListener = null;
    }
    @Override
    public void onRefresh() {
        start = 1;
        getmypin();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so addmypin fetches the next page.
        start++;
        addmypin();
    }

    /**
     * Binds each MyPinTuanContent to a recycled row view; list is the fragment's data object, so
     * appends show after notifyDataSetChanged.
     */
    public class WittingPinListAdapter extends BaseAdapter {

        Context context;
        List<MyPinTuanContent> list;

        public WittingPinListAdapter(Context context, List<MyPinTuanContent> list) {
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
            if (view == null) {
                // New rows are inflated and their child views cached in a holder; recycled rows
                // reuse the holder from their tag.
                view = LayoutInflater.from(context).inflate(R.layout.wittingpin_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.witting_item_name = (TextView) view.findViewById(R.id.witting_item_name);
                viewHolder.witting_item_img = (ImageView) view.findViewById(R.id.witting_item_img);
                viewHolder.witting_item_one_price = (TextView) view.findViewById(R.id.witting_item_one_price);
                viewHolder.witting_item_group_price = (TextView) view.findViewById(R.id.witting_item_group_price);
                viewHolder.witting_item_time = (TextView) view.findViewById(R.id.witting_item_time);
                viewHolder.witting_item_look = (TextView) view.findViewById(R.id.witting_item_look);
                viewHolder.witting_item_goodslayout = (LinearLayout) view.findViewById(R.id.witting_item_goodslayout);
                viewHolder.witting_item_canel = (TextView) view.findViewById(R.id.witting_item_canel);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }


            // The group creation time is passed to Date and shown as year, month and day with
            // Chinese unit characters.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

            String date = sdf.format(new Date(list.get(i).getGroup_createTime()));
            viewHolder.witting_item_time.setText(date);


            Picasso.with(context).load(list.get(i).getGoods_imgURL()).into(viewHolder.witting_item_img);
            viewHolder.witting_item_name.setText(list.get(i).getGoods_name());

            viewHolder.witting_item_one_price.setText("单买价  ￥" + list.get(i).getGoods_money());
            // Setting the flags on the TextView's paint adds a strike-through to the single-buy
            // price while keeping its existing flags.
            viewHolder.witting_item_one_price.getPaint().setFlags(viewHolder.witting_item_one_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.witting_item_group_price.setText("￥" + list.get(i).getGoods_group_money());

            // Listeners are set again on every bind, so each closure uses the current position i.
            viewHolder.witting_item_goodslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PinTuanInfoActivity.class);

                    // data is the fragment's list, the same object as list, so data.get(i) is this
                    // row's entry.
                    intent.putExtra("goods_id", "" + data.get(i).getGoods_id());
                    startActivity(intent);
                }
            });
            viewHolder.witting_item_canel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog asks whether to keep waiting; the left button only closes it.
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.show();
                    dialog.setHintText("嗨拼进行中，是否继续等待好友参团？");
                    dialog.setLeftButton("继续等待", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("确定取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel request sends the row's group id and the user id as
                            // strings.
                            factory.get_mypintuan_canel("" + list.get(i).getGroup_id(), "" + userId, new CallBack<GetMypintuanCanelPojo>(context) {
                                @Override
                                public void success(GetMypintuanCanelPojo getMypintuanCanelPojo) {
                                    // Only a 200 reply reloads page 1 and closes the dialog; any
                                    // other reply, or an error, leaves the dialog open with no
                                    // message.
                                    if (getMypintuanCanelPojo.getState()==200){

                                        start = 1;
                                        getmypin();
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void error(int code, String error) {

                                }
                            });
                        }
                    });
                }
            });

            viewHolder.witting_item_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MyPinTuanInfoActivity.class);
                    // Group id and type are passed as strings; the group number is passed as the
                    // getter returns it.
                    intent.putExtra("group_id", "" + list.get(i).getGroup_id());
                    intent.putExtra("group_number", list.get(i).getGroup_number());
                    intent.putExtra("group_type", "" + list.get(i).getGroup_type());

                    startActivity(intent);
                }
            });
            return view;
        }

        private class ViewHolder {
            TextView witting_item_name, witting_item_time, witting_item_one_price, witting_item_group_price, witting_item_look, witting_item_canel;
            LinearLayout witting_item_goodslayout;
            ImageView witting_item_img;
        }
    }
}
