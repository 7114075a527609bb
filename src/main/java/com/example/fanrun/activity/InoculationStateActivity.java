/*
 * Lets the user pick one of four inoculation types, enter a baby name and pick a birthday, then
 * saves them to the server through RequestFactory. The int field inoculation_state (1 to 4) is the
 * shared selection. The four tap handlers, the load callback in getinoculationstate and the
 * mapping in addinoculationstate all read or write it, and each write repaints the four labels so
 * that only the matching one is blue. On start, initView wires the views and ends by fetching any
 * saved record to prefill the form. Saving first checks the name and birthday, and closes the
 * screen only when the server answers state 200.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.InoculationStateEntity;
import com.example.fanrun.model.meal.AddInoculationStatePojo;
import com.example.fanrun.model.meal.InoculationStatePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InoculationStateActivity extends Activity {

	private RelativeLayout inoculation_state_view_layout;

	private ImageView inoculation_state_back;

	private LinearLayout inoculation_state_btna, inoculation_state_btnb, inoculation_state_btnc, inoculation_state_btnd;

	private TextView inoculation_state_texta, inoculation_state_textb, inoculation_state_textc, inoculation_state_textd;

	private EditText inoculation_state_name_ed;

	private TextView inoculation_state_time;

	private TextView inoculation_state_btn;

	/**
	 * Obtained in onCreate before initView runs, because initView ends by calling
	 * getinoculationstate, which needs it.
	 */
	private RequestFactory factory;

	/**
	 * Current user's id from MyApp. It is sent as a string when loading and as an int inside the
	 * saved entity.
	 */
	private int user_id;

	/**
	 * Selected type, where 1 to 4 stand for buttons a to d. It starts at 1, matching the blue
	 * label set in initView, and is overwritten by taps or by the loaded record.
	 */
	private int inoculation_state = 1;

	/**
	 * Text sent to the server. It is only assigned in addinoculationstate, from inoculation_state.
	 */
	private String state;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_inoculation_state);
        // Both factory and user_id are set before initView, since the fetch it triggers reads
        // them.
        factory = RequestFactory.getInstance(this);
        user_id = MyApp.instance.getUserId();
        initView();
    }

    /**
     * Lets content draw under the status bar. On API 21 and up the layout is stretched behind a
     * transparent bar, on 19 and 20 the translucent-status flag is added, and below 19 nothing
     * changes. The spacer view sized in initView then pushes the real content below the bar.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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

        inoculation_state_back = (ImageView) findViewById(R.id.inoculation_state_back);
        inoculation_state_view_layout = (RelativeLayout) findViewById(R.id.inoculation_state_view_layout);
        int result = -1;
        // Looks up the platform's own status bar height dimension by name. If the lookup returns
        // 0, the spacer height stays -1.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) inoculation_state_view_layout.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = result;

        inoculation_state_view_layout.setLayoutParams(linearParams);

        inoculation_state_btna = (LinearLayout) findViewById(R.id.inoculation_state_btna);
        inoculation_state_btnb = (LinearLayout) findViewById(R.id.inoculation_state_btnb);
        inoculation_state_btnc = (LinearLayout) findViewById(R.id.inoculation_state_btnc);
        inoculation_state_btnd = (LinearLayout) findViewById(R.id.inoculation_state_btnd);

        inoculation_state_texta = (TextView) findViewById(R.id.inoculation_state_texta);
        inoculation_state_textb = (TextView) findViewById(R.id.inoculation_state_textb);
        inoculation_state_textc = (TextView) findViewById(R.id.inoculation_state_textc);
        inoculation_state_textd = (TextView) findViewById(R.id.inoculation_state_textd);

        inoculation_state_name_ed = (EditText) findViewById(R.id.inoculation_state_name_ed);

        inoculation_state_time = (TextView) findViewById(R.id.inoculation_state_time);

        inoculation_state_btn = (TextView) findViewById(R.id.inoculation_state_btn);

        // Initial highlight matches the default inoculation_state of 1.
        inoculation_state_texta.setTextColor(Color.parseColor("#3237FA"));

        inoculation_state_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        // Each of the four type buttons sets inoculation_state to its own number, colours its own
        // label blue and turns the other three black.
        inoculation_state_btna.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inoculation_state = 1;
                inoculation_state_texta.setTextColor(Color.parseColor("#3237FA"));
                inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
            }
        });

        inoculation_state_btnb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inoculation_state = 2;
                inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textb.setTextColor(Color.parseColor("#3237FA"));
                inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
            }
        });

        inoculation_state_btnc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inoculation_state = 3;
                inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textc.setTextColor(Color.parseColor("#3237FA"));
                inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
            }
        });

        inoculation_state_btnd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inoculation_state = 4;
                inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                inoculation_state_textd.setTextColor(Color.parseColor("#3237FA"));
            }
        });

        inoculation_state_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(InoculationStateActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // getTime uses the pattern yyyy年MM月dd日, so month and day are always two
                        // digits, zero-padded.
                        String getTime = getTime(date);
                        inoculation_state_time.setText(getTime);
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY)//只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentSize(20)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                // Opens the wheels on the current date every time, not on the value already shown
                // in the field.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        inoculation_state_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The name is checked first, after trimming, so a name made only of spaces counts
                // as empty. With both fields empty, only the name prompt appears. The birthday
                // text is not trimmed.
                if (!inoculation_state_name_ed.getText().toString().trim().equals("")) {
                    if (!inoculation_state_time.getText().toString().equals("")) {
                        addinoculationstate();
                    } else {
                        Toast.makeText(InoculationStateActivity.this, "请填写宝宝生日", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(InoculationStateActivity.this, "请填写宝宝姓名", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The fetch starts only after every view and listener is set, because its callback writes
        // to the labels and the fields.
        getinoculationstate();
    }

    /**
     * 将Date类型转换为String类型
     */

    public String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 获取接种偏好
     */
    private void getinoculationstate() {
        factory.getinoculationstate(user_id + "", new CallBack<InoculationStatePojo>(this) {
            @Override
            public void success(InoculationStatePojo inoculationStatePojo) {
                Log.e("result", "wtgwegwewr4q3" + inoculationStatePojo.getState());
                // Only a state of 200 with non-null data fills the form. Any other answer, and
                // every error, leaves the defaults in place.
                if (inoculationStatePojo.getState() == 200) {
                    if (inoculationStatePojo.getData() != null) {
                        // The server's type text is matched against the same four strings that
                        // addinoculationstate sends. An unmatched value keeps the current
                        // selection, but the name and birthday below are still copied.
                        if (inoculationStatePojo.getData().getInoculation_type().equals("备孕中")) {
                            inoculation_state = 1;
                            inoculation_state_texta.setTextColor(Color.parseColor("#3237FA"));
                            inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
                        } else if (inoculationStatePojo.getData().getInoculation_type().equals("待孕中")) {
                            inoculation_state = 2;
                            inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textb.setTextColor(Color.parseColor("#3237FA"));
                        } else if (inoculationStatePojo.getData().getInoculation_type().equals("女宝宝")) {
                            inoculation_state = 3;
                            inoculation_state_textc.setTextColor(Color.parseColor("#3237FA"));
                            inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textd.setTextColor(Color.parseColor("#000000"));
                        } else if (inoculationStatePojo.getData().getInoculation_type().equals("男宝宝")) {
                            inoculation_state = 4;
                            inoculation_state_textd.setTextColor(Color.parseColor("#3237FA"));
                            inoculation_state_textb.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_textc.setTextColor(Color.parseColor("#000000"));
                            inoculation_state_texta.setTextColor(Color.parseColor("#000000"));
                        }
                        inoculation_state_name_ed.setText(inoculationStatePojo.getData().getInoculation_baby_name());
                        // The birthday is shown exactly as the server's text. If it is not
                        // re-picked, that same text is sent back on save.
                        inoculation_state_time.setText(inoculationStatePojo.getData().getInoculation_baby_birthday());
                    }
                }
            }

            @Override
            public void error(int id, String responseCache) {

            }
        });

    }

    /**
     * 增加接种偏好
     */
    private void addinoculationstate() {
        // Maps 1 to 4 back to the four strings that getinoculationstate recognises, so a record
        // saved here loads back as the same selection.
        if (inoculation_state == 1) {
            state = "备孕中";
        } else if (inoculation_state == 2) {
            state = "待孕中";
        } else if (inoculation_state == 3) {
            state = "女宝宝";
        } else if (inoculation_state == 4) {
            state = "男宝宝";
        }
        InoculationStateEntity entity = new InoculationStateEntity();
        entity.setInoculation_type(state);
        // The name is sent as typed, untrimmed, even though the check above used the trimmed text.
        entity.setInoculation_baby_name(inoculation_state_name_ed.getText().toString());
        entity.setInoculation_user_id(user_id);
        // The birthday is sent as displayed text: either the picker's formatted value or the
        // string loaded from the server.
        entity.setInoculation_baby_birthday(inoculation_state_time.getText().toString());
        factory.addinoculationstate(entity, new CallBack<AddInoculationStatePojo>(this) {
            @Override
            public void success(AddInoculationStatePojo addInoculationStatePojo) {
                // On 200 the server message is shown and the screen closes. Otherwise the same
                // message is shown and the user stays on the form to retry.
                if (addInoculationStatePojo.getState() == 200) {
                    Toast.makeText(InoculationStateActivity.this, addInoculationStatePojo.getMessage(), Toast.LENGTH_SHORT).show();
                    InoculationStateActivity.this.finish();
                } else {
                    Toast.makeText(InoculationStateActivity.this, addInoculationStatePojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int id, String responseCache) {
                // A request-level failure shows a fixed retry prompt instead of a server message.
                Toast.makeText(InoculationStateActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
