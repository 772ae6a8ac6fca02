/*
 * Builds every part of the game once in create(), then each frame updates and draws the screen
 * that game.screen names, all between one begin and end of the sprite batch under a y-down camera
 * sized to the world. The parts are fields wired to each other through their constructors, so
 * create() must build them in dependency order, and Context carries the board and spawn schedule
 * that StageUpdater prepares for play. render() remembers the screen of the previous frame:
 * entering GAMEPLAY resets the schedule through startStage(), and entering STAGE_COMPLETE restarts
 * the results at phase 1. During a stage, gameplay() spawns the enemies that are due, updates
 * every system in a fixed order, draws the stage, and moves to STAGE_COMPLETE once the schedule
 * has reached its end row, no enemy is left and the clear banner has finished.
 */
package com.game.droid;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * The application: it builds every part of the game, then updates and draws the screen that
 * game.screen names, once a frame. The platform launcher hands in the billing (null where there is
 * none) and the game services (null where there are none).
 */
public final class DroidGame implements ApplicationListener {
	/** Pool size of every enemy type. */
	static final int ENEMIES_PER_TYPE = 8;
	/** Seconds between two bots passing while the Chaos Bar is empty. */
	static final float BOT_INTERVAL = 2;
	/** What the proximity counters score at the end of a stage: arc 1, 2 and 3. */
	static final int ARC_ONE_POINTS = 1000, ARC_TWO_POINTS = 500, ARC_THREE_POINTS = 250;

	/**
	 * Used in only two places: it is handed to MainMenuScreen, and create() gives it the purchase
	 * observer when it is not null.
	 */
	private final com.badlogic.gdx.f.g billing;
	/**
	 * May be null. It is passed on unchanged to the enemies, the extra life pickup, the menus, the
	 * stage updater and the results and game over screens.
	 */
	private final Achievements services;

	/**
	 * Shared settings and assets that most parts receive at construction; game.screen selects what
	 * render() runs.
	 */
	Game game;
	com.badlogic.gdx.graphics.OrthographicCamera camera;
	com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	HighScores highScores;
	PurchaseObserver observer;
	Context context;
	Player player;
	Lives lives;
	Hud hud;
	ChaosBar chaosBar;
	FlashEffects flashes;
	BonusManager bonusManager;
	BonusStars bonusStars;
	BulletManager bullets;
	BotSpawner bots;
	BombManager bombs;
	PlayerShots playerShots;
	DroidSwarm droidSwarm;
	EnemySpawner enemies;
	PillSpawner pills;
	Mace mace;
	UfoBeams ufoBeams;
	SparkSystem sparks;
	TeleporterGlow glows;
	ExclamationIndicators indicators;
	ParticlePool particlePool;
	ParticleEmitter sparkler;
	StageClearBanner stageClear;
	ExtraLifePickup extraLife;
	Fader fader;
	StageUpdater stageUpdater;
	ResultsScreen results;
	GameOverScreen gameOver;
	EnemyWaves enemyWaves;
	InitialsScreen initials;
	TutorialScreen tutorial;
	PauseMenu pauseMenu;
	MenuAnimator menuAnimator;
	MainMenuScreen mainMenu;
	/** The extra life tip's picture and the end sequence's background. */
	private com.badlogic.gdx.graphics.g2d.Sprite extraLifeSprite, endBackground;
	/**
	 * Starts as null, so the very first frame, on the menu, also counts as entered.
	 */
	private Game.Screen lastScreen;
	/** Frames since the stage began, and the next row of its spawn schedule. */
	private float stageFrames, botTimer;
	/**
	 * Index into the Context spawn arrays. It only grows during a stage and stops at the row whose
	 * type is 99, which allSpawned() reads.
	 */
	private int nextSpawn;

	/**
	 * Only stores the two objects; every part is built later in create().
	 */
	public DroidGame(final com.badlogic.gdx.f.g billing, final Achievements services) {
		this.billing = billing;
		this.services = services;
	}

