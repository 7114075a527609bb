/*
 * Loads the order named by the order_id extra, fills the product summary, and prefills the contact
 * fields from the buyer's address. A PictureUpload owns the three slots and the add button. A
 * gallery result (request 2) is uploaded at once, and only the returned addresses go out with the
 * request. The loaded order is kept in order, and send refuses to run until it is set, because the
 * order number, goods id and company address come from it. A state 200 reply ends the activity
 * with result 100.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.PictureUpload;
import com.example.fanrun.model.RefundAfterSaleEntity;
import com.example.fanrun.model.RefundAfterSaleImagesEntity;
import com.example.fanrun.model.RefundOrderInfoData;
import com.example.fanrun.model.meal.AfterSalesApplicationPojo;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后 for one order (the order_id extra): shows the order (refund_orderinfo) and the form of
 * a request: service type (1 退货, 2 换货, as AfterSalesProgressActivity shows them), problem,
 * up to three pictures (uploadImage), return mode, contact, phone and sending address, with the
 * company's address to send the goods to. refund_service_gone sends it; then result 100.
 */
public class AfterSalesApplicationActivity extends Activity {
    /**
     * Spacer set to the status bar's height in initView, because fullScreen lets the content draw
     * under the bar.
     */
    private RelativeLayout after_sales_application_view_layout;
    private ImageView after_sales_application_back;
    private ImageView after_sales_application_img;
    private TextView after_sales_application_brand, after_sales_application_name, after_sales_application_color,
            after_sales_application_size, after_sales_application_price, after_sales_application_amount,
            after_sales_application_number, after_sales_application_return_mode, after_sales_application_company_address,
            after_sales_application_send;
    private RadioButton after_sales_application_exchange_btn;
    private EditText after_sales_application_problem_ed, after_sales_application_contacts_ed,
            after_sales_application_phone_ed, after_sales_application_address_ed;
    /**
     * Three slots that PictureUpload fills in order; their count caps the pictures per request.
     */
    private ImageView[] after_sales_application_imgs;
    private ImageView after_sales_application_img_add;

