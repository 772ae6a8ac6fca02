package com.game.droid;

import com.badlogic.gdx.f_2;

/**
 * Chaos bar that shrinks while time passes
 */
public final class ChaosBar
{
    final com.badlogic.gdx.graphics.g2d.h sprite;
    private final com.badlogic.gdx.math.h position;
    public int barWidth;
    private final com.badlogic.gdx.math.g bounds;
    private final float interval = 0.1f;
    private float timer;

    public ChaosBar(final Game game)
    {
        position = new com.badlogic.gdx.math.h(419.0f, 9.0f);
        bounds = new com.badlogic.gdx.math.g(0.0f, 0.0f, 0.0f, 7.0f);
        sprite = game.atlas.a("ChaosBar");
        sprite.b(position.x, position.y);
        sprite.a(158.0f, 12.0f);
        sprite.a(false, true);
        barWidth = 158;
    }
    
    /**
     * Called once per frame. Time left over past the interval is dropped, so each step takes a
     * little over 0.1 s and emptying all 158 units takes at least 15.8 s.
     */
    public void update()
    {
        timer += f_2.b.e();
        
        if (timer > interval)
        {
            timer = 0;
            
            if (barWidth > 0)
            {
                barWidth--;
            }
        }
        
        bounds.width = barWidth;
        
        sprite.a(barWidth, 9.0f);
    }
}
