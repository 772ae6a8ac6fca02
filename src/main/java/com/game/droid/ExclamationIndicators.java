/*
 * Keeps a fixed pool of eighteen exclamation markers that all share one vertically flipped sprite.
 * spawn claims the first inactive marker, places it at the given point with alpha 0.8, counts it
 * in activeCount and plays the indicator sound through a throttled sampler. draw moves the shared
 * sprite to each active marker in turn and draws it at that marker's alpha.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class ExclamationIndicators
{
	private final int maxIndicators;

	private final com.badlogic.gdx.graphics.g2d.Sprite sprite;

	public final float width;

	final ThrottledSampler sound;

	final Marker[] indicators;
	public int activeCount;

	public ExclamationIndicators(final Game game)
	{
		super();

		maxIndicators = 18;

		sprite = game.atlas.createSprite("ExMark");

		sprite.flip(false, true);

		width = sprite.getWidth();

		sound = new ThrottledSampler(Gdx.files.internal("sounds/Indicator.ogg"), 834f);

		indicators = new Marker[maxIndicators];

		for (int i = 0; i < indicators.length; i++)
			indicators[i] = new Marker();
	}

	public final void spawn(final float x, final float y)
	{
		// When all eighteen markers are already active, no free slot is found, so nothing is
		// placed, counted or played.
		for (final Marker marker : indicators)
		{
			if (!marker.active)
			{
				marker.active = true;
				marker.position.x = x;
				marker.position.y = y;
				marker.alpha = 0.8f;
				activeCount++;

				sound.sample(0.35f);
				break;
			}
		}
	}

	public final void draw(final com.badlogic.gdx.graphics.g2d.SpriteBatch batch)
	{
		for (final Marker marker : indicators)
		{
			if (marker.active)
			{
				sprite.setPosition(marker.position.x, marker.position.y);
				sprite.draw(batch, marker.alpha);
			}
		}
	}
}
