/*
 * Shows the current user's group-buy records of type "3" as a paged, pull-to-refresh list, or a
 * placeholder when the first page comes back empty. onCreateView obtains the RequestFactory and
 * user id, then initView wires the list and starts the first load. onResume and onRefresh reset
 * the page index to 1 and call getmypin, which replaces the rows; onLoadMore advances the index
 * and calls addmypin, which appends rows and rolls the index back when the request fails. The
 * adapter renders rows from the same list object the callbacks fill, and each row opens one of two
 * detail activities.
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
 * OnFragmentInteractionListener interface
 * to handle interaction events.
 * Use the {@link FailPinFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FailPinFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    /**
     * Keys under which newInstance stores its two strings in the argument bundle and onCreate
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View view;
    private RequestFactory factory;
    /**
     * Read from MyApp in onCreateView and sent as a string with every list request.
     */
    private int userId;
    /**
     * The adapter keeps this same list reference, so clearing or appending here changes the
     * visible rows once notifyDataSetChanged runs or a new adapter is set.
     */
    private List<MyPinTuanContent> data =new ArrayList<>();

    //分页查询参数
    private int start = 1;//当前页索引index，从1开始。默认为1

    private String mParam1;
    private String mParam2;

    /**
     * Sent as the type argument of every my_pintuan call; nothing in this class reassigns it.
     */
    private String group_type = "3";//（拼团类型：1，2，3）

    /**
     * The placeholder and the list are toggled as opposites: an empty successful page shows the
     * placeholder and hides the list.
     */
    private RelativeLayout failpin_none_layout;
    private SmoothListView failpin_list;

    /**
     * Stays null until the first non-empty page arrives, which is why addmypin checks for null
     * before notifying.
     */
    private FailPinListAdapter failPinListAdapter;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FailPinFragment.
     */
    public static FailPinFragment newInstance(String param1, String param2) {
        FailPinFragment fragment = new FailPinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is created without newInstance, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_fail_pin, container, false);
        // factory and userId must be set before initView, because initView calls getmypin, which
        // uses both.
        factory=RequestFactory.getInstance(getActivity());
        userId= MyApp.instance.getUserId();
        initView();

        return view;
    }

    private void initView() {
        failpin_none_layout=(RelativeLayout)view.findViewById(R.id.failpin_none_layout);
        failpin_list=(SmoothListView)view.findViewById(R.id.failpin_list);
        // Both gestures are enabled and this fragment is the listener, so pull-down reaches
        // onRefresh and reaching the end reaches onLoadMore.
        failpin_list.setRefreshEnable(true);
        failpin_list.setLoadMoreEnable(true);
        failpin_list.setSmoothListViewListener(this);
        //获取拼团列表
        getmypin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads from page 1; on first display this request follows the
        // one started by initView.
        start=1;
        getmypin();
    }

    private void getmypin() {
        // Numbers become strings by concatenation; for example, userId 42 and start 1 are sent as
        // "42" and "1".
        factory.my_pintuan(""+userId,""+start,group_type,new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                // Any exception from stopping the refresh indicator is swallowed so it cannot
                // block the data handling below.
                try {
                    failpin_list.stopRefresh();
                    failpin_list.setRefreshTime("刚刚");
                }catch (Exception e){}
                try {
                    if(myPinTuanPojo.getState()==200 && myPinTuanPojo.getData()!=null) {
                        data.clear();
                    }
                    // On the first load failPinListAdapter is still null, so this throws and the
                    // catch absorbs it. The list is cleared only for a 200 state with data, so any
                    // other response keeps the rows already shown.
                    failPinListAdapter.notifyDataSetChanged();
                }catch (Exception e){}
                // Only a 200 state with non-null data changes the screen; any other response
                // leaves both visibility and rows untouched.
                if(myPinTuanPojo.getState()==200 && myPinTuanPojo.getData()!=null) {
                    if (myPinTuanPojo.getData().size() != 0) {
                        failpin_none_layout.setVisibility(View.GONE);
                        failpin_list.setVisibility(View.VISIBLE);

                        // The list was cleared above, so a page of 10 items leaves exactly 10 rows
                        // in data.
                        for(int i=0;i<myPinTuanPojo.getData().size();i++){
                            data.add(myPinTuanPojo.getData().get(i));
                        }

                        // A fresh adapter is set on every successful non-empty refresh, replacing
                        // any earlier one.
                        failPinListAdapter=new FailPinListAdapter(getActivity(),data);
                        failpin_list.setAdapter(failPinListAdapter);
                    } else {
                        failpin_none_layout.setVisibility(View.VISIBLE);
                        failpin_list.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void error(int code, String error) {
                // The error message from the callback is shown as a toast; exceptions while doing
                // so are swallowed.
                try {
                    failpin_list.stopRefresh();
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }catch (Exception e){}
            }
        });
    }

    private void addmypin() {
        // Requests the page index that onLoadMore has already advanced.
        factory.my_pintuan(""+userId,""+start,group_type,new CallBack<MyPinTuanPojo>(getActivity()) {
            @Override
            public void success(MyPinTuanPojo myPinTuanPojo) {
                try {
                    failpin_list.stopLoadMore();
                }
                catch (Exception e){}

                // Appends without clearing; for example, 10 shown rows plus a page of 10 gives 20.
                if(myPinTuanPojo.getState()==200 && myPinTuanPojo.getData()!=null) {
                    if (myPinTuanPojo.getData().size() != 0) {
                        for(int i=0;i<myPinTuanPojo.getData().size();i++){
                            data.add(myPinTuanPojo.getData().get(i));
                        }

                        // The adapter can still be null here if page 1 was empty or never
                        // succeeded, so one is created instead of notified.
                        if (failPinListAdapter == null) {
                            failPinListAdapter=new FailPinListAdapter(getActivity(),data);
                            failpin_list.setAdapter(failPinListAdapter);
                        } else {
                            failPinListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Undoes onLoadMore's increment for a non-200 or null-data response so the
                    // next load-more asks for the same page again; for example, start goes 2 to 3,
                    // fails, and returns to 2. An empty 200 page keeps the increment.
                    start--;
                }

            }

            @Override
            public void error(int code, String error) {
                // Same rollback when the request itself fails.
                start--;
                try {
                    failpin_list.stopLoadMore();
                }
                catch (Exception e){}
            }
        });
    }

    /**
     * Passes this fragment, not the uri, to the host listener when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws a RuntimeException
        // naming that context.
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
        // Pull-to-refresh restarts from page 1, and getmypin replaces the rows.
        start=1;
        getmypin();
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request; addmypin reverses it on failure.
        start++;
        addmypin();
    }

    /**
     * Non-static inner class, so its click listeners can call the fragment's getActivity and
     * startActivity.
     */
    public class FailPinListAdapter extends BaseAdapter{
        Context context;
        List<MyPinTuanContent> list;
        public FailPinListAdapter(Context context,List<MyPinTuanContent> list){
            this.context=context;
            this.list=list;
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
            // Row ids are simply positions.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder=null;
            // Child views are looked up only when a row is first inflated and cached in a
            // ViewHolder tag; recycled rows reuse that holder.
            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.failpin_item_layout,null);
                viewHolder=new ViewHolder();
                viewHolder.failpin_item_name=(TextView)view.findViewById(R.id.failpin_item_name);
                viewHolder.failpin_item_img=(ImageView)view.findViewById(R.id.failpin_item_img);
                viewHolder.failpin_item_time=(TextView)view.findViewById(R.id.failpin_item_time);
                viewHolder.failpin_item_one_price=(TextView)view.findViewById(R.id.failpin_item_one_price);
                viewHolder.failpin_item_group_price=(TextView)view.findViewById(R.id.failpin_item_group_price);
                viewHolder.failpin_item_look=(TextView)view.findViewById(R.id.failpin_item_look);
                viewHolder.failpin_item_goodslayout=(LinearLayout)view.findViewById(R.id.failpin_item_goodslayout);
                view.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)view.getTag();
            }

            SimpleDateFormat sdf = new SimpleDateFormat ("yyyy年MM月dd日");
            // The create time is passed to Date, which treats it as milliseconds since the epoch,
            // and it is shown in a year-month-day pattern.
            String date = sdf.format(new Date(list.get(i).getGroup_createTime()));
            viewHolder.failpin_item_time.setText(date);
            Picasso.with(context).load(list.get(i).getGoods_imgURL()).into(viewHolder.failpin_item_img);
            viewHolder.failpin_item_name.setText(list.get(i).getGoods_name());
            viewHolder.failpin_item_one_price.setText("单买价  ￥"+list.get(i).getGoods_money());
            // OR-ing in the strike-through flag keeps the paint's existing flags while crossing
            // out the single-purchase price.
            viewHolder.failpin_item_one_price.getPaint().setFlags(viewHolder.failpin_item_one_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.failpin_item_group_price.setText("￥"+list.get(i).getGoods_group_money());

            // Listeners are re-created on every bind so they capture the current position i; a
            // recycled row never keeps an old position.
            viewHolder.failpin_item_goodslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the goods area opens the goods page with the goods id as a string.
                    Intent it=new Intent(getActivity(), PinTuanInfoActivity.class);
                    it.putExtra("goods_id",""+list.get(i).getGoods_id());
                    startActivity(it);
                }
            });
            viewHolder.failpin_item_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view-details button opens the group detail page with the group id,
                    // number and type of this row.
                    Intent it=new Intent(getActivity(), MyPinTuanInfoActivity.class);
                    it.putExtra("group_id",""+list.get(i).getGroup_id());
                    it.putExtra("group_number",list.get(i).getGroup_number());
                    it.putExtra("group_type",""+list.get(i).getGroup_type());
                    startActivity(it);
                }
            });

            return view;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class ViewHolder {
            TextView failpin_item_name;
            ImageView failpin_item_img;
            TextView failpin_item_time;
            TextView failpin_item_one_price;
            TextView failpin_item_group_price;
            TextView failpin_item_look;
            LinearLayout failpin_item_goodslayout;
        }
    }
}
