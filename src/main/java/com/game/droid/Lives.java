package com.game.droid;

/**
 * Proximity bonus effects: each kill close to the player in its row shows its arc over the enemy
 * and counts it in the context.
 */
public final class Lives {
	public void reset() {
	}

	public void spawnLifeEffect(final com.badlogic.gdx.math.Vector2 position, final int arc, final Context context,
			final float width) {
	}
}
