/*
 * Pooled marker state: an active flag, a draw alpha and a position changed in place.
 */
package com.game.droid;

public final class Marker
{
	public boolean active;

	public float alpha;

	public final com.badlogic.gdx.math.Vector2 position;

	public Marker()
	{
		super();

		position = new com.badlogic.gdx.math.Vector2(0f, 0f);
	}
}
