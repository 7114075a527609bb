/*
 * Shows one shared post with its author, images, counts, like and follow state, and a two-level
 * comment thread, and lets the viewer like, follow, comment, reply and delete. onCreate reads the
 * post id from the launching intent, and initView wires the listeners and calls getknowinfo, which
 * fetches the post and redraws the whole screen from the reply. The like, comment, reply and
 * comment-delete handlers do not change the shown data themselves; on success each calls
 * getknowinfo again. Taps on the thread store target ids and a mode in fields, and the send button
 * reads them later, so the tap must come before the send. A result code tells the caller about an
 * unfollow or a deletion.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.adapter.KnowInfoGridAdapter;
import com.example.fanrun.adapter.KnowListCommentAdapter;
import com.example.fanrun.classciew.KeyboardChangeListener;
import com.example.fanrun.model.KnowInfoAnswerList;
import com.example.fanrun.model.KnowInfoList;
import com.example.fanrun.model.meal.AddFollowPojo;
import com.example.fanrun.model.meal.DeleteKnowTopPojo;
import com.example.fanrun.model.meal.KnowInfoCommentPojo;
import com.example.fanrun.model.meal.KnowInfoPojo;
import com.example.fanrun.model.meal.KnowInfoZanPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.CircleImageView;
import com.example.fanrun.view.MyGridView;
import com.example.fanrun.view.NestedExpandaleListView;
import com.example.fanrun.view.beisaier.TZTXPeriscopeLayout;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Leaving through the back arrow or the back key returns result 100 when the last follow toggle
 * ended in the not-following state. Deleting the post returns 101. Otherwise the activity finishes
 * without setting a result.
 */
public class KnowInfoActivity extends Activity {

