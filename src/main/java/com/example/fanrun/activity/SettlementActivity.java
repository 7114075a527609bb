/*
 * Runs the checkout screen for a single goods line, from the intent's goods parameters through to
 * placing the order. onCreate reads the intent extras, then starts two requests: getproperty loads
 * the user's youbi balance and sets my_youybi, and shopping_xiadan loads goods and address details
 * and sets xiadan_content. Ordering, invoice and youbi actions do nothing until both flags are
 * true. The address, coupon and invoice screens return through onActivityResult, which updates the
 * shared fields money, shao, coupon_id, address_id and invoiceEntity. addorder reads those fields
 * to build the order and then opens the payment screen.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.fanrun.model.ShoppingXiaDanAddress;
import com.example.fanrun.model.ShoppingXiaDanGoods;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.SettlementCustomDialog;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 结算
 */
public class SettlementActivity extends Activity {
    /**
     * The back arrow opens the same confirm-leave dialog that onKeyDown shows for the hardware
     * back key.
     */
    private ImageView settlement_back;
    private RelativeLayout settlement_null_layout, settlement_layout, settlement_btn, settlement_view_layout,
            settlement_coupon_reduce_layout, settlement_youbi_reduce_layout, settlement_nulladdress_layout;
    private ImageView settlement_img;
    private TextView settlement_title,settlement_invoice_text, settlement_name, settlement_goods_receipt_name, settlement_goods_receipt_phone,
            settlement_goods_receipt_address, settlement_goods_num, settlement_goods_color, settlement_goods_price,
            settlement_goods_size, settlement_goods_money, settlement_shop_price, settlement_use_coupon,
            settlement_coupon_reduce_content, settlement_coupon_reduce_num, settlement_youbi_reduce_content,
            settlement_youbi_reduce_num ,settlement_youhui_numa;
    private EditText settlement_message_ed;
    private ToggleButton settlement_youbi_mTogBtn;
    private LinearLayout settlement_address_layout, settlement_use_couponlayout,settlement_invoice_layout;
    /**
     * Address from the checkout response; addorder and the masked-phone display rely on address_id
     * and the address_* strings instead.
     */
    private ShoppingXiaDanAddress address;
    /**
     * Goods from the checkout response; it is null until shopping_xiadan succeeds, and the toggle
     * and coupon code call it only after xiadan_content or b_id confirm it was loaded.
     */
    private ShoppingXiaDanGoods goods;
    /**
     * All of these come from intent extras or result intents as strings, and several are parsed
     * with Integer.parseInt when used, so each must hold a decimal integer at that point or a
     * NumberFormatException is thrown.
     */
    private String goods_id, goods_name, userId, color, size, coupon_id, goods_amount, shopmoney;
    /**
     * address_id stays 0 until an address is loaded or picked, and addorder refuses to submit
     * while it is 0; b_id is 0 until goods load, which keeps the coupon button inactive; youbi_num
     * is the user's balance from getproperty.
     */
    private int address_id, b_id, goods_type,youbi_num;
    private String address_name,address_phone,address_add;
    /**
     * money is the running payable amount without the fixed 10.0 added in every displayed total;
     * price is the unit price sent as order_money.
     */
    private double money,price;
    private RequestFactory request;
    /**
     * Filled by the invoice screen result, sent as a parcelable when that screen opens, and
     * attached unchanged to the order in addorder.
     */
    InvoiceEntity invoiceEntity = new InvoiceEntity();
    /**
     * my_youybi is set by getproperty's success and xiadan_content by shopping_xiadan's success;
     * each action handler checks both before doing anything.
     */
    private boolean my_youybi = false, xiadan_content = false;
    /**
     * Number of youbi applied to this order; it is subtracted in money calculations and sent as
     * order_currency, and is reset to 0 whenever the toggle is off.
     */
    private int use_youbi_num = 0;
    private  double shao=0;//优惠的钱
    /**
     * Row that shows the tiered reduction for goods_type 3; it is shown or hidden each time that
     * tier rule is evaluated.
     */
    private RelativeLayout settlement_youhui_layouta;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras must be read in this order before the requests start, because the shopping_xiadan
        // request and later price math read these fields.
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_settlement);
        request = RequestFactory.getInstance(SettlementActivity.this);
        goods_name = getIntent().getStringExtra("goods_name");
        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        userId = getIntent().getStringExtra("userId");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_amount = getIntent().getStringExtra("goods_amount");
        shopmoney = getIntent().getStringExtra("shopmoney");
        // goods_type must be present and numeric; a missing extra makes Integer.parseInt throw and
        // the activity fails to start.
        goods_type = Integer.parseInt(getIntent().getStringExtra("goods_type"));
        // getproperty and shopping_xiadan are independent, and either success may come first; the
        // flags each one sets are checked together later, so their order does not matter.
        getproperty();
        // initView must run before shopping_xiadan's success callback writes into the views it
        // looks up.
        initView();
        shopping_xiadan();
    }

    /**
     * 全屏
     */
    private void fullScreen(Activity activity) {
        // API 21 and above lay content out behind a transparent status bar; API 19 and 20 use the
        // translucent-status flag instead; older versions leave the window unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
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

    /**
     * Looks up every view, sizes the status bar spacer, and attaches all listeners. The handlers
     * depend on fields that the two network callbacks fill in later.
     */
    private void initView() {
        settlement_back = findViewById(R.id.settlement_back);

        settlement_view_layout = findViewById(R.id.settlement_view_layout);
        // Stays -1 if the platform has no status_bar_height dimension, and that value is then
        // written into the spacer height.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer is given the status bar's height so the page content starts below the bar
        // that fullScreen made transparent.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) settlement_view_layout.getLayoutParams();
        p.height = statusBarHeight1;
        settlement_view_layout.setLayoutParams(p);


        settlement_null_layout = findViewById(R.id.settlement_null_layout);
        settlement_layout = findViewById(R.id.settlement_layout);
        settlement_btn = findViewById(R.id.settlement_btn);
        settlement_img = findViewById(R.id.settlement_img);
        settlement_title = findViewById(R.id.settlement_title);
        settlement_name = findViewById(R.id.settlement_name);
        settlement_address_layout = findViewById(R.id.settlement_address_layout);
        settlement_nulladdress_layout = findViewById(R.id.settlement_nulladdress_layout);
        settlement_message_ed = findViewById(R.id.settlement_message_ed);
        settlement_youbi_mTogBtn = (ToggleButton) findViewById(R.id.settlement_youbi_mTogBtn);
        settlement_use_coupon = findViewById(R.id.settlement_use_coupon);
        settlement_coupon_reduce_layout = findViewById(R.id.settlement_coupon_reduce_layout);
        settlement_coupon_reduce_content = findViewById(R.id.settlement_coupon_reduce_content);
        settlement_coupon_reduce_num = findViewById(R.id.settlement_coupon_reduce_num);
        settlement_youbi_reduce_layout = findViewById(R.id.settlement_youbi_reduce_layout);
        settlement_youbi_reduce_content = findViewById(R.id.settlement_youbi_reduce_content);
        settlement_youbi_reduce_num = findViewById(R.id.settlement_youbi_reduce_num);
        settlement_invoice_layout = findViewById(R.id.settlement_invoice_layout);
        settlement_goods_receipt_name = findViewById(R.id.settlement_goods_receipt_name);
        settlement_goods_receipt_phone = findViewById(R.id.settlement_goods_receipt_phone);
        settlement_goods_receipt_address = findViewById(R.id.settlement_goods_receipt_address);
        settlement_goods_num = findViewById(R.id.settlement_goods_num);
        settlement_goods_color = findViewById(R.id.settlement_goods_color);
        settlement_goods_price = findViewById(R.id.settlement_goods_price);
        settlement_goods_size = findViewById(R.id.settlement_goods_size);
        settlement_goods_money = findViewById(R.id.settlement_goods_money);
        settlement_shop_price = findViewById(R.id.settlement_shop_price);
        settlement_invoice_text = findViewById(R.id.settlement_invoice_text);
        settlement_youhui_layouta = findViewById(R.id.settlement_youhui_layouta);
        settlement_youhui_numa = findViewById(R.id.settlement_youhui_numa);





        settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until both goods data and the youbi balance have loaded, so addorder
                // never runs with goods null or youbi_num unset.
                if (xiadan_content && my_youybi) {
                    addorder();
                }
            }
        });
        settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SettlementCustomDialog dialog = new SettlementCustomDialog(SettlementActivity.this);
                dialog.show();
                dialog.setHintText("您的商品已整装待发，确定离开吗？");
                dialog.setLeftButton("确认离开", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        SettlementActivity.this.finish();
                    }
                });
                dialog.setRightButton("我在想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // The address row and the empty-address row both open the picker with request code 1;
        // onActivityResult handles it only when the picker returns result code 100.
        settlement_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        settlement_nulladdress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        settlement_invoice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current invoiceEntity so the invoice screen can show prior choices;
                // its answer comes back with request 100 and result 101.
                if(my_youybi&&xiadan_content){
                Intent intent = new Intent(SettlementActivity.this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice", invoiceEntity);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
                }
            }
        });
        // Recomputes money from the unit price on every change instead of adjusting the previous
        // value, so toggling repeatedly never stacks deductions.
        settlement_youbi_mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (xiadan_content && my_youybi) {
                    if (isChecked) {
                        money = goods.getGoods_money() * Integer.parseInt(goods_amount);
                        // ma is the order amount divided by 100, truncated to an int, and the
                        // youbi cap is five times that. For example, at 120 × 3 = 360, ma is 3,
                        // the cap is 15, and a balance of 40 applies 15, counted one yuan each.
                        int ma = (int) (goods.getGoods_money() * Integer.parseInt(goods_amount) / 100);
                        settlement_youbi_reduce_layout.setVisibility(View.VISIBLE);
                        int shiyong;
                        if (youbi_num > ma * 5) {
                            shiyong = ma * 5;
                        } else {
                            shiyong = youbi_num;
                        }
                        use_youbi_num = shiyong;
                        settlement_youbi_reduce_content.setText("本单最多可使用" + ma * 5 + "优币，已使用" + shiyong + "优币抵扣" + shiyong + "元");
                        settlement_youbi_reduce_num.setText("- " + shiyong);

                        // Subtracts the applied youbi and any coupon saving in shao before the
                        // tier rule, so the tier is judged on the already reduced amount: 360 − 15
                        // − 0 = 345, then 30 off gives 315, and the screen shows 325.0.
                        money = money - shiyong - shao;
                        // Same tier rule as in shopping_xiadan and the unchecked branch below:
                        // only goods_type 3 gets 30 off above 199 up to 599, or 100 off above 599.
                        // Types 2 and 4 only hide the row, so all three copies must change
                        // together.
                        if(goods_type==2 || goods_type==3 || goods_type==4){
                            if(goods_type==3){
                                if (money>199 && money<=599){
                                    money=money-30;
                                    settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                    settlement_youhui_numa.setText("-30");

                                }else if (money>599){
                                    money=money-100;
                                    settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                    settlement_youhui_numa.setText("-100");
                                }else{
                                    settlement_youhui_layouta.setVisibility(View.GONE);
                                }
                            }else {
                                settlement_youhui_layouta.setVisibility(View.GONE);
                            }
                        }else{
                            settlement_youhui_layouta.setVisibility(View.GONE);
                        }

                        // Both total labels show money plus a fixed 10.0; money itself keeps the
                        // amount without it.
                        settlement_shop_price.setText("￥" + (money + 10.0));
                        settlement_goods_money.setText("￥" + (money + 10.0));
                    } else {
                        // With the toggle off, the total returns to unit price × amount minus the
                        // coupon saving, with the tier rule reapplied.
                        money = goods.getGoods_money() * Integer.parseInt(goods_amount);
                        money = money -shao;
                        if(goods_type==2 || goods_type==3 || goods_type==4){
                            if(goods_type==3){
                                if (money>199 && money<=599){
                                    money=money-30;
                                    settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                    settlement_youhui_numa.setText("-30");

                                }else if (money>599){
                                    money=money-100;
                                    settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                    settlement_youhui_numa.setText("-100");
                                }else{
                                    settlement_youhui_layouta.setVisibility(View.GONE);
                                }
                            }else {
                                settlement_youhui_layouta.setVisibility(View.GONE);
                            }
                        }else{
                            settlement_youhui_layouta.setVisibility(View.GONE);
                        }
                        settlement_shop_price.setText("￥" + (money + 10.0));
                        settlement_goods_money.setText("￥" + (money + 10.0));
                        use_youbi_num = 0;
                        settlement_youbi_reduce_layout.setVisibility(View.GONE);
                    }
                } else {
                    // While data is still loading the switch is forced back off. setChecked(false)
                    // does not fire the listener again once the button is already unchecked, so
                    // there is no loop.
                    use_youbi_num = 0;
                    settlement_youbi_mTogBtn.setChecked(false);
                }
            }
        });
        settlement_use_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b_id is 0 until goods load, so taps before then do nothing. Goods types 2, 3 and
                // 4 get a toast instead of the coupon screen.
                if (b_id != 0) {
                    if(goods_type==2 || goods_type==3 || goods_type==4){
                        Toast.makeText(SettlementActivity.this,"该商品无法使用优惠券！",Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(SettlementActivity.this, UseCouponActivity.class);
                        intent.putExtra("coupon_type", "");
                        intent.putExtra("coupon_brand_id", b_id + "");
                        // Sends the current money, which already includes any applied youbi and
                        // tier reduction, so the coupon screen sees the live amount.
                        intent.putExtra("money", money + "");
                        startActivityForResult(intent, 2);
                    }
                }

            }
        });
    }

    /**
     * 结算商品
     */
    private void shopping_xiadan() {
        // Sends the chosen size, colour, quantity, ids and shopmoney. Only state 200 fills the
        // page; other states and errors leave the empty layout visible and xiadan_content false.
        request.shopping_xiadan(size, color, goods_amount, goods_id, userId, shopmoney, new CallBack<ShoppingXiaDanPojo>(SettlementActivity.this) {
            @Override
            public void success(ShoppingXiaDanPojo shoppingXiaDanPojo) {

                if (shoppingXiaDanPojo.getState() == 200) {
                    settlement_null_layout.setVisibility(View.GONE);
                    settlement_layout.setVisibility(View.VISIBLE);

                    address = shoppingXiaDanPojo.getData().getAddress();
                    goods = shoppingXiaDanPojo.getData().getGoods();
                    // Storing b_id here is what turns on the coupon button handler.
                    b_id = goods.getB_id();
                    Picasso.with(SettlementActivity.this).
                            load(shoppingXiaDanPojo.getData().
                                    getGoods().getGoods_imgURL()).
                            into(settlement_img);
                    settlement_title.setText(shoppingXiaDanPojo.getData().getGoods().getBrand_name());
                    settlement_name.setText(shoppingXiaDanPojo.getData().getGoods().getGoods_name());
                    settlement_goods_num.setText("x" + shoppingXiaDanPojo.getData().getGoods().getGoods_amount());
                    settlement_goods_price.setText("￥" + shoppingXiaDanPojo.getData().getGoods().getGoods_money());
                    price = shoppingXiaDanPojo.getData().getGoods().getGoods_money();
                    settlement_goods_color.setText(shoppingXiaDanPojo.getData().getGoods().getColor());
                    settlement_goods_size.setText(shoppingXiaDanPojo.getData().getGoods().getSize());

                    // Uses the quantity from the intent's goods_amount rather than the server's
                    // goods amount; the server's amount is only displayed in the quantity label.
                    money = goods.getGoods_money() * Integer.parseInt(goods_amount);
                    if(goods_type==2 || goods_type==3 || goods_type==4){
                        if(goods_type==3){
                            if (money>199 && money<=599){
                                money=money-30;
                                settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                settlement_youhui_numa.setText("-30");

                            }else if (money>599){
                                money=money-100;
                                settlement_youhui_layouta.setVisibility(View.VISIBLE);
                                settlement_youhui_numa.setText("-100");
                            }else{
                                settlement_youhui_layouta.setVisibility(View.GONE);
                            }
                        }else {
                            settlement_youhui_layouta.setVisibility(View.GONE);
                        }
                    }else{
                        settlement_youhui_layouta.setVisibility(View.GONE);
                    }

                    settlement_shop_price.setText("￥" + (money + 10.0));
                    settlement_goods_money.setText("￥" + (money + 10.0));

                    // With no address, the empty-address row invites the user to pick one, and
                    // address_id stays 0 so addorder shows a toast instead of submitting.
                    if(shoppingXiaDanPojo.getData().getAddress()!=null){
                        address_id = address.getId();
                        settlement_address_layout.setVisibility(View.VISIBLE);
                        settlement_nulladdress_layout.setVisibility(View.GONE);
                        address_name = shoppingXiaDanPojo.getData().getAddress().getConsignee();
                        address_phone = shoppingXiaDanPojo.getData().getAddress().getPhone();
                        address_add = shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail();
                        settlement_goods_receipt_name.setText(shoppingXiaDanPojo.getData().getAddress().getConsignee());
                        // Masks the characters at indexes 3 to 6 of any phone longer than six
                        // characters, so "12345678901" shows as "123****8901". Shorter or empty
                        // numbers leave the label unchanged.
                        if (!TextUtils.isEmpty(shoppingXiaDanPojo.getData().getAddress().getPhone()) && shoppingXiaDanPojo.getData().getAddress().getPhone().length() > 6) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < shoppingXiaDanPojo.getData().getAddress().getPhone().length(); ++i) {
                                char bin = shoppingXiaDanPojo.getData().getAddress().getPhone().charAt(i);
                                if (i < 3 || i > 6) {
                                    sb.append(bin);
                                } else {
                                    sb.append('*');
                                }
                            }
                            settlement_goods_receipt_phone.setText(sb.toString());
                        }
                        settlement_goods_receipt_address.setText(shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail());
                    }else{
                        settlement_address_layout.setVisibility(View.GONE);
                        settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                    }
                    // Set last so the action handlers see goods, b_id and money fully set before
                    // they are enabled.
                    xiadan_content = true;
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
    /**
     * Loads the user's youbi balance, using the user id from MyApp rather than the intent's
     * userId. Only state 200 enables the youbi-dependent actions.
     */
    private void getproperty() {
        request.get_me_property(MyApp.instance.getUserId(), new CallBack<MePropertyPojo>(SettlementActivity.this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                if (mePropertyPojo.getState() == 200) {
                    my_youybi = true;
                    youbi_num=mePropertyPojo.getData().getUser_currency();

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
    /**
     * 添加订单接口
     */
    private void addorder() {

        // address_id is 0 until the checkout response has an address or the picker returns one;
        // otherwise only a toast is shown.
        if (address_id !=0){


        // Builds a single-line order. order_money is the unit price and the line's payment money
        // is money without the extra 10.0, while the order-level payment money adds the 10.0.
        AddOrderPojoClass add = new AddOrderPojoClass();
        List<OrderClass> orderClassList = new ArrayList<OrderClass>();
        OrderClass orderClass = new OrderClass();
        orderClass.setOrder_goods_id(Integer.parseInt(goods_id));
        orderClass.setOrder_user_id(Integer.parseInt(userId));
        orderClass.setOrder_money(price);
        orderClass.setOrder_payment_money(money);
        orderClass.setOrder_amount(Integer.parseInt(goods_amount));
        orderClass.setOrder_delivery_address(address_id);
        orderClass.setOrder_colo(goods.getColor());
        orderClass.setOrder_size(goods.getSize());
        orderClass.setOrder_invoice_num(null);
        orderClass.setOrder_message(settlement_message_ed.getText().toString());
        // coupon_id is only non-null after the coupon screen returned state 1 or 2; state 0 clears
        // it, so no discount id is sent.
        if (coupon_id != null) {
            orderClass.setOrder_discount(Integer.parseInt(coupon_id));
        }
        orderClassList.add(orderClass);
        add.setList(orderClassList);
        add.setInvoice(invoiceEntity);
        // Sends the youbi amount last applied by the toggle, or 0 if it is off.
        add.setOrder_currency(use_youbi_num);
        add.setOrder_payment_money(money + 10.0);
        request.add_order(add, new CallBack<AddOrderPojo>(SettlementActivity.this) {
            @Override
            public void success(AddOrderPojo addOrderPojo) {
                Log.e("result", "pppppppp" + addOrderPojo.getState());
                // On success, passes the order numbers, money without the extra 10.0 and the
                // receiver details to PayActivity, then finishes so back navigation skips
                // checkout.
                if (addOrderPojo.getState() == 200) {
                    Intent intent = new Intent(SettlementActivity.this, PayActivity.class);
                    intent.putExtra("order_num", (Serializable) addOrderPojo.getData().getNumbers());
                    intent.putExtra("num", addOrderPojo.getData().getNumber());
                    intent.putExtra("money", money +"");
                    intent.putExtra("address_name", address_name);
                    intent.putExtra("address_phone", address_phone);
                    intent.putExtra("address_add", address_add);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sc_id", null);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
        }else {
            Toast.makeText(SettlementActivity.this,"请添加收货地址！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address picker result: the ids and labels are replaced wholesale from the returned
        // extras, and address_id must be a numeric string or parsing throws.
        if (requestCode == 1 && resultCode == 100) {
            settlement_nulladdress_layout.setVisibility(View.GONE);
            settlement_address_layout.setVisibility(View.VISIBLE);
            address_id = Integer.parseInt(data.getStringExtra("address_id"));
            settlement_goods_receipt_name.setText(data.getStringExtra("address_name"));
            String add = data.getStringExtra("address_phone");

            address_name = data.getStringExtra("address_name");
            address_phone = data.getStringExtra("address_phone");
            address_add = data.getStringExtra("address_add");

            // Same masking as the checkout response: indexes 3 to 6 become asterisks when the
            // phone has more than six characters.
            if (!TextUtils.isEmpty(add) && add.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < add.length(); ++i) {
                    char bin = add.charAt(i);
                    if (i < 3 || i > 6) {
                        sb.append(bin);
                    } else {
                        sb.append('*');
                    }
                }
                settlement_goods_receipt_phone.setText(sb.toString());
            }
            settlement_goods_receipt_address.setText(data.getStringExtra("address_add"));
        }
        // Coupon result. Every branch rebuilds money from unit price × amount minus use_youbi_num,
        // so toggling youbi afterwards and choosing a coupon again both stay consistent with shao.
        // The tier reduction is not applied here; this screen is only opened for goods_type other
        // than 2, 3 and 4.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // State 0 clears the coupon: coupon_id null, saving 0, and the row hidden.
            if (data.getStringExtra("coupon_state").equals("0")) {
                coupon_id = null;
                shao = 0;
                money = goods.getGoods_money() * Integer.parseInt(goods_amount) - use_youbi_num;
                settlement_coupon_reduce_layout.setVisibility(View.GONE);
                settlement_shop_price.setText("￥" + (money + 10.0));
                settlement_goods_money.setText("￥" + (money + 10.0));
            } else if (data.getStringExtra("coupon_state").equals("1")) {
                // State 1 is a fixed-amount coupon; coupon_money is subtracted directly and kept
                // in shao so the youbi toggle subtracts it too.
                coupon_id = data.getStringExtra("coupon_id");
                settlement_coupon_reduce_layout.setVisibility(View.VISIBLE);
                shao=Double.parseDouble(data.getStringExtra("coupon_money"));

                money = goods.getGoods_money() * Integer.parseInt(goods_amount) - use_youbi_num - Double.parseDouble(data.getStringExtra("coupon_money"));
                settlement_coupon_reduce_content.setText("已使用优惠券优惠" + Double.parseDouble(data.getStringExtra("coupon_money")) + "元");
                settlement_coupon_reduce_num.setText("- " + Double.parseDouble(data.getStringExtra("coupon_money")));
                settlement_shop_price.setText("￥" + (money + 10));
                settlement_goods_money.setText("￥" + (money + 10));
            } else if (data.getStringExtra("coupon_state").equals("2")) {
                settlement_coupon_reduce_layout.setVisibility(View.VISIBLE);
                coupon_id = data.getStringExtra("coupon_id");

                // State 2 is a discount given in tenths. For a base of 200 after youbi and a
                // coupon_discount of 8, money becomes 160 and shao holds the 40 saved, which the
                // toggle listener later subtracts from its recomputed total.
                shao=(goods.getGoods_money() * Integer.parseInt(goods_amount) - use_youbi_num) - (goods.getGoods_money() * Integer.parseInt(goods_amount) - use_youbi_num) * Double.parseDouble(data.getStringExtra("coupon_discount")) / 10;
                money = (goods.getGoods_money() * Integer.parseInt(goods_amount) - use_youbi_num) * Double.parseDouble(data.getStringExtra("coupon_discount")) / 10;
                settlement_coupon_reduce_content.setText("已使用优惠券优惠" + shao + "元");
                settlement_coupon_reduce_num.setText("- " + shao);
                settlement_shop_price.setText("￥" + (money + 10.0));
                settlement_goods_money.setText("￥" + (money + 10.0));
            }

        }
        // Invoice result: the fields are copied into the shared invoiceEntity sent by addorder.
        // invoice_state 1 labels it personal and 2 company; any other value leaves the label
        // unchanged.
        if (requestCode == 100 && resultCode == 101) {
            invoiceEntity.setInvoice_contacts(data.getStringExtra("invoice_contacts"));
            invoiceEntity.setInvoice_information(data.getStringExtra("invoice_information"));
            invoiceEntity.setInvoice_rise(data.getStringExtra("invoice_rise"));
            invoiceEntity.setInvoice_duty_paragraph(data.getStringExtra("invoice_duty_paragraph"));
            invoiceEntity.setInvoice_email_address(data.getStringExtra("invoice_email_address"));
            invoiceEntity.setInvoice_state(Integer.parseInt(data.getStringExtra("invoice_state")));
            invoiceEntity.setInvoice_type(Integer.parseInt(data.getStringExtra("invoice_type")));
            // The invoice owner is set from MyApp's user id, not from the returned extras.
            invoiceEntity.setInvoice_user_id(MyApp.instance.getUserId());
            if (Integer.parseInt(data.getStringExtra("invoice_state"))==1) {//个人
                settlement_invoice_text.setText("个人-明细");
            } else if (Integer.parseInt(data.getStringExtra("invoice_state"))==2) {//公司
                settlement_invoice_text.setText("公司-明细");
            }
        }
    }

    /**
     * 按返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the confirm dialog, and super.onKeyDown is not called for it, so leaving goes
        // through the dialog's confirm button, which calls finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            final SettlementCustomDialog dialog = new SettlementCustomDialog(this);
            dialog.show();
            dialog.setHintText("您的商品已整装待发，确定离开吗？");
            dialog.setLeftButton("确认离开", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setRightButton("我在想想", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            return false;
        } else {
            // Every other key keeps the default Activity handling.
            return super.onKeyDown(keyCode, event);
        }
    }

}
