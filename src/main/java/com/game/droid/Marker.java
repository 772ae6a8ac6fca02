package com.game.droid;

/**
 * Pool slot; only slots with active set are drawn.
 */
public final class Marker
{
	public boolean active;

	public float alpha;

	public final com.badlogic.gdx.math.h position;

	public Marker()
	{
		super();

		position = new com.badlogic.gdx.math.h(0f, 0f);
	}
}
