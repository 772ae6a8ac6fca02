/*
 * Keeps a fixed pool of Drop objects, all made in the constructor, and reuses dead entries instead
 * of allocating new ones. spawn revives the first dead drop at depth 1. update lowers a drop's
 * depth by decrement each time its timer passes its interval, and kills the drop at 0 or below.
 * draw and drawTo render live drops, passing depth as the alpha to Sprite.draw, so a drop fades as
 * it sinks. count tracks live drops and is kept in step by spawn, update and reset.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

// Pool of fading drop sprites, each drawn at its own position and angle
public final class DropRenderer {
	private final Array<Drop> drops;
	public int count;
	private final float decrement;
	private com.badlogic.gdx.graphics.g2d.Sprite leftSprite;
	private com.badlogic.gdx.graphics.g2d.Sprite rightSprite;

	public DropRenderer(int size, float decrement, com.badlogic.gdx.graphics.g2d.Sprite sprite) {
		this.decrement = decrement;

		// Two copies of the passed sprite with different flip(...) flags, one per side. Draw picks
		// the copy by side.
		leftSprite = new com.badlogic.gdx.graphics.g2d.Sprite();
		leftSprite.set(sprite);
		leftSprite.flip(true, true);

		rightSprite = new com.badlogic.gdx.graphics.g2d.Sprite();
		rightSprite.set(sprite);
		rightSprite.flip(false, true);

		drops = new Array<com.game.droid.Drop>();
		for (int i = 0; i < size; i++) {
			drops.add(new Drop());
		}
	}

	public final void update() {
		// Drop.compareTo puts the pool in ascending depth, so the faintest live drops come first
		// and are drawn first in draw and drawTo.
		drops.sort();
		for (final Drop drop : drops) {
			if (drop.alive) {
				drop.timer += Gdx.graphics.getDeltaTime();

				// spawn sets interval to 0.001, so nearly every frame passes this check and depth
				// falls by decrement about once per update; for example, decrement 0.05 ends a
				// drop after about 20 updates.
				if (drop.timer > drop.interval) {
					drop.timer = 0F;

					drop.depth -= decrement;

					if (drop.depth <= 0F) {
						drop.alive = false;
						count--;
					}
				}
			}
		}
	}

	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		for (final Drop drop : drops) {
			if (drop.alive) {
				if (drop.side == Game.Direction.LEFT) {
					leftSprite.setRotation(drop.angle);
					leftSprite.setPosition(drop.position.x, drop.position.y);
					leftSprite.draw(batch, drop.depth);
				} else {
					rightSprite.setRotation(drop.angle);
					rightSprite.setPosition(drop.position.x, drop.position.y);
					rightSprite.draw(batch, drop.depth);
				}
			}
		}
	}

	/**
	 * When every drop in the pool is alive, the loop finds nothing, so the request is dropped and
	 * count stays the same.
	 */
	public final void spawn(com.badlogic.gdx.math.Vector2 location, Game.Direction side, float angle) {
		for (final Drop drop : drops) {
			if (!drop.alive) {
				drop.alive = true;
				drop.depth = 1F;
				drop.position.x = location.x;
				drop.position.y = location.y;
				drop.side = side;
				drop.timer = 0F;
				drop.interval = 0.001F;
				drop.angle = angle;

				count++;
				break;
			}
		}
	}
	
	/**
	 * Uses the caller's sprite for every live drop, so side and the two flipped copies play no
	 * part here.
	 */
	public final void drawTo(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, com.badlogic.gdx.graphics.g2d.Sprite sprite) {
		for (final Drop drop : drops) {
			if (drop.alive) {
				sprite.setRotation(drop.angle);
				sprite.setPosition(drop.position.x, drop.position.y);
				sprite.draw(batch, drop.depth);
			}
		}
	}
	
	public final void reset() {
		Iterator<Drop> iterator = drops.iterator();
		while (iterator.hasNext()) {
			iterator.next().alive = false;
		}
            count = 0;
	}
}
