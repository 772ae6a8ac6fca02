package com.game.droid;

import com.badlogic.gdx.f_2;

/**
 * 
 * Wraps a resource loaded from a file and limits
 * how often it can be triggered
 */
public final class ThrottledSampler 
{
	public ThrottledSampler(final com.badlogic.gdx.c.a input_, final float interval_) 
	{
		intervalMs = interval_;
		sampler = f_2.c.a(input_);
		lastTime = System.currentTimeMillis();
	}

	public final long sample(final float min) 
	{
		lastValue = 0;
		if (System.currentTimeMillis() - lastTime > intervalMs) 
		{
			lastValue = sampler.a(min);
			lastTime = System.currentTimeMillis();
		}

		return lastValue;
	}

	public final void dispose() 
	{
		sampler.b();
	}

	public final com.badlogic.gdx.b.b sampler;

	private final float intervalMs;
	private long lastValue;
	private long lastTime;
}
