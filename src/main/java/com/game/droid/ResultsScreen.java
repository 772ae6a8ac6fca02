/*
 * Runs the results screen as a three-phase machine driven by update. Phase 1 runs once: it tallies
 * the finished stage's grid, works out each bonus, adds the stage total to the running scores,
 * records progress and high scores, and builds every text line. Phase 2 waits resultDelay seconds.
 * Phase 3 waits for a touch and then goes on to the next stage or to the end sequence. draw only
 * reads the prebuilt StringBuilders and the colors that update refreshes, so update must run
 * before draw can show current values.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;

public final class ResultsScreen {
	private final Game game;
	private final String stageLabel;
	private final String completeSuffix;
	private final String xSeparator;
	private final String equalsSeparator;
	private final char groupSeparator;
	
	/**
	 * Built from three colors and 2.981472; each update passes highlightColor to its render, and
	 * draw uses highlightColor for the stage title line.
	 */
	private final ColorCycler colorCycle;
	private final com.badlogic.gdx.graphics.Color highlightColor;
	/**
	 * Sum of the three arc point values, doubled by doubleMultiplier when the player has exactly
	 * one life left.
	 */
	private int proximityBonus;
	private final String teleportBonusLabel;
	private int arcOnePoints;
	private final String noMissLabel;
	private short noMissBonus;
	private final String proximityLabel;
	private final String specialLabel;
	private final String maxDestroyLabel;
	private final String totalScoreLabel;
	private final String stageScoreLabel;
	private int blockScore;
	private final short noMissValue;
	private short specialBonusValue;
	private int doubleMultiplier;
	
	/**
	 * Gets new random RGB values each time colorTimer passes colorInterval; draw uses it for the
	 * new-best text, for the stage score when a best is set, and for the extend line.
	 */
	private final com.badlogic.gdx.graphics.Color pulseColor;
	/**
	 * Seconds that must build up in flashTimer before each bonusStars.spawnStar call.
	 */
	private final float flashInterval;
	private float flashTimer;
	
	private final com.badlogic.gdx.math.Vector2 bannerPosition;
	private final com.badlogic.gdx.math.Vector2 titlePosition;
	private final com.badlogic.gdx.math.Vector2 scorePosition;
	private final com.badlogic.gdx.utils.StringBuilder stageText;
	private final String newBestText;
	private final com.badlogic.gdx.utils.StringBuilder stageScoreText;
	private final com.badlogic.gdx.utils.StringBuilder totalScoreText;
	private final com.badlogic.gdx.utils.StringBuilder type2Text;
	private final com.badlogic.gdx.utils.StringBuilder type3Text;
	private final com.badlogic.gdx.utils.StringBuilder type4Text;
	private final com.badlogic.gdx.utils.StringBuilder type5Text;
	private final com.badlogic.gdx.utils.StringBuilder type6Text;
	
	private final com.badlogic.gdx.utils.StringBuilder teleportText;
	private final com.badlogic.gdx.utils.StringBuilder noMissText;
	private final com.badlogic.gdx.utils.StringBuilder proximityText;
	private final com.badlogic.gdx.utils.StringBuilder specialText;
	private final com.badlogic.gdx.utils.StringBuilder maxDestroyText;
	
	private final String extendText;
	private final String continueText;

	/**
	 * 1 computes the results, 2 waits for resultDelay, 3 waits for a touch; within this class it
	 * is set to 1 only in the constructor.
	 */
	public short phase;
	private int stageScore;
	private boolean newBest;
	/**
	 * Count of non-zero cells in the finished stage's grid; compared with type6Count for the
	 * special bonus.
	 */
	private short filledCells;

	private short type2Count;
	private short type3Count;
	private short type4Count;
	private short type5Count;
	private short type6Count;

	private int type2Score;
	private int type3Score;
	private int type4Score;
	private int type5Score;
	private int type6Score;

	/**
	 * Points per cell for types 2 to 6: 50, 100, 150, 200 and 250.
	 */
	private final int type2Points;
	private final int type3Points;
	private final int type4Points;
	private final int type5Points;
	private final int type6Points;
	private short specialBonus;
	private int maxDestroyBonus;
	
	/**
	 * Seconds phase 2 holds before the continue prompt appears and touches are accepted.
	 */
	private final float resultDelay;

	private float stageTimer;
	private final float colorInterval;
	private float colorTimer;
	private int destroyBonusValue;
	
	private int arcTwoPoints;
	private int arcThreePoints;
	private int stage;
	/**
	 * True when player.update in phase 1 raised or changed lives; it shows the extend line until a
	 * touch in phase 3 clears it.
	 */
	private boolean extended;

	public ResultsScreen(Game game) {
		this.game = game;
		
		stageLabel = "STAGE ";
		completeSuffix = " COMPLETE";
            xSeparator = " X ";
            equalsSeparator = " = ";
            groupSeparator = ',';

            com.badlogic.gdx.graphics.Color[] colors = {new com.badlogic.gdx.graphics.Color(0, 0, 0.98F, 1F),
			new com.badlogic.gdx.graphics.Color(0, 0.97F, 0, 1F),
			new com.badlogic.gdx.graphics.Color(0.95F, 0.08F, 0.57F, 1F)
            };
		// Three fixed colors (blue, green, pink) handed to the cycler, which writes into
		// highlightColor each update.
		colorCycle = new ColorCycler(colors, 2.981472F);
		highlightColor = new com.badlogic.gdx.graphics.Color(1F, 1F, 1F, 1F);
		
		teleportBonusLabel = "Total Teleport Bonus: ";
		noMissLabel = "No Miss Bonus: ";
		proximityLabel = "Proximity Bonus: ";
		specialLabel = "Special Bonus: ";
		maxDestroyLabel = "Max Destroy Bonus: ";
		totalScoreLabel = "Total Score: ";
		stageScoreLabel = "Current stage Score: ";
		
		noMissValue = 5000;
		specialBonusValue = 10000;
		destroyBonusValue = 10000;
		
		doubleMultiplier = 2;
		
		pulseColor = new com.badlogic.gdx.graphics.Color();
		flashInterval = 0.048F;
		
		bannerPosition = new com.badlogic.gdx.math.Vector2(28F, 350F);
		titlePosition = new com.badlogic.gdx.math.Vector2();
		scorePosition = new com.badlogic.gdx.math.Vector2();
		
		stageText = new com.badlogic.gdx.utils.StringBuilder(32);
		newBestText = "NEW\nSTAGE\nBEST!";
            stageScoreText = new com.badlogic.gdx.utils.StringBuilder(64);
		totalScoreText = new com.badlogic.gdx.utils.StringBuilder(64);
		
		type2Text = new com.badlogic.gdx.utils.StringBuilder(64);
		type3Text = new com.badlogic.gdx.utils.StringBuilder(64);
		type4Text = new com.badlogic.gdx.utils.StringBuilder(64);
		type5Text = new com.badlogic.gdx.utils.StringBuilder(64);
		type6Text = new com.badlogic.gdx.utils.StringBuilder(64);
		
		teleportText = new com.badlogic.gdx.utils.StringBuilder(64);
		noMissText = new com.badlogic.gdx.utils.StringBuilder(64);
		proximityText = new com.badlogic.gdx.utils.StringBuilder(64);
		specialText = new com.badlogic.gdx.utils.StringBuilder(64);
		maxDestroyText = new com.badlogic.gdx.utils.StringBuilder(64);
		
		extendText = "+ 1 Extend!";
		continueText = "Touch Screen to Continue";
		
		type2Points = 50;
		type3Points = 100;
		type4Points = 150;
		type5Points = 200;
		type6Points = 250;
		resultDelay = 4.5F;
		
		colorInterval = 0.1F;
		
		// Starting in phase 1 makes the first update compute and build all results.
		phase = 1;
		extended = false;
	}

	/**
	 * Called each frame while results show. With lives at 0 or below it only switches to GAME_OVER
	 * and skips the star, color and phase work.
	 */
	public final void update(Context context, Player player, ExtraLifePickup extraLifePickup,
		int arcOnePointValue, int arcTwoPointValue, int arcThreePointValue, EnemySpawner enemySpawner,
			BulletManager bulletManager, HighScores highScores, BotSpawner botSpawner, BonusStars bonusStars,
		EnemyWaves enemyWaves, Achievements achievementsHelper, Fader fader) {
		if (player.lives <= 0) {
			game.screen = Game.Screen.GAME_OVER;
		} else {			
			// The timer resets to 0 and does not carry the overshoot, so at 60 fps (frames of
			// about 0.0167 s) more than 0.048 s builds up on every third frame, and one star
			// spawns per three frames.
			flashTimer += Gdx.graphics.getDeltaTime();
			if (flashTimer > flashInterval) {
				flashTimer = 0;
				bonusStars.spawnStar();
			}
			colorTimer += Gdx.graphics.getDeltaTime();
			if (colorTimer > colorInterval) {
				colorTimer = 0;
                                pulseColor.r = com.badlogic.gdx.math.MathUtils.random(0, 1F);
                                pulseColor.g = com.badlogic.gdx.math.MathUtils.random(0, 1F);
                                pulseColor.b = com.badlogic.gdx.math.MathUtils.random(0, 1F);
			}

			switch (phase) {
			case 1:
				// With no input processor, touch events are not delivered to any handler; phase 3
				// reads touches by polling Gdx.input.justTouched.
				Gdx.input.setInputProcessor(null);
				botSpawner.reset();
				bonusStars.reset();
                MusicManager stageMusic = game.musicManager;
				// Other tracks are stopped and this one started at 0.55 only when
				// stageCompleteMusic.isPlaying() is false.
				if (!stageMusic.stageCompleteMusic.isPlaying()) {
					stageMusic.stopAll();
					stageMusic.volume = 0.55F;
					stageMusic.stageCompleteMusic.setVolume(0.55F);
					stageMusic.stageCompleteMusic.play();
				}
				// stage is cached for the high score index and the stage-25 achievement checks in
				// this and later phases.
				stage = context.stageNumber;
				game.menuTexture.setPosition(20, 65);
				// freeVersion picks which Game fields record the stage. The highest stages only
				// ever rise.
				if (!game.freeVersion) {
					if (context.stageNumber > game.fullHighestStage) {
						game.fullHighestStage = context.stageNumber;
					}
					game.fullSelectedStage = context.stageNumber;
				} else {
					if (context.stageNumber > game.freeHighestStage) {
						game.freeHighestStage = context.stageNumber;
					}
					game.freeSelectedStage = context.stageNumber;
				}
                // A failed save is printed and ignored, so the tally below still runs.
                try {
                    highScores.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
				// erase any remaining bullet
                bulletManager.reset();
				// The counts are zeroed first so values from an earlier run of phase 1 on this
				// object do not pile up.
				filledCells = 0;
				type2Count = 0;
				type3Count = 0;
				type4Count = 0;
				type5Count = 0;
				type6Count = 0;
				// The grid is read at stageNumber - 1, so stages are numbered from 1. Any
				// non-zero cell counts as filled, but only values 2 to 6 are tallied by type.
				for (short i = 0; i < context.rows; i++) {
					for (short j = 0; j < context.columns; j++) {
						if (context.levelData.get(context.stageNumber - 1)[i][j] != 0) {
							filledCells++;
						}
						switch (context.levelData.get(context.stageNumber - 1)[i][j]) {
							case 2:
								type2Count++;
								break;
							case 3:
								type3Count++;
								break;
							case 4:
								type4Count++;
								break;
							case 5:
								type5Count++;
								break;
							case 6:
								type6Count++;
								break;
						}
					}
				}
				noMissBonus = 0;
				// Each type score is count times points; for example, 4 type-3 cells give 4 * 100
				// = 400.
				type2Score = type2Count * type2Points;
				type3Score = type3Count * type3Points;
				type4Score = type4Count * type4Points;
				type5Score = type5Count * type5Points;
				type6Score = type6Count * type6Points;
				// The no-miss bonus needs missCount 0. Its achievement also needs stage 25, the
				// full version and a non-null, enabled helper.
				if (player.missCount == 0) {
					noMissBonus += noMissValue;

					if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
						if (stage == 25) {
							achievementsHelper.unlock(achievementsHelper.noMissAchievement());
						}
					}
				}
				// Each arc count from context is multiplied by the point value the caller passed
				// in for that arc.
				arcOnePoints = context.arcOne * arcOnePointValue;
				arcTwoPoints = context.arcTwo * arcTwoPointValue;
				arcThreePoints = context.arcThree * arcThreePointValue;
				// For example, arcs worth 100, 200 and 0 sum to 300, which becomes 600 with one
				// life left and stays 300 otherwise.
				if (player.lives == 1) {
					proximityBonus = (arcOnePoints + arcTwoPoints + arcThreePoints) * doubleMultiplier;
				} else {
					proximityBonus = arcOnePoints + arcTwoPoints + arcThreePoints;
				}
				specialBonus = 0;
				// The special bonus needs every filled cell to be type 6; the filledCells > 0 test
				// keeps an empty grid (0 == 0) from earning it.
				if ((filledCells > 0) && (filledCells == type6Count)) {
					specialBonus = specialBonusValue;

					if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
						achievementsHelper.unlock(achievementsHelper.specialAchievement());
					}
				}

				// 10000 when killCount is 0, or when killCount - specialEnemyCount equals a
				// non-zero nonBonusKills. If nonBonusKills is 0 and killCount is not, the value
				// from before is kept.
				if (enemySpawner.killCount == 0) {
					maxDestroyBonus = destroyBonusValue;
				} else if (enemySpawner.nonBonusKills != 0) {
					if (enemySpawner.killCount - enemySpawner.specialEnemyCount == enemySpawner.nonBonusKills) {
						maxDestroyBonus = destroyBonusValue;
					} else {
						maxDestroyBonus = 0;
					}
				}
				// For example, blocks 1200, no miss 5000 and proximity 600 make stageScore 6800.
				// That sum is then added to game.score and game.stageScore.
				blockScore = type2Score + type3Score + type4Score + type5Score + type6Score;
				stageScore = (blockScore + noMissBonus + proximityBonus + specialBonus + maxDestroyBonus);
				game.score += stageScore;
                game.stageScore += stageScore;

                // update extra life if reached
                short previousLives = player.lives;
                player.update(extraLifePickup);
                if (player.lives != previousLives) extended = true;

                // The check uses game.stageScore, not this stage's stageScore, against the stored
                // best at index stage - 1 for the running version; only a strictly higher value
                // records and flags a best.
                newBest = false;
				if (!game.freeVersion) {
					if (game.stageScore > highScores.fullRunScores[stage - 1]) {
						highScores.recordScore(stage, game.stageScore);
						newBest = true;
					}
				} else {
					if (game.stageScore > highScores.freeRunScores[stage - 1]) {
						highScores.recordScore(stage, game.stageScore);
						newBest = true;
					}
				}

				// each text buffer is cleared before its line is rebuilt
				stageText.clear();
				stageText.append(stageLabel);
				NumberWriter.appendInt(stageText, stage);
				stageText.append(completeSuffix);

				// Each type line reads as count X points = score, e.g. "4 X 100 = 400"; only the
				// product goes through appendGroupedInt with the ',' separator.
				type2Text.clear();
				NumberWriter.appendInt(type2Text, type2Count);
				type2Text.append(xSeparator);
				NumberWriter.appendInt(type2Text, type2Points);
				type2Text.append(equalsSeparator);
				NumberWriter.appendGroupedInt(type2Text, type2Score, groupSeparator);

                type3Text.clear();
				NumberWriter.appendInt(type3Text, type3Count);
				type3Text.append(xSeparator);
				NumberWriter.appendInt(type3Text, type3Points);
				type3Text.append(equalsSeparator);
				NumberWriter.appendGroupedInt(type3Text, type3Score, groupSeparator);

                type4Text.clear();
				NumberWriter.appendInt(type4Text, type4Count);
				type4Text.append(xSeparator);
				NumberWriter.appendInt(type4Text, type4Points);
				type4Text.append(equalsSeparator);
				NumberWriter.appendGroupedInt(type4Text, type4Score, groupSeparator);

				type5Text.clear();
				NumberWriter.appendInt(type5Text, type5Count);
				type5Text.append(xSeparator);
				NumberWriter.appendInt(type5Text, type5Points);
				type5Text.append(equalsSeparator);
				NumberWriter.appendGroupedInt(type5Text, type5Score, groupSeparator);

                type6Text.clear();
				NumberWriter.appendInt(type6Text, type6Count);
				type6Text.append(xSeparator);
				NumberWriter.appendInt(type6Text, type6Points);
				type6Text.append(equalsSeparator);
				NumberWriter.appendGroupedInt(type6Text, type6Score, groupSeparator);

				teleportText.clear();
				teleportText.append(teleportBonusLabel);
				// The teleport line shows blockScore, the sum of the five type scores.
				NumberWriter.appendGroupedInt(teleportText, blockScore, groupSeparator);

                noMissText.clear();
				noMissText.append(noMissLabel);
				NumberWriter.appendGroupedInt(noMissText, noMissBonus, groupSeparator);

				proximityText.clear();
				proximityText.append(proximityLabel);
				NumberWriter.appendGroupedInt(proximityText, proximityBonus, groupSeparator);

                specialText.clear();
				specialText.append(specialLabel);
				NumberWriter.appendGroupedInt(specialText, specialBonus, groupSeparator);

                maxDestroyText.clear();
				maxDestroyText.append(maxDestroyLabel);
				NumberWriter.appendGroupedInt(maxDestroyText, maxDestroyBonus, groupSeparator);

                totalScoreText.clear();
				totalScoreText.append(totalScoreLabel);
				NumberWriter.appendGroupedInt(totalScoreText, game.score, groupSeparator);

				stageScoreText.clear();
				stageScoreText.append(stageScoreLabel);
				NumberWriter.appendGroupedInt(stageScoreText, game.stageScore, groupSeparator);

				// Moving on to phase 2 keeps the tally above from running again. Fader.update has
				// no case for SHOWN, so the overlay stays at the alpha set here.
				phase = 2;
				fader.state = Fader.FadeState.SHOWN;
				// make black start off as invisible
				fader.alpha = 0;
				fader.sprite.setAlpha(fader.alpha);
				break;
			case 2:
				// With resultDelay 4.5, phase 3 starts on the first update after more than 4.5 s
				// have built up; stageTimer goes back to 0 for the next results.
				stageTimer += Gdx.graphics.getDeltaTime();
				if (stageTimer > resultDelay) {
					stageTimer = 0;
					phase = 3;
				}
				break;
			case 3:
				// Leaves only when Gdx.input.justTouched() returns true. extended and newBest are cleared so
				// they do not show on the next results.
				if (Gdx.input.justTouched()) {
					extended = false;
					newBest = false;

					// This is the last stage when stageNumber equals the number of grids, since
					// grids are indexed from stageNumber - 1.
					if (context.stageNumber == context.levelData.size) {
						if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
							achievementsHelper.unlock(achievementsHelper.endGameAchievement());
						}

						if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
							// finalAchievement also needs mode 1 and stage 25, on top of the same
							// full-version and enabled-helper checks.
							if ((context.mode == 1) && (stage == 25)) {
								achievementsHelper.unlock(achievementsHelper.finalAchievement());
							}
						}

						game.screen = Game.Screen.END_SEQUENCE;

						// Every sprite in each lane is hidden, and enemyWaves is set to phase 1
						// with textY 500 and full fadeAlpha before the end sequence takes over.
						for (short i = 0; i < enemyWaves.laneCount; i++) {
							for (AnimatedSprite sprite: enemyWaves.lanes.get(i)) {
								sprite.visible = false;
							}
						}

						enemyWaves.textY = 500;
						enemyWaves.phase = 1;
						enemyWaves.fadeAlpha = 1F;
					} else {
						// Any other stage goes on to the next stage number and the stage intro
						// screen.
						context.stageNumber++;
						game.screen = Game.Screen.STAGE_INTRO;
					}
				}
				break;
			}

			titlePosition.y = 31;
			scorePosition.y = 30;
                // Refreshes highlightColor each update in every phase, so the title color keeps
                // cycling while results show.
                colorCycle.render(null, highlightColor);
		}
	}

	/**
	 * Sets hudFont to 0.25 scale once, which then applies to every line below; each line is drawn
	 * at x 0 across game.viewport.width, in fixed y steps.
	 */
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batcher) {
		game.hudFont.data.setScale(0.25F, 0.25F);

		// The new-best block draws menuTexture, placed at 20, 65 in phase 1, then the three-line
		// new best text in the pulse color.
		if (newBest) {
			// draw the menu texture behind the text
			game.menuTexture.draw(batcher);
                game.hudFont.setColor(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
			game.hudFont.draw(batcher, newBestText, 42, 71, 100, true);
		}

            game.hudFont.setColor(highlightColor);
		game.hudFont.draw(batcher, stageText, 0, 10, game.viewport.width, true);

        // The five type lines use fixed colors for types 2 to 6: blue, green, magenta, yellow and
        // red.
        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.BLUE);
		game.hudFont.draw(batcher, type2Text, 0, 50, game.viewport.width, true);

        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.GREEN);
		game.hudFont.draw(batcher, type3Text, 0, 80, game.viewport.width, true);

        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.MAGENTA);
		game.hudFont.draw(batcher, type4Text, 0, 110, game.viewport.width, true);

        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
		game.hudFont.draw(batcher, type5Text, 0, 140, game.viewport.width, true);

        game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
		game.hudFont.draw(batcher, type6Text, 0, 170, game.viewport.width, true);
            game.hudFont.setColor(1F, 1F, 1F, 1F);

		game.hudFont.draw(batcher, teleportText, 0, 200, game.viewport.width, true);
		game.hudFont.draw(batcher, noMissText, 0, 230, game.viewport.width, true);
		game.hudFont.draw(batcher, proximityText, 0, 260, game.viewport.width, true);
		game.hudFont.draw(batcher, specialText, 0, 290, game.viewport.width, true);
		game.hudFont.draw(batcher, maxDestroyText, 0, 320, game.viewport.width, true);

		// The stage score pulses only when this stage set a new best, and is plain white
		// otherwise.
		if (newBest) {
                game.hudFont.setColor(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
		} else {
                game.hudFont.setColor(1F, 1F, 1F, 1F);
		}
		game.hudFont.draw(batcher, stageScoreText, 0, 350, game.viewport.width, true);

            game.hudFont.setColor(1F, 1F, 1F, 1F);
		game.hudFont.draw(batcher, totalScoreText, 0, 380, game.viewport.width, true);
                if (extended) {
            game.hudFont.setColor(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
            game.hudFont.draw(batcher, extendText, 0, 415, game.viewport.width, true);
        }

		// The continue prompt shows only in phase 3, the only phase in which a touch is acted on.
		if (phase == 3) {
                game.hudFont.setColor(com.badlogic.gdx.graphics.Color.RED);
			game.hudFont.draw(batcher, continueText, 0, 450, game.viewport.width, true);
		}
	}
}