	@Override
	public void create() {
		// Game must come first: the constructors below that take it read its atlas, fonts or world
		// size.
		game = new Game();
		camera = new com.badlogic.gdx.graphics.OrthographicCamera();
		// The true flag makes y grow downwards, which is why sprites taken from the atlas are
		// flipped vertically.
		camera.setToOrtho(true, game.worldWidth, game.worldHeight);
		batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		// viewport stays the world rectangle, while resize() refits screenViewport to the window.
		game.viewport = new com.badlogic.gdx.math.Rectangle(0, 0, game.worldWidth, game.worldHeight);
		game.screenViewport = new com.badlogic.gdx.math.Rectangle(0, 0, game.worldWidth, game.worldHeight);
		game.atlas = new TextureAtlas();
		game.hudFont = new BitmapFont();
		game.labelFont = new BitmapFont();
		game.confirmSound = Gdx.audio.newSound(Gdx.files.internal("sounds/Confirm.ogg"));
		game.arrowSound = Gdx.audio.newSound(Gdx.files.internal("sounds/Arrow.ogg"));
		game.podColourSound = Gdx.audio.newSound(Gdx.files.internal("sounds/PodColour.ogg"));
		game.plusTexture = sprite("Plus");
		game.minusTexture = sprite("Minus");
		game.arrowTexture1 = sprite("ArrowButton1");
		game.arrowTexture2 = sprite("ArrowButton2");
		game.menuTexture = sprite("BuyPanel");
		game.logoTexture = sprite("StageLogo");
		game.gameOverBannerTexture = sprite("GameOverBanner");
		game.starGlowTexture = sprite("StarGlow");
		game.musicManager = new MusicManager();
		// The free version until a purchase unlocks the full one.
		game.freeVersion = true;

		highScores = new HighScores(game);
		highScores.sprite = sprite("Star12");
		observer = new PurchaseObserver(game, highScores);
		context = new Context(game);
		hud = new Hud(game);
		chaosBar = new ChaosBar(game);
		flashes = new FlashEffects(game);
		bonusManager = new BonusManager(game, hud, flashes);
		context.bonuses = bonusManager;
		bonusStars = new BonusStars(game);
		bullets = new BulletManager(game);
		bots = new BotSpawner(game, bullets, flashes);
		bombs = new BombManager(game);
		playerShots = new PlayerShots(game);
		droidSwarm = new DroidSwarm(game);
		// There is one pool per enemy type, 49 in all, each ENEMIES_PER_TYPE deep. The spawn
		// tables use types 1 to 49, plus 99 as the end marker.
		final int[] enemyTotals = new int[49];
		java.util.Arrays.fill(enemyTotals, ENEMIES_PER_TYPE);
		enemies = new EnemySpawner(game, enemyTotals, services, droidSwarm);
		pills = new PillSpawner(game, context);
		mace = new Mace(game);
		ufoBeams = new UfoBeams(game);
		sparks = new SparkSystem(game.viewport.width);
		// Builds a copy of EnemySpawner's enemyTypes array, so this line must come after
		// EnemySpawner is constructed.
		particlePool = new ParticlePool(new Array<Sprite>(enemies.enemyTypes));
		sparkler = new ParticleEmitter(sprite("Star9"));
		stageClear = new StageClearBanner(game);
		extraLife = new ExtraLifePickup(game, services);
		fader = new Fader(game);
		// Only the size of this sprite is read, so it is left unflipped.
		final Sprite droid = game.atlas.createSprite("PlayerDroid");
		glows = new TeleporterGlow(game, (int) droid.getWidth(), (int) droid.getHeight());
		indicators = new ExclamationIndicators(game);
		player = new Player(game, context, bullets, bonusManager, hud, glows, flashes, camera);
		// This must follow the Player constructor. Context keeps the processor so that
		// restoreInput() can hand the touches back after the pause menu.
		context.input = player.input;
		lives = new Lives(game);
		extraLifeSprite = sprite("ExtraLife");
		endBackground = sprite("LogoBackground");

		stageUpdater = new StageUpdater(game);
		results = new ResultsScreen(game);
		gameOver = new GameOverScreen(game);
		enemyWaves = new EnemyWaves(game);
		initials = new InitialsScreen(camera, game);
		tutorial = new TutorialScreen(camera, game);
		pauseMenu = new PauseMenu(camera, game);
		menuAnimator = new MenuAnimator();
		mainMenu = new MainMenuScreen(camera, context, menuAnimator, game, highScores, services, batch, player, billing);

		// Where no billing was handed in, this is skipped and the game keeps freeVersion true as
		// set above.
		if (billing != null) {
			billing.install(observer);
			billing.purchaseRestore();
		}
		// render() switches on game.screen, so it must be set before the first frame.
		game.screen = Game.Screen.MENU;
	}

	/** An atlas sprite, flipped for the y-down camera like every other. */
	private com.badlogic.gdx.graphics.g2d.Sprite sprite(final String region) {
		final com.badlogic.gdx.graphics.g2d.Sprite sprite = game.atlas.createSprite(region);
		sprite.flip(false, true);
		return sprite;
	}

