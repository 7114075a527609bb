/*
 * Shows a customer-service hub, using the same transparent status bar and status-bar spacer setup
 * as the other screens. initView fills a MarqueeView with two fixed messages and sends the invoice
 * tile to InvoiceServiceActivity. It routes twelve controls, btna through btnl, to consultService
 * with identical arguments. consultService builds a ConsultSource and hands it to the Unicorn SDK,
 * which opens its online service screen. consultService is public and static, so it needs only a
 * Context and can be called from outside this activity.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.example.fanrun.R;
import com.example.fanrun.view.MarqueeView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends Activity {

    /**
     * Spacer whose height initView sets to the status bar height so content clears the bar.
     */
    private RelativeLayout customer_service_view_layout;

    private RelativeLayout customer_service_invoice;
    /**
     * Tiles btna to btnk, together with the TextView btnl, all get identical handlers that open
     * the same online service session.
     */
    private RelativeLayout customer_service_btna;
    private RelativeLayout customer_service_btnb;
    private RelativeLayout customer_service_btnc;
    private RelativeLayout customer_service_btnd;
    private RelativeLayout customer_service_btne;
    private RelativeLayout customer_service_btnf;
    private RelativeLayout customer_service_btng;
    private RelativeLayout customer_service_btnh;
    private RelativeLayout customer_service_btni;
    private RelativeLayout customer_service_btnj;
    private RelativeLayout customer_service_btnk;

    private TextView customer_service_btnl;

    private MarqueeView marqueeView;
    /**
     * Filled in initView and then handed to the marquee. It is created with the instance and
     * filled once per onCreate, so it holds exactly the two messages.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Back icon for this screen, looked up by the id my_assessment_back in this layout.
     */
    private ImageView my_assessment_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before the layout is inflated; initView must come after
        // setContentView because it uses findViewById.
        fullScreen(this);
        setContentView(R.layout.activity_customer_service);
        initView();

    }

    /**
     * On API 21+ content goes under a transparent status bar. On API 19–20 the translucent-status
     * flag is added to the current attributes. Older versions are left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {

        my_assessment_back = findViewById(R.id.my_assessment_back);
        customer_service_view_layout = findViewById(R.id.customer_service_view_layout);
        // Stays -1 when the dimension lookup fails, and -1 as a height is the MATCH_PARENT
        // constant.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Requires the spacer to sit directly in a LinearLayout; otherwise this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customer_service_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        customer_service_view_layout.setLayoutParams(layoutParams);
        customer_service_invoice = findViewById(R.id.customer_service_invoice);
        customer_service_btna = findViewById(R.id.customer_service_btna);
        customer_service_btnb = findViewById(R.id.customer_service_btnb);
        customer_service_btnc = findViewById(R.id.customer_service_btnc);
        customer_service_btnd = findViewById(R.id.customer_service_btnd);
        customer_service_btne = findViewById(R.id.customer_service_btne);
        customer_service_btnf = findViewById(R.id.customer_service_btnf);
        customer_service_btng = findViewById(R.id.customer_service_btng);
        customer_service_btnh = findViewById(R.id.customer_service_btnh);
        customer_service_btni = findViewById(R.id.customer_service_btni);
        customer_service_btnj = findViewById(R.id.customer_service_btnj);
        customer_service_btnk = findViewById(R.id.customer_service_btnk);

        customer_service_btnl = findViewById(R.id.customer_service_btnl);
        // Both messages are added before startWithList is called, so the marquee receives the full
        // list when it starts.
        list.add("成都市陈**退款成功");
        list.add("成都市锦江区物流整改成功");

        marqueeView = findViewById(R.id.marqueeView);
        //启动循环
        marqueeView.startWithList(list);

        //返回键
        my_assessment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //发票问题
        customer_service_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invoice help screen opens on top of this one, so back returns here.
                Intent intent =new Intent(CustomerServiceActivity.this, InvoiceServiceActivity.class);
                startActivity(intent);
            }
        });

        customer_service_btna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the twelve service handlers passes the same URI, the title 在线客服 and no
                // product detail. The URI keeps its placeholder key text as written.
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });

        customer_service_btnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btnl is a TextView rather than a tile, but it opens the same service session as
                // the others.
                consultService(CustomerServiceActivity.this, "https://shop.qiyukf.example/client?k=YOUR_APP_KEY&wp=1", "在线客服", null);
            }
        });
    }


    /**
     * The title argument only goes into the ConsultSource, and the third ConsultSource argument is
     * always null. The screen title given to openServiceActivity is always the literal 在线客服,
     * whatever title the caller passes.
     */
    public static void consultService(Context context, String uri, String title,
                                      ProductDetail productDetail) {
        ConsultSource source = new ConsultSource(uri, title, null);
        // Every caller in this activity passes null here, so no product detail is attached to the
        // source.
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, "在线客服", source);
    }

}
