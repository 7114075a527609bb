/*
 * Builds and sends a complaint about one of the user's orders. initView wires the form and starts
 * two requests at once: getcause fills the reason radio group, and getorders fills the orders list
 * that the order picker reads. Pictures are chosen through PictureUpload.pick with request code 2
 * and come back through onActivityResult, which hands each URI to the PictureUpload instance. send
 * then reads that instance's URL list. send checks the reason, the order and the text in that
 * order before it builds the request body.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.Util.PictureUpload;
import com.example.fanrun.model.AddComplaintBody;
import com.example.fanrun.model.AddComplaintImg;
import com.example.fanrun.model.ComplaintCauseContent;
import com.example.fanrun.model.GetOrderItem;
import com.example.fanrun.model.meal.AddComplaintPojo;
import com.example.fanrun.model.meal.ChoiceOrderPojo;
import com.example.fanrun.model.meal.ComplaintCausePojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉/举报: a complaint (type 1) or report (type 2) about one of the user's orders
 * (choice_order_list), with a reason (complaint_cause), text, a contact and up to three pictures
 * (uploadImage). need_complaint sends it, then ComplaintProposalActivity opens.
 */
public class MyComplaintActivity extends Activity {
    private RelativeLayout my_complaint_view_layout;
    private ImageView my_complaint_back;
    private RadioButton my_complaint_report_btn;
    private RadioGroup my_complaint_cause_group;
    private TextView my_complaint_order, my_complaint_send;
    private EditText my_complaint_ed, my_complaint_contacts_ed;
    /**
     * The three preview slots for picked pictures, in order; PictureUpload receives them together
     * with the add button.
     */
    private ImageView[] my_complaint_imgs;
    private ImageView my_complaint_img_add;

