package com.game.droid;

/**
 * Proximity bonus effects: a kill close to the player, in its row, counts in the context's arc
 * counter and shows that arc's picture over the enemy, which rises and fades.
 */
public final class Lives {
	/** The pictures of arcs 1, 2 and 3. */
	final com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite> sprites = new com.badlogic.gdx.utils.Array<>();
	private final GlowParticle[] effects = new GlowParticle[10];
	public int activeCount;

	public Lives(final Game game) {
		for (int arc = 1; arc <= 3; arc++) {
			final com.badlogic.gdx.graphics.g2d.Sprite sprite = game.atlas.createSprite("Arc" + arc);
			sprite.flip(false, true);
			sprites.add(sprite);
		}
		for (int i = 0; i < effects.length; i++) {
			effects[i] = new GlowParticle();
		}
	}

	public void reset() {
		for (GlowParticle effect : effects) {
			effect.active = false;
		}
		activeCount = 0;
	}

	/** Counts a kill in arc 1, 2 or 3 and shows it over the enemy, which is width wide at position. */
	public void spawnLifeEffect(final com.badlogic.gdx.math.Vector2 position, final int arc, final Context context,
			final float width) {
		if (arc == 1) {
			context.arcOne++;
		} else if (arc == 2) {
			context.arcTwo++;
		} else {
			context.arcThree++;
		}
		for (GlowParticle effect : effects) {
			if (!effect.active) {
				effect.active = true;
				effect.phase = arc;
				effect.alpha = 1;
				effect.position.x = position.x + width / 2 - sprites.get(arc - 1).getWidth() / 2;
				effect.position.y = position.y;
				activeCount++;
				return;
			}
		}
	}

	/** Each effect rises 1 and fades 0.02 per update, so it lasts 50 updates. */
	public void update() {
		for (GlowParticle effect : effects) {
			if (effect.active) {
				effect.position.y -= 1;
				effect.alpha -= 0.02f;
				if (effect.alpha <= 0) {
					effect.active = false;
					activeCount--;
				}
			}
		}
	}

	public void draw(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		for (GlowParticle effect : effects) {
			if (effect.active) {
				sprites.get(effect.phase - 1).setPosition(effect.position.x, effect.position.y);
				sprites.get(effect.phase - 1).draw(batch, effect.alpha);
			}
		}
	}
}
