/*
 * Runs the game-over sequence as a two-phase state machine that is driven by update once per frame
 * and drawn by render. On its first update (phase 1) it restarts the game-over music, resets the
 * managers it is given, records the stage reached and saves it if it is within the unlocked limit,
 * and submits the score. Phase 2 waits until the scrolling banner has left the screen. It then
 * switches to the high-score screen, enters the score if it beats the entry at index 4, and
 * returns to phase 1, ready for the next game over.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

public final class GameOverScreen {

	private final String title;
	private final float scrollSpeed;
	private final Game game;
	/**
	 * Starts at 1 and is set back to 1 when the banner leaves, so the one-time teardown in phase 1
	 * runs again on the next game over.
	 */
	private short phase;
	private final com.badlogic.gdx.math.Vector2 textPos;
	private float elapsed;
	private int finalStage;
	private final Array<com.game.droid.ParticleEmitter> effectSprites;

	/**
	 * Background effect.
	 */
	public final com.badlogic.gdx.graphics.g2d.ParticleEffect backgroundEffect;

	public GameOverScreen(final Game game) {
		this.game = game;
		scrollSpeed = 5.00f;
		phase = 1;
		textPos = new com.badlogic.gdx.math.Vector2(800, 0);
		title = "GAME OVER";
		backgroundEffect = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
		backgroundEffect.load(Gdx.files.internal("particles/Background2"),
				this.game.atlas);
		effectSprites = new Array<com.game.droid.ParticleEmitter>(backgroundEffect.emitters);
		backgroundEffect.emitters.add(effectSprites.get(0));
		backgroundEffect.setPosition(this.game.viewport.width / 2.0f,
				this.game.viewport.height / 2.0f);
	}

	/**
	 * The scale and colour are set on every call because hudFont is shared, and InitialsScreen
	 * leaves it at other scales such as 0.3 by 0.36.
	 */
	public final void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		game.gameOverBannerTexture.setPosition(textPos.x, textPos.y);
		game.gameOverBannerTexture.draw(batch, 0.3f);
		game.hudFont.data.setScale(0.5f, 0.5f);
		game.hudFont.setColor(1, 1, 1, 1);
		game.hudFont.draw(batch, title, 0,
				game.viewport.height / 2.0f - 18.0f,
				game.viewport.width, true);
	}

	public final void update(
			final BulletManager bulletManager,
			final BonusManager bonusManager,
			final EnemySpawner enemySpawner,
			final PlayerShots playerShots,
			final ExtraLifePickup extraLifePickup,
			final Lives lives,
			final BombManager bombManager,
			final HighScores highScores,
			final Context context,
			final Achievements achievements) {
    switch (phase) {
      case 1: {
        final MusicManager music = this.game.musicManager;
        // The music is restarted only when it is not already playing, so a track that is still
        // running is not cut off and started over.
        if (!music.gameOverMusic.isPlaying()) {
          music.stopAll();
          // The assignment also stores 0.55 in the shared music.volume, which InitialsScreen later
          // reads and fades from.
          music.gameOverMusic.setVolume(music.volume = 0.55f);
          music.gameOverMusic.play();
        }
        bombManager.reset();
        bulletManager.reset();
        bonusManager.reset();
        lives.reset();
        enemySpawner.reset();
        playerShots.reset();
        extraLifePickup.pickupCount = 0;
        textPos.x = 800;
        // finalStage holds the stage reached, not game.score.
        finalStage = context.stageNumber;
        if (!game.freeVersion) {
          // A stage at or under the limit (fullHighestStage, or freeHighestStage in the free
          // version) is stored and saved. A higher stage is only decremented in context, with
          // nothing saved.
          if (context.stageNumber <= game.fullHighestStage) {
            game.fullSelectedStage = finalStage;
            try {
              highScores.save();
            } catch (Exception e2) {
              e2.printStackTrace();
            }
          } else {
            context.stageNumber--;
          }
        } else {
          if (context.stageNumber <= game.freeHighestStage) {
            game.freeSelectedStage = finalStage;
            try {
              highScores.save();
            } catch (Exception e2) {
              e2.printStackTrace();
            }
          } else {
            context.stageNumber--;
          }
        }
        // Achievements may be null, and the score is then not submitted; the submission sends
        // game.score, not the stage.
        if (achievements != null) {
          achievements.submitScore(game.score, game.freeVersion);
        }
        phase = 2;
        break;
      }
      case 2: {
        // The text starts at 800 and moves 4.11 per update. With gameOverBannerTexture.getWidth()
        // 300 it leaves after about (800 + 300) / 4.11 ≈ 268 updates.
        if (textPos.x < -game.gameOverBannerTexture.getWidth()) {
          elapsed = 0;
          game.screen = Game.Screen.HIGH_SCORES;
          // The name entered is game.nameInput, the initials that InitialsScreen writes back
          // before a stage starts.
          final com.badlogic.gdx.utils.StringBuilder name = game.nameInput;
          final int score = game.score;
          final int stage = finalStage;
          boolean scoreWritten = false;
          if (!highScores.game.freeVersion) {
            // Only a strictly higher score replaces the entry at index 4, so a tie does not enter;
            // sortScores then moves the new entry into place.
            if (score > highScores.fullScores[4]) {
              // Highlights are cleared first, so only the new entry is marked.
              highScores.clearHighlights();
              // Update full game leaderboard with new high score
              highScores.fullScores[4] = score;
              highScores.fullNames[4].clear();
              highScores.fullNames[4].append(name);
              highScores.fullStages[4] = stage;
              highScores.fullHighlighted[4] = true;
              scoreWritten = true;
            }
          } else {
            if (score > highScores.freeScores[4]) {
              highScores.clearHighlights();
              // Update free version leaderboard with new high score
              highScores.freeScores[4] = score;
              highScores.freeNames[4].clear();
              highScores.freeNames[4].append(name);
              highScores.freeStages[4] = stage;
              highScores.freeHighlighted[4] = true;
              scoreWritten = true;
            }
          }
          // The table is saved only when a score was written, which avoids a write on every game
          // over.
          if (scoreWritten) {
            highScores.sortScores();
            try {
              highScores.save();
            } catch (Exception e2) {
              e2.printStackTrace();
            }
          }
          phase = 1;
          game.paused = false;
        }
      }
    }
		// The banner moves on every update, including the phase-1 update, so on the first frame of
		// phase 2 it is already at 795.89.
		textPos.x -= 4.11f;
	}
}
