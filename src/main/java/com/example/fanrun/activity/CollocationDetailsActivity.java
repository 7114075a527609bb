/*
 * Shows one collocation in detail. onCreate reads the collocation id from the String extra and
 * initView ends by calling getcollocationinfo, which fills the picture list, the goods grid and
 * the expandable comment list, and sets the like icon. The goods field holds the list the grid
 * displays, and the grid's click handler reads from it to open ShoppingInfoActivity. The like
 * button sends a request and sets the icon from the reply. The comment button posts through
 * addcomment, which on success calls getcollocationinfo again so every list and the count are
 * rebuilt.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.CollocationListInfoComment;
import com.example.fanrun.model.CollocationListInfoCommentAnswerModels;
import com.example.fanrun.model.CollocationListInfoGoodsMap;
import com.example.fanrun.model.CollocationListInfoImgs;
import com.example.fanrun.model.meal.AddCollocationCommentPojo;
import com.example.fanrun.model.meal.CollocationGiveTypePojo;
import com.example.fanrun.model.meal.CollocationListInfoPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.ListViewForScrollView;
import com.example.fanrun.view.MyGridView;
import com.example.fanrun.view.NestedExpandaleListView;
import com.example.fanrun.view.beisaier.PeriscopeLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 搭配详情: the pictures of one collocation, the goods worn in it (each opens ShoppingInfoActivity),
 * the comments with their replies, a like button and a comment box. The String extra
 * "collocation_id" names the collocation.
 */
