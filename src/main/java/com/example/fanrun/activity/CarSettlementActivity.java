/*
 * Shows an order confirmation screen for cart items and turns them into an order. onCreate reads
 * two id arrays and an order type from the intent and asks the server for the user's coin balance.
 * initView then binds the views and starts two independent cart requests. Both responses append
 * shop groups to shoppingList and share the address and total fields. Prices are split between
 * money (ordinary goods after deductions) and mj_money (美酒 goods), and each on-screen total is
 * money + 10.0 + mj_money. Coins, coupons, address and invoice are changed through a switch and
 * three child screens that report back in onActivityResult, and submitting builds one order line
 * per goods item and opens PayActivity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.ShoppingCarXiadanAddress;
import com.example.fanrun.model.ShoppingCarXiadanGoods;
import com.example.fanrun.model.ShoppingCarXiadanGoodsList;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.MJShoppingCarXiadanPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.ShoppingCarXiadanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 确认订单
* */
public class CarSettlementActivity extends Activity {

    private ImageView car_settlement_back;//返回
    /**
     * Spacer whose height initView sets to the status bar height, because fullScreen lets the
     * layout draw under the status bar.
     */
    private RelativeLayout car_settlement_view_layout;
    private LinearLayout car_settlement_address_layout;//有收货地址
    private RelativeLayout car_settlement_nulladdress_layout;//无收货地址
    private TextView car_settlement_goods_receipt_name;//收货人
    private TextView car_settlement_goods_receipt_phone;//收货人手机号
    private TextView car_settlement_goods_receipt_address;//收货地址
    private TextView car_settlement_shop_price;//商品总价
    private TextView car_settlement_goods_money;//实付款
    private EditText car_settlement_message_ed;//留言
    private RelativeLayout car_settlement_invoice;//发票内容
    private RelativeLayout car_settlement_btn;//提交订单
    private ListViewForScrollView car_settlement_list;

    private ToggleButton car_settlement_youbi_mTogBtn;//是否使用优币
    private RelativeLayout car_settlement_youbi_reduce_layout;//优币优惠layout
    private TextView car_settlement_youbi_reduce_content;
    private TextView car_settlement_youbi_reduce_num;

    private TextView car_settlement_use_coupon;//选择优惠券按钮
    private RelativeLayout car_settlement_coupon_reduce_layout;//优惠券优惠layout
    private TextView car_settlement_coupon_reduce_content;//优惠券优惠内容
    private TextView car_settlement_coupon_reduce_num;//优惠力度多少元

    private String userId;
    private GsonBuilder builder;
    private Gson gson;
    private RequestFactory requestFactory;
    /**
     * Ordinary cart ids from the intent extra "sc_id". It may be null or empty, in which case no
     * ordinary request is made, no 99 is deducted by the coin switch and coupons are refused.
     */
    private String[] sc_id;
    /**
     * 美酒 cart ids from the extra "mj_sc_id". Null and empty are handled as for sc_id, and these
     * ids follow sc_id in the array passed to PayActivity.
     */
    private String[] mj_sc_id;

    /**
     * Compared with equals in several places, so the intent must supply it. Type "2" takes a flat
     * 99 off money and blocks coupons.
     */
    private String cdtype;//订单类型 1 普通订单  2 凑单订单
    /**
     * Shop groups from both cart responses, appended in whatever order the responses arrive. It is
     * the adapter's data, the source of each order line, and the base from which each total is
     * recomputed.
     */
    private List<ShoppingCarXiadanGoodsList> shoppingList = new ArrayList<ShoppingCarXiadanGoodsList>();
    private CarSettlementAdapter carSettlementAdapter;
    private ShoppingCarXiadanAddress address;
    private List<OrderClass> orderClassList = new ArrayList<OrderClass>();
    private String orders;

    /**
     * Passed to InvoiceActivity as a Parcelable, filled in place from its result under request
     * code 100, and sent with the order in addorder.
     */
    InvoiceEntity invoiceEntity = new InvoiceEntity();
    private String address_name;
    private String address_phone;
    private String address_add;
    /**
     * 0 means no address is known yet. The submit handler and addorder both refuse to order while
     * it is 0. It is set by either cart response or by the address picker.
     */
    private int address_id;

