/*
 * Draws a bar that starts 158 units wide at (419, 9) and loses one unit each time more than 0.1
 * seconds have built up, so update must run once per frame; the sprite and bounds widths follow
 * barWidth, which stops at zero.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

/**
 * Chaos bar that shrinks while time passes
 */
public final class ChaosBar
{
    final com.badlogic.gdx.graphics.g2d.Sprite sprite;
    private final com.badlogic.gdx.math.Vector2 position;
    public int barWidth;
    private final com.badlogic.gdx.math.Rectangle bounds;
    private final float interval = 0.1f;
    private float timer;

    public ChaosBar(final Game game)
    {
        position = new com.badlogic.gdx.math.Vector2(419.0f, 9.0f);
        bounds = new com.badlogic.gdx.math.Rectangle(0.0f, 0.0f, 0.0f, 7.0f);
        sprite = game.atlas.createSprite("ChaosBar");
        sprite.setPosition(position.x, position.y);
        sprite.setSize(158.0f, 12.0f);
        sprite.flip(false, true);
        barWidth = 158;
    }
    
    public void update()
    {
        timer += Gdx.graphics.getDeltaTime();
        
        if (timer > interval)
        {
            // Resetting to zero drops any excess time, so emptying takes at least 158 ticks, a
            // little over 16 seconds.
            timer = 0;
            
            if (barWidth > 0)
            {
                barWidth--;
            }
        }
        
        bounds.width = barWidth;
        
        sprite.setSize(barWidth, 9.0f);
    }
}
