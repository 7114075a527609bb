/*
 * Draws particle bursts over an activity's decor view. explode draws a view into a bitmap, has the
 * ParticleFactory cut it into particles placed in decor coordinates, and hides the view. It then
 * runs a one-second ValueAnimator that advances every particle and redraws the field. Bursts run
 * side by side in the explosions list, which onDraw walks. The field adds itself to the decor with
 * the first burst and removes itself when the list empties.
 */
package com.example.fanrun.boom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.example.fanrun.boom.factory.ParticleFactory;
import com.example.fanrun.boom.particle.Particle;

import java.util.ArrayList;
import java.util.List;

/**
 * Bursts views into particles. addListener makes a tap on a view burst it: the view vanishes,
 * its pieces fly out over the screen for a second, and then the view is shown again (so a view
 * that replays its entrance comes back). While a burst runs the field lies over the activity's
 * whole window; it leaves the window when the last burst ends.
 */
public class ExplosionField extends View {

    private static final long DURATION = 1000;

    private final ParticleFactory factory;
    /**
     * One particle grid per running burst. Removal goes through equals, which for arrays compares
     * identity, so each animator removes exactly its own grid.
     */
    private final List<Particle[][]> explosions = new ArrayList<>();
    private final Paint paint = new Paint();
    private final ViewGroup decor;

    public ExplosionField(Activity activity, ParticleFactory factory) {
        super(activity);
        this.factory = factory;
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    public void addListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                explode(v);
            }
        });
    }

    /** Bursts the view now. */
    public void explode(final View view) {
        // A view that has not been laid out has no size, and createBitmap throws on a zero side,
        // so the call does nothing.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] viewAt = new int[2], decorAt = new int[2];
        view.getLocationInWindow(viewAt);
        decor.getLocationInWindow(decorAt);
        // Subtracting the decor's own window offset turns the view's window position into decor
        // coordinates, where the field draws. For example, a view at (120, 300) with the decor at
        // (0, 0) gives a bound whose left and top are 120 and 300.
        Rect bound = new Rect(viewAt[0] - decorAt[0], viewAt[1] - decorAt[1], 0, 0);
        bound.right = bound.left + view.getWidth();
        bound.bottom = bound.top + view.getHeight();

        final Particle[][] particles = factory.generateParticle(bitmap, bound);
        explosions.add(particles);
        // A burst started while another runs finds the field already attached and only adds its
        // own grid.
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setAlpha(0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                for (Particle[] row : particles) {
                    for (Particle p : row) {
                        p.advance(factor);
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                explosions.remove(particles);
                // The view is shown again as soon as its own burst ends, even while other bursts
                // are still running.
                view.setAlpha(1);
                if (explosions.isEmpty()) {
                    decor.removeView(ExplosionField.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Particle[][] particles : explosions) {
            for (Particle[] row : particles) {
                for (Particle p : row) {
                    p.draw(canvas, paint);
                }
            }
        }
    }
}
