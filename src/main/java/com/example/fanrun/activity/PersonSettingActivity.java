/*
 * Edits the signed-in user's profile in a form that is filled twice: first from MyApp's name and
 * avatar, then from the server response, which overwrites the fields it carries. header holds the
 * avatar URL through the whole flow; it is replaced by the server's value on load and by the first
 * uploaded URL on save. loadFailed links the load and save paths: while it is set, the save button
 * retries the load instead of sending the form. The save sends the state of the sex radio buttons,
 * the birthday and size text as shown, and the name untrimmed.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.PictureUpload;
import com.example.fanrun.model.EdPersonPojo;
import com.example.fanrun.model.meal.PersonPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Personal information, opened from MeFragment's name block or avatar when logged in. It shows
 * personal_information and saves name, avatar, sex, birthday and size with
 * ed_personal_information; tapping the avatar picks a picture, which is uploaded at once and
 * saved as the avatar with the rest; after a save MyApp's name and avatar change, which MeFragment reads in
 * onResume.
 */
public class PersonSettingActivity extends Activity {

    private RelativeLayout person_setting_view_layout;
    private ImageView person_setting_back;
    private ImageView person_setting_header_img;
    private EditText person_setting_name_ed, person_setting_size_ed;
    private RadioGroup person_setting_sex_group;
    private RadioButton person_setting_man, person_setting_woman;
    private TextView person_setting_birthday;
    private TextView person_setting_btn;
    private RequestFactory factory;
    /**
     * Read once in onCreate; every load and save uses this id even if MyApp's value changes later.
     */
    private int user_id;
    /**
     * The avatar URL sent back on save: the one the server holds, else MyApp's.
     */
    private String header;
    /**
     * The picture picked for the avatar, once one is.
     */
    private PictureUpload avatar;
    /**
     * True while the last load of the profile has failed, so the form does not hold it.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_person_setting);
        factory = RequestFactory.getInstance(this);
        // Both MyApp values are read before initView, which prefills the name and shows the avatar
        // from them.
        user_id = MyApp.instance.getUserId();
        header = MyApp.instance.getHeader();
        initView();
    }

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
        person_setting_back = (ImageView) findViewById(R.id.person_setting_back);
        person_setting_view_layout = (RelativeLayout) findViewById(R.id.person_setting_view_layout);
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) person_setting_view_layout.getLayoutParams();
        linearParams.height = result;
        person_setting_view_layout.setLayoutParams(linearParams);

        person_setting_header_img = (ImageView) findViewById(R.id.person_setting_header_img);
        person_setting_name_ed = (EditText) findViewById(R.id.person_setting_name_ed);
        person_setting_sex_group = (RadioGroup) findViewById(R.id.person_setting_sex_group);
        person_setting_man = (RadioButton) findViewById(R.id.person_setting_man);
        person_setting_woman = (RadioButton) findViewById(R.id.person_setting_woman);
        person_setting_birthday = (TextView) findViewById(R.id.person_setting_birthday);
        person_setting_size_ed = (EditText) findViewById(R.id.person_setting_size_ed);
        person_setting_btn = (TextView) findViewById(R.id.person_setting_btn);

        // A null or empty name in MyApp leaves the field blank; a non-null server name replaces
        // the text once the load returns.
        if (MyApp.instance.getName() != null && !MyApp.instance.getName().equals("")) {
            person_setting_name_ed.setText(MyApp.instance.getName());
        }
        showheader();

        person_setting_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        person_setting_header_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult.
                PictureUpload.pick(PersonSettingActivity.this, 1);
            }
        });

        person_setting_birthday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(PersonSettingActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        person_setting_birthday.setText(getTime(date));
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
                // The picker opens on the current date each time, not on the birthday already
                // shown.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        person_setting_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // While loadFailed is set, the tap only retries the load, and a later success
                // clears the flag; before the first load answers the flag is still false, so a
                // save can go out holding only the MyApp prefill.
                if (loadFailed) {
                    Toast.makeText(PersonSettingActivity.this, "资料加载失败，请稍后重试!", Toast.LENGTH_SHORT).show();
                    getpersonalinformation();
                } else if (!person_setting_name_ed.getText().toString().trim().equals("")) {
                    edpersonalinformation();
                } else {
                    Toast.makeText(PersonSettingActivity.this, "请填写姓名!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getpersonalinformation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, is ignored and leaves avatar as it was.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A new PictureUpload replaces any earlier one, so only the latest picked picture can
            // supply the URL sent on save.
            avatar = new PictureUpload(this, new ImageView[]{person_setting_header_img}, new View(this));
            avatar.upload(data.getData());
        }
    }

    /**
     * Does nothing for a null or empty header; any exception from Picasso is caught and swallowed.
     */
    private void showheader() {
        if (header != null && !header.equals("")) {
            try {
                Picasso.with(this).load(header).into(person_setting_header_img);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 将Date类型转换为String类型
     */
    public String getTime(Date date) {
        // The pattern gives a four-digit year and a zero-padded month and day, each followed by
        // its unit character; this text is sent on save exactly as shown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 基本信息
     */
    private void getpersonalinformation() {
        factory.personal_information(user_id, new CallBack<PersonPojo>(this) {
            @Override
            public void success(PersonPojo personPojo) {
                // Cleared on any success, even one whose state is not 200, so such an answer does
                // not block saving.
                loadFailed = false;
                if (personPojo.getState() == 200 && personPojo.getData() != null) {
                    // A null server name keeps the MyApp prefill; an empty one replaces it with
                    // blank text.
                    if (personPojo.getData().getName() != null) {
                        person_setting_name_ed.setText(personPojo.getData().getName());
                    }
                    // Only a non-empty server avatar replaces header, so otherwise MyApp's URL is
                    // kept and sent back on save.
                    if (personPojo.getData().getHeader() != null && !personPojo.getData().getHeader().equals("")) {
                        header = personPojo.getData().getHeader();
                        showheader();
                    }
                    // Any sex value other than these two literals leaves the radio group as it is,
                    // so the save sends whatever the user picked, or null.
                    if ("女".equals(personPojo.getData().getSex())) {
                        person_setting_woman.setChecked(true);
                    } else if ("男".equals(personPojo.getData().getSex())) {
                        person_setting_man.setChecked(true);
                    }
                    // Birthday and size are copied only when not null; otherwise the fields keep
                    // the text the layout gave them.
                    if (personPojo.getData().getBirthday() != null) {
                        person_setting_birthday.setText(personPojo.getData().getBirthday());
                    }
                    if (personPojo.getData().getSize() != null) {
                        person_setting_size_ed.setText(personPojo.getData().getSize());
                    }
                }
            }

            @Override
            public void error(int id, String responseCache) {
                // Set only on transport error; the next tap on the save button retries this
                // request.
                loadFailed = true;
                Toast.makeText(PersonSettingActivity.this, "资料加载失败，请稍后重试!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 编辑基本信息
     */
    private void edpersonalinformation() {
        // Stays null when neither button is checked and is passed to the request as null.
        String sex = null;
        if (person_setting_sex_group.getCheckedRadioButtonId() == R.id.person_setting_man) {
            sex = "男";
        } else if (person_setting_sex_group.getCheckedRadioButtonId() == R.id.person_setting_woman) {
            sex = "女";
        }
        // If the upload has not produced a URL yet, the previous header, from the server or from
        // MyApp, is sent instead.
        if (avatar != null && !avatar.getUrls().isEmpty()) {
            header = avatar.getUrls().get(0);
        }
        // final so that the callback can copy the same text into MyApp after a successful save.
        final String name = person_setting_name_ed.getText().toString();
        factory.ed_personal_information(user_id, name, header, sex,
                person_setting_birthday.getText().toString(),
                person_setting_size_ed.getText().toString(),
                new CallBack<EdPersonPojo>(this) {
                    @Override
                    public void success(EdPersonPojo edPersonPojo) {
                        if (edPersonPojo.getState() == 200) {
                            // MyApp changes only after state 200, so a rejected save leaves the
                            // cached name and avatar as they were; the server message is shown
                            // either way, and only a 200 closes the screen.
                            MyApp.instance.setName(name);
                            MyApp.instance.setHeader(header);
                            Toast.makeText(PersonSettingActivity.this, edPersonPojo.getMessage(), Toast.LENGTH_SHORT).show();
                            PersonSettingActivity.this.finish();
                        } else {
                            Toast.makeText(PersonSettingActivity.this, edPersonPojo.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Transport errors show nothing and keep the form open for another tap.
                    @Override
                    public void error(int id, String responseCache) {

                    }
                });
    }
}
