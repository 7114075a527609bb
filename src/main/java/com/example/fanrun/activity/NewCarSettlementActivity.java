/*
 * Checkout screen for cart items. The launching Intent supplies cart ids, a full-cut amount and a
 * type flag; the screen then loads grouped goods, a default address and the user's coin balance
 * from the server and keeps a payable total on screen. The goods response fills shoppingList with
 * one group per brand plus an optional full-cut group, and pp_moneys holds each group's subtotal
 * at the same index. The coupon popups in the row adapter, the coin toggle and order submission
 * all rebuild money from pp_moneys. Address and invoice details come back through
 * onActivityResult. An order can be sent only after both server loads have succeeded and an
 * address id is set; on success the screen opens PayActivity and finishes.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.NewCarSettlementCoupon;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.ShoppingCarXiadanAddress;
import com.example.fanrun.model.ShoppingCarXiadanCoupons;
import com.example.fanrun.model.ShoppingCarXiadanGoods;
import com.example.fanrun.model.ShoppingCarXiadanGoodsList;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.NewShoppingCarXiadanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.SettlementCustomDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every total here is built from the same pieces: the sum of pp_moneys, minus use_youbi_num,
 * mjtomoney and, when cdtype is "2", a fixed 99. The two price labels show that value plus 10,
 * while the amount sent with the order leaves the 10 out.
 */
public class NewCarSettlementActivity extends Activity {

