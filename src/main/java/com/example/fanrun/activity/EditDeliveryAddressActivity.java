/*
 * Lets the user either add a new delivery address or edit an existing one, depending on whether
 * the launching intent carries an "address_name" extra. onCreate copies the extras into fields,
 * and initView fills the form from those fields. onClick validates the form and then sends either
 * an update or an add request through RequestFactory. The region picked in ChangeAddressPopwindow
 * is stored in address_qu and my_city, and both requests send it along with the detailed-address
 * text. A response with state 200 sets result code 100 and finishes the screen, so the calling
 * screen can tell that a save happened.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.ChangeAddressPopwindow;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.model.meal.UpdateAddressPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One listener serves the back button, the region text and the save button, and onClick tells them
 * apart by view id.
 */
public class EditDeliveryAddressActivity extends Activity implements View.OnClickListener {

    private ImageView edit_deliveryaddress_back;
    private TextView edit_deliveryaddress_btn;
    private TextView text_delivery_address;
    private EditText edit_deliveryaddress_peopleed, edit_deliveryaddress_phoneed, edit_deliveryaddress_addressed;
    private int userId;
    private RelativeLayout edit_deliveryaddress_view_layout;

    private RequestFactory request;
    /**
     * address_qu holds the region string sent as the area argument; in edit mode it starts as the
     * passed address_adr, and a pick in the region popup replaces it.
     */
    private String address_name, address_phone, address_adr, address_adt,id,address_qu;
    /**
     * Stays null until it is set from the "city" extra or from the region picker, and it is sent
     * to the server unchanged.
     */
    private String my_city=null;
    /**
     * True in edit mode, where it makes save call update_address with id instead of addaddress.
     */
    private boolean ised=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置沉侵
        fullScreen(this);
        setContentView(R.layout.activity_edit_delivery_address);
        request= RequestFactory.getInstance(EditDeliveryAddressActivity.this);
        userId = MyApp.instance.getUserId();

        // The mode depends on address_name alone, so the other extras are read as they come and
        // may be null. In edit mode address_qu starts as address_adr, so saving without reopening
        // the picker keeps the old region. In add mode address_qu, id and my_city stay null, which
        // blocks saving until a region is picked.
        if(getIntent().getStringExtra("address_name")!=null){
            id=getIntent().getStringExtra("id");
            address_name=getIntent().getStringExtra("address_name");
            address_phone=getIntent().getStringExtra("address_phone");
            address_adr=getIntent().getStringExtra("address_adr");
            address_adt=getIntent().getStringExtra("address_adt");
            my_city=getIntent().getStringExtra("city");
            address_qu=address_adr;
            ised=true;
        }else{
            ised=false;
            address_name="";
            address_phone="";
            address_adr="";
            address_adt="";
        }


