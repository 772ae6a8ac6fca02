package com.game.droid;

import com.badlogic.gdx.f_2;

/**
 * Results after a stage. Phase 1 computes scores and text once, phase 2 waits resultDelay, and
 * phase 3 waits for input before leaving.
 */
public final class ResultsScreen {
	private final Game game;
	private final String stageLabel;
	private final String completeSuffix;
	private final String xSeparator;
	private final String equalsSeparator;
	private final char groupSeparator;
	
	private final ColorCycler colorCycle;
	private final com.badlogic.gdx.graphics.b highlightColor;
	private int proximityBonus;
	private final String teleportBonusLabel;
	private int teleportPoints;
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
	
	private final com.badlogic.gdx.graphics.b pulseColor;
	private final float flashInterval;
	private float flashTimer;
	
	private final com.badlogic.gdx.math.h bannerPosition;
	private final com.badlogic.gdx.math.h titlePosition;
	private final com.badlogic.gdx.math.h scorePosition;
	private final com.badlogic.gdx.utils.u stageText;
	private final String newBestText;
	private final com.badlogic.gdx.utils.u stageScoreText;
	private final com.badlogic.gdx.utils.u totalScoreText;
	private final com.badlogic.gdx.utils.u type2Text;
	private final com.badlogic.gdx.utils.u type3Text;
	private final com.badlogic.gdx.utils.u type4Text;
	private final com.badlogic.gdx.utils.u type5Text;
	private final com.badlogic.gdx.utils.u type6Text;
	
	private final com.badlogic.gdx.utils.u teleportText;
	private final com.badlogic.gdx.utils.u noMissText;
	private final com.badlogic.gdx.utils.u proximityText;
	private final com.badlogic.gdx.utils.u specialText;
	private final com.badlogic.gdx.utils.u maxDestroyText;
	
	private final String extendText;
	private final String continueText;

	public short phase;
	private int stageScore;
	private boolean newBest;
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

	private final int type2Points;
	private final int type3Points;
	private final int type4Points;
	private final int type5Points;
	private final int type6Points;
	private short specialBonus;
	private int maxDestroyBonus;
	
	private final float resultDelay;

	private float stageTimer;
	private final float colorInterval;
	private float colorTimer;
	private int destroyBonusValue;
	
	private int stepPoints;
	private int jumpPoints;
	private int stage;
	private boolean extended;

	public ResultsScreen(Game game) {
		this.game = game;
		
		stageLabel = "STAGE ";
		completeSuffix = " COMPLETE";
            xSeparator = " X ";
            equalsSeparator = " = ";
            groupSeparator = ',';

            com.badlogic.gdx.graphics.b[] colors = {new com.badlogic.gdx.graphics.b(0, 0, 0.98F, 1F),
			new com.badlogic.gdx.graphics.b(0, 0.97F, 0, 1F),
			new com.badlogic.gdx.graphics.b(0.95F, 0.08F, 0.57F, 1F)
            };
		colorCycle = new ColorCycler(colors, 2.981472F);
		highlightColor = new com.badlogic.gdx.graphics.b(1F, 1F, 1F, 1F);
		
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
		
		pulseColor = new com.badlogic.gdx.graphics.b();
		flashInterval = 0.048F;
		
		bannerPosition = new com.badlogic.gdx.math.h(28F, 350F);
		titlePosition = new com.badlogic.gdx.math.h();
		scorePosition = new com.badlogic.gdx.math.h();
		
		stageText = new com.badlogic.gdx.utils.u(32);
		newBestText = "NEW\nSTAGE\nBEST!";
            stageScoreText = new com.badlogic.gdx.utils.u(64);
		totalScoreText = new com.badlogic.gdx.utils.u(64);
		
		type2Text = new com.badlogic.gdx.utils.u(64);
		type3Text = new com.badlogic.gdx.utils.u(64);
		type4Text = new com.badlogic.gdx.utils.u(64);
		type5Text = new com.badlogic.gdx.utils.u(64);
		type6Text = new com.badlogic.gdx.utils.u(64);
		
		teleportText = new com.badlogic.gdx.utils.u(64);
		noMissText = new com.badlogic.gdx.utils.u(64);
		proximityText = new com.badlogic.gdx.utils.u(64);
		specialText = new com.badlogic.gdx.utils.u(64);
		maxDestroyText = new com.badlogic.gdx.utils.u(64);
		
		extendText = "+ 1 Extend!";
		continueText = "Touch Screen to Continue";
		
		type2Points = 50;
		type3Points = 100;
		type4Points = 150;
		type5Points = 200;
		type6Points = 250;
		resultDelay = 4.5F;
		
		colorInterval = 0.1F;
		
		phase = 1;
		extended = false;
	}