    private RequestFactory factory;
    private int userId;
    /**
     * Starts empty and is replaced whole by getorders when the server answers, so until then the
     * picker has nothing to offer.
     */
    private List<GetOrderItem> orders = new ArrayList<>();
    /**
     * The chosen order, or null until one is chosen.
     */
    private GetOrderItem order;
    private PictureUpload pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        setContentView(R.layout.activity_my_complaint);
        factory = RequestFactory.getInstance(this);
        userId = MyApp.instance.getUserId();
        initView();
    }

    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        my_complaint_back = (ImageView) findViewById(R.id.my_complaint_back);
        my_complaint_view_layout = (RelativeLayout) findViewById(R.id.my_complaint_view_layout);
        //获取status_bar_height资源的ID
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) my_complaint_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        my_complaint_view_layout.setLayoutParams(layoutParams);

        my_complaint_report_btn = (RadioButton) findViewById(R.id.my_complaint_report_btn);
        my_complaint_cause_group = (RadioGroup) findViewById(R.id.my_complaint_cause_group);
        my_complaint_order = (TextView) findViewById(R.id.my_complaint_order);
        my_complaint_ed = (EditText) findViewById(R.id.my_complaint_ed);
        my_complaint_contacts_ed = (EditText) findViewById(R.id.my_complaint_contacts_ed);
        my_complaint_imgs = new ImageView[]{(ImageView) findViewById(R.id.my_complaint_imga),
                (ImageView) findViewById(R.id.my_complaint_imgb), (ImageView) findViewById(R.id.my_complaint_imgc)};
        my_complaint_img_add = (ImageView) findViewById(R.id.my_complaint_img_add);
        // PictureUpload takes the image views, so it is built only after all of them are found.
        pictures = new PictureUpload(this, my_complaint_imgs, my_complaint_img_add);
        my_complaint_send = (TextView) findViewById(R.id.my_complaint_send);

        my_complaint_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //选择订单
        my_complaint_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toast appears until choice_order_list has answered, and also when it
                // returned no data.
                if (orders.size() == 0) {
                    Toast.makeText(MyComplaintActivity.this, "暂无可投诉的订单", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] items = new String[orders.size()];
                for (int i = 0; i < orders.size(); i++) {
                    // Each label is the order number, two spaces and the goods name, or the number
                    // and spaces alone when the order has no map. The label's index matches the
                    // index in orders, which the dialog's click relies on.
                    items[i] = orders.get(i).getOrder_number() + "  " + (orders.get(i).getMap() != null ? orders.get(i).getMap().getGoods_name() : "");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(MyComplaintActivity.this);
                builder.setTitle("选择订单");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Choosing again replaces the earlier choice.
                        order = orders.get(i);
                        my_complaint_order.setText("订单编号：" + order.getOrder_number());
                    }
                });
                builder.create().show();
            }
        });

        //添加图片
        my_complaint_img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 must match the check in onActivityResult, or the picked picture
                // is never uploaded.
                PictureUpload.pick(MyComplaintActivity.this, 2);
            }
        });

        my_complaint_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });

        getcause();
        getorders();
    }

    //获取投诉理由
    private void getcause() {
        factory.complaint_cause(new CallBack<ComplaintCausePojo>(this) {
            @Override
            public void success(ComplaintCausePojo complaintCausePojo) {
                if (complaintCausePojo.getState() == 200) {
                    // One button per reason; its tag holds the reason's id.
                    for (int i = 0; i < complaintCausePojo.getData().size(); i++) {
                        ComplaintCauseContent cause = complaintCausePojo.getData().get(i);
                        // RadioGroup gives a generated id to each added button that has none,
                        // which lets send find the checked one through getCheckedRadioButtonId.
                        RadioButton radioButton = new RadioButton(MyComplaintActivity.this);
                        radioButton.setText(cause.getComplaint_cause_content());
                        radioButton.setTag(cause.getComplaint_cause_id());
                        my_complaint_cause_group.addView(radioButton);
                    }
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //可选择的订单
    private void getorders() {
        factory.choice_order_list(userId, new CallBack<ChoiceOrderPojo>(this) {
            @Override
            public void success(ChoiceOrderPojo choiceOrderPojo) {
                // A failed or empty answer keeps the earlier list, and the error callback does
                // nothing.
                if (choiceOrderPojo.getState() == 200 && choiceOrderPojo.getData() != null) {
                    orders = choiceOrderPojo.getData();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is dropped here.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.upload(data.getData());
        }
    }

    //提交申请投诉
    private void send() {
        // With nothing checked, the group returns View.NO_ID, findViewById finds no view for it,
        // and cause is null.
        View cause = my_complaint_cause_group.findViewById(my_complaint_cause_group.getCheckedRadioButtonId());
        if (cause == null) {
            Toast.makeText(MyComplaintActivity.this, "请选择投诉理由", Toast.LENGTH_SHORT).show();
            return;
        }
        if (order == null) {
            Toast.makeText(MyComplaintActivity.this, "请选择订单", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text made only of spaces fails this check, but the text sent below is not trimmed.
        if (my_complaint_ed.getText().toString().trim().equals("")) {
            Toast.makeText(MyComplaintActivity.this, "请描述您遇到的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        AddComplaintBody addComplaintBody = new AddComplaintBody();
        addComplaintBody.setComplaint_content(my_complaint_ed.getText().toString());
        //1投诉，2举报
        addComplaintBody.setComplaint_type(my_complaint_report_btn.isChecked() ? 2 : 1);
        // The tag was set from getComplaint_cause_id in getcause, and this cast needs it to be an
        // Integer.
        addComplaintBody.setComplaint_cause_id((Integer) cause.getTag());
        addComplaintBody.setComplaint_order_id(order.getOrder_id());
        // The contact field is not checked; it is sent as typed, even when empty.
        addComplaintBody.setComplaint_contacts(my_complaint_contacts_ed.getText().toString());
        List<AddComplaintImg> images = new ArrayList<>();
        // There is one image entry per uploaded URL, in upload order; with no pictures, the body
        // carries an empty list.
        for (int i = 0; i < pictures.getUrls().size(); i++) {
            AddComplaintImg image = new AddComplaintImg();
            image.setComplaint_images_url(pictures.getUrls().get(i));
            images.add(image);
        }
        addComplaintBody.setComplaint_images(images);
        factory.need_complaint(addComplaintBody, new CallBack<AddComplaintPojo>(this) {
            @Override
            public void success(AddComplaintPojo addComplaintPojo) {
                // On success the proposal screen opens and this one finishes, so Back does not
                // return to a sent form. Otherwise the server's message is shown and the form
                // stays filled for another try.
                if (addComplaintPojo.getState() == 200) {
                    Intent intent = new Intent(MyComplaintActivity.this, ComplaintProposalActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(MyComplaintActivity.this, addComplaintPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // The error callback does nothing, so the form simply stays open.
            @Override
            public void error(int code, String error) {

            }
        });
    }
}
