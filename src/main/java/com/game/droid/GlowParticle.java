/*
 * State of one pooled glow: in-use flag, position, opacity and fade phase.
 */
package com.game.droid;

public final class GlowParticle {
    public boolean active;
    public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0.0F, 0.0F);
    public float alpha;
    public int phase;
}
