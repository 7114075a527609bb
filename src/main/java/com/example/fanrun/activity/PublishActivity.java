/*
 * Builds a post from a title, a text and pictures picked from the gallery, then sends it. Picks
 * come back through onActivityResult, which keeps each picture in uris and adds a thumbnail to
 * publish_img_layout. The send button checks the fields, then either posts at once without
 * pictures or first runs uploadimage, whose reply supplies each picture's img_imgs before
 * publicsend sends the post. The view fields, uris and the text in the two EditTexts are the state
 * these methods share.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.example.fanrun.Util.DensityUtil;
import com.example.fanrun.Util.PictureUpload;
import com.example.fanrun.model.KnowListImgList;
import com.example.fanrun.model.KnowPostClass;
import com.example.fanrun.model.meal.PublicSendPojo;
import com.example.fanrun.model.meal.PublishImgPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 版聊发布: a new post with a title, a text and pictures. The pictures are uploaded first
 * (uploadImage), then the post is sent (public_send); TZTXActivity waits for result 101.
 */
public class PublishActivity extends Activity {
    private RelativeLayout publish_view_layout;
    private ImageView publish_back;
    private TextView publish_send;
    private EditText publish_title;
    private EditText publish_content;
    private LinearLayout publish_img_layout;
    private ImageView publish_add_img;
    private RequestFactory factory;
    /**
     * Read once in onCreate from MyApp and sent as the post's author id.
     */
    private int userId;
    /**
     * The pictures picked from the gallery, in the order they were added.
     */
    private List<Uri> uris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_publish);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    /**
     * Levels 19 and 21 are KITKAT and LOLLIPOP: from 21 the content is laid out under a
     * transparent status bar, on 19 and 20 a translucent-status flag is ORed into the attributes,
     * and below 19 the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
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

    private void initView() {
        publish_view_layout = (RelativeLayout) findViewById(R.id.publish_view_layout);
        int statusBarHeight = -1;
        // If the platform has no status_bar_height dimen the id is 0 and the height stays -1,
        // which equals LayoutParams.MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) publish_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        publish_view_layout.setLayoutParams(params);

        publish_back = (ImageView) findViewById(R.id.publish_back);
        publish_send = (TextView) findViewById(R.id.publish_send);
        publish_title = (EditText) findViewById(R.id.publish_title);
        publish_content = (EditText) findViewById(R.id.publish_content);
        publish_img_layout = (LinearLayout) findViewById(R.id.publish_img_layout);
        publish_add_img = (ImageView) findViewById(R.id.publish_add_img);

        publish_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加图片
        publish_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks; each pick adds one picture.
                PictureUpload.pick(PublishActivity.this, 1);
            }
        });
        //发布
        publish_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and text are checked trimmed, so text of only spaces counts as empty,
                // but publicsend sends them untrimmed.
                if (publish_title.getText().toString().trim().equals("")) {
                    Toast.makeText(PublishActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (publish_content.getText().toString().trim().equals("")) {
                    Toast.makeText(PublishActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else if (uris.size() == 0) {
                    // With no pictures the upload is skipped and the post goes out with an empty
                    // image list.
                    publicsend(new ArrayList<KnowListImgList>());
                } else {
                    uploadimage();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data URI, changes nothing; picking the same picture
        // twice adds it twice.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            uris.add(uri);
            ImageView imageView = new ImageView(this);
            // Each thumbnail is 80dp square with an 8dp gap to its right, appended after the
            // earlier ones.
            int size = DensityUtil.dp2px(this, 80);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.rightMargin = DensityUtil.dp2px(this, 8);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Picasso.with(this).load(uri).into(imageView);
            publish_img_layout.addView(imageView);
        }
    }

    /**
     * Uploads the picked pictures, one part each, and keeps each picture's size for the post.
     */
    private void uploadimage() {
        // LinkedHashMap keeps the parts in the order of uris, so part i and entry i of imgs
        // describe the same picture.
        Map<String, RequestBody> files = new LinkedHashMap<>();
        final List<KnowListImgList> imgs = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            byte[] bytes;
            try {
                // A read failure on any picture stops the whole send before anything is uploaded.
                bytes = PictureUpload.read(this, uris.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(PublishActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes the decode fill only outWidth and outHeight without
            // allocating a bitmap; a 1200x800 picture gives width 1200 and height 800.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            KnowListImgList img = new KnowListImgList();
            img.setWidth(options.outWidth);
            img.setHeight(options.outHeight);
            imgs.add(img);
            // The key is the part name followed by a filename clause: for i = 0 that is file0 with
            // filename publish0.jpg.
            files.put("file" + i + "\"; filename=\"publish" + i + ".jpg", RequestBody.create(MediaType.parse("image/*"), bytes));
        }
        factory.uploadImage(files, new CallBack<PublishImgPojo>(this) {
            @Override
            public void success(PublishImgPojo publishImgPojo) {
                if (publishImgPojo.getState() == 200) {
                    // The i-th entry of the reply's data goes to the i-th picture, so the reply
                    // must list them in the order the parts were sent.
                    for (int i = 0; i < imgs.size(); i++) {
                        imgs.get(i).setImg_imgs(publishImgPojo.getData().get(i));
                    }
                    publicsend(imgs);
                } else {
                    Toast.makeText(PublishActivity.this, publishImgPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Builds the post from the current fields and the given image list and sends it; on state 200
     * it shows a success toast and closes the screen, otherwise it shows the server's message and
     * stays open.
     */
    private void publicsend(List<KnowListImgList> imgs) {
        KnowPostClass knowPostClass = new KnowPostClass();
        // The title and text are read again here, at send time, so edits made while an upload is
        // running are included.
        knowPostClass.setPostMessage_user_id(userId);
        knowPostClass.setPostMessage_title(publish_title.getText().toString());
        knowPostClass.setPostMessage_content(publish_content.getText().toString());
        knowPostClass.setImgs(imgs);
        factory.public_send(knowPostClass, new CallBack<PublicSendPojo>(this) {
            @Override
            public void success(PublicSendPojo publicSendPojo) {
                if (publicSendPojo.getState() == 200) {
                    Toast.makeText(PublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    //通知版聊列表刷新
                    setResult(101, getIntent());
                    finish();
                } else {
                    Toast.makeText(PublishActivity.this, publicSendPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }
}
