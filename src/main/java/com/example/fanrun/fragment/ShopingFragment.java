/*
 * Shows the user's shopping cart grouped by brand, lets lines be chosen one by one, per brand or
 * all at once, keeps a running total, changes quantities on the server and starts checkout for the
 * chosen lines. shopping() fetches the cart and rebuilds three lists: shoppinglist of brand
 * groups, ischeck of per-item check entries with the same shape, and the flat shoppingCartBeanList
 * holding the same bean objects as the groups. Selection lives on each bean's chosen flag, so a
 * change made through either the group list or the flat list is seen by the totals, select-all and
 * checkout. Each selection or count change ends in statistics(), which recomputes the footer total
 * and the button label.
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
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.activity.CarSettlementActivity;
import com.example.fanrun.adapter.EveryBodyGridAdapter;
import com.example.fanrun.adapter.ShoppingCartAdapter;
import com.example.fanrun.model.ShoppingContent;
import com.example.fanrun.model.ShoppingData;
import com.example.fanrun.model.ShoppingListCheck;
import com.example.fanrun.model.ShoppingListClass;
import com.example.fanrun.model.ShoppingListIsCheck;
import com.example.fanrun.model.meal.AddShoppingcarNumPojo;
import com.example.fanrun.model.meal.ShoppingPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.tool.ShoppingCartBean;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The ShoppingCartAdapter callbacks implemented here take positions in shoppingCartBeanList; the
 * inner ShoppingAdapter finds those positions with indexOf.
 */
