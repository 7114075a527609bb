/*
 * Shows a complaint and suggestion screen whose content is drawn under a transparent or
 * translucent status bar. onCreate sets the window flags, inflates the layout and then calls
 * initView. initView sizes a spacer view to the status bar height so the content starts below the
 * bar. It also wires three click handlers: two close the screen and one opens
 * ProcessingProgressActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.R;

public class ComplaintProposalActivity extends Activity {

    private RelativeLayout complaint_proposal_view_layout;
    private ImageView complain_proposal_back;
    private TextView complaint_proposal_comeback;
    private TextView complaint_proposal_progress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, and initView runs after it because it
        // looks up views in the inflated layout.
        fullScreen(this);
        setContentView(R.layout.activity_complaint_proposal);
        initView();
    }
    /**
     * On API 21 and above the layout extends under the status bar and the bar is painted
     * transparent. On API 19–20 the translucent-status flag is OR-ed into the existing window
     * attributes so other flags are kept. Below API 19 the window is left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    private void initView() {

        complain_proposal_back =findViewById(R.id.complain_proposal_back);
        complaint_proposal_view_layout = findViewById(R.id.complaint_proposal_view_layout);
        // If the platform dimension is not found this stays -1, and as a layout height -1 is the
        // MATCH_PARENT constant.
        int statusBarHeight1 = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent in the layout XML to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) complaint_proposal_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        // Setting the params back is what makes the view pick up the new height on the next layout
        // pass.
        complaint_proposal_view_layout.setLayoutParams(layoutParams);



        complaint_proposal_comeback = findViewById(R.id.complaint_proposal_comeback);
        complaint_proposal_progress = findViewById(R.id.complaint_proposal_progress);

        complain_proposal_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon and the text control below both simply close this screen and
                // return to the previous one.
                finish();
            }
        });

        complaint_proposal_comeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        complaint_proposal_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the progress screen on top of this one, so pressing back there returns
                // here.
                startActivity(new Intent(ComplaintProposalActivity.this, ProcessingProgressActivity.class));
            }
        });
    }

}
