package com.game.droid;

public final class Bubble {

	public final com.badlogic.gdx.math.Vector2 position;

	public float timer;

	public float spin;
	public float rotation;

	public short kind;

	public boolean hit;
	public boolean active;

	/**
	 * Each bubble starts with spin 3.21 and its position at 0, 0.
	 */
	public Bubble() {
		spin = 3.21F;
		position = new com.badlogic.gdx.math.Vector2(0F, 0F);
	}
}
