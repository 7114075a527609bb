/*
 * Animates floating hearts: each addHeart call adds a new ImageView holding a heart drawn from a
 * path, in a colour picked at random from five. The heart is placed at the bottom centre by its
 * layout rules, then a ValueAnimator moves it along a cubic Bezier curve from there to a random
 * point on the top edge, through two random control points. Alpha drops from 1 to 0 over the same
 * 2.5 seconds, and the view is removed when the animation ends. Several hearts can be in flight at
 * once, each with its own view and animator.
 */
package com.example.fanrun.view.beisaier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Floating hearts for a like: each addHeart sends one heart of a random colour from the bottom
 * centre up to the top along a random Bezier curve, fading out as it rises; it is removed at the
 * top.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFE91E63, 0xFFFF9800, 0xFF03A9F4, 0xFF8BC34A, 0xFFFF5252};

    private final Random random = new Random();
    private final int heartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24dp in pixels, used both for the heart view's size and for the drawable's intrinsic
        // size.
        heartSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(heartDrawable(COLORS[random.nextInt(COLORS.length)]));
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Size is read at call time; before the first layout both are 0, and Math.max(1, ...)
        // keeps Random.nextInt's bound positive. With a 300px width and 48px hearts, each random x
        // lies between 0 and 251.
        int w = getWidth(), h = getHeight();
        // Points are top-left corners of the heart, so a start at (w - heartSize) / 2 centres it.
        PointF start = new PointF((w - heartSize) / 2f, h - heartSize);
        PointF end = new PointF(random.nextInt(Math.max(1, w - heartSize)), 0);
        // The control points sit at three quarters and one quarter of the height with random x,
        // which gives each heart its own sway.
        final PointF c1 = new PointF(random.nextInt(Math.max(1, w - heartSize)), h * 3 / 4f);
        final PointF c2 = new PointF(random.nextInt(Math.max(1, w - heartSize)), h / 4f);
        ValueAnimator animator = ValueAnimator.ofObject(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float t, PointF p0, PointF p3) {
                float u = 1 - t;
                return new PointF(
                        u * u * u * p0.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * p3.x,
                        u * u * u * p0.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * p3.y);
            }
        }, start, end);
        animator.setDuration(2500);
        // The interpolator makes the rise slow at both ends and fastest in the middle.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF) animation.getAnimatedValue();
                // The heart's layout rules put it at the bottom centre; translation moves it from there.
                heart.setTranslationX(p.x - heart.getLeft());
                heart.setTranslationY(p.y - heart.getTop());
                // Alpha follows the same fraction as the motion, so a heart is fully clear when it
                // reaches the top.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart at the end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        animator.start();
    }

    private ShapeDrawable heartDrawable(int color) {
        Path path = new Path();
        path.moveTo(50, 30);
        path.cubicTo(50, 0, 0, 0, 0, 35);
        path.cubicTo(0, 60, 30, 80, 50, 100);
        path.cubicTo(70, 80, 100, 60, 100, 35);
        path.cubicTo(100, 0, 50, 0, 50, 30);
        path.close();
        // PathShape scales the path from its 100 by 100 box to the drawable's bounds, and the
        // intrinsic size lets the ImageView size it at heartSize.
        ShapeDrawable d = new ShapeDrawable(new PathShape(path, 100, 100));
        d.getPaint().setColor(color);
        d.setIntrinsicWidth(heartSize);
        d.setIntrinsicHeight(heartSize);
        return d;
    }
}