    private RequestFactory factory;
    private int userId;
    private String order_id;
    /**
     * Null until refund_orderinfo answers with state 200; send checks it before building the
     * request.
     */
    private RefundOrderInfoData order;
    /**
     * Holds the addresses of uploaded pictures in pick order; send reads them into image entities.
     */
    private PictureUpload pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On 5.0+ the bar becomes transparent and on 4.4 translucent; the spacer in initView keeps
        // the header below it.
        fullScreen(this);
        setContentView(R.layout.activity_after_sales_application);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        order_id = getIntent().getStringExtra("order_id");
        initView();
    }

    private void fullScreen(Activity activity) {
        // Below 4.4 the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays the content out under the status bar
                // while the bar stays visible.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds.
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
        after_sales_application_back = (ImageView) findViewById(R.id.after_sales_application_back);
        after_sales_application_view_layout = (RelativeLayout) findViewById(R.id.after_sales_application_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        // The platform dimension is found by name; when it is absent, statusBarHeight stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast needs the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) after_sales_application_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        after_sales_application_view_layout.setLayoutParams(layoutParams);

        after_sales_application_img = (ImageView) findViewById(R.id.after_sales_application_img);
        after_sales_application_brand = (TextView) findViewById(R.id.after_sales_application_brand);
        after_sales_application_name = (TextView) findViewById(R.id.after_sales_application_name);
        after_sales_application_color = (TextView) findViewById(R.id.after_sales_application_color);
        after_sales_application_size = (TextView) findViewById(R.id.after_sales_application_size);
        after_sales_application_price = (TextView) findViewById(R.id.after_sales_application_price);
        after_sales_application_amount = (TextView) findViewById(R.id.after_sales_application_amount);
        after_sales_application_number = (TextView) findViewById(R.id.after_sales_application_number);
        after_sales_application_exchange_btn = (RadioButton) findViewById(R.id.after_sales_application_exchange_btn);
        after_sales_application_problem_ed = (EditText) findViewById(R.id.after_sales_application_problem_ed);
        // The slot order here is the order in which pictures appear.
        after_sales_application_imgs = new ImageView[]{(ImageView) findViewById(R.id.after_sales_application_imga),
                (ImageView) findViewById(R.id.after_sales_application_imgb), (ImageView) findViewById(R.id.after_sales_application_imgc)};
        after_sales_application_img_add = (ImageView) findViewById(R.id.after_sales_application_img_add);
        // Built after the slots and add button are found, because it keeps these references.
        pictures = new PictureUpload(this, after_sales_application_imgs, after_sales_application_img_add);
        after_sales_application_return_mode = (TextView) findViewById(R.id.after_sales_application_return_mode);
        after_sales_application_company_address = (TextView) findViewById(R.id.after_sales_application_company_address);
        after_sales_application_contacts_ed = (EditText) findViewById(R.id.after_sales_application_contacts_ed);
        after_sales_application_phone_ed = (EditText) findViewById(R.id.after_sales_application_phone_ed);
        after_sales_application_address_ed = (EditText) findViewById(R.id.after_sales_application_address_ed);
        after_sales_application_send = (TextView) findViewById(R.id.after_sales_application_send);

        after_sales_application_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //添加图片
        after_sales_application_img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 is the value onActivityResult checks for a gallery result.
                PictureUpload.pick(AfterSalesApplicationActivity.this, 2);
            }
        });

        after_sales_application_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });

        // Runs after every view is found, because the reply writes into them.
        getinfo();
    }

    private void getinfo() {
        factory.refund_orderinfo(order_id, new CallBack<RefundOrderInfoPojo>(this) {
            @Override
            public void success(RefundOrderInfoPojo refundOrderInfoPojo) {
                // Any other state leaves the form empty and order null, so send does nothing.
                if (refundOrderInfoPojo.getState() == 200) {
                    order = refundOrderInfoPojo.getData();
                    Picasso.with(AfterSalesApplicationActivity.this).load(order.getGoods().getGoods_imgURL()).into(after_sales_application_img);
                    after_sales_application_brand.setText(order.getGoods().getBrand_name());
                    after_sales_application_name.setText(order.getGoods().getGoods_name());
                    after_sales_application_color.setText(order.getOrder_color());
                    after_sales_application_size.setText(order.getOrder_size());
                    after_sales_application_price.setText("￥" + order.getGoods().getGoods_money());
                    after_sales_application_amount.setText("x" + order.getOrder_amount());
                    after_sales_application_number.setText("订单编号：" + order.getOrder_number());
                    // Shown to the buyer and also sent back as refund_address in send.
                    after_sales_application_company_address.setText(order.getCompanyAddress());
                    // The buyer's own address fills the contact fields; they stay editable.
                    after_sales_application_contacts_ed.setText(order.getAddress().getConsignee());
                    after_sales_application_phone_ed.setText(order.getAddress().getPhone());
                    // Region and detail are joined without a separator.
                    after_sales_application_address_ed.setText(order.getAddress().getAddr() + order.getAddress().getAddr_detail());
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no picture URI, is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.upload(data.getData());
        }
    }

    //提交申请
    private void send() {
        // Nothing can be sent before the order has loaded.
        if (order == null) {
            return;
        }
        // trim makes an all-space description count as empty, but the untrimmed text is what gets
        // sent.
        if (after_sales_application_problem_ed.getText().toString().trim().equals("")) {
            Toast.makeText(AfterSalesApplicationActivity.this, "请描述您遇到的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        // All three contact fields must be non-blank; they start prefilled but the buyer can clear
        // them.
        if (after_sales_application_contacts_ed.getText().toString().trim().equals("")
                || after_sales_application_phone_ed.getText().toString().trim().equals("")
                || after_sales_application_address_ed.getText().toString().trim().equals("")) {
            Toast.makeText(AfterSalesApplicationActivity.this, "请填写完整的联系信息", Toast.LENGTH_SHORT).show();
            return;
        }
        RefundAfterSaleEntity refundAfterSale = new RefundAfterSaleEntity();
        refundAfterSale.setRefund_user_id(userId);
        // The order number, goods id and company address come from the loaded order, not from the
        // form.
        refundAfterSale.setRefund_order_no(order.getOrder_no());
        refundAfterSale.setRefund_goods_id(order.getGoods().getGoods_id());
        //1退货，2换货
        refundAfterSale.setRefund_service_type(after_sales_application_exchange_btn.isChecked() ? 2 : 1);
        refundAfterSale.setRefund_problem_description(after_sales_application_problem_ed.getText().toString());
        // The return mode is read from a TextView, so the request carries whatever text it shows.
        refundAfterSale.setRefund_return_mode(after_sales_application_return_mode.getText().toString());
        refundAfterSale.setRefund_recipient_address(after_sales_application_address_ed.getText().toString());
        refundAfterSale.setRefund_contacts(after_sales_application_contacts_ed.getText().toString());
        refundAfterSale.setRefund_contacts_number(after_sales_application_phone_ed.getText().toString());
        refundAfterSale.setRefund_address(order.getCompanyAddress());
        // Each uploaded address becomes one image entity in pick order; with no pictures the list
        // is empty, not null.
        List<RefundAfterSaleImagesEntity> images = new ArrayList<>();
        for (int i = 0; i < pictures.getUrls().size(); i++) {
            RefundAfterSaleImagesEntity image = new RefundAfterSaleImagesEntity();
            image.setRefund_images_address(pictures.getUrls().get(i));
            images.add(image);
        }
        refundAfterSale.setImages(images);
        factory.refund_service_gone(refundAfterSale, new CallBack<AfterSalesApplicationPojo>(this) {
            @Override
            public void success(AfterSalesApplicationPojo afterSalesApplicationPojo) {
                // The server's message is shown for every reply, whether or not it succeeded.
                Toast.makeText(AfterSalesApplicationActivity.this, afterSalesApplicationPojo.getMessage(), Toast.LENGTH_SHORT).show();
                if (afterSalesApplicationPojo.getState() == 200) {
                    // Result 100 with the starting intent tells the caller the request went
                    // through; any other state leaves the form open for another try.
                    setResult(100, getIntent());
                    finish();
                }
            }

            // Nothing is done on error, so the form stays as it was.
            @Override
            public void error(int code, String error) {

            }
        });
    }
}
