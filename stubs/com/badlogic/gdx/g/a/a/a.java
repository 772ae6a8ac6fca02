// Stand-in: the game's obfuscated name for libGDX's scene2d ColorAction. It moves the colour d
// from where it stood at the start to the colour e over f seconds.
package com.badlogic.gdx.g.a.a;

import com.badlogic.gdx.graphics.Color;

public class a {
    /** The colour that changes. */
    public Color d;
    /** The end colour. */
    public final Color e = new Color();
    /** The duration. */
    public float f;
    private final Color start = new Color();
    private float time;
    private boolean began;

    /** Restarts. */
    public void a() {
        time = 0;
        began = false;
    }

    /** Acts for delta seconds; true once complete. */
    public boolean b(float delta) {
        if (!began) {
            start.set(d);
            began = true;
        }
        time += delta;
        final float percent = f <= 0 ? 1 : Math.min(1, time / f);
        d.set(start.r + (e.r - start.r) * percent, start.g + (e.g - start.g) * percent,
                start.b + (e.b - start.b) * percent, start.a + (e.a - start.a) * percent);
        return percent >= 1;
    }
}
