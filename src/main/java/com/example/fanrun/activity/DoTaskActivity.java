/*
 * Runs a timed multiple-choice quiz: it downloads a list of questions, shows them one at a time as
 * an animated list of answers, and counts right and wrong answers until the list runs out. The
 * fields position, can_click, istrue and isover are shared by the load callback, the countdown
 * callback and the answer click handler in DoTaskAdapter. Together they decide which question
 * comes next, whether taps count, whether a timeout counts as a miss and whether back exits at
 * once. Each advance puts data.get(position) into the question text and a new adapter, then
 * increments position. Taps are re-enabled and both countdown views restarted only when the list's
 * layout animation ends. Background music loops in a MediaPlayer that pauses around short
 * SoundPool effects and on pause, and every exit path stops and releases it before finishing with
 * result code 100.
 */
package com.example.fanrun.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.TaskListAsk;
import com.example.fanrun.model.TaskListContent;
import com.example.fanrun.model.meal.RefundOrderInfoPojo;
import com.example.fanrun.model.meal.ShareImgPojo;
import com.example.fanrun.model.meal.SharingCourtesyPojo;
import com.example.fanrun.model.meal.TaskListPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.onekeyshare.OnekeyShare;
import com.example.fanrun.view.CountDownViewa;
import com.example.fanrun.view.CountDownViewb;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the countdown finish callback so that a timeout of do_task_counta can count as a miss
 * and move the quiz on; do_task_countb is started and stopped alongside it but registers no
 * listener here.
 */
public class DoTaskActivity extends Activity implements CountDownViewa.OnCountDownFinishListener {
    private ImageView do_task_back, do_task_share;
    private CountDownViewa do_task_counta;
    private CountDownViewb do_task_countb;
    private TextView do_task_content, do_task_error_num, do_task_allaska, do_task_correct_num, do_task_allaskb;
    private ListView do_task_list;
    /**
     * Questions from the server, in order; filled once by gettask and read by index through
     * position.
     */
    private List<TaskListContent> data = new ArrayList<>();
    private DoTaskAdapter doTaskAdapter;
    /**
     * Index of the next question to show, not the current one: each advance shows
     * data.get(position) and then increments it, so the question on screen is data.get(position -
     * 1). With 5 questions, position is 5 after the fifth is shown, which equals data.size(), so
     * the next answer or timeout takes the end-of-quiz branch.
     */
    private int position = 0;
    private Handler task_handler = new Handler();
    private LinearLayout activity_do_task;
    //正确答案的个数
    private int correct = 0;
    //错误答案的个数
    private int error = 0;
    /**
     * Gate for answer taps. It is cleared when an answer is taken, when a timeout fires and while
     * a new question animates in, and set again only when the layout animation ends, so each
     * question accepts at most one tap.
     */
    private boolean can_click = true;
    /**
     * Set once the result popup is shown; after that, onKeyDown lets back leave at once instead of
     * asking whether to give up.
     */
    private boolean isover = false;
    /**
     * Key 1 maps to the wrong-answer effect and key 2 to the right-answer effect; the values are
     * the sample ids returned by SoundPool.load.
     */
    HashMap<Integer, Integer> soundMap = new HashMap<>();
    private MediaPlayer mediaPlayer;

    private SoundPool soundPool;
    private RequestFactory factory;
    /**
     * Image URL for sharing. It stays null until getshareImg succeeds, and the share button does
     * nothing while it is null.
     */
    private String share_img;
    private int type = 0;


