/*
 * Plain mutable state for one moving entity; its position vector and bounds rectangle are created
 * once and changed in place, and friction is fixed at 0.06.
 */
package com.game.droid;

public final class Body
{
	public boolean active;

	public int index;
	public int id;

	public float angle;

	public float speed;
	public float verticalSpeed;

	public int type;

	public float wobble;

	public final com.badlogic.gdx.math.Vector2 position;

	public final com.badlogic.gdx.math.Rectangle bounds;

	public final float friction;

	public Body()
	{
		super();

		position = new com.badlogic.gdx.math.Vector2(0f, 0f);
		bounds = new com.badlogic.gdx.math.Rectangle();
		friction = 0.06f;
	}
}
