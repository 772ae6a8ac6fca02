/*
 * Plain mutable state for one swarm member: position, progress value, alive flag and rising or
 * falling phase.
 */
package com.game.droid;

public final class Droid {

    public enum DroidPhase {
      RISING, FALLING
    }

    public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0, 0);

    public float progress;
    public boolean alive;
    public DroidPhase phase = DroidPhase.RISING;
}
