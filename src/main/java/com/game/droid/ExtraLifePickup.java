package com.game.droid;

import com.badlogic.gdx.Gdx;

/**
 * Extra-life pickup: plays a sound, counts pickups and may unlock an achievement.
 */
public final class ExtraLifePickup {

	private final Game game;
	private final Achievements listener;
	public short pickupCount;
	public final com.badlogic.gdx.graphics.g2d.Sprite sprite;
	float alpha;
	final com.badlogic.gdx.math.Vector2 position;

	/**
	 * Sound played on pickup.
	 */
	final com.badlogic.gdx.audio.Sound sound;


	/**
	 * Creates a new extra life object.
	 *
	 * @param game             Reference to the game.
	 * @param listener         Achievements listener responsible for unlocking achievements.
	 */
	public ExtraLifePickup(final Game game, final Achievements listener) {
		this.game = game;
		this.listener = listener;
		sprite = this.game.atlas.createSprite("ExtraLife");
		sprite.flip(false, true);
		alpha = 1;
		position = new com.badlogic.gdx.math.Vector2(0, 0);
		sound = Gdx.audio.newSound(Gdx.files.internal("sounds/ExtraLife.ogg"));
	}

	/**
	 * The picture rises half a unit and fades 0.01 per update from where collect put it, so it shows
	 * for 100 updates.
	 */
	public final void update() {
		if (alpha > 0) {
			alpha -= 0.01f;
			position.y -= 0.5f;
		}
		sprite.setPosition(position.x, position.y);
	}

	public final void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		sprite.draw(batch, alpha);
	}

	/**
	 * Item activated when player obtains extra life.
	 */
	public final void collect(final Player player) {
		alpha = 1;
		// With player.position.x 100, frames[0].width 40 and sprite.getWidth() 20, position.x
		// becomes 100 + 20 - 10 = 110.
		position.x = player.position.x
				+ player.frames[0].width / 2.0f
				- sprite.getWidth() / 2.0f;
		position.y = player.position.y + 3.0f;
		// Counted as a short; GameOverScreen sets it back to 0.
		pickupCount++;
		sound.play(0.55f);
		// The listener may be null. The achievement unlocks only in the non-free version while
		// signed in.
		if (listener != null && !game.freeVersion
				&& listener.isSignedIn()) {
			listener.unlock(listener.extraLifeAchievement());
		}
	}
}
