/*
 * Shows the records returned by my_pintuan for the current user in a SmoothListView with
 * pull-to-refresh and load-more paging. The page number start is shared state. onResume, onRefresh
 * and a successful cancel reset it to 1 and call getmypin, which clears and refills the list.
 * onLoadMore increments it and calls addmypin, which appends. Rows show a status from group_type,
 * open PinTuanInfoActivity or MyPinTuanInfoActivity, and can cancel through a confirmation dialog
 * that calls get_mypintuan_canel. The host context must implement OnFragmentInteractionListener,
 * or onAttach throws.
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
 * Use the {@link AllPinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AllPinFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private RequestFactory factory;
    private SmoothListView allpin_list;
    /**
     * One list instance is shared by every adapter this fragment creates, so clearing or appending
     * to it and then calling notifyDataSetChanged updates the rows on screen.
     */
    private List<MyPinTuanContent> data = new ArrayList<>();
    View view;
    private AllPinListAdapter allPinListAdapter;
    private int userId;
    private RelativeLayout allpin_none_layout;
    /**
     * The page number sent to my_pintuan, counted from 1.
     */
    private int start = 1;
    /**
     * Stays null here and is passed to my_pintuan as is on every request.
     */
    private String group_type = null;
    private OnFragmentInteractionListener mListener;

    public AllPinFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AllPinFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static AllPinFragment newInstance(String param1, String param2) {
        AllPinFragment fragment = new AllPinFragment();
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
        view = inflater.inflate(R.layout.fragment_all_pin, container, false);
        factory = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;

    }

    private void initView() {
        allpin_none_layout = (RelativeLayout) view.findViewById(R.id.allpin_none_layout);
        allpin_list = (SmoothListView) view.findViewById(R.id.allpin_list);
        // With refresh and load-more enabled and this fragment registered as the listener, the
        // list calls onRefresh and onLoadMore below.
        allpin_list.setRefreshEnable(true);
        allpin_list.setLoadMoreEnable(true);
        allpin_list.setSmoothListViewListener(this);
        getmypin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting start before the reload means that returning to this screen always shows the
        // first page again, even after several load-more pages.
        start = 1;
        getmypin();
    }

    private void getmypin() {
        // Page start is requested and, on a 200 state with data, replaces the whole list.
        factory.my_pintuan(userId + "", start + "", group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                // Exceptions from stopping the refresh header are swallowed, so the data handling
                // below always runs.
                try {
                    allpin_list.stopRefresh();
                    allpin_list.setRefreshTime("刚刚");
                } catch (Exception e) {

                }
                try {
                    // The list is emptied only for a 200 state with data, so any other response
                    // keeps the rows already shown.
                    if (myPinTuanPojo.getState() == 200 && myPinTuanPojo.getData() != null) {
                        data.clear();
                    }
                    // On the first response allPinListAdapter is still null, so this call throws
                    // and the catch absorbs it; the adapter is created further down.
                    allPinListAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

                // Worked cases: a 200 state with three items clears the list, adds the three and
                // shows it. A 200 state with an empty list clears it and shows the empty layout
                // instead. A 200 state with null data, or any other state, changes neither the
                // rows nor the visibility.
                if (myPinTuanPojo.getState() == 200) {
                    if (myPinTuanPojo.getData() != null) {
                        if (myPinTuanPojo.getData().size() != 0) {
                            allpin_none_layout.setVisibility(View.GONE);
                            allpin_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                                data.add(myPinTuanPojo.getData().get(i));
                            }
                            // A fresh adapter is bound over the same data list after each
                            // successful refresh.
                            allPinListAdapter = new AllPinListAdapter(getActivity(), data);
                            allpin_list.setAdapter(allPinListAdapter);

                        } else {
                            allpin_none_layout.setVisibility(View.VISIBLE);
                            allpin_list.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // Only the refresh header is stopped; the list, start and the visibility of both
            // layouts stay as they were.
            @Override
            public void error(int code, String error) {
                try {
                    allpin_list.stopRefresh();
                } catch (Exception e) {

                }
            }

        });
    }

    public interface Isdelete {
        void get();
    }

    /**
     * Appends page start without clearing. start is rolled back on an error or a non-200 state but
     * not on an empty page, so after an empty page the next load more asks for the page after it.
     */
    private void addmypin() {
        // Uses the start value already incremented by onLoadMore.
        factory.my_pintuan(userId + "", start + "", group_type, new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                try {
                    // Called first so the load-more footer stops whatever the response holds.
                    allpin_list.stopLoadMore();
                } catch (Exception e) {

                }
                if (myPinTuanPojo.getState() == 200) {
                    if (myPinTuanPojo.getData() != null) {
                        if (myPinTuanPojo.getData().size() != 0) {
                            for (int i = 0; i < myPinTuanPojo.getData().size(); i++) {
                                data.add(myPinTuanPojo.getData().get(i));
                            }
                            // The adapter is still null if a load-more page arrives before any
                            // refresh has returned data, so it is created here in that case.
                            if (allPinListAdapter == null) {
                                allPinListAdapter = new AllPinListAdapter(getActivity(), data);
                                allpin_list.setAdapter(allPinListAdapter);
                            } else {
                                allPinListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // For example, onLoadMore raises start from 2 to 3. A non-200 reply sets it
                    // back to 2, so the next load more asks for page 3 again.
                    start--;
                }
            }

            @Override
            public void error(int code, String error) {
                start--;
                try {
                    allpin_list.stopLoadMore();
                } catch (Exception e) {

                }
            }
        });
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
        start = 1;
        getmypin();
    }

    @Override
    public void onLoadMore() {
        // start is raised before the request goes out, and addmypin lowers it again on failure;
        // for example, 1 becomes 2 on the first load more.
        start++;
        addmypin();
    }

    public class AllPinListAdapter extends BaseAdapter {
        Context context;
        List<MyPinTuanContent> list;

        public AllPinListAdapter(Context context, List<MyPinTuanContent> list) {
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
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.allpin_item_layout, null);
                holder = new ViewHolder();
                holder.allpin_item_img = (ImageView) view.findViewById(R.id.allpin_item_img);
                holder.allpin_item_name = (TextView) view.findViewById(R.id.allpin_item_name);
                holder.allpin_item_one_price = (TextView) view.findViewById(R.id.allpin_item_one_price);
                holder.allpin_item_group_price = (TextView) view.findViewById(R.id.allpin_item_group_price);
                holder.allpin_item_type = (TextView) view.findViewById(R.id.allpin_item_type);
                holder.allpin_item_time = (TextView) view.findViewById(R.id.allpin_item_time);
                holder.allpin_item_look = (TextView) view.findViewById(R.id.allpin_item_look);
                holder.allpin_item_goodslayout = (LinearLayout) view.findViewById(R.id.allpin_item_goodslayout);
                holder.allpin_item_canel = (TextView) view.findViewById(R.id.allpin_item_canel);


                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Only the values 1, 2 and 3 are mapped. Any other value leaves a recycled row's
            // status text and cancel-button visibility as the previous record set them. Only
            // status 1 shows the cancel button.
            if (list.get(i).getGroup_type() == 1) {
                holder.allpin_item_type.setText("待成团");
                holder.allpin_item_canel.setVisibility(View.VISIBLE);
            } else if (list.get(i).getGroup_type() == 2) {
                holder.allpin_item_type.setText("拼团成功");
                holder.allpin_item_canel.setVisibility(View.GONE);
            } else if (list.get(i).getGroup_type() == 3) {
                holder.allpin_item_type.setText("拼团失败");
                holder.allpin_item_canel.setVisibility(View.GONE);
            }

            // getGroup_createTime is read as epoch milliseconds and formatted as a date only, in
            // the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String times = sdf.format(new Date(list.get(i).getGroup_createTime()));
            holder.allpin_item_time.setText(times);
            Picasso.with(context).load(list.get(i).getGoods_imgURL()).into(holder.allpin_item_img);
            holder.allpin_item_one_price.setText("单买价  ￥" + list.get(i).getGoods_money() + "");
            // The strike-through flag is OR-ed into the existing paint flags, so setting it again
            // on a recycled row changes nothing.
            holder.allpin_item_one_price.getPaint().setFlags(holder.allpin_item_one_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.allpin_item_group_price.setText("￥" + list.get(i).getGoods_group_money() + "");
            holder.allpin_item_name.setText(list.get(i).getGoods_name());
            holder.allpin_item_goodslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the product screen with the goods id as a string extra; it uses the
                    // fragment's activity rather than the adapter's context.
                    Intent i1 = new Intent(getActivity(), PinTuanInfoActivity.class);
                    i1.putExtra("goods_id", list.get(i).getGoods_id() + "");
                    startActivity(i1);
                }
            });

            /**
             * 取消拼团的接口
             */
            holder.allpin_item_canel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each click. The hint text and buttons are set after
                    // show, on the instance already displayed.
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.show();
                    dialog.setHintText("嗨拼进行中，是否继续等待好友参团？");
                    dialog.setLeftButton("继续等待", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setRightButton("确定取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels the group at position i for the current user. Only a 200
                            // state reloads page 1 and closes the dialog; any other state or an
                            // error leaves the dialog open and the list as it was.
                            factory.get_mypintuan_canel(list.get(i).getGroup_id() + "", userId + "", new CallBack<GetMypintuanCanelPojo>(context) {
                                @Override
                                public void success(GetMypintuanCanelPojo getMypintuanCanelPojo) {
                                    if (getMypintuanCanelPojo.getState() == 200) {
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

            holder.allpin_item_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group id and group type are sent as strings and group_number as
                    // returned, for MyPinTuanInfoActivity to read.
                    Intent i2 = new Intent(getActivity(), MyPinTuanInfoActivity.class);
                    i2.putExtra("group_id", list.get(i).getGroup_id() + "");
                    i2.putExtra("group_number", list.get(i).getGroup_number());
                    i2.putExtra("group_type", list.get(i).getGroup_type() + "");
                    startActivity(i2);
                }
            });

            return view;
        }

        private class ViewHolder {
            ImageView allpin_item_img;
            TextView allpin_item_name;
            TextView allpin_item_one_price;
            TextView allpin_item_group_price;
            TextView allpin_item_type;
            TextView allpin_item_time;
            TextView allpin_item_look;
            LinearLayout allpin_item_goodslayout;
            TextView allpin_item_canel;
        }
    }
}
