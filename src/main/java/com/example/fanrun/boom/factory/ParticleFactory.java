package com.example.fanrun.boom.factory;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.example.fanrun.boom.particle.Particle;

/**
 * Cuts a view's picture into the particles of its explosion.
 */
public abstract class ParticleFactory {

    /**
     * @param bitmap the view as drawn
     * @param bound  where the view is, in the ExplosionField's coordinates
     */
    public abstract Particle[][] generateParticle(Bitmap bitmap, Rect bound);
}
