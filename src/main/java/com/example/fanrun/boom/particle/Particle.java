package com.example.fanrun.boom.particle;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One piece of an exploding view, drawn on the ExplosionField.
 */
public abstract class Particle {

    /** Centre in the field's coordinates. */
    public float cx, cy;
    public int color;

    protected Particle(int color, float x, float y) {
        this.color = color;
        cx = x;
        cy = y;
    }

    /** Moves the piece to where it is at this fraction (0 to 1) of the explosion. */
    public abstract void advance(float factor);

    public abstract void draw(Canvas canvas, Paint paint);
}
