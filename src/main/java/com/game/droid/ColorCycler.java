package com.game.droid;

import com.badlogic.gdx.f_2;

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
        defaultColor = new com.badlogic.gdx.graphics.b(1.0f, 1.0f, 1.0f, 1.0f);
        tintColor = new com.badlogic.gdx.graphics.b(1.0f, 1.0f, 1.0f, 1.0f);
        duration = duration_;
        colors = colors_;
        tween = new com.badlogic.gdx.g.a.a.a();
        tween.f = duration;
    }
    
    final void render(final com.badlogic.gdx.graphics.g2d.Sprite sprite, final com.badlogic.gdx.graphics.Color tint) {
        if (phase == 1) {
            if (tween.d == null) {
                tween.d = defaultColor;
            }
            tintColor.r = colors[colorIndex].r;
            tintColor.g = colors[colorIndex].g;
            tintColor.b = colors[colorIndex].b;
            tween.e.a(tintColor);
            phase = 2;
        }
        else {
            tween.b(f_2.b.e());
            if (sprite != null) {
                sprite.b(tween.d.r, tween.d.g, tween.d.b, 1.0f);
            }
            else if (tint != null) {
                tint.r = tween.d.r;
                tint.g = tween.d.g;
                tint.b = tween.d.b;
            }
            else {
                ((com.badlogic.gdx.graphics.g2d.b)null).a(tween.d.r, tween.d.g, tween.d.b, 1.0f);
            }
            elapsed += f_2.b.e();
            if (elapsed > duration) {
                ++colorIndex;
                if (colorIndex > colors.length - 1) {
                    colorIndex = 0;
                }
                tween.a();
                elapsed = 0.0f;
                phase = 1;
            }
        }
    }
    
    private int phase;
    private final com.badlogic.gdx.graphics.b defaultColor;
    private final com.badlogic.gdx.graphics.Color[] colors;
    private final com.badlogic.gdx.g.a.a.a tween;
    private final com.badlogic.gdx.graphics.b tintColor;
    private int colorIndex;
    private float elapsed;
    private final float duration;
}
