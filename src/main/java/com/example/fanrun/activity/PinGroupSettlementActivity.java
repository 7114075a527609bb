/*
 * Runs the checkout screen for a single item. The item choice (goods id, size, color, amount, user
 * id, group price) arrives as intent extras and is sent to the server in shopping_xiadan, whose
 * reply fills in the goods, the prices and the default delivery address. The user can swap the
 * address through ChoiceAddressActivity and fill the invoice through InvoiceActivity, with both
 * returned in onActivityResult. addorder then builds an order from the shared fields address_id,
 * goods, money and invoiceEntity and opens PinGroupPayActivity. The back button and the back key
 * both ask for confirmation before closing.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class PinGroupSettlementActivity extends Activity {
    private RelativeLayout settlement_layout;
    private RelativeLayout settlement_null_layout;
    /**
     * Kept as the raw strings from the intent and parsed only where a number is needed, so a
     * missing or non-numeric extra fails at that later parse and not here.
     */
    private String goods_id;
    private ImageView settlement_img;
    private String goods_group_money;
    private String goods_amount;
    private TextView settlement_title;
    private TextView settlement_name;
    private TextView settlement_goods_num;
    private TextView settlement_goods_price;
    private LinearLayout settlement_address_layout;
    private LinearLayout settlement_use_couponlayout;
    private RelativeLayout settlement_youbi_layout;

    private RelativeLayout settlement_nulladdress_layout;
    private LinearLayout settlement_invoice_layout;
    private RelativeLayout settlement_view_layout;
    private ImageView settlement_back;

    private RelativeLayout settlement_btn;

    /**
     * Sent with every order, even if never edited. It is filled only when InvoiceActivity returns
     * result code 101, and it is handed back to that screen as a Parcelable so it can start from
     * the current values.
     */
    private InvoiceEntity invoiceEntity = new InvoiceEntity();
    /**
     * Zero means no delivery address is known yet. addorder refuses to submit while it is zero,
     * and both the server reply and the address chooser can set it.
     */
    private int address_id;
    private String color;
    private String size;
    private String userId;
    private RequestFactory request;
    private ShoppingXiaDanAddress address;
    private ShoppingXiaDanGoods goods;
    private TextView settlement_goods_receipt_name;
    private TextView settlement_goods_receipt_phone;
    private TextView settlement_goods_receipt_address;
    private TextView settlement_goods_size;
    private TextView settlement_shop_price;
    private TextView settlement_goods_money;




    /**
     * Window flags are set before setContentView and the extras are read before shopping_xiadan,
     * because the request is built straight from those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = this;
        fullScreen(activity);

        setContentView(R.layout.activity_settlement);
        request = RequestFactory.getInstance(this);
        color = getIntent().getStringExtra("color");
        size = getIntent().getStringExtra("size");
        userId = getIntent().getStringExtra("userId");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_amount = getIntent().getStringExtra("goods_amount");
        goods_group_money = getIntent().getStringExtra("goods_group_money");

        Log.e("result","shgsdrhderh"+goods_group_money);
        initView();
        shopping_xiadan();
    }

    /**
     * Lets the layout draw under the status bar. On Lollipop and later the bar is made fully
     * transparent, on KitKat it is made translucent, and older versions are left unchanged;
     * initView then sizes a spacer view to fill the freed space.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds itself, so this flag must be added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                // KitKat has no setStatusBarColor, so the translucent-status flag is ORed into the
                // existing window flags and the other flags are kept.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);

            }
        }

    }

    private void initView() {
        settlement_back = (ImageView) findViewById(R.id.settlement_back);
        settlement_view_layout = (RelativeLayout) findViewById(R.id.settlement_view_layout);
        // Stays -1 if the platform has no status_bar_height resource, and that -1 is what the
        // spacer height is then set to.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
//根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast assumes the spacer's parent is a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) settlement_view_layout.getLayoutParams();
        linearParams.height = statusBarHeight1;
        settlement_view_layout.setLayoutParams(linearParams);


        settlement_null_layout = (RelativeLayout) findViewById(R.id.settlement_null_layout);
        settlement_layout = (RelativeLayout) findViewById(R.id.settlement_layout);
        settlement_btn = (RelativeLayout) findViewById(R.id.settlement_btn);
        settlement_img = (ImageView) findViewById(R.id.settlement_img);
        settlement_name = (TextView) findViewById(R.id.settlement_name);
        settlement_title = (TextView) findViewById(R.id.settlement_title);
        settlement_use_couponlayout = (LinearLayout) findViewById(R.id.settlement_use_couponlayout);
        // Coupon, coin and invoice rows are hidden on this screen, so the order goes out with no
        // coupon and with whatever invoiceEntity holds.
        settlement_use_couponlayout.setVisibility(View.GONE);
        settlement_youbi_layout = (RelativeLayout) findViewById(R.id.settlement_youbi_layout);
        settlement_youbi_layout.setVisibility(View.GONE);
        settlement_address_layout = (LinearLayout) findViewById(R.id.settlement_address_layout);
        settlement_nulladdress_layout = (RelativeLayout) findViewById(R.id.settlement_nulladdress_layout);

        settlement_invoice_layout = (LinearLayout) findViewById(R.id.settlement_invoice_layout);
        settlement_invoice_layout.setVisibility(View.GONE);



        settlement_goods_receipt_name = (TextView) findViewById(R.id.settlement_goods_receipt_name);
        settlement_goods_receipt_phone = (TextView) findViewById(R.id.settlement_goods_receipt_phone);
        settlement_goods_receipt_address = (TextView) findViewById(R.id.settlement_goods_receipt_address);



        settlement_goods_num = (TextView) findViewById(R.id.settlement_goods_num);
        settlement_goods_price = (TextView) findViewById(R.id.settlement_goods_price);
        settlement_goods_size = (TextView) findViewById(R.id.settlement_goods_size);

        settlement_goods_money = (TextView) findViewById(R.id.settlement_goods_money);
        settlement_shop_price = (TextView) findViewById(R.id.settlement_shop_price);



        settlement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addorder();
            }
        });

        settlement_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirmation as the hardware back key in onKeyDown: "确定" closes the screen
                // without placing an order, and "取消" only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(PinGroupSettlementActivity.this);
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
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Both the filled and the empty address rows open the same chooser with request code 1, so
        // onActivityResult handles either path in one branch.
        settlement_address_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PinGroupSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        settlement_nulladdress_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PinGroupSettlementActivity.this, ChoiceAddressActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // The invoice travels inside a nested Bundle under the key "bundle", which InvoiceActivity
        // has to unpack under that same key.
        settlement_invoice_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PinGroupSettlementActivity.this, InvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice", invoiceEntity);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
            }
        });



    }

    /**
     * Fetches the order preview for the chosen item. Only a reply with state 200 fills the screen,
     * switches from the empty layout to the content layout and sets goods, address and money for
     * later use by addorder; any other state or an error leaves the empty layout showing.
     */
    private void shopping_xiadan() {
        request.shopping_xiadan(size, color, goods_amount, goods_id, userId, "" + goods_group_money, new CallBack<ShoppingXiaDanPojo>(this) {
            @Override
            public void success(ShoppingXiaDanPojo shoppingXiaDanPojo) {
                if (shoppingXiaDanPojo.getState() == 200) {
                    settlement_null_layout.setVisibility(View.GONE);
                    settlement_layout.setVisibility(View.VISIBLE);
                    address = shoppingXiaDanPojo.getData().getAddress();
                    goods = shoppingXiaDanPojo.getData().getGoods();
                    Picasso.with(PinGroupSettlementActivity.this).load(shoppingXiaDanPojo.getData().getGoods().getGoods_imgURL()).into(settlement_img);
                    settlement_title.setText(shoppingXiaDanPojo.getData().getGoods().getBrand_name());
                    settlement_name.setText(shoppingXiaDanPojo.getData().getGoods().getGoods_name());
                    settlement_goods_num.setText("x" + shoppingXiaDanPojo.getData().getGoods().getGoods_amount());
                    settlement_goods_price.setText("￥" + shoppingXiaDanPojo.getData().getGoods().getGoods_money());
                    price = shoppingXiaDanPojo.getData().getGoods().getGoods_money();
                    settlement_goods_size.setText(shoppingXiaDanPojo.getData().getGoods().getSize());

                    // Total = unit price × amount from the intent, plus a fixed 10. For example a
                    // price of 25.5 and an amount of "2" give a subtotal of 51.0 and a total of
                    // 61.0. The amount comes from the intent extra, not from the goods amount
                    // shown on the line above.
                    money = goods.getGoods_money() * Integer.parseInt(goods_amount) + 10;
                    settlement_shop_price.setText("￥"+( goods.getGoods_money() * Integer.parseInt(goods_amount)));
                    settlement_goods_money.setText("￥"+money);
                    // With no address in the reply, the empty-address row is shown and address_id
                    // keeps its value (0 on first load), so addorder asks the user to add one.
                    if (shoppingXiaDanPojo.getData().getAddress() != null) {
                        address_id=address.getId();

                        // Kept only to pass on to the payment screen; the receipt views below are
                        // filled straight from the reply.
                        address_name = shoppingXiaDanPojo.getData().getAddress().getConsignee();
                        address_phone = shoppingXiaDanPojo.getData().getAddress().getPhone();
                        address_add = shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail();
                        settlement_address_layout.setVisibility(View.VISIBLE);
                        settlement_nulladdress_layout.setVisibility(View.GONE);
                        settlement_goods_receipt_name.setText(shoppingXiaDanPojo.getData().getAddress().getConsignee());
                        if(!TextUtils.isEmpty(shoppingXiaDanPojo.getData().getAddress().getPhone())){
                            // Numbers of seven or more characters are masked at indexes 3 to 6, so
                            // "12345678901" shows as "123****8901" and "1234567" as "123****".
                            // Shorter numbers are not written, and the view keeps its previous
                            // text.
                            if (shoppingXiaDanPojo.getData().getAddress().getPhone().length() > 6) {


                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < shoppingXiaDanPojo.getData().getAddress().getPhone().length(); i++) {
                                    char c = shoppingXiaDanPojo.getData().getAddress().getPhone().charAt(i);
                                    if (i >= 3 && i <= 6) {
                                        stringBuilder.append('*');
                                    } else {
                                        stringBuilder.append(c);
                                    }
                                }
                                settlement_goods_receipt_phone.setText(stringBuilder.toString());
                            }

                        }

                        settlement_goods_receipt_address.setText(shoppingXiaDanPojo.getData().getAddress().getAddr() + shoppingXiaDanPojo.getData().getAddress().getAddr_detail());
                    } else {
                        settlement_address_layout.setVisibility(View.GONE);
                        settlement_nulladdress_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void error(int state, String error) {

            }
        });
    }





    /**
     * Submits one order line built from the intent extras, the address_id and the color and size
     * of goods. It therefore expects a successful shopping_xiadan reply to have set goods first.
     * Without an address it only shows a toast.
     */
    private void addorder() {
        if (address_id != 0) {
            AddOrderPojoClass add = new AddOrderPojoClass();

            List<OrderClass> orderClassList = new ArrayList<OrderClass>();
            OrderClass orderClass = new OrderClass();

            // Integer.parseInt throws NumberFormatException on a null or non-numeric extra, so
            // goods_id, userId and goods_amount must be numeric strings.
            orderClass.setOrder_goods_id(Integer.parseInt(goods_id));
            orderClass.setOrder_user_id(Integer.parseInt(userId));
            // The line's money is the group price from the intent, while the payment money set
            // below is the computed total that includes the fixed 10.
            orderClass.setOrder_money(Double.parseDouble(goods_group_money));
            orderClass.setOrder_amount(Integer.parseInt(goods_amount));
            orderClass.setOrder_delivery_address(address_id);
            orderClass.setOrder_colo(goods.getColor());
            orderClass.setOrder_size(goods.getSize());
            // Every order placed from this screen carries type 4.
            orderClass.setOrder_type(4);
            orderClassList.add(orderClass);
            add.setList(orderClassList);
            add.setInvoice(invoiceEntity);
            add.setOrder_payment_money(money);
            // Only state 200 moves on. The pay screen gets the order numbers, the computed total
            // as a string and the stored address strings, and this screen finishes so Back from
            // payment does not come back here.
            request.add_order(add, new CallBack<AddOrderPojo>(this) {
                @Override
                public void success(AddOrderPojo addOrderPojo) {
                    if (addOrderPojo.getState() == 200) {
                        Intent intent = new Intent(PinGroupSettlementActivity.this, PinGroupPayActivity.class);
                        // The cast makes putExtra pick its Serializable overload, so the receiver
                        // reads the numbers back with getSerializableExtra.
                        intent.putExtra("order_num",(Serializable) addOrderPojo.getData().getNumbers());
                        intent.putExtra("num",addOrderPojo.getData().getNumber());
                        intent.putExtra("goods_group_money",""+money);
                        intent.putExtra("goods_id",""+goods_id);
                        intent.putExtra("address_name",address_name);
                        intent.putExtra("address_phone",address_phone);
                        intent.putExtra("address_add",address_add);
                        startActivity(intent);
                        PinGroupSettlementActivity.this.finish();
                    }
                }

                @Override
                public void error(int state, String error) {

                }
            });

        } else {
            Toast.makeText(this, "请添加收货地址！", Toast.LENGTH_SHORT).show();
        }
    }

    private String address_name;
    private String address_phone;
    private String address_add;
    private double  money;
    private double  price;


    /**
     * Handles two result pairs. Request 1 with result 100 is a chosen address, and request 100
     * with result 101 is a filled invoice; any other pair, including a cancel, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 100) {
            settlement_nulladdress_layout.setVisibility(View.GONE);
            settlement_address_layout.setVisibility(View.VISIBLE);
            // The chooser must return address_id as a numeric string, or parseInt throws. This
            // value replaces the address id from the server reply, so the new address is the one
            // ordered to.
            address_id = Integer.parseInt(data.getStringExtra("address_id"));
            settlement_goods_receipt_name.setText(data.getStringExtra("address_name"));
            String phone = data.getStringExtra("address_phone");
            address_name = data.getStringExtra("address_name");
            address_phone = data.getStringExtra("address_phone");
            address_add = data.getStringExtra("address_add");
            // Uses the same masking as the server-reply path: characters 3 to 6 become '*', and
            // numbers of six or fewer characters leave the previous text in place.
            if(!TextUtils.isEmpty(phone)){
                if (phone.length() > 6) {


                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < phone.length(); i++) {
                        char c = phone.charAt(i);
                        if (i >= 3 && i <= 6) {
                            stringBuilder.append('*');
                        } else {
                            stringBuilder.append(c);
                        }
                    }
                    settlement_goods_receipt_phone.setText(stringBuilder.toString());
                }

            }

            settlement_goods_receipt_address.setText(data.getStringExtra("address_add"));
        }
        if (requestCode == 100 && resultCode == 101) {
            invoiceEntity.setInvoice_contacts(data.getStringExtra("invoice_contacts"));
            invoiceEntity.setInvoice_information(data.getStringExtra("invoice_information"));
            invoiceEntity.setInvoice_rise(data.getStringExtra("invoice_rise"));
            invoiceEntity.setInvoice_duty_paragraph(data.getStringExtra("invoice_duty_paragraph"));
            invoiceEntity.setInvoice_email_address(data.getStringExtra("invoice_email_address"));
            // invoice_state and invoice_type must come back as numeric strings, or parseInt throws
            // before the user id is set.
            invoiceEntity.setInvoice_state(Integer.parseInt(data.getStringExtra("invoice_state")));
            invoiceEntity.setInvoice_type(Integer.parseInt(data.getStringExtra("invoice_type")));
            // The invoice owner is taken from the app-wide user id, not from the userId extra this
            // screen was opened with.
            invoiceEntity.setInvoice_user_id(MyApp.instance.getUserId());

        }
    }


    /**
     * Replaces the default back behaviour with the same confirm dialog as the back button. Every
     * other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Reached only after the back key; super is not called, so the activity stays open unless
        // the user confirms in the dialog.
        return false;
    }


}
