/*
 * Drives the screen that finishes a WeChat-based sign-in by asking the user for a password.
 * onCreate reads the openid, name, header URL and phone passed in the starting Intent, then
 * initView wires the buttons and input filters. A login tap sends those four values with the typed
 * password and the app's client id. On state 200 the returned user is registered with Unicorn
 * twice, once at once and again after 1500 ms with a callback. Only that callback's success stores
 * the session in MyApp and opens MainActivity. The shared progress dialog is cancelled on each of
 * these ending paths.
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MainActivity;
import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.meal.QQLoginPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.qiyu.QiYuPerson;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WXOtherLoginPasswordActivity extends Activity {

	private RequestFactory request;
	private Intent intent;
	/**
	 * These four values come from the starting Intent in onCreate and are passed unchanged to the
	 * login request.
	 */
	private String wx_openid;
	private String wx_name;
	private String wx_headerurl;
	private String wx_phone;
	/**
	 * A new dialog is made on each login tap; the request and Unicorn callbacks cancel whichever
	 * instance this field holds at that moment.
	 */
	private ProgressDialog mProgressDialog;
	private ImageView signin_back;
	private RelativeLayout other_login_password_view_layout;
	private EditText other_login_password_ed;
	private CheckBox other_login_password_check;
	private TextView other_login_password_text;
	private ImageView other_login_password_delete_btn;
	private TextView other_login_password_btn;
	
	/**
	 * Created in onCreate on the UI thread, so the delayed second user-info call also runs there.
	 */
	private Handler otmHandler;
	/**
	 * Built only after a successful login; its userInfoData() supplies the JSON sent to Unicorn.
	 */
	private  QiYuPerson qiYuPersonx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen(this);
		setContentView(R.layout.activity_other_login_password);
		otmHandler = new Handler();
		intent = getIntent();
		wx_openid = intent.getStringExtra("wx_openid");
		wx_name = intent.getStringExtra("wx_name");
		wx_headerurl = intent.getStringExtra("wx_headerurl");
		wx_phone = intent.getStringExtra("wx_phone");
		request = RequestFactory.getInstance(this);//实例网络请求类
		initView();
	}

	@SuppressLint("NewApi")
	@TargetApi(19)
	private void fullScreen(Activity activity) {
		// Below API 19 nothing changes. API 21 and up lays content under a transparent status bar,
		// and API 19–20 sets the translucent-status flag instead.
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				View decorView = activity.getWindow().getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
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

	@SuppressLint("NewApi")
	private void initView() {
		signin_back = (ImageView) findViewById(R.id.signin_back);
		other_login_password_view_layout = (RelativeLayout) findViewById(R.id.other_login_password_view_layout);
		// Stays -1 if the system has no status_bar_height resource, and LayoutParams treats -1 as
		// MATCH_PARENT.
		int statusBarHeight1 = -1;
		// 获取status_bar_height资源的ID
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			// 根据资源ID获取响应的尺寸值
			statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
		}
		// The cast requires this view's parent to be a LinearLayout. The view becomes a spacer as
		// tall as the status bar, so content is not hidden under the see-through bar that
		// fullScreen set up.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) other_login_password_view_layout.getLayoutParams();
		params.height = statusBarHeight1;
		other_login_password_view_layout.setLayoutParams(params);
		//返回
		signin_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		other_login_password_ed = (EditText) findViewById(R.id.other_login_password_ed);
		other_login_password_check = (CheckBox) findViewById(R.id.other_login_password_check);
		other_login_password_text = (TextView) findViewById(R.id.other_login_password_text);
		other_login_password_delete_btn = (ImageView) findViewById(R.id.other_login_password_delete_btn);
		// 点击查看协议
		other_login_password_text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WXOtherLoginPasswordActivity.this, AgreementWebActivity.class);
				startActivity(intent);
			}
		});

		// 禁止输入空格
		setEditTextInhibitInputSpace(other_login_password_ed);
		// 禁止输入特殊字符
		setEditTextInhibitInputSpeChat(other_login_password_ed);
		other_login_password_btn = (TextView) findViewById(R.id.other_login_password_btn);
		//登陆
				other_login_password_btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// With the agreement box unchecked, the tap does nothing and shows no
						// message.
						if (other_login_password_check.isChecked()) {
							String password = other_login_password_ed.getText().toString();
							Log.e("result", "pppppppppppppp" + wx_openid + "," + wx_phone + "," + wx_name + ","
									+ wx_headerurl);
							mProgressDialog = new ProgressDialog(WXOtherLoginPasswordActivity.this);
							mProgressDialog.setMessage("正在加载…");
							// Cancelable, so the user can dismiss the dialog while the request is
							// still running; the callbacks still run.
							mProgressDialog.setCancelable(true);
							mProgressDialog.show();
							request.wx_passwrod_login(wx_openid, wx_phone, wx_name, wx_headerurl, password,
									MyApp.instance.getClientid(), new CallBack<QQLoginPojo>(
											WXOtherLoginPasswordActivity.this) {

										@Override
										public void success(QQLoginPojo qqLoginPojo) {
											Log.e("result", "pppppppppppppp" + qqLoginPojo.getState()+qqLoginPojo.getMessage());
											// Only state 200 counts as success; any other state
											// shows the server's message and stays on this screen.
											if (qqLoginPojo.getState() == 200) {
												// Logs out any previous Unicorn user before the new
												// one's info is set.
												Unicorn.logout();
												qiYuPersonx = new QiYuPerson(qqLoginPojo.getData().getName(), "" + qqLoginPojo.getData().getPhone(),
														null, "已认证", null, null);
												final YSFUserInfo account = new YSFUserInfo();
												// The numeric id is turned into a string by
												// concatenating it with "".
												account.userId = "" + qqLoginPojo.getData().getId();
												account.data = qiYuPersonx.userInfoData().toJSONString();
												// This first call has no callback. Navigation waits
												// for the second call, made 1500 ms later, whose
												// callback reports the result.
												Unicorn.setUserInfo(account);
												// 延时后再次设置用户资料
												otmHandler.postDelayed(new Runnable(){
										            @Override
										            public void run() {
										            	boolean flag = Unicorn.setUserInfo(account, new RequestCallback<Void>() {
											            	@Override
											            	public void onSuccess(Void param) {
											            		WXOtherLoginPasswordActivity.this.mProgressDialog.cancel();
											            		Log.e("result", "hhhhhhhhhhh"+qqLoginPojo.getData().getQq_header());
											            		// Session fields are written to MyApp only after
											            		// Unicorn accepts the user info, so a failure there
											            		// leaves the app logged out.
											            		MyApp.instance.setLogin(true);
																MyApp.instance.setUserId(qqLoginPojo.getData().getId());
																MyApp.instance.setToken(qqLoginPojo.getData().getToken());
																MyApp.instance.setHeader(qqLoginPojo.getData().getHeader());
																MyApp.instance.setName(qqLoginPojo.getData().getName());
																MyApp.instance.setPhone(qqLoginPojo.getData().getPhone());
																
										    					Intent intent = new Intent(WXOtherLoginPasswordActivity.this, MainActivity.class);
										    					WXOtherLoginPasswordActivity.this.startActivity(intent);
																// Finishing removes this screen, so Back from
																// MainActivity does not return to the password form.
																WXOtherLoginPasswordActivity.this.finish();
											            	}

											            	@Override
											            	public void onFailed(int code) {
											            		WXOtherLoginPasswordActivity.this.mProgressDialog.cancel();
											                    Toast.makeText(WXOtherLoginPasswordActivity.this, "设置用户资料失败，请重试", Toast.LENGTH_SHORT).show();
											            	}

											            	@Override
											            	public void onException(Throwable exception) {
											            		WXOtherLoginPasswordActivity.this.mProgressDialog.cancel();
											                    // Reuses onFailed so an exception shows the same
											                    // retry message.
											                    onFailed(0);
											            	}
											            });

											            // A false return means the call was refused at once,
											            // and no callback is expected for it.
											            if (!flag) {
											            	WXOtherLoginPasswordActivity.this.mProgressDialog.cancel();
											                Toast.makeText(WXOtherLoginPasswordActivity.this, "用户资料格式不对", Toast.LENGTH_SHORT).show();
											            }
										            }
										        }, 1500);
												
											}else{
												mProgressDialog.cancel();
												Toast.makeText(WXOtherLoginPasswordActivity.this,
														qqLoginPojo.getMessage(), Toast.LENGTH_SHORT).show();
											}

										}

										@Override
										public void error(int code, String errorMessage) {
											mProgressDialog.cancel();
											Toast.makeText(WXOtherLoginPasswordActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

										}
									});
						}
					}
				});
				other_login_password_delete_btn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						other_login_password_ed.setText("");
					}
				});
				
	}
	

	/**
	 * 设置edittext不允许输入空格
	 */
	public void setEditTextInhibitInputSpace(EditText editText){
		// Drops the insertion when the inserted text contains a space. Returning ""
		// discards it, and null keeps the source unchanged.
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only the inserted slice is checked, and any space in it drops the whole
				// insertion. For example, pasting "ab c" adds nothing.
				if (source.subSequence(start, end).toString().contains(" ")) {
					Toast.makeText(WXOtherLoginPasswordActivity.this, "无法加入空格符号", Toast.LENGTH_SHORT).show();
					return "";
				} else {
					return null;
				}
			}
		};
		// setFilters replaces any filters already on the field. That is why initView installs this
		// filter before setEditTextInhibitInputSpeChat, which appends to the current array.
		editText.setFilters(new InputFilter[] { filter });
	}
	
	
	/**
	 * 设置EditText禁止输入特殊字符
	 */
	public void setEditTextInhibitInputSpeChat(EditText editText){
		InputFilter filter = new InputFilter() {  
			@Override  
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// A character class of ASCII and full-width punctuation. find() succeeds if any
				// one of them appears anywhere in source.
				String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
				Pattern pattern = Pattern.compile(speChat);  
				Matcher matcher = pattern.matcher(source.toString());  
				if (matcher.find()) {
					Toast.makeText(WXOtherLoginPasswordActivity.this, "无法加入特殊符号", Toast.LENGTH_SHORT).show();
					// Returning "" drops the whole insertion, so pasting "ab#c" adds nothing.
					return "";
				}else{
					return null;  
				}
			}  
		};  
		// 保留已设置的过滤器，追加本过滤器
		InputFilter[] oldFilters = editText.getFilters();
		// The array is one slot longer than before: earlier filters are copied first and this one
		// goes last, so the space filter keeps running.
		InputFilter[] filters = new InputFilter[oldFilters.length + 1];
		System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
		filters[oldFilters.length] = filter;
		editText.setFilters(filters);  
	}

}
