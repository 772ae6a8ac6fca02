/*
 * Cycles a tint through a fixed list of colors, one color per duration seconds, using a libGDX
 * ColorAction that is stepped by hand instead of being attached to an actor. render must be called
 * once per frame. A setup frame loads the next target color into the action, and the frames after
 * it advance the action and copy its current color onto a sprite or a caller's Color. Once the
 * elapsed time passes duration, the index moves on and the next frame is a setup frame again.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class ColorCycler
{
    private static final class Phase
    {
        public static final int READY = 1;
        public static final int RUNNING = 2;
        private Phase() {
        }
    }
    public ColorCycler(final com.badlogic.gdx.graphics.Color[] colors_, final float duration_) {
        phase = Phase.READY;
        // Bound once as the action's working color, so the action interpolates this object in
        // place and each new cycle starts from wherever the previous one ended.
        defaultColor = new com.badlogic.gdx.graphics.Color(1.0f, 1.0f, 1.0f, 1.0f);
        tintColor = new com.badlogic.gdx.graphics.Color(1.0f, 1.0f, 1.0f, 1.0f);
        duration = duration_;
        colors = colors_;
        tween = new com.badlogic.gdx.scenes.scene2d.actions.ColorAction();
        tween.duration = duration;
    }
    
    final void render(final com.badlogic.gdx.graphics.g2d.Sprite sprite, final com.badlogic.gdx.graphics.Color tint) {
        // A setup frame applies no color, so the target keeps its previous tint for that one
        // frame.
        if (phase == Phase.READY) {
            if (tween.color == null) {
                tween.color = defaultColor;
            }
            // Only RGB goes into the target. An empty colors array throws here on the first call.
            tintColor.r = colors[colorIndex].r;
            tintColor.g = colors[colorIndex].g;
            tintColor.b = colors[colorIndex].b;
            tween.end.set(tintColor);
            phase = Phase.RUNNING;
        }
        else {
            // The action's own clock and elapsed get the same delta each frame, so the fade
            // finishes at about the moment the cycle switches.
            tween.act(Gdx.graphics.getDeltaTime());
            if (sprite != null) {
                sprite.setColor(tween.color.r, tween.color.g, tween.color.b, 1.0f);
            }
            else if (tint != null) {
                tint.r = tween.color.r;
                tint.g = tween.color.g;
                tint.b = tween.color.b;
            }
            else {
                ((com.badlogic.gdx.graphics.g2d.BitmapFont)null).setColor(tween.color.r, tween.color.g, tween.color.b, 1.0f);
            }
            elapsed += Gdx.graphics.getDeltaTime();
            if (elapsed > duration) {
                ++colorIndex;
                // Wraps around the list: with three colors, index 2 becomes 3, which exceeds 2, so
                // it resets to 0.
                if (colorIndex > colors.length - 1) {
                    colorIndex = 0;
                }
                // Restarting makes the action take its start color afresh on the next act, after
                // the setup frame has set the new end color.
                tween.restart();
                elapsed = 0.0f;
                phase = Phase.READY;
            }
        }
    }
    
    private int phase;
    private final com.badlogic.gdx.graphics.Color defaultColor;
    private final com.badlogic.gdx.graphics.Color[] colors;
    private final com.badlogic.gdx.scenes.scene2d.actions.ColorAction tween;
    private final com.badlogic.gdx.graphics.Color tintColor;
    private int colorIndex;
    private float elapsed;
    private final float duration;
}
