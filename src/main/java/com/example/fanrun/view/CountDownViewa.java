package com.example.fanrun.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The answer timer of the quiz: shows the seconds left for the current question and tells its
 * listener when they run out. startCountDown starts again from the full time; stopCountDown
 * stops it without a call.
 */
public class CountDownViewa extends TextView {

    public static final int SECONDS = 10;

    private final Handler handler = new Handler();
    private int left = SECONDS;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            setText(String.valueOf(left));
            if (left > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.countDownFinished();
            }
        }
    };

    public CountDownViewa(Context context) {
        this(context, null);
    }

    public CountDownViewa(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(String.valueOf(SECONDS));
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        handler.removeCallbacks(tick);
        left = SECONDS;
        setText(String.valueOf(left));
        handler.postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}
