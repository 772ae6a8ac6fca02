package com.game.droid;

/**
 * One of SparkSystem's floating number labels. SparkSystem sorts them by alpha, faintest first, so
 * the newest labels are drawn on top.
 */
public final class SparkLabel implements Comparable<SparkLabel> {
	public boolean active;
	public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0, 0);
	public final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);
	public final com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(16);
	public int type;
	public int colorIndex;
	public Game.Direction direction;
	public float alpha, scale, timer;
	/** Seconds between two colour steps. */
	public float interval = 0.05f;

	@Override
	public int compareTo(final SparkLabel spark) {
		return Float.compare(alpha, spark.alpha);
	}
}
