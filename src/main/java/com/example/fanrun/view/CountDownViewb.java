/*
 * Draws an orange ring that starts full at the top and shrinks back toward it, taking
 * CountDownViewa.SECONDS seconds. startCountDown runs a linear animator from 1 to 0; each update
 * stores the value in fraction and triggers a redraw, and onDraw turns fraction into the sweep
 * angle. Stopping or detaching the view cancels the animator and leaves fraction at its last
 * value.
 */
package com.example.fanrun.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The ring around the quiz timer: a full circle that shrinks to nothing over the same time as
 * CountDownViewa. stopCountDown freezes it where it is.
 */
public class CountDownViewb extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 1 draws the whole ring and 0 draws nothing.
     */
    private float fraction = 1f;
    private ValueAnimator animator;

    public CountDownViewb(Context context) {
        this(context, null);
    }

    public CountDownViewb(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp; for example, density 3 gives 12 px.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF9800"));
    }

    public void startCountDown() {
        // Any running animator is cancelled first, so only one animator ever writes fraction.
        stopCountDown();
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(CountDownViewa.SECONDS * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopCountDown() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the centred line is not cut at the edges; for
        // example, a 12 px stroke on a 100 px view gives an oval from 6 to 94.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The arc starts at -90 degrees, the top of the ring, and sweeps clockwise; a fraction of
        // 0.5 sweeps 180 degrees.
        canvas.drawArc(rect, -90, 360 * fraction, false, paint);
    }
}
