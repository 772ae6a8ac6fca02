package com.game.droid;

public final class Bubble {

	public final com.badlogic.gdx.math.Vector2 position;

	public float timer;

	public float gravity;
	public float lifeSpan;

	public short kind;

	public boolean hit;
	public boolean active;

	/**
	 * Each bubble starts with gravity 3.21 and its position at 0, 0.
	 */
	public Bubble() {
		gravity = 3.21F;
		position = new com.badlogic.gdx.math.Vector2(0F, 0F);
	}
}
