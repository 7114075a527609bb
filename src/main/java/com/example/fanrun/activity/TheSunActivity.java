/*
 * Lets the user rate and describe one goods of an order, pick review pictures, and post the
 * review. onCreate reads the intent extras and the user id before initView wires the views.
 * Picking a picture uses request code 2, and onActivityResult passes the returned Uri to the
 * shared PictureUpload. send later reads the picture URLs from that same object, together with the
 * rating, the text and the checked tags.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.PictureUpload;
import com.example.fanrun.model.GoodsEvaluateEntity;
import com.example.fanrun.model.GoodsEvaluateImagesEntity;
import com.example.fanrun.model.meal.TheSunPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单: writes a review of one goods of an order with stars, text, the tags that apply and up to
 * three pictures (each uploaded with uploadImage when picked), sent with thesunsend. After a
 * successful send the caller gets result 100. The optional "order_type" extra ("5" from a group
 * order) goes with the review.
 */
public class TheSunActivity extends Activity {
    /**
     * Spacer whose height initView sets to the status bar height, so the content below starts
     * under the status bar that fullScreen makes see-through.
     */
    private RelativeLayout the_sun_view_layout;
    private ImageView the_sun_back, the_sun_img;
    private RatingBar the_sun_ratingbar;
    private EditText the_sun_ed;
    /**
     * Labels of the checked boxes are sent as the review's params, in this array's order.
     */
    private CheckBox[] the_sun_tags;
    private ImageView[] the_sun_imgs;
    private ImageView the_sun_img_add;
    private TextView the_sun_send;

    private RequestFactory factory;
    private int userId;
    /**
     * goods_id and order_id go through Integer.parseInt in send, so each must be a decimal integer
     * string; a missing or non-numeric one throws NumberFormatException there. order_type is
     * passed on unchanged, even when null.
     */
    private String sunimg, goods_id, order_id, order_type;
    /**
     * Holds the picture slots and the upload state; send reads its getUrls() list.
     */
    private PictureUpload pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up, the layout is drawn behind a transparent status bar. On API 19–20 the
        // status bar is made translucent instead. Below API 19 the window is left as it is.
        fullScreen(this);
        setContentView(R.layout.activity_the_sun);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        sunimg = getIntent().getStringExtra("sunimg");
        goods_id = getIntent().getStringExtra("goods_id");
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");
        initView();
    }

    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the content extend under the status bar, and
                // LAYOUT_STABLE keeps the reported insets from changing as system bars show or
                // hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor has effect only while the window draws its own system bar
                // backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps the flags the window already had.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        the_sun_back = (ImageView) findViewById(R.id.the_sun_back);
        the_sun_view_layout = (RelativeLayout) findViewById(R.id.the_sun_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        // The status bar height is looked up by name among the platform's "android" dimens, and is
        // applied only when the resource id is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) the_sun_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        the_sun_view_layout.setLayoutParams(layoutParams);

        the_sun_img = (ImageView) findViewById(R.id.the_sun_img);
        the_sun_ratingbar = (RatingBar) findViewById(R.id.the_sun_ratingbar);
        the_sun_ed = (EditText) findViewById(R.id.the_sun_ed);
        //显色性、实惠、质地、手感、物流客服
        the_sun_tags = new CheckBox[]{(CheckBox) findViewById(R.id.the_sun_tag_achromatic), (CheckBox) findViewById(R.id.the_sun_tag_affordable),
                (CheckBox) findViewById(R.id.the_sun_tag_quality), (CheckBox) findViewById(R.id.the_sun_tag_feel), (CheckBox) findViewById(R.id.the_sun_tag_logistics)};
        the_sun_imgs = new ImageView[]{(ImageView) findViewById(R.id.the_sun_imga), (ImageView) findViewById(R.id.the_sun_imgb), (ImageView) findViewById(R.id.the_sun_imgc)};
        the_sun_img_add = (ImageView) findViewById(R.id.the_sun_img_add);
        // The three image slots and the add button are handed over together, so adding and showing
        // pictures is managed outside this class.
        pictures = new PictureUpload(this, the_sun_imgs, the_sun_img_add);
        the_sun_send = (TextView) findViewById(R.id.the_sun_send);

        Picasso.with(this).load(sunimg).into(the_sun_img);

        the_sun_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //添加图片
        the_sun_img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 must match the check in onActivityResult, or picked pictures are never
                // uploaded.
                PictureUpload.pick(TheSunActivity.this, 2);
            }
        });

        the_sun_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.upload(data.getData());
        }
    }

    //发布晒单
    private void send() {
        // Text that is empty or only whitespace stops the send, whatever the stars or tags. Text
        // that passes is sent untrimmed.
        if (the_sun_ed.getText().toString().trim().equals("")) {
            Toast.makeText(TheSunActivity.this, "请输入评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        GoodsEvaluateEntity goodsEvaluate = new GoodsEvaluateEntity();
        goodsEvaluate.setEvaluate_goods_id(Integer.parseInt(goods_id));
        goodsEvaluate.setEvaluate_user_id(userId);
        goodsEvaluate.setEvaluate_order_id(Integer.parseInt(order_id));
        goodsEvaluate.setEvaluate_star(the_sun_ratingbar.getRating());
        goodsEvaluate.setEvaluate_message(the_sun_ed.getText().toString());
        goodsEvaluate.setOrder_type(order_type);
        // Each uploaded URL becomes one image entity, in list order. With no pictures, an empty
        // list is sent rather than null.
        List<GoodsEvaluateImagesEntity> images = new ArrayList<>();
        for (int i = 0; i < pictures.getUrls().size(); i++) {
            GoodsEvaluateImagesEntity image = new GoodsEvaluateImagesEntity();
            image.setEvaluate_img(pictures.getUrls().get(i));
            images.add(image);
        }
        goodsEvaluate.setImages(images);
        List<String> params = new ArrayList<>();
        // For example, if only the second and fourth boxes (实惠 and 手感) are checked, params is
        // ["实惠", "手感"].
        for (int i = 0; i < the_sun_tags.length; i++) {
            if (the_sun_tags[i].isChecked()) {
                params.add(the_sun_tags[i].getText().toString());
            }
        }
        goodsEvaluate.setParams(params);
        factory.thesunsend(goodsEvaluate, new CallBack<TheSunPojo>(this) {
            @Override
            public void success(TheSunPojo theSunPojo) {
                Toast.makeText(TheSunActivity.this, theSunPojo.getMessage(), Toast.LENGTH_SHORT).show();
                // The server message is shown on every success reply, but only state 200 closes
                // the screen.
                if (theSunPojo.getState() == 200) {
                    // The caller receives result code 100 with the intent that opened this screen,
                    // which still carries the goods and order extras.
                    setResult(100, getIntent());
                    finish();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
}
