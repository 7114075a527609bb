/*
 * Full-screen splash advertisement that decodes an image file from external storage into the image
 * view and starts a countdown view. It leaves for the main screen either when that countdown
 * reports its finish or when the countdown view is tapped. Both exits start MainActivity with no
 * transition animation and finish this activity, so it is not kept behind the main screen. The
 * back key instead just finishes it.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.fanrun.MainActivity;
import com.example.fanrun.R;
import com.example.fanrun.view.CountDownView;

public class AdvertisementActivity extends Activity {

    private ImageView advertisement_img;
    private CountDownView advertisement_btn;

    /**
     * Built once when the activity is constructed, from the external storage root; the image is
     * read from this fixed file each time the screen is created.
     */
    String path = Environment.getExternalStorageDirectory().getPath() +
            "/KongLiaoAdImg/kongliao_app_advertisement_img.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        /**
         * 解决沉浸式状态栏
         */
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and up the status and navigation bars are made translucent so the
            // advertisement image can extend behind them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        advertisement_img = (ImageView) findViewById(R.id.advertisement_img);

        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the view without an image rather than failing.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        advertisement_img.setImageBitmap(bitmap);


        /**
         * 跳过广告
         */
        advertisement_btn = (CountDownView) findViewById(R.id.advertisement_btn);
        // 内部已封装好开始方法，只需要调用就可以了
        advertisement_btn.start();

        advertisement_btn.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {

            }

            @Override
            public void onFinishCount() {
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });

        advertisement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdvertisementActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截系统BACK键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the advertisement without opening MainActivity; false is returned
                // for every key, including back.
                finish();
                break;
            default:
                break;
        }
        return false;
    }
}
