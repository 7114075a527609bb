package com.example.fanrun.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.fanrun.activity.BannerWebActivity;
import com.example.fanrun.activity.ShoppingInfoActivity;
import com.example.fanrun.model.ImageList;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The home screen's carousel: one picture per page. Like PinPagerAdapter it reports a large page
 * count and folds each position onto the pictures, so HomeFragment can start at the picture count
 * times 100 and its timer can keep advancing.
 */
public class BannerPagerAdapter extends PagerAdapter {
    public static final int FAKE_BANNER_SIZE = 10000;
    private Context mContext;
    private List<ImageList> img;

    public BannerPagerAdapter(Context context, List<ImageList> img) {
        mContext = context;
        this.img = img;
    }

    @Override
    public int getCount() {
        // An empty list gives no pages rather than a division by zero below.
        return img.size() == 0 ? 0 : FAKE_BANNER_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final ImageList image = img.get(position % img.size());
        Picasso.with(mContext).load(image.getImg_url()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A banner shows a goods when it names one, otherwise its page (as the seckill header does).
                if (image.getGoods_id() != 0) {
                    Intent intent = new Intent(mContext, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid", "" + image.getGoods_id());
                    mContext.startActivity(intent);
                } else if (image.getBrand_images_url() != null) {
                    Intent intent = new Intent(mContext, BannerWebActivity.class);
                    intent.putExtra("url", image.getBrand_images_url());
                    intent.putExtra("img_name", image.getUrl_name());
                    mContext.startActivity(intent);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
