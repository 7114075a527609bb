package com.example.fanrun.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.fanrun.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of RequestFactory and WXRequestFactory. The server is the string
 * resource base_url. Callbacks are posted to the main thread: Retrofit 2.9 does that by itself
 * only on Dalvik, so the executor is given here.
 */
public class RequestMaker {

    public static <T> T createApi(Context context, Class<T> service) {
        return build(context).create(service);
    }

    /**
     * The WeChat sign-in calls of WXRequestFactory; they go to the same server as the shop's calls.
     */
    public static <T> T createWXApi(Context context, Class<T> service) {
        return build(context).create(service);
    }

    private static Retrofit build(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
