package com.example.fanrun.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.example.fanrun.MyApp;
import com.example.fanrun.model.meal.ShoppingPayPojo;
import com.example.fanrun.model.meal.WXPayPojo;
import com.example.fanrun.net.CallBack;
import com.example.fanrun.net.RequestFactory;

/**
 * The payment of a group order for PinPayActivity (type "2", joins group_id) and
 * PinGroupPayActivity (type "1", opens a group: empty group id): from the account balance
 * (pin_pay) or by WeChat (pin_wxpay). After a payment the amount goes to MyApp,
 * PaymentResultsActivity opens with the address extras and the paying screen closes.
 */
class PinPayment {
    private final Activity activity;
    private final RequestFactory factory;
    private final int userId;
    private final String num, money, goods_id, type, group_id, address_name, address_phone, address_add;

    PinPayment(Activity activity, String num, String money, String goods_id, String type, String group_id,
               String address_name, String address_phone, String address_add) {
        this.activity = activity;
        factory = RequestFactory.getInstance(activity);
        userId = MyApp.instance.getUserId();
        this.num = num;
        this.money = money;
        this.goods_id = goods_id;
        this.type = type;
        this.group_id = group_id;
        this.address_name = address_name;
        this.address_phone = address_phone;
        this.address_add = address_add;
    }

    //余额支付
    void balance_pay() {
        factory.pin_pay(num, userId, Double.parseDouble(money), goods_id, type, group_id, new CallBack<ShoppingPayPojo>(activity) {
            @Override
            public void success(ShoppingPayPojo shoppingPayPojo) {
                if (shoppingPayPojo.getState() == 200) {
                    paid();
                } else {
                    Toast.makeText(activity, shoppingPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    //微信支付
    void wx_pay() {
        factory.pin_wxpay(num, "" + userId, money, goods_id, type, group_id, new CallBack<WXPayPojo>(activity) {
            @Override
            public void success(WXPayPojo wxPayPojo) {
                // Only a state of 200 means the order was paid; any other answer leaves it unpaid.
                if (wxPayPojo.getState() == 200) {
                    paid();
                } else {
                    Toast.makeText(activity, "支付未完成：" + wxPayPojo.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void error(int code, String error) {

            }
        });
    }

    /**
     * PaymentResultsActivity reads the amount from MyApp and the address from its extras.
     */
    private void paid() {
        MyApp.instance.setMoney(money);
        Intent intent = new Intent(activity, PaymentResultsActivity.class);
        intent.putExtra("address_name", address_name);
        intent.putExtra("address_phone", address_phone);
        intent.putExtra("address_add", address_add);
        activity.startActivity(intent);
        activity.finish();
    }
}
