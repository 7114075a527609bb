package com.example.fanrun.net;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Retrofit callback every request of RequestFactory takes. A response with a body reaches
 * success; an HTTP error status, an empty body or a failed call (no connection, unreadable JSON)
 * reaches error with a code and a message. Callbacks run on the main thread (see RequestMaker).
 */
public abstract class CallBack<T> implements Callback<T> {

    /** Code handed to error when the call failed before any HTTP status arrived. */
    public static final int FAILURE_CODE = -1;

    /**
     * The screen or view that made the request.
     */
    public CallBack(Context context) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            success(body);
        } else {
            error(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        error(FAILURE_CODE, String.valueOf(t.getMessage()));
    }

    public abstract void success(T t);

    public abstract void error(int code, String message);
}
