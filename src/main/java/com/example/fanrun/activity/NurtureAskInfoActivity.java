/*
 * Lists doctor-answered questions fetched in a single request. onCreate sets the window flags,
 * inflates the layout and obtains the RequestFactory before initView, which sizes the status-bar
 * spacer, wires the back icon and finally issues doctor_questions through that factory. A response
 * with state 200 builds a fresh AskDoctorAdapter over its data and attaches it to the list; any
 * other state, or an error, leaves the list without an adapter.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.fanrun.R;
import com.example.fanrun.adapter.AskDoctorAdapter;
import com.example.fanrun.model.meal.AskDoctorPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

/**
 * 育儿问答详情: the questions that doctors have answered (doctor_questions), each with its first
 * answer. NurtureAskActivity opens it without extras.
 */
public class NurtureAskInfoActivity extends Activity {
    private ImageView nurture_ask_info_back;
    private RelativeLayout nurture_ask_info_view_layout;
    private ListView nurture_ask_info_list;
    private AskDoctorAdapter askDoctorAdapter;
    private RequestFactory request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_nurture_ask_info);
        // Must be set before initView, which ends by sending the request through this field.
        request = RequestFactory.getInstance(this);
        initView();
    }

    /**
     * Same window setup as the other screens: a transparent status bar drawn by the window on API
     * 21 and later, the translucent status flag on API 19 and 20, and no change below 19.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        nurture_ask_info_back = (ImageView) findViewById(R.id.nurture_ask_info_back);
        nurture_ask_info_view_layout = (RelativeLayout) findViewById(R.id.nurture_ask_info_view_layout);
        int statusHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer's parent must be a LinearLayout for this cast to succeed; without a
        // status_bar_height resource the height stays -1.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nurture_ask_info_view_layout.getLayoutParams();
        params.height = statusHeight;
        nurture_ask_info_view_layout.setLayoutParams(params);

        nurture_ask_info_list = (ListView) findViewById(R.id.nurture_ask_info_list);
        nurture_ask_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doctor_questions();
    }

    private void doctor_questions() {
        request.doctor_questions(1, new CallBack<AskDoctorPojo>(NurtureAskInfoActivity.this) {
            @Override
            public void success(AskDoctorPojo askDoctorPojo) {
                if (askDoctorPojo.getState() == 200) {
                    // Each successful call builds a new adapter that replaces any earlier one;
                    // getData() is handed over as returned, with no null or empty check.
                    askDoctorAdapter = new AskDoctorAdapter(NurtureAskInfoActivity.this, askDoctorPojo.getData());
                    nurture_ask_info_list.setAdapter(askDoctorAdapter);
                }
            }

            // Errors are dropped: no message is shown and the list stays without an adapter.
            @Override
            public void error(int code, String msg) {
            }
        });
    }
}
