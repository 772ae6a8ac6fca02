package com.game.droid;

/**
 * One pooled enemy of EnemySpawner. The state it shares with the other pools (position, speed,
 * frames, health, timers, links) is in AnimatedSprite; these are the enemies' own fields.
 */
public final class Enemy extends AnimatedSprite {
	/** Per-update turn of types 9 and 46; updateCarrierEnemy counts its 90 turns in it. */
	public float angularSpeed;
	/** Set when a slot-seeking type 5 reaches its slot. */
	public boolean attached;
	/** Shots per burst, the shots fired in the current one, and the size the constructor gives. */
	public int burstCount, burstIndex, burstSize;
	/** Set while a swaying enemy fades out and in. */
	public boolean cloaked;
	/** An animation sweep is running, and the frame steps it has taken. */
	public boolean engaged;
	public int engageTicks;
	public short frameStart;
	public float holdDuration;
	/** Shots pass through an immune enemy. */
	public boolean immune;
	/** The enemy has claimed a slot in context.occupancy. */
	public boolean locked;
	public int moveDirection;
	/** Atlas region of the type's sprite. */
	public int offsetX, offsetY;
	/** Drawn unflipped when moving left. */
	public boolean reversed;
	/** Points for a kill. */
	public int score;
	/** Shots fire when shootTick reaches shootInterval; DroidGame advances shootTick every frame. */
	public float shootInterval;
	public int shootTick;
	/** Offsets of the enemy's shots: x and y on the left, width and height on the right. */
	public int shotX, shotY, shotWidth, shotHeight;
	/** The enemy's slot in PlayerShots.shots. */
	public int shotIndex;
	public float speedFactor;
	public float spiralAngle, spiralSpeed;
	public float spriteWidth;
	public int subPhase;
	public float sweepRange;
	/** Sweep of the types built with one (33, 36, 40). */
	public Tween tween;
}
