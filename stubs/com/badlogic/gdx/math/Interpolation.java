// Stand-in for libGDX's Interpolation: the one curve this game uses, a smooth ease in and out.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    public static final Interpolation smooth = new Interpolation() {
        @Override
        public float apply(float a) {
            return a * a * (3 - 2 * a);
        }
    };

    public abstract float apply(float a);

    public float apply(float start, float end, float a) {
        return start + (end - start) * apply(a);
    }
}
