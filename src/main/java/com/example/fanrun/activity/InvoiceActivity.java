/*
 * Edits the invoice details passed in by the caller and hands them back as an activity result.
 * onCreate makes the status bar transparent, reads an InvoiceEntity from the intent and calls
 * initView. initView sizes a spacer to the status bar height, fills the form from the entity and
 * wires the click handlers. Two fields carry the user's choices between handlers: invoice_state
 * holds which title radio is on (1 for the person form, 2 for the company form), and invoice_type
 * holds the type picked in the drop-down popup or taken from the entity. The submit handler checks
 * the fields for the chosen state, returns them as String extras with result code 101 and
 * finishes.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.R;
import com.example.fanrun.model.InvoiceEntity;

public class InvoiceActivity extends Activity{

    private ImageView invoice_back;
    private RelativeLayout invoice_view_layout;
    private RelativeLayout invoice_type_layout;
    private TextView invoice_type_text;
    private EditText invoice_person_name_ed;
    private EditText invoice_company_name_ed;
    private EditText invoice_name_ed;
    private EditText invoice_phone_ed;
    private EditText invoice_email_ed;
    private EditText invoice_tax_num_ed;
    private Button invoice_btn;

    /**
     * Recreated on each tap of the type row; the popup's button handlers and dismiss calls use
     * whichever instance was built last.
     */
    private PopupWindow popupWindow;

    private RadioButton invoice_radio_a;
    private RadioButton invoice_radio_b;
    /**
     * 1 selects the person title field, 2 the company title and tax number fields; the submit
     * handler acts only on these two values.
     */
    private int invoice_state = 1;
    /**
     * 0 means no type is known yet; it is set to 1 or 2 from the entity or the popup and is
     * returned as a String.
     */
    private int invoice_type = 0;

    /**
     * Read once in onCreate and used only to prefill the form; edits go back through the result
     * intent, not into this object.
     */
    private InvoiceEntity invoiceEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        fullScreen(this);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_invoice);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must put a Bundle under the extra "bundle" that holds the parcelable
        // "invoice"; if either is missing, this line or initView fails with a
        // NullPointerException.
        invoiceEntity = ((Bundle) bundle.get("bundle")).getParcelable("invoice");
        initView();
    }

    /**
     * On API 21 and later the content is laid out under a transparent status bar; on 19 and 20 the
     * translucent status flag is used; below 19 nothing changes, though initView still inserts the
     * status-bar spacer.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets the layout extend behind the status bar, and
                // LAYOUT_STABLE keeps the insets fixed as system bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take
                // effect.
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
        invoice_back = findViewById(R.id.invoice_back);
        invoice_view_layout = findViewById(R.id.invoice_view_layout);
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }else {
            // -1 is the value of LayoutParams.MATCH_PARENT, so in this case the spacer is sized as
            // match-parent.
            statusBarHeight = -1;
        }
        // The spacer's parent must be a LinearLayout or this cast throws; the spacer pushes the
        // form below the status bar that the window now draws under.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) invoice_view_layout.getLayoutParams();
        layoutParams.height = statusBarHeight;
        invoice_view_layout.setLayoutParams(layoutParams);

        invoice_type_layout = findViewById(R.id.invoice_type_layout);
        invoice_type_text = findViewById(R.id.invoice_type_text);
        invoice_radio_a = findViewById(R.id.invoice_radio_a);
        invoice_radio_b = findViewById(R.id.invoice_radio_b);
        invoice_person_name_ed = findViewById(R.id.invoice_person_name_ed);
        invoice_company_name_ed = findViewById(R.id.invoice_company_name_ed);
        invoice_tax_num_ed = findViewById(R.id.invoice_tax_num_ed);
        invoice_name_ed = findViewById(R.id.invoice_name_ed);
        invoice_phone_ed = findViewById(R.id.invoice_phone_ed);
        invoice_email_ed = findViewById(R.id.invoice_email_ed);
        invoice_btn = findViewById(R.id.invoice_btn);

        // Type 0 leaves the layout's default text, which the submit check compares against. The
        // entity's type 1 or 2 is shown here and copied into invoice_type, so it is returned
        // unless the user picks again.
        if (invoiceEntity.getInvoice_type() == 0){

        }else if (invoiceEntity.getInvoice_type() == 1){
            invoice_type = 1;
            invoice_type_text.setText("电子发票");
        }else if (invoiceEntity.getInvoice_type() == 2){
            invoice_type = 2;
            invoice_type_text.setText("普通发票");
        }

        if (invoiceEntity.getInvoice_contacts() != null){
            invoice_name_ed.setText(invoiceEntity.getInvoice_contacts());
        }

        // Entity states 0 and 1 both open the person form with its title prefilled; state 2 opens
        // the company form with its title and tax number. Any other state keeps invoice_state at 1
        // and leaves both radios as the layout sets them.
        if (invoiceEntity.getInvoice_state() == 0){
            invoice_state = 1;
            invoice_radio_a.setChecked(true);
            invoice_radio_b.setChecked(false);
            invoice_person_name_ed.setText(invoiceEntity.getInvoice_rise());
        }else if (invoiceEntity.getInvoice_state() == 1){
            invoice_state = 1;
            invoice_radio_a.setChecked(true);
            invoice_radio_b.setChecked(false);
            invoice_person_name_ed.setText(invoiceEntity.getInvoice_rise());
        }else if (invoiceEntity.getInvoice_state() == 2){
            invoice_state = 2;
            invoice_radio_a.setChecked(false);
            invoice_radio_b.setChecked(true);
            invoice_company_name_ed.setText(invoiceEntity.getInvoice_rise());
            invoice_tax_num_ed.setText(invoiceEntity.getInvoice_duty_paragraph());
        }

        if (invoiceEntity.getInvoice_contacts() != null){
            invoice_name_ed.setText(invoiceEntity.getInvoice_contacts());
        }

        if (invoiceEntity.getInvoice_information() != null){
            invoice_phone_ed.setText(invoiceEntity.getInvoice_information());
        }
        if (invoiceEntity.getInvoice_email_address() != null){
            invoice_email_ed.setText(invoiceEntity.getInvoice_email_address());
        }

        invoice_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each tap builds and shows a new popup below this row.
        invoice_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initBrandPopuptWindow(view);
            }
        });

        // Each radio handler sets both radios, so exactly one is checked, and invoice_state
        // follows whichever was tapped last.
        invoice_radio_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoice_state = 1;
                invoice_radio_a.setChecked(true);
                invoice_radio_b.setChecked(false);
            }
        });

        invoice_radio_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoice_state = 2;
                invoice_radio_b.setChecked(true);
                invoice_radio_a.setChecked(false);
            }
        });

        invoice_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the type label still shows the layout's prompt, no type was chosen and
                // submission stops with a toast; for example, an entity of type 0 with no pick in
                // the popup ends here.
                if (!invoice_type_text.getText().toString().equals("选择发票类型")){
                    // Person title: only the phone is required; the contact name and email are
                    // returned even when they are empty.
                    if (invoice_state == 1) {
                        if (!invoice_phone_ed.getText().toString().isEmpty()) {
                            Intent intent = new Intent();
                            intent.putExtra("invoice_contacts", invoice_name_ed.getText().toString());
                            intent.putExtra("invoice_information", invoice_phone_ed.getText().toString());
                            if (!invoice_person_name_ed.getText().toString().isEmpty()) {
                                intent.putExtra("invoice_rise", invoice_person_name_ed.getText().toString());
                            } else {
                                // An empty person title is replaced by a fixed default title
                                // string.
                                intent.putExtra("invoice_rise", "个人");
                            }
                            // For a person title the tax number is always sent empty, whatever its
                            // hidden field holds.
                            intent.putExtra("invoice_duty_paragraph", "");
                            intent.putExtra("invoice_email_address", invoice_email_ed.getText().toString());
                            intent.putExtra("invoice_state", "1");
                            intent.putExtra("invoice_type", "" + invoice_type);
                            // The caller receives result code 101 in onActivityResult; every extra
                            // is a String, so for example type 1 arrives as "1" and state 2 as
                            // "2".
                            setResult(101, intent);
                            finish();
                        } else {
                            Toast.makeText(InvoiceActivity.this, "请添加联系方式", Toast.LENGTH_SHORT).show();
                        }
                    }else if (invoice_state == 2){
                        // Company title: the title, tax number and phone are checked in that
                        // order, and the first empty one shows its toast; a form missing both
                        // title and phone reports only the title.
                        if (!invoice_company_name_ed.getText().toString().isEmpty()){
                            if (!invoice_tax_num_ed.getText().toString().isEmpty()) {
                                if (!invoice_phone_ed.getText().toString().isEmpty()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("invoice_contacts", invoice_name_ed.getText().toString());
                                    intent.putExtra("invoice_information", invoice_phone_ed.getText().toString());
                                    intent.putExtra("invoice_rise", invoice_company_name_ed.getText().toString());
                                    intent.putExtra("invoice_duty_paragraph", invoice_tax_num_ed.getText().toString());
                                    intent.putExtra("invoice_email_address", invoice_email_ed.getText().toString());
                                    intent.putExtra("invoice_state","2");
                                    intent.putExtra("invoice_type",""+invoice_type);
                                    setResult(101, intent);
                                    finish();
                                } else {
                                    Toast.makeText(InvoiceActivity.this, "请添加联系方式", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(InvoiceActivity.this, "请公司统一信用代码", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(InvoiceActivity.this, "请添加发票抬头", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(InvoiceActivity.this, "请选择发票类型", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new popup on every call, inflates its layout and shows it below layout3, the type
     * row that was tapped.
     */
    protected void initBrandPopuptWindow(View layout3) {
        // 获取弹出框布局的视图
        View popupWindow_view = LayoutInflater.from(this).inflate(
                R.layout.invoice_poplayout, null);
        WindowManager manager = getWindowManager();
        manager.getDefaultDisplay();

        // Full width and 250 pixels tall; focusable, so it takes touches and the back key while it
        // is shown.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, 250, true);

        RelativeLayout invoice_pop_type_btna = (RelativeLayout) popupWindow_view.findViewById(R.id.invoice_pop_type_btna);
        RelativeLayout invoice_pop_type_btnb = (RelativeLayout) popupWindow_view.findViewById(R.id.invoice_pop_type_btnb);
        RelativeLayout invoice_pop_type_btnc = (RelativeLayout) popupWindow_view.findViewById(R.id.invoice_pop_type_btnc);

        // Sets type 2 and its label together, so the submit check and the returned type stay in
        // agreement.
        invoice_pop_type_btna.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                invoice_type = 2;
                invoice_type_text.setText("普通发票");
                popupWindow.dismiss();
            }
        });

        // Sets type 1 together with its matching label.
        invoice_pop_type_btnb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                invoice_type = 1;
                invoice_type_text.setText("电子发票");
                popupWindow.dismiss();
            }
        });

        // 设置弹出框背景
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        // 点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        // 可获取焦点
        popupWindow.setFocusable(true);
        // This background replaces the PaintDrawable set a few lines above, so only this one is in
        // effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
        // On any dismiss, whether by an outside touch or by a type choice, the window alpha is set
        // back to 1.
        popupWindow.setOnDismissListener(new poponDismissListener());
        // 恢复窗口透明度
        backgroundAlpha(1);
        popupWindow.showAsDropDown(layout3);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); this class
     * only ever passes 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }
}
