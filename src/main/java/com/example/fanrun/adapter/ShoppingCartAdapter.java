/*
 * Shows each ShoppingCartBean as a cart row with a checkbox, picture, name, colour, size, price,
 * count and increase, decrease and delete buttons. The adapter itself changes a bean only when its
 * checkbox is tapped, by setting choosed. Count changes and removals are left to the
 * ModifyCountInterface the owner sets, and the choice is reported through CheckInterface. Both
 * interfaces must be set before any row is tapped, because the click handlers call them without a
 * null check. The list belongs to the caller, so after the owner changes it the adapter must be
 * told to redraw.
 */
package com.example.fanrun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fanrun.R;
import com.example.fanrun.tool.ShoppingCartBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per cart line (ShoppingCartBean). Ticking a line, changing its count and deleting it
 * are handed to the interfaces, which keep the list and the totals (ShopingFragment); the rows
 * show the list as it stands.
 */
public class ShoppingCartAdapter extends BaseAdapter {
    private Context context;
    private List<ShoppingCartBean> shoppingCartBeanList;
    /**
     * Null until setCheckInterface is called.
     */
    private CheckInterface checkInterface;
    /**
     * Null until setModifyCountInterface is called.
     */
    private ModifyCountInterface modifyCountInterface;

    public ShoppingCartAdapter(Context context, List<ShoppingCartBean> shoppingCartBeanList) {
        this.context = context;
        this.shoppingCartBeanList = shoppingCartBeanList;
    }

    /**
     * 单选接口
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 改变商品数量接口
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        return shoppingCartBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return shoppingCartBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_itemlayout, parent, false);
            holder = new ViewHolder();
            holder.shopping_cart_item_chose = (CheckBox) convertView.findViewById(R.id.shopping_cart_item_chose);
            holder.shopping_cart_item_img = (ImageView) convertView.findViewById(R.id.shopping_cart_item_img);
            holder.shopping_cart_item_name = (TextView) convertView.findViewById(R.id.shopping_cart_item_name);
            holder.shopping_cart_item_color = (TextView) convertView.findViewById(R.id.shopping_cart_item_color);
            holder.shopping_cart_item_size = (TextView) convertView.findViewById(R.id.shopping_cart_item_size);
            holder.shopping_cart_item_price = (TextView) convertView.findViewById(R.id.shopping_cart_item_price);
            holder.shopping_cart_item_reduce = (TextView) convertView.findViewById(R.id.shopping_cart_item_reduce);
            holder.shopping_cart_item_num = (TextView) convertView.findViewById(R.id.shopping_cart_item_num);
            holder.shopping_cart_item_increase = (TextView) convertView.findViewById(R.id.shopping_cart_item_increase);
            holder.shopping_cart_item_delete = (TextView) convertView.findViewById(R.id.shopping_cart_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The checkbox handler captures this bean, so it flips choosed on the very object the
        // owner's list holds.
        final ShoppingCartBean shoppingCartBean = shoppingCartBeanList.get(position);
        Picasso.with(context).load(shoppingCartBean.getImageUrl()).fit().centerCrop().into(holder.shopping_cart_item_img);
        holder.shopping_cart_item_name.setText(shoppingCartBean.getShoppingName());
        holder.shopping_cart_item_color.setText(shoppingCartBean.getColor());
        holder.shopping_cart_item_size.setText(shoppingCartBean.getDressSize());
        // The price is shown as its getter returns it, after ￥, with no formatting.
        holder.shopping_cart_item_price.setText("￥" + shoppingCartBean.getPrice());
        // Appending an empty string turns the count into text. Passed alone as an int, setText
        // would treat it as a string resource id.
        holder.shopping_cart_item_num.setText(shoppingCartBean.getCount() + "");
        // The checked state is restored from the bean before the listener is set. setChecked does
        // not fire an OnClickListener, so restoring it reports nothing.
        holder.shopping_cart_item_chose.setChecked(shoppingCartBean.isChoosed());

        // The listeners are set on every bind, so a recycled row reports its current position.
        holder.shopping_cart_item_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is updated first, so the owner already sees the new choosed value when
                // checkGroup runs.
                shoppingCartBean.setChoosed(((CheckBox) v).isChecked());
                // isChecked here is the new state, because a CheckBox toggles itself before its
                // click listener runs.
                checkInterface.checkGroup(position, ((CheckBox) v).isChecked());//暴露选择接口
            }
        });
        holder.shopping_cart_item_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count view is passed so the owner can write the new count straight into this
                // row; the count itself is not changed here.
                modifyCountInterface.doIncrease(position, holder.shopping_cart_item_num, holder.shopping_cart_item_chose.isChecked());//暴露增加接口
            }
        });
        holder.shopping_cart_item_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any lower bound on the count is for the owner to enforce; this handler passes
                // the tap on unchanged.
                modifyCountInterface.doDecrease(position, holder.shopping_cart_item_num, holder.shopping_cart_item_chose.isChecked());//暴露删减接口
            }
        });
        holder.shopping_cart_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed. After the owner removes the line, later rows'
                // positions shift, so the list must redraw before their handlers are used again.
                modifyCountInterface.childDelete(position);//暴露删除接口
            }
        });
        return convertView;
    }

    /**
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * 选框状态改变触发的事件
         *
         * @param position  元素位置
         * @param isChecked 元素选中与否
         */
        void checkGroup(int position, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param position      元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     元素选中与否
         */
        void doIncrease(int position, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param position      元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     元素选中与否
         */
        void doDecrease(int position, View showCountView, boolean isChecked);

        /**
         * 删除子item
         *
         * @param position 元素位置
         */
        void childDelete(int position);
    }

    /**
     * One holder per inflated row, kept in the row's tag so the ten view lookups run only once.
     */
    private class ViewHolder {
        CheckBox shopping_cart_item_chose;
        ImageView shopping_cart_item_img;
        TextView shopping_cart_item_name, shopping_cart_item_color, shopping_cart_item_size, shopping_cart_item_price;
        TextView shopping_cart_item_reduce, shopping_cart_item_num, shopping_cart_item_increase, shopping_cart_item_delete;
    }
}
