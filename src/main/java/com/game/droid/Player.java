package com.game.droid;

/**
 * The player droid. States: 4 standing on a pod, 7 hit.
 */
public final class Player extends AnimatedSprite {
	private final Game game;
	public short lives, startingLives = 3;
	public int level, fireLevel, ammo = 1, missCount, collisionTag;
	public float invulnerableTimer;
	public boolean invincible, invulnerable, dying, evading, recovering, shielded;
	public DropRenderer shotPool, dropPool;
	private boolean enabled;

	public Player(final Game game) {
		this.game = game;
		hitbox = bounds = hitBox;
	}

	/** Enables or disables the player; the menu disables it while it shows. */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	/** Awards the extra lives the score has earned: one each 1,000,000 points. */
	public void update(final ExtraLifePickup extraLife) {
	}
}
