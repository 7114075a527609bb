package com.example.fanrun.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.fanrun.model.meal.PublishImgPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Pictures picked from the gallery for a form. A screen with picture slots (申请售后, 投诉, 晒单)
 * keeps one of these: each picked picture is sent with uploadImage at once and shown in the next
 * free slot; the add button goes once all slots are full.
 */
public class PictureUpload {
    private final Activity activity;
    private final ImageView[] slots;
    private final View add;
    /**
     * The addresses of the uploaded pictures.
     */
    private final List<String> urls = new ArrayList<>();

    public PictureUpload(Activity activity, ImageView[] slots, View add) {
        this.activity = activity;
        this.slots = slots;
        this.add = add;
    }

    /**
     * Opens the gallery; the picture comes back to the activity's onActivityResult with requestCode.
     */
    public static void pick(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The bytes of the picture at uri.
     */
    public static byte[] read(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Sends the picked picture with uploadImage and shows it in the next free slot.
     */
    public void upload(Uri uri) {
        byte[] bytes;
        try {
            bytes = read(activity, uri);
        } catch (IOException e) {
            Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> files = new HashMap<>();
        files.put("file\"; filename=\"" + System.currentTimeMillis() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        RequestFactory.getInstance(activity).uploadImage(files, new CallBack<PublishImgPojo>(activity) {
            @Override
            public void success(PublishImgPojo publishImgPojo) {
                if (publishImgPojo.getState() == 200 && urls.size() < slots.length) {
                    String url = publishImgPojo.getData().get(0);
                    Picasso.with(activity).load(url).into(slots[urls.size()]);
                    slots[urls.size()].setVisibility(View.VISIBLE);
                    urls.add(url);
                    if (urls.size() == slots.length) {
                        add.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(activity, publishImgPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * The addresses of the pictures uploaded so far, in the order they were picked.
     */
    public List<String> getUrls() {
        return urls;
    }
}
