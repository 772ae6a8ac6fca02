// Stand-in for libGDX's scene2d ColorAction. It moves the colour from where it stood at the start
// to the end colour over the duration, in seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class ColorAction {
    /** The colour that changes. */
    public Color color;
    public final Color end = new Color();
    public float duration;
    private final Color start = new Color();
    private float time;
    private boolean began;

    public void restart() {
        time = 0;
        began = false;
    }

    /** Acts for delta seconds; true once complete. */
    public boolean act(float delta) {
        if (!began) {
            start.set(color);
            began = true;
        }
        time += delta;
        final float percent = duration <= 0 ? 1 : Math.min(1, time / duration);
        color.set(start.r + (end.r - start.r) * percent, start.g + (end.g - start.g) * percent,
                start.b + (end.b - start.b) * percent, start.a + (end.a - start.a) * percent);
        return percent >= 1;
    }
}
