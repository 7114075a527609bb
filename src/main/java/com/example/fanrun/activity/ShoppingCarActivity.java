/*
 * Shows the user's cart as an always-expanded list, with one group per brand and a last group for
 * the full-cut goods. onResume reloads the cart on every return when a user is logged in;
 * shopping() rebuilds groups and children and restores ticks from the "point" string list in
 * shared preferences. The adapter reports ticks and count buttons through the CheckInterface and
 * ModifyCountInterface callbacks, and each change ends in statistics(), which recomputes the total
 * and the full-cut saving and passes the saving to MyApp.setTest. settlement() splits the ticked
 * items into ordinary and full-cut ids, then either deletes them in edit mode or starts checkout.
 * The "everybody buys" grid is a list footer filled once in initView.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.adapter.EveryBodyGridAdapter;
import com.example.fanrun.adapter.ShopcartExpandableListViewAdapter;
import com.example.fanrun.model.EveryoneShoppingContent;
import com.example.fanrun.model.GroupInfo;
import com.example.fanrun.model.ProductInfo;
import com.example.fanrun.model.ShoppingContent;
import com.example.fanrun.model.ShoppingData;
import com.example.fanrun.model.ShoppingFullcuts;
import com.example.fanrun.model.meal.AddShoppingcarNumPojo;
import com.example.fanrun.model.meal.DeleteShoppingPojo;
import com.example.fanrun.model.meal.EveryoneShoppingPojo;
import com.example.fanrun.model.meal.ShoppingPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.share.SharedPrefsStrListUtil;
import com.example.fanrun.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车: the cart by brand, plus the full-cut (满减) lines as the last group. Counts, delete, the
 * brand coupons (in the adapter) and checkout into CarSettlementActivity, or NewCarSettlementActivity
 * when full-cut lines are chosen. Under the cart, the goods everybody buys.
 */
public class ShoppingCarActivity extends Activity implements ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface {
    //满减分组的id
    private static final String FULLCUT_ID = "fullcut";
    private ImageView shopping_car_back;
    private RelativeLayout shopping_car_view_layout;
    private TextView shopping_car_edit;
    private LinearLayout shopping_car_listlayout;
    private RelativeLayout shopping_car_isnull;
    private ExpandableListView shopping_car_list;
    private CheckBox shopping_car_all_chose;
    private TextView shopping_car_total_price;
    private TextView shopping_car_settlement;
    private MyGridView shopping_car_everybody_grid;