    /**
     * SoundPool.Builder and AudioAttributes need API 21, which this annotation covers.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent or translucent before the layout is set.
        fullScreen(this);
        setContentView(R.layout.activity_do_task);
        // Looping background music starts as soon as the screen is created and keeps playing until
        // an exit path stops it, apart from short pauses for effects.
        mediaPlayer = MediaPlayer.create(DoTaskActivity.this, R.raw.do_task_musick);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        // factory must be set before getshareImg and initView, because both issue requests through
        // it.
        factory = RequestFactory.getInstance(this);
        //音效
        AudioAttributes attr = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Allows up to ten effect streams at once, so overlapping effects do not cut each other
        // off.
        soundPool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(10).build();
        soundMap.put(1, soundPool.load(this, R.raw.do_task_fail_music, 1));
        soundMap.put(2, soundPool.load(this, R.raw.do_task_success_music, 1));
        // Starts fetching the share image; the result arrives asynchronously and only fills
        // share_img.
        getshareImg();

        initView();

    }

    /**
     * 实现沉浸式状态栏
     */
    private void fullScreen(Activity activity) {

        // API 19 and 20 get a translucent status bar, and API 21 and later get a fully transparent
        // one; below 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status
                // bar while the status bar stays visible.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                decorView.setSystemUiVisibility(option);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // ORs the flag into the existing attributes rather than replacing them, so the
                // other window flags are kept.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }

    }

