/*
 * Shows the checkout page for a group-buy item and turns it into an order. onCreate reads the item
 * and group details from the launching intent, builds the views, then asks the server for a
 * preview of the goods and the default address to fill the page and compute the payable total. The
 * address picker and the invoice page return their data through onActivityResult, which updates
 * the shared address and invoice fields. The pay button posts an order built from these fields
 * and, on success, opens the group-buy payment page and closes this one. Both the on-screen back
 * arrow and the hardware back key ask for confirmation before leaving.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddOrderPojoClass;
import com.example.fanrun.model.InvoiceEntity;
import com.example.fanrun.model.OrderClass;
import com.example.fanrun.model.ShoppingXiaDanAddress;
import com.example.fanrun.model.ShoppingXiaDanGoods;
import com.example.fanrun.model.meal.AddOrderPojo;
import com.example.fanrun.model.meal.ShoppingXiaDanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:拼团商品结算页面
 **/
public class PinSettlementActivity extends Activity {
    /**
     * Created once in onCreate and used for both the preview request and the order request.
     */
    private RequestFactory request;//网络请求
    private ImageView settlement_back, settlement_img;//返回按钮//商品图片
    private RelativeLayout settlement_null_layout, settlement_layout, settlement_btn, settlement_nulladdress_layout, settlement_view_layout,//滑动布局(对齐状态栏)
            settlement_youbi_layout;//悠币布局
    private LinearLayout settlement_use_couponlayout,//使用优惠券布局
            settlement_address_layout,//添加过地址布局
            settlement_invoice_layout;//发票布局
    private TextView settlement_name, settlement_title, settlement_use_coupon,//使用优惠券
            settlement_goods_receipt_name, settlement_goods_receipt_phone, //收货人电话
            settlement_goods_receipt_address, settlement_goods_num, settlement_goods_size,//颜色尺码数量
            settlement_goods_price, settlement_goods_money, settlement_shop_price;//价格,总金额
    private ShoppingXiaDanAddress address;//拿到地址信息
    private ShoppingXiaDanGoods goods;//拿到商品信息
    private EditText settlement_message_ed;//备注
    /**
     * Stays 0 until the server preview or the address picker supplies an id; addorder refuses to
     * send an order while it is 0.
     */
    private int address_id;//拿到地址id
    private String color, size, userId, goods_id, goods_amount;//从intent拿到商品颜色、尺码、用户id、商品id、数量
    /**
     * Both are set only by a successful preview response; money is the payable total shown on the
     * page and sent with the order.
     */
    private double price, money;//商品单价，应付款
    /**
     * Starts empty and is filled only when the invoice page returns; it is attached to every
     * order, filled or not.
     */
    private InvoiceEntity invoiceEntity = new InvoiceEntity();//添加发票
    /**
     * Taken from the server's default address or from the picker's result, and forwarded to the
     * payment page.
     */
    private String address_name, address_phone, address_add;//地址收件人，电话，地址
    /**
     * All three come from the intent: the group money goes to the preview request, the group id
     * and size go on to the payment page.
     */
    private String pintuan_group_id, group_number, goods_group_money;//拼团id,拼团人数，拼团应付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is inflated, so the content is laid out under the
        // status bar from the start.
        fullScreen(this);
        setContentView(R.layout.activity_settlement);
        request = RequestFactory.getInstance(this);
        //接收传递过来的参数
        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        userId = getIntent().getStringExtra("userId");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_amount = getIntent().getStringExtra("goods_amount");
        pintuan_group_id = getIntent().getStringExtra("group_id");
        group_number = getIntent().getStringExtra("group_number");
        goods_group_money = getIntent().getStringExtra("goods_group_money");
        // Views must be found before the preview request starts, because its callback writes
        // straight into them.
        initView();
        shopping_xiadan();

    }

    // 沉浸状态栏
    private void fullScreen(Activity activity) {
        // From API 21 the content is drawn under a transparent status bar; on API 19 and 20 the
        // translucent status flag gives a similar effect; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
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
        settlement_back = findViewById(R.id.settlement_back);//返回
        settlement_view_layout = findViewById(R.id.settlement_view_layout);//滑动布局(对齐状体栏)
        // Stays -1 if the platform has no status_bar_height resource; otherwise holds its pixel
        // size.
        int statusBarHeight2 = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight2 = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's height is set to the status bar height so the page content starts below the
        // bar drawn over it by fullScreen; the cast needs the spacer's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) settlement_view_layout.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = statusBarHeight2;// 控件的高设成状态栏高度
        settlement_view_layout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        settlement_null_layout = findViewById(R.id.settlement_null_layout);//未获取到商品
        settlement_layout = findViewById(R.id.settlement_layout);//获取到商品
        settlement_use_couponlayout = findViewById(R.id.settlement_use_couponlayout);//使用优惠券布局
        // Coupons, the youbi section and invoices are hidden on this page, and the coupon label
        // reads as not available.
        settlement_use_couponlayout.setVisibility(View.GONE);
        settlement_youbi_layout = findViewById(R.id.settlement_youbi_layout);//悠币布局
        settlement_youbi_layout.setVisibility(View.GONE);
        settlement_btn = findViewById(R.id.settlement_btn);//去支付
        settlement_img = findViewById(R.id.settlement_img);//商品图片
        settlement_name = findViewById(R.id.settlement_name);//商品名字
        settlement_use_coupon = findViewById(R.id.settlement_use_coupon);//使用优惠券
        settlement_use_coupon.setText("不可用");
        settlement_address_layout = findViewById(R.id.settlement_address_layout);//收货地址布局
        settlement_nulladdress_layout = findViewById(R.id.settlement_nulladdress_layout);//收货地址未添加布局
        settlement_invoice_layout = findViewById(R.id.settlement_invoice_layout);//发票布局
        settlement_invoice_layout.setVisibility(View.GONE);
        settlement_goods_receipt_name = findViewById(R.id.settlement_goods_receipt_name);//收货人
        settlement_goods_receipt_phone = findViewById(R.id.settlement_goods_receipt_phone);//收货人电话
        settlement_goods_receipt_address = findViewById(R.id.settlement_goods_receipt_address);//地址
        settlement_title = findViewById(R.id.settlement_title);//品牌名
        settlement_goods_num = findViewById(R.id.settlement_goods_num);//商品数量
        settlement_goods_price = findViewById(R.id.settlement_goods_price);//商品单价
        settlement_goods_size = findViewById(R.id.settlement_goods_size);//商品尺码
        settlement_goods_money = findViewById(R.id.settlement_goods_money);//应付款
        settlement_shop_price = findViewById(R.id.settlement_shop_price);//商品总价
        settlement_message_ed = findViewById(R.id.settlement_message_ed);//备注

        //点击确认支付
        settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addorder();
            }
        });

        //返回弹出确认框
        settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PinSettlementActivity.this);
                builder.setMessage("是否取消此订单？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                //参数都设置完成了，创建并显示出来
                AlertDialog dialog = builder.create();
                dialog.show();
            }

        });

        //收货地址添加布局
        settlement_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        //收货地址未添加布局
        settlement_nulladdress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        //发票开具
        settlement_invoice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PinSettlementActivity.this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice", invoiceEntity);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    //商品下单网络请求
    private void shopping_xiadan() {
        // The group money is passed as a string, so the server prices the preview with the group
        // price.
        request.shopping_xiadan(size, color, goods_amount, goods_id, userId, goods_group_money + "", new CallBack<ShoppingXiaDanPojo>(this) {
            @Override
            public void success(ShoppingXiaDanPojo shoppingXiaDanPojo) {
                // Only state 200 swaps the empty layout for the goods layout; any other state
                // leaves the page as it was.
                if (shoppingXiaDanPojo.getState() == 200) {
                    settlement_null_layout.setVisibility(View.GONE);
                    settlement_layout.setVisibility(View.VISIBLE);
                    address = shoppingXiaDanPojo.getData().getAddress();
                    //拿到地址id
                    if (address != null) {
                        address_id = address.getId();
                    }
                    //拿到商品信息
                    goods = shoppingXiaDanPojo.getData().getGoods();
                    //加载图片与文字
                    Picasso.with(PinSettlementActivity.this).load(shoppingXiaDanPojo.getData().getGoods().getGoods_imgURL()).into(settlement_img);
                    settlement_title.setText(shoppingXiaDanPojo.getData().getGoods().getBrand_name());
                    settlement_name.setText(shoppingXiaDanPojo.getData().getGoods().getGoods_name());
                    settlement_goods_num.setText("x" + shoppingXiaDanPojo.getData().getGoods().getGoods_amount());
                    settlement_goods_price.setText("￥" + shoppingXiaDanPojo.getData().getGoods().getGoods_money());
                    price = shoppingXiaDanPojo.getData().getGoods().getGoods_money();
                    settlement_goods_size.setText(shoppingXiaDanPojo.getData().getGoods().getSize());
                    // The payable total is unit price times the requested amount plus a fixed 10,
                    // e.g. 25.0 × 2 + 10 = 60.0, while the goods total shows 50.0.
                    money = (goods.getGoods_money() * Integer.parseInt(goods_amount)) + 10;
                    settlement_shop_price.setText("￥" + goods.getGoods_money() * Integer.parseInt(goods_amount));
                    settlement_goods_money.setText("￥" + money);

                    //地址人，电话，地址        如果获取到地址
                    if (shoppingXiaDanPojo.getData().getAddress() != null) {
                        address_id = address.getId();
                        address_name = shoppingXiaDanPojo.getData().getAddress().getConsignee();
                        address_phone = shoppingXiaDanPojo.getData().getAddress().getPhone();
                        address_add = shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail();
                        settlement_address_layout.setVisibility(View.VISIBLE);
                        settlement_nulladdress_layout.setVisibility(View.GONE);
                        settlement_goods_receipt_name.setText(shoppingXiaDanPojo.getData().getAddress().getConsignee());

                        //电话号码
                        if (!TextUtils.isEmpty(shoppingXiaDanPojo.getData().getAddress().getPhone()) && shoppingXiaDanPojo.getData().getAddress().getPhone().length() > 6) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int j = 0; j < shoppingXiaDanPojo.getData().getAddress().getPhone().length(); j++) {
                                char c = shoppingXiaDanPojo.getData().getAddress().getPhone().charAt(j);
                                if (j >= 3 && j <= 6) {
                                    stringBuilder.append('*');
                                } else {
                                    stringBuilder.append(c);
                                }
                            }
                            settlement_goods_receipt_phone.setText(stringBuilder.toString());
                        }
                        // The shown address is the base address followed by its detail, the same
                        // text kept in address_add.
                        settlement_goods_receipt_address.setText(shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail());
                    } else {
                        //地址人，电话，地址      判断如果没有获取到地址，则显示
                        settlement_address_layout.setVisibility(View.GONE);
                        settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed preview is ignored, so the page keeps its initial layout and price and
            // money stay 0.
            @Override
            public void error(int state, String msg) {

            }

        });
    }

    //下单网络请求
    private void addorder() {
        // address_id of 0 means neither the server nor the picker supplied an address, so only a
        // toast is shown.
        if (address_id != 0) {
            AddOrderPojoClass add = new AddOrderPojoClass();
            List<OrderClass> orderClassList = new ArrayList<>();
            OrderClass orderClass = new OrderClass();
            // Ids and amount come from the intent strings, so the order uses the amount the user
            // chose rather than the one in the preview.
            orderClass.setOrder_goods_id(Integer.parseInt(goods_id));
            orderClass.setOrder_user_id(Integer.parseInt(userId));
            orderClass.setOrder_money(price);
            orderClass.setOrder_amount(Integer.parseInt(goods_amount));
            orderClass.setOrder_delivery_address(address_id);
            // Colour and size are taken from the previewed goods object, which is set only after a
            // successful preview.
            orderClass.setOrder_colo(goods.getColor());
            orderClass.setOrder_size(goods.getSize());
            orderClass.setOrder_message(settlement_message_ed.getText().toString());
            orderClass.setOrder_type(4);
            orderClassList.add(orderClass);
            add.setList(orderClassList);
            // The order carries exactly one order line, the invoice object and the payable total
            // computed from the preview.
            add.setInvoice(invoiceEntity);
            add.setOrder_payment_money(money);
            // Only state 200 leads on to payment; any other state or an error keeps the user on
            // this page.
            request.add_order(add, new CallBack<AddOrderPojo>(PinSettlementActivity.this) {
                @Override
                public void success(AddOrderPojo addOrderPojo) {
                    if (addOrderPojo.getState() == 200) {
                        Intent intent = new Intent(PinSettlementActivity.this, PinPayActivity.class);
                        // The order numbers list is passed as a Serializable extra, so the payment
                        // page must read it back with the same type.
                        intent.putExtra("order_num", (Serializable) addOrderPojo.getData().getNumbers());
                        intent.putExtra("num", addOrderPojo.getData().getNumber());
                        // The amount handed to payment is the money shown on this page, the same
                        // total sent with the order.
                        intent.putExtra("money", "" + money);
                        // Group id and size travel on to the payment page together with the
                        // address fields kept on this page.
                        intent.putExtra("goods_id", "" + goods_id);
                        intent.putExtra("group_id", "" + pintuan_group_id);
                        intent.putExtra("group_number", group_number);
                        intent.putExtra("address_name", address_name);
                        intent.putExtra("address_phone", address_phone);
                        intent.putExtra("address_add", address_add);
                        startActivity(intent);
                        //结束当前页面
                        finish();
                    }
                }

                @Override
                public void error(int state, String msg) {
                }

            });
        } else {
            Toast.makeText(PinSettlementActivity.this, "请添加收货地址！", Toast.LENGTH_SHORT).show();
        }
    }

    //传值调用方法,接收要传值页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码判断界面
        if (requestCode == 1 && resultCode == 100) {
            settlement_nulladdress_layout.setVisibility(View.GONE);
            settlement_address_layout.setVisibility(View.VISIBLE);
            address_id = Integer.parseInt(data.getStringExtra("address_id"));
            settlement_goods_receipt_name.setText(data.getStringExtra("address_name"));
            // Holds the returned phone number, which is masked below in the same way as the
            // preview's phone.
            String add = data.getStringExtra("address_phone");

            address_name = data.getStringExtra("address_name");
            address_phone = data.getStringExtra("address_phone");
            address_add = data.getStringExtra("address_add");

            // Numbers of six characters or fewer are not shown, so the phone text from before
            // stays on screen.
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
                settlement_goods_receipt_phone.setText(sb.toString());
            }
            settlement_goods_receipt_address.setText(data.getStringExtra("address_add"));
        }
        //发票开具返回
        if (requestCode == 100 && resultCode == 101) {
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
        // Only the back key is handled here; the super call is skipped for it, so the page closes
        // only through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PinSettlementActivity.this);
            //设置显示的内容
            builder.setMessage("是否取消此订单？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            //参数都设置完成了，创建并显示出来
            AlertDialog dialog = builder.create();
            dialog.show();
            // Returning false without calling super keeps Activity's default back handling from
            // running for this key press.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
