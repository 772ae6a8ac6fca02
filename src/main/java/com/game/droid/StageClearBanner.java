/*
 * Scrolls a flashing stage-cleared banner across the middle of the viewport, from x -890 to past
 * the right edge. update gives the text a random color about every 0.15 s and moves it 6 units per
 * call. draw renders it with hudFont at half scale. Callers check finished and call reset to run
 * it again.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class StageClearBanner {
	
	private final Game game;
	private float elapsed;
	private final float flashInterval;
	public boolean finished;
	private final com.badlogic.gdx.graphics.Color color;
	private final com.badlogic.gdx.math.Vector2 position;
	private final String message;

	public StageClearBanner(Game game) {
		this.game = game;
            message = ">> STAGE CLEARED >>";
		color = new com.badlogic.gdx.graphics.Color();
		position = new com.badlogic.gdx.math.Vector2();
		flashInterval = 0.15F;
		
		reset();
		
		// y is set after reset because reset only restores x, elapsed and finished; it stays at
		// half the viewport height for every run.
		position.y = game.viewport.height / 2;
	}

	/**
	 * Starts at position.x -890 and clears finished, so the banner can run again.
	 */
	public final void reset() {
		position.x = -890F;
		elapsed = 0F;
		finished = false;
	}
	
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		game.hudFont.setColor(color.r, color.g, color.b, 1F);
		game.hudFont.data.setScale(0.5F, 0.5F);
		game.hudFont.draw(batch, message, position.x, position.y);
	}
	
	public final void update() {
		elapsed += Gdx.graphics.getDeltaTime();
		// elapsed resets to 0 and does not carry the overshoot, so each color lasts a little over
		// 0.15 s.
		if (elapsed > flashInterval) {
			elapsed = 0F;
			color.r = com.badlogic.gdx.math.MathUtils.random(0, 1F);
			color.g = com.badlogic.gdx.math.MathUtils.random(0, 1F);
			color.b = com.badlogic.gdx.math.MathUtils.random(0, 1F);
		}
		
		// Moves 6 per update. finished turns true once position.x passes game.viewport.width.
		position.x += 6F;
		if (position.x > game.viewport.width) {
			finished = true;
		}
	}
}
