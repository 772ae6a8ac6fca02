package com.game.droid;

import com.badlogic.gdx.Gdx;

/**
 * 
 * Wraps a resource loaded from a file and limits
 * how often it can be triggered
 */
public final class ThrottledSampler 
{
	public ThrottledSampler(final com.badlogic.gdx.files.FileHandle input_, final float interval_) 
	{
		intervalMs = interval_;
		sampler = Gdx.audio.newSound(input_);
		lastTime = System.currentTimeMillis();
	}

	public final long sample(final float volume) 
	{
		lastValue = 0;
		if (System.currentTimeMillis() - lastTime > intervalMs) 
		{
			lastValue = sampler.play(volume);
			lastTime = System.currentTimeMillis();
		}

		return lastValue;
	}

	public final void dispose() 
	{
		sampler.dispose();
	}

	public final com.badlogic.gdx.audio.Sound sampler;

	private final float intervalMs;
	private long lastValue;
	private long lastTime;
}