    private ImageView knoe_info_back;
    private CircleImageView knowinfo_header_img;
    private TextView knowinfo_name;
    private TextView knowinfo_title;
    private TextView knowinfo_content;
    private TextView knowinfo_follow;
    private EditText know_info_comment_edit;
    private TextView know_info_comment_btn;
    private MyGridView know_info_gridview;
    private ImageView know_info_onegridview;
    private RelativeLayout know_info_comment_layout;
    private RelativeLayout know_info_peoplrbottom_layout;
    private RelativeLayout know_info_tocomment_layout;
    private LinearLayout know_info_comment_toplayout;
    private NestedExpandaleListView know_info_list;
    private TextView tztx_content_item_zannum;
    private TextView knoe_info_num_textView;
    private TextView tztx_content_item_asknum;
    private LinearLayout know_info_zan_layout;
    private TextView know_info_delete;
    /**
     * Rebuilt on every fetch that returns more than one image, so it always holds the latest image
     * list.
     */
    private KnowInfoGridAdapter knowInfoGridAdapter;
    private TextView know_info_toplook;
    private TextView know_info_topcomment;
    private TextView know_info_topzan;
    private TextView knowinfo_time;
    /**
     * Top-level comments from the most recent successful fetch. The field is null until the first
     * fetch succeeds. Group and child click positions index straight into it, so it must match
     * what the adapter shows.
     */
    private List<KnowInfoList> parantList;
    private KnowListCommentAdapter knowListCommentAdapter;
    /**
     * Holds the answer list of each parantList entry in the same order, so group i's children are
     * childList.get(i). It is cleared and refilled on every fetch to keep that alignment.
     */
    private List<List<KnowInfoAnswerList>> childList = new ArrayList<>();
    private RequestFactory factory;
    /**
     * Viewer's id, read once in onCreate. It is compared with author ids to decide between showing
     * a delete popup and starting a reply, and it is sent with the like, follow, comment and reply
     * requests.
     */
    private int userId;
    /**
     * Author of the post from the last fetch. When it equals userId, the delete button is shown
     * and the follow button is hidden.
     */
    private int postMessage_user_id;
    /***
     * 动画
     **/
    private TZTXPeriscopeLayout know_info_periscope_layout;
    private ImageView tztx_content_zanimg;
    private View deleteTopView;
    private LinearLayout activity_know_info;
    /**
     * Id of the shown post, parsed from the intent. The fetch, like, comment and post-delete
     * requests all send it, and zan sends nothing while it is 0.
     */
    private int postMessage_id;
    /**
     * Written by thread taps. A group tap stores the comment's issue id and a child tap stores the
     * answer's answer_issueId. The send button passes it to addhuifu, and the top delete popup
     * passes it to delete_know_top.
     */
    private int answer_id;
    /**
     * The tapped answer's own id, set only by a child tap. delete_know_down uses it.
     */
    private int down_id;
    private int issue_id;
    /**
     * Author of the last tapped comment or answer. A match with userId switches the tap from
     * starting a reply to offering deletion.
     */
    private int answer_userid;
    /**
     * 评论一级还是二级的判断
     **/
    private int style = 1;
    private View deleteDownView;
    /**
     * Each show call builds a new popup and overwrites the field. The popup's own listeners
     * dismiss it through the field, so they act on the latest popup.
     */
    private PopupWindow popupWindow;
    private PopupWindow popupWindowb;
    private WindowManager.LayoutParams params;
    private WindowManager.LayoutParams paramsb;
    /**
     * Set by the follow response: true when the server reports the post as not followed, false
     * when followed. Both exit paths read it to choose result 100.
     */
    private boolean isclick_qx = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_info);
        // The factory must exist before initView, because initView calls getknowinfo.
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        // Integer.parseInt throws NumberFormatException when the extra is missing or not a decimal
        // number. The caller must put the id as a String extra under this key.
        postMessage_id = Integer.parseInt(getIntent().getStringExtra("postMessage_id"));
        initView();

    }

    /**
     * 状态栏沉浸方法
     */
    private void fullScreen(Activity activity) {
        // On API 21 and above, the layout is drawn under a transparent status bar. On API 19 and
        // 20 the translucent-status flag is used instead. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
        activity_know_info = (LinearLayout) findViewById(R.id.activity_know_info);
        knoe_info_back = (ImageView) findViewById(R.id.knoe_info_back);
        knowinfo_header_img = (CircleImageView) findViewById(R.id.knowinfo_header_img);
        knowinfo_name = (TextView) findViewById(R.id.knowinfo_name);
        knowinfo_title = (TextView) findViewById(R.id.knowinfo_title);
        knowinfo_content = (TextView) findViewById(R.id.knowinfo_content);
        knowinfo_follow = (TextView) findViewById(R.id.knowinfo_follow);
        know_info_comment_edit = (EditText) findViewById(R.id.know_info_comment_edit);
        know_info_comment_btn = (TextView) findViewById(R.id.know_info_comment_btn);
        know_info_gridview = (MyGridView) findViewById(R.id.know_info_gridview);
        know_info_onegridview = (ImageView) findViewById(R.id.know_info_onegridview);
        know_info_comment_layout = (RelativeLayout) findViewById(R.id.know_info_comment_layout);
        know_info_peoplrbottom_layout = (RelativeLayout) findViewById(R.id.know_info_peoplrbottom_layout);
        know_info_tocomment_layout = (RelativeLayout) findViewById(R.id.know_info_tocomment_layout);
        know_info_comment_toplayout = (LinearLayout) findViewById(R.id.know_info_comment_toplayout);
        know_info_list = (NestedExpandaleListView) findViewById(R.id.know_info_list);
        tztx_content_item_zannum = (TextView) findViewById(R.id.tztx_content_item_zannum);
        knoe_info_num_textView = (TextView) findViewById(R.id.knoe_info_num_textView);
        tztx_content_item_asknum = (TextView) findViewById(R.id.tztx_content_item_asknum);
        know_info_zan_layout = (LinearLayout) findViewById(R.id.know_info_zan_layout);
        know_info_delete = (TextView) findViewById(R.id.know_info_delete);
        know_info_toplook = (TextView) findViewById(R.id.know_info_toplook);
        know_info_topcomment = (TextView) findViewById(R.id.know_info_topcomment);
        know_info_topzan = (TextView) findViewById(R.id.know_info_topzan);
        knowinfo_time = (TextView) findViewById(R.id.knowinfo_time);
        /** 动画**/
        know_info_periscope_layout = (TZTXPeriscopeLayout) findViewById(R.id.know_info_periscope_layout);
        tztx_content_zanimg = (ImageView) findViewById(R.id.tztx_content_zanimg);


        knoe_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getIntent is handed back as the result data. The 100 code is set only when the
                // viewer ended in the unfollowed state.
                if(isclick_qx){
                    Intent intent=getIntent();
                    setResult(100, intent);
                    finish();

                }else{
                    finish();

                }


            }
        });
        know_info_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // style is 1 for a comment on the post and 2 for a reply to the tapped comment or
                // answer. It is reset to 1 before a reply is sent, so a second send without a new
                // tap posts a top-level comment.
                if (style == 1) {

                    addcomment();
                } else if (style == 2) {
                    style = 1;
                    addhuifu(userId, answer_id, answer_userid);

                }


            }
        });
        // Returning true consumes the tap, so the list does not collapse or expand the group.
        // Groups therefore stay expanded as getknowinfo left them.
        know_info_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // The comment's issue id becomes the reply target, and its author id becomes
                // answer_userid.
                answer_id = parantList.get(i).getIssue_id();
                answer_userid = parantList.get(i).getIssue_userId();
                know_info_peoplrbottom_layout.setVisibility(View.GONE);
                know_info_tocomment_layout.setVisibility(View.VISIBLE);
                know_info_comment_edit.setFocusable(true);
                know_info_comment_edit.setFocusableInTouchMode(true);
                know_info_comment_edit.requestFocus();
                know_info_comment_edit.findFocus();
                // style becomes 2 even when the delete popup opens. If the viewer cancels and then
                // types, the text goes out as a reply to their own comment.
                style = 2;
                // Own comment: the delete popup for answer_id is offered instead of opening the
                // keyboard.
                if (answer_userid == userId) {
                    showdeletetopPop();

                } else {

                    // The hint reads "回复：" (Reply:) followed by the commenter's name, showing whom
                    // the reply goes to.
                    SpannableString s = new SpannableString("回复：" + parantList.get(i).getName());
                    know_info_comment_edit.setHint(s);
                    openKeybord(know_info_comment_edit, KnowInfoActivity.this);

                }
                return true;
            }
        });

        // Tapping an answer works the same way. Its answer_issueId becomes answer_id, the target for
        // a reply; its own answer_id is the one delete_know_down removes.
        know_info_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                answer_id = parantList.get(i).getAnswerList().get(i1).getAnswer_issueId();
                down_id = parantList.get(i).getAnswerList().get(i1).getAnswer_id();
                answer_userid = parantList.get(i).getAnswerList().get(i1).getAnswer_userId();
                style = 2;
                know_info_peoplrbottom_layout.setVisibility(View.GONE);
                know_info_tocomment_layout.setVisibility(View.VISIBLE);
                know_info_comment_edit.setFocusable(true);
                know_info_comment_edit.setFocusableInTouchMode(true);
                know_info_comment_edit.requestFocus();
                know_info_comment_edit.findFocus();
                // Own answer: the delete popup removes down_id, and no keyboard is opened.
                if (answer_userid == userId) {
                    showdeletedownPop();

                } else {
                    SpannableString s = new SpannableString("回复：" + parantList.get(i).getAnswerList().get(i1).getName());
                    know_info_comment_edit.setHint(s);
                    openKeybord(know_info_comment_edit, KnowInfoActivity.this);

                }
                return true;
            }
        });


        // First fetch of the post. The follow button's listener and the image views are set up
        // only inside its success handler.
        getknowinfo();
        know_info_comment_toplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                know_info_peoplrbottom_layout.setVisibility(View.GONE);
                know_info_tocomment_layout.setVisibility(View.VISIBLE);
                know_info_comment_edit.setFocusable(true);
                know_info_comment_edit.setFocusableInTouchMode(true);
                know_info_comment_edit.requestFocus();
                know_info_comment_edit.findFocus();
                SpannableString s = new SpannableString("我也要评论");
                know_info_comment_edit.setHint(s);
                openKeybord(know_info_comment_edit, KnowInfoActivity.this);
                style = 1;

            }
        });
        // This button is visible only when the viewer is the author, as set in getknowinfo. The
        // dialog asks "确定删除此次分享内容吗？" (delete this shared content?) before any request is made.
        know_info_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(KnowInfoActivity.this);

                builder.setMessage("确定删除此次分享内容吗？");

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {


                        factory.delete_know(postMessage_id, new CallBack<DeleteKnowTopPojo>(KnowInfoActivity.this) {
                            @Override
                            public void success(DeleteKnowTopPojo deleteKnowTopPojo) {

                                // Only state 200 closes the screen, with result 101. Any other
                                // state, or an error, leaves the activity open and unchanged.
                                if (deleteKnowTopPojo.getState() == 200) {
                                    dialog.dismiss();
                                    Intent intent=getIntent();
                                    setResult(101, intent);
                                    finish();


                                }


                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        know_info_zan_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zan();
            }
        });

        // Switches between the bottom info bar and the comment input bar as the helper reports the
        // keyboard shown or hidden. Apart from this listener, only the comment and reply success
        // handlers bring the bottom bar back.
        KeyboardChangeListener softKeyboardStateHelper = new KeyboardChangeListener(this);
        softKeyboardStateHelper.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    know_info_peoplrbottom_layout.setVisibility(View.GONE);
                    know_info_tocomment_layout.setVisibility(View.VISIBLE);

                } else {
                    know_info_peoplrbottom_layout.setVisibility(View.VISIBLE);
                    know_info_tocomment_layout.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Turns a timestamp into a chat-style label, in the device's default time zone and locale. It
     * tests four ranges in order: today, yesterday, earlier this year, and older.
     */
    public static String getChatTimeStr(long timeStamp) {
        String tempStr = "";
        // A timestamp of 0 yields the empty string.
        if (timeStamp == 0)
            return tempStr;
        Calendar inputTime = Calendar.getInstance();
        /** 时间戳是10位时，要乘于1000 **/
        String timeStampMobile = timeStamp + "";
        // A 10-digit value is treated as seconds and scaled to milliseconds. A 13-digit value is
        // used as is, and any other length is also read as milliseconds.
        if (timeStampMobile.length() == 10)
            timeStamp *= 1000;
        inputTime.setTimeInMillis(timeStamp);
        Date currenTimeZone = (Date) inputTime.getTime();
        /** 获取当天0点时间 **/
        Calendar calendar = Calendar.getInstance();
        // calendar now holds today's midnight and serves as the lower bound of the today range.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The comparison is strict, so a time exactly at midnight falls into the yesterday branch,
        // and future times land here. For example, 15:05 today formats as "3:05" and becomes "下午
        // 3:05".
        if (calendar.before(inputTime)) {
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("h:mm");
            tempStr = sdf.format(currenTimeZone);
            tempStr = timeFormatStr(inputTime, tempStr);
            return tempStr;
        }
        /** 获取昨天0点时间 **/
        calendar.add(Calendar.DATE, -1);
        if (calendar.before(inputTime)) {
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("h:mm");
            tempStr = sdf.format(currenTimeZone);
            tempStr = "昨天 " + timeFormatStr(inputTime, tempStr);
            return tempStr;
        }
        /** 获取今年元旦时间 **/
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, 0);
        if (calendar.before(inputTime)) {
            // No space separates the date and the period text. For example, the fifth day of the
            // third month at 14:07 gives "3月5日下午 2:07".
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("M月d日");
            tempStr = sdf.format(currenTimeZone);
            SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("h:mm");
            String temp = sdf1.format(currenTimeZone);
            temp = timeFormatStr(inputTime, temp);
            tempStr += temp;
            return tempStr;
        }
        // The trailing space in the pattern separates the full date from the period text that
        // follows.
        SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy/M/d ");
        tempStr = sdf.format(currenTimeZone);
        SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("h:mm");
        String temp = sdf1.format(currenTimeZone);
        temp = timeFormatStr(inputTime, temp);
        tempStr += temp;
        return tempStr;
    }

    /**
     * The morning or afternoon prefix comes from HOUR_OF_DAY, not from the 12-hour text. Hours 0
     * to 11 get "上午" and 12 to 23 get "下午". So 12:30 gives "下午 12:30", and 00:15 (h:mm prints 12)
     * gives "上午 12:15".
     */
    public static String timeFormatStr(Calendar calendar, String strDay) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String tempStr;
        if (hour > 11) {
            tempStr = "下午 " + strDay;
        } else {
            tempStr = "上午 " + strDay;
        }
        return tempStr;
    }


    /**
     * Toggles the soft keyboard, then watches every layout pass and treats a gap larger than a
     * third of the root height as an open keyboard. Example: root 1920 and layout 1100 give a diff
     * of 820, which is more than 640, so the input bar is shown.
     */
    private void listenKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 切换键盘的显示与关闭
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


        activity_know_info.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 比较Activity根布局与当前布局的大小
                int heightDiff = activity_know_info.getRootView().getHeight() - activity_know_info.getHeight();
                System.out.println("detailMainRL.getRootView().getHeight() = " + activity_know_info.getRootView().getHeight());
                System.out.println("detailMainRL.getHeight() = " + activity_know_info.getHeight());
                if (heightDiff > activity_know_info.getRootView().getHeight() / 3) {
                    // 如果大小超过1/3，判断为显示软键盘
                    System.out.println("键盘弹出状态");
                    know_info_peoplrbottom_layout.setVisibility(View.GONE);
                    know_info_tocomment_layout.setVisibility(View.VISIBLE);
                } else {
                    // 否则，判断隐藏软键盘
                    System.out.println("键盘收起状态");
                    know_info_peoplrbottom_layout.setVisibility(View.VISIBLE);
                    know_info_tocomment_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void zan() {




        // With no post id, nothing is sent.
        if (postMessage_id != 0) {

            Log.e("result", "safsgfsafaf" + postMessage_id);
            factory.know_zan(postMessage_id, userId, new CallBack<KnowInfoZanPojo>(this) {
                @Override
                public void success(KnowInfoZanPojo knowInfoZanPojo) {

                    Log.e("result", "safsgfsafaafafafgag" + postMessage_id);
                    // On success, the post is refetched so the count and the like icon match the
                    // server. The heart animation plays only when the response data is true.
                    if (knowInfoZanPojo.getState() == 200) {

                        getknowinfo();
                        if (knowInfoZanPojo.isData()) {
                            know_info_periscope_layout.addHeart();

                        }


                    }


                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
    }

    /**
     * Fetches the post for this viewer and rebuilds every part of the screen from the reply:
     * author controls, texts, follow and like state, images, and the comment tree. A state other
     * than 200, or an error, leaves the current views as they are.
     */
    private void getknowinfo() {


        factory.getknowinfo(userId, postMessage_id, new CallBack<KnowInfoPojo>(this) {
            @Override
            public void success(final KnowInfoPojo knowInfoPojo) {

                if (knowInfoPojo.getState() == 200) {
                    postMessage_user_id = knowInfoPojo.getData().getPostMessage_user_id();

                    // The author sees the delete button and no follow button. Everyone else sees
                    // the reverse.
                    if (postMessage_user_id == userId) {

                        know_info_delete.setVisibility(View.VISIBLE);
                        knowinfo_follow.setVisibility(View.GONE);

                    } else {
                        know_info_delete.setVisibility(View.GONE);
                        knowinfo_follow.setVisibility(View.VISIBLE);

                    }
                    Picasso.with(KnowInfoActivity.this).load(knowInfoPojo.getData().getUser_header()).into(knowinfo_header_img);

                    knowinfo_name.setText(knowInfoPojo.getData().getUser_name());
                    knowinfo_title.setText(knowInfoPojo.getData().getPostMessage_title());
                    knowinfo_content.setText(knowInfoPojo.getData().getPostMessage_content());
                    // The same three numbers each feed two views: followNum for the like counts,
                    // num for the comment counts, and count for the view counts.
                    tztx_content_item_zannum.setText(knowInfoPojo.getData().getFollowNum() + "");
                    tztx_content_item_asknum.setText(knowInfoPojo.getData().getNum() + "");
                    knoe_info_num_textView.setText(knowInfoPojo.getData().getCount() + "");
                    know_info_toplook.setText(knowInfoPojo.getData().getCount() + "");
                    know_info_topcomment.setText(knowInfoPojo.getData().getNum() + "");
                    know_info_topzan.setText(knowInfoPojo.getData().getFollowNum() + "");
                    knowinfo_time.setText(getChatTimeStr(knowInfoPojo.getData().getPostMessage_createTime()));


                    // "取消关注" (unfollow) marks a followed post and "+关注" (follow) an unfollowed
                    // one. The same two styles are reused in the follow response below.
                    if (knowInfoPojo.getData().isFollow()) {

                        knowinfo_follow.setBackgroundResource(R.drawable.know_list_layout_btnshape);
                        knowinfo_follow.setTextColor(Color.parseColor("#8b8b8b"));
                        knowinfo_follow.setText("取消关注");

                    } else {
                        knowinfo_follow.setBackgroundResource(R.drawable.know_list_layout_btnshapea);
                        knowinfo_follow.setTextColor(Color.parseColor("#f73ea2"));
                        knowinfo_follow.setText("+关注");
                    }
                    if (knowInfoPojo.getData().isLike()) {

                        tztx_content_zanimg.setImageResource(R.mipmap.tztx_zan_iconb);

                    } else {
                        tztx_content_zanimg.setImageResource(R.mipmap.tztx_zan_icona);

                    }

                    // A new listener replaces the old one on every fetch, and it captures this
                    // reply's post id. The follow response updates the button directly and does
                    // not refetch.
                    knowinfo_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            factory.addfollow(knowInfoPojo.getData().getPostMessage_id(), userId, new CallBack<AddFollowPojo>(KnowInfoActivity.this) {
                                @Override
                                public void success(AddFollowPojo addFollowPojo) {
                                    if (addFollowPojo.getState() == 200) {
                                        Log.e("result", "ewftgwecwsefw" + addFollowPojo.isData());
                                        // The returned flag is the new follow state. It also sets
                                        // isclick_qx, which decides whether leaving returns 100.
                                        if (addFollowPojo.isData()) {
                                            isclick_qx=false;
                                            knowinfo_follow.setBackgroundResource(R.drawable.know_list_layout_btnshape);
                                            knowinfo_follow.setTextColor(Color.parseColor("#8b8b8b"));
                                            knowinfo_follow.setText("取消关注");
                                        } else {
                                            isclick_qx=true;
                                            knowinfo_follow.setBackgroundResource(R.drawable.know_list_layout_btnshapea);
                                            knowinfo_follow.setTextColor(Color.parseColor("#f73ea2"));
                                            knowinfo_follow.setText("+关注");
                                        }
                                    }
                                }

                                @Override
                                public void error(int code, String error) {

                                }
                            });
                        }
                    });
                    // A single image uses the large ImageView, and tapping it opens the pager on a
                    // one-element array at index 0.
                    if (knowInfoPojo.getData().getImgs().size() == 1) {
                        know_info_onegridview.setVisibility(View.VISIBLE);
                        know_info_gridview.setVisibility(View.GONE);
                        Picasso.with(KnowInfoActivity.this).load(knowInfoPojo.getData().getImgs().get(0).getImg_imgs()).into(know_info_onegridview);
                        final String[] images = {knowInfoPojo.getData().getImgs().get(0).getImg_imgs()};

                        know_info_onegridview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                imageBrower(0, images);
                            }
                        });
                    } else if (knowInfoPojo.getData().getImgs().size() > 1) {

                        know_info_onegridview.setVisibility(View.GONE);
                        know_info_gridview.setVisibility(View.VISIBLE);
                        knowInfoGridAdapter = new KnowInfoGridAdapter(KnowInfoActivity.this, knowInfoPojo.getData().getImgs());
                        know_info_gridview.setAdapter(knowInfoGridAdapter);

                        // The URL array follows the adapter's order, so a grid position maps to
                        // the same image in the pager.
                        final String[] imgs = new String[knowInfoPojo.getData().getImgs().size()];
                        for (int y = 0; y < knowInfoPojo.getData().getImgs().size(); y++) {

                            imgs[y] = knowInfoPojo.getData().getImgs().get(y).getImg_imgs();
                        }
                        know_info_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                imageBrower(position, imgs);
                            }
                        });
                    } else {
                        know_info_onegridview.setVisibility(View.GONE);
                        know_info_gridview.setVisibility(View.GONE);
                    }
                    parantList = knowInfoPojo.getData().getIssueList();

                    // The list is cleared before refilling so a shorter new list leaves no stale
                    // groups behind.
                    childList.clear();
                    for (int i = 0; i < parantList.size(); i++) {

                        childList.add(parantList.get(i).getAnswerList());

                    }
                    // A fresh adapter is set on every fetch, which resets the list to the new
                    // data.
                    knowListCommentAdapter = new KnowListCommentAdapter(KnowInfoActivity.this);
                    know_info_list.setAdapter(knowListCommentAdapter);
                    knowListCommentAdapter.setData(parantList, childList);
                    knowListCommentAdapter.notifyDataSetChanged();
                    //默认展开全部父类列表
                    for (int i = 0; i < parantList.size(); i++) {
                        know_info_list.expandGroup(i);

                    }




                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    /**
     * Text that is empty after trimming sends nothing, while the text actually sent keeps its
     * surrounding spaces. On state 200, the field is cleared, the keyboard hidden, the post
     * refetched and the bottom bar restored.
     */
    private void addcomment() {

        if (know_info_comment_edit.getText().toString().trim() != null && !know_info_comment_edit.getText().toString().trim().equals("")) {
            factory.know_info_comment(userId, postMessage_id, know_info_comment_edit.getText().toString(), new CallBack<KnowInfoCommentPojo>(this) {
                @Override
                public void success(KnowInfoCommentPojo knowInfoCommentPojo) {

                    if (knowInfoCommentPojo.getState() == 200) {

                        know_info_comment_edit.setText("");
                        hideKeyboard();
                        getknowinfo();
                        know_info_peoplrbottom_layout.setVisibility(View.VISIBLE);
                        know_info_tocomment_layout.setVisibility(View.GONE);


                    }
                }

                @Override
                public void error(int code, String error) {

                }
            });
        }
    }

    /**
     * Sends the reply with the three ints in the order received. From the send button they arrive
     * as the viewer's id, answer_id and answer_userid. On success it also resets the hint to the
     * top-level prompt before refetching.
     */
    private void addhuifu(int userId, int answer_like_userId, int answer_id) {

        if (know_info_comment_edit.getText().toString().trim() != null && !know_info_comment_edit.getText().toString().trim().equals("")) {

            factory.know_info_huifu(userId, answer_like_userId, know_info_comment_edit.getText().toString(), answer_id, new CallBack<KnowInfoCommentPojo>(KnowInfoActivity.this) {
                @Override
                public void success(KnowInfoCommentPojo knowInfoCommentPojo) {

                    if (knowInfoCommentPojo.getState() == 200) {
                        Log.e("result", "tdhedgwer" + knowInfoCommentPojo.getState());
                        know_info_comment_edit.setText("");
                        SpannableString s = new SpannableString("我也要评论");
                        know_info_comment_edit.setHint(s);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(know_info_comment_edit.getWindowToken(), 0);
                        getknowinfo();
                        know_info_peoplrbottom_layout.setVisibility(View.VISIBLE);
                        know_info_tocomment_layout.setVisibility(View.GONE);


                    }


                }

                @Override
                public void error(int code, String error) {

                }
            });
        }

    }

    /**
     * Builds a new bottom popup on each call, offering deletion of the comment held in answer_id.
     * On success the thread is refetched and the popup dismissed. Cancel only dismisses.
     */
    private void showdeletetopPop() {
        deleteTopView = LayoutInflater.from(this).inflate(R.layout.know_info_deletetop_layout, null);
        RelativeLayout know_info_pop_delete = (RelativeLayout) deleteTopView.findViewById(R.id.know_info_pop_delete);
        RelativeLayout know_info_pop_cancle = (RelativeLayout) deleteTopView.findViewById(R.id.know_info_pop_cancle);
        //PopupWindow初始化，传入View
        popupWindow = new PopupWindow(deleteTopView);
        //点击空白处自动消失
        popupWindow.setOutsideTouchable(true);
        //设置内容布局
        popupWindow.setContentView(deleteTopView);
        //popupWindow宽高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置焦点
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x000000);
        //设置popWindow的背景
        popupWindow.setBackgroundDrawable(dw);
        know_info_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                factory.delete_know_top(answer_id, new CallBack<DeleteKnowTopPojo>(KnowInfoActivity.this) {
                    @Override
                    public void success(DeleteKnowTopPojo deleteKnowTopPojo) {
                        if (deleteKnowTopPojo.getState() == 200) {

                            getknowinfo();
                            popupWindow.dismiss();
                        }


                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });


            }
        });
        know_info_pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A release above the top of know_info_pop_layout, in the popup's empty area, dismisses
        // it. Returning true consumes every touch on the content view.
        deleteTopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = deleteTopView.findViewById(R.id.know_info_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        //设置弹出窗体消失，蒙版消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                params = getWindow().getAttributes();
                params.alpha = 1f;// 透明度范围0~1，完全透明到不透明
                getWindow().setAttributes(params);

            }
        });
        //展示在底部
        popupWindow.showAtLocation((View) findViewById(R.id.activity_know_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        params = getWindow().getAttributes();
        params.alpha = 1f;// 透明度范围0~1，完全透明到不透明
        getWindow().setAttributes(params);


    }

    /**
     * Same popup as showdeletetopPop, kept in separate fields. It deletes the answer held in
     * down_id through delete_know_down.
     */
    private void showdeletedownPop() {
        deleteDownView = LayoutInflater.from(this).inflate(R.layout.know_info_deletetop_layout, null);
        RelativeLayout know_info_pop_delete = (RelativeLayout) deleteDownView.findViewById(R.id.know_info_pop_delete);
        RelativeLayout know_info_pop_cancle = (RelativeLayout) deleteDownView.findViewById(R.id.know_info_pop_cancle);
        //PopupWindow初始化，传入View
        popupWindowb = new PopupWindow(deleteDownView);
        //点击空白处自动消失
        popupWindowb.setOutsideTouchable(true);
        //设置内容布局
        popupWindowb.setContentView(deleteDownView);
        //popupWindow宽高
        popupWindowb.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowb.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置焦点
        popupWindowb.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x000000);
        //设置popWindow的背景
        popupWindowb.setBackgroundDrawable(dw);
        know_info_pop_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("result", "safgewegtwewtf" + answer_id);
                // On success, the thread is refetched so the deleted answer disappears, and only
                // then is the popup dismissed.
                factory.delete_know_down(down_id, new CallBack<DeleteKnowTopPojo>(KnowInfoActivity.this) {
                    @Override
                    public void success(DeleteKnowTopPojo deleteKnowTopPojo) {

                        if (deleteKnowTopPojo.getState() == 200) {

                            getknowinfo();
                            popupWindowb.dismiss();
                        }


                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });


            }
        });
        know_info_pop_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowb.dismiss();

            }
        });

        //设置动画
        popupWindowb.setAnimationStyle(R.style.AnimBottom);
        deleteDownView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = deleteDownView.findViewById(R.id.know_info_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    popupWindowb.dismiss();
                }
                return true;
            }
        });
        //设置弹出窗体消失，蒙版消失
        popupWindowb.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                paramsb = getWindow().getAttributes();
                paramsb.alpha = 1f;// 透明度范围0~1，完全透明到不透明
                getWindow().setAttributes(paramsb);

            }
        });
        //展示在底部
        popupWindowb.showAtLocation((View) findViewById(R.id.activity_know_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        paramsb = getWindow().getAttributes();
        paramsb.alpha = 1f;// 透明度范围0~1，完全透明到不透明
        getWindow().setAttributes(paramsb);


    }

    /**
     * Asks the input method to show the keyboard for the given field and then toggles it with the
     * forced flag. Callers request focus on the field first.
     */
    public void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * ImagePagerActivity receives the URL array under "image_urls" and the starting position under
     * "image_index".
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // It hides only when the input method is active, a view has focus and that view has a
        // window token. Any missing step skips the hide.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            View view = getCurrentFocus();

            if (view != null) {
                IBinder ibinder = getCurrentFocus().getWindowToken();

                if (ibinder != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * The back key follows the same rule as the back arrow and returns false for it. Every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isclick_qx){

                Intent intent=getIntent();
                setResult(100, intent);
                finish();

            }else{
                finish();

            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