    private ImageView new_car_settlement_back;
    private RelativeLayout new_car_settlement_view_layout;
    private LinearLayout new_car_settlement_address_layout;
    private RelativeLayout new_car_settlement_nulladdress_layout;
    private TextView new_car_settlement_goods_receipt_name;
    private TextView new_car_settlement_goods_receipt_phone;
    private TextView new_car_settlement_goods_receipt_address;
    private TextView new_car_settlement_shop_price;
    private TextView new_car_settlement_goods_money;
    private ListViewForScrollView new_car_settlement_list;
    private RelativeLayout new_car_settlement_btn;
    private EditText new_car_settlement_message_ed;
    private RelativeLayout new_car_settlement_invoice;
    private ToggleButton new_car_settlement_youbi_mTogBtn;
    private RelativeLayout new_car_settlement_youbi_reduce_layout;
    private TextView new_car_settlement_youbi_reduce_content;
    private TextView new_car_settlement_youbi_reduce_num;
    private TextView new_car_settlement_shop_youhuiprice;
    private TextView new_car_settlement_invoice_text;
    private LinearLayout new_car_settlement_shop_youhuilayout;
    /**
     * Cart entry ids from the launching Intent. They are sent to load the goods and passed on to
     * PayActivity after an order succeeds. When null or empty, getcarsettlement sends no request,
     * xiadan_content stays false, and the submit button never reaches addorder.
     */
    private String[] sc_id;
    /**
     * Window attributes reused to dim the activity to 0.7 alpha while a coupon popup is open, and
     * to restore 1.0 when it is dismissed.
     */
    private WindowManager.LayoutParams parameters_params;
    /**
     * Goods groups in display order. pp_moneys is filled from this list in the same order and the
     * adapter is given this same list, so index i here, in pp_moneys and as the adapter row
     * position all refer to one group.
     */
    private List<ShoppingCarXiadanGoodsList> shoppingList = new ArrayList<>();
    /**
     * Rebuilt on each addorder call, with one entry per goods item across all groups.
     */
    private List<OrderClass> orderClassList = new ArrayList<>();
    /**
     * Handed to InvoiceActivity as a Parcelable, filled from its reply in onActivityResult, and
     * attached to the order in addorder.
     */
    InvoiceEntity invoiceEntity = new InvoiceEntity();
    private String userId;
    private int b_id;
    private GsonBuilder builder;
    private Gson gson;
    private RequestFactory requestFactory;
    /**
     * 0 means no address has been chosen; both the submit button and addorder refuse to order
     * while it is 0.
     */
    private int address_id;
    private String address_name;
    private String address_phone;
    private String address_add;
    private ShoppingCarXiadanAddress address;
    private CarSettlementAdapter carSettlementAdapter;
    private String orders;
    private String coupon_id;
    /**
     * Set true once the asset request returns state 200. It gates both the coin toggle and the
     * submit button.
     */
    private boolean my_youybi = false;
    /**
     * Set true at the end of a successful goods load. Until then the coin toggle and the submit
     * button ignore input.
     */
    private boolean xiadan_content = false;
    /**
     * User's coin balance from the asset request; it caps how many coins the toggle can apply.
     */
    private int youbi_num;
    /**
     * Coins applied to this order, or 0 while the toggle is off. They are subtracted one-for-one
     * from money and sent as order_currency.
     */
    private int use_youbi_num = 0;
    private double shao = 0.0;
    /**
     * Chosen coupons, keyed by the group's b_id. Each new pick first removes that group's entry.
     * coupon_money holds the amount actually saved, which for discount coupons is computed rather
     * than taken from the coupon.
     */
    private List<NewCarSettlementCoupon> couponList = new ArrayList<>();
    /**
     * Per-group subtotal after that group's coupon, in shoppingList order. A coupon pick or the
     * cancel icon overwrites only its own group's slot.
     */
    private List<Double> pp_moneys = new ArrayList<>();
    /**
     * Payable amount without the 10 shown on the labels. Every handler that changes prices
     * recomputes it from pp_moneys.
     */
    private double money;
    /**
     * Type flag from the Intent. When it is "2", a fixed 99 is deducted, the discount row is
     * shown, and coupon selection is refused with a toast.
     */
    private String cdtype;
    private int mjtomoney;//满减多少钱
    /**
     * Order matters: requestFactory and the Intent extras must be set before initView, because
     * initView ends by calling getcarsettlement, which reads requestFactory, sc_id, cdtype and
     * mjtomoney. getproperty runs first, but its callback only sets fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_new_car_settlement);
        builder = new GsonBuilder();
        gson = builder.create();
        requestFactory = RequestFactory.getInstance(this);
        // Kept as text for the request calls; addorder parses it back with Integer.parseInt, so it
        // must be numeric.
        userId = MyApp.instance.getUserId() + "";
        sc_id = getIntent().getExtras().getStringArray("sc_id");
        cdtype = getIntent().getStringExtra("cdtype");
        // The amount arrives as a String extra, so Integer.parseInt throws if it is missing or is
        // not a whole number.
        mjtomoney = Integer.parseInt(getIntent().getStringExtra("mjtomoney"));
        Log.e("result","swgwsvgwe"+mjtomoney);
        getproperty();
        initView();
    }

    /**
     * On Lollipop and later, content is laid out under a transparent status bar; on KitKat the
     * translucent-status flag has a similar effect; older versions are left unchanged. initView
     * then sizes a spacer view to the status bar height so the content does not sit under the bar.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        new_car_settlement_back = (ImageView) findViewById(R.id.new_car_settlement_back);
        new_car_settlement_view_layout = (RelativeLayout) findViewById(R.id.new_car_settlement_view_layout);
        // If the platform dimen cannot be found, the height stays -1, which LayoutParams reads as
        // MATCH_PARENT.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in the layout to be a LinearLayout; any other
        // parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) new_car_settlement_view_layout.getLayoutParams();
        params.height = statusBarHeight1;
        new_car_settlement_view_layout.setLayoutParams(params);
        new_car_settlement_address_layout = (LinearLayout) findViewById(R.id.new_car_settlement_address_layout);
        new_car_settlement_nulladdress_layout = (RelativeLayout) findViewById(R.id.new_car_settlement_nulladdress_layout);
        new_car_settlement_goods_receipt_name = (TextView) findViewById(R.id.new_car_settlement_goods_receipt_name);
        new_car_settlement_goods_receipt_phone = (TextView) findViewById(R.id.new_car_settlement_goods_receipt_phone);
        new_car_settlement_goods_receipt_address = (TextView) findViewById(R.id.new_car_settlement_goods_receipt_address);
        new_car_settlement_shop_price = (TextView) findViewById(R.id.new_car_settlement_shop_price);
        new_car_settlement_goods_money = (TextView) findViewById(R.id.new_car_settlement_goods_money);
        new_car_settlement_list = (ListViewForScrollView) findViewById(R.id.new_car_settlement_list);
        new_car_settlement_btn = (RelativeLayout) findViewById(R.id.new_car_settlement_btn);
        new_car_settlement_message_ed = (EditText) findViewById(R.id.new_car_settlement_message_ed);
        new_car_settlement_invoice = (RelativeLayout) findViewById(R.id.new_car_settlement_invoice);
        new_car_settlement_youbi_mTogBtn = (ToggleButton) findViewById(R.id.new_car_settlement_youbi_mTogBtn);
        new_car_settlement_youbi_reduce_layout = (RelativeLayout) findViewById(R.id.new_car_settlement_youbi_reduce_layout);
        new_car_settlement_youbi_reduce_content = (TextView) findViewById(R.id.new_car_settlement_youbi_reduce_content);
        new_car_settlement_youbi_reduce_num = (TextView) findViewById(R.id.new_car_settlement_youbi_reduce_num);
        new_car_settlement_shop_youhuiprice = (TextView) findViewById(R.id.new_car_settlement_shop_youhuiprice);
        new_car_settlement_invoice_text = (TextView) findViewById(R.id.new_car_settlement_invoice_text);
        new_car_settlement_shop_youhuilayout = (LinearLayout) findViewById(R.id.new_car_settlement_shop_youhuilayout);
        // The back arrow shows the same leave-confirmation dialog as the hardware back key in
        // onKeyDown. Only the dialog's left button finishes the activity; the right one just
        // closes the dialog.
        new_car_settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettlementCustomDialog dialog = new SettlementCustomDialog(NewCarSettlementActivity.this);
                dialog.show();
                dialog.setHintText("您的商品已整装待发，确定离开吗？");
                dialog.setLeftButton("确认离开",new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.setRightButton("我在想想",new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }});
            }
        });
        // Both the filled and the empty address views open ChoiceAddressActivity with request code
        // 1. onActivityResult applies the reply only when the result code is 100.
        new_car_settlement_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewCarSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        new_car_settlement_nulladdress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewCarSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        // An order is placed only when both loads have succeeded and an address is set. If the
        // asset request has not succeeded, it is retried instead and the user has to tap again. If
        // assets loaded but the goods did not, the tap does nothing.
        new_car_settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (xiadan_content&&my_youybi){
                    if (address_id!=0){
                        addorder();
                    }else{
                        Toast.makeText(NewCarSettlementActivity.this,"请添加收货地址！",Toast.LENGTH_SHORT).show();
                    }
                }else if (!my_youybi){
                    getproperty();
                }
            }
        });
        // The current invoiceEntity is passed in so InvoiceActivity can show it. The reply comes
        // back with request code 100 and result code 101.
        new_car_settlement_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewCarSettlementActivity.this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice", invoiceEntity);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
            }
        });
        // Each change recomputes the total from pp_moneys, so coupons picked earlier stay applied.
        // If either load has not succeeded, the switch is forced back off and no coins are
        // applied.
        new_car_settlement_youbi_mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (xiadan_content&&my_youybi){
                    if (b) {
                        // The coin cap is based on goods_money × sc_count over every group, not on
                        // pp_moneys, so picking a coupon does not lower the cap.
                        double tog_money = 0.0;
                        for (int i = 0; i < shoppingList.size(); i++) {
                            for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                                tog_money = tog_money + shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                            }
                        }
                        // Integer division keeps whole hundreds, and each full 100 of goods value
                        // allows 5 coins. For example, tog_money 350 gives ma 3 and a cap of 15;
                        // any value below 100 gives a cap of 0.
                        int ma = (int) (tog_money / 100);
                        new_car_settlement_youbi_reduce_layout.setVisibility(View.VISIBLE);
                        int shiyong;
                        // Uses the smaller of the cap and the balance: a balance of 40 against a
                        // cap of 15 uses 15, and a balance of 8 uses all 8.
                        if (youbi_num > ma * 5) {
                            shiyong = ma * 5;
                        } else {
                            shiyong = youbi_num;
                        }
                        use_youbi_num = shiyong;
                        new_car_settlement_youbi_reduce_content.setText("本单最多可使用" + ma * 5 + "优币，已使用" + shiyong + "优币抵扣" + shiyong + "元");
                        new_car_settlement_youbi_reduce_num.setText("- " + shiyong);
                        money = 0;
                        for(int o=0;o<pp_moneys.size();o++){
                            money = money + pp_moneys.get(o);
                        }
                        // Each coin counts as one unit of money. Example: pp_moneys summing to
                        // 300, 15 coins, shao 0, mjtomoney 20 and cdtype "2" give 300 − 15 − 20 −
                        // 99 = 166, which the labels show as 176.
                        money = money - shiyong - shao - mjtomoney - (cdtype.equals("2") ? 99 : 0);
                        new_car_settlement_shop_price.setText("￥" + (money + 10));
                        new_car_settlement_goods_money.setText("￥" + (money + 10));
                    } else {
                        // Switching off sets coins back to 0 and hides the coin row, then rebuilds
                        // the total from pp_moneys without any coin deduction.
                        use_youbi_num = 0;
                        money = 0;
                        for(int o=0;o<pp_moneys.size();o++){
                            money = money + pp_moneys.get(o);
                        }
                        money = money - use_youbi_num - mjtomoney - (cdtype.equals("2") ? 99 : 0);
                        new_car_settlement_shop_price.setText("￥" + (money + 10));
                        new_car_settlement_goods_money.setText("￥" + (money + 10));
                        new_car_settlement_youbi_reduce_layout.setVisibility(View.GONE);
                    }
                }else{
                    use_youbi_num = 0;
                    // setChecked(false) inside the listener fires it once more with b false, which
                    // lands in this branch again. The second setChecked(false) changes nothing, so
                    // the recursion stops there.
                    new_car_settlement_youbi_mTogBtn.setChecked(false);
                }
            }
        });
        // Goods are requested only after every view and listener is in place, because the success
        // callback writes into those views.
        getcarsettlement();
    }

    /**
     * Loads the checkout data for sc_id and builds all derived state: shoppingList, pp_moneys,
     * money, the price and discount labels, the address block and the adapter; it then sets
     * xiadan_content. A non-200 state or a request error leaves the screen empty and
     * xiadan_content false.
     */
    private void getcarsettlement() {
        if (sc_id != null && sc_id.length > 0) {
            Log.e("result", "wqgefwsfcqw" + userId + "," + sc_id);
            requestFactory.new_shoppingcar_xiadan(userId, sc_id, new CallBack<NewShoppingCarXiadanPojo>(this) {
                @Override
                public void success(NewShoppingCarXiadanPojo shoppingCarXiadanPojo) {
                    Log.e("result", "wqgefwsfcqw" + shoppingCarXiadanPojo.getState());
                    if (shoppingCarXiadanPojo.getState() == 200) {
                        address = shoppingCarXiadanPojo.getData().getAddress();
                        // shoppingList, pp_moneys and money are added to, never reset, so this
                        // must run only once per screen; initView calls it exactly once.
                        for (int i = 0; i < shoppingCarXiadanPojo.getData().getList().size(); i++) {
                            shoppingList.add(shoppingCarXiadanPojo.getData().getList().get(i));
                        }
                        // Full-cut goods arrive as a separate list and are wrapped in an extra
                        // group with b_id 0, placed last. The adapter hides the coupon row for
                        // b_id 0, so this group can never hold a coupon.
                        if (shoppingCarXiadanPojo.getData().getFullcuts() != null && shoppingCarXiadanPojo.getData().getFullcuts().size() > 0) {
                            ShoppingCarXiadanGoodsList shoppingCarXiadanGoodsList = new ShoppingCarXiadanGoodsList();
                            shoppingCarXiadanGoodsList.setB_id(0);
                            shoppingCarXiadanGoodsList.setBrand_name("满减区");
                            shoppingCarXiadanGoodsList.setGoods(shoppingCarXiadanPojo.getData().getFullcuts());
                            shoppingList.add(shoppingCarXiadanGoodsList);
                        }
                        // Each group's subtotal is sc_money × sc_count summed over its goods. For
                        // example, two items at 30 and one at 45 give 105. The result goes into
                        // pp_moneys at the group's index.
                        for (int i = 0; i < shoppingList.size(); i++) {
                            double p_money = 0.0;
                            for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                                double sc_money = shoppingList.get(i).getGoods().get(y).getSc_money();
                                p_money = p_money + shoppingList.get(i).getGoods().get(y).getSc_count() * sc_money;
                            }
                            Log.e("result", "sgwe4wdwqd"+p_money);
                            pp_moneys.add(p_money);
                        }
                        // money still holds its default 0.0 here, so after this loop it equals the
                        // sum of all group subtotals.
                        for(int o=0;o<pp_moneys.size();o++){
                            money = money + pp_moneys.get(o);
                        }
                        // For cdtype "2", the 99 and mjtomoney are deducted and shown together in
                        // the discount row; otherwise the row appears only when mjtomoney is
                        // positive. Example: money 300, mjtomoney 20 and cdtype "2" show 300 + 10
                        // − 99 − 20 = 191, with a discount of ￥-119.
                        if (cdtype.equals("2")){
                            new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                            new_car_settlement_shop_price.setText("￥" + (money + 10- 99-mjtomoney));
                            new_car_settlement_goods_money.setText("￥" + (money + 10- 99-mjtomoney));
                            new_car_settlement_shop_youhuiprice.setText("￥-" + (mjtomoney+99));
                        }else{
                            new_car_settlement_shop_price.setText("￥" + (money + 10-mjtomoney));
                            new_car_settlement_goods_money.setText("￥" + (money + 10-mjtomoney));
                            if (mjtomoney>0){
                                new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                new_car_settlement_shop_youhuiprice.setText("￥-" + (mjtomoney));
                            }else{
                                new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                            }
                        }
                        // A default address from the server fills address_id plus the name, phone
                        // and address copies that are later passed to PayActivity. Without one,
                        // the empty-address prompt is shown and address_id stays 0.
                        if (shoppingCarXiadanPojo.getData().getAddress() != null) {
                            address_id = address.getId();
                            address_name = shoppingCarXiadanPojo.getData().getAddress().getConsignee();
                            address_phone = shoppingCarXiadanPojo.getData().getAddress().getPhone();
                            // The address string passed on to PayActivity is addr and addr_detail
                            // joined with no separator.
                            address_add = shoppingCarXiadanPojo.getData().getAddress().getAddr() + shoppingCarXiadanPojo.getData().getAddress().getAddr_detail();
                            new_car_settlement_nulladdress_layout.setVisibility(View.GONE);
                            new_car_settlement_address_layout.setVisibility(View.VISIBLE);
                            new_car_settlement_goods_receipt_name.setText(shoppingCarXiadanPojo.getData().getAddress().getConsignee());
                            // Numbers longer than 6 characters have characters 3 to 6 replaced
                            // with '*', so 12345678901 becomes 123****8901. Shorter or empty
                            // numbers leave the phone label untouched.
                            if (!TextUtils.isEmpty(shoppingCarXiadanPojo.getData().getAddress().getPhone()) && shoppingCarXiadanPojo.getData().getAddress().getPhone().length() > 6) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < shoppingCarXiadanPojo.getData().getAddress().getPhone().length(); i++) {
                                    char c = shoppingCarXiadanPojo.getData().getAddress().getPhone().charAt(i);
                                    if (i >= 3 && i <= 6) {
                                        sb.append('*');
                                    } else {
                                        sb.append(c);
                                    }
                                }
                                new_car_settlement_goods_receipt_phone.setText(sb.toString());
                            }
                            new_car_settlement_goods_receipt_address.setText(shoppingCarXiadanPojo.getData().getAddress().getAddr() + shoppingCarXiadanPojo.getData().getAddress().getAddr_detail());
                        } else {
                            new_car_settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                            new_car_settlement_address_layout.setVisibility(View.GONE);
                        }
                        // The adapter receives shoppingList itself, so the row positions used in
                        // its listeners line up with the indexes of pp_moneys.
                        carSettlementAdapter = new CarSettlementAdapter(NewCarSettlementActivity.this, shoppingList);
                        new_car_settlement_list.setAdapter(carSettlementAdapter);
                        // Set last, so the toggle and the submit button unlock only once all of
                        // the state above is ready.
                        xiadan_content = true;
                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
    }

    /**
     * Fetches the user's assets. On state 200 it records the coin balance and sets my_youybi; a
     * non-200 state changes nothing and shows nothing, while a request error shows a retry toast.
     */
    private void getproperty() {
        requestFactory.get_me_property(MyApp.instance.getUserId(), new CallBack<MePropertyPojo>(this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                if (mePropertyPojo.getState() == 200) {
                    my_youybi = true;
                    youbi_num = mePropertyPojo.getData().getUser_currency();
                }
            }

            @Override
            public void error(int code, String error) {
                Toast.makeText(NewCarSettlementActivity.this,"获取资产信息失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds and sends the order. It recomputes money the same way as the coin toggle, creates one
     * OrderClass per goods item across all groups, and sends them with the invoice, the coin count
     * and the payable amount. On state 200 it opens PayActivity and finishes; other states and
     * errors leave the screen as it is.
     */
    private void addorder() {
        if (address_id!=0){
            money = 0.0;
            for(int o=0;o<pp_moneys.size();o++){
                money = money + pp_moneys.get(o);
            }
            // The amount sent leaves out the 10 that the labels add. For example, a sum of 300, 15
            // coins, mjtomoney 20 and cdtype "1" send 265, while the label showed 275.
            money = money - use_youbi_num-mjtomoney-(cdtype.equals("2") ? 99 : 0);
            // Cleared first, so tapping again after a failed request does not duplicate items.
            orderClassList.clear();
            for (int i = 0; i < shoppingList.size(); i++) {
                // tty stays 1 unless couponList holds an entry with this group's b_id. If there
                // are several matches, the last one's index is used.
                int tty = 1;//普通
                int position = 0;
                for(int k=0;k<couponList.size();k++){
                    if (couponList.get(k).getB_id()==shoppingList.get(i).getB_id()){
                        tty = 2;//带优惠券
                        position = k;
                    }
                }
                for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                    OrderClass orderClass = new OrderClass();
                    orderClass.setOrder_goods_id(shoppingList.get(i).getGoods().get(y).getGoods_id());
                    orderClass.setOrder_user_id(Integer.parseInt(userId));
                    // The unit price sent is goods_money, while the group subtotals used for money
                    // are based on sc_money.
                    orderClass.setOrder_money(shoppingList.get(i).getGoods().get(y).getGoods_money());
                    orderClass.setOrder_amount(shoppingList.get(i).getGoods().get(y).getSc_count());
                    orderClass.setOrder_delivery_address(address_id);
                    orderClass.setOrder_colo(shoppingList.get(i).getGoods().get(y).getColor());
                    orderClass.setOrder_size(shoppingList.get(i).getGoods().get(y).getGood_size());
                    orderClass.setOrder_sc_id(shoppingList.get(i).getGoods().get(y).getSc_id());
                    // The same buyer message is copied onto every item of the order.
                    orderClass.setOrder_message(new_car_settlement_message_ed.getText().toString());
                    // The group's coupon id is attached to every item in that group; items without
                    // a coupon get 0.
                    if (tty==2){
                        orderClass.setOrder_discount(couponList.get(position).getCoupon_id());
                    }else{
                        orderClass.setOrder_discount(0);
                    }
                    orderClassList.add(orderClass);
                }
            }
            AddOrderPojoClass add = new AddOrderPojoClass();
            add.setList(orderClassList);
            add.setInvoice(invoiceEntity);
            Log.e("result","afasgfwsegweg"+use_youbi_num);
            add.setOrder_currency(use_youbi_num);
            add.setOrder_payment_money(money);
            gson.toJson(add,AddOrderPojoClass.class);
            requestFactory.add_order(add, new CallBack<AddOrderPojo>(this) {
                @Override
                public void success(AddOrderPojo addOrderPojo) {
                    if (addOrderPojo.getState()==200){
                        Intent intent = new Intent(NewCarSettlementActivity.this,PayActivity.class);
                        // getNumbers() is cast to Serializable for the extra, so its runtime type
                        // must implement Serializable or the cast throws.
                        intent.putExtra("order_num", (Serializable) addOrderPojo.getData().getNumbers());
                        intent.putExtra("num", addOrderPojo.getData().getNumber());
                        // Passed as text and without the 10 added on this screen's labels.
                        intent.putExtra("money", money + "");
                        intent.putExtra("address_name", address_name);
                        intent.putExtra("address_phone", address_phone);
                        intent.putExtra("address_add", address_add);
                        Bundle bundle_path = new Bundle();
                        // The cart ids go on to PayActivity as a serializable String array.
                        bundle_path.putSerializable("sc_id", sc_id);
                        intent.putExtras(bundle_path);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }else{
            Toast.makeText(NewCarSettlementActivity.this,"请添加收货地址！",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when coupon_id is already held in couponList under any group, and false for an
     * empty list. It is used to hide coupons another group has taken and to reject picking the
     * same coupon twice.
     */
    private boolean isclub(int coupon_id){
        boolean isclu = false;
        for(int i=0;i<couponList.size();i++){
            if (coupon_id==couponList.get(i).getCoupon_id()){
                isclu = true;
            }
        }
        return isclu;
    }

    /**
     * Two replies are handled: request 1 with result 100 from ChoiceAddressActivity, and request
     * 100 with result 101 from InvoiceActivity. Any other pair, including a cancelled pick,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100) {
            new_car_settlement_nulladdress_layout.setVisibility(View.GONE);
            new_car_settlement_address_layout.setVisibility(View.VISIBLE);
            // The id arrives as a String and must parse as an int or this throws. A nonzero value
            // lets the submit button place the order.
            address_id = Integer.parseInt(data.getStringExtra("address_id"));
            new_car_settlement_goods_receipt_name.setText(data.getStringExtra("address_name"));
            String add = data.getStringExtra("address_phone");
            address_name = data.getStringExtra("address_name");
            address_phone = data.getStringExtra("address_phone");
            address_add = data.getStringExtra("address_add");
            // Same masking as in getcarsettlement: characters 3 to 6 become '*' for numbers longer
            // than 6 characters.
            if (!TextUtils.isEmpty(add) && add.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < add.length(); i++) {
                    char c = add.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                new_car_settlement_goods_receipt_phone.setText(sb.toString());
            }
            new_car_settlement_goods_receipt_address.setText(data.getStringExtra("address_add"));
        }
        if (requestCode == 100 && resultCode == 101) {
            invoiceEntity.setInvoice_contacts(data.getStringExtra("invoice_contacts"));
            invoiceEntity.setInvoice_information(data.getStringExtra("invoice_information"));
            invoiceEntity.setInvoice_rise(data.getStringExtra("invoice_rise"));
            invoiceEntity.setInvoice_duty_paragraph(data.getStringExtra("invoice_duty_paragraph"));
            invoiceEntity.setInvoice_email_address(data.getStringExtra("invoice_email_address"));
            // invoice_state and invoice_type must parse as ints. A state of 1 labels the invoice
            // row as personal and 2 as company; any other value keeps the previous label.
            invoiceEntity.setInvoice_state(Integer.parseInt(data.getStringExtra("invoice_state")));
            invoiceEntity.setInvoice_type(Integer.parseInt(data.getStringExtra("invoice_type")));
            invoiceEntity.setInvoice_user_id(MyApp.instance.getUserId());
            if (Integer.parseInt(data.getStringExtra("invoice_state")) == 1) {
                new_car_settlement_invoice_text.setText("个人-明细");
            } else if (Integer.parseInt(data.getStringExtra("invoice_state")) == 2) {
                new_car_settlement_invoice_text.setText("公司-明细");
            }
        }
    }

    /**
     * Intercepts the back key to show the leave-confirmation dialog instead of calling super, so
     * leaving happens only through the dialog's left button. All other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final SettlementCustomDialog dialog = new SettlementCustomDialog(NewCarSettlementActivity.this);
            dialog.show();
            dialog.setHintText("您的商品已整装待发，确定离开吗？");
            dialog.setLeftButton("确认离开",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setRightButton("我在想想",new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }});

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One row per goods group. Each row shows the brand title and one inflated line per goods
     * item; groups with a nonzero b_id also get a coupon row. That row's popup writes directly to
     * the activity's couponList, pp_moneys, money and price labels.
     */
    public class CarSettlementAdapter extends BaseAdapter {
        Context context;
        List<ShoppingCarXiadanGoodsList> list;

        public CarSettlementAdapter(Context context, List<ShoppingCarXiadanGoodsList> list) {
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

        /**
         * Goods lines are rebuilt on every call by clearing the container and inflating one line
         * per item, because a recycled row may still hold another group's goods.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.new_car_settlement_item, null);
                viewHolder = new ViewHolder();
                viewHolder.new_car_settlement_item_title = (TextView) view.findViewById(R.id.new_car_settlement_item_title);
                viewHolder.new_car_settlement_item_titlemoney = (TextView) view.findViewById(R.id.new_car_settlement_item_titlemoney);
                viewHolder.new_car_settlement_item_ischousecoupon = (TextView) view.findViewById(R.id.new_car_settlement_item_ischousecoupon);
                viewHolder.new_car_settlement_item_contentlist = (LinearLayout) view.findViewById(R.id.new_car_settlement_item_contentlist);
                viewHolder.new_car_settlement_item_couponblayout = (RelativeLayout) view.findViewById(R.id.new_car_settlement_item_couponblayout);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.new_car_settlement_item_title.setText(list.get(i).getBrand_name());
            try{
                viewHolder.new_car_settlement_item_contentlist.removeAllViews();
            }catch (Exception e){

            }
            for (int y = 0; y < list.get(i).getGoods().size(); y++) {
                View view1 = LayoutInflater.from(context).inflate(R.layout.car_settlement_item_content, null);
                ImageView car_settlement_img = (ImageView) view1.findViewById(R.id.car_settlement_img);
                TextView car_settlement_name = (TextView) view1.findViewById(R.id.car_settlement_name);
                TextView car_settlement_goods_color = (TextView) view1.findViewById(R.id.car_settlement_goods_color);
                TextView car_settlement_goods_size = (TextView) view1.findViewById(R.id.car_settlement_goods_size);
                TextView car_settlement_goods_price = (TextView) view1.findViewById(R.id.car_settlement_goods_price);
                TextView car_settlement_goods_num = (TextView) view1.findViewById(R.id.car_settlement_goods_num);
                Picasso.with(context).load(list.get(i).getGoods().get(y).getGoods_imgURL()).into(car_settlement_img);
                car_settlement_name.setText(list.get(i).getGoods().get(y).getGoods_name());
                car_settlement_goods_color.setText(list.get(i).getGoods().get(y).getColor());
                car_settlement_goods_size.setText(list.get(i).getGoods().get(y).getGood_size());
                // The per-unit price shown is sc_money, the same value the group subtotal uses.
                car_settlement_goods_price.setText("￥" + list.get(i).getGoods().get(y).getSc_money());
                car_settlement_goods_num.setText("x" + list.get(i).getGoods().get(y).getSc_count());
                viewHolder.new_car_settlement_item_contentlist.addView(view1);
            }
            // The b_id 0 group is the full-cut group added in getcarsettlement, and it gets no
            // coupon row.
            if (list.get(i).getB_id()==0){
                viewHolder.new_car_settlement_item_couponblayout.setVisibility(View.GONE);
            }else{
                viewHolder.new_car_settlement_item_couponblayout.setVisibility(View.VISIBLE);
            }
            // Final copy so the listeners below can update this row's coupon labels.
            final ViewHolder finalViewHolder = viewHolder;
            // The listener is replaced on every getView call, so it uses the position i of the
            // latest binding.
            viewHolder.new_car_settlement_item_couponblayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When cdtype is "2", the whole coupon flow is refused with a toast, so no
                    // coupon can be combined with the 99 deduction.
                    if (!cdtype.equals("2")){
                        if (list.get(i).getCoupons() != null && list.get(i).getCoupons().size() > 0) {
                            final View popview = LayoutInflater.from(context).inflate(R.layout.new_car_settlement_pop_layout, null);
                            ImageView new_car_pop_canel = (ImageView) popview.findViewById(R.id.new_car_pop_canel);
                            final ListView new_carsettlement_pop_list = (ListView) popview.findViewById(R.id.new_carsettlement_pop_list);
                            final RelativeLayout new_carsettlement_pop_layout = (RelativeLayout) popview.findViewById(R.id.new_carsettlement_pop_layout);
                            // Works on a copy, so filtering out already-chosen coupons does not
                            // change the group's own list. The filter also hides the coupon this
                            // group currently holds.
                            final List<ShoppingCarXiadanCoupons> coupons = new ArrayList<>();
                            coupons.addAll(list.get(i).getCoupons());
                            // Runs backwards so that removing an element does not skip the next
                            // one. This loop's i shadows the row position only inside the loop;
                            // afterwards, i means the row again.
                            for(int i=coupons.size()-1;i>=0;i--){
                                if (isclub(coupons.get(i).getCoupon_id())){
                                    coupons.remove(i);
                                }
                            }
                            // When every coupon is already taken, the empty-state layout is shown
                            // instead of the list.
                            if (coupons.size() > 0) {
                                new_carsettlement_pop_layout.setVisibility(View.GONE);
                                new_carsettlement_pop_list.setVisibility(View.VISIBLE);
                                CouponAllAdapter couponAllAdapter = new CouponAllAdapter(context, coupons);
                                new_carsettlement_pop_list.setAdapter(couponAllAdapter);
                            } else {
                                new_carsettlement_pop_layout.setVisibility(View.VISIBLE);
                                new_carsettlement_pop_list.setVisibility(View.GONE);
                            }

                            // Focusable, outside-touchable and given a transparent background
                            // drawable, so a tap outside the popup closes it.
                            final PopupWindow popupWindow = new PopupWindow(popview);
                            popupWindow.setOutsideTouchable(true);//触摸popupwindow外部，popupwindow消失
                            popupWindow.setContentView(popview);//popupwindow视图
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setFocusable(true);
                            ColorDrawable dw = new ColorDrawable(0x00); //设置PopupWindow背景色
                            popupWindow.setBackgroundDrawable(dw);
                            //设置popup动画
                            popupWindow.setAnimationStyle(R.style.AnimBottom);
                            // A touch released above the top of new_car_pop_layout, on the popup's
                            // upper area, dismisses it. The listener consumes every touch on
                            // popview itself.
                            popview.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    int height = popview.findViewById(R.id.new_car_pop_layout).getTop();
                                    int y = (int) event.getY();
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (y < height) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    return true;
                                }
                            });
                            // The cancel icon also clears this group's coupon. It drops the
                            // couponList entry for the group's b_id, restores the subtotal from
                            // sc_money × sc_count, rebuilds money and hides the applied-coupon
                            // labels before closing.
                            new_car_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    double ppmoney = 0.0;
                                    for(int j=0;j<couponList.size();j++){
                                        if (couponList.get(j).getB_id()==list.get(i).getB_id()){
                                            couponList.remove(j);
                                        }
                                    }
                                    for(int t=0;t<list.get(i).getGoods().size();t++){
                                        double sc_money = list.get(i).getGoods().get(t).getSc_money();
                                        ppmoney = ppmoney + list.get(i).getGoods().get(t).getSc_count() * sc_money;
                                    }
                                    pp_moneys.set(i,ppmoney);
                                    money = 0.0;
                                    for(int o=0;o<pp_moneys.size();o++){
                                        money = money + pp_moneys.get(o);
                                    }
                                    // Only coins and mjtomoney are deducted here. There is no 99
                                    // term because this popup opens only when cdtype is not "2".
                                    money = money - use_youbi_num-mjtomoney;
                                    new_car_settlement_shop_price.setText("￥" + (money + 10));
                                    new_car_settlement_goods_money.setText("￥" + (money + 10));
                                    finalViewHolder.new_car_settlement_item_ischousecoupon.setVisibility(View.GONE);
                                    finalViewHolder.new_car_settlement_item_titlemoney.setVisibility(View.GONE);
                                    if (cdtype.equals("2")){
                                        double allyh = mjtomoney + 99;
                                        for(int p=0;p<couponList.size();p++){
                                            allyh = allyh + couponList.get(p).getCoupon_money();
                                        }
                                        if (allyh>0){
                                            new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                            new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                        }else{
                                            new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                        }
                                    }else{
                                        // The discount row shows mjtomoney plus the coupon_money
                                        // of all chosen coupons across groups; for example, 20 +
                                        // 15 + 40 shows ￥-75. The row is hidden when the total is
                                        // 0.
                                        double allyh = mjtomoney;
                                        for(int p=0;p<couponList.size();p++){
                                            allyh = allyh + couponList.get(p).getCoupon_money();
                                        }
                                        if (allyh>0){
                                            new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                            new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                        }else{
                                            new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                        }
                                    }
                                    popupWindow.dismiss();
                                }
                            });
                            new_carsettlement_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, final int z, long l) {
                                    // The list was already filtered when the popup opened, but if
                                    // the coupon is taken anyway, a toast is shown and the popup
                                    // stays open.
                                    if (!isclub(coupons.get(z).getCoupon_id())){
                                        // State 1 is a fixed-amount coupon. It is usable when the
                                        // group's sc_money subtotal is at least coupon_max_money,
                                        // and it takes coupon_min_money off. Example: a subtotal
                                        // of 120 with a threshold of 100 and an amount of 15
                                        // leaves a group subtotal of 105.
                                        if (coupons.get(z).getCoupon_state() == 1) {
                                            double ppmoney = 0.0;
                                            for(int t=0;t<list.get(i).getGoods().size();t++){
                                                double sc_money = list.get(i).getGoods().get(t).getSc_money();
                                                ppmoney = ppmoney + list.get(i).getGoods().get(t).getSc_count() * sc_money;
                                            }
                                            Log.e("result","agfaegwsegwsg"+ppmoney);
                                            if (ppmoney>=coupons.get(z).getCoupon_max_money()){
                                                // Drops any coupon this group already holds, so each
                                                // group keeps at most one.
                                                for(int j=0;j<couponList.size();j++){
                                                    if (couponList.get(j).getB_id()==list.get(i).getB_id()){
                                                        couponList.remove(j);
                                                    }
                                                }
                                                NewCarSettlementCoupon newCarSettlementCoupon = new NewCarSettlementCoupon();
                                                newCarSettlementCoupon.setB_id(list.get(i).getB_id());
                                                newCarSettlementCoupon.setCoupon_id(coupons.get(z).getCoupon_id());
                                                // The saving stored for the discount row is the
                                                // coupon's fixed amount.
                                                newCarSettlementCoupon.setCoupon_money(coupons.get(z).getCoupon_min_money());
                                                couponList.add(newCarSettlementCoupon);
                                                finalViewHolder.new_car_settlement_item_titlemoney.setVisibility(View.VISIBLE);
                                                finalViewHolder.new_car_settlement_item_titlemoney.setText("已优惠  ￥" + coupons.get(z).getCoupon_min_money());
                                                Log.e("result","gvswefsfv"+pp_moneys.get(i));
                                                // The subtotal is recomputed from the goods rather
                                                // than read from pp_moneys, so switching coupons
                                                // never stacks two discounts on one group.
                                                ppmoney = ppmoney - coupons.get(z).getCoupon_min_money();
                                                pp_moneys.set(i,ppmoney);
                                                Log.e("result","agfaegwsegwsg"+pp_moneys.get(i));
                                                money = 0.0;
                                                for(int o=0;o<pp_moneys.size();o++){
                                                    money = money + pp_moneys.get(o);
                                                }
                                                money = money - use_youbi_num-mjtomoney;
                                                new_car_settlement_shop_price.setText("￥" + (money + 10));
                                                new_car_settlement_goods_money.setText("￥" + (money + 10));
                                                finalViewHolder.new_car_settlement_item_ischousecoupon.setVisibility(View.VISIBLE);
                                                if (cdtype.equals("2")){
                                                    double allyh = mjtomoney + 99;
                                                    for(int p=0;p<couponList.size();p++){
                                                        allyh = allyh + couponList.get(p).getCoupon_money();
                                                    }
                                                    if (allyh>0){
                                                        new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                                        new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                                    }else{
                                                        new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                                    }
                                                }else{
                                                    double allyh = mjtomoney;
                                                    for(int p=0;p<couponList.size();p++){
                                                        allyh = allyh + couponList.get(p).getCoupon_money();
                                                    }
                                                    if (allyh>0){
                                                        new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                                        new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                                    }else{
                                                        new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                                    }
                                                }
                                            }else{
                                                // When the threshold is not met, nothing changes
                                                // except the toast, and the popup still closes
                                                // below.
                                                Toast.makeText(context,"订单金额不满足条件！",Toast.LENGTH_SHORT).show();
                                            }

                                        } else if (coupons.get(z).getCoupon_state() == 2) {
                                            double ppmoney = 0.0;
                                            for(int t=0;t<list.get(i).getGoods().size();t++){
                                                ppmoney = ppmoney + list.get(i).getGoods().get(t).getGoods_money() * list.get(i).getGoods().get(t).getSc_count();
                                            }
                                            for(int j=0;j<couponList.size();j++){
                                                if (couponList.get(j).getB_id()==list.get(i).getB_id()){
                                                    couponList.remove(j);
                                                }
                                            }
                                            NewCarSettlementCoupon newCarSettlementCoupon = new NewCarSettlementCoupon();
                                            newCarSettlementCoupon.setB_id(list.get(i).getB_id());
                                            newCarSettlementCoupon.setCoupon_id(coupons.get(z).getCoupon_id());
                                            // Dividing by 10.0 keeps the multiplier fractional, so
                                            // a discount of 8 becomes 0.8 instead of 0 through
                                            // integer division.
                                            double ddppmoney = ppmoney * (coupons.get(z).getCoupon_discount()/10.0);
                                            BigDecimal b = new BigDecimal(ddppmoney);
                                            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                            // The amount saved is stored, not the rate, so the
                                            // discount row can add it to the other coupons.
                                            newCarSettlementCoupon.setCoupon_money(ppmoney-f1);
                                            couponList.add(newCarSettlementCoupon);
                                            finalViewHolder.new_car_settlement_item_titlemoney.setVisibility(View.VISIBLE);
                                            finalViewHolder.new_car_settlement_item_titlemoney.setText("已优惠  ￥" + (ppmoney-f1));
                                            // The group's slot becomes the discounted total, which
                                            // is based on goods_money even though the slot was
                                            // first filled from sc_money.
                                            pp_moneys.set(i,f1);
                                            money = 0.0;
                                            for(int o=0;o<pp_moneys.size();o++){
                                                money = money + pp_moneys.get(o);
                                            }
                                            money = money - use_youbi_num-mjtomoney;
                                            new_car_settlement_shop_price.setText("￥" + (money + 10));
                                            new_car_settlement_goods_money.setText("￥" + (money + 10));
                                            finalViewHolder.new_car_settlement_item_ischousecoupon.setVisibility(View.VISIBLE);
                                            if (cdtype.equals("2")){
                                                double allyh = mjtomoney + 99;
                                                for(int p=0;p<couponList.size();p++){
                                                    allyh = allyh + couponList.get(p).getCoupon_money();
                                                }
                                                if (allyh>0){
                                                    new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                                    new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                                }else{
                                                    new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                                }
                                            }else{
                                                double allyh = mjtomoney;
                                                for(int p=0;p<couponList.size();p++){
                                                    allyh = allyh + couponList.get(p).getCoupon_money();
                                                }
                                                if (allyh>0){
                                                    new_car_settlement_shop_youhuilayout.setVisibility(View.VISIBLE);
                                                    new_car_settlement_shop_youhuiprice.setText("￥-" + (allyh));
                                                }else{
                                                    new_car_settlement_shop_youhuilayout.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                        // Reached for every coupon state, so the popup also closes
                                        // when a state-1 coupon fails its threshold or the state
                                        // is neither 1 nor 2.
                                        popupWindow.dismiss();
                                    }else{
                                        Toast.makeText(NewCarSettlementActivity.this,"优惠券已被使用！",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // Restores full opacity on any dismissal: outside tap, cancel icon,
                            // touch above the panel, or a coupon pick.
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    parameters_params = getWindow().getAttributes();
                                    parameters_params.alpha = 1.0f;
                                    getWindow().setAttributes(parameters_params);
                                }
                            });
                            // The popup is anchored to the bottom of new_car_alllayout, and the
                            // window is dimmed to 0.7 only after it is shown.
                            popupWindow.showAtLocation((View) findViewById(R.id.new_car_alllayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            parameters_params = getWindow().getAttributes();
                            parameters_params.alpha = 0.7f;
                            getWindow().setAttributes(parameters_params);
                        } else {

                            // A group without coupons gets an information-only popup with the same
                            // dismissal rules and no effect on prices.
                            final View popview = LayoutInflater.from(context).inflate(R.layout.new_car_nosettlement_pop_layout, null);
                            ImageView new_nocar_pop_canel = (ImageView) popview.findViewById(R.id.new_nocar_pop_canel);

                            final PopupWindow popupWindow = new PopupWindow(popview);
                            popupWindow.setOutsideTouchable(true);//触摸popupwindow外部，popupwindow消失
                            popupWindow.setContentView(popview);//popupwindow视图
                            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            popupWindow.setFocusable(true);
                            ColorDrawable dw = new ColorDrawable(0x00); //设置PopupWindow背景色
                            popupWindow.setBackgroundDrawable(dw);
                            //设置popup动画
                            popupWindow.setAnimationStyle(R.style.AnimBottom);
                            popview.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    int height = popview.findViewById(R.id.new_car_pop_layout).getTop();
                                    int y = (int) event.getY();
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (y < height) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    return true;
                                }
                            });
                            // Here the cancel icon only closes the popup; no coupon or total is
                            // touched.
                            new_nocar_pop_canel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    parameters_params = getWindow().getAttributes();
                                    parameters_params.alpha = 1.0f;
                                    getWindow().setAttributes(parameters_params);
                                }
                            });
                            popupWindow.showAtLocation((View) findViewById(R.id.new_car_alllayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            parameters_params = getWindow().getAttributes();
                            parameters_params.alpha = 0.7f;
                            getWindow().setAttributes(parameters_params);
                        }
                    }else{
                        Toast.makeText(context,"已享受凑单优惠不能使用优惠券!",Toast.LENGTH_SHORT).show();
                    }
                }
            });


            return view;
        }

        private class ViewHolder {
            TextView new_car_settlement_item_title;
            TextView new_car_settlement_item_titlemoney;
            TextView new_car_settlement_item_ischousecoupon;
            LinearLayout new_car_settlement_item_contentlist;
            RelativeLayout new_car_settlement_item_couponblayout;
        }
    }

    /**
     * Lists the coupons offered in the popup. The price label shows coupon_min_money, the amount
     * off, and the condition label shows coupon_max_money, the threshold, which matches how
     * onItemClick uses both for state-1 coupons.
     */
    public class CouponAllAdapter extends BaseAdapter {
        Context context;
        List<ShoppingCarXiadanCoupons> list;

        public CouponAllAdapter(Context context, List<ShoppingCarXiadanCoupons> list) {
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.couponall_itemlayout, null);
                viewHolder = new ViewHolder();
                viewHolder.allcoupon_price = (TextView) view.findViewById(R.id.allcoupon_price);
                viewHolder.allcoupon_tj = (TextView) view.findViewById(R.id.allcoupon_tj);
                viewHolder.allcoupon_name = (TextView) view.findViewById(R.id.allcoupon_name);
                viewHolder.allcoupon_time = (TextView) view.findViewById(R.id.allcoupon_time);
                viewHolder.allcoupon_img = (ImageView) view.findViewById(R.id.allcoupon_img);
                viewHolder.allcoupon_layouta = (RelativeLayout) view.findViewById(R.id.allcoupon_layouta);
                viewHolder.allcoupon_layoutb = (RelativeLayout) view.findViewById(R.id.allcoupon_layoutb);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // Types 2 and 3 both get the generic all-store title, and type 1 puts the brand name
            // before the suffix. Any other type keeps whatever title the recycled view already
            // had.
            if (list.get(i).getCoupon_type() == 2) {
                viewHolder.allcoupon_name.setText("全场通用优惠券");
            } else if (list.get(i).getCoupon_type() == 1) {
                viewHolder.allcoupon_name.setText(list.get(i).getBrand_name() + "优惠券");
            } else if (list.get(i).getCoupon_type() == 3) {
                viewHolder.allcoupon_name.setText("全场通用优惠券");
            }
            viewHolder.allcoupon_price.setText("￥" + list.get(i).getCoupon_min_money());
            viewHolder.allcoupon_tj.setText("满￥" + list.get(i).getCoupon_max_money() + "使用");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            // The same images and backgrounds are set for every coupon, whatever its type or
            // state.
            viewHolder.allcoupon_img.setImageResource(R.mipmap.coupon_use_img);
            viewHolder.allcoupon_layouta.setBackgroundResource(R.mipmap.coupon_img);
            viewHolder.allcoupon_layoutb.setBackgroundResource(R.mipmap.coupon_layout_img);
            return view;
        }

        private class ViewHolder {
            TextView allcoupon_price;
            TextView allcoupon_tj;
            TextView allcoupon_name;
            TextView allcoupon_time;
            ImageView allcoupon_img;
            RelativeLayout allcoupon_layouta;
            RelativeLayout allcoupon_layoutb;
        }
    }
}
