/*
 * Rebuilds the gameplay state for a stage and drives the sliding, colour-flickering stage title
 * shown before play. Each update call advances a flicker timer, runs the current phase, then moves
 * the title 9 units right. Phase 1 reads levelData and spawnTable for context.stageNumber
 * (1-based) into Context: counters, board size, cell positions, tier, the enemy group list and
 * parallel spawn arrays. It then writes "STAGE n" into text, starts the intro music and switches
 * to phase 2. Phase 2 waits until the title passes the viewport width, then sets game.screen to
 * GAMEPLAY, refreshes the HUD, deactivates pooled objects in the passed systems and returns to
 * phase 1.
 */
package com.game.droid;

/**
 * Two-phase stage intro: phase 1 runs once per stage to rebuild the stage state, then phase 2 runs
 * on every call until the title has moved past game.viewport.width.
 */
public final class StageUpdater {
	/**
	 * Supplies logoTexture, viewport, musicManager, screen and stageScore; the title's start and
	 * finish are measured against logoTexture and viewport.
	 */
	final Game game;
	
	/**
	 * Package-private so that other code in the package can read the title's colour, position and
	 * text; tint and highlight get new random RGB values each time timer passes interval.
	 */
	final com.badlogic.gdx.graphics.Color tint;
	final float slideSpeed;
	final com.badlogic.gdx.math.Vector2 position;
	final com.badlogic.gdx.utils.StringBuilder text;
	
	/**
	 * Seconds since the last colour change. At 60 fps (about 0.0167 s per frame), two frames give
	 * 0.033, which is not above 0.035, so colours change on every third frame.
	 */
	private float timer;
	private final float interval;
	private final String prefix;
	/**
	 * Starts at 1, and each phase sets the other, so phase 1 runs once per stage.
	 */
	private short phase;
	private final com.badlogic.gdx.graphics.Color highlight;
	
	public StageUpdater(Game game) {
		this.game = game;
		tint = new com.badlogic.gdx.graphics.Color();
		highlight = new com.badlogic.gdx.graphics.Color();
		position = new com.badlogic.gdx.math.Vector2(0, 0);
		slideSpeed = 0.35f;
		text = new com.badlogic.gdx.utils.StringBuilder(16);
		interval = 0.035f;
		prefix = "STAGE ";
		phase = 1;
		// The title starts at minus game.logoTexture.getWidth(), and phase 2 puts it back there, so every
		// stage's slide starts from the same place.
		position.x = -this.game.logoTexture.getWidth();
	}
	
	// Phase 1 loads the current stage and builds its title text; phase 2 resets the gameplay objects once the title has scrolled far enough
	
