package com.example.fanrun.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The advertisement's skip button: counts down from 3 seconds, showing "跳过 3", "跳过 2"...,
 * and tells its listener when it starts and when it reaches 0. It stops counting when it leaves
 * the window, so a screen closed early gets no finish call.
 */
public class CountDownView extends TextView {

    public static final int SECONDS = 3;

    private final Handler handler = new Handler();
    private int left;
    private CountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left > 0) {
                setText("跳过 " + left);
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinishCount();
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("跳过 " + SECONDS);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts (or restarts) the count from 3 seconds. */
    public void start() {
        handler.removeCallbacks(tick);
        left = SECONDS;
        setText("跳过 " + left);
        if (listener != null) {
            listener.onStartCount();
        }
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }
}
