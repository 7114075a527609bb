/*
 * Runs a daily sign-in screen. On creation it fetches share text and the user's sign-in state,
 * then draws a five-slot streak row, a claim button and a toggle from that state. getsign is the
 * single refresh point: its success sets isready, the sign flags and the counters that the click
 * handlers read, then calls remove to redraw. sign calls getsign after a successful claim, and
 * onActivityResult calls it after a finished task. Separately, getmove animates five user cards
 * upward and reschedules itself. The share panel dims the window, launches a one-key share, and on
 * completion asks the server to credit the share.
 */
package com.example.fanrun.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.boom.ExplosionField;
import com.example.fanrun.boom.factory.ExplodeParticleFactory;
import com.example.fanrun.model.EdPersonPojo;
import com.example.fanrun.model.meal.GetMySignPojo;
import com.example.fanrun.model.meal.MySignMovePojo;
import com.example.fanrun.model.meal.MySignPojo;
import com.example.fanrun.model.meal.ShareImgPojo;
import com.example.fanrun.model.meal.SharingCourtesyPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.onekeyshare.OnekeyShare;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MySignActivity extends Activity {
    private ImageView my_sign_back, my_sign_imagebtn,
            my_sign_move_header_imga, my_sign_move_header_imgb, my_sign_move_header_imgc, my_sign_move_header_imgd, my_sign_move_header_imge;
    /**
     * Mirrors the server's sign_push flag when getsign succeeds; user clicks send the new state
     * through my_sign_message.
     */
    private ToggleButton my_sign_mTogBtn;
    /**
     * The five day views are the streak slots that remove highlights by position; the yb texts
     * show the claimable amount, and lx_text shows the raw count.
     */
    private TextView my_sign_daya, my_sign_dayb, my_sign_dayc, my_sign_dayd, my_sign_daye,
            my_sign_yb_texta, my_sign_yb_textb, my_sign_yb_textc,
            my_sign_move_textnamea, my_sign_move_textnameb, my_sign_move_textnamec, my_sign_move_textnamed, my_sign_move_textnamee,
            my_sign_move_texta, my_sign_move_textb, my_sign_move_textc, my_sign_move_textd, my_sign_move_texte, my_sign_lx_text, my_sign_rule;
    private RelativeLayout my_sign_dotask_layout, my_sign_thesun_layout, my_sign_share_layout, my_sign_myyb_layout, my_sign_integral_layout;
    /**
     * The five lettered layouts are the cards that getmove slides in; alllayout is their
     * container, hidden between animation cycles.
     */
    private LinearLayout my_sign_move_alllayout, my_sign_move_layouta, my_sign_move_layoutb, my_sign_move_layoutc, my_sign_move_layoutd, my_sign_move_layoute;
    private List<String> list = new ArrayList<>();
    /**
     * Read once in onCreate and used by getsign and sign; the toggle and the share credit read
     * MyApp.instance again at click time instead.
     */
    private int userId;
    /**
     * Every network call in this screen goes through this factory, with a CallBack bound to this
     * activity.
     */
    private RequestFactory factory;
    private MySignGridAdapter mySignGridAdapter;
    /**
     * Created only when remove draws the not-yet-signed state. sign cancels it after a successful
     * claim, which is reachable only after that branch has run.
     */
    private Animation scaleAnimation;
    /**
     * Starts true so the claim button ignores taps until getsign reports that the user has not
     * signed yet.
     */
    private boolean whether_sign = true;//是否签到
    /**
     * Streak position passed to remove; 1 to 5 highlights one slot, any other value highlights
     * none.
     */
    private int sign_count;
    private int sign_currency;
    /**
     * Amount shown on the card and sent with the claim; a value of 0 blocks the claim button.
     */
    private int new_sign_currency;
    private int signint;
    /**
     * Created fresh on each share completion and dismissed by either outcome of the credit
     * request.
     */
    private ProgressDialog mProgressDialog;//进度条
    /**
     * Stays null until getshareImg succeeds; until then the popup's send button does nothing.
     */
    private String share_img;
    /**
     * False until getsign succeeds, and reset to false by onActivityResult; it gates the task
     * entry and the toggle.
     */
    private boolean isready = false;
    /**
     * When true, the task entry shows a toast instead of opening DoTaskActivity.
     */
    private boolean whetger_guessing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        fullScreen(this);
        // fullScreen has already changed the window flags before the layout is inflated, so the
        // content is laid out under the status bar from the first pass.
        setContentView(R.layout.activity_my_sign);
        // The factory must exist before getshareImg and initView, since both issue requests
        // through it.
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();

        // Both requests are asynchronous, so their callbacks may run in either order relative to
        // each other and to getmove.
        getshareImg();
        initView();
    }

    /**
     * On API 21 and later it lays content under a transparent status bar; on 19 and 20 it uses the
     * translucent-status flag; below 19 it changes nothing.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {// api>=19才设置
            if (Build.VERSION.SDK_INT >= 21) {// api >=21 (lollipop)
                View decorView = activity.getWindow().getDecorView();
                // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE
                // keeps the insets from jumping when system bars change.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added first.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
                // The translucent flag is ORed into the existing flags so the other window flags
                // are kept.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }
    /**
     * Binds every view and wires the click handlers before any data arrives, then starts getsign
     * and getmove. This is why the handlers check isready, whether_sign and new_sign_currency
     * rather than assuming loaded state.
     */
    private void initView() {
        my_sign_back = (ImageView) findViewById(R.id.my_sign_back);
        my_sign_imagebtn = (ImageView) findViewById(R.id.my_sign_imagebtn);
        my_sign_mTogBtn = (ToggleButton) findViewById(R.id.my_sign_mTogBtn);
        my_sign_daya = (TextView) findViewById(R.id.my_sign_daya);
        my_sign_dayb = (TextView) findViewById(R.id.my_sign_dayb);
        my_sign_dayc = (TextView) findViewById(R.id.my_sign_dayc);
        my_sign_dayd = (TextView) findViewById(R.id.my_sign_dayd);
        my_sign_daye = (TextView) findViewById(R.id.my_sign_daye);
        my_sign_yb_texta = (TextView) findViewById(R.id.my_sign_yb_texta);
        my_sign_yb_textb = (TextView) findViewById(R.id.my_sign_yb_textb);
        my_sign_yb_textc = (TextView) findViewById(R.id.my_sign_yb_textc);
        my_sign_lx_text = (TextView) findViewById(R.id.my_sign_lx_text);
        my_sign_rule = (TextView) findViewById(R.id.my_sign_rule);
        my_sign_dotask_layout = (RelativeLayout) findViewById(R.id.my_sign_dotask_layout);
        my_sign_thesun_layout = (RelativeLayout) findViewById(R.id.my_sign_thesun_layout);
        my_sign_share_layout = (RelativeLayout) findViewById(R.id.my_sign_share_layout);
        my_sign_myyb_layout = (RelativeLayout) findViewById(R.id.my_sign_myyb_layout);
        my_sign_integral_layout = (RelativeLayout) findViewById(R.id.my_sign_integral_layout);
        my_sign_move_alllayout = (LinearLayout) findViewById(R.id.my_sign_move_alllayout);
        my_sign_move_layouta = (LinearLayout) findViewById(R.id.my_sign_move_layouta);
        my_sign_move_layoutb = (LinearLayout) findViewById(R.id.my_sign_move_layoutb);
        my_sign_move_layoutc = (LinearLayout) findViewById(R.id.my_sign_move_layoutc);
        my_sign_move_layoutd = (LinearLayout) findViewById(R.id.my_sign_move_layoutd);
        my_sign_move_layoute = (LinearLayout) findViewById(R.id.my_sign_move_layoute);
        my_sign_move_header_imga = (ImageView) findViewById(R.id.my_sign_move_header_imga);
        my_sign_move_header_imgb = (ImageView) findViewById(R.id.my_sign_move_header_imgb);
        my_sign_move_header_imgc = (ImageView) findViewById(R.id.my_sign_move_header_imgc);
        my_sign_move_header_imgd = (ImageView) findViewById(R.id.my_sign_move_header_imgd);
        my_sign_move_header_imge = (ImageView) findViewById(R.id.my_sign_move_header_imge);
        my_sign_move_textnamea = (TextView) findViewById(R.id.my_sign_move_textnamea);
        my_sign_move_textnameb = (TextView) findViewById(R.id.my_sign_move_textnameb);
        my_sign_move_textnamec = (TextView) findViewById(R.id.my_sign_move_textnamec);
        my_sign_move_textnamed = (TextView) findViewById(R.id.my_sign_move_textnamed);
        my_sign_move_textnamee = (TextView) findViewById(R.id.my_sign_move_textnamee);
        my_sign_move_texta = (TextView) findViewById(R.id.my_sign_move_texta);
        my_sign_move_textb = (TextView) findViewById(R.id.my_sign_move_textb);
        my_sign_move_textc = (TextView) findViewById(R.id.my_sign_move_textc);
        my_sign_move_textd = (TextView) findViewById(R.id.my_sign_move_textd);
        my_sign_move_texte = (TextView) findViewById(R.id.my_sign_move_texte);

        list.add("aa");
        list.add("aa");
        list.add("aa");
        list.add("aa");
        list.add("aa");

        my_sign_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        my_sign_imagebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A claim is sent only when the server has reported "not signed" and a nonzero
                // amount; taps made before getsign returns fall through on the default
                // whether_sign of true.
                if (whether_sign==false) {
                    if (new_sign_currency != 0) {
                        sign();
                    }
                }
            }
        });

        my_sign_thesun_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MySignActivity.this,MyOrderActivity.class);
                // The extra is passed as the String "4", so the receiver has to read it as a
                // String, not an int.
                intent.putExtra("position","4");
                startActivity(intent);
            }
        });

        my_sign_dotask_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the sign-in state has loaded, and then the attempt limit
                // from the server decides whether the task screen opens.
                if (isready) {
                    if (whetger_guessing == false) {
                        Intent intent = new Intent(MySignActivity.this, DoTaskActivity.class);
                        // Request code 1 is what onActivityResult matches to trigger a refresh.
                        startActivityForResult(intent, 1);
                    } else {
                        // The toast says the answer attempts are used up.
                        Toast.makeText(MySignActivity.this, "答题次数已用完", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        my_sign_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new popup; the tapped view only supplies the window token,
                // since the popup is centered.
                initPopWindow(view);
            }
        });

        my_sign_myyb_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MySignActivity.this,MyYouBiActivity.class);
                startActivity(intent);
            }
        });

        my_sign_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MySignActivity.this,MySignRuleActivity.class);
                startActivity(intent);
            }
        });

        my_sign_integral_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MySignActivity.this,IntegralWebActivity.class);
                startActivity(intent);
            }
        });

        my_sign_mTogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isready) {
                    // ToggleButton flips its checked state before the OnClickListener runs, so
                    // isChecked is already the new state. When isready is false the button still
                    // flips visually, but nothing is sent.
                    if (my_sign_mTogBtn.isChecked()) {
                        // "1" is sent for on. The response is only logged, and the button keeps
                        // the state the user set whatever the server answers.
                        factory.my_sign_message("" + MyApp.instance.getUserId(), "1", new CallBack<EdPersonPojo>(MySignActivity.this) {
                            @Override
                            public void success(EdPersonPojo edPersonPojo) {
                                if (edPersonPojo.getState() == 200) {
                                    Log.e("result", "sgeswegwsgv");
                                } else {
                                    Log.e("result", "edhbehbeh");
                                }
                            }

                            @Override
                            public void error(int code, String error) {
                                Log.e("result", "sgeswegwsgv");
                            }
                        });
                    } else {
                        // "0" is sent for off; errors on this path are ignored entirely.
                        factory.my_sign_message("" + MyApp.instance.getUserId(), "0", new CallBack<EdPersonPojo>(MySignActivity.this) {
                            @Override
                            public void success(EdPersonPojo edPersonPojo) {
                                if (edPersonPojo.getState() == 200) {
                                    Log.e("result", "rehefcqwef");
                                } else {
                                    Log.e("result", "edhbehbeh");
                                }
                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    }
                }
            }
        });

        // The two requests run independently; the streak row and the card strip are filled by
        // separate callbacks.
        getsign();

        getmove();
    }

    /**
     * Fetches recent sign-ins and, with at least five, fills five cards with avatar, short name
     * and amount, then slides them up. The first card's end listener hides the strip and calls
     * getmove again.
     */
    private void getmove() {
        factory.my_sign_move(new CallBack<MySignMovePojo>(MySignActivity.this) {
            @Override
            public void success(final MySignMovePojo mySignMovePojo) {
                if (mySignMovePojo.getState() == 200){
                    // Needs state 200 and at least five entries; entries beyond the fifth are
                    // ignored. Otherwise the strip keeps its current visibility and no new cycle
                    // is scheduled.
                    if (mySignMovePojo.getData()!=null&&mySignMovePojo.getData().size()>=5) {
                        my_sign_move_alllayout.setVisibility(View.VISIBLE);
                        // Both the memory and the network caches are bypassed, so each cycle
                        // downloads the avatars again.
                        Picasso.with(MySignActivity.this)
                                .load(mySignMovePojo.getData().get(0).getHeader())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(my_sign_move_header_imga);
                        Picasso.with(MySignActivity.this)
                                .load(mySignMovePojo.getData().get(1).getHeader())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(my_sign_move_header_imgb);
                        Picasso.with(MySignActivity.this)
                                .load(mySignMovePojo.getData().get(2).getHeader())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(my_sign_move_header_imgc);
                        Picasso.with(MySignActivity.this)
                                .load(mySignMovePojo.getData().get(3).getHeader())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(my_sign_move_header_imgd);
                        Picasso.with(MySignActivity.this)
                                .load(mySignMovePojo.getData().get(4).getHeader())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(my_sign_move_header_imge);

                        // Names longer than two chars are cut to the first two plus "...". For
                        // example "Alexander" becomes "Al...", while "Li" stays "Li". length
                        // counts UTF-16 units, not visible characters.
                        if (mySignMovePojo.getData().get(0).getName().length() > 2) {
                            String namea = mySignMovePojo.getData().get(0).getName().substring(0, 2);
                            my_sign_move_textnamea.setText(namea + "...");
                        } else {
                            String namea = mySignMovePojo.getData().get(0).getName();
                            my_sign_move_textnamea.setText(namea);
                        }
                        if (mySignMovePojo.getData().get(1).getName().length() > 2) {
                            String nameb = mySignMovePojo.getData().get(1).getName().substring(0, 2);
                            my_sign_move_textnameb.setText(nameb + "...");
                        } else {
                            String nameb = mySignMovePojo.getData().get(1).getName();
                            my_sign_move_textnameb.setText(nameb);
                        }
                        if (mySignMovePojo.getData().get(2).getName().length() > 2) {
                            String namec = mySignMovePojo.getData().get(2).getName().substring(0, 2);
                            my_sign_move_textnamec.setText(namec + "...");
                        } else {
                            String namec = mySignMovePojo.getData().get(2).getName();
                            my_sign_move_textnamec.setText(namec);
                        }
                        if (mySignMovePojo.getData().get(3).getName().length() > 2) {
                            String named = mySignMovePojo.getData().get(3).getName().substring(0, 2);
                            my_sign_move_textnamed.setText(named + "...");
                        } else {
                            String named = mySignMovePojo.getData().get(3).getName();
                            my_sign_move_textnamed.setText(named);
                        }
                        if (mySignMovePojo.getData().get(4).getName().length() > 2) {
                            String namee = mySignMovePojo.getData().get(4).getName().substring(0, 2);
                            my_sign_move_textnamee.setText(namee + "...");
                        } else {
                            String namee = mySignMovePojo.getData().get(4).getName();
                            my_sign_move_textnamee.setText(namee);
                        }

                        // Each card reads "sign in to receive N 优币", with N taken from that
                        // entry's sign_currency.
                        my_sign_move_texta.setText("签到领取" + mySignMovePojo.getData().get(0).getSign_currency() + "优币");
                        my_sign_move_textb.setText("签到领取" + mySignMovePojo.getData().get(1).getSign_currency() + "优币");
                        my_sign_move_textc.setText("签到领取" + mySignMovePojo.getData().get(2).getSign_currency() + "优币");
                        my_sign_move_textd.setText("签到领取" + mySignMovePojo.getData().get(3).getSign_currency() + "优币");
                        my_sign_move_texte.setText("签到领取" + mySignMovePojo.getData().get(4).getSign_currency() + "优币");

                        // Offsets are in pixels. The cards start 1150, 1050, 950, 1050 and 1150 px
                        // below their rest positions, with durations of 3800, 3400, 3000, 3400 and
                        // 3800 ms. The middle card lands first at 3 s, its neighbours at 3.4 s and
                        // the outer pair at 3.8 s. Only this card's listener restarts the cycle.
                        ObjectAnimator animatora = ObjectAnimator.ofFloat(my_sign_move_layouta, "translationY", 1150f, 0f);
                        animatora.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //执行结束时的效果
                                ExplosionField explosionField = new ExplosionField(MySignActivity.this,
                                        new ExplodeParticleFactory());
                                // Once the card lands, it is handed to a new ExplosionField built
                                // with ExplodeParticleFactory; a new field is created on every
                                // cycle.
                                explosionField.addListener(my_sign_move_layouta);

                                // Half a second after the first card lands, the whole strip is
                                // hidden and getmove() runs again. The ticker therefore keeps
                                // refetching and replaying for as long as each response has state
                                // 200 and at least five entries. One failed or short response, or
                                // the screen being destroyed, ends the cycle, and the strip stays
                                // hidden. Timer runs its task on a background thread, which ends
                                // with the task, so the view changes go back through
                                // runOnUiThread.
                                final Timer timer=new Timer();
                                TimerTask tast=new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isDestroyed()) {
                                                    return;
                                                }
                                                my_sign_move_alllayout.setVisibility(View.GONE);
                                                getmove();
                                            }
                                        });
                                    }
                                };
                                // The restart runs 500 ms after card a ends, so each cycle takes
                                // about 4.3 s plus the fetch time.
                                timer.schedule(tast, 500);
                            }
                        });
                        animatora.setDuration(3800).start();

                        // Cards b to e only get the ExplosionField hookup; they take no part in
                        // scheduling the next cycle.
                        ObjectAnimator animatorb = ObjectAnimator.ofFloat(my_sign_move_layoutb, "translationY", 1050f, 0f);
                        animatorb.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //执行结束时的效果
                                ExplosionField explosionField = new ExplosionField(MySignActivity.this,
                                        new ExplodeParticleFactory());
                                explosionField.addListener(my_sign_move_layoutb);

                            }
                        });
                        animatorb.setDuration(3400).start();

                        ObjectAnimator animatorc = ObjectAnimator.ofFloat(my_sign_move_layoutc, "translationY", 950f, 0f);
                        animatorc.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //执行结束时的效果
                                ExplosionField explosionField = new ExplosionField(MySignActivity.this,
                                        new ExplodeParticleFactory());
                                explosionField.addListener(my_sign_move_layoutc);
                            }
                        });
                        animatorc.setDuration(3000).start();

                        ObjectAnimator animatord = ObjectAnimator.ofFloat(my_sign_move_layoutd, "translationY", 1050f, 0f);
                        animatord.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //执行结束时的效果
                                ExplosionField explosionField = new ExplosionField(MySignActivity.this,
                                        new ExplodeParticleFactory());
                                explosionField.addListener(my_sign_move_layoutd);
                            }
                        });
                        animatord.setDuration(3400).start();

                        ObjectAnimator animatore = ObjectAnimator.ofFloat(my_sign_move_layoute, "translationY", 1150f, 0f);
                        animatore.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //执行结束时的效果
                                ExplosionField explosionField = new ExplosionField(MySignActivity.this,
                                        new ExplodeParticleFactory());
                                explosionField.addListener(my_sign_move_layoute);
                            }
                        });
                        animatore.setDuration(3800).start();
                    }
                }
            }

            // Errors are ignored; the strip keeps whatever state it had and the cycle stops.
            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * Loads the text later passed to showShare; share_img stays null on failure or a non-200
     * state.
     */
    private void getshareImg() {
        factory.share_img(new CallBack<ShareImgPojo>(MySignActivity.this) {
            @Override
            public void success(ShareImgPojo shareImgPojo) {
                if (shareImgPojo.getState()==200){
                    // The response's share_text field is what showShare passes to setImageUrl.
                    share_img=shareImgPojo.getData().getShare_text();
                }
            }
            @Override
            public void error(int code, String error) {
            }
        });
    }

    /**
     * Reloads the sign-in state. On state 200 it fills the fields the click handlers depend on,
     * sets the toggle and redraws through remove. Any other state, or an error, changes nothing,
     * so isready keeps its previous value.
     */
    private void getsign() {
        Log.e("result","afsgregwea"+userId);
        factory.get_my_sign(userId, new CallBack<GetMySignPojo>(MySignActivity.this) {
            @Override
            public void success(GetMySignPojo getMySignPojo) {
                if (getMySignPojo.getState() == 200) {
                    // isready is set before the other fields, but all of them are assigned in the
                    // same callback, before any click can be handled.
                    isready = true;
                    sign_count=getMySignPojo.getData().getSign_count();
                    sign_currency=getMySignPojo.getData().getSign_currency();
                    new_sign_currency=getMySignPojo.getData().getNew_sign_currency();
                    whether_sign=getMySignPojo.getData().isWhether_sign();
                    whetger_guessing=getMySignPojo.getData().isWhetger_guessing();

                    Log.e("result","afsgregwea"+getMySignPojo.getData().getSign_push());
                    // A sign_push of 1 checks the toggle and any other value unchecks it.
                    // setChecked does not fire the OnClickListener, so this never sends
                    // my_sign_message.
                    if (getMySignPojo.getData().getSign_push()==1){
                        my_sign_mTogBtn.setChecked(true);
                    }else {
                        my_sign_mTogBtn.setChecked(false);
                    }
                    // remove receives the fresh count, the claimable amount and the signed flag,
                    // and redraws the whole block.
                    remove(sign_count,new_sign_currency,whether_sign);
                }
            }
            @Override
            public void error(int code, String error) {
            }
        });
    }

    /**
     * Builds the share prompt, dims the activity window while it is open, and restores full
     * opacity on dismissal.
     */
    private void initPopWindow(View view) {//加载弹出框的布局
        LayoutInflater inflater = LayoutInflater.from(MySignActivity.this);
        View popview = inflater.inflate(R.layout.my_sign_share_pop_layout, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        final PopupWindow popupWindow = new PopupWindow(popview, width, height);
        //各种设置
        popupWindow.setFocusable(false);//不取得焦点
        popupWindow.setOutsideTouchable(false);
        // A color of 0x00 has zero alpha, which gives the popup a fully transparent background.
        ColorDrawable dw = new ColorDrawable(0x00);
        popupWindow.setBackgroundDrawable(dw);

        //控件点击事件
        ImageView my_sign_share_canel_btn = (ImageView) popview.findViewById(R.id.my_sign_share_canel_btn);
        TextView my_sign_share_send_btn = (TextView) popview.findViewById(R.id.my_sign_share_send_btn);

        my_sign_share_canel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        my_sign_share_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the share text has arrived, send leaves the popup open and does nothing.
                if (share_img != null) {
                    popupWindow.dismiss();
                    showShare(share_img);
                }
            }
        });

        // The whole activity window is dimmed to 50%; the same LayoutParams object is set back to
        // 1.0 on dismiss, whichever button closed the popup.
        final WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = 0.5f;//设置透明度
        getWindow().setAttributes(wlBackground);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                wlBackground.alpha = 1.0f;
                getWindow().setAttributes(wlBackground);
            }
        });


        // Shown centered on the screen rather than next to the anchor view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Configures a one-key share with a fixed title, text and links, and uses the given string as
     * the image URL. Only a completed share triggers the credit request.
     */
    private void showShare(String shareimg) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("和我一起参与示例宝签到，领优币玩儿游戏抽大奖！");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.signshare.example/qiandao/qiandao.html");
        // text是分享文本
        oks.setText("每天签到领优币，连续签到翻倍叠加，购物抵现金，一个币价值一元现金。");
        // 分享图片链接
        oks.setImageUrl(shareimg);
        // 分享链接
        oks.setUrl("http://www.signshare.example/qiandao/qiandao.html");
        // comment是我对这条分享的评论
        oks.setComment("分享");
        // 分享此内容的网站地址和名称
        oks.setSiteUrl("http://www.signshare.example/qiandao/qiandao.html");
        // The site name comes from the app_name string resource.
        oks.setSite(getString(R.string.app_name));

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A new dialog is made for each completed share, and the back key can cancel it.
                mProgressDialog = new ProgressDialog(MySignActivity.this);  //准备好dialog
                mProgressDialog.setMessage("正在加载…");
                mProgressDialog.setCancelable(true);                        //使dialog能够通过按返回键取消
                mProgressDialog.show();                                     //将dialog显示出来
                // The credit request uses the user id at completion time. Its toasts show a fixed
                // "+5" on state 200 and "failed, +0" otherwise; the text is not read from the
                // response.
                factory.sharingCourtesy("" + MyApp.instance.getUserId(), new CallBack<SharingCourtesyPojo>(MySignActivity.this) {
                    @Override
                    public void success(SharingCourtesyPojo sharingCourtesyPojo) {
                        mProgressDialog.dismiss();
                        if (sharingCourtesyPojo.getState() == 200) {
                            Toast.makeText(MySignActivity.this, "优币+5", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MySignActivity.this, "失败，优币+0", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void error(int code, String error) {
                        // On error the dialog closes with no message to the user.
                        mProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The toasts read "share failed" here and "share cancelled" in onCancel.
                Toast.makeText(MySignActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(MySignActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Redraws the streak row and the claim area. Position 0 gives all five slots my_sign_daya, and
     * positions 1 to 5 give slot position-1 my_sign_dayb; for example, a count of 3 marks the
     * third slot. Any other value leaves the backgrounds as they were.
     */
    private void remove(int position, int bi, boolean issign) {
        if (position==0){
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_daya);
        }else if (position==1) {
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_dayb);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_daya);
        } else if (position==2){
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_dayb);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_daya);
        }else if (position==3){
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_dayb);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_daya);
        }else if (position==4){
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_dayb);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_daya);
        }else if (position==5){
            my_sign_daya.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayb.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayc.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_dayd.setBackgroundResource(R.mipmap.my_sign_daya);
            my_sign_daye.setBackgroundResource(R.mipmap.my_sign_dayb);
        }
        // The count is shown raw, so a count of 8 displays 8 even though no slot is highlighted.
        my_sign_lx_text.setText(""+position);

        // When already signed, the label says the amount can be claimed tomorrow and the icon
        // switches to sign_zhen_isicon with no pulse. Otherwise it says today and the claim button
        // starts pulsing.
        if (issign) {
            my_sign_yb_texta.setText("明日签到可领取");
            my_sign_yb_textb.setText(""+bi);
            my_sign_yb_textc.setText("个优币");
            my_sign_imagebtn.setImageResource(R.mipmap.sign_zhen_isicon);
        }else {

            my_sign_yb_texta.setText("今日签到可领取");
            my_sign_yb_textb.setText(""+bi);
            my_sign_yb_textc.setText("个优币");
            my_sign_imagebtn.setImageResource(R.mipmap.sign_zhen_icon);
            if (my_sign_imagebtn!=null){
                // Scales from 1.0 to 0.9 around the center over 500 ms and repeats forever in
                // reverse, so the button shrinks and grows once per second until sign cancels it.
                scaleAnimation= new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);// 设置动画的播放时间
                scaleAnimation.setFillAfter(true);// 设置控件动画完成后是否停留在动画完成状态上
                scaleAnimation.setFillBefore(false);// 设置控件动画完成后是否回到动画开始之前的初始状态
                scaleAnimation.setRepeatCount(-1);// 默认为0 。若设为1表示动画执行2次
                scaleAnimation.setRepeatMode(Animation.REVERSE);// 设置重复模式 （前提是setRepeatCount不能设为0）
                scaleAnimation.setStartOffset(0);// 设置控件从调用startAnimation开始到真正开始执行动画的时间延时
                scaleAnimation.setInterpolator(this,android.R.anim.decelerate_interpolator);
                my_sign_imagebtn.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * Sends the claim with userId and the current new_sign_currency. On state 200 it stops the
     * pulse and reloads; otherwise the button stays active for another tap.
     */
    private void sign() {
        factory.my_sign(userId, new_sign_currency, new CallBack<MySignPojo>(MySignActivity.this) {
            @Override
            public void success(MySignPojo mySignPojo) {
                Log.e("result","fgsgsggsdg"+mySignPojo.getState());
                if (mySignPojo.getState()==200){
                    // scaleAnimation is non-null here, because a claim requires whether_sign
                    // false, and remove's not-signed branch has already created the animation.
                    scaleAnimation.cancel();
                    // The reload redraws through remove, which normally switches the block to the
                    // signed state.
                    getsign();
                }
            }
            @Override
            public void error(int code, String error) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result of 100 from the task screen, requested with code 1, triggers a refresh;
        // back presses and other results are ignored.
        if (requestCode==1&&resultCode==100){
            // Clearing isready blocks the task and toggle handlers until the reload succeeds; if
            // it fails, they stay blocked.
            isready=false;
            getsign();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * A BaseAdapter over a list of strings, one row per entry, with the position used as the item
     * id.
     */
    public class MySignGridAdapter extends BaseAdapter {
        Context context;
        private int mIndex = 0;
        List<String> list;

        public MySignGridAdapter(Context context, List<String> list) {
            super();
            this.context = context;
            this.list = list;
        }

        /**
         * Stores the index and calls notifyDataSetChanged so that the attached view redraws.
         */
        public void setIndex(int index) {
            mIndex = index;
            notifyDataSetChanged();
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
        public View getView(int i, View v, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A row is inflated only when no recycled view is passed in; its ImageView is cached
            // in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
            if (v == null) {
                LayoutInflater minflater = LayoutInflater.from(context);
                v = minflater.inflate(R.layout.my_sign_grid_item_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.my_sign_grid_item_img = (ImageView) v.findViewById(R.id.my_sign_grid_item_img);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }

            return v;
        }

        private class ViewHolder {
            ImageView my_sign_grid_item_img;
        }
    }
}