public class ShopingFragment extends Fragment implements View.OnClickListener, ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RequestFactory request;
    /**
     * A value of 0 means no user: the empty layout shows and the cart is not fetched.
     */
    private int userId;
    private String mParam1;
    private String mParam2;
    private LinearLayout fragment_shopping_listlayout;
    private RelativeLayout fragment_shopping_isnull;
    private TextView tv_settlement, tv_show_price;
    private CheckBox order_ck_all;
    private ListViewForScrollView list_shopping_cart;
    private MyGridView everybody_look_grid;
    private EveryBodyGridAdapter everyBodyGridAdapter;
    private OnFragmentInteractionListener mListener;

    private double totalPrice = 0.00;//购买的商品总价
    /**
     * Counted per chosen line in statistics, so a line with count 3 adds 1 here.
     */
    private int totalCount = 0;//购买的商品总数量
    /**
     * One entry per brand group, each holding that group's beans; the adapter draws its rows from
     * this list.
     */
    private List<ShoppingListClass> shoppinglist = new ArrayList<>();
    private ShoppingAdapter shoppingAdapter;
    /**
     * Flat list of every bean in every group, the same objects as in shoppinglist. Callback
     * positions, totals, select-all and checkout all work on it.
     */
    List<ShoppingCartBean> shoppingCartBeanList = new ArrayList<>();
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Kept in the same shape as shoppinglist, so the group checkbox can walk both lists with one
     * index.
     */
    private List<ShoppingListCheck> ischeck = new ArrayList<>();

    public ShopingFragment() {
        // 需要空构造
    }

    public static ShopingFragment newInstance(String param1, String param2) {
        ShopingFragment fragment = new ShopingFragment();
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

    /**
     * Root of the inflated layout; initView looks up every widget through it.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 为这个fragment设定布局
        view = inflater.inflate(R.layout.fragment_shoping, container, false);
        request = RequestFactory.getInstance(getActivity());
        userId = MyApp.instance.getUserId();
        initView();
        return view;
    }

    private void initView() {
        fragment_shopping_listlayout = (LinearLayout) view.findViewById(R.id.fragment_shopping_listlayout);
        fragment_shopping_isnull = (RelativeLayout) view.findViewById(R.id.fragment_shopping_isnull);
        // Without a user id the cart area is hidden and the empty-cart layout shows instead.
        if (userId != 0) {
            fragment_shopping_listlayout.setVisibility(View.VISIBLE);
            fragment_shopping_isnull.setVisibility(View.GONE);
        } else {
            fragment_shopping_listlayout.setVisibility(View.GONE);
            fragment_shopping_isnull.setVisibility(View.VISIBLE);
        }
        tv_settlement = (TextView) view.findViewById(R.id.tv_settlement);
        tv_settlement.setOnClickListener(this);
        tv_show_price = (TextView) view.findViewById(R.id.tv_show_price);
        order_ck_all = (CheckBox) view.findViewById(R.id.order_ck_all);
        order_ck_all.setOnClickListener(this);
        list_shopping_cart = (ListViewForScrollView) view.findViewById(R.id.list_shopping_cart);
        everybody_look_grid = (MyGridView) view.findViewById(R.id.everybody_look_grid);
        // The cart is fetched here and again in onResume, so a first show sends two requests.
        if (userId != 0) {
            shopping();
        }
    }

    /**
     * When true, statistics labels the button 删除(n) instead of 结算(n).
     */
    private boolean flag = false;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment resumes.
        if (userId != 0) {
            shopping();
        }
    }

    /**
     * On state 200 with a non-empty list, clears and rebuilds shoppinglist, ischeck and
     * shoppingCartBeanList, then sets a new ShoppingAdapter and recomputes the totals. With state
     * 200 and no groups it shows the empty layout and leaves the lists as they were. Other states
     * and errors change nothing.
     */
    private void shopping() {
        Log.e("result", "mmmmm" + userId);
        request.shoppinglist(userId, new CallBack<ShoppingPojo>(getActivity()) {
            @Override
            public void success(ShoppingPojo shoppingPojo) {
                Log.e("result", "ssss" + shoppingPojo.getState());
                if (shoppingPojo.getState() == 200) {
                    if (shoppingPojo.getData().getList() != null && shoppingPojo.getData().getList().size() != 0) {
                        fragment_shopping_listlayout.setVisibility(View.VISIBLE);
                        fragment_shopping_isnull.setVisibility(View.GONE);
                        try {
                            shoppinglist.clear();
                            ischeck.clear();
                            ShopingFragment.this.shoppingCartBeanList.clear();
                        } catch (Exception e) {
                        }
                        // Each goods item of group y becomes one ShoppingCartBean, added to both
                        // the group's own list and the flat field list. Groups with 2 and 3 items
                        // give 5 beans in the flat list.
                        for (int y = 0; y < shoppingPojo.getData().getList().size(); y++) {
                            ShoppingListClass shoppingListClass = new ShoppingListClass();
                            ShoppingListCheck shoppingListCheck = new ShoppingListCheck();
                            // Each brand group gets its own list; the field holds every line for
                            // the totals.
                            List<ShoppingCartBean> shoppingCartBeanList = new ArrayList<>();
                            List<ShoppingListIsCheck> checkList = new ArrayList<>();
                            shoppingListClass.setBrand_name(shoppingPojo.getData().getList().get(y).getBrand_name());
                            for (int i = 0; i < shoppingPojo.getData().getList().get(y).getGoods().size(); i++) {
                                ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
                                ShoppingListIsCheck shoppingListIsCheck = new ShoppingListIsCheck();
                                shoppingCartBean.setSc_id(shoppingPojo.getData().getList().get(y).getGoods().get(i).getSc_id());
                                shoppingCartBean.setColor(shoppingPojo.getData().getList().get(y).getGoods().get(i).getColor());
                                shoppingCartBean.setImageUrl(shoppingPojo.getData().getList().get(y).getGoods().get(i).getGoods_imgURL());
                                shoppingCartBean.setShoppingName(shoppingPojo.getData().getList().get(y).getGoods().get(i).getGoods_name());
                                shoppingCartBean.setDressSize(shoppingPojo.getData().getList().get(y).getGoods().get(i).getGood_size());
                                shoppingCartBean.setPrice(shoppingPojo.getData().getList().get(y).getGoods().get(i).getGoods_money());
                                shoppingCartBean.setCount(shoppingPojo.getData().getList().get(y).getGoods().get(i).getSc_count());
                                // One check entry is added per goods item. So
                                // ischeck.get(y).getCheckList().get(i) belongs to item i of
                                // shoppinglist.get(y).
                                checkList.add(shoppingListIsCheck);
                                shoppingCartBeanList.add(shoppingCartBean);
                                ShopingFragment.this.shoppingCartBeanList.add(shoppingCartBean);
                            }
                            shoppingListClass.setShoppingCartBeanList(shoppingCartBeanList);
                            shoppingListCheck.setCheckList(checkList);
                            ischeck.add(shoppingListCheck);
                            shoppinglist.add(shoppingListClass);
                        }

                        // The adapter gets the list objects themselves, so it draws whatever these
                        // lists hold at its next rebind.
                        shoppingAdapter = new ShoppingAdapter(getActivity(), shoppinglist, ischeck);
                        list_shopping_cart.setAdapter(shoppingAdapter);
                        // The reloaded lines start unchosen.
                        order_ck_all.setChecked(false);
                        statistics();

                    } else {
                        fragment_shopping_listlayout.setVisibility(View.GONE);
                        fragment_shopping_isnull.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_ck_all:
                // The box has already toggled when onClick runs, so isChecked is its new state,
                // and every bean is set to match. For an empty cart only statistics runs, so
                // shoppingAdapter, which only a non-empty load creates, is not touched.
                if (shoppingCartBeanList.size() != 0) {
                    if (order_ck_all.isChecked()) {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setChoosed(true);
                        }
                        shoppingAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setChoosed(false);
                        }
                        shoppingAdapter.notifyDataSetChanged();
                    }
                }
                statistics();
                break;
            case R.id.tv_settlement:
                settlement();
                break;
        }
    }

    //结算: the chosen lines go to the cart checkout, as ShoppingCarActivity sends lines that are not full-cut ones
    private void settlement() {
        // Collects the sc_id of every chosen bean as a string, in flat-list order. With none
        // chosen a toast shows and nothing starts. The extras carry these ids as "sc_id", an empty
        // "mj_sc_id" array and cdtype "1".
        List<String> sc_ids = new ArrayList<>();
        for (ShoppingCartBean bean : shoppingCartBeanList) {
            if (bean.isChoosed()) {
                sc_ids.add("" + bean.getSc_id());
            }
        }
        if (sc_ids.size() == 0) {
            Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), CarSettlementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray("sc_id", sc_ids.toArray(new String[sc_ids.size()]));
        bundle.putStringArray("mj_sc_id", new String[0]);
        intent.putExtras(bundle);
        intent.putExtra("cdtype", "1");
        startActivity(intent);
    }

    /**
     * 统计操作
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作 3.给底部的textView进行数据填充
     */
    public void statistics() {
        // Starts from zero each time, so repeated calls never add twice. Example: chosen lines
        // priced 10.0 x 2 and 5.5 x 1, plus one unchosen line, give totalPrice 25.5 and totalCount
        // 2, shown as 合计:25.5 and 结算(2).
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            ShoppingCartBean shoppingCartBean = shoppingCartBeanList.get(i);//遍历出每一个组
            if (shoppingCartBean.isChoosed()) {
                totalCount++;
                totalPrice += shoppingCartBean.getPrice() * shoppingCartBean.getCount();
            }
        }
        tv_show_price.setText("合计:" + totalPrice);
        if (flag) {
            tv_settlement.setText("删除(" + totalCount + ")");
        } else {
            tv_settlement.setText("结算(" + totalCount + ")");
        }
    }

    /**
     * 判断是否全选
     * 遍历list集合，如果遍历到一个子元素为false，则返回
     * 最后也没有遍历到false，则返回true
     */
    private boolean isAllCheck() {
        // An empty cart has no unchosen bean, so it counts as all chosen and returns true.
        for (ShoppingCartBean group : shoppingCartBeanList) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // position indexes shoppingCartBeanList. The bean's flag is set, the select-all box then
        // shows whether every line is now chosen, and the rows and totals are redrawn.
        ShoppingCartBean group = shoppingCartBeanList.get(position);
        group.setChoosed(isChecked);
        if (isAllCheck())
            order_ck_all.setChecked(true);
        else
            order_ck_all.setChecked(false);
        shoppingAdapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        // Sends count + 1 to the server with no upper bound applied here; the bean only changes
        // once the server answers state 200.
        ShoppingCartBean shoppingCartBean = shoppingCartBeanList.get(position);
        int currentCount = shoppingCartBean.getCount();
        currentCount++;
        changecount(shoppingCartBean, currentCount, (TextView) showCountView);
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        ShoppingCartBean shoppingCartBean = shoppingCartBeanList.get(position);
        int currentCount = shoppingCartBean.getCount();
        // Decrease stops at 1. At 1 it returns without storing or refreshing anything.
        if (currentCount == 1)
            return;
        currentCount--;
        changecount(shoppingCartBean, currentCount, (TextView) showCountView);
    }

    //修改购物车数量: the line shows the new count once the cart has stored it
    private void changecount(final ShoppingCartBean shoppingCartBean, final int currentCount, final TextView showCountView) {
        // Sends the new count as a string with the user id and sc_id. Only a state 200 reply
        // stores it on the bean, updates the shown number, rebinds the rows and recomputes the
        // totals. Any other reply or an error keeps the old count. Example: at count 3, increase
        // sends "4", and the line still shows 3 until the reply comes.
        request.add_shoppingcar_num("" + userId, "" + currentCount, "" + shoppingCartBean.getSc_id(), new CallBack<AddShoppingcarNumPojo>(getActivity()) {
            @Override
            public void success(AddShoppingcarNumPojo response) {
                if (response.getState() == 200) {
                    shoppingCartBean.setCount(currentCount);
                    showCountView.setText(currentCount + "");
                    shoppingAdapter.notifyDataSetChanged();
                    statistics();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void childDelete(int position) {
        // Removes the bean at position from the flat list only, which drops it from the totals,
        // select-all and checkout; shoppinglist still holds it.
        shoppingCartBeanList.remove(position);
        shoppingAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * Binds one row per brand group. Each row inflates its item views inside the group row; an
     * item's box shows and sets its line's chosen state, which the totals count.
     */
    public class ShoppingAdapter extends BaseAdapter {
        Context context;
        List<ShoppingListClass> list;
        List<ShoppingListCheck> ischeck;

        /**
         * Keeps the fragment's own shoppinglist and ischeck objects, not copies.
         */
        public ShoppingAdapter(Context context, List<ShoppingListClass> list, List<ShoppingListCheck> ischeck) {
            this.context = context;
            this.list = list;
            this.ischeck = ischeck;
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
            final ViewHolder viewHolder;
            // Group row views are reused through the ViewHolder tag; item views are not.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.shopping_infolayout, null);
                viewHolder = new ViewHolder();
                viewHolder.shopping_info_chose = (CheckBox) view.findViewById(R.id.shopping_info_chose);
                viewHolder.shopping_info_name = (TextView) view.findViewById(R.id.shopping_info_name);
                viewHolder.shopping_info_list = (LinearLayout) view.findViewById(R.id.shopping_info_list);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.shopping_info_name.setText(list.get(i).getBrand_name());

            try {
                // Item views from the previous binding are dropped and rebuilt on every getView,
                // since a reused row may have shown another group.
                viewHolder.shopping_info_list.removeAllViews();
            } catch (Exception e) {
            }
            // Stays true only if every item in the group is chosen. A group with no items leaves
            // it true, so its box shows checked.
            boolean groupChosen = true;
            for (int y = 0; y < list.get(i).getShoppingCartBeanList().size(); y++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_layout, null);
                ImageView shopping_show_pic = (ImageView) itemView.findViewById(R.id.shopping_show_pic);
                TextView shopping_name_text = (TextView) itemView.findViewById(R.id.shopping_name_text);
                TextView shopping_color_text = (TextView) itemView.findViewById(R.id.shopping_color_text);
                TextView shopping_size_text = (TextView) itemView.findViewById(R.id.shopping_size_text);
                TextView shopping_price_text = (TextView) itemView.findViewById(R.id.shopping_price_text);
                View order_item_reduce = itemView.findViewById(R.id.order_item_reduce);
                View order_item_increase = itemView.findViewById(R.id.order_item_increase);
                TextView order_item_num = (TextView) itemView.findViewById(R.id.order_item_num);
                CheckBox order_item_chose = (CheckBox) itemView.findViewById(R.id.order_item_chose);
                // Picasso loads the image URL into the item's ImageView in the background.
                Picasso.with(context).load(list.get(i).getShoppingCartBeanList().get(y).getImageUrl()).into(shopping_show_pic);
                shopping_name_text.setText(list.get(i).getShoppingCartBeanList().get(y).getShoppingName());
                shopping_color_text.setText(list.get(i).getShoppingCartBeanList().get(y).getColor());
                shopping_size_text.setText(list.get(i).getShoppingCartBeanList().get(y).getDressSize() + "");
                order_item_num.setText(list.get(i).getShoppingCartBeanList().get(y).getCount() + "");
                shopping_price_text.setText("￥" + list.get(i).getShoppingCartBeanList().get(y).getPrice());
                // Listeners capture the bean itself and look up its current index in
                // shoppingCartBeanList when clicked, because the fragment callbacks work on
                // flat-list positions, not on group and item.
                final ShoppingCartBean bean = list.get(i).getShoppingCartBeanList().get(y);
                if (!bean.isChoosed()) groupChosen = false;
                order_item_chose.setChecked(bean.isChoosed());
                order_item_chose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The box has toggled before onClick, so its isChecked is the wanted new
                        // state.
                        checkGroup(shoppingCartBeanList.indexOf(bean), ((CheckBox) view).isChecked());
                    }
                });
                order_item_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doDecrease(shoppingCartBeanList.indexOf(bean), order_item_num, bean.isChoosed());
                    }
                });
                order_item_increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doIncrease(shoppingCartBeanList.indexOf(bean), order_item_num, bean.isChoosed());
                    }
                });
                viewHolder.shopping_info_list.addView(itemView);
            }

            viewHolder.shopping_info_chose.setChecked(groupChosen);
            // Choosing the group box sets every check entry and bean of group i, walking both with
            // the same index z. This relies on ischeck.get(i) having one entry per item of
            // list.get(i).
            viewHolder.shopping_info_chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.shopping_info_chose.isChecked()) {
                        for (int z = 0; z < ischeck.get(i).getCheckList().size(); z++) {
                            ischeck.get(i).getCheckList().get(z).setChoose(true);
                            list.get(i).getShoppingCartBeanList().get(z).setChoosed(true);
                            // notifyDataSetChanged is called once per item. Each call rebinds all
                            // rows, which redraws the item checkboxes from the lines.
                            shoppingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        for (int z = 0; z < ischeck.get(i).getCheckList().size(); z++) {
                            ischeck.get(i).getCheckList().get(z).setChoose(false);
                            list.get(i).getShoppingCartBeanList().get(z).setChoosed(false);
                            shoppingAdapter.notifyDataSetChanged();
                        }
                    }
                    // Select-all follows the flat list, so choosing the last unchosen group checks
                    // it.
                    order_ck_all.setChecked(isAllCheck());
                    statistics();
                }
            });



            return view;
        }

        /**
         * Caches the group row's box, brand name text and item container for reuse.
         */
        private class ViewHolder {
            CheckBox shopping_info_chose;
            TextView shopping_info_name;
            LinearLayout shopping_info_list;
        }
    }
}