    private RequestFactory request;
    private int userId;
    /**
     * Indexes here are the adapter's group positions: brand groups get ids "0", "1", … in server
     * order, with the full-cut group last.
     */
    private List<GroupInfo> groups = new ArrayList<>();
    /**
     * Keyed by group id; every group in groups must have an entry, because each loop calls
     * children.get(group.getId()) without a null check.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<>();
    private List<EveryoneShoppingContent> everybody = new ArrayList<>();
    private ShopcartExpandableListViewAdapter adapter;
    private SharedPrefsStrListUtil sharedPrefsStrListUtil = new SharedPrefsStrListUtil();
    /**
     * Sum of price × count over the ticked lines, before the full-cut saving is taken off.
     */
    private double totalPrice = 0.00;
    /**
     * Counts ticked lines, not pieces: two ticked lines of 3 items each give 2.
     */
    private int totalCount = 0;
    //满减优惠多少钱
    private int mjtomoney = 0;
    //true 为编辑（删除）状态
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_shopping_car);
        request = RequestFactory.getInstance(this);
        initView();
    }

    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        shopping_car_back = (ImageView) findViewById(R.id.shopping_car_back);
        shopping_car_view_layout = (RelativeLayout) findViewById(R.id.shopping_car_view_layout);
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopping_car_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        shopping_car_view_layout.setLayoutParams(params);

        shopping_car_edit = (TextView) findViewById(R.id.shopping_car_edit);
        shopping_car_listlayout = (LinearLayout) findViewById(R.id.shopping_car_listlayout);
        shopping_car_isnull = (RelativeLayout) findViewById(R.id.shopping_car_isnull);
        shopping_car_list = (ExpandableListView) findViewById(R.id.shopping_car_list);
        // Drops the expand arrow, since groups cannot be collapsed.
        shopping_car_list.setGroupIndicator(null);
        shopping_car_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //分组始终展开
                return true;
            }
        });
        // Inflated against the list for its layout params but not attached, because addFooterView
        // adds it.
        View footer = LayoutInflater.from(this).inflate(R.layout.shopping_car_everybody_layout, shopping_car_list, false);
        shopping_car_everybody_grid = (MyGridView) footer.findViewById(R.id.shopping_car_everybody_grid);
        // The grid adapter keeps a reference to everybody, so geteveryone refills that same list
        // in place instead of replacing it.
        shopping_car_everybody_grid.setAdapter(new EveryBodyGridAdapter(this, everybody));
        shopping_car_everybody_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ShoppingCarActivity.this, ShoppingInfoActivity.class);
                // The goods id is passed as a string extra.
                intent.putExtra("goodsid", "" + everybody.get(i).getGoods_id());
                startActivity(intent);
            }
        });
        // Added as a non-selectable footer so that it scrolls under the last cart group.
        shopping_car_list.addFooterView(footer, null, false);
        shopping_car_all_chose = (CheckBox) findViewById(R.id.shopping_car_all_chose);
        shopping_car_total_price = (TextView) findViewById(R.id.shopping_car_total_price);
        shopping_car_settlement = (TextView) findViewById(R.id.shopping_car_settlement);

        shopping_car_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shopping_car_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between delete mode and checkout mode; statistics() relabels the bottom
                // button to match.
                flag = !flag;
                shopping_car_edit.setText(flag ? "完成" : "编辑");
                statistics();
            }
        });
        shopping_car_all_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled when onClick runs, so its new state is applied
                // to every group and line.
                boolean isChecked = shopping_car_all_chose.isChecked();
                for (GroupInfo group : groups) {
                    group.setChoosed(isChecked);
                    for (ProductInfo product : children.get(group.getId())) {
                        // setpoint also writes or removes the id in "point", so the whole-cart
                        // choice survives a reload.
                        setpoint(product, isChecked);
                    }
                }
                // adapter is null until the first cart load succeeds.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                statistics();
            }
        });
        shopping_car_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settlement();
            }
        });
        // Called once per creation, unlike the cart, which reloads in onResume.
        geteveryone();
    }

    //大家都在买
    private void geteveryone() {
        // Asks for page 1 only; the grid never loads more.
        request.geteveryongshopping("" + MyApp.instance.getUserId(), 1, new CallBack<EveryoneShoppingPojo>(this) {
            @Override
            public void success(EveryoneShoppingPojo response) {
                // The grid changes only on state 200 with goods present; otherwise the old items
                // stay.
                if (response.getState() == 200 && response.getData() != null && response.getData().getGoods() != null) {
                    everybody.clear();
                    everybody.addAll(response.getData().getGoods());
                    ((EveryBodyGridAdapter) shopping_car_everybody_grid.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so a login made on another screen is picked up.
        userId = MyApp.instance.getUserId();
        if (userId != 0) {
            shopping();
        } else {
            shopping_car_listlayout.setVisibility(View.GONE);
            shopping_car_isnull.setVisibility(View.VISIBLE);
        }
    }

    private void shopping() {
        request.shoppinglist(userId, new CallBack<ShoppingPojo>(this) {
            @Override
            public void success(ShoppingPojo shoppingPojo) {
                if (shoppingPojo.getState() == 200 && shoppingPojo.getData() != null) {
                    // Both collections are cleared before the rebuild so groups and children stay
                    // in step.
                    groups.clear();
                    children.clear();
                    //已选中的购物车id
                    List<String> point = sharedPrefsStrListUtil.getStrListValue(ShoppingCarActivity.this, "point");
                    // A null brand list still lets the full-cut group below be built.
                    List<ShoppingData> list = shoppingPojo.getData().getList();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            ShoppingData data = list.get(i);
                            // The group id is the brand's index as a string, for example "2" for
                            // the third brand, so it cannot clash with FULLCUT_ID.
                            GroupInfo group = new GroupInfo("" + i, data.getBrand_name(), false, data.getB_id());
                            group.setFlag(data.isFlag());
                            List<ProductInfo> products = new ArrayList<>();
                            if (data.getGoods() != null) {
                                for (ShoppingContent goods : data.getGoods()) {
                                    products.add(product(goods.getSc_id(), goods.getGoods_imgURL(), goods.getGoods_name(), goods.getGoods_money(),
                                            goods.getSc_count(), goods.getColor(), goods.getGood_size(), goods.getGoods_out_type(), point));
                                }
                            }
                            addgroup(group, products);
                        }
                    }
                    List<ShoppingFullcuts> fullcuts = shoppingPojo.getData().getFullcuts();
                    if (fullcuts != null && fullcuts.size() != 0) {
                        // Added after every brand group, so it is always the last group when
                        // present.
                        GroupInfo group = new GroupInfo(FULLCUT_ID, "满减专区", false, 0);
                        List<ProductInfo> products = new ArrayList<>();
                        for (ShoppingFullcuts goods : fullcuts) {
                            products.add(product(goods.getSc_id(), goods.getGoods_imgURL(), goods.getGoods_name(), goods.getGoods_money(),
                                    goods.getSc_count(), goods.getColor(), goods.getGood_size(), goods.getGoods_out_type(), point));
                        }
                        addgroup(group, products);
                    }
                    // With no groups, the empty-cart view replaces the list.
                    if (groups.size() != 0) {
                        shopping_car_listlayout.setVisibility(View.VISIBLE);
                        shopping_car_isnull.setVisibility(View.GONE);
                    } else {
                        shopping_car_listlayout.setVisibility(View.GONE);
                        shopping_car_isnull.setVisibility(View.VISIBLE);
                    }
                    // Zeroed before statistics() so that a nonzero saving counts as a change and
                    // is pushed to MyApp and the adapter.
                    mjtomoney = 0;
                    MyApp.instance.setTest(0);
                    // A new adapter is made on every load, which resets the list to the rebuilt
                    // groups.
                    adapter = new ShopcartExpandableListViewAdapter(groups, children, ShoppingCarActivity.this);
                    adapter.setCheckInterface(ShoppingCarActivity.this);
                    adapter.setModifyCountInterface(ShoppingCarActivity.this);
                    shopping_car_list.setAdapter(adapter);
                    // Every group is expanded; the group-click listener returning true keeps them
                    // open.
                    for (int i = 0; i < groups.size(); i++) {
                        shopping_car_list.expandGroup(i);
                    }
                    // The size test is needed because isAllCheck() returns true for an empty list.
                    shopping_car_all_chose.setChecked(groups.size() != 0 && isAllCheck());
                    statistics();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    private ProductInfo product(int sc_id, String img, String name, double price, int count, String color, String size, int goods_out_type, List<String> point) {
        ProductInfo product = new ProductInfo();
        product.setSc_id(sc_id);
        product.setImageUrl(img);
        product.setDesc(name);
        product.setPrice(price);
        product.setCount(count);
        product.setColor(color);
        product.setSize(size);
        product.setGoods_out_type(goods_out_type);
        // "point" stores sc_ids as strings, so a line comes back ticked when its id was saved on
        // an earlier visit.
        product.setChoosed(point.contains("" + sc_id));
        return product;
    }

    private void addgroup(GroupInfo group, List<ProductInfo> products) {
        // A group with no lines starts unticked; otherwise it is ticked only if all of its lines
        // are.
        boolean all = products.size() != 0;
        for (ProductInfo product : products) {
            if (!product.isChoosed()) {
                all = false;
            }
        }
        group.setChoosed(all);
        groups.add(group);
        children.put(group.getId(), products);
    }

    //选中状态同步到"point"
    private void setpoint(ProductInfo product, boolean isChecked) {
        // Sets the line in memory and mirrors it to "point" under its sc_id.
        product.setChoosed(isChecked);
        if (isChecked) {
            sharedPrefsStrListUtil.addStrListItem(this, "point", "" + product.getSc_id());
        } else {
            sharedPrefsStrListUtil.removeStrListItem(this, "point", "" + product.getSc_id());
        }
    }

    /**
     * True when every group is ticked, and also when there are no groups.
     */
    private boolean isAllCheck() {
        for (GroupInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计选中的商品件数与金额；满减专区选中商品满199减30，满599减100
     */
    private void statistics() {
        // Example: full-cut lines ¥120 × 2 plus a brand line ¥50 × 1 give totalPrice 290 and
        // fullcutPrice 240; 240 > 199 gives a saving of 30, so the label reads 合计:￥260.0.
        totalCount = 0;
        totalPrice = 0.00;
        double fullcutPrice = 0.00;
        for (GroupInfo group : groups) {
            for (ProductInfo product : children.get(group.getId())) {
                if (product.isChoosed()) {
                    totalCount++;
                    totalPrice += product.getPrice() * product.getCount();
                    if (FULLCUT_ID.equals(group.getId())) {
                        fullcutPrice += product.getPrice() * product.getCount();
                    }
                }
            }
        }
        int saving = 0;
        // Both tests are strict: exactly 599 saves 30 and exactly 199 saves nothing.
        if (fullcutPrice > 599) {
            saving = 100;
        } else if (fullcutPrice > 199) {
            saving = 30;
        }
        // MyApp and the adapter are updated only when the saving changes, so calls during binding
        // do not redraw the list each time.
        if (saving != mjtomoney) {
            mjtomoney = saving;
            MyApp.instance.setTest(saving);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The double is joined as text, so a whole sum still shows one decimal, such as 260.0.
        shopping_car_total_price.setText("合计:￥" + (totalPrice - mjtomoney));
        if (flag) {
            shopping_car_settlement.setText("删除(" + totalCount + ")");
        } else {
            shopping_car_settlement.setText("结算(" + totalCount + ")");
        }
    }

    private void settlement() {
        // Ordinary ids and full-cut ids are gathered apart because checkout treats them
        // differently.
        List<String> sc_ids = new ArrayList<>();
        List<String> mj_sc_ids = new ArrayList<>();
        for (GroupInfo group : groups) {
            for (ProductInfo product : children.get(group.getId())) {
                if (product.isChoosed()) {
                    if (FULLCUT_ID.equals(group.getId())) {
                        mj_sc_ids.add("" + product.getSc_id());
                    } else {
                        sc_ids.add("" + product.getSc_id());
                    }
                }
            }
        }
        // Nothing is ticked, so neither delete nor checkout starts.
        if (sc_ids.size() + mj_sc_ids.size() == 0) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // In edit mode both kinds are deleted together in one request.
        if (flag) {
            List<String> all = new ArrayList<>(sc_ids);
            all.addAll(mj_sc_ids);
            delete(all.toArray(new String[all.size()]));
        } else if (mj_sc_ids.size() != 0) {
            //有满减商品
            List<String> all = new ArrayList<>(sc_ids);
            // When any full-cut line is ticked, all ids go together to NewCarSettlementActivity
            // with the current saving as a string.
            all.addAll(mj_sc_ids);
            Intent intent = new Intent(this, NewCarSettlementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray("sc_id", all.toArray(new String[all.size()]));
            intent.putExtras(bundle);
            intent.putExtra("cdtype", "1");
            intent.putExtra("mjtomoney", "" + mjtomoney);
            startActivity(intent);
        } else {
            // Only ordinary lines are ticked: CarSettlementActivity gets their ids and an empty
            // full-cut array.
            Intent intent = new Intent(this, CarSettlementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray("sc_id", sc_ids.toArray(new String[sc_ids.size()]));
            bundle.putStringArray("mj_sc_id", new String[0]);
            intent.putExtras(bundle);
            intent.putExtra("cdtype", "1");
            startActivity(intent);
        }
    }

    //删除购物车
    private void delete(final String[] sc_id) {
        // On state 200 the deleted ids are dropped from "point" and the cart reloads; any other
        // answer leaves the cart unchanged.
        request.delete_shoppingcar("" + userId, sc_id, new CallBack<DeleteShoppingPojo>(this) {
            @Override
            public void success(DeleteShoppingPojo response) {
                if (response.getState() == 200) {
                    for (String id : sc_id) {
                        sharedPrefsStrListUtil.removeStrListItem(ShoppingCarActivity.this, "point", id);
                    }
                    Toast.makeText(ShoppingCarActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    shopping();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Ticks or unticks a whole group in memory, then updates the tick-all box and the totals.
        GroupInfo group = groups.get(groupPosition);
        group.setChoosed(isChecked);
        for (ProductInfo product : children.get(group.getId())) {
            product.setChoosed(isChecked);
        }
        shopping_car_all_chose.setChecked(isAllCheck());
        adapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The adapter calls this on every bind too, so the list is refreshed only when the group's
        // box has to change.
        GroupInfo group = groups.get(groupPosition);
        // The group box follows its lines: it is ticked only when every line is.
        boolean all = true;
        for (ProductInfo product : children.get(group.getId())) {
            if (!product.isChoosed()) {
                all = false;
            }
        }
        if (group.isChoosed() != all) {
            group.setChoosed(all);
            adapter.notifyDataSetChanged();
        }
        shopping_car_all_chose.setChecked(isAllCheck());
        statistics();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The line is fetched through the adapter, so groupPosition and childPosition must match
        // the current groups.
        ProductInfo product = (ProductInfo) adapter.getChild(groupPosition, childPosition);
        changecount(product, product.getCount() + 1, (TextView) showCountView);
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ProductInfo product = (ProductInfo) adapter.getChild(groupPosition, childPosition);
        // A count never drops below 1; to remove a line the user deletes it in edit mode.
        if (product.getCount() == 1) {
            return;
        }
        changecount(product, product.getCount() - 1, (TextView) showCountView);
    }

    //修改购物车数量
    private void changecount(final ProductInfo product, final int count, final TextView showCountView) {
        // The model, the shown number and the totals change only after the server answers with
        // state 200; otherwise the old count stays.
        request.add_shoppingcar_num("" + userId, "" + count, "" + product.getSc_id(), new CallBack<AddShoppingcarNumPojo>(this) {
            @Override
            public void success(AddShoppingcarNumPojo response) {
                if (response.getState() == 200) {
                    product.setCount(count);
                    showCountView.setText("" + count);
                    statistics();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
}
