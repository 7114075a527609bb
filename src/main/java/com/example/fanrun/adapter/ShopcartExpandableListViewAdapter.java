/*
 * Binds a two-level shopping cart list. Each group in groups owns the product list stored in
 * children under that group's getId(), and getGroupView and getChildView either inflate a row or
 * recycle one through its holder. Checking a group or a product adds or removes the affected
 * products' sc_id values in the string list stored under the key "point" through
 * SharedPrefsStrListUtil. It also updates the model's chosen flag and reports the change through
 * CheckInterface, while the quantity buttons are forwarded to ModifyCountInterface. Groups whose
 * isFlag() is true get a coupon label that fetches that group's coupons and shows them in a dimmed
 * popup built on ShoppingCarCouponAdapter. Both interfaces must be set before the list is shown,
 * because binding and clicks call them without null checks.
 */
package com.example.fanrun.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fanrun.MyApp;
import com.example.fanrun.R;
import com.example.fanrun.model.GroupInfo;
import com.example.fanrun.model.ProductInfo;
import com.example.fanrun.model.meal.ShoppingcarCouponPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;
import com.example.fanrun.share.SharedPrefsStrListUtil;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter{
    /**
     * Group rows in display order; a group's index here is the groupPosition passed to every view
     * method and callback.
     */
    private List<GroupInfo> groups;
    /**
     * Products per group, keyed by GroupInfo.getId(); every group in groups needs an entry,
     * because getChildrenCount, getChild and getChildView call methods on the looked-up list
     * directly.
     */
    private Map<String, List<ProductInfo>> children;
    /**
     * Kept as an Activity rather than a plain Context because the coupon popup dims and then
     * restores this Activity's window.
     */
    private Activity context;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    /**
     * Persists the selection as a string list under "point", with one entry written per checked
     * product's sc_id.
     */
    SharedPrefsStrListUtil sharedPrefsStrListUtil;
    private RequestFactory request;
    public ShopcartExpandableListViewAdapter(List<GroupInfo> groups, Map<String, List<ProductInfo>> children, Activity context) {
        // Logging groups.size() dereferences groups first, so a null list fails here rather than
        // at the first layout pass.
        Log.e("result","sagsghehsehsg"+groups.size());
        this.groups = groups;
        this.children = children;
        this.context = context;
        sharedPrefsStrListUtil=new SharedPrefsStrListUtil();
        request=RequestFactory.getInstance(context);
    }

    /**
     * 单选接口
     *
     * @param checkInterface
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 改变商品数量接口
     *
     * @param modifyCountInterface
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, as does every child; hasStableIds returns false, so the list
        // does not rely on these ids when rows change.
        return 0;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String groupId = groups.get(groupPosition).getId();
        // Example: for a group whose getId() is "7" this returns children.get("7").size(); a
        // missing key gives null and throws here.
        return children.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ProductInfo> childs = children.get(groups.get(groupPosition).getId());
        // Same lookup as getChildrenCount, so childPosition must be below that group's list size.
        return childs.get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    WindowManager.LayoutParams params;
    /**
     * Shared by the popup's open and dismiss paths; each path re-reads the window attributes
     * before changing alpha.
     */
    WindowManager.LayoutParams parameters_params;
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder gholder;
        // Views are inflated and cached only when no recycled view is offered; otherwise the
        // holder from the tag is reused, so every visible property below must be set on each bind.
        if (convertView == null) {
            gholder = new GroupHolder();
            convertView = View.inflate(context, R.layout.shopping_infolayout, null);
            gholder.shopping_black_view=convertView.findViewById(R.id.shopping_black_view);
            gholder.shopping_info_chose = (CheckBox) convertView.findViewById(R.id.shopping_info_chose);
            gholder.shopping_info_name =(TextView) convertView.findViewById(R.id.shopping_info_name);
            gholder.shopping_info_test =(TextView) convertView.findViewById(R.id.shopping_info_test);
            gholder.shopping_info_testaa=(TextView) convertView.findViewById(R.id.shopping_info_testaa);
            convertView.setTag(gholder);
        } else {
            gholder = (GroupHolder) convertView.getTag();
        }
        // The separator strip is hidden above the first group only, so each later group is
        // visually set apart from the one before.
        if (groupPosition==0){
            gholder.shopping_black_view.setVisibility(View.GONE);
        }else {
            gholder.shopping_black_view.setVisibility(View.VISIBLE);
        }
        final GroupInfo group = (GroupInfo) getGroup(groupPosition);
        if (group != null) {
            gholder.shopping_info_name.setText(group.getName());
            // The listener is replaced on each bind, so a recycled row always acts on its current
            // groupPosition and group.
            gholder.shopping_info_chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every product of the group is added to or removed from the stored "point"
                    // list to match the new checkbox state; checking a group of three products
                    // writes their three sc_id values.
                    List<ProductInfo> childs = children.get(groups.get(groupPosition).getId());
                    if(((CheckBox)view).isChecked()){
                        for(int i=0;i<childs.size();i++){
                            sharedPrefsStrListUtil.addStrListItem(context,"point",""+childs.get(i).getSc_id());
                        }
                    }else {
                        for(int i=0;i<childs.size();i++){
                            sharedPrefsStrListUtil.removeStrListItem(context,"point",""+childs.get(i).getSc_id());
                        }
                    }

                    // The model flag is updated before checkGroup is called, so the listener sees
                    // the new state.
                    group.setChoosed(((CheckBox) view).isChecked());
                    checkInterface.checkGroup(groupPosition, ((CheckBox) view).isChecked());//暴露组选接口
                }
            });
            // The checked state comes from the model after the listener is attached; setChecked
            // does not fire the click listener.
            gholder.shopping_info_chose.setChecked(group.isChoosed());
            // Only the last group may show this text, filled with MyApp.instance.getTest() as the
            // amount when that value is positive and hidden when it is 0; every other group hides
            // it.
            if(groupPosition ==groups.size()-1){
                if(MyApp.instance.getTest()==0){
                    gholder.shopping_info_testaa.setVisibility(View.GONE);
                }else if(MyApp.instance.getTest()>0){
                    gholder.shopping_info_testaa.setVisibility(View.VISIBLE);
                    gholder.shopping_info_testaa.setText("已优惠"+MyApp.instance.getTest()+"元");
                }
            }else {
                gholder.shopping_info_testaa.setVisibility(View.GONE);
            }
            Log.e("result","agewfwacwefw"+group.getB_id());

            // The coupon label appears only when isFlag() is true; hiding it otherwise also clears
            // it from recycled rows.
            if(groups.get(groupPosition).isFlag()){
                gholder.shopping_info_test.setVisibility(View.VISIBLE);
                gholder.shopping_info_test.setText("优惠券");
                gholder.shopping_info_test.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        Log.e("result","agewfwacwefw"+group.getB_id());
                        // Requests coupons for the current user and this group's b_id. The popup
                        // is built only when the reply has state 200 and a non-empty NuseCoupon
                        // list, and the empty error callback means a failure shows nothing.
                        request.shoppingcar_coupon("" + MyApp.instance.getUserId(), ""+group.getB_id(), new CallBack<ShoppingcarCouponPojo>(context) {
                            @Override
                            public void success(final ShoppingcarCouponPojo shoppingcarCouponPojo) {
                                if(shoppingcarCouponPojo.getState()==200){
                                    if(shoppingcarCouponPojo.getData().getNuseCoupon()!=null&&shoppingcarCouponPojo.getData().getNuseCoupon().size()>0){
                                        final View pop_view= LayoutInflater.from(context).inflate(R.layout.shoppingcar_coupon_dialog_layout,null);

                                        ImageView shoppingcar_coupon_dialog_canel=(ImageView) pop_view.findViewById(R.id.shoppingcar_coupon_dialog_canel);
                                        ListView shoppingcar_coupon_dialog_list=(ListView) pop_view.findViewById(R.id.shoppingcar_coupon_dialog_list);

                                        ShoppingCarCouponAdapter shoppingCarCouponAdapter=new ShoppingCarCouponAdapter(context,shoppingcarCouponPojo.getData().getNuseCoupon());
                                        shoppingcar_coupon_dialog_list.setAdapter(shoppingCarCouponAdapter);
                                        // Full-width popup sized to its content; it takes focus so
                                        // it receives key events, and touches outside it close it.
                                        final PopupWindow popupWindow=new PopupWindow(pop_view);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.setContentView(pop_view);
                                        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                                        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                                        popupWindow.setFocusable(true);
                                        ColorDrawable dw = new ColorDrawable(0);
                                        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
                                        popupWindow.setBackgroundDrawable(dw);
                                        popupWindow.setAnimationStyle(R.style.AnimBottom);

                                        // Touches on the popup's root are consumed, and a release
                                        // above the top of the view with id
                                        // shoppingcar_coupon_all_layout dismisses it; with that
                                        // top at 400 px, lifting at y = 250 closes the popup and
                                        // at y = 600 it stays open.
                                        pop_view.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                int height = pop_view.findViewById(R.id.shoppingcar_coupon_all_layout).getTop();
                                                int y = (int) event.getY();
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    if (y < height) {
                                                        popupWindow.dismiss();
                                                    }
                                                }
                                                return true;
                                            }
                                        });
                                        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                // Restores full opacity however the popup was
                                                // closed, so the Activity is not left dimmed.
                                                parameters_params = context.getWindow().getAttributes();
                                                parameters_params.alpha = 1f;
                                                context.getWindow().setAttributes(parameters_params);
                                            }
                                        });
                                        shoppingcar_coupon_dialog_canel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The cancel icon closes the popup through the same
                                                // dismiss path, so the dimming is undone here too.
                                                popupWindow.dismiss();
                                            }
                                        });
                                        // Shown centered over the window of the tapped label; the
                                        // Activity is dimmed to 0.7 alpha right after showing, and
                                        // onDismiss sets it back to 1.
                                        popupWindow.showAtLocation(view, Gravity.CENTER, 0,0);
                                        //设置背景透明度
                                        parameters_params = context.getWindow().getAttributes();
                                        parameters_params.alpha = 0.7f;
                                        context.getWindow().setAttributes(parameters_params);
                                    }

                                }
                            }

                            @Override
                            public void error(int code, String error) {

                            }
                        });
                    }
                });
            }else {
                gholder.shopping_info_test.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder cholder;
        // Same inflate-or-reuse pattern as the group rows, so every field below is rewritten on
        // each bind.
        if (convertView == null) {
            cholder = new ChildHolder();
            convertView = View.inflate(context, R.layout.item_shopping_cart_layout, null);
            cholder.order_item_chose = (CheckBox) convertView.findViewById(R.id.order_item_chose);
            cholder.shopping_show_pic = (ImageView) convertView.findViewById(R.id.shopping_show_pic);
            cholder.shopping_xiajia_pic = (ImageView) convertView.findViewById(R.id.shopping_xiajia_pic);
            cholder.shopping_name_text = (TextView) convertView.findViewById(R.id.shopping_name_text);
            cholder.shopping_price_text = (TextView) convertView.findViewById(R.id.shopping_price_text);
            cholder.order_item_increase = (RelativeLayout) convertView.findViewById(R.id.order_item_increase);
            cholder.order_item_reduce = (RelativeLayout) convertView.findViewById(R.id.order_item_reduce);
            cholder.order_item_num = (TextView) convertView.findViewById(R.id.order_item_num);
            cholder.shopping_color_text = (TextView) convertView.findViewById(R.id.shopping_color_text);
            cholder.shopping_size_layout = (LinearLayout) convertView.findViewById(R.id.shopping_size_layout);
            cholder.shopping_size_text = (TextView) convertView.findViewById(R.id.shopping_size_text);
            cholder.shopping_chile_line=convertView.findViewById(R.id.shopping_chile_line);
            convertView.setTag(cholder);
        } else {
            cholder = (ChildHolder) convertView.getTag();
        }
        // The divider under a product is hidden only for the last product of its group; in a group
        // of 3 products it is hidden at childPosition 2.
        if (childPosition == children.get(groups.get(groupPosition).getId()).size() - 1) {
            cholder.shopping_chile_line.setVisibility(View.GONE);
        } else{
            cholder.shopping_chile_line.setVisibility(View.VISIBLE);
        }

        final ProductInfo product = (ProductInfo) getChild(groupPosition, childPosition);
        if(product!=null){
            // Picasso loads the product image scaled to fill the view and cropped from the center.
            Picasso.with(context).load(product.getImageUrl()).fit().centerCrop().into(cholder.shopping_show_pic);
            // goods_out_type 0 hides the shopping_xiajia_pic overlay and 1 shows it.
            if(product.getGoods_out_type()==0){
                cholder.shopping_xiajia_pic.setVisibility(View.GONE);
            }else if (product.getGoods_out_type()==1){
                cholder.shopping_xiajia_pic.setVisibility(View.VISIBLE);
            }
            cholder.shopping_name_text.setText(product.getDesc());
            // The price is shown after the fullwidth currency sign U+FFE5.
            cholder.shopping_price_text.setText("\uFFE5"+product.getPrice());
            cholder.order_item_num.setText(""+product.getCount());
            cholder.shopping_color_text.setText(product.getColor());
            Log.e("result","sagsghehawqa"+product.getSize());
            // The size row is hidden when the size is null or the literal text "null", and shown
            // with that text otherwise.
            if(product.getSize()==null||product.getSize().equals("null")){
                cholder.shopping_size_layout.setVisibility(View.GONE);
            }else {
                cholder.shopping_size_text.setText(product.getSize());
                cholder.shopping_size_layout.setVisibility(View.VISIBLE);
            }

            // The checkbox mirrors the model's chosen flag, and checkChild receives the same state
            // on every bind, not only on clicks, so it can be called repeatedly as rows scroll
            // into view.
            if (product.isChoosed()) {
                product.setChoosed(true);
                cholder.order_item_chose.setChecked(true);
                checkInterface.checkChild(groupPosition, childPosition, true);
            } else {
                product.setChoosed(false);
                cholder.order_item_chose.setChecked(false);
                checkInterface.checkChild(groupPosition, childPosition, false);
            }
            final ChildHolder holder=cholder;
            // A click toggles this product's sc_id in the stored "point" list, saves the new flag
            // on the product, and then reports it through checkChild.
            cholder.order_item_chose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("result","drhgedhredh"+product.getSc_id());
                    if(((CheckBox)v).isChecked()){
                        sharedPrefsStrListUtil.addStrListItem(context,"point",""+product.getSc_id());
                    }else {
                        sharedPrefsStrListUtil.removeStrListItem(context,"point",""+product.getSc_id());
                    }
                    product.setChoosed(((CheckBox) v).isChecked());
                    holder.order_item_chose.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());//暴露子选接口

                }
            });
            // Quantity changes are left to modifyCountInterface, which receives the count TextView
            // to update and whether the product is checked; the adapter never changes the count
            // itself.
            cholder.order_item_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doIncrease(groupPosition, childPosition, holder.order_item_num, holder.order_item_chose.isChecked());//暴露增加接口
                }
            });
            cholder.order_item_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, holder.order_item_num, holder.order_item_chose.isChecked());//暴露删减接口
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * 多选接口扩展
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口扩展
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    /**
     * Caches a group row's views in the row's tag so recycled rows skip findViewById.
     */
    private class GroupHolder{
        CheckBox shopping_info_chose;
        TextView shopping_info_name;
        TextView shopping_info_test;
        TextView shopping_info_testaa;
        View shopping_black_view;
    }
    /**
     * Caches a product row's views the same way.
     */
    private class ChildHolder{
        TextView shopping_color_text,shopping_size_text,shopping_name_text,shopping_price_text,order_item_num,tv_product_name;
        RelativeLayout order_item_increase,order_item_reduce;
        CheckBox order_item_chose;
        ImageView shopping_show_pic,shopping_xiajia_pic;
        LinearLayout shopping_size_layout;
        View shopping_chile_line;
    }
}
