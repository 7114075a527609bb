/*
 * Lazily creates one shared factory around the Apis service from RequestMaker.createWXApi and
 * forwards two WeChat login requests to it. wx_login trades an authorization code for a WXBackPojo
 * token response, and wx_login_getid then sends that token and the openid to get a WXGetIdPojo.
 * Both calls are enqueued and return at once; results arrive only through the given CallBack.
 */
package com.example.fanrun.net;

import android.content.Context;
import android.util.Log;

import com.example.fanrun.model.meal.WXBackPojo;
import com.example.fanrun.model.meal.WXGetIdPojo;
import com.example.fanrun.net.api.Apis;

public class WXRequestFactory {

    /**
     * Static, so it is built on the first constructor call and reused by any later instance.
     */
    private static Apis service;
    private static volatile WXRequestFactory instance = null;

    private WXRequestFactory(Context context) {
        if(null == this.service) {
            this.service = RequestMaker.createWXApi(context, Apis.class);
        }
    }

    /**
     * Double-checked locking on a volatile field; any context passed after the first call is
     * ignored.
     */
    public static WXRequestFactory getInstance(Context context){
        if(null == instance) {
            synchronized (WXRequestFactory.class) {
                if(null == instance) {
                    instance = new WXRequestFactory(context);
                }
            }
        }
        return instance;
    }

    /**
     * 微信登陆成功调用接口，返回accessToken
     * @param appid
     * @param secret
     * @param code
     * @param grant_type
     * @param callBack
     */
    public void wx_login(String appid, String secret, String code, String grant_type, CallBack<WXBackPojo> callBack) {
        Log.e("result","afafaf");
        service.wx_login(appid, secret, code,grant_type)
                .enqueue(callBack);
    }

    /**
     * 微信登陆成功调用接口，返回用户个人信息
     * @param access_token
     * @param openid
     * @param callBack
     */
    public void wx_login_getid(String access_token, String openid, CallBack<WXGetIdPojo> callBack) {
        service.wx_login_getid(access_token, openid)
                .enqueue(callBack);
    }
}
