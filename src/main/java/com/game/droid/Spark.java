package com.game.droid;

/**
 * One of FlashEffects' squares: it waits delay, then turns, grows and fades at its own speeds.
 */
public final class Spark {
	public boolean active;
	public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0, 0);
	public int type;
	public int variant;
	public float delay;
	public float fadeSpeed;
	public float scaleSpeed;
	public float rotationSpeed;
}
