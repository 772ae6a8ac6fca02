package com.game.droid;

import com.badlogic.gdx.f_2;

public final class StageClearBanner {
	
	private final Game game;
	private float elapsed;
	private final float flashInterval;
	public boolean finished;
	private final com.badlogic.gdx.graphics.b color;
	private final com.badlogic.gdx.math.h position;
	private final String message;

	public StageClearBanner(Game game) {
		this.game = game;
            message = ">> STAGE CLEARED >>";
		color = new com.badlogic.gdx.graphics.b();
		position = new com.badlogic.gdx.math.h();
		flashInterval = 0.15F;
		
		reset();
		
		position.y = game.viewport.height / 2;
	}

	/**
	 * Starts at position.d -890 and clears finished, so the banner can run again.
	 */
	public final void reset() {
		position.x = -890F;
		elapsed = 0F;
		finished = false;
	}
	
	public final void draw(com.badlogic.gdx.graphics.g2d.i batch) {
		game.hudFont.a(color.r, color.g, color.b, 1F);
		game.hudFont.a.a(0.5F, 0.5F);
		game.hudFont.a(batch, message, position.x, position.y);
	}
	
	public final void update() {
		elapsed += f_2.b.e();
		// Every 0.15 of elapsed time, each color channel is re-rolled between 0 and 1.
		if (elapsed > flashInterval) {
			elapsed = 0F;
			color.r = com.badlogic.gdx.math.c.a(0, 1F);
			color.g = com.badlogic.gdx.math.c.a(0, 1F);
			color.b = com.badlogic.gdx.math.c.a(0, 1F);
		}
		
		// Moves 6 per update. finished turns true once position.d passes game.viewport.e.
		position.x += 6F;
		if (position.x > game.viewport.width) {
			finished = true;
		}
	}
}
