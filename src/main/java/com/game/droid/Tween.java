/*
 * Tracks elapsed time against a duration and maps the progress fraction through a libGDX
 * Interpolation between two values. advance adds time, and the interpolate methods read it.
 */
package com.game.droid;

public final class Tween {
    public float elapsed = 0.0F;
    public float duration;
    /** The speed of the enemy the tween moves. */
    public float speed;

    public Tween(float duration) {
        this.duration = duration;
    }

    public final float interpolate(float startValue, float endValue, com.badlogic.gdx.math.Interpolation interpolator) {
        // Progress is elapsed / duration and is not clamped here, so it passes 1 once elapsed
        // exceeds duration. duration must not be 0.
        return interpolator.apply(startValue, endValue, elapsed / duration);
    }

    public final int interpolateInt(int startValue, int endValue, com.badlogic.gdx.math.Interpolation interpolator) {
        // The cast truncates toward zero, so 2.9 becomes 2.
        return (int)interpolator.apply(startValue, endValue, elapsed / duration);
    }

    public final void advance(float deltaTime) {
        elapsed += deltaTime;
    }
}
