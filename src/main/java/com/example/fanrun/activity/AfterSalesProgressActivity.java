/*
 * Shows the progress of one after-sales request identified by the "id" intent extra, and lets the
 * user cancel it while it is at its first stage. onCreate makes the window draw under the status
 * bar, obtains the shared request factory, reads the id and then calls initView. initView binds
 * the views, sizes a spacer to the status bar height, wires the cancel and back buttons, and
 * finally requests the progress data through getprogress. The progress response fills the order,
 * item, contact and photo views, and its progress value decides whether cancel is shown; a
 * successful cancel response closes the screen.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.R;
import com.example.fanrun.model.AfterSalesProgressPojo;
import com.example.fanrun.model.RefundAfterSaleImagesEntity;
import com.example.fanrun.model.meal.CanelRefundAfterSalePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AfterSalesProgressActivity extends Activity {

    private ImageView aftersales_progress_back;
    /**
     * Filled only by a successful progress response in getprogress; until then they keep the
     * layout's default text.
     */
    private TextView aftersales_progress_number, aftersales_progress__time, aftersales_progress_pinpainame,
            aftersales_item_name, aftersales_progress_color, aftersales_progress_size, aftersales_progress_price,
            aftersales_progress_amount, aftersales_progress_contacts_ed,
            aftersales_progress_message_ed, aftersales_progress_phone_ed, aftersales_progress_address_ed,
            aftersales_progress_canel, aftersales_progress_message, aftersales_progress_service_ed;
    /**
     * Product image plus up to three problem photos; photos past the third in the response are
     * never shown.
     */
    private ImageView aftersales_progress_img, refund_problem_imga, refund_problem_imgb, refund_problem_imgc;
    private RelativeLayout after_salesprogress_view_layout;

    /**
     * Refund id from the launching intent, used both to fetch progress and, when non-empty, to
     * cancel.
     */
    private String refund_id;

    private LinearLayout refund_problem_imglayout, aftersales_progress_person_layout;

    /**
     * Must be assigned before initView runs, because initView ends by calling getprogress, which
     * uses it.
     */
    private RequestFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the window flags are already in place when the layout is
        // attached.
        fullScreen(this);
        setContentView(R.layout.activity_after_sales_progress);

        // 获取展示售后信息接口
        factory = RequestFactory.getInstance(this);

        refund_id = getIntent().getStringExtra("id");

        initView();
    }

    /**
     * Lets content draw behind the status bar: on API 21 and up through layout flags and a
     * transparent status bar colour, on API 19 and 20 through the translucent-status window flag,
     * and below 19 it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN together with LAYOUT_STABLE places the layout under the status
                // bar while the bar itself stays visible.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                // effect.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is ORed into the existing attributes so the window's other flags are
                // kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {

        aftersales_progress_back = (ImageView) findViewById(R.id.aftersales_progress_back);
        after_salesprogress_view_layout = (RelativeLayout) findViewById(R.id.after_salesprogress_view_layout);
        // The spacer gets the system status bar height so content below it is not covered by the
        // bar that fullScreen made see-through; if the dimension resource is not found the height
        // stays -1, the value of MATCH_PARENT.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) after_salesprogress_view_layout.getLayoutParams();
        params.height = result;
        after_salesprogress_view_layout.setLayoutParams(params);


        aftersales_progress_number = (TextView) findViewById(R.id.aftersales_progress_number);
        aftersales_progress__time = (TextView) findViewById(R.id.aftersales_progress__time);
        aftersales_progress_pinpainame = (TextView) findViewById(R.id.aftersales_progress_pinpainame);
        aftersales_progress_img = (ImageView) findViewById(R.id.aftersales_progress_img);
        aftersales_item_name = (TextView) findViewById(R.id.aftersales_item_name);
        aftersales_progress_color = (TextView) findViewById(R.id.aftersales_progress_color);
        aftersales_progress_size = (TextView) findViewById(R.id.aftersales_progress_size);
        aftersales_progress_price = (TextView) findViewById(R.id.aftersales_progress_price);
        aftersales_progress_amount = (TextView) findViewById(R.id.aftersales_progress_amount);
        aftersales_progress_person_layout = (LinearLayout) findViewById(R.id.aftersales_progress_person_layout);
        aftersales_progress_contacts_ed = (TextView) findViewById(R.id.aftersales_progress_contacts_ed);
        aftersales_progress_message_ed = (TextView) findViewById(R.id.aftersales_progress_message_ed);
        aftersales_progress_phone_ed = (TextView) findViewById(R.id.aftersales_progress_phone_ed);
        aftersales_progress_address_ed = (TextView) findViewById(R.id.aftersales_progress_address_ed);
        aftersales_progress_canel = (TextView) findViewById(R.id.aftersales_progress_canel);
        aftersales_progress_message = (TextView) findViewById(R.id.aftersales_progress_message);
        aftersales_progress_service_ed = (TextView) findViewById(R.id.aftersales_progress_service_ed);
        refund_problem_imglayout = (LinearLayout) findViewById(R.id.refund_problem_imglayout);
        refund_problem_imga = (ImageView) findViewById(R.id.refund_problem_imga);
        refund_problem_imgb = (ImageView) findViewById(R.id.refund_problem_imgb);
        refund_problem_imgc = (ImageView) findViewById(R.id.refund_problem_imgc);

        /**
         * 取消售后
         */
        aftersales_progress_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when a non-empty id came with the intent; otherwise the
                // tap does nothing.
                if (refund_id != null && !refund_id.equals("")) {
                    factory.canel_refund_afterSale(refund_id, "2",
                            new CallBack<CanelRefundAfterSalePojo>(AfterSalesProgressActivity.this) {
                                @Override
                                public void success(CanelRefundAfterSalePojo canelRefundAfterSalePojo) {
                                    // State 200 shows the server message and closes the screen;
                                    // any other state shows the message but keeps the screen open.
                                    if (canelRefundAfterSalePojo.getState() == 200) {
                                        Toast.makeText(AfterSalesProgressActivity.this,
                                                canelRefundAfterSalePojo.getMessage(), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(AfterSalesProgressActivity.this,
                                                canelRefundAfterSalePojo.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                // Errors do nothing, so a failed cancel leaves the screen as it
                                // was with no message.
                                @Override
                                public void error(int code, String error) {

                                }
                            });
                }
            }
        });

        aftersales_progress_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs last, after every view is bound and every listener is set, because the response
        // callback writes into those views.
        getprogress();


    }

    private void getprogress() {
        /**
         * 售后进度
         */
        factory.select_refund_afterSale(refund_id, new CallBack<AfterSalesProgressPojo>(this) {
            @Override
            public void success(AfterSalesProgressPojo salesProgressPojo) {
                // Only state 200 fills the views; any other state leaves them all at their layout
                // defaults, including the cancel button and the photo row.
                if (salesProgressPojo.getState() == 200) {
                    aftersales_progress_number.setText(salesProgressPojo.getData().getRefund_order_no());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Refund time is read as milliseconds since the epoch and formatted in the
                    // device's default time zone with a 24-hour clock.
                    String date = sdf.format(new Date(salesProgressPojo.getData().getRefund_time()));
                    aftersales_progress__time.setText(date);
                    aftersales_progress_pinpainame.setText(salesProgressPojo.getData().getRefundGood().getBrand_name());
                    // Picasso loads the product image asynchronously, so it can appear after the
                    // text fields are already set.
                    Picasso.with(AfterSalesProgressActivity.this).
                            load(salesProgressPojo.getData().getRefundGood().getGoods_imgURL()).into(aftersales_progress_img);
                    aftersales_item_name.setText(salesProgressPojo.getData().getRefundGood().getGoods_name());
                    aftersales_progress_color.setText(salesProgressPojo.getData().getRefundOrder().getOrder_color());
                    aftersales_progress_size.setText(salesProgressPojo.getData().getRefundOrder().getOrder_size());
                    // Plain string concatenation, so a price of 99.0 shows as ￥99.0 and an amount
                    // of 2 as x2.
                    aftersales_progress_price.setText("￥" + salesProgressPojo.getData().getRefundOrder().getOrder_moeny());
                    aftersales_progress_amount.setText("x" + salesProgressPojo.getData().getRefundOrder().getOrder_amount());
                    // Service types 1 and 2 each pick one fixed label; any other value leaves the
                    // label's existing text.
                    if (salesProgressPojo.getData().getRefund_service_type() == 1) {
                        aftersales_progress_service_ed.setText("退货");
                    } else if (salesProgressPojo.getData().getRefund_service_type() == 2) {
                        aftersales_progress_service_ed.setText("换货");
                    }
                    // Cancel is offered only while the progress value is 1; every other value
                    // hides the button, so later stages cannot be cancelled from here.
                    if (salesProgressPojo.getData().getRefund_speed_progress() == 1) {
                        aftersales_progress_canel.setVisibility(View.VISIBLE);
                    } else {
                        aftersales_progress_canel.setVisibility(View.GONE);
                    }
                    aftersales_progress_person_layout.setVisibility(View.VISIBLE);
                    aftersales_progress_contacts_ed.setText(salesProgressPojo.getData().getRefund_contacts());
                    aftersales_progress_phone_ed.setText(salesProgressPojo.getData().getRefund_contacts_number());
                    aftersales_progress_address_ed.setText(salesProgressPojo.getData().getRefund_recipient_address());
                    aftersales_progress_message.setText(salesProgressPojo.getData().getRefund_message());
                    aftersales_progress_message_ed.setText(salesProgressPojo.getData().getRefund_problem_description());
                    // A null image list hides the photo row; an empty list shows the row but loads
                    // nothing into it.
                    if (salesProgressPojo.getData().getImages() == null) {
                        refund_problem_imglayout.setVisibility(View.GONE);
                    } else {
                        refund_problem_imglayout.setVisibility(View.VISIBLE);
                        // Photos fill the image views in order: one image fills the first view,
                        // two fill the first two, and three or more fill all three, so five images
                        // load indices 0, 1 and 2 and drop 3 and 4; unused views keep their layout
                        // content.
                        if (salesProgressPojo.getData().getImages().size() > 0) {
                            if (salesProgressPojo.getData().getImages().size() == 1) {
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(0)).getRefund_images_address()).into(refund_problem_imga);
                            } else if (salesProgressPojo.getData().getImages().size() == 2) {
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(0)).getRefund_images_address()).into(refund_problem_imga);
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(1)).getRefund_images_address()).into(refund_problem_imgb);
                            } else if (salesProgressPojo.getData().getImages().size() >= 3) {
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(0)).getRefund_images_address()).into(refund_problem_imga);
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(1)).getRefund_images_address()).into(refund_problem_imgb);
                                Picasso.with(AfterSalesProgressActivity.this).load(((RefundAfterSaleImagesEntity) salesProgressPojo.getData().getImages().get(2)).getRefund_images_address()).into(refund_problem_imgc);
                            }
                        }
                    }
                }
            }

            // Fetch errors are not reported, so on failure every view keeps its layout default.
            @Override
            public void error(int code, String error) {

            }
        });
    }
}