        initView();
    }


    /**
     * 沉浸式
     */
    private void fullScreen(Activity activity) {
        // On Lollipop and later the layout extends under a transparent status bar, and on KitKat
        // the translucent-status flag is set instead; below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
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
        edit_deliveryaddress_back = (ImageView) findViewById(R.id.edit_deliveryaddress_back);
        edit_deliveryaddress_view_layout = (RelativeLayout) findViewById(R.id.edit_deliveryaddress_view_layout);
        //状态栏高度
        int statusBarHeight = -1;
        // The platform dimen "status_bar_height" supplies the spacer height; if the lookup returns
        // 0 the value stays -1, which LayoutParams reads as MATCH_PARENT.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The spacer is as tall as the status bar, so the form starts below the bar the window now
        // draws under; the cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams paramsView = (LinearLayout.LayoutParams) edit_deliveryaddress_view_layout.getLayoutParams();
        paramsView.height = statusBarHeight;
        edit_deliveryaddress_view_layout.setLayoutParams(paramsView);
        text_delivery_address = (TextView) findViewById(R.id.text_delivery_address);
        edit_deliveryaddress_peopleed = (EditText) findViewById(R.id.edit_deliveryaddress_peopleed);
        edit_deliveryaddress_peopleed.setText(address_name);
        edit_deliveryaddress_phoneed = (EditText) findViewById(R.id.edit_deliveryaddress_phoneed);
        edit_deliveryaddress_phoneed.setText(address_phone);
        edit_deliveryaddress_addressed = (EditText) findViewById(R.id.edit_deliveryaddress_addressed);
        // inputFilter runs first and rejects the whole inserted chunk if it holds any character
        // outside letters, digits, the CJK range and underscore; LengthFilter then caps the text
        // at 15 characters. The filters are set before the setText call below, so the preset
        // address_adt also passes through them.
        edit_deliveryaddress_addressed.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(15)});

        // Shows the region string; tapping this view opens the region picker.
        text_delivery_address.setText(address_adr);
        edit_deliveryaddress_addressed.setText(address_adt);
        edit_deliveryaddress_btn = (TextView) findViewById(R.id.edit_deliveryaddress_btn);

        edit_deliveryaddress_back.setOnClickListener(this);
        text_delivery_address.setOnClickListener(this);
        edit_deliveryaddress_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_deliveryaddress_back:
                finish();
                break;
            case R.id.text_delivery_address:
                // Hides the keyboard before the popup opens. getCurrentFocus can return null, and
                // the empty catch swallows the resulting exception so the picker still appears.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
                //解析省市
                ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
                // 设置默认地区
                mChangeAddressPopwindow.setAddress("广东", "深圳", "福田区");
                // The default region is set before the popup is shown, and the popup is centred
                // over the activity's root layout.
                mChangeAddressPopwindow.showAtLocation((View) this.findViewById(R.id.activity_edit_delivery_address),
                        Gravity.CENTER, 0, 0);
                // Each pick overwrites both the displayed text and address_qu with the three names
                // joined without separators, e.g. "广东", "深圳", "福田区" become "广东深圳福田区". my_city
                // keeps only the city part.
                mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {

                    @Override
                    public void onClick(String province, String city, String area) {
                        address_qu="";
                        text_delivery_address.setText("");
                        text_delivery_address.setText(province + city + area);
                        my_city=city;
                        address_qu=province+city+area;
                    }
                });
                break;
            // Checks run in this order: name not blank, phone not blank, address_qu not blank,
            // phone format, region not empty, detailed address not blank. The first check that
            // fails shows a toast and nothing is sent. Name and phone are tested trimmed but sent
            // untrimmed.
            case R.id.edit_deliveryaddress_btn:
                final String name=edit_deliveryaddress_peopleed.getText().toString();
                final String phone=edit_deliveryaddress_phoneed.getText().toString();
                if (name==null||name.trim().equals("")){
                    Toast.makeText(this,"请填写姓名!",Toast.LENGTH_SHORT).show();
                }else {
                    if (phone==null||phone.trim().equals("")){
                        Toast.makeText(this,"请填写电话!",Toast.LENGTH_SHORT).show();
                    }else {
                        if (address_qu==null||address_qu.trim().equals("")){
                            Toast.makeText(this,"请填写详细地址!",Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The phone reaches isMobileNO untrimmed, so " 13812345678" fails here
                            // even though it passed the blank check.
                            if(isMobileNO(phone)){
                                if (address_qu==null||address_qu.equals("")){
                                    Toast.makeText(this,"请添加地区",Toast.LENGTH_SHORT).show();
                                }else {
                                    if (edit_deliveryaddress_addressed.getText().toString().trim().equals("")){
                                        Toast.makeText(this,"请添加详细地址",Toast.LENGTH_SHORT).show();
                                    }else {
                                        // The update sends userId as a String together with the
                                        // fixed "0" and the id from the intent; the add call below
                                        // sends userId as an int and no id.
                                        if(ised){
                                            request.update_address(name, phone, my_city, address_qu, edit_deliveryaddress_addressed.getText().toString(), userId+"", "0", id, new CallBack<UpdateAddressPojo>(this) {
                                                @Override
                                                public void success(UpdateAddressPojo updateAddressPojo) {
                                                    Log.e("result","saeftgwerfqwf"+updateAddressPojo.getState());
                                                    // Only state 200 closes the screen with result code
                                                    // 100. Any other state, or an error callback, shows
                                                    // a message and leaves the screen open.
                                                    if(updateAddressPojo.getState()==200){
                                                        Intent intent=new Intent();
                                                        setResult(100,intent);
                                                        finish();
                                                    }else {
                                                        Toast.makeText(EditDeliveryAddressActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                @Override
                                                public void error(int code, String error) {
                                                    Toast.makeText(EditDeliveryAddressActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }else {
                                            // Add mode handles the result the same way as the
                                            // update path: state 200 returns result 100 and
                                            // finishes, and anything else shows a toast and keeps
                                            // the form open.
                                            request.addaddress(userId, name, phone, my_city, address_qu, edit_deliveryaddress_addressed.getText().toString(), new CallBack<AddressPojo>(this) {
                                                @Override
                                                public void success(AddressPojo addressPojo) {
                                                    Log.e("result","hhhh"+addressPojo.getState());
                                                    if(addressPojo.getState()==200){
                                                        Intent intent=new Intent();
                                                        setResult(100,intent);
                                                        finish();
                                                    }else {
                                                        Toast.makeText(EditDeliveryAddressActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                @Override
                                                public void error(int code, String error) {
                                                    Toast.makeText(EditDeliveryAddressActivity.this,"保存失败，请重试",Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }


                                    }
                                }
                            }else {
                                Toast.makeText(this,"手机号格式错误，请检查",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                break;
        }
    }


    /**
     * Requires exactly 11 digits, starting with 1 and then a digit from 3 to 9. matches() tests the
     * whole string, so "13812345678" and "14712345678" pass, while "12812345678" and "13812345678 "
     * fail. The caller passes the phone untrimmed.
     */
    private boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3-9]\\d{9}";
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }


    /**
     * Returning "" drops the whole inserted chunk, not just the bad characters, and returning null
     * accepts it unchanged. The matcher scans the entire source rather than only start..end, so
     * pasting "ab c" inserts nothing because of the space. The pattern is compiled once per
     * activity instance.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                Toast.makeText(EditDeliveryAddressActivity.this, "只能输入汉字,英文，数字", Toast.LENGTH_SHORT).show();
                return "";
            } else {
                return null;
            }
        }
    };

}