	public final void update(Context context, Player player, ExtraLifePickup extraLifePickup,
		int teleportPointValue, int stepPointValue, int jumpPointValue, EnemySpawner enemySpawner,
			BulletManager bulletManager, HighScores highScores, BotSpawner botSpawner, BonusStars bonusStars,
		EnemyWaves enemyWaves, Achievements achievementsHelper, Fader fader) {
		// With no lives left the screen becomes GAME_OVER, and no phase work or timers run in this
		// update.
		if (player.lives <= 0) {
			game.screen = ((Game.Screen)null).GAME_OVER;
		} else {			
			// These timers run in every phase. A star spawns every 0.048 and pulseColor gets
			// random channels every 0.1.
			flashTimer += f_2.b.e();
			if (flashTimer > flashInterval) {
				flashTimer = 0;
				bonusStars.spawnStar();
			}
			colorTimer += f_2.b.e();
			if (colorTimer > colorInterval) {
				colorTimer = 0;
                                pulseColor.r = com.badlogic.gdx.math.c.a(0, 1F);
                                pulseColor.g = com.badlogic.gdx.math.c.a(0, 1F);
                                pulseColor.b = com.badlogic.gdx.math.c.a(0, 1F);
			}

			switch (phase) {
			// Phase 1 ends by setting phase to 2, so its scoring and saving run once per results
			// screen.
			case 1:
				f_2.d.a(null);
				botSpawner.reset();
				bonusStars.reset();
                MusicManager stageMusic = game.stageIntro;
				// Other tracks are stopped and this one started at 0.55 only when
				// stageCompleteMusic.e() is false.
				if (!stageMusic.stageCompleteMusic.e()) {
					stageMusic.stopAll();
					stageMusic.volume = 0.55F;
					stageMusic.stageCompleteMusic.a(0.55F);
					stageMusic.stageCompleteMusic.a();
				}
				stage = context.stageNumber;
				game.menuTexture.b(20, 65);
				// freeVersion picks which Game fields record the stage. difficulty and speed only
				// ever rise.
				if (!game.freeVersion) {
					if (context.stageNumber > game.difficulty) {
						game.difficulty = context.stageNumber;
					}
					game.density = context.stageNumber;
				} else {
					if (context.stageNumber > game.speed) {
						game.speed = context.stageNumber;
					}
					game.volume = context.stageNumber;
				}
                // A failed save is printed and the results still go ahead.
                try {
                    highScores.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
				// erase any remaining bullet
                bulletManager.reset();
				// Counters are zeroed before counting, so totals from the last stage do not carry
				// over.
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
				// Each type score is count times its point value. For example, 12 type-3 cells
				// give 12 × 100 = 1200.
				type2Score = type2Count * type2Points;
				type3Score = type3Count * type3Points;
				type4Score = type4Count * type4Points;
				type5Score = type5Count * type5Points;
				type6Score = type6Count * type6Points;
				// A stage with missCount 0 earns 5000. The achievement also needs stage 25, the
				// full version and an enabled helper.
				if (player.missCount == 0) {
					noMissBonus += noMissValue;

					if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
						if (stage == 25) {
							achievementsHelper.unlock(achievementsHelper.noMissAchievement());
						}
					}
				}
				teleportPoints = context.arcOne * teleportPointValue;
				stepPoints = context.arcTwo * stepPointValue;
				jumpPoints = context.arcThree * jumpPointValue;
				// With exactly one life left the sum is doubled. For example, 300 + 200 + 100 =
				// 600 becomes 1200.
				if (player.lives == 1) {
					proximityBonus = (teleportPoints + stepPoints + jumpPoints) * doubleMultiplier;
				} else {
					proximityBonus = teleportPoints + stepPoints + jumpPoints;
				}
				specialBonus = 0;
				// The filledCells > 0 check stops an empty grid (0 == 0) from earning the bonus.
				// It is given only when every filled cell is type 6.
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
				// That sum is then added to game.score and game.stage.
				blockScore = type2Score + type3Score + type4Score + type5Score + type6Score;
				stageScore = (blockScore + noMissBonus + proximityBonus + specialBonus + maxDestroyBonus);
				game.score += stageScore;
                game.stage += stageScore;

                // update extra life if reached
                short previousLives = player.lives;
                player.update(extraLifePickup);
                if (player.lives != previousLives) extended = true;

                newBest = false;
				if (!game.freeVersion) {
					// Best scores are indexed by stage - 1, so stage must lie within the array. A
					// new best needs a strictly higher score.
					if (game.stage > highScores.freeRunScores[stage - 1]) {
						highScores.recordScore(stage, game.stage);
						newBest = true;
					}
				} else {
					if (game.stage > highScores.fullRunScores[stage - 1]) {
						highScores.recordScore(stage, game.stage);
						newBest = true;
					}
				}

				// each text buffer is cleared before its line is rebuilt
				stageText.a();
				stageText.a(stageLabel);
				NumberWriter.appendInt(stageText, stage);
				stageText.a(completeSuffix);

				type2Text.a();
				NumberWriter.appendInt(type2Text, type2Count);
				type2Text.a(xSeparator);
				NumberWriter.appendInt(type2Text, type2Points);
				type2Text.a(equalsSeparator);
				NumberWriter.appendGroupedInt(type2Text, type2Score, groupSeparator);

                type3Text.a();
				NumberWriter.appendInt(type3Text, type3Count);
				type3Text.a(xSeparator);
				NumberWriter.appendInt(type3Text, type3Points);
				type3Text.a(equalsSeparator);
				NumberWriter.appendGroupedInt(type3Text, type3Score, groupSeparator);

                type4Text.a();
				NumberWriter.appendInt(type4Text, type4Count);
				type4Text.a(xSeparator);
				NumberWriter.appendInt(type4Text, type4Points);
				type4Text.a(equalsSeparator);
				NumberWriter.appendGroupedInt(type4Text, type4Score, groupSeparator);

				type5Text.a();
				NumberWriter.appendInt(type5Text, type5Count);
				type5Text.a(xSeparator);
				NumberWriter.appendInt(type5Text, type5Points);
				type5Text.a(equalsSeparator);
				NumberWriter.appendGroupedInt(type5Text, type5Score, groupSeparator);

                type6Text.a();
				NumberWriter.appendInt(type6Text, type6Count);
				type6Text.a(xSeparator);
				NumberWriter.appendInt(type6Text, type6Points);
				type6Text.a(equalsSeparator);
				NumberWriter.appendGroupedInt(type6Text, type6Score, groupSeparator);

				teleportText.a();
				teleportText.a(teleportBonusLabel);
				NumberWriter.appendGroupedInt(teleportText, blockScore, groupSeparator);

                noMissText.a();
				noMissText.a(noMissLabel);
				NumberWriter.appendGroupedInt(noMissText, noMissBonus, groupSeparator);

				proximityText.a();
				proximityText.a(proximityLabel);
				NumberWriter.appendGroupedInt(proximityText, proximityBonus, groupSeparator);

                specialText.a();
				specialText.a(specialLabel);
				NumberWriter.appendGroupedInt(specialText, specialBonus, groupSeparator);

                maxDestroyText.a();
				maxDestroyText.a(maxDestroyLabel);
				NumberWriter.appendGroupedInt(maxDestroyText, maxDestroyBonus, groupSeparator);

                totalScoreText.a();
				totalScoreText.a(totalScoreLabel);
				NumberWriter.appendGroupedInt(totalScoreText, game.score, groupSeparator);

				stageScoreText.a();
				stageScoreText.a(stageScoreLabel);
				NumberWriter.appendGroupedInt(stageScoreText, game.stage, groupSeparator);

				// Moving to phase 2 here keeps the block above from running again on the next
				// update.
				phase = 2;
				fader.state = Fader.FadeState.SHOWN;
				// make black start off as invisible
				fader.alpha = 0;
				fader.sprite.a(fader.alpha);
				break;
			case 2:
				// stageTimer is zeroed on the way out, so the next results wait the full 4.5
				// again.
				stageTimer += f_2.b.e();
				if (stageTimer > resultDelay) {
					stageTimer = 0;
					phase = 3;
				}
				break;
			case 3:
				// Leaves only when f_2.d.a() returns true. extended and newBest are cleared so
				// they do not show on the next results.
				if (f_2.d.a()) {
					extended = false;
					newBest = false;

					// After the last stage: unlock achievements, switch to END_SEQUENCE, hide
					// every lane sprite and reset enemyWaves. Otherwise the stage number goes up
					// and STAGE_INTRO follows.
					if (context.stageNumber == context.levelData.size) {
						if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
							achievementsHelper.unlock(achievementsHelper.endGameAchievement());
						}

						if ((achievementsHelper != null) && !game.freeVersion && achievementsHelper.isEnabled()) {
							if ((context.mode == 1) && (stage == 25)) {
								achievementsHelper.unlock(achievementsHelper.finalAchievement());
							}
						}

						game.screen = ((Game.Screen) null).END_SEQUENCE;

						for (short i = 0; i < enemyWaves.laneCount; i++) {
							for (AnimatedSprite sprite: enemyWaves.lanes.a(i)) {
								sprite.visible = false;
							}
						}

						enemyWaves.textY = 500;
						enemyWaves.phase = 1;
						enemyWaves.fadeAlpha = 1F;
					} else {
						context.stageNumber++;
						game.screen = ((Game.Screen) null).STAGE_INTRO;
					}
				}
				break;
			}

			titlePosition.y = 31;
			scorePosition.y = 30;
                colorCycle.render(null, highlightColor);
		}
	}

	public final void draw(com.badlogic.gdx.graphics.g2d.i batcher) {
		// Every line below is drawn at quarter scale, each at a fixed y, 30 apart from 50 to 380.
		game.hudFont.a.a(0.25F, 0.25F);

		if (newBest) {
			// draw the menu texture behind the text
			game.menuTexture.a(batcher);
                game.hudFont.a(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
			game.hudFont.a(batcher, newBestText, 42, 71, 100, true);
		}

            game.hudFont.a(highlightColor);
		game.hudFont.a(batcher, stageText, 0, 10, game.viewport.width, true);

        game.hudFont.a(com.badlogic.gdx.graphics.b.BLUE);
		game.hudFont.a(batcher, type2Text, 0, 50, game.viewport.width, true);

        game.hudFont.a(com.badlogic.gdx.graphics.b.n);
		game.hudFont.a(batcher, type3Text, 0, 80, game.viewport.width, true);

        game.hudFont.a(com.badlogic.gdx.graphics.b.E);
		game.hudFont.a(batcher, type4Text, 0, 110, game.viewport.width, true);

        game.hudFont.a(com.badlogic.gdx.graphics.b.s);
		game.hudFont.a(batcher, type5Text, 0, 140, game.viewport.width, true);

        game.hudFont.a(com.badlogic.gdx.graphics.b.z);
		game.hudFont.a(batcher, type6Text, 0, 170, game.viewport.width, true);
            game.hudFont.a(1F, 1F, 1F, 1F);

		game.hudFont.a(batcher, teleportText, 0, 200, game.viewport.width, true);
		game.hudFont.a(batcher, noMissText, 0, 230, game.viewport.width, true);
		game.hudFont.a(batcher, proximityText, 0, 260, game.viewport.width, true);
		game.hudFont.a(batcher, specialText, 0, 290, game.viewport.width, true);
		game.hudFont.a(batcher, maxDestroyText, 0, 320, game.viewport.width, true);

		// The stage score line takes the pulse color only when this stage set a new best.
		if (newBest) {
                game.hudFont.a(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
		} else {
                game.hudFont.a(1F, 1F, 1F, 1F);
		}
		game.hudFont.a(batcher, stageScoreText, 0, 350, game.viewport.width, true);

            game.hudFont.a(1F, 1F, 1F, 1F);
		game.hudFont.a(batcher, totalScoreText, 0, 380, game.viewport.width, true);
                if (extended) {
            game.hudFont.a(pulseColor.r, pulseColor.g, pulseColor.b, 1F);
            game.hudFont.a(batcher, extendText, 0, 415, game.viewport.width, true);
        }

		// The continue prompt shows only in phase 3, the one phase that reacts to input.
		if (phase == 3) {
                game.hudFont.a(com.badlogic.gdx.graphics.b.z);
			game.hudFont.a(batcher, continueText, 0, 450, game.viewport.width, true);
		}
	}
}