	@Override
	public void resize(final int width, final int height) {
		// The 800:480 world is letterboxed into the window, centred.
		final float scale = Math.min(width / game.worldWidth, height / game.worldHeight);
		final float viewWidth = game.worldWidth * scale, viewHeight = game.worldHeight * scale;
		game.screenViewport.set((width - viewWidth) / 2, (height - viewHeight) / 2, viewWidth, viewHeight);
	}

	@Override
	public void render() {
		final float delta = Gdx.graphics.getDeltaTime();
		// Non-null only on the first frame after game.screen changes; the switch uses it for
		// one-time setup of GAMEPLAY and STAGE_COMPLETE.
		final Game.Screen entered = game.screen != lastScreen ? game.screen : null;
		lastScreen = game.screen;
		ScreenUtils.clear(0, 0, 0, 1);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// Each case both updates and draws. A screen change made during an update is drawn from
		// the next frame on, when entered reports it.
		switch (game.screen) {
			case MENU:
				mainMenu.update(highScores, tutorial, context, player, initials, bonusManager);
				mainMenu.draw(menuAnimator);
				break;
			case ENTER_INITIALS:
				initials.update(highScores, bonusStars, mainMenu, context);
				bonusStars.updateStarParticles();
				for (PooledEffect background : initials.particleEffects) {
					background.draw(batch, delta);
				}
				bonusStars.drawStarParticles(batch);
				initials.render(batch);
				break;
			case STAGE_INTRO:
				stageUpdater.update(context, chaosBar, bonusManager, enemies, player, bots, ufoBeams, sparks, bullets, hud,
						playerShots, stageClear, bombs, mace, lives, pills, glows, indicators, pauseMenu, services, flashes,
						droidSwarm, particlePool);
				// The intro text is drawn at half the world height, at the updater's x position
				// and tint.
				game.hudFont.getData().setScale(1, 1);
				game.hudFont.setColor(stageUpdater.tint.r, stageUpdater.tint.g, stageUpdater.tint.b, 1);
				game.hudFont.draw(batch, stageUpdater.text, stageUpdater.position.x, game.viewport.height / 2);
				break;
			case GAMEPLAY:
				// This runs only when the intro hands over. Pausing keeps the screen at GAMEPLAY,
				// so resuming does not reset the schedule.
				if (entered != null) {
					startStage();
				}
				gameplay(delta);
				break;
			case STAGE_COMPLETE:
				if (entered != null) {
					// Each stage's results start again from their first phase.
					results.phase = 1;
				}
				results.update(context, player, extraLife, ARC_ONE_POINTS, ARC_TWO_POINTS, ARC_THREE_POINTS, enemies, bullets,
						highScores, bots, bonusStars, enemyWaves, services, fader);
				fader.update();
				bonusStars.updateStarParticles();
				bonusStars.drawStarParticles(batch);
				results.draw(batch);
				// The fader is drawn after the results so that it covers them.
				fader.sprite.draw(batch);
				break;
			case GAME_OVER:
				gameOver.update(bullets, bonusManager, enemies, playerShots, extraLife, lives, bombs, highScores, context,
						services);
				gameOver.backgroundEffect.draw(batch, delta);
				gameOver.render(batch);
				break;
			case HIGH_SCORES:
				highScores.update(mainMenu, context);
				highScores.render(batch);
				break;
			case HOW_TO_PLAY:
				tutorial.update(mainMenu, context, bonusManager);
				tutorial.draw(batch, lives.sprites, extraLifeSprite, bonusManager);
				break;
			case END_SEQUENCE:
				enemyWaves.update();
				enemyWaves.render(batch, game, endBackground);
				break;
			default:
				break;
		}
		batch.end();
	}

	/** A stage begins: the droid takes its start pod and the spawn schedule starts from the top. */
	private void startStage() {
		stageFrames = 0;
		nextSpawn = 0;
		botTimer = 0;
		// Each stage opens with a shower of pills, and their music.
		pills.state = 1;
		player.start();
	}

