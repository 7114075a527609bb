/*
 * Turns a bitmap into a grid of square particles, one per 16-pixel cell, each coloured from the
 * cell's centre pixel. Each particle gets a random size and a flight vector pointing away from the
 * burst centre. advance moves it along that vector plus a falling curve, shrinking and fading it
 * to nothing at factor 1.
 */
package com.example.fanrun.boom.factory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.fanrun.boom.particle.Particle;

import java.util.Random;

/**
 * Cuts the view into small squares, each taking the colour of its centre pixel, which fly out
 * from the view's centre, fall, shrink and fade.
 */
public class ExplodeParticleFactory extends ParticleFactory {

    /** Side of one square, in pixels. */
    private static final int PART = 16;
    private static final Random RANDOM = new Random();

    @Override
    public Particle[][] generateParticle(Bitmap bitmap, Rect bound) {
        // Integer division drops a partial last row or column, and max(1, …) keeps at least one.
        // For example, a 100×40 view gives 2 rows and 6 columns, sampled at x = 8, 24, …, 88.
        int rows = Math.max(1, bound.height() / PART);
        int cols = Math.max(1, bound.width() / PART);
        Particle[][] particles = new Particle[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // The clamp keeps the sample inside the bitmap when the view is smaller than a
                // cell; for example, width 5 gives x = min(4, 8) = 4.
                int x = Math.min(bitmap.getWidth() - 1, c * PART + PART / 2);
                int y = Math.min(bitmap.getHeight() - 1, r * PART + PART / 2);
                particles[r][c] = new ExplodeParticle(bitmap.getPixel(x, y),
                        bound.left + x, bound.top + y, bound.exactCenterX(), bound.exactCenterY());
            }
        }
        return particles;
    }

    private static class ExplodeParticle extends Particle {
        private final float startX, startY, dx, dy;
        /**
         * The side falls between 8 and just under 16 pixels.
         */
        private final float size = PART * (0.5f + RANDOM.nextFloat() * 0.5f);
        private float radius = size / 2, alpha = 1;

        ExplodeParticle(int color, float x, float y, float centreX, float centreY) {
            super(color, x, y);
            startX = x;
            startY = y;
            // Away from the centre, two to four times the distance, with some scatter.
            float spread = 2 + RANDOM.nextFloat() * 2;
            dx = (x - centreX) * spread + (RANDOM.nextFloat() - 0.5f) * PART * 6;
            dy = (y - centreY) * spread + (RANDOM.nextFloat() - 0.5f) * PART * 6;
        }

        @Override
        public void advance(float factor) {
            cx = startX + dx * factor;
            // The factor-squared term adds a drop that grows to PART*20 = 320 pixels at factor 1,
            // so particles arc downward.
            cy = startY + dy * factor + PART * 20 * factor * factor;
            radius = size / 2 * (1 - factor);
            alpha = 1 - factor;
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            paint.setColor(color);
            // This scales the pixel's own alpha, so a fully transparent pixel stays invisible.
            paint.setAlpha((int) (Color.alpha(color) * alpha));
            canvas.drawRect(cx - radius, cy - radius, cx + radius, cy + radius, paint);
        }
    }
}
