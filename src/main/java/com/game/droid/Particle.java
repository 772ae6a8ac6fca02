/*
 * Mutable data for one reusable particle: in-use flag, spawn origin, position, color, per-step
 * velocity, direction, and the wave amplitude, period and stop limit that ParticleEmitter reads.
 */
package com.game.droid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

public final class Particle {
    public boolean active;
    public final Vector2 origin;
    public final Vector2 position;
    public final Color color;
    public final Vector2 velocity;
    public Game.Direction direction;
    public float amplitude;
    public float period;
    public float limit;

    public Particle() {
        this.origin = new Vector2(0.0f, 0.0f);
        this.position = new Vector2(0.0f, 0.0f);
        this.color = new Color(0.0f, 0.0f, 0.0f, 1.0f);
        this.velocity = new Vector2(0.0f, 0.0f);
    }
}