	/** One frame of a stage: the pause menu while paused, otherwise every part updated, then drawn. */
	private void gameplay(final float delta) {
		// While paused, only the menu and the star particles are updated. The stage is still drawn
		// beneath the menu, and drawEffects still receives delta, so pooled effects keep
		// advancing.
		if (game.paused) {
			pauseMenu.update(context, mainMenu, bonusStars);
			bonusStars.updateStarParticles();
			drawStage(delta);
			pauseMenu.draw(batch, bonusStars, sparkler);
			return;
		}
		// Spawning comes first so that enemies due this frame take part in every update below.
		spawnScheduled();
		player.update();
		enemies.update(player, bullets, context, bombs, mace, playerShots);
		bullets.updateExploders(player);
		bullets.updateEnemyBullets(player, hud, sparks);
		bullets.updateBotBullets(player, sparks, hud);
		bullets.updateReboundMissiles(player, enemies, chaosBar, context, sparks, hud, playerShots, lives, mace, bonusStars,
				particlePool);
		bullets.updateSeekingMissiles(context, player);
		bullets.resolveEnemyCollisions(enemies, context, bombs, playerShots, chaosBar, player, lives, sparks, hud, bullets,
				mace, bonusStars, particlePool);
		// The linked beams index the pool of the type that fires them: kind 1 type 4, kind 3 type 21.
		bullets.updateLaser1Beams(enemies.enemyGroups.get(3), player);
		bullets.updateLaserBeams(enemies.enemyGroups.get(20), player, context);
		bullets.updateLaserBeamShots(enemies.enemyGroups.get(3), player);
		bullets.updateDrops(player);
		bullets.updateLaser1(player);
		bullets.updateLaser5(player);
		bullets.updateBombBullets(player);
		bullets.updateLaserMissiles(player);
		bullets.reboundTrail.update();
		// Index 6 is the pool of enemy type 7, by the same zero-based counting as the beam pools
		// above.
		bombs.update(enemies.enemyGroups.get(6), bullets, player, context);
		mace.checkCollision(player);
		mace.trail.update();
		playerShots.update(enemies);
		chaosBar.update();
		// Bonus tokens appear while the Chaos Bar holds something; once it is empty, bots pass.
		if (chaosBar.barWidth > 0) {
			bonusManager.spawn(context);
		} else {
			// The timer only advances while the bar is empty and is not cleared when the bar
			// refills, so part of an interval carries over. At 60 frames a second a bot passes
			// about every 121 frames.
			botTimer += delta;
			if (botTimer > BOT_INTERVAL) {
				botTimer = 0;
				bots.spawn(context);
			}
		}
		bots.update(chaosBar);
		bonusManager.updateTokens(player);
		bonusManager.updateFallers();
		bonusManager.updateRisingTokens();
		bonusManager.tokenAnimation.update();
		bonusStars.updateBonusStars(player, hud, sparks);
		pills.updateState(context);
		pills.updatePills(player, hud, sparks);
		pills.emitter.update();
		sparks.update();
		flashes.updateRings();
		flashes.updateDots();
		glows.update();
		droidSwarm.update();
		particlePool.updateParticles();
		enemies.enemyFlyingGroup.update();
		enemies.enemyCircleGroup.update();
		enemies.enemyShooterGroup.update();
		enemies.enemyDiveGroup.update();
		enemies.enemyRunnerGroup.update();
		lives.update();
		extraLife.update();
		player.update(extraLife);
		// Any update above may have changed the screen; if so, this frame ends without drawing the
		// stage.
		if (game.screen != Game.Screen.GAMEPLAY) {
			return;
		}
		// Both conditions must hold: the schedule is at its type-99 row and no enemy is active.
		// The banner must then report finished before the results take over.
		final boolean cleared = allSpawned() && enemies.activeEnemyCount == 0;
		if (cleared) {
			stageClear.update();
			if (stageClear.finished) {
				game.screen = Game.Screen.STAGE_COMPLETE;
			}
		}
		drawStage(delta);
		if (cleared) {
			stageClear.draw(batch);
		}
	}

	/** Spawns the enemies whose time in the stage's schedule has come. */
	private void spawnScheduled() {
		// The counter grows by one per frame rather than by delta, so schedule timing follows the
		// frame rate. The while loop lets several rows spawn in the same frame when their times
		// have all been reached.
		stageFrames++;
		while (!allSpawned() && stageFrames >= context.spawnTimes[nextSpawn]) {
			final int[] params = context.spawnParams[nextSpawn];
			// Per the params layout: params[1] and params[2] give the velocity, and params[0] is
			// passed last as the row.
			final com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2(params[1], params[2]);
			enemies.spawnEnemy(context.spawnTypes[nextSpawn], velocity, context.spawnPositions[nextSpawn], params[0]);
			// A warning mark stays where an enemy came in, until the stage ends.
			final float x = context.spawnPositions[nextSpawn].x;
			// An entry at x 0 gets its mark at the left edge; any other x places it at the
			// viewport width minus the mark's width, against the right edge.
			indicators.spawn(x == 0 ? 0 : game.viewport.width - indicators.width, context.spawnPositions[nextSpawn].y);
			nextSpawn++;
		}
		// Each active enemy in every one of the groupCount groups gains one tick per unpaused
		// frame, whether or not anything spawned.
		for (int i = 0; i < enemies.groupCount; i++) {
			for (Enemy enemy : enemies.enemyGroupsByLevel.get(i)) {
				if (enemy.active) {
					enemy.shootTick++;
				}
			}
		}
	}

