package com.game.droid;

/**
 * Plain holder of public animation and motion state. No method here keeps these fields consistent.
 */
public class AnimatedSprite {

	public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 acceleration = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 target = new com.badlogic.gdx.math.Vector2(0, 0);
	public com.badlogic.gdx.math.Vector2 origin = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 pivot = new com.badlogic.gdx.math.Vector2(0, 0);
	public com.badlogic.gdx.math.Vector2 displacement = new com.badlogic.gdx.math.Vector2(0, 0);
	public boolean flipX, flipY;
	/**
	 * Texture index.
	 */
	public int textureIndex;
	public boolean active;
	public int regionX, regionY;
	public float width = 1, height = 1;
	public float rotation = 0, alpha = 1, scaleX, scaleY, delay, scaleFactor = 1;
	public float fadeAlpha, frameDuration, duration, timer,
			timeToLive, frameTime;
  public int colorIndex = 0;
	public int layer;
	public com.badlogic.gdx.graphics.Color tintColor = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	public com.badlogic.gdx.math.Rectangle[] frames;
	public int startFrame, endFrame, frameStep;
	public int frameCount, columns, spacing = 1, repeatCount, frameIndex,
			playMode, cellIndex, cursor, mode, cycleStart, cycleEnd, mark, offsetIndex;
	public int playedFrames;
	public Game.Direction heading;
	public boolean finished, paused, looping;
	public com.badlogic.gdx.math.Rectangle bounds = new com.badlogic.gdx.math.Rectangle();
	public float anchorY, anchorX;
	public final com.badlogic.gdx.math.Vector2 tempVector = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.utils.StringBuilder textBuffer = new com.badlogic.gdx.utils.StringBuilder(64);
	/** The velocity, under the name most pools use for it. */
	public final com.badlogic.gdx.math.Vector2 speed = velocity;
	/** The tint, under the names the pools use for it. A pool may point color at a shared colour. */
	public com.badlogic.gdx.graphics.Color color = tintColor;
	public final com.badlogic.gdx.graphics.Color tint = tintColor;
	public Game.Direction direction, side;
	public final com.badlogic.gdx.math.Vector2 anchor = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 blurPosition = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 drawPos = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 shadowPos = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 steering = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.math.Vector2 motion = new com.badlogic.gdx.math.Vector2(0, 0);
	/** Collision boxes: hitBox for most pools, hitbox for the bonus tokens, hitBounds for stars. */
	public com.badlogic.gdx.math.Rectangle hitBox = new com.badlogic.gdx.math.Rectangle();
	public com.badlogic.gdx.math.Rectangle hitbox = new com.badlogic.gdx.math.Rectangle();
	public final com.badlogic.gdx.math.Rectangle hitBounds = new com.badlogic.gdx.math.Rectangle();
	/** Identity, kind and state of a pool entry, and its links to an owner. */
	public int id, index, type, kind, variant, state, secondaryPhase, group, owner, ownerSlot;
	public boolean linked, armed, visible, collidable, facingLeft;
	public int linkIndex, linkedIndex, slotIndex, laneIndex, row, targetSlot;
	public int health, maxHealth, points, amount, phase, spinDirection, lane, frame, regionId, spriteIndex;
	public int baseIndex, drawY, textureU, textureV, targetIndex;
	public float angle, angleStep, spin, rotationSpeed, scale, drift, gravity, pulse, age, lifetime;
	public float delayThreshold, interval, intervalTimer, holdTimer, elapsed, travelTime;
	public float stateTimer, stateDuration, phaseTimer, phaseDuration, animTimer, animPeriod;
	public float shimmerTimer, shimmerInterval, twinkleTimer, twinkleInterval, particleTimer, particleInterval;
	public float swayOffset, swaySpeed, waveLength, waveAmplitude, hitOffsetX, hitOffsetY, trailTimer;
	/** The text a mode-2 bonus token shows. */
	public CharSequence label;

	/**
	 * Loads frames onto sprite.
	 *
	 * @param source      Region to read in from.
	 * @param frameCount  Number of frames to be loaded.
	 * @param horizontal  Orientation of texture frames read in.
	 * @param outlineSize Size of the gap between texture frames.
	 */
	public final void setFrames(final com.badlogic.gdx.math.Rectangle source,
                              final int frameCount, final boolean horizontal, final int outlineSize) {
		this.frameCount = frameCount;
		// frameCount 0 gives an empty array; a negative count throws NegativeArraySizeException.
		frames = new com.badlogic.gdx.math.Rectangle[frameCount];
		// The counter is a short, so frameCount must not exceed 32767. Past that, n wraps negative
		// and indexing throws.
		for (short n = 0; n < frameCount; n++) {
			// Frames step along one axis by size plus outlineSize. With source.x 10, source.width 32
			// and outlineSize 1, horizontal frames start at x = 10, 43, 76.
			frames[n] = new com.badlogic.gdx.math.Rectangle(
					source.x + (horizontal ? n * (source.width + outlineSize) : 0),
					source.y + (horizontal ? 0 : n * (source.height + outlineSize)),
					source.width, source.height);
		}
		// A new Rectangle replaces bounds, so references to the old one held elsewhere keep the
		// old size.
		bounds = new com.badlogic.gdx.math.Rectangle();
		bounds.height = source.height;
		bounds.width = source.width;
	}

}