	public final void update(Context context, ChaosBar chaos, BonusManager bonuses, EnemySpawner enemies,
		Player player, BotSpawner botSpawner, UfoBeams ufoBeams, SparkSystem sparks, BulletManager bullets, Hud hud,
		PlayerShots playerShots, StageClearBanner stageClear, BombManager bombs, Mace mace, Lives lives,
		PillSpawner pills, TeleporterGlow glows, ExclamationIndicators indicators, PauseMenu pauseMenu,
		Achievements achievements, FlashEffects flashes, DroidSwarm droidSwarm, ParticlePool particles) {
		timer += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		
		// Only RGB are randomised; alpha keeps whatever value the Color already holds.
		if (timer > interval) {
			timer = 0.0f;
			tint.r = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
			tint.g = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
			tint.b = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
			highlight.r = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
			highlight.g = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
			highlight.b = com.badlogic.gdx.math.MathUtils.random(0.0f, 1.0f);
		}
		
		switch (phase) {
			case 1: {
				// unlock the next pending achievement on entering stage 5 of level 1
				if (achievements != null && !game.freeVersion) {
					if (achievements.isAvailable()) {
						if (player.invulnerableTimer <= 0) {
							if (context.levelId == 1 && context.stageNumber == 5) {
								achievements.unlock(achievements.nextPending());
							}
						}
					}
				}
				
				// Per-stage counters go back to their start values; streak, spawnDelay and cycle
				// start at 1 and the rest at 0 or false.
				context.hits = 0;
				context.misses = 0;
				context.streak = 1;
				context.tokens = 0;
				context.bonusHits = 0;
				context.combo = 0;
				context.fallDelay = 0;
				context.dropDelay = 0;
				context.spawnDelay = 1;
				context.finished = false;
				context.progress = 0;
				context.collected = 0;
				context.pending = 0;
				context.stepTimer = 0;
				context.speed = 0;
				context.active = true;
				context.cycle = 1;
				context.dirty = false;
				
				stageClear.reset();
				
				// set board dimensions from level data
				context.columns = (short) context.levelData.get(context.stageNumber - 1)[0].length;
				// Rows come from the stage array's length and columns from its first row, so the
				// stage needs at least one row and context.cells must be at least rows by columns.
				context.rows = (short) context.levelData.get(context.stageNumber - 1).length;
				
				// create or reset all cell positions
				for (short x = 0; x < context.rows; x++) {
					for (short y = 0; y < context.columns; y++) {
						// Vectors are allocated on first use and reused on later stages.
						if (context.cells[x][y] == null) {
							context.cells[x][y] = new com.badlogic.gdx.math.Vector2(0, 0);
						}
						else {
							context.cells[x][y].x = 0.0f;
							context.cells[x][y].y = 0.0f;
						}
					}
				}
				
				// normalize all positive cell data values to 1
				for (short x = 0; x < context.rows; x++) {
					for (short y = 0; y < context.columns; y++) {
						// Only positive values become 1, so later checks treat every positive tile
						// alike; negative values stay, count as non-empty when placed, but never
						// pick startRow. This changes levelData itself, not a copy.
						if (context.levelData.get(context.stageNumber - 1)[x][y] > 0) {
							context.levelData.get(context.stageNumber - 1)[x][y] = 1;
						}
					}
				}
				
				// store current stage tile layout as initial pattern
				for (short x = 0; x < context.initialPattern.length; x++) {
					// Each row is replaced by a new array of its old length, and the copy is
					// bounded by initialPattern's sizes, so levelData must be at least that large.
					context.initialPattern[x] = new short[context.initialPattern[x].length];
					
					for (short y = 0; y < context.initialPattern[x].length; y++) {
						context.initialPattern[x][y] = context.levelData.get(context.stageNumber - 1)[x][y];
					}
				}
				
				// If settings.freeVersion is set, tier is 5 below stage 6 and 6 from stage 6 on.
				// Otherwise tier is (stage - 1) / 5 for stages 1 to 25 (stage 12 gives 2). Stages
				// outside 1 to 25 keep the previous tier.
				if (context.settings.freeVersion)
					{if (context.stageNumber < 6)
						{context.tier = 5;
						}
					else
						{context.tier = 6;
						}
					}
				else
					{switch (context.stageNumber) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						context.tier = 0;
						break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
						context.tier = 1;
						break;
					case 11:
					case 12:
					case 13:
					case 14:
					case 15:
						context.tier = 2;
						break;
					case 16:
					case 17:
					case 18:
					case 19:
					case 20:
						context.tier = 3;
						break;
					case 21:
					case 22:
					case 23:
					case 24:
					case 25:
						context.tier = 4;
						break;
					}
					}	
					
				// The list is rebuilt from scratch below in five passes over spawnTable, and the
				// pass order fixes the group order.
				enemies.enemyGroupsByLevel.clear();
				
				// add the enemy groups used by this stage, grouped by type in a fixed order
				for (short x = 0; x < context.spawnTable.get(context.stageNumber - 1).length; x++) {
					// Column 3 is compared with equals(99), which only matches a boxed Integer 99;
					// such entries are skipped.
					if (!context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						int typeId = ((Number) (context.spawnTable.get(context.stageNumber - 1)[x][3])).intValue();
						
						if (typeId == 18 || typeId == 23 || typeId == 27 || typeId == 28 || typeId == 38 || typeId == 39)
						{
							boolean found = false;
							
							// A type is added at most once; a group is matched by the type of
							// its first element.
							for (int z = 0; z < enemies.enemyGroupsByLevel.size; z++) {
								if (enemies.enemyGroupsByLevel.get(z)[0].type == typeId) {
									found = true;
									break;
								}
							}
							
							if (!found) {
								// enemyGroups is indexed by type minus one, so type 18 takes
								// element 17.
								enemies.enemyGroupsByLevel.add(enemies.enemyGroups.get(typeId - 1));
							}
						}
					}
				}
				
				// Second pass adds types 3, 5, 26 and 30.
				for (short x = 0; x < context.spawnTable.get(context.stageNumber - 1).length; x++) {
					if (!context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						int typeId = ((Number) (context.spawnTable.get(context.stageNumber - 1)[x][3])).intValue();
						
						if (typeId == 3 || typeId == 5 || typeId == 26 || typeId == 30)
						{
							boolean found = false;
							
							for (int z = 0; z < enemies.enemyGroupsByLevel.size; z++) {
								if (enemies.enemyGroupsByLevel.get(z)[0].type == typeId) {
									found = true;
									break;
								}
							}
							
							if (!found) {
								enemies.enemyGroupsByLevel.add(enemies.enemyGroups.get(typeId - 1));
							}
						}
					}
				}
				
				// Third pass adds types 21, 29 and 41.
				for (short x = 0; x < context.spawnTable.get(context.stageNumber - 1).length; x++) {
					if (!context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						int typeId = ((Number) (context.spawnTable.get(context.stageNumber - 1)[x][3])).intValue();
						
						if (typeId == 21 || typeId == 29 || typeId == 41)
						{
							boolean found = false;
							
							for (int z = 0; z < enemies.enemyGroupsByLevel.size; z++) {
								if (enemies.enemyGroupsByLevel.get(z)[0].type == typeId) {
									found = true;
									break;
								}
							}
							
							if (!found) {
								enemies.enemyGroupsByLevel.add(enemies.enemyGroups.get(typeId - 1));
							}
						}
					}
				}
				
				// Fourth pass adds every type not named in any other pass.
				for (short x = 0; x < context.spawnTable.get(context.stageNumber - 1).length; x++) {
					if (!context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						int typeId = ((Number) (context.spawnTable.get(context.stageNumber - 1)[x][3])).intValue();
						
						if (typeId != 3 && typeId != 4 && typeId != 5 && typeId != 10 && typeId != 18 && typeId != 21 && typeId != 23 && typeId != 26 && typeId != 27 && typeId != 28 && typeId != 29 && typeId != 30 && typeId != 38 && typeId != 39 && typeId != 41)
						{
							boolean found = false;
							
							for (int z = 0; z < enemies.enemyGroupsByLevel.size; z++) {
								if (enemies.enemyGroupsByLevel.get(z)[0].type == typeId) {
									found = true;
									break;
								}
							}
							
							if (!found) {
								enemies.enemyGroupsByLevel.add(enemies.enemyGroups.get(typeId - 1));
							}
						}
					}
				}
				
				// Last pass adds types 4 and 10. For spawn types 4, 18, 3, 7 the list becomes 18,
				// 3, 7, 4.
				for (short x = 0; x < context.spawnTable.get(context.stageNumber - 1).length; x++) {
					if (!context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						int typeId = ((Number) (context.spawnTable.get(context.stageNumber - 1)[x][3])).intValue();
						
						if (typeId == 4 || typeId == 10)
						{
							boolean found = false;
							
							for (int z = 0; z < enemies.enemyGroupsByLevel.size; z++) {
								if (enemies.enemyGroupsByLevel.get(z)[0].type == typeId) {
									found = true;
									break;
								}
							}
							
							if (!found) {
								enemies.enemyGroupsByLevel.add(enemies.enemyGroups.get(typeId - 1));
							}
						}
					}
				}
				
				// resetAll runs on the finished list, after shrink trims the backing array to its
				// size.
				enemies.enemyGroupsByLevel.shrink();
				enemies.resetAll();
				
				// spawnCount counts every entry, 99 ones included, and all spawn arrays below
				// share its index.
				final int spawnCount = context.spawnTable.get(context.stageNumber - 1).length;
				context.spawnIds = new int[spawnCount];
				
				for (short x = 0; x < spawnCount; x++) {
					context.spawnIds[x] = ((Number) context.spawnTable.get(context.stageNumber - 1)[x][0]).intValue();
				}
				
				context.spawnTimes = new float[spawnCount];
				
				// convert spawn times from milliseconds to seconds then frames (60fps)
				for (short x = 0; x < spawnCount; x++) {
					// For example 2500 ms becomes 2.5 s and then 150 frames.
					context.spawnTimes[x] = ((Number) context.spawnTable.get(context.stageNumber - 1)[x][1]).intValue();
					context.spawnTimes[x] = context.spawnTimes[x] / 1000.0f;
					context.spawnTimes[x] = context.spawnTimes[x] * 60.0f;
				}
				
				// parse six single-digit spawn parameters from each entry's text
				context.spawnParams = new int[spawnCount][6];
				
				for (short x = 0; x < spawnCount; x++) {
					// At the first type-99 entry the loop stores -1 as its first parameter and
					// stops, so later rows keep their zero defaults.
					if (context.spawnTable.get(context.stageNumber - 1)[x][3].equals(99)) {
						context.spawnParams[x][0] = -1;
						break;
					}
					
					int i = 0;
					context.paramBuffer.clear();
					// Column 2's text must start with six digits; "120340" yields 1, 2, 0, 3, 4,
					// 0. A non-digit makes parseInt throw, and fewer than six characters make
					// substring throw.
					context.paramBuffer.append(context.spawnTable.get(context.stageNumber - 1)[x][2]);
					
					while (i < 6) {
						context.spawnParams[x][i] = Integer.parseInt(context.paramBuffer.substring(i, i + 1));
						i++;
					}
				}
				
				context.spawnTypes = new int[spawnCount];
				
				for (short x = 0; x < spawnCount; x++) {
					// Type-99 entries are copied here too, so readers of spawnTypes see them.
					context.spawnTypes[x] = ((Number) context.spawnTable.get(context.stageNumber - 1)[x][3]).intValue();
				}
				
				context.spawnPositions = new com.badlogic.gdx.math.Vector2[spawnCount];
				
				for (short x = 0; x < spawnCount; x++) {
					// Column 4 must hold a com.badlogic.gdx.math.Vector2 or null, otherwise the cast
					// throws ClassCastException.
					context.spawnPositions[x] = (com.badlogic.gdx.math.Vector2) context.spawnTable.get(context.stageNumber - 1)[x][4];
				}
				
				// place each non-empty tile on board at grid position
				float y = 140.0f;
				
				// Rows start at y 140 and step 160; columns start at x 40 and step 111. Cell (2,
				// 3) lands at x 40 + 3 * 111 = 373, y 140 + 2 * 160 = 460; empty cells go to (0,
				// 0).
				for (short x = 0; x < context.rows; x++) {
					float xPos = 40.0f;
					
					for (short z = 0; z < context.columns; z++) {
						if (context.levelData.get(context.stageNumber - 1)[x][z] != 0) {
							context.cells[x][z].x = xPos;
							context.cells[x][z].y = y;
						}
						else {
							context.cells[x][z].x = 0;
							context.cells[x][z].y = 0;
						}
						
						xPos += 111.0f;
					}
					
					y += 160.0f;
				}
				
				// This reads bonuses.collected before the stage reset just below, so it sees the
				// count left over from the previous stage.
				if (!context.settings.freeVersion && context.bonuses.collected <= 0)
					{if (context.levelId == 1 || context.levelId == 6 || context.levelId == 11 || context.levelId == 21)
						{context.dirty = true;
						}
					}
				
				// reset bonus count at specific stages
				if (context.stageNumber == 1 || context.stageNumber == 5 || context.stageNumber == 10 || context.stageNumber == 15 || context.stageNumber == 20) {
					context.bonuses.collected = 0;
				}
				
				// find and store starting row from first active tile in level data
				rows:
				for (short x = 0; x < context.rows; x++) {
					for (short z = 0; z < context.columns; z++) {
						if (context.levelData.get(context.stageNumber - 1)[x][z] == 1) {
							// If no cell equals 1, startRow keeps its previous value.
							context.startRow = x;
							break rows;
						}
					}
				}
				
				// Context and bot resets run only after the board and spawn arrays are built.
				context.reset();
				botSpawner.reset();
				game.stageScore = 0;
				text.clear();
				text.append(prefix);
				// Stage 12 gives "STAGE 12"; NumberWriter stages its digits in a shared static
				// buffer.
				NumberWriter.appendInt(text, context.stageNumber);
				// The next call goes to phase 2, which waits for the slide to end.
				phase = 2;
				
				{
					com.badlogic.gdx.audio.Music music = game.musicManager.stageIntroMusic;
					
					// The intro music is only restarted, at volume 0.55, when music.isPlaying() returns
					// false.
					if (!music.isPlaying()) {
						// Other tracks are stopped before the intro starts.
						game.musicManager.stop();
						music = game.musicManager.stageIntroMusic;
						game.musicManager.volume = 0.55f;
						music.setVolume(game.musicManager.volume);
						music = game.musicManager.stageIntroMusic;
						music.play();
					}
				}
				
				// Each stage starts the player at fire level 1 and the enemy bonus counter at 0.
				player.fireLevel = 1;
				enemies.bonusCounter = 0;
				break;
			}
			case 2: {
				// The title moves 9 per call from minus the logo width; with a 256-wide logo and
				// an 800-wide viewport that takes about (800 + 256) / 9, or roughly 118 calls.
				if (position.x > game.viewport.width) {
					game.screen = Game.Screen.GAMEPLAY;
					phase = 1;
					// Moving the title back here means the next stage's phase 1 call starts from
					// the same place, after the 9-unit step at the end of this call.
					position.x = 0.0f - game.logoTexture.getWidth();
					hud.updateBonus(0);
					hud.updateStat(1, 0);
					hud.updateStat(2, 0);
					hud.updateStat(3, 0);
					hud.updatePosition(player.position);
					hud.updateScore();
					hud.updateHigh();
					
					// The HUD's stage label is rebuilt from the same stage number as the title.
					final int stage = context.stageNumber;
					hud.stageText.clear();
					hud.stageText.append(hud.stageLabel);
					NumberWriter.appendInt(hud.stageText, stage);
					
					// Every beam in every pool is cleared, then the count and enabled flag.
					for (int x = 0; x < ufoBeams.poolSize; x++) {
						for (AnimatedSprite beam : ufoBeams.beamPools.get(x)) {
							beam.active = false;
							beam.finished = false;
							beam.frameIndex = 0;
						}
					}
					
					ufoBeams.activeBeams = 0;
					ufoBeams.enabled = false;
					
					for (SparkLabel spark : sparks.pool) {
						spark.active = false;
					}
					
					sparks.activeCount = 0;
					// The chaos bar goes back to a width of 158.
					chaos.barWidth = 158;
					bonuses.reset();
					bonuses.tokenAnimation.reset();
					botSpawner.reset();
					enemies.reset();
					
					// Rings, dots and squares are deactivated and their counters zeroed.
					for (short x = 0; x < flashes.ringCount; x++) {
						for (Bubble ring : flashes.rings) {
							ring.active = false;
						}
					}
					
					flashes.activeRings = 0;
					
					for (short x = 0; x < flashes.dotCount; x++) {
						for (Bullet dot : flashes.dots) {
							dot.active = false;
						}
					}
					
					flashes.activeDots = 0;
					
					for (short x = 0; x < flashes.squareCount; x++) {
						for (Spark square : flashes.squares) {
							square.active = false;
						}
					}
					
					flashes.spawnedCount = 0;
					flashes.type1Count = 0;
					flashes.type2Count = 0;
					flashes.type3Count = 0;
					
					// Each named enemy group is reset on top of enemies.reset().
					enemies.enemyFlyingGroup.reset();
					enemies.enemyCircleGroup.reset();
					enemies.enemyShooterGroup.reset();
					enemies.enemyDiveGroup.reset();
					enemies.enemyRunnerGroup.reset();
					
					bullets.reset();
					playerShots.reset();
					bombs.reset();
					
					// The trail is reset both before and after the segments are parked off-screen
					// at (-100, -100).
					mace.trail.reset();
					
					for (Body segment : mace.segments) {
						segment.active = false;
						segment.position.x = -100;
						segment.position.y = -100;
					}
					
					mace.trail.reset();
					mace.hitCount = 0;
					lives.reset();
					
					player.shotPool.reset();
					player.dropPool.reset();
					
					for (AnimatedSprite pill : pills.pills) {
						pill.active = false;
					}
					
					pills.activeCount = 0;
					pills.spawning = false;
					pills.emitter.reset();
					
					for (GlowParticle glow : glows.glows) {
						glow.active = false;
					}
					
					glows.activeCount = 0;
					
					for (Marker marker : indicators.indicators) {
						marker.active = false;
					}
					
					indicators.activeCount = 0;
					
					for (Droid droid : droidSwarm.droids) {
						droid.alive = false;
					}
					
					droidSwarm.aliveCount = 0;
					
					for (AnimatedSprite particle : particles.particles) {
						particle.active = false;
					}
					
					particles.activeCount = 0;
					// Clears the pause menu's music-paused flag as the stage hands over to
					// gameplay.
					pauseMenu.musicPaused = false;
				}
				
				break;
			}
		}
		
		// Runs after either phase, so the title also moves on the call that runs phase 1.
		position.x += 9.0f;
	}
}
