/*
 * Holds one pooled drop's state. compareTo orders drops by ascending depth, which lets
 * DropRenderer.update sort its pool before stepping it.
 */
package com.game.droid;

public final class Drop implements Comparable {
	
	@Override
	public final int compareTo(Object object) {
		final Drop drop = (Drop) object;
		if (depth < drop.depth) return -1;
		else if (depth > drop.depth) return 1;
		else return 0;
	}
	  
	public float depth;
	public float interval;
	public float angle;
	
	public final com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2(0F, 0F);
	
	public Game.Direction side;
	
	public float timer;
	public boolean alive;
}