    /**
     * Binds the views, wires the back and share buttons, then starts the question request and a
     * reward request. The countdown listener is registered before gettask, whose animation end
     * first starts the countdowns.
     */
    private void initView() {
        activity_do_task = (LinearLayout) findViewById(R.id.activity_do_task);
        do_task_back = (ImageView) findViewById(R.id.do_task_back);
        do_task_share = (ImageView) findViewById(R.id.do_task_share);
        do_task_counta = ((CountDownViewa) findViewById(R.id.do_task_counta));
        do_task_countb = ((CountDownViewb) findViewById(R.id.do_task_countb));
        do_task_content = ((TextView) findViewById(R.id.do_task_content));
        do_task_error_num = ((TextView) findViewById(R.id.do_task_error_num));
        do_task_allaska = ((TextView) findViewById(R.id.do_task_allaska));
        do_task_correct_num = ((TextView) findViewById(R.id.do_task_correct_num));
        do_task_allaskb = ((TextView) findViewById(R.id.do_task_allaskb));
        do_task_list = ((ListView) findViewById(R.id.do_task_list));
        do_task_counta.setAddCountDownListener(this);
        //返回
        do_task_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same give-up confirmation as the hardware back key in onKeyDown. Confirming
                // stops and releases the music, then finishes with result code 100 and the
                // launching intent; cancelling only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(DoTaskActivity.this);
                builder.setMessage("答题任务每天只能进行一次，是否放弃？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        Intent intent = getIntent();
                        setResult(100, intent);
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        gettask();
        do_task_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (share_img != null) {
                    showShare(share_img);
                }


            }
        });
        //请求答题优币
        factory.addtask_youbi(MyApp.instance.getUserId(), 0, new CallBack<RefundOrderInfoPojo>(this) {
            @Override
            public void success(RefundOrderInfoPojo refundOrderInfoPojo) {
                // A state of 200 is checked, but the response is not used on this screen beyond
                // that check, and errors are ignored.
                if (refundOrderInfoPojo.getState() == 200) {

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    //获取分享图片
    private void getshareImg() {
        // Only a state of 200 stores the URL; any other state or an error leaves share_img null,
        // so sharing stays disabled.
        factory.share_img(new CallBack<ShareImgPojo>(this) {
            @Override
            public void success(ShareImgPojo shareImgPojo) {
                if (shareImgPojo.getState() == 200) {
                    share_img = shareImgPojo.getData().getShare_preson();

                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


    /**
     * Sets up a one-key share with a fixed title, text and links, the given image, and a callback
     * that asks the server for a sharing reward when a platform reports completion.
     */
    private void showShare(String shareimg) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("和我一起参与乐星宝互动小游戏，领积分抽大奖！");
        oks.setTitleUrl("http://www.share-demo.example/fenxiang/index.html");
        oks.setText("每天都可以参与互动小游戏，领取积分，大奖等你来抽～");
        oks.setImageUrl(shareimg);
        oks.setUrl("http://www.share-demo.example/fenxiang/index.html");
        oks.setComment("分享");
        oks.setSiteUrl("http://www.share-demo.example/fenxiang/index.html");
        oks.setVenueName("ShareSDK");
        oks.setSite(getString(R.string.app_name));
        oks.setVenueDescription("This is a beautiful place!");
        // 设置自定义的外部回调
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The user id is sent as a string here. A state of 200 shows the +5 coin toast and
                // any other state shows the zero-coin toast, while a network error shows nothing.
                factory.sharingCourtesy(MyApp.instance.getUserId() + "", new CallBack<SharingCourtesyPojo>(DoTaskActivity.this) {
                    @Override
                    public void success(SharingCourtesyPojo sharingCourtesyPojo) {
                        if (sharingCourtesyPojo.getState() == 200) {
                            Toast.makeText(DoTaskActivity.this, "优币+5", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DoTaskActivity.this, "失败，优币+0", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(int code, String error) {

                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(DoTaskActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(DoTaskActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        //去分享
        oks.show(this);
    }


    //去答题
    private void gettask() {
        // Requests the question list and, on state 200, shows the first question; a non-200 state
        // or an error leaves the screen without a question or a running countdown. The list must
        // hold at least one question, because data.get(0) is read right away.
        factory.do_task_list(new CallBack<TaskListPojo>(this) {
            @Override
            public void success(TaskListPojo taskListPojo) {
                if (taskListPojo.getState() == 200) {
                    // Appends to data rather than replacing it, so this expects to run once per
                    // screen.
                    for (int i = 0; i < taskListPojo.getData().size(); i++) {
                        data.add(taskListPojo.getData().get(i));
                    }
                    // Total question count, shown beside the running right and wrong counts.
                    do_task_allaska.setText(data.size() + "");
                    Animation animation = AnimationUtils.loadAnimation(DoTaskActivity.this, R.anim.anim_task_out);
                    LayoutAnimationController lac = new LayoutAnimationController(animation);
                    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
                    // A delay of 0.5 starts each answer row half an animation duration after the
                    // previous one, in list order. With a 400 ms animation, four rows would start
                    // at 0, 200, 400 and 600 ms.
                    lac.setDelay(0.5f);

                    do_task_content.setText(data.get(position).getGuessing_question());
                    // The layout animation is set before the new adapter, so the rows of this
                    // question play it when the list lays them out.
                    do_task_list.setLayoutAnimation(lac);
                    doTaskAdapter = new DoTaskAdapter(DoTaskActivity.this, data.get(position).getAnswerEntities());
                    do_task_list.setAdapter(doTaskAdapter);

                    // Taps stay off until the answers have finished animating in.
                    can_click = false;
                    // position becomes 1: question 0 is on screen and index 1 is next.
                    position++;
                    do_task_list.setLayoutAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // True here because position is 1 and data holds at least one
                            // question. Ending the animation enables taps and starts both
                            // countdowns together.
                            if (position <= data.size()) {
                                Log.e("result", "sgfsgsdh");
                                can_click = true;
                                do_task_counta.startCountDown();
                                do_task_countb.startCountDown();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * True while the question on screen has not been answered; a tap clears it, and the start of
     * the next question's animation sets it again. countDownFinished acts only while it is true,
     * so a timeout after an answer, for example while the explanation popup is open, is not
     * counted as a second miss.
     */
    private boolean istrue = true;

    @Override
    public void countDownFinished() {
        can_click = false;
        if (istrue) {
            Log.e("result", "sagfsgsg");

            // position < data.size() means another question remains. With 5 questions and the
            // third on screen, position is 3, so index 3 is shown next.
            if (position < data.size()) {
                error += 1;
                do_task_error_num.setText(error + "");
                Animation animation = AnimationUtils.loadAnimation(DoTaskActivity.this, R.anim.anim_task_out);
                LayoutAnimationController lac = new LayoutAnimationController(animation);
                lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
                lac.setDelay(0.5f);

                do_task_list.setLayoutAnimation(lac);
                do_task_content.setText(data.get(position).getGuessing_question());
                doTaskAdapter = new DoTaskAdapter(DoTaskActivity.this, data.get(position).getAnswerEntities());
                do_task_list.setAdapter(doTaskAdapter);
                // Both countdowns are stopped here and restarted from the animation end listener,
                // so the new question's timer starts only once its answers are visible.
                do_task_counta.stopCountDown();
                do_task_countb.stopCountDown();
                do_task_list.setLayoutAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        can_click = true;
                        do_task_counta.startCountDown();
                        do_task_countb.startCountDown();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Advances to the next index only after data.get(position) above has been read.
                position++;

            } else {
                // End of quiz: isover makes back exit at once, and both countdowns are stopped so
                // that no further timeout arrives.
                isover = true;
                do_task_counta.stopCountDown();
                do_task_countb.stopCountDown();
                final View contentView = LayoutInflater.from(DoTaskActivity.this).inflate(R.layout.do_task_pop_layout, null);
                // The result popup is sized by its own layout. It is not focusable and ignores
                // outside touches, so tapping around it does not close it and key events still
                // reach the activity.
                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                RelativeLayout do_task_pop_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.do_task_pop_relativeLayout);
                final ImageView do_task_canel_btn = (ImageView) contentView.findViewById(R.id.do_task_canel_btn);
                TextView do_task_pop_youbi_btn = (TextView) contentView.findViewById(R.id.do_task_pop_youbi_btn);
                TextView do_task_pop_right_num = (TextView) contentView.findViewById(R.id.do_task_pop_right_num);
                // With correct = 3, the popup says 3 questions were right and 3 coins are earned.
                // With none right, it switches to the alternate background and an encouragement
                // text.
                if (correct != 0) {
                    do_task_pop_right_num.setText("恭喜你答对" + correct + "题");
                    do_task_pop_youbi_btn.setText("你将获得" + correct + "枚优币");
                } else {
                    do_task_pop_relativeLayout.setBackgroundResource(R.mipmap.do_task_pop_bj_layoutb);
                    do_task_pop_right_num.setText("都没答对哦");
                    do_task_pop_youbi_btn.setText("不要气馁，继续努力");

                }
                // Dims the whole activity window to half opacity while the popup is up; the
                // dismiss listener restores full opacity on the same attributes object.
                final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                wlBackground.alpha = 0.5f;
                getWindow().setAttributes(wlBackground);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        wlBackground.alpha = 1.0f;
                        getWindow().setAttributes(wlBackground);
                    }
                });

                // Closing the result popup is the normal exit: it stops and releases the music and
                // returns result code 100.
                do_task_canel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        Intent intent = getIntent();
                        setResult(100, intent);
                        finish();
                    }
                });
                // The root layout serves only as the anchor for its window token; Gravity.CENTER
                // centers the popup in the window.
                popupWindow.showAtLocation((View) findViewById(R.id.activity_do_task), Gravity.CENTER, 0, 0);

            }


        }
    }

    /**
     * Handles the back key itself: during the quiz it asks for confirmation, and after the result
     * popup it exits directly; other keys go to the default handling. For back, super is not
     * called, so the framework's own back action does not start here, and only the dialog or the
     * isover branch can finish the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isover) {
                {

                    AlertDialog.Builder builder = new AlertDialog.Builder(DoTaskActivity.this);
                    builder.setMessage("答题任务每天只能进行一次，是否放弃？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            Intent intent = getIntent();
                            setResult(100, intent);
                            finish();

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                    result = false;
                }
            } else {
                // After the result popup, the player is stopped and released before finishing with
                // result code 100, as in the other exit paths.
                mediaPlayer.stop();
                mediaPlayer.release();
                Intent intent = getIntent();
                setResult(100, intent);
                finish();
                result = false;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    //    发送广播
    private void sendBroadcastData(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setAction("flag");
        sendBroadcast(intent);
    }

    /**
     * Lists the answers of one question; a new adapter is made for each question. Its click
     * handler drives scoring, sounds, the explanation popup and the move to the next question
     * through the activity's fields.
     */
    public class DoTaskAdapter extends BaseAdapter {
        Activity context;
        List<TaskListAsk> list;

        private Animation animation;

        public DoTaskAdapter(Activity context, List<TaskListAsk> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.do_task_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.do_task_item_textlayout = ((RelativeLayout) view.findViewById(R.id.do_task_item_textlayout));
                viewHolder.do_task_item_text = ((TextView) view.findViewById(R.id.do_task_item_text));
                viewHolder.do_task_item_is = ((ImageView) view.findViewById(R.id.do_task_item_is));
                view.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) view.getTag());
            }
            // Only the first four rows get a background; a fifth or later row keeps whatever
            // background the inflated or recycled view already has.
            if (i == 0) {
                viewHolder.do_task_item_textlayout.setBackgroundResource(R.mipmap.do_task_textbj_a);
            } else if (i == 1) {
                viewHolder.do_task_item_textlayout.setBackgroundResource(R.mipmap.do_task_textbj_b);
            } else if (i == 2) {
                viewHolder.do_task_item_textlayout.setBackgroundResource(R.mipmap.do_task_textbj_c);
            } else if (i == 3) {
                viewHolder.do_task_item_textlayout.setBackgroundResource(R.mipmap.do_task_textbj_d);
            }
            viewHolder.do_task_item_textlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap on a question wins: can_click and istrue are cleared at once,
                    // so further taps and the pending timeout are ignored until the next question
                    // animates in.
                    if (can_click) {
                        can_click = false;
                        istrue = false;

                        // Correctness comes from the answer's string flag compared with "true" or
                        // "false"; equals is called on the flag, so it must not be null.
                        if (list.get(i).getGuessing_true_false().equals("true")) {
                            correct += 1;
                            do_task_correct_num.setText(correct + "");
                            // Marks the tapped row with the right-answer image through Picasso,
                            // using the holder captured for this row.
                            Picasso.with(context).load(R.mipmap.do_task_isright_imgb).into(viewHolder.do_task_item_is);

                            //发送请求，加优币
                            factory.addtask_youbi(MyApp.instance.getUserId(), 1, new CallBack<RefundOrderInfoPojo>(DoTaskActivity.this) {
                                @Override
                                public void success(RefundOrderInfoPojo refundOrderInfoPojo) {
                                    if (refundOrderInfoPojo.getState() == 200) {

                                    }
                                }

                                @Override
                                public void error(int code, String error) {

                                }
                            });
                            // If questions remain, the next one is shown after a one-second pause
                            // so the right-answer mark stays visible; otherwise the result popup
                            // opens straight away.
                            if (position < data.size()) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("result", "sgeertgestf");
                                        Log.e("result", "sgfsgsdh");

                                        Animation animation = AnimationUtils.loadAnimation(DoTaskActivity.this, R.anim.anim_task_out);
                                        LayoutAnimationController lac = new LayoutAnimationController(animation);
                                        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                        lac.setDelay(0.5f);

                                        do_task_list.setLayoutAnimation(lac);
                                        do_task_content.setText(data.get(position).getGuessing_question());
                                        // Replaces the current adapter from inside its own click
                                        // handler; this handler keeps running with its captured
                                        // list and index.
                                        doTaskAdapter = new DoTaskAdapter(DoTaskActivity.this, data.get(position).getAnswerEntities());
                                        do_task_list.setAdapter(doTaskAdapter);
                                        do_task_counta.stopCountDown();
                                        do_task_countb.stopCountDown();
                                        position++;
                                        do_task_list.setLayoutAnimationListener(new Animation.AnimationListener() {

                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                // istrue is restored when the next question starts
                                                // animating, so a timeout on the new question counts
                                                // again.
                                                istrue = true;
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // Taps and both countdowns resume only after the new
                                                // answers have animated in.
                                                can_click = true;
                                                do_task_counta.startCountDown();
                                                do_task_countb.startCountDown();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });


                                    }
                                }, 1000);
                            } else {
                                // Last question answered correctly: the same result popup as in
                                // the timeout path, shown over the tapped row's window.
                                isover = true;
                                do_task_counta.stopCountDown();
                                do_task_countb.stopCountDown();
                                final View contentView = LayoutInflater.from(context).inflate(R.layout.do_task_pop_layout, null);
                                final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                popupWindow.setFocusable(false);
                                popupWindow.setOutsideTouchable(false);
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                                RelativeLayout do_task_pop_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.do_task_pop_relativeLayout);
                                final ImageView do_task_canel_btn = (ImageView) contentView.findViewById(R.id.do_task_canel_btn);
                                TextView do_task_pop_youbi_btn = (TextView) contentView.findViewById(R.id.do_task_pop_youbi_btn);
                                TextView do_task_pop_right_num = (TextView) contentView.findViewById(R.id.do_task_pop_right_num);
                                if (correct != 0) {
                                    do_task_pop_right_num.setText("恭喜你答对" + correct + "题");
                                    do_task_pop_youbi_btn.setText("你将获得" + correct + "枚优币");
                                } else {
                                    do_task_pop_relativeLayout.setBackgroundResource(R.mipmap.do_task_pop_bj_layoutb);
                                    do_task_pop_right_num.setText("都没答对哦");
                                    do_task_pop_youbi_btn.setText("不要气馁，继续努力");

                                }
                                // context is the activity, so this dims the same window as the
                                // other result popups.
                                final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
                                wlBackground.alpha = 0.5f;
                                context.getWindow().setAttributes(wlBackground);

                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        wlBackground.alpha = 1.0f;
                                        context.getWindow().setAttributes(wlBackground);
                                    }
                                });

                                do_task_canel_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        popupWindow.dismiss();
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        Intent intent = getIntent();
                                        setResult(100, intent);
                                        finish();
                                    }
                                });
                                // Anchored to the tapped row view for its window token;
                                // Gravity.CENTER still centers the popup in the window.
                                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

                            }


                            // Music pauses for the success effect and resumes 300 ms later. This
                            // runs after the branch above, so it also happens when the result
                            // popup has just opened.
                            mediaPlayer.pause();
                            soundPool.play(soundMap.get(2), 1, 1, 0, 0, 1);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mediaPlayer.start();
                                }
                            }, 300);

                        } else if (list.get(i).getGuessing_true_false().equals("false")) {

                            // A wrong answer always opens an explanation popup first, and the quiz
                            // moves on only once the user closes it.
                            error += 1;
                            do_task_error_num.setText(error + "");
                            Picasso.with(context).load(R.mipmap.do_task_isright_imgc).into(viewHolder.do_task_item_is);
                            final View contentView = LayoutInflater.from(DoTaskActivity.this).inflate(R.layout.do_task_pop_layout, null);
                            final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setFocusable(false);
                            popupWindow.setOutsideTouchable(false);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                            RelativeLayout do_task_pop_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.do_task_pop_relativeLayout);
                            final ImageView do_task_canel_btn = (ImageView) contentView.findViewById(R.id.do_task_canel_btn);
                            TextView do_task_pop_youbi_btn = (TextView) contentView.findViewById(R.id.do_task_pop_youbi_btn);
                            TextView do_task_pop_right_num = (TextView) contentView.findViewById(R.id.do_task_pop_right_num);
                            TextView do_task_pop_jiexi_text = (TextView) contentView.findViewById(R.id.do_task_pop_jiexi_text);
                            do_task_pop_relativeLayout.setBackgroundResource(R.mipmap.do_task_pop_bj_layoutb);
                            do_task_pop_right_num.setText("没答对哦");
                            do_task_pop_youbi_btn.setText("不要气馁，继续努力");
                            // position - 1 is the question on screen, since position already
                            // points at the next one.
                            do_task_pop_jiexi_text.setText(data.get(position - 1).getQuessing_notes());

                            final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
                            wlBackground.alpha = 0.5f;
                            getWindow().setAttributes(wlBackground);

                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    wlBackground.alpha = 1.0f;
                                    getWindow().setAttributes(wlBackground);
                                }
                            });

                            // Closing the explanation dismisses it first, then leads to the next
                            // question after one second, or to the result popup if this was the
                            // last question.
                            do_task_canel_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                    if (position < data.size()) {

                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.e("result", "sgeertgestf");
                                                Log.e("result", "sgfsgsdh");
                                                Animation animation = AnimationUtils.loadAnimation(DoTaskActivity.this, R.anim.anim_task_out);
                                                LayoutAnimationController lac = new LayoutAnimationController(animation);
                                                lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
                                                lac.setDelay(0.5f);

                                                do_task_list.setLayoutAnimation(lac);
                                                do_task_content.setText(data.get(position).getGuessing_question());
                                                doTaskAdapter = new DoTaskAdapter(DoTaskActivity.this, data.get(position).getAnswerEntities());
                                                do_task_list.setAdapter(doTaskAdapter);
                                                do_task_counta.stopCountDown();
                                                do_task_countb.stopCountDown();
                                                position++;
                                                do_task_list.setLayoutAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {
                                                        istrue = true;
                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        can_click = true;
                                                        do_task_counta.startCountDown();
                                                        do_task_countb.startCountDown();
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });


                                            }
                                        }, 1000);
                                    } else {
                                        // Same end-of-quiz popup as in the other paths, opened
                                        // only after the explanation popup is gone.
                                        isover = true;
                                        do_task_counta.stopCountDown();
                                        do_task_countb.stopCountDown();
                                        final View contentView = LayoutInflater.from(context).inflate(R.layout.do_task_pop_layout, null);
                                        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        popupWindow.setFocusable(false);
                                        popupWindow.setOutsideTouchable(false);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                                        RelativeLayout do_task_pop_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.do_task_pop_relativeLayout);
                                        final ImageView do_task_canel_btn = (ImageView) contentView.findViewById(R.id.do_task_canel_btn);
                                        TextView do_task_pop_youbi_btn = (TextView) contentView.findViewById(R.id.do_task_pop_youbi_btn);
                                        TextView do_task_pop_right_num = (TextView) contentView.findViewById(R.id.do_task_pop_right_num);
                                        if (correct != 0) {
                                            do_task_pop_right_num.setText("恭喜你答对" + correct + "题");
                                            do_task_pop_youbi_btn.setText("你将获得" + correct + "枚优币");
                                        } else {
                                            do_task_pop_relativeLayout.setBackgroundResource(R.mipmap.do_task_pop_bj_layoutb);
                                            do_task_pop_right_num.setText("都没答对哦");
                                            do_task_pop_youbi_btn.setText("不要气馁，继续努力");

                                        }
                                        // These locals shadow the explanation popup's variables of
                                        // the same names. The explanation popup's dismiss listener
                                        // has already restored full opacity before this dims the
                                        // window again.
                                        final WindowManager.LayoutParams wlBackground = context.getWindow().getAttributes();
                                        wlBackground.alpha = 0.5f;
                                        context.getWindow().setAttributes(wlBackground);

                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                wlBackground.alpha = 1.0f;
                                                context.getWindow().setAttributes(wlBackground);
                                            }
                                        });

                                        do_task_canel_btn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                popupWindow.dismiss();
                                                mediaPlayer.stop();
                                                mediaPlayer.release();
                                                Intent intent = getIntent();
                                                setResult(100, intent);
                                                finish();
                                            }
                                        });
                                        popupWindow.showAtLocation((View) findViewById(R.id.activity_do_task), Gravity.CENTER, 0, 0);

                                    }

                                }
                            });
                            // Shown while the countdowns keep running; a timeout while it is open
                            // is ignored because istrue is already false.
                            popupWindow.showAtLocation((View) findViewById(R.id.activity_do_task), Gravity.CENTER, 0, 0);

                            // The fail effect gets a longer gap, 1700 ms, before the music resumes
                            // than the 300 ms after a right answer.
                            mediaPlayer.pause();
                            soundPool.play(soundMap.get(1), 1, 1, 0, 0, 1);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mediaPlayer.start();
                                }
                            }, 1700);
                        }
                    }
                }
            });
            // The answer text is set on every bind, since a recycled row would otherwise keep the
            // previous text.
            viewHolder.do_task_item_text.setText(list.get(i).getGuessing_answer());
            return view;


        }

        /**
         * Caches the row's background layout, answer text and right/wrong mark so that getView
         * finds them without searching the row again.
         */
        private class ViewHolder {
            RelativeLayout do_task_item_textlayout;
            TextView do_task_item_text;
            ImageView do_task_item_is;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        soundPool.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isAppOnForeground()) {
            Log.e("result", "swgtwgwgwew88");
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
        } else {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
            Log.e("result", "swgtwgwgwew66");
        }
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // isScreenOn reports whether the device screen is on; an off screen during pause also
        // keeps the music paused.
        boolean ifOpen = powerManager.isScreenOn();
        if (!ifOpen) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("result", "swgtwgwgwew7");
        if (!isAppOnForeground()) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
            }
        } else {
            try {
                mediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    // 判断应用是否在前台
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The process name must equal the package name exactly, so a process with a suffixed
            // name does not match.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
