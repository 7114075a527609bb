/*
 * Shows the signed-in user's delivery addresses in a list and lets them choose a default address
 * or delete or edit an entry, and it opens an editor to add a new one. getaddress fetches the
 * addresses, appends them to the shared list and binds that list to an inner adapter. The adapter
 * holds the same list object, so clearing it from either side empties both. Each row's buttons
 * call the request layer and then reload or refill that list. Edits and additions run in another
 * activity started for result. onActivityResult reloads the list when that activity returns code
 * 100 for request 0x001.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.AddressContent;
import com.example.fanrun.model.meal.AddressPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends Activity implements View.OnClickListener {
    ListViewForScrollView delivery_address_list;

    RelativeLayout address_header_layout;
    ImageView delivery_address_back;
    RelativeLayout deliver_address_view_layout;

    private DeliveryAddressListAdapter deliveryAddressListAdapter;
    /**
     * Backing data for the list. The adapter receives this same reference, and getaddress only
     * appends to it, so callers clear it before each reload to avoid repeated rows.
     */
    List<AddressContent> list = new ArrayList<>();

    private RequestFactory request;
    int userId;
    /**
     * Index of the row whose radio button is checked. It starts at -1, so no row matches until
     * getView binds an address with default_type 1 and stores that row's index here.
     */
    int clickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar. initView then sizes a spacer view to the status
        // bar height so the header is not covered by it.
        fullScreen(this);
        setContentView(R.layout.activity_delivery_address);

        // userId is read once from the app singleton here. Every request on this screen reuses it,
        // including the requests made from the adapter.
        request = RequestFactory.getInstance(this);
        //获取用户id
        userId = MyApp.instance.getUserId();
        initView();
    }

    private void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                // On API 21 and later, the layout extends behind the status bar and stays stable
                // as system bars show or hide, and the bar itself is painted transparent.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            } else {
                // On API 19 and 20, only the translucent-status flag is OR-ed into the existing
                // window flags, so the other flags are kept.
                WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                activity.getWindow().setAttributes(localLayoutParams);
            }
        }
    }

    private void initView() {
        //控件初始化
        address_header_layout = findViewById(R.id.address_header_layout);
        delivery_address_back = findViewById(R.id.delivery_address_back);
        deliver_address_view_layout = findViewById(R.id.deliver_address_view_layout);

        // The value stays -1 when the platform has no status_bar_height dimen. Used as a
        // LayoutParams height, -1 equals MATCH_PARENT.
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the spacer's parent to be a LinearLayout. setLayoutParams is called
        // again so that the new height takes effect.
        LinearLayout.LayoutParams deliver_address_view_layout_params = (LinearLayout.LayoutParams) deliver_address_view_layout.getLayoutParams();
        deliver_address_view_layout_params.height = result;
        deliver_address_view_layout.setLayoutParams(deliver_address_view_layout_params);

        delivery_address_list = (ListViewForScrollView) findViewById(R.id.delivery_address_list);
        //设置点击事件
        delivery_address_back.setOnClickListener(this);
        address_header_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with no extras, which starts a new address. Request code 0x001
                // is the one matched in onActivityResult.
                Intent intent = new Intent(DeliveryAddressActivity.this, EditDeliveryAddressActivity.class);
                startActivityForResult(intent, 0x001);
            }
        });
        // This is the first load. Later reloads come from onActivityResult and from a successful
        // default-address change.
        getaddress();
    }

    /**
     * Appends every returned entry to list, then builds a fresh adapter around that list and
     * attaches it. Nothing is done on a non-200 state, on null or empty data, or on a transport
     * error, so after a caller has cleared list the earlier adapter stays attached and shows no
     * rows. Example: a response with 3 entries after a clear leaves list at size 3 and a new
     * adapter showing 3 rows.
     */
    private void getaddress() {
        request.address(userId, new CallBack<AddressPojo>(this) {
            @Override
            public void success(AddressPojo addressPojo) {
                if (addressPojo.getState() == 200) {
                    if (addressPojo.getData() == null || addressPojo.getData().size() == 0) {
                        return;
                    }
                    for (int i = 0; i < addressPojo.getData().size(); i++) {
                        list.add(addressPojo.getData().get(i));
                    }
                    deliveryAddressListAdapter = new DeliveryAddressListAdapter(DeliveryAddressActivity.this, list);
                    delivery_address_list.setAdapter(deliveryAddressListAdapter);
                }
            }

            @Override
            public void error(int code, String errorMsg) {

            }
        });
    }

    /**
     * Only the back arrow uses this listener. It returns result code 100 along with the intent
     * that started this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_address_back:
                Intent intent = getIntent();
                setResult(100, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return with result code 100 from the editor started with 0x001 reloads the list.
        // Any other result leaves the list as it is.
        if (requestCode == 0x001 && resultCode == 100) {
            try {
                // The list is emptied and the adapter notified before the request, so the old rows
                // disappear at once. getaddress then appends fresh data into the emptied list.
                list.clear();
            } catch (Exception e) {
            }
            if (deliveryAddressListAdapter != null) {
                deliveryAddressListAdapter.notifyDataSetChanged();
            }
            getaddress();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with RESULT_OK, not the 100 used by the back arrow. It
        // returns false instead of passing the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);  //设置回传的数据，第一个参数为返回码，一般为RESULT_OK,第二个参数为带着数据的Intent
            finish(); //销毁当前的活动界面
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Binds AddressContent rows to delivery_address_itemlayout and wires each row's default,
     * delete and edit actions to requests. Its list is the activity's own list object. It reads
     * and writes the outer clickPosition and uses the outer request and userId.
     */
    public class DeliveryAddressListAdapter extends BaseAdapter {
        Context context;
        List<AddressContent> list;

        public DeliveryAddressListAdapter(Context context, List<AddressContent> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        int i = -1;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row views are inflated only when no recycled view is given, and they are cached in a
            // ViewHolder through setTag. Reused rows only get their texts, checked state and
            // listeners set again.
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.delivery_address_itemlayout, null);
                holder = new ViewHolder();
                holder.delivery_address_name = (TextView) convertView.findViewById(R.id.delivery_address_name);
                holder.delivery_address_phone = (TextView) convertView.findViewById(R.id.delivery_address_phone);
                holder.delivery_address_address = (TextView) convertView.findViewById(R.id.delivery_address_address);
                holder.delivery_address_radiobtn = (RadioButton) convertView.findViewById(R.id.delivery_address_radiobtn);
                holder.delivery_address_item_deletebtn = (TextView) convertView.findViewById(R.id.delivery_address_item_deletebtn);
                holder.delivery_address_item_editbtn = (TextView) convertView.findViewById(R.id.delivery_address_item_editbtn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.delivery_address_name.setText(list.get(position).getConsignee());
            holder.delivery_address_phone.setText(list.get(position).getPhone());
            // The address text is addr and addr_detail joined with no separator.
            holder.delivery_address_address.setText(list.get(position).getAddr() + list.get(position).getAddr_detail());

            // The default_type check below runs after this one and sets the final checked state,
            // so a row ends checked only when its address has default_type 1. Example: with
            // default_type 1 at row 2, binding row 2 sets clickPosition to 2 and checks it, while
            // row 0 ends unchecked even when clickPosition is 0.
            if (clickPosition == position) {
                holder.delivery_address_radiobtn.setChecked(true);
            } else {
                holder.delivery_address_radiobtn.setChecked(false);
            }

            //这个地址是默认的
            if (list.get(position).getDefault_type() == 1) {
                clickPosition = position;
                holder.delivery_address_radiobtn.setChecked(true);
            } else {
                holder.delivery_address_radiobtn.setChecked(false);
            }


            // Listeners are set again on every bind. Each one captures the final position, so it
            // acts on the row now shown in this view.
            holder.delivery_address_radiobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置为默认地址
                    request.updateaddress(userId + "", "1", list.get(position).getId() + "", new CallBack<AddressPojo>(context) {
                        @Override
                        public void success(AddressPojo updateAdressPojo) {
                            if (updateAdressPojo.getState() == 200) {
                                Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                                try {
                                    list.clear();
                                } catch (Exception e) {
                                }
                                DeliveryAddressListAdapter.this.notifyDataSetChanged();
                                getaddress();
                            }
                        }

                        @Override
                        public void error(int code, String errorMsg) {
                            Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                            DeliveryAddressListAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });

            holder.delivery_address_item_deletebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the row's id. On state 200 the response data, when present,
                    // becomes the new contents of list directly, with no separate reload. Null
                    // data leaves the list empty. A non-200 state or a transport error changes
                    // nothing.
                    request.deleteddress(userId, list.get(position).getId(), new CallBack<AddressPojo>(context) {
                        @Override
                        public void success(AddressPojo addressPojo) {
                            if (addressPojo.getState() == 200) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                try {
                                    list.clear();
                                } catch (Exception e) {
                                }

                                if (addressPojo.getData() != null) {
                                    for (int i = 0; i < addressPojo.getData().size(); i++) {
                                        list.add(addressPojo.getData().get(i));
                                    }
                                }
                                // Notifies the activity's current adapter field, which points to
                                // whatever adapter getaddress last created.
                                deliveryAddressListAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void error(int code, String errorMsg) {

                        }
                    });
                }
            });

            holder.delivery_address_item_editbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's fields as extras, with the id as a string. The same request
                    // code 0x001 means a return with code 100 reloads the list.
                    Intent intent = new Intent(DeliveryAddressActivity.this, EditDeliveryAddressActivity.class);
                    intent.putExtra("id", list.get(position).getId() + "");
                    intent.putExtra("address_name", list.get(position).getConsignee());
                    intent.putExtra("address_phone", list.get(position).getPhone());
                    intent.putExtra("city", list.get(position).getCity());
                    intent.putExtra("address_adr", list.get(position).getAddr());
                    intent.putExtra("address_adt", list.get(position).getAddr_detail());
                    startActivityForResult(intent, 0x001);
                }
            });
            return convertView;
        }


        /**
         * Caches the six row views found at inflation, so rebinding a recycled row skips
         * findViewById.
         */
        private class ViewHolder {
            TextView delivery_address_name;
            TextView delivery_address_phone;
            TextView delivery_address_address;
            RadioButton delivery_address_radiobtn;
            TextView delivery_address_item_deletebtn;
            TextView delivery_address_item_editbtn;
        }
    }
}