public class CollocationDetailsActivity extends Activity {
    /**
     * Spacer at the top whose height initView sets to the status bar height, so the content starts
     * below the transparent bar.
     */
    private RelativeLayout collocation_details_view_layout;
    private ImageView collocation_details_back;
    private ListViewForScrollView collocation_details_imglist;
    private MyGridView collocation_details_goodslist;
    private TextView collocation_details_comment_num;
    private NestedExpandaleListView collocation_details_commentlist;
    private ImageView collocation_details_like;
    private PeriscopeLayout collocation_details_periscope;
    private EditText collocation_details_comment_edit;
    private TextView collocation_details_comment_btn;
    /**
     * Request helper obtained in onCreate and used for the detail, like and add-comment calls.
     */
    private RequestFactory factory;
    /**
     * Read in onCreate and read again just before each like or comment request, so a login made
     * while this screen is open is used by those two calls.
     */
    private int userId;
    /**
     * Parsed from a String extra. It is sent back as a string for the detail and like requests,
     * but as an int for adding a comment.
     */
    private int collocation_id;
    /**
     * Replaced by each successful detail load and handed to the grid adapter, so a grid position
     * and an index into this list always name the same goods.
     */
    private List<CollocationListInfoGoodsMap> goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_collocation_details);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        collocation_id = Integer.parseInt(getIntent().getStringExtra("collocation_id"));
        // initView ends with the first network fetch, so factory, userId and collocation_id must
        // already be set here.
        initView();
    }

    /**
     * On API 21 and up, the layout is drawn behind a transparent status bar. On 19 and 20 the
     * status bar is made translucent with a window flag. Below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the content extend under the status bar. LAYOUT_STABLE
                // keeps the insets fixed when system bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps every flag the window already had and adds the translucent one.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initView() {
        collocation_details_view_layout = (RelativeLayout) findViewById(R.id.collocation_details_view_layout);
        // If the platform has no status_bar_height dimension, the value stays -1, which as a
        // layout height equals MATCH_PARENT.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. Its height is then set to
        // the status bar's pixel size.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collocation_details_view_layout.getLayoutParams();
        params.height = statusBarHeight;
        collocation_details_view_layout.setLayoutParams(params);

        collocation_details_back = (ImageView) findViewById(R.id.collocation_details_back);
        collocation_details_imglist = (ListViewForScrollView) findViewById(R.id.collocation_details_imglist);
        collocation_details_goodslist = (MyGridView) findViewById(R.id.collocation_details_goodslist);
        collocation_details_comment_num = (TextView) findViewById(R.id.collocation_details_comment_num);
        collocation_details_commentlist = (NestedExpandaleListView) findViewById(R.id.collocation_details_commentlist);
        collocation_details_like = (ImageView) findViewById(R.id.collocation_details_like);
        collocation_details_periscope = (PeriscopeLayout) findViewById(R.id.collocation_details_periscope);
        collocation_details_comment_edit = (EditText) findViewById(R.id.collocation_details_comment_edit);
        collocation_details_comment_btn = (TextView) findViewById(R.id.collocation_details_comment_btn);
        //去掉默认的箭头
        collocation_details_commentlist.setGroupIndicator(null);

        collocation_details_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        collocation_details_goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CollocationDetailsActivity.this, ShoppingInfoActivity.class);
                // The goods id is passed as a String extra, built by joining it to an empty
                // string. position indexes goods, the same list the grid adapter shows.
                intent.putExtra("goodsid", "" + goods.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        //点赞
        collocation_details_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read at click time so a login done since onCreate is used.
                userId = MyApp.instance.getUserId();
                // The icon follows the isGive value in the reply, not any local state. True shows
                // the liked icon and calls addHeart on the periscope layout. False shows the other
                // icon.
                factory.collocation_give_type("" + userId, "" + collocation_id, new CallBack<CollocationGiveTypePojo>(CollocationDetailsActivity.this) {
                    @Override
                    public void success(CollocationGiveTypePojo collocationGiveTypePojo) {
                        // A state other than 200 leaves the icon as it was.
                        if (collocationGiveTypePojo.getState() == 200) {
                            if (collocationGiveTypePojo.getData().isGive()) {
                                collocation_details_like.setImageResource(R.mipmap.collocation_details_like_icon);
                                collocation_details_periscope.addHeart();
                            } else {
                                collocation_details_like.setImageResource(R.mipmap.collocation_dianzanc);
                            }
                        }
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });
            }
        });
        //评论
        collocation_details_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 is treated as not logged in. The toast asks the user to log in
                // first, and nothing is sent.
                if (MyApp.instance.getUserId() == 0) {
                    Toast.makeText(CollocationDetailsActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                } else if (!collocation_details_comment_edit.getText().toString().trim().equals("")) {
                    userId = MyApp.instance.getUserId();
                    addcomment();
                }
            }
        });
        getcollocationinfo();
    }

    /**
     * Requests the details for the current userId and collocation. On state 200, each of the three
     * lists gets a brand-new adapter built from the reply, so a second call redraws the whole
     * page. Any other state leaves the views as they were.
     */
    private void getcollocationinfo() {
        factory.collocationlistinfo("" + userId, collocation_id, new CallBack<CollocationListInfoPojo>(this) {
            @Override
            public void success(CollocationListInfoPojo collocationListInfoPojo) {
                if (collocationListInfoPojo.getState() == 200) {
                    collocation_details_imglist.setAdapter(new CollocationImgAdapter(CollocationDetailsActivity.this, collocationListInfoPojo.getData().getCollocations()));

                    // Kept in the field because the grid click handler reads positions from this
                    // same list.
                    goods = collocationListInfoPojo.getData().getGoodGoodsMap();
                    collocation_details_goodslist.setAdapter(new CollocationGoodsAdapter(CollocationDetailsActivity.this, goods));

                    // Sets the like icon to match the server's current like state when the page
                    // loads.
                    if (collocationListInfoPojo.getData().isCollocationGive()) {
                        collocation_details_like.setImageResource(R.mipmap.collocation_details_like_icon);
                    } else {
                        collocation_details_like.setImageResource(R.mipmap.collocation_dianzanc);
                    }

                    List<CollocationListInfoComment> comments = collocationListInfoPojo.getData().getComments();
                    // Counts top-level comments only. For example, 3 comments with 5 replies in
                    // total show 评论(3).
                    collocation_details_comment_num.setText("评论(" + comments.size() + ")");
                    collocation_details_commentlist.setAdapter(new CollocationCommentAdapter(CollocationDetailsActivity.this, comments));
                    //默认展开全部评论的回复
                    for (int i = 0; i < comments.size(); i++) {
                        // expandGroup needs the adapter to be set, which is why this loop runs
                        // after setAdapter.
                        collocation_details_commentlist.expandGroup(i);
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Sends the edit box text as typed. On state 200 it clears the box, hides the keyboard and
     * reloads the page so the new comment and count appear. Any other state shows the server's
     * message in a toast.
     */
    private void addcomment() {
        factory.addcollocationcomment(userId, collocation_details_comment_edit.getText().toString(), collocation_id, new CallBack<AddCollocationCommentPojo>(this) {
            @Override
            public void success(AddCollocationCommentPojo addCollocationCommentPojo) {
                if (addCollocationCommentPojo.getState() == 200) {
                    collocation_details_comment_edit.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Uses the edit box's window token to close the keyboard opened for typing.
                    imm.hideSoftInputFromWindow(collocation_details_comment_edit.getWindowToken(), 0);
                    // Reloading replaces the comment adapter, so the new comment appears with its
                    // group expanded.
                    getcollocationinfo();
                } else {
                    Toast.makeText(CollocationDetailsActivity.this, addCollocationCommentPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * The collocation's pictures, each with its title and text.
     */
    public class CollocationImgAdapter extends BaseAdapter {
        Context context;
        List<CollocationListInfoImgs> list;

        public CollocationImgAdapter(Context context, List<CollocationListInfoImgs> list) {
            this.context = context;
            this.list = list;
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
            ViewHolder holder;
            // Rows are inflated once and their views cached in a holder on the tag. A reused row
            // still shows its previous item, so every field below is rebound on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.collocation_details_img_item, null);
                holder = new ViewHolder();
                holder.collocation_details_img = (ImageView) convertView.findViewById(R.id.collocation_details_img);
                holder.collocation_details_title = (TextView) convertView.findViewById(R.id.collocation_details_title);
                holder.collocation_details_content = (TextView) convertView.findViewById(R.id.collocation_details_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Picasso loads the picture from the item's image address into the reused ImageView.
            Picasso.with(context).load(list.get(position).getCollocation_images()).into(holder.collocation_details_img);
            holder.collocation_details_title.setText(list.get(position).getCollocation_title());
            holder.collocation_details_content.setText(list.get(position).getCollocation_content());
            return convertView;
        }

        private class ViewHolder {
            ImageView collocation_details_img;
            TextView collocation_details_title;
            TextView collocation_details_content;
        }
    }

    /**
     * The goods worn in the collocation: picture, name and price.
     */
    public class CollocationGoodsAdapter extends BaseAdapter {
        Context context;
        List<CollocationListInfoGoodsMap> list;

        public CollocationGoodsAdapter(Context context, List<CollocationListInfoGoodsMap> list) {
            this.context = context;
            this.list = list;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.collocation_details_goods_item, null);
                holder = new ViewHolder();
                holder.collocation_details_goods_img = (ImageView) convertView.findViewById(R.id.collocation_details_goods_img);
                holder.collocation_details_goods_name = (TextView) convertView.findViewById(R.id.collocation_details_goods_name);
                holder.collocation_details_goods_money = (TextView) convertView.findViewById(R.id.collocation_details_goods_money);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Picasso.with(context).load(list.get(position).getGoods_imgURL()).into(holder.collocation_details_goods_img);
            holder.collocation_details_goods_name.setText(list.get(position).getGoods_name());
            // The price is shown with a ￥ prefix, for example 99 becomes ￥99.
            holder.collocation_details_goods_money.setText("￥" + list.get(position).getGoods_money());
            return convertView;
        }

        private class ViewHolder {
            ImageView collocation_details_goods_img;
            TextView collocation_details_goods_name;
            TextView collocation_details_goods_money;
        }
    }

    /**
     * Comments as groups, their replies as children.
     */
    public class CollocationCommentAdapter extends BaseExpandableListAdapter {
        Context context;
        List<CollocationListInfoComment> list;

        public CollocationCommentAdapter(Context context, List<CollocationListInfoComment> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null reply list counts as zero children, so a comment without replies still shows
            // as a group with no rows under it.
            if (list.get(groupPosition).getAnswerModels() == null) {
                return 0;
            }
            return list.get(groupPosition).getAnswerModels().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getAnswerModels().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are just positions, and hasStableIds returns false to match,
            // since positions shift when the list is reloaded.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.collocation_details_comment_item, null);
                holder = new GroupHolder();
                holder.collocation_comment_header = (CircleImageView) convertView.findViewById(R.id.collocation_comment_header);
                holder.collocation_comment_name = (TextView) convertView.findViewById(R.id.collocation_comment_name);
                holder.collocation_comment_time = (TextView) convertView.findViewById(R.id.collocation_comment_time);
                holder.collocation_comment_content = (TextView) convertView.findViewById(R.id.collocation_comment_content);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            CollocationListInfoComment comment = list.get(groupPosition);
            // Avatar and user name come from the comment's nested commentMap, not from the comment
            // itself.
            Picasso.with(context).load(comment.getCommentMap().getUser_header()).into(holder.collocation_comment_header);
            holder.collocation_comment_name.setText(comment.getCommentMap().getUser_name());
            // The time text is produced by KnowInfoActivity.getChatTimeStr from the comment's
            // creation time.
            holder.collocation_comment_time.setText(KnowInfoActivity.getChatTimeStr(comment.getCollocation_comment_createtime()));
            holder.collocation_comment_content.setText(comment.getCollocation_comment_content());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.collocation_details_answer_item, null);
                holder = new ChildHolder();
                holder.collocation_answer_content = (TextView) convertView.findViewById(R.id.collocation_answer_content);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            CollocationListInfoCommentAnswerModels answer = list.get(groupPosition).getAnswerModels().get(childPosition);
            // The line reads as replier 回复 commenter：text, so a reply from A to B saying hi shows
            // A 回复 B：hi.
            holder.collocation_answer_content.setText(answer.getAnswerMap().getUser_name() + " 回复 " + answer.getCommentMap().getUser_name() + "：" + answer.getCollocation_answer_conent());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Reply rows cannot be selected, so tapping them does nothing.
            return false;
        }

        private class GroupHolder {
            CircleImageView collocation_comment_header;
            TextView collocation_comment_name;
            TextView collocation_comment_time;
            TextView collocation_comment_content;
        }

        private class ChildHolder {
            TextView collocation_answer_content;
        }
    }
}