    /**
     * Becomes true only when the coin query returns state 200. Both the submit button and the coin
     * switch do nothing useful until then.
     */
    private boolean my_youybi = false;//优币查询是否正确
    /**
     * The user's coin balance. The coin switch uses the smaller of this and the per-order cap.
     */
    private int youbi_num;//我的优币总数

    /**
     * This is set true by a successful ordinary-cart request, or by the 美酒 request when there are
     * no ordinary ids.
     */
    private boolean xiadan_content = false;//下单获取的内容是否正常

    /**
     * Holds the ordinary goods total after the 99 for type "2", coins and coupon. mj_money is kept
     * apart and added back wherever a total is shown.
     */
    private double money;//订单内部商品金额
    /**
     * Arrives from UseCouponActivity as a string and is parsed to int for each order line. null
     * means no coupon.
     */
    private String coupon_id;//优惠券id
    /**
     * Set to the capped count by the coin switch. Each coin takes 1 off money, and the count is
     * sent once as order_currency.
     */
    private int use_youbi_num = 0;//0为未使用 使用-n数量币 抵扣为n

    /**
     * Sum of goods_money × sc_count over the 美酒 response only. It is added to money for display
     * and for the amount given to PayActivity.
     */
    private double mj_money;//美酒订单价格

    /**
     * The last coupon reduction in currency units, 0 without a coupon. The coin switch subtracts
     * it again whenever it rebuilds money, so a coupon survives toggling coins.
     */
    private double shao = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() is dereferenced directly, so the starting intent must carry extras. The coin
        // query starts before initView, and none of the three requests waits for another; their
        // callbacks share the fields above.
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_car_settlement);
        builder = new GsonBuilder();
        gson = builder.create();
        requestFactory = RequestFactory.getInstance(this);
        // Kept as a string for the requests. addorder parses it back to int for each order line.
        userId = MyApp.instance.getUserId() + "";

        sc_id = getIntent().getExtras().getStringArray("sc_id");//订单id
        mj_sc_id = getIntent().getExtras().getStringArray("mj_sc_id");//美酒订单id
        cdtype = getIntent().getStringExtra("cdtype");

        getproperty();//查询用户优币数量
        initView();
    }

    /**
     * android 沉浸式状态栏
     *
     * @param activity
     */
    private void fullScreen(Activity activity) {
        // Below API 19 nothing changes. From API 21 the layout extends under a transparent status
        // bar. On 19 and 20 the translucent status flag is set instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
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

    /**
     * Binds the views and installs all listeners, and only then starts both cart requests. This
     * order means the listeners exist before any response can fill the screen.
     */
    private void initView() {
        car_settlement_back = (ImageView) findViewById(R.id.car_settlement_back);
        car_settlement_view_layout = (RelativeLayout) findViewById(R.id.car_settlement_view_layout);
        // If the platform dimen is not found the height stays -1, the value LayoutParams reads as
        // MATCH_PARENT.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast assumes the spacer sits inside a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) car_settlement_view_layout.getLayoutParams();
        linearParams.height = result;
        car_settlement_view_layout.setLayoutParams(linearParams);

        car_settlement_address_layout = (LinearLayout) findViewById(R.id.car_settlement_address_layout);
        car_settlement_nulladdress_layout = (RelativeLayout) findViewById(R.id.car_settlement_nulladdress_layout);
        car_settlement_goods_receipt_name = (TextView) findViewById(R.id.car_settlement_goods_receipt_name);
        car_settlement_goods_receipt_phone = (TextView) findViewById(R.id.car_settlement_goods_receipt_phone);
        car_settlement_goods_receipt_address = (TextView) findViewById(R.id.car_settlement_goods_receipt_address);
        car_settlement_shop_price = (TextView) findViewById(R.id.car_settlement_shop_price);
        car_settlement_goods_money = (TextView) findViewById(R.id.car_settlement_goods_money);
        car_settlement_list = (ListViewForScrollView) findViewById(R.id.car_settlement_list);
        car_settlement_btn = (RelativeLayout) findViewById(R.id.car_settlement_btn);
        car_settlement_message_ed = (EditText) findViewById(R.id.car_settlement_message_ed);
        car_settlement_invoice = (RelativeLayout) findViewById(R.id.car_settlement_invoice);

        car_settlement_use_coupon = (TextView) findViewById(R.id.car_settlement_use_coupon);
        car_settlement_coupon_reduce_layout = (RelativeLayout) findViewById(R.id.car_settlement_coupon_reduce_layout);
        car_settlement_coupon_reduce_content = (TextView) findViewById(R.id.car_settlement_coupon_reduce_content);
        car_settlement_coupon_reduce_num = (TextView) findViewById(R.id.car_settlement_coupon_reduce_num);

        car_settlement_youbi_mTogBtn = (ToggleButton) findViewById(R.id.car_settlement_youbi_mTogBtn);
        car_settlement_youbi_reduce_layout = (RelativeLayout) findViewById(R.id.car_settlement_youbi_reduce_layout);
        car_settlement_youbi_reduce_content = (TextView) findViewById(R.id.car_settlement_youbi_reduce_content);
        car_settlement_youbi_reduce_num = (TextView) findViewById(R.id.car_settlement_youbi_reduce_num);

        // Shows the same confirmation dialog as the back key in onKeyDown. Only the positive
        // button finishes the activity.
        car_settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CarSettlementActivity.this);
                builder.setMessage("是否取消此订单？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Opens the address picker under request code 1. onActivityResult accepts its answer only
        // when the result code is 100.
        car_settlement_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // Same picker and request code as the filled address row, so both layouts lead to the same
        // result handling.
        car_settlement_nulladdress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        car_settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing, with no message, until the coin query has succeeded and
                // xiadan_content is set. The address check inside is repeated in addorder.
                if (xiadan_content && my_youybi) {//下单内容获取成功
                    if (address_id != 0) {
                        addorder();//生成订单
                    } else {
                        Toast.makeText(CarSettlementActivity.this, "请添加收货地址！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Sends the current invoiceEntity and expects result code 101 under request code 100.
        car_settlement_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarSettlementActivity.this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice",invoiceEntity);
                intent.putExtra("bundle",bundle);
                startActivityForResult(intent,100);
            }
        });

        // Rebuilds money from the goods list on every change instead of adjusting the previous
        // value, so switching on and off leaves the same total.
        car_settlement_youbi_mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (xiadan_content && my_youybi) {
                    if (isCheck) {
                        double tog_money = 0;
                        // shoppingList holds both kinds of goods, so this sums both and then
                        // removes mj_money to leave the ordinary total.
                        for (int i = 0; i < shoppingList.size(); i++) {
                            for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                                tog_money += shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                            }
                        }
                        tog_money -= mj_money;
                        //每一百元最多可抵扣五枚优币
                        int ma = (int) ((mj_money + tog_money) / 100);
                        car_settlement_youbi_reduce_layout.setVisibility(View.VISIBLE);
                        int shiyong;
                        if (youbi_num > (ma * 5)) {
                            shiyong = ma * 5;
                        } else {
                            shiyong = youbi_num;
                        }
                        use_youbi_num = shiyong;
                        car_settlement_youbi_reduce_content.setText("本单最多可使用" + ma * 5 + "优币，已使用" + shiyong + "优币抵扣" + shiyong + "元");
                        car_settlement_youbi_reduce_num.setText("- " + shiyong);
                        // shao is subtracted here so that switching coins on keeps an earlier
                        // coupon reduction.
                        money = tog_money - use_youbi_num - shao;//用于支付的总价格
                        // The 99 must be taken again because money was just rebuilt from the goods
                        // list.
                        if (cdtype.equals("2") && sc_id != null && sc_id.length > 0) {
                            money -= 99;
                        }
                        car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                        car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                    } else {
                        // Switched off: the same rebuild without coins. The two display branches
                        // below show the same expression.
                        money = 0;
                        for (int i = 0; i < shoppingList.size(); i++) {
                            for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                                money += shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                            }
                        }

                        money -= mj_money;
                        if (cdtype.equals("2") && sc_id != null && sc_id.length > 0) {
                            money -= 99;
                        }
                        if (shao != 0) {
                            money = money  - shao;
                            car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                            car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                        } else {
                            car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                            car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                        }
                        use_youbi_num = 0;
                        car_settlement_youbi_reduce_layout.setVisibility(View.GONE);
                    }
                } else {
                    // When data is not ready the switch is forced back off. That re-enters this
                    // listener with false, lands here again, and stops because the switch is
                    // already unchecked.
                    use_youbi_num = 0;
                    car_settlement_youbi_mTogBtn.setChecked(false);
                }
            }
        });

        car_settlement_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coupons apply only to type "1" with ordinary ids. UseCouponActivity receives the
                // current money as a string and answers under request code 2.
                if (cdtype.equals("1")) {//订单为普通订单
                    if (sc_id != null && sc_id.length > 0) {
                        // shoppingList also holds any 美酒 groups already received, and they count
                        // toward this size.
                        if (shoppingList.size() == 1) {//当订单内只有一个商家时可以使用店铺优惠券
                            Intent intent = new Intent(CarSettlementActivity.this, UseCouponActivity.class);
                            intent.putExtra("coupon_type", "");
                            // With a single shop the coupon search is limited to that shop's brand
                            // id and coupon_type is empty. With several shops coupon_type is "2"
                            // and the brand id is empty.
                            intent.putExtra("coupon_brand_id", shoppingList.get(0).getB_id() + "");
                            intent.putExtra("money", money + "");
                            startActivityForResult(intent, 2);
                        } else if (shoppingList.size() > 1) {//订单内有多个商家
                            Intent intent = new Intent(CarSettlementActivity.this, UseCouponActivity.class);
                            intent.putExtra("coupon_type", "2");
                            intent.putExtra("coupon_brand_id", "");
                            intent.putExtra("money", money + "");
                            startActivityForResult(intent, 2);
                        }
                    }
                } else if (cdtype.equals("2")) {//订单为凑单订单
                    Toast.makeText(CarSettlementActivity.this, "凑单商品不能使用优惠券", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The two requests run side by side. Whichever answers last shows the combined total, and
        // each success replaces the list adapter.
        getcarsettlement();//结算页面数据获取
        getmjcarsettlement();//美酒获取数据
    }


    /*
    * 结算页面数据获取
    * */
    private void getcarsettlement() {
        // Skipped when there are no ordinary ids. Only state 200 is handled; other states and
        // errors leave the screen as it is and xiadan_content false.
        if (sc_id != null && sc_id.length > 0) {
            requestFactory.shoppingcar_xiadan(userId, sc_id, new CallBack<ShoppingCarXiadanPojo>(this) {
                @Override
                public void success(ShoppingCarXiadanPojo shoppingCarXiadanPojo) {
                    if (shoppingCarXiadanPojo.getState() == 200) {//成功
                        // Overwrites any address the 美酒 response has already stored.
                        address = shoppingCarXiadanPojo.getData().getAddress();
                        for (int i = 0; i < shoppingCarXiadanPojo.getData().getShoppingList().size(); i++) {
                            shoppingList.add(shoppingCarXiadanPojo.getData().getShoppingList().get(i));
                        }
                        //订单内所有商品总价
                        for (int i = 0; i < shoppingCarXiadanPojo.getData().getShoppingList().size(); i++) {
                            for (int y = 0; y < shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().size(); y++) {
                                // Each item adds goods_money × sc_count: two items at 30.5 and one
                                // at 40 give 101.0.
                                money += shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().get(y).getGoods_money() * shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().get(y).getSc_count();
                            }
                        }
                        // Type "2" takes a flat 99 off the ordinary total: 101.0 becomes 2.0,
                        // shown as 12.0 plus mj_money.
                        if (cdtype.equals("2")) {//凑单订单
                            money -= 99;
                        }
                        car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                        car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                        //收货地址
                        if (shoppingCarXiadanPojo.getData().getAddress() != null) {
                            // Reads the id from the field assigned above, which holds the same
                            // object as getData().getAddress().
                            address_id = address.getId();
                            address_name = shoppingCarXiadanPojo.getData().getAddress().getConsignee();//收货人
                            address_phone = shoppingCarXiadanPojo.getData().getAddress().getPhone();//手机号
                            address_add = shoppingCarXiadanPojo.getData().getAddress().getAddr() + shoppingCarXiadanPojo.getData().getAddress().getAddr_detail();
                            car_settlement_nulladdress_layout.setVisibility(View.GONE);
                            car_settlement_address_layout.setVisibility(View.VISIBLE);
                            car_settlement_goods_receipt_name.setText(shoppingCarXiadanPojo.getData().getAddress().getConsignee());
                            //电话加*号
                            if (!TextUtils.isEmpty(shoppingCarXiadanPojo.getData().getAddress().getPhone()
                            ) && shoppingCarXiadanPojo.getData().getAddress().getPhone().length() > 6) {
                                // Indexes 3 to 6 become '*': an 11-character "abcdefghijk" shows
                                // as "abc****hijk". With 6 or fewer characters setText is not
                                // called and the previous text stays.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < shoppingCarXiadanPojo.getData().getAddress().getPhone().length(); i++) {

                                    char c = shoppingCarXiadanPojo.getData().getAddress().getPhone().charAt(i);

                                    if (i >= 3 && i <= 6) {

                                        sb.append('*');

                                    } else {

                                        sb.append(c);

                                    }
                                }
                                car_settlement_goods_receipt_phone.setText(sb.toString());
                            }

                            car_settlement_goods_receipt_address.setText(shoppingCarXiadanPojo.getData().getAddress().getAddr() + shoppingCarXiadanPojo.getData().getAddress().getAddr_detail());//地址
                        } else {
                            car_settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                            car_settlement_address_layout.setVisibility(View.GONE);
                        }

                        carSettlementAdapter = new CarSettlementAdapter(CarSettlementActivity.this, shoppingList);
                        car_settlement_list.setAdapter(carSettlementAdapter);

                        // Set last, after list, total and address are in place, so the submit
                        // button and coin switch see complete data.
                        xiadan_content = true;
                    }

                }

                @Override
                public void error(int resultCode, String errorMsg) {

                }
            });
        }
    }

    /*
   * 美酒结算页面数据获取
   * */

    private void getmjcarsettlement() {
        // Skipped when there are no 美酒 ids. Same state-200-only handling as the ordinary request.
        if (mj_sc_id != null && mj_sc_id.length > 0) {
            requestFactory.mj_shoppingcar_xiadan(userId, mj_sc_id, new CallBack<MJShoppingCarXiadanPojo>(this) {
                @Override
                public void success(MJShoppingCarXiadanPojo shoppingCarXiadanPojo) {
                    if (shoppingCarXiadanPojo.getState() == 200) {//成功
                        // Replaces the shared address, but address_name, address_phone and
                        // address_add are not filled from this response. PayActivity gets them
                        // only from the ordinary response or the picker.
                        address = shoppingCarXiadanPojo.getData().getAddress();
                        if (address != null) {
                            address_id = address.getId();
                        }

                        for (int i = 0; i < shoppingCarXiadanPojo.getData().getShoppingList().size(); i++) {
                            shoppingList.add(shoppingCarXiadanPojo.getData().getShoppingList().get(i));
                        }
                        //订单内所有商品总价
                        for (int i = 0; i < shoppingCarXiadanPojo.getData().getShoppingList().size(); i++) {
                            for (int y = 0; y < shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().size(); y++) {
                                // Adds only to mj_money, so the 99, coin and coupon rules that
                                // rebuild money leave this part of the price alone.
                                mj_money += shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().get(y).getGoods_money() * shoppingCarXiadanPojo.getData().getShoppingList().get(i).getGoods().get(y).getSc_count();
                            }
                        }

                        car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                        car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                        //收货地址
                        if (shoppingCarXiadanPojo.getData().getAddress() != null) {
                            car_settlement_nulladdress_layout.setVisibility(View.GONE);
                            car_settlement_address_layout.setVisibility(View.VISIBLE);
                            car_settlement_goods_receipt_name.setText(shoppingCarXiadanPojo.getData().getAddress().getConsignee());
                            //电话加*号
                            if (!TextUtils.isEmpty(shoppingCarXiadanPojo.getData().getAddress().getPhone()
                            ) && shoppingCarXiadanPojo.getData().getAddress().getPhone().length() > 6) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < shoppingCarXiadanPojo.getData().getAddress().getPhone().length(); i++) {

                                    char c = shoppingCarXiadanPojo.getData().getAddress().getPhone().charAt(i);

                                    if (i >= 3 && i <= 6) {

                                        sb.append('*');

                                    } else {

                                        sb.append(c);

                                    }
                                }
                                car_settlement_goods_receipt_phone.setText(sb.toString());
                            }

                            car_settlement_goods_receipt_address.setText(shoppingCarXiadanPojo.getData().getAddress().getAddr() + shoppingCarXiadanPojo.getData().getAddress().getAddr_detail());//地址
                        } else {
                            car_settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                            car_settlement_address_layout.setVisibility(View.GONE);
                        }

                        Log.e("result", "rehgdeh" + shoppingList.size());

                        carSettlementAdapter = new CarSettlementAdapter(CarSettlementActivity.this, shoppingList);
                        car_settlement_list.setAdapter(carSettlementAdapter);
                        // When ordinary ids exist, only their request marks the content ready.
                        if (sc_id == null || sc_id.length == 0) {
                            xiadan_content = true;
                        }

                    }

                }

                @Override
                public void error(int resultCode, String errorMsg) {

                }
            });
        }
    }

    //获取我的优币数量
    private void getproperty(){
        // Passes the numeric user id rather than the string userId. On success youbi_num becomes
        // the limit the coin switch applies.
        requestFactory.get_me_property(MyApp.instance.getUserId(), new CallBack<MePropertyPojo>(this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                if (mePropertyPojo.getState()==200){
                    my_youybi = true;
                    youbi_num = mePropertyPojo.getData().getUser_currency();
                }
            }

            @Override
            public void error(int resultCode, String errorMsg) {

            }
        });
    }

    /*
    * 生成订单
    * */
    private void addorder() {
        Log.e("result", "uuuuuuuuuuuu" + shoppingList.size());
        // Repeats the address check already made by the submit handler.
        if (address_id != 0) {
            orderClassList.clear();
            // Builds one OrderClass per goods item, not per shop, each with the same address,
            // message and coupon id. Two shops holding 3 and 1 items give 4 lines.
            for (int i = 0; i < shoppingList.size(); i++) {
                for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                    OrderClass orderClass = new OrderClass();
                    orderClass.setOrder_goods_id(shoppingList.get(i).getGoods().get(y).getGoods_id());
                    orderClass.setOrder_user_id(Integer.parseInt(userId));
                    orderClass.setOrder_money(shoppingList.get(i).getGoods().get(y).getGoods_money());
                    orderClass.setOrder_amount(shoppingList.get(i).getGoods().get(y).getSc_count());
                    orderClass.setOrder_delivery_address(address_id);
                    orderClass.setOrder_colo(shoppingList.get(i).getGoods().get(y).getColor());
                    orderClass.setOrder_size(shoppingList.get(i).getGoods().get(y).getGood_size());//尺码
                    orderClass.setOrder_message(car_settlement_message_ed.getText().toString());
                    if (coupon_id != null) {
                        // coupon_id must parse as an int. It is null when no coupon is chosen or
                        // after a state "0" coupon result.
                        orderClass.setOrder_discount(Integer.parseInt(coupon_id));
                    }
                    // orderClassList is a field; it is cleared at the start of each call.
                    orderClassList.add(orderClass);
                }
            }
            AddOrderPojoClass add = new AddOrderPojoClass();
            add.setList(orderClassList);
            add.setInvoice(invoiceEntity);
            // Coins are sent once for the whole order, not per line.
            add.setOrder_currency(use_youbi_num);

            // Serialized only for the log line below. add_order receives the object itself.
            String jsonTest = gson.toJson(add, AddOrderPojoClass.class);
            Log.e("result", "uuuuuuuuuuuu" + jsonTest);

            requestFactory.add_order(add, new CallBack<AddOrderPojo>(this) {
                @Override
                public void success(AddOrderPojo addOrderPojo) {
                    Log.e("result", "uuuuuuuuuuuu" + addOrderPojo.getState());
                    if (addOrderPojo.getState() == 200) {
                        Intent intent = new Intent(CarSettlementActivity.this, PayActivity.class);
                        // getNumbers() is cast to Serializable so that putExtra accepts it.
                        intent.putExtra("order_num", (Serializable) addOrderPojo.getData().getNumbers());
                        intent.putExtra("num", addOrderPojo.getData().getNumber());
                        // The amount passed is money + mj_money as a string, without the 10.0 that
                        // the screen adds.
                        intent.putExtra("money", money + mj_money + "");
                        intent.putExtra("address_name", address_name);
                        intent.putExtra("address_phone", address_phone);
                        intent.putExtra("address_add", address_add);
                        Bundle bundle_path = new Bundle();
                        // sc_id may be null when only 美酒 ids were given. The merged array keeps ordinary ids
                        // first: 2 ordinary ids and 3 美酒 ids give 5 slots, with the 美酒 ids at
                        // indexes 2 to 4.
                        if (sc_id != null && sc_id.length > 0) {
                            if (mj_sc_id != null && mj_sc_id.length > 0) {
                                String[] sscid = new String[sc_id.length + mj_sc_id.length];
                                for (int i = 0; i < sc_id.length; i++) {
                                    sscid[i] = sc_id[i];
                                }
                                for (int i = 0; i < mj_sc_id.length; i++) {
                                    sscid[sc_id.length + i] = mj_sc_id[i];
                                }
                                bundle_path.putSerializable("sc_id", sscid);
                            } else {
                                bundle_path.putSerializable("sc_id", sc_id);
                            }

                        } else if (mj_sc_id != null && mj_sc_id.length > 0) {
                            bundle_path.putSerializable("sc_id", mj_sc_id);
                        }
                        intent.putExtras(bundle_path);
                        startActivity(intent);
                        // Finishing removes the confirmation screen, so going back from payment
                        // does not return here.
                        finish();
                    }
                }

                @Override
                public void error(int resultCode, String errorMsg) {

                }
            });
        } else {
            Toast.makeText(CarSettlementActivity.this, "请添加收货地址！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Address picker result. address_id arrives as a string and must be an integer, and the
        // stored name, phone and address feed the later PayActivity intent.
        if (requestCode == 1 && resultCode == 100) {
            car_settlement_nulladdress_layout.setVisibility(View.GONE);
            car_settlement_address_layout.setVisibility(View.VISIBLE);
            address_id = Integer.parseInt(data.getStringExtra("address_id"));
            car_settlement_goods_receipt_name.setText(data.getStringExtra("address_name"));
            String add = data.getStringExtra("address_phone");
            address_name = data.getStringExtra("address_name");
            address_phone = data.getStringExtra("address_phone");
            address_add = data.getStringExtra("address_add");

            //电话加*号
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
                car_settlement_goods_receipt_phone.setText(sb.toString());
            }

            car_settlement_goods_receipt_address.setText(data.getStringExtra("address_add"));
        }

        // Coupon result. coupon_state "0" clears the coupon, "1" subtracts a fixed coupon_money,
        // and "2" multiplies by coupon_discount in tenths.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data.getStringExtra("coupon_state").equals("0")) {//不可使用优惠券

                // Rebuilds money minus coins with no coupon. No 99 is taken because the coupon
                // screen is reachable only for type "1".
                money = 0;
                shao = 0;
                coupon_id = null;
                for (int i = 0; i < shoppingList.size(); i++) {
                    for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                        money += shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                    }
                }

                money -= mj_money;
                if (use_youbi_num != 0) {
                    money = money - use_youbi_num;
                    car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                    car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                } else {
                    car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                    car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
                }
                car_settlement_coupon_reduce_layout.setVisibility(View.GONE);

            } else if (data.getStringExtra("coupon_state").equals("1")) {//使用优惠券 满减
                money = 0;
                coupon_id = data.getStringExtra("coupon_id");
                car_settlement_coupon_reduce_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < shoppingList.size(); i++) {
                    for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                        money += shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                    }
                }

                money -= mj_money;
                shao = Double.parseDouble(data.getStringExtra("coupon_money"));
                // 200 of goods, 5 coins and a 20 coupon give money 175.0 and shao 20.0, shown as
                // 185.0 plus mj_money.
                money = money - use_youbi_num - Double.parseDouble(data.getStringExtra("coupon_money"));

                car_settlement_coupon_reduce_content.setText("已使用优惠券优惠" + Double.parseDouble(data.getStringExtra("coupon_money")) + "元");
                car_settlement_coupon_reduce_num.setText("- " + Double.parseDouble(data.getStringExtra("coupon_money")));
                car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));
            } else if (data.getStringExtra("coupon_state").equals("2")) {//使用优惠券 打折
                money = 0;
                car_settlement_coupon_reduce_layout.setVisibility(View.VISIBLE);
                coupon_id = data.getStringExtra("coupon_id");
                for (int i = 0; i < shoppingList.size(); i++) {
                    for (int y = 0; y < shoppingList.get(i).getGoods().size(); y++) {
                        money += shoppingList.get(i).getGoods().get(y).getGoods_money() * shoppingList.get(i).getGoods().get(y).getSc_count();
                    }
                }

                money -= mj_money;
                // The discount applies after coins, and shao is measured from the sum after coins,
                // so it excludes them: 200 of goods, 5 coins and an 8 (tenths) discount give money
                // 156.0 and shao 39.0.
                shao = (money - use_youbi_num) - (money - use_youbi_num) * Double.parseDouble(data.getStringExtra("coupon_discount")) / 10;
                money = (money - use_youbi_num) * Double.parseDouble(data.getStringExtra("coupon_discount")) / 10;
                car_settlement_coupon_reduce_content.setText("已使用优惠券优惠" + shao + "元");
                car_settlement_coupon_reduce_num.setText("- " + shao);
                car_settlement_shop_price.setText("￥" + (money + 10.0 + mj_money));
                car_settlement_goods_money.setText("￥" + (money + 10.0 + mj_money));

            }
        }

        // Invoice result. It overwrites the fields of the shared invoiceEntity that addorder
        // sends, and invoice_state and invoice_type must be integer strings.
        if (requestCode == 100&&resultCode==101){
            invoiceEntity.setInvoice_contacts(data.getStringExtra("invoice_contacts"));
            invoiceEntity.setInvoice_information(data.getStringExtra("invoice_information"));
            invoiceEntity.setInvoice_rise(data.getStringExtra("invoice_rise"));
            invoiceEntity.setInvoice_duty_paragraph(data.getStringExtra("invoice_duty_paragraph"));
            invoiceEntity.setInvoice_email_address(data.getStringExtra("invoice_email_address"));
            invoiceEntity.setInvoice_state(Integer.parseInt(data.getStringExtra("invoice_state")));
            invoiceEntity.setInvoice_type(Integer.parseInt(data.getStringExtra("invoice_type")));
            invoiceEntity.setInvoice_user_id(MyApp.instance.getUserId());

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirmation dialog instead of being passed to super. Any other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CarSettlementActivity.this);
            builder.setMessage("是否取消此订单？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows one row per shop group with a nested list of goods views. It keeps the list reference
     * it is given, which is the activity's shoppingList.
     */
    public class CarSettlementAdapter extends BaseAdapter {
        Context context;
        List<ShoppingCarXiadanGoodsList> list;//购物车数据源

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
            // The position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row keeps its holder in the view tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.car_settlement_item, null);
                viewHolder = new ViewHolder();
                viewHolder.car_settlement_item_title = (TextView) view.findViewById(R.id.car_settlement_item_title);
                viewHolder.car_settlement_item_contentlist = (LinearLayout) view.findViewById(R.id.car_settlement_item_contentlist);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.car_settlement_item_title.setText(list.get(i).getBrand_name());
            try {
                // A recycled row still holds the goods views of its previous group, so they are
                // removed before this group's goods are added. Without this they would stack up.
                viewHolder.car_settlement_item_contentlist.removeAllViews();
            } catch (Exception e) {

            }

            // Goods views are inflated fresh on every call. Only the outer row is recycled.
            for (int y = 0; y < list.get(i).getGoods().size(); y++) {
                View view1 = LayoutInflater.from(context).inflate(R.layout.car_settlement_item_content, null);
                ImageView car_settlement_img = (ImageView) view1.findViewById(R.id.car_settlement_img);
                TextView car_settlement_name = (TextView) view1.findViewById(R.id.car_settlement_name);//商品名字
                TextView car_settlement_goods_size = (TextView) view1.findViewById(R.id.car_settlement_goods_size);//商品尺码
                TextView car_settlement_goods_price = (TextView) view1.findViewById(R.id.car_settlement_goods_price);//商品单价
                TextView car_settlement_goods_num = (TextView) view1.findViewById(R.id.car_settlement_goods_num);//商品数量

                // Picasso loads the image URL into the ImageView.
                Picasso.with(context).load(list.get(i).getGoods().get(y).getGoods_imgURL()).into(car_settlement_img);
                car_settlement_name.setText(list.get(i).getGoods().get(y).getGoods_name());
                car_settlement_goods_size.setText(list.get(i).getGoods().get(y).getGood_size());//尺码
                car_settlement_goods_price.setText("￥" + list.get(i).getGoods().get(y).getGoods_money());
                car_settlement_goods_num.setText("x" + list.get(i).getGoods().get(y).getSc_count());
                //将视图添加到容器内
                viewHolder.car_settlement_item_contentlist.addView(view1);
            }

            return view;
        }

        /**
         * Caches the title and goods container of one row.
         */
        private class ViewHolder {
            TextView car_settlement_item_title;//名字
            LinearLayout car_settlement_item_contentlist;
        }
    }
}