	/** Whether the schedule has reached its end row, the one of type 99. */
	private boolean allSpawned() {
		// This relies on every schedule ending in a type-99 row. spawnScheduled() tests this
		// before reading a row and stops there, so nextSpawn never runs past that row.
		return context.spawnTypes[nextSpawn] == 99;
	}

	private void drawStage(final float delta) {
		// stageNumber counts from 1. A pod of value v uses tiles.get(v - 1), so a plain pod (1)
		// uses tile 0 and colour 6 uses tile 5.
		final short[][] board = context.levelData.get(context.stageNumber - 1);
		for (int r = 0; r < context.rows; r++) {
			for (int c = 0; c < context.columns; c++) {
				if (board[r][c] > 0) {
					final Sprite tile = context.tiles.get(board[r][c] - 1);
					tile.setPosition(context.cells[r][c].x, context.cells[r][c].y);
					tile.draw(batch);
				}
			}
		}
		// Later draws cover earlier ones: pods lie at the bottom, and the Chaos Bar and HUD are
		// drawn last so nothing hides them.
		pills.emitter.draw(batch);
		pills.drawPills(batch);
		player.draw(batch);
		enemies.enemyFlyingGroup.draw(batch);
		enemies.enemyCircleGroup.draw(batch);
		enemies.enemyShooterGroup.draw(batch);
		enemies.enemyDiveGroup.draw(batch);
		enemies.enemyRunnerGroup.draw(batch);
		enemies.draw(batch);
		bots.draw(batch);
		droidSwarm.render(batch);
		particlePool.drawParticles(batch);
		bullets.renderPlayerShots(batch);
		bullets.renderEnemyShots(batch);
		bullets.renderExploders(batch);
		bullets.renderBotBullets(batch);
		bullets.renderDrops(batch);
		bullets.renderBombs(batch);
		bullets.renderLaserMissiles(batch);
		bullets.renderSeekingMissiles(batch);
		bullets.renderReboundMissiles(batch);
		bullets.reboundTrail.draw(batch);
		bullets.renderLasers(batch);
		bullets.renderLaser3(batch);
		bullets.renderLaser4(batch);
		bullets.renderLaser5(batch);
		bullets.renderLaser1(batch);
		bullets.renderLaser6(batch);
		bullets.renderLaser7(batch);
		lives.draw(batch);
		bombs.draw(batch);
		mace.draw(batch);
		mace.trail.draw(batch);
		playerShots.draw(batch);
		bonusManager.tokenAnimation.draw(batch);
		bonusManager.drawTokens(batch);
		bonusManager.drawFallers(batch);
		bonusStars.drawBonusStars(batch);
		glows.draw(batch);
		indicators.draw(batch);
		flashes.drawRings(batch, player.position.x, player.position.y, player.frames[0].width, player.frames[0].height);
		flashes.drawDots(batch);
		// The pickup is drawn only once there is at least one and it has not faded fully out.
		if (extraLife.pickupCount > 0 && extraLife.alpha > 0) {
			extraLife.render(batch);
		}
		sparks.render(batch, game);
		drawEffects(enemies.enemyExplosions, delta);
		drawEffects(enemies.playerExplosions, delta);
		drawEffects(bullets.bombExplosions, delta);
		drawEffects(bullets.demonExplosions, delta);
		drawEffects(bullets.laserMissileExplosions, delta);
		drawEffects(bombs.effects, delta);
		drawEffects(pills.effects, delta);
		chaosBar.sprite.draw(batch);
		hud.draw(batch);
	}

	/** Draws the pooled effects, and frees each one that has completed. */
	private void drawEffects(final Array<? extends PooledEffect> effects, final float delta) {
		// Walking backwards keeps removeIndex from shifting entries that are still unvisited. For
		// example, with three effects, removing index 2 leaves indices 1 and 0 unchanged for the
		// steps that follow.
		for (int i = effects.size - 1; i >= 0; i--) {
			final PooledEffect effect = effects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete()) {
				effect.free();
				effects.removeIndex(i);
			}
		}
	}

	/**
	 * The host's pause does nothing here; the in-game pause is game.paused, which gameplay()
	 * reads.
	 */
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
		game.atlas.dispose();
	}
}
