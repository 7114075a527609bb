/*
 * Shows the signed-in user's own product reviews in a list, or an empty-state panel when there are
 * none. onCreate sets up a see-through status bar and reads the user id from MyApp. initView then
 * binds the views and calls getcomment, which asks RequestFactory for the reviews and handles the
 * answer in a callback. A response with state 200 and a non-empty data list is wrapped in a new
 * MyAssessmentListAdapter. That adapter's getView fills each row from the review's user, goods,
 * order and image data, and tapping a row opens ShoppingInfoActivity for that review's goods.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.GetMyCommentData;
import com.example.fanrun.model.GetMyCommentImgs;
import com.example.fanrun.model.meal.GetMyCommentPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAssessmentActivity extends Activity{

    /**
     * Obtained once in onCreate and used by getcomment to send the review request.
     */
    private RequestFactory factory;
    private ListView my_assessment_list;
    private MyAssessmentListAdapter assessmentListAdapter;
    private RelativeLayout my_assessment_view_layout,my_assessment_none_layout;
    private ImageView my_assessment_back;
    /**
     * Id of the signed-in user, read in onCreate and sent as the request parameter.
     */
    private int user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before the layout is inflated; the status-bar spacer sized in
        // initView relies on content being laid out under the status bar.
        fullScreen(this);
        setContentView(R.layout.activity_my_assessment);
        factory=RequestFactory.getInstance(this);
        // factory and user_id must both be set before initView, because initView ends by calling
        // getcomment, which uses them.
        user_id= MyApp.instance.getUserId();
        initView();
    }

    /**
     * On API 21 and up, content is drawn under a transparent status bar; on API 19–20 the
     * translucent-status flag is used instead; below 19 the window is left as it is.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_STABLE keeps the insets steady while LAYOUT_FULLSCREEN lets the layout
                // extend behind the status bar.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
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
        my_assessment_back= (ImageView) findViewById(R.id.my_assessment_back);
        my_assessment_view_layout= (RelativeLayout) findViewById(R.id.my_assessment_view_layout);
        //获取状态栏高度
        int statusBarHeight = -1;
        // Looks up the platform's status bar height by name; an id of 0 means it was not found, so
        // the height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. Giving the spacer the status
        // bar's height pushes the header below the transparent bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) my_assessment_view_layout.getLayoutParams();
        params.height=statusBarHeight;
        my_assessment_view_layout.setLayoutParams(params);
        my_assessment_list= (ListView) findViewById(R.id.my_assessment_list);
        my_assessment_none_layout= (RelativeLayout) findViewById(R.id.my_assessment_none_layout);

        my_assessment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request goes out last, after every view is found, because the callback writes to the
        // list and the empty-state layout.
        getcomment();
    }

    //获取评论
    private void getcomment() {
        // The int id is sent as a decimal string, for example 42 becomes "42". On a non-200 state
        // or an error, both the list and the empty layout keep their initial visibility.
        factory.getmycomment(""+user_id, new CallBack<GetMyCommentPojo>(this) {
            @Override
            public void success(GetMyCommentPojo getMyCommentPojo) {
                if(getMyCommentPojo.getState()==200){
                    // Exactly one of the list and the empty panel is made visible. Each success
                    // builds a fresh adapter that holds the returned list itself and reads it by
                    // position.
                    if(getMyCommentPojo.getData().size()>0){
                        my_assessment_none_layout.setVisibility(View.GONE);
                        my_assessment_list.setVisibility(View.VISIBLE);
                        assessmentListAdapter=new MyAssessmentListAdapter(MyAssessmentActivity.this,getMyCommentPojo.getData());
                        my_assessment_list.setAdapter(assessmentListAdapter);
                    }else {
                        my_assessment_none_layout.setVisibility(View.VISIBLE);
                        my_assessment_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    public class MyChaseRatingsListAdapter extends BaseAdapter{
        Context context;
        List<String> list;
        public MyChaseRatingsListAdapter(Context context, List<String> list) {
            this.context = context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder ;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.myassessment_item_layout, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            return convertView;
        }

        private class ViewHolder{
            TextView assessment_item_zp_btn;
        }
    }

    //评价商品list适配器
    public class MyAssessmentListAdapter extends BaseAdapter{
        /**
         * The context inflates rows and drives Picasso; list is the response data, read by
         * position on every bind.
         */
        Context context;
        List<GetMyCommentData> list;
        public MyAssessmentListAdapter(Context context, List<GetMyCommentData> list) {
            this.context = context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder ;
            // On first inflation, all fifteen row views are found once and stored as the row's
            // tag. Recycled rows reuse them, so every field below must be set on each bind to
            // avoid showing a previous review's values.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.myassessment_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.assessment_item_headerimg= (CircleImageView) convertView.findViewById(R.id.assessment_item_headerimg);
                viewHolder.assessment_item_pjlayout= (RelativeLayout) convertView.findViewById(R.id.assessment_item_pjlayout);
                viewHolder.assessment_item_pjimga= (ImageView) convertView.findViewById(R.id.assessment_item_pjimga);
                viewHolder.assessment_item_pjimgb= (ImageView) convertView.findViewById(R.id.assessment_item_pjimgb);
                viewHolder.assessment_item_pjimgc= (ImageView) convertView.findViewById(R.id.assessment_item_pjimgc);
                viewHolder.assessment_item_personname= (TextView) convertView.findViewById(R.id.assessment_item_personname);
                viewHolder.assessment_item_time= (TextView) convertView.findViewById(R.id.assessment_item_time);
                viewHolder.assessment_item_content= (TextView) convertView.findViewById(R.id.assessment_item_content);
                viewHolder.assessment_item_img= (ImageView) convertView.findViewById(R.id.assessment_item_img);
                viewHolder.assessment_item_goodsname= (TextView) convertView.findViewById(R.id.assessment_item_goodsname);
                viewHolder.assessment_item_goodsprice= (TextView) convertView.findViewById(R.id.assessment_item_goodsprice);
                viewHolder.assessment_item_goodscolor= (TextView) convertView.findViewById(R.id.assessment_item_goodscolor);
                viewHolder.assessment_item_goodssize= (TextView) convertView.findViewById(R.id.assessment_item_goodssize);
                viewHolder.assessment_item_goodsamount= (TextView) convertView.findViewById(R.id.assessment_item_goodsamount);
                viewHolder.assessment_item_layout= (LinearLayout) convertView.findViewById(R.id.assessment_item_layout);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            //用户头像
            Picasso.with(context).load(list.get(position).getUserMap().getHeader()).into(viewHolder.assessment_item_headerimg);
            //用户名
            viewHolder.assessment_item_personname.setText(list.get(position).getUserMap().getName());
            //评论时间
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            // The create time is read as milliseconds since the epoch and shown as year-month-day
            // in the device's default time zone.
            String date=sdf.format(new Date(list.get(position).getEvaluate_create_time()));
            viewHolder.assessment_item_time.setText(date);
            //评论内容
            viewHolder.assessment_item_content.setText(list.get(position).getEvaluate_message());
            //商品图片
            Picasso.with(context).load(list.get(position).getGoodsMap().getGoods_imgURL()).into(viewHolder.assessment_item_img);
            //商品名字
            viewHolder.assessment_item_goodsname.setText(list.get(position).getGoodsMap().getGoods_name());
            //商品价格
            viewHolder.assessment_item_goodsprice.setText("￥"+list.get(position).getGoodsMap().getGoods_money());
            //商品颜色
            if(list.get(position).getOrderParams().getOrder_color()!=null){
                viewHolder.assessment_item_goodscolor.setText(list.get(position).getOrderParams().getOrder_color());
            }else {
                // The text is cleared rather than left alone, so a recycled row does not keep the
                // previous review's color.
                viewHolder.assessment_item_goodscolor.setText("");
            }
            //商品尺寸
            if(list.get(position).getOrderParams().getOrder_size()!=null){
                viewHolder.assessment_item_goodssize.setText(list.get(position).getOrderParams().getOrder_size());
            }else {
                // The text is cleared for the same reason: a recycled row must not show the
                // previous review's size.
                viewHolder.assessment_item_goodssize.setText("");
            }
            //评论图片
            if(list.get(position).getImages().size()==0){
                // A review with no images hides the whole three-image strip.
                viewHolder.assessment_item_pjlayout.setVisibility(View.GONE);
            }else if(list.get(position).getImages().size()>0){
                viewHolder.assessment_item_pjlayout.setVisibility(View.VISIBLE);
                // Images fill the three slots from left to right, one slot per image.
                if(list.get(position).getImages().size()==1){
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(0)).getEvaluate_img()).into(viewHolder.assessment_item_pjimga);
                    // The pending load is cancelled and the image cleared, so a reused row that
                    // last showed three images now shows only one, with no earlier review's
                    // pictures left in slots b and c.
                    Picasso.with(context).cancelRequest(viewHolder.assessment_item_pjimgb);
                    viewHolder.assessment_item_pjimgb.setImageDrawable(null);
                    Picasso.with(context).cancelRequest(viewHolder.assessment_item_pjimgc);
                    viewHolder.assessment_item_pjimgc.setImageDrawable(null);
                }else if(list.get(position).getImages().size()==2){
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(0)).getEvaluate_img()).into(viewHolder.assessment_item_pjimga);
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(1)).getEvaluate_img()).into(viewHolder.assessment_item_pjimgb);
                    Picasso.with(context).cancelRequest(viewHolder.assessment_item_pjimgc);
                    viewHolder.assessment_item_pjimgc.setImageDrawable(null);
                }else if(list.get(position).getImages().size()>=3){
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(0)).getEvaluate_img()).into(viewHolder.assessment_item_pjimga);
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(1)).getEvaluate_img()).into(viewHolder.assessment_item_pjimgb);
                    Picasso.with(context).load(((GetMyCommentImgs) list.get(position).getImages().get(2)).getEvaluate_img()).into(viewHolder.assessment_item_pjimgc);
                }
            }
            //商品数量
            viewHolder.assessment_item_goodsamount.setText("x"+list.get(position).getOrderParams().getOrder_amount());
            // The listener is replaced on every bind so it captures this row's position. The goods
            // id is sent as a string extra named "goodsid", and startActivity is the enclosing
            // activity's, since the adapter is an inner class.
            viewHolder.assessment_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ShoppingInfoActivity.class);
                    intent.putExtra("goodsid",""+list.get(position).getEvaluate_goods_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Holds the views of one inflated row, looked up once and then reused while the row is
         * recycled.
         */
        private class ViewHolder{
            CircleImageView assessment_item_headerimg;
            ImageView assessment_item_img;
            ImageView assessment_item_pjimga;
            ImageView assessment_item_pjimgb;
            ImageView assessment_item_pjimgc;
            RelativeLayout assessment_item_pjlayout;
            TextView assessment_item_personname;
            TextView assessment_item_time;
            TextView assessment_item_content;
            TextView assessment_item_goodsname;
            TextView assessment_item_goodsprice;
            TextView assessment_item_goodscolor;
            TextView assessment_item_goodssize;
            TextView assessment_item_goodsamount;
            LinearLayout assessment_item_layout;
        }
    }

}
