/*
 * Shows the signed-in user's currency balance and a list of records. onCreate makes the window
 * draw under the status bar, loads the layout, and takes the request helper and user id. It then
 * calls initView, which builds a list header holding the balance text and an instructions button,
 * and sizes a spacer to the status bar height. initView ends by starting two independent requests:
 * the balance result fills the header text, and the record result fills the data list and sets the
 * list's adapter.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.adapter.MyYouBiAdapter;
import com.example.fanrun.model.MyYoubiData;
import com.example.fanrun.model.meal.MePropertyPojo;
import com.example.fanrun.model.meal.MyYoubiPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class MyYouBiActivity extends Activity {

    /**
     * Set in onCreate before initView runs, because initView ends by starting requests that go
     * through it.
     */
    private RequestFactory factory;
    /**
     * Lives in the inflated header view, not in the activity layout, so it is looked up on that
     * view.
     */
    TextView my_youbi_num;
    private int user_id;
    private int record_state = 1;
    private int page = 1;
    /**
     * Backing list handed to each adapter; it is cleared before every record request and then
     * filled from the response.
     */
    private List<MyYoubiData> data = new ArrayList<>();
    private MyYouBiAdapter myYouBiAdapter;
    private ListView myyoubi_list;
    private ImageView myyoubi_back;
    private RelativeLayout my_youbi_view_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar; the spacer sized in initView keeps the content
        // below it.
        fullScreen(this);

        setContentView(R.layout.activity_my_you_bi);
        factory = RequestFactory.getInstance(this);
        // Read once; both requests use this id.
        user_id = MyApp.instance.getUserId();

        // Must run after factory and user_id are assigned, since it triggers the network calls.
        initView();

    }

    /**
     * On API 21 and above, lays content out behind a transparent status bar; on API 19–20, sets
     * the translucent-status flag; below 19 the window is left unchanged.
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

        // Inflated with no parent so it can be attached later as a ListView header.
        View view = LayoutInflater.from(this).inflate(R.layout.youbi_header_layout, null);

        my_youbi_num = (TextView) view.findViewById(R.id.my_youbi_num);

        TextView myyoubi_instructions_btn = (TextView) view.findViewById(R.id.myyoubi_instructions_btn);
        myyoubi_instructions_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyYouBiActivity.this,YouBiInstructionsActivity.class);
                startActivity(intent);
            }
        });

        myyoubi_back = (ImageView) findViewById(R.id.myyoubi_back);
        my_youbi_view_layout = (RelativeLayout) findViewById(R.id.my_youbi_view_layout);

        // If the dimen lookup fails, the height stays -1, which equals LayoutParams.MATCH_PARENT,
        // so the spacer would fill its parent.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        }
        // The cast requires the spacer's parent to be a LinearLayout. With a 72 px status bar, the
        // spacer becomes 72 px tall and pushes the title row below the transparent bar.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) my_youbi_view_layout.getLayoutParams();
        param.height = statusBarHeight;
        my_youbi_view_layout.setLayoutParams(param);

        myyoubi_list = (ListView) findViewById(R.id.myyoubi_list);
        // The header is added here, before any adapter is set; older Android versions require that
        // order.
        myyoubi_list.addHeaderView(view);

        myyoubi_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both requests are sent back to back without waiting, so either callback may finish
        // first.
        getproperty();
        getmyyoubi();
    }

    //属性
    private void getproperty() {
        factory.get_me_property(user_id, new CallBack<MePropertyPojo>(this) {
            @Override
            public void success(MePropertyPojo mePropertyPojo) {
                // Only state 200 updates the text; other states and errors leave the header as
                // inflated.
                if (mePropertyPojo.getState() == 200) {
                    // Concatenating with "" yields a String whatever the field's type, so
                    // setText(CharSequence) is called rather than the resource-id overload.
                    my_youbi_num.setText(mePropertyPojo.getData().getUser_currency() + "");
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });

    }

    private void getmyyoubi() {
        try {
            // Clearing first keeps a repeat call from appending duplicates.
            data.clear();
        } catch (Exception e) {
        }

        // Sends the user id and the page number as strings, with null as the second argument.
        factory.my_youbi(user_id + "", null, page + "", new CallBack<MyYoubiPojo>(this) {
            @Override
            public void success(MyYoubiPojo myYoubiPojo) {
                if (myYoubiPojo.getState() == 200) {
                    // Appends each returned record, in order, to the shared list.
                    for (int i = 0; i < myYoubiPojo.getData().size(); i++) {
                        data.add(myYoubiPojo.getData().get(i));
                    }
                    // A fresh adapter is created on each success, wrapping the same list instance.
                    myYouBiAdapter = new MyYouBiAdapter(MyYouBiActivity.this, data);
                    myyoubi_list.setAdapter(myYouBiAdapter);
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }


}
