/*
 * Shows the user's saved addresses and lets them pick one, which is handed back to the screen that
 * started this one. onCreate sets up the window and reads the request factory and user id, then
 * initView wires the buttons and calls getaddress, which fills the shared list and attaches the
 * adapter. Choosing a row puts the address fields on the starting intent and finishes with result
 * code 100. When either address screen opened from here returns 100, onActivityResult empties the
 * list and fetches it again.
 */
package com.example.fanrun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddressContent;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceAddressActivity extends Activity {

    private ImageView choice_address_back;
    private RelativeLayout choice_address_view_layout;
    private TextView choice_address_gl;
    private RelativeLayout choice_header_layout;
    private ListViewForScrollView choice_address_list;
    /**
     * The adapter holds this same list object, so getaddress appending to it and onActivityResult
     * clearing it change what the adapter shows.
     */
    private List<AddressContent> list = new ArrayList<>();
    private ChoiceAddressListAdapter choiceAddressListAdapter;
    private RequestFactory request;
    private int userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen(this);
		setContentView(R.layout.activity_choice_address);
		// Both fields must be set before initView, because initView ends by calling getaddress,
		// which uses them.
		request = RequestFactory.getInstance(this);
		userId = MyApp.instance.getUserId();
		initView();
	}

	@SuppressLint("NewApi")
	private void fullScreen(Activity activity) {
		// Below API 19 nothing changes. From 21 the layout extends under a transparent status bar,
		// and on 19 and 20 the translucent-status window flag is used instead.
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
		choice_address_back = (ImageView) findViewById(R.id.choice_address_back);
		choice_address_view_layout = (RelativeLayout) findViewById(R.id.choice_address_view_layout);
		// The spacer view is sized to the system status bar height so the header starts below the
		// bar that fullScreen lets content draw under.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

		// If the platform dimension is not found, -1 is kept, which LayoutParams treats as
		// MATCH_PARENT.
		int height = -1;

		if (resourceId > 0) {
			height = getResources().getDimensionPixelSize(resourceId);
		}
		// The cast requires the spacer's parent to be a LinearLayout; any other parent makes it
		// throw ClassCastException.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) choice_address_view_layout.getLayoutParams();
		params.height = height;
		choice_address_view_layout.setLayoutParams(params);
		choice_address_gl = (TextView) findViewById(R.id.choice_address_gl);
		choice_header_layout = (RelativeLayout) findViewById(R.id.choice_header_layout);

		choice_address_list = (ListViewForScrollView) findViewById(R.id.choice_address_list);
		choice_address_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		choice_header_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChoiceAddressActivity.this, EditDeliveryAddressActivity.class);
				// Request code 1 marks a return from the edit screen and code 2 a return from the
				// address list; onActivityResult reloads on either when the result code is 100.
				startActivityForResult(intent,1);
			}
		});
		choice_address_gl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChoiceAddressActivity.this, DeliveryAddressActivity.class);
				startActivityForResult(intent,2);
			}
		});
		getaddress();
	}

	private void getaddress() {
		// Errors are ignored, so the list keeps whatever it held before the call.
		request.address(userId, new CallBack<AddressPojo>(this) {
			@Override
			public void success(AddressPojo addressPojo) {
				// A non-200 state or an empty data list leaves the screen unchanged, so after a
				// reload that cleared the list it stays empty.
				if (addressPojo.getState() == 200){
					if (addressPojo.getData() != null && addressPojo.getData().size() != 0) {
						for (int i = 0; i < addressPojo.getData().size(); i++) {
							list.add(addressPojo.getData().get(i));
						}
						// A new adapter and click listener are attached on every successful load.
						choiceAddressListAdapter = new ChoiceAddressListAdapter(ChoiceAddressActivity.this, list);
						choice_address_list.setAdapter(choiceAddressListAdapter);
						choice_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Log.e("result", "qqwfqrfqeqeqfq"+list.get(position).getId());
								// The result reuses the intent that started this activity, so its
								// original extras travel back together with the chosen address.
								Intent intent = getIntent();
								// The id is turned into a String by prefixing an empty string; the
								// full address is addr followed directly by addr_detail, with no
								// separator.
								intent.putExtra("address_id", "" + list.get(position).getId());
								intent.putExtra("address_name", list.get(position).getConsignee());
								intent.putExtra("address_phone", list.get(position).getPhone());
								intent.putExtra("address_add", list.get(position).getAddr() + list.get(position).getAddr_detail());
								setResult(100, intent);
								finish();
							}
						});
					}
				}
			}

			@Override
			public void error(int code, String error) {

			}
		});
	}

	/**
	 * Reads rows from the list it is given, which here is the activity's own list, so clearing
	 * that list and calling notifyDataSetChanged empties the view.
	 */
	public class ChoiceAddressListAdapter extends BaseAdapter {

		Context context;
		List<AddressContent> list;
		int index = -1;

		public ChoiceAddressListAdapter(Context context, List<AddressContent> list) {
			this.context = context;
			this.list = list;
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
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			// The four text views are looked up and cached in a ViewHolder tag only when no
			// recycled view is passed in; recycled views reuse the cached holder.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.choice_address_itemlayout, null);
				viewHolder = new ViewHolder();
				viewHolder.choice_address_ismr = (TextView) view.findViewById(R.id.choice_address_ismr);
				viewHolder.choice_address_name = (TextView) view.findViewById(R.id.choice_address_name);
				viewHolder.choice_address_phone = (TextView) view.findViewById(R.id.choice_address_phone);
				viewHolder.choice_address_address = (TextView) view.findViewById(R.id.choice_address_address);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Only default_type 1 shows the label; the else branch clears it so a recycled row
			// does not keep the label of a row shown earlier.
			if (list.get(i).getDefault_type() == 1) {
				viewHolder.choice_address_ismr.setText("默认");
			} else {
				viewHolder.choice_address_ismr.setText("");
			}
			viewHolder.choice_address_name.setText(list.get(i).getConsignee());
			viewHolder.choice_address_phone.setText(list.get(i).getPhone());
			viewHolder.choice_address_address.setText(list.get(i).getAddr() + list.get(i).getAddr_detail());

			return view;
		}

		private class ViewHolder {
			TextView choice_address_ismr;
			TextView choice_address_name;
			TextView choice_address_phone;
			TextView choice_address_address;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == 100){
			try {
				// Clearing and notifying before the fetch removes the old rows while the request
				// is pending and keeps getaddress, which appends, from duplicating them.
				list.clear();
				if (choiceAddressListAdapter != null) choiceAddressListAdapter.notifyDataSetChanged();
			}catch (Exception e){

			}
			getaddress();
		}
		if (requestCode == 2 && resultCode == 100){
			try {
				list.clear();
				if (choiceAddressListAdapter != null) choiceAddressListAdapter.notifyDataSetChanged();
			}catch (Exception e){

			}
			getaddress();
		}
	}
}
