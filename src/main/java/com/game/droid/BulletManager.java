/*
 * Holds fixed pools of Projectile objects for every kind of shot, beam and missile, with their
 * sprites, sounds and particle-effect pools. Spawn methods activate the first free slot of a pool.
 * Each frame the update methods move active entries, test them against the player, enemies, bombs,
 * the mace and other missiles, and free them when they leave the screen or hit something. Render
 * methods then redraw them by moving one shared sprite per kind to each active entry. Public count
 * fields must match the active entries, because some scans stop early on them, and reset() returns
 * all of it to the starting state.
 */
package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Every Projectile is created in the constructor and reused for the life of the object. Spawning
 * only marks a free slot active and fills in its fields, and freeing clears active again, so a
 * full pool silently drops new spawns.
 */
public final class BulletManager {
	private final Game game;
	/**
	 * Scratch point reused for explosion and hit positions. It is overwritten on each use, so no
	 * value carries over between calls.
	 */
	private final Vector2 targetPoint;
	/**
	 * laserCount tracks active laserMissiles and flameCount tracks active laser1Shots strips.
	 * resolveEnemyCollisions skips the laser missile test when laserCount is 0.
	 */
	public int laserCount, flameCount, missileCount, pendingCount;
	/* Number of active entries seen while scanning a pool */
	private int scanCount;
	private final Array<Sprite> reboundRegions;
	/**
	 * Live counts kept in step by the spawn and free paths here. activeBulletCount bounds the
	 * exploder scans and enemyBulletCount bounds the enemy shot render. If either falls below the
	 * real number of active entries, later entries in that pool are skipped.
	 */
	public short activeBulletCount, laser5ShotCount, bombBulletCount, spareCount, laserBeamCount, laser2BeamCount, laser1BeamCount,
			droppedCount, enemyBulletCount, playerShotCount, botBulletCount;
	/**
	 * Size of the effects pool. Beams of kinds 1 to 3 and laser 5 shots all share those 16 slots.
	 */
	private final short shotPoolSize;
	private final float screenWidth, screenHeight;
	/**
	 * Explosion effects currently playing. Each comes from bombExplosionPool, and reset() hands
	 * every one back before clearing the list.
	 */
	public final Array<ParticleEffectPool.PooledEffect> bombExplosions;
	final ParticleEffect bombExplosionEffect;
	private final ParticleEffectPool bombExplosionPool;
	final Sound explodeSound, hitSound, reboundSound, reboundLaunchSound, seekingLaunchSound, laser4Sound, laserMissileExplodeSound;
	/* Played when a mini enemy fires */
	final Sound spawnSound;
	/* Live laser 6 beams and laser 7 grid lasers, which EnemySpawner holds on its enemies */
	public short activeBeams, activeGridLasers;
	final ThrottledSampler laser5Sound, bulletSoulSound, deflectSound, cruiserFireSound, seekingDestroySound;
	private final ThrottledSampler demonHitSound;
	public final Array<ParticleEffectPool.PooledEffect> demonExplosions;
	final ParticleEffect demonExplosionEffect;
	private final ParticleEffectPool demonExplosionPool;
	public final Array<ParticleEffectPool.PooledEffect> laserMissileExplosions;
	final ParticleEffect laserMissileExplosionEffect;
	private final ParticleEffectPool laserMissileExplosionPool;
	private final short enemyBulletPoolSize, dropPoolSize;
	public final short playerPoolSize, seekerPoolSize, reboundPoolSize;
	private final short bombPoolSize;
	private final IdGenerator idGenerator;
	/* Player bullets */
	private final Sprite playerBulletRightSprite, playerBulletLeftSprite;
	/**
	 * Player shots. Freed entries lower playerShotCount, and the pool has playerPoolSize (11)
	 * slots.
	 */
	final Projectile[] playerShots;
	public short seekerCount, reboundCount;
	private final float playerBulletWidth;
	/* Enemy bullets */
	private final Sprite enemyBulletLeftSprite, enemyBulletRightSprite;
	/**
	 * Enemy shots of types 1 and 3. Other types passed to spawnEnemyShot go to dropShots instead.
	 */
	public final Projectile[] enemyShots;
	/* Enemy drop bullets */
	private final Sprite enemyBullet2Sprite;
	public final Projectile[] dropShots;
	private final float enemyBulletWidth;
	/* Bomb bullets */
	private final Sprite bombSprite;
	final Projectile[] bombs;
	private final float bombWidth, bombHeight;
	final float bombHalfWidth;
	final float bombHalfHeight;
	/* Exploder bullets */
	private final short exploderPoolSize;
	private final Sprite exploderSprite;
	/**
	 * Exploder pool of 256 slots. updateExploders and renderExploders stop scanning once they have
	 * counted activeBulletCount + 1 active entries.
	 */
	final Projectile[] exploders;
	private final float exploderWidth, exploderHeight;
	/* Seeking missiles */
	private final Sprite seekingMissileSprite;
	/**
	 * Seeking missiles, counted by seekerCount. resolveEnemyCollisions skips them entirely when
	 * that count is 0.
	 */
	public final Projectile[] seekers;
	private final float seekerOffsetX, seekerOffsetY, seekerWidth, seekerHeight;
	/* Rebound missiles */
	private final Sprite reboundRedLeftSprite, reboundRedRightSprite, reboundGreenLeftSprite, reboundGreenRightSprite,
			reboundBlueLeftSprite, reboundBlueRightSprite;
	private final float reboundWidth, reboundHalfWidth;
	/* Rebound missile pool */
	private final Sprite reboundGsLeftSprite, reboundGsRightSprite;
	/**
	 * Rebound missiles, counted by reboundCount, which each free path in updateReboundMissiles
	 * lowers.
	 */
	public final Projectile[] rebounds;
	/* Laser missiles */
	public final int laserMissilePoolSize;
	private final Sprite laserMissileLeftSprite, laserMissileRightSprite;
	/**
	 * Laser missiles, counted by laserCount. When one detonates it can start a laser1Shots strip.
	 */
	final Projectile[] laserMissiles;
	private final float laserMissileHeight;
	/* Laser beams */
	private final Sprite laser1Sprite;
	private final float laser1Width, laser1Height;
	private final Sprite laser1BlurSprite;
	private final Sprite laser2Sprite;
	private final float laser2Width, laser2Height;
	private final Sprite laser2BlurSprite;
	private final Sprite laser3Sprite;
	private final Sprite laser3BlurSprite, laser3BlurFlippedSprite;
	final float laser3Width;
	private final Sprite laser4Sprite;
	private final float laser4Width, laser4Height;
	private final Sprite laser5Sprite;
	private final float laser5Width, laser5Height;
	/* Generic effects */
	public final Projectile[] effects;
	/* Rebound missile trail */
	public final DropRenderer reboundTrail;
	/* Laser missile explosion beams */
	public final int laserPoolSize;
	/**
	 * Beam strips left by laser missile explosions, counted by flameCount. With only four slots, a
	 * fifth live detonation gets no strip.
	 */
	private final Projectile[] laser1Shots;
	/* Laser 6 beams */
	private final int laser6PoolSize;
	private final Sprite laser6Sprite;
	/**
	 * Laser 6 beams, counted by activeBeams, which reset() zeroes.
	 */
	public final Projectile[] laser6Shots;
	/* Laser 7 beams */
	private final int laser7PoolSize;
	public final Sprite laser7aSprite, laser7bSprite;
	public final Projectile[] laser7Shots;
	final float laser7aWidth, laser7aHeight, laser7bWidth, laser7bHeight;
	/* Bot bullets */
	final short botPoolSize;
	private final Sprite botBulletSprite;
	/**
	 * Bot bullets, counted by botBulletCount. Each carries negative points that a hit takes off
	 * the score.
	 */
	final Projectile[] botShots;
	final float botBulletHalfWidth;

	/**
	 * Loads every sound, particle effect and sprite and builds every pool. game.atlas and
	 * game.viewport must already be set up when this runs, because sprite sizes and screen bounds
	 * are read from them here.
	 */
	public BulletManager(Game g) {
		game = g;
		/* Temporary target point */
		targetPoint = new Vector2(0.0f, 0.0f);
		/* Rebound missile sprites */
		reboundRegions = new Array<Sprite>();
		/* Effects */
		shotPoolSize = 16;
		/* Screen dimensions */
		screenWidth = game.viewport.width;
		// Both dimensions are copied once, so every later bounds check uses the size the viewport
		// had at construction.
		screenHeight = game.viewport.height;
		/* Sounds */
		explodeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BombExplo1.ogg"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BombHit.ogg"));
		reboundSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ReboundMissile.ogg"));
		reboundLaunchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/ReboundMissileLaunch.ogg"));
		seekingLaunchSound = Gdx.audio.newSound(Gdx.files.internal("sounds/SeekingMissileLaunched.ogg"));
		laser4Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser4.ogg"));
		laser5Sound = new ThrottledSampler(Gdx.files.internal("sounds/Laser5.ogg"), 1425.0f);
		laserMissileExplodeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/LaserMissileExplode.ogg"));
		spawnSound = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser5.ogg"));
		bulletSoulSound = new ThrottledSampler(Gdx.files.internal("sounds/BulletSoul.ogg"), 145.0f);
		deflectSound = new ThrottledSampler(Gdx.files.internal("sounds/BulletDeflect.ogg"), 65.0f);
		cruiserFireSound = new ThrottledSampler(Gdx.files.internal("sounds/CruiserFire.ogg"), 200.0f);
		demonHitSound = new ThrottledSampler(Gdx.files.internal("sounds/DemonHit.ogg"), 197.0f);
		seekingDestroySound = new ThrottledSampler(Gdx.files.internal("sounds/SeekingMissileDestroyed.ogg"), 200.0f);
		/* Particle effects */
		bombExplosions = new Array<ParticleEffectPool.PooledEffect>();
		bombExplosionEffect = new ParticleEffect();
		bombExplosionEffect.load(Gdx.files.internal("particles/BombExplosionSmall"), game.atlas);
		// ParticleEffectPool takes an initial capacity and a maximum count of freed effects to
		// keep, here 5 and 10.
		bombExplosionPool = new ParticleEffectPool(bombExplosionEffect, 5, 10);
		demonExplosions = new Array<ParticleEffectPool.PooledEffect>();
		demonExplosionEffect = new ParticleEffect();
		demonExplosionEffect.load(Gdx.files.internal("particles/DemonExplosion"), game.atlas);
		demonExplosionPool = new ParticleEffectPool(demonExplosionEffect, 10, 10);
		laserMissileExplosions = new Array<ParticleEffectPool.PooledEffect>();
		laserMissileExplosionEffect = new ParticleEffect();
		laserMissileExplosionEffect.load(Gdx.files.internal("particles/LaserMissileExplosion"), game.atlas);
		laserMissileExplosionPool = new ParticleEffectPool(laserMissileExplosionEffect, 10, 10);
		/* Pool sizes */
		enemyBulletPoolSize = 100;
		dropPoolSize = 20;
		seekerPoolSize = 10;
		reboundPoolSize = 6;
		playerPoolSize = 11;
		bombPoolSize = 32;
		/* /Bullet ID pool */
		idGenerator = new IdGenerator();
		/* /Player bullets */
		playerBulletRightSprite = game.atlas.createSprite("PlayerBullet");
		playerBulletLeftSprite = game.atlas.createSprite("PlayerBullet");
		// One region serves both directions: the left sprite is mirrored on x, and both are
		// resized to 16 by 10 before the hit boxes read their size.
		playerBulletLeftSprite.flip(true, false);
		playerBulletLeftSprite.setSize(16.0f, 10.0f);
		playerBulletRightSprite.setSize(16.0f, 10.0f);
		playerShots = new Projectile[playerPoolSize];
		for (short i = 0; i < playerPoolSize; i++) {
			playerShots[i] = new Projectile();
			playerShots[i].index = i;
			// The hit box is the sprite size, 16 by 10. resolveEnemyCollisions moves it onto the
			// shot position each update.
			playerShots[i].hitBox = new Rectangle(0.0f, 0.0f, playerBulletLeftSprite.getWidth(), playerBulletLeftSprite.getHeight());
			playerShots[i].textureU = playerBulletLeftSprite.getRegionX();
			playerShots[i].textureV = playerBulletLeftSprite.getRegionY();
			// A fixed step of 12 per update with no delta time. resolveEnemyCollisions chooses the
			// sign from the shot's direction.
			playerShots[i].velocity.x = 12.0f;
			playerShots[i].velocity.y = 0.0f;
		}
		playerBulletWidth = playerBulletLeftSprite.getWidth();
		/* /Enemy bullets */
		enemyBulletLeftSprite = game.atlas.createSprite("EnemyBullet");
		enemyBulletLeftSprite.flip(true, false);
		enemyBulletRightSprite = game.atlas.createSprite("EnemyBullet");
		enemyShots = new Projectile[enemyBulletPoolSize];
		for (short i = 0; i < enemyBulletPoolSize; i++) {
			enemyShots[i] = new Projectile();
			// These are the points a collected (state 2) enemy shot adds to the score in
			// updateEnemyBullets.
			enemyShots[i].points = 150;
			enemyShots[i].hitBox = new Rectangle(0.0f, 0.0f, enemyBulletLeftSprite.getWidth(), enemyBulletLeftSprite.getHeight());
		}
		/* /Enemy drop bullets */
		enemyBullet2Sprite = game.atlas.createSprite("EnemyBullet2");
		enemyBullet2Sprite.setSize(16.0f, 20.0f);
		// Mirrored vertically only. It is the one sprite drawn for every drop shot.
		enemyBullet2Sprite.flip(false, true);
		dropShots = new Projectile[dropPoolSize];
		for (short i = 0; i < dropPoolSize; i++) {
			dropShots[i] = new Projectile();
			dropShots[i].hitBox = new Rectangle(0.0f, 0.0f, enemyBullet2Sprite.getWidth(), enemyBullet2Sprite.getHeight());
		}
		enemyBulletWidth = enemyBulletLeftSprite.getWidth();
		/* /Bomb bullets */
		bombSprite = game.atlas.createSprite("BombBullet");
		bombSprite.setSize(36.0f, 36.0f);
		bombs = new Projectile[bombPoolSize];
		for (short i = 0; i < bombPoolSize; i++) {
			bombs[i] = new Projectile();
			// Rotation origin at the sprite centre, so the bombs and exploders spinning in their
			// updates turn in place. With the 36 by 36 bomb sprite that is (18, 18).
			bombs[i].origin = new Vector2(bombSprite.getWidth() / 2.0f, bombSprite.getHeight() / 2.0f);
			bombs[i].hitBox = new Rectangle(0.0f, 0.0f, bombSprite.getWidth(), bombSprite.getHeight());
		}
		bombWidth = bombSprite.getWidth();
		bombHeight = bombSprite.getHeight();
		bombHalfWidth = bombSprite.getWidth() / 2.0f;
		bombHalfHeight = bombSprite.getHeight() / 2.0f;
		/* /Exploder bullets */
		exploderPoolSize = 256;
		exploderSprite = game.atlas.createSprite("ExploderBullet");
		exploderSprite.setSize(18.0f, 18.0f);
		exploders = new Projectile[exploderPoolSize];
		for (short i = 0; i < exploderPoolSize; i++) {
			exploders[i] = new Projectile();
			exploders[i].origin = new Vector2(exploderSprite.getWidth() / 2.0f, exploderSprite.getHeight() / 2.0f);
			exploders[i].hitBox = new Rectangle(0.0f, 0.0f, exploderSprite.getWidth(), exploderSprite.getHeight());
			// An exploder spends this many seconds in state 1 before updateExploders moves it to
			// state 2. Only then can it be freed for leaving the screen.
			exploders[i].interval = 2.0f;
		}
		exploderWidth = exploderSprite.getWidth();
		exploderHeight = exploderSprite.getHeight();
		/* Seeking missiles */
		seekingMissileSprite = game.atlas.createSprite("SeekingMissile");
		seekers = new Projectile[seekerPoolSize];
		for (short i = 0; i < seekerPoolSize; i++) {
			seekers[i] = new Projectile();
			seekers[i].interval = 0.014f;
			seekers[i].origin.x = seekingMissileSprite.getWidth() / 2.0f;
			seekers[i].origin.y = seekingMissileSprite.getHeight() / 2.0f;
			seekers[i].duration = 0.002f;
			seekers[i].hitBox = new Rectangle(0.0f, 0.0f, seekingMissileSprite.getWidth(), seekingMissileSprite.getHeight());
		}
		// The seeker hit box is drawn back by one eleventh of the sprite size on each axis from
		// position.
		seekerOffsetX = seekingMissileSprite.getWidth() / 11.0f;
		seekerOffsetY = seekingMissileSprite.getHeight() / 11.0f;
		seekerWidth = seekingMissileSprite.getWidth();
		seekerHeight = seekingMissileSprite.getHeight();
		/* Rebound missiles */
		reboundRedLeftSprite = game.atlas.createSprite("ReboundMissileRed");
		reboundRedLeftSprite.flip(true, true);
		reboundRedRightSprite = game.atlas.createSprite("ReboundMissileRed");
		reboundRedRightSprite.flip(false, true);
		reboundGreenLeftSprite = game.atlas.createSprite("ReboundMissileGreen");
		reboundGreenLeftSprite.flip(true, true);
		reboundGreenRightSprite = game.atlas.createSprite("ReboundMissileGreen");
		reboundGreenRightSprite.flip(false, true);
		reboundBlueLeftSprite = game.atlas.createSprite("ReboundMissileBlue");
		reboundBlueLeftSprite.flip(true, true);
		reboundBlueRightSprite = game.atlas.createSprite("ReboundMissileBlue");
		reboundBlueRightSprite.flip(false, true);
		// Bounds and hit box use the blue sprite's size for every phase colour.
		reboundWidth = reboundBlueLeftSprite.getWidth();
		reboundHalfWidth = reboundBlueLeftSprite.getWidth() / 2.0f;
		reboundGsLeftSprite = game.atlas.createSprite("ReboundMissileGS");
		reboundGsLeftSprite.flip(true, true);
		reboundGsRightSprite = game.atlas.createSprite("ReboundMissileGS");
		reboundGsRightSprite.flip(false, true);
		rebounds = new Projectile[reboundPoolSize];
		for (short i = 0; i < reboundPoolSize; i++) {
			rebounds[i] = new Projectile();
			rebounds[i].origin = new Vector2(reboundGsLeftSprite.getWidth() / 2.0f, reboundGsLeftSprite.getHeight() / 2.0f);
			rebounds[i].interval = 0.15f;
			// Each phase lasts 1.2 seconds: green turns blue at 1.2 s and red at 2.4 s. The phase
			// is also handed to applyHit when a rebound strikes an enemy.
			rebounds[i].phaseDuration = 1.2f;
			rebounds[i].duration = 0.02f;
			// The hit box is 20 narrower than the sprite; updateReboundMissiles offsets it by 10 so
			// the trim is even on both sides.
			rebounds[i].hitBox = new Rectangle(0.0f, 0.0f, reboundBlueLeftSprite.getWidth() - 20.0f, reboundBlueLeftSprite.getHeight());
		}
		reboundRegions.add(reboundRedLeftSprite);
		reboundRegions.add(reboundRedRightSprite);
		reboundRegions.add(reboundGreenLeftSprite);
		reboundRegions.add(reboundGreenRightSprite);
		reboundRegions.add(reboundBlueLeftSprite);
		reboundRegions.add(reboundBlueRightSprite);
		/* Laser missiles */
		laserMissilePoolSize = 20;
		laserMissileLeftSprite = game.atlas.createSprite("LaserMissile");
		laserMissileLeftSprite.flip(true, true);
		laserMissileRightSprite = game.atlas.createSprite("LaserMissile");
		laserMissileRightSprite.flip(true, false);
		laserMissiles = new Projectile[laserMissilePoolSize];
		for (short i = 0; i < laserMissilePoolSize; i++) {
			laserMissiles[i] = new Projectile();
			laserMissiles[i].hitBox = new Rectangle(0.0f, 0.0f, laserMissileLeftSprite.getWidth(), laserMissileLeftSprite.getHeight());
		}
		laserMissileHeight = laserMissileLeftSprite.getHeight();
		/* Laser beams */
		laser1Sprite = game.atlas.createSprite("Laser1");
		// Beam cores are 800 wide. Their hit boxes take these widths, so a beam's hit area spans
		// that full length from its position.
		laser1Sprite.setSize(800.0f, 4.0f);
		laser1Width = laser1Sprite.getWidth();
		laser1Height = laser1Sprite.getHeight();
		laser1BlurSprite = game.atlas.createSprite("Laser1Blur");
		laser1BlurSprite.setSize(800.0f, 27.0f);
		laser2Sprite = game.atlas.createSprite("Laser2");
		laser2Sprite.setSize(800.0f, 14.0f);
		laser2Width = laser2Sprite.getWidth();
		laser2Height = laser2Sprite.getHeight();
		laser2BlurSprite = game.atlas.createSprite("Laser2Blur");
		laser2BlurSprite.setSize(981.0f, 109.0f);
		laser3Sprite = game.atlas.createSprite("Laser3");
		laser3Sprite.setSize(800.0f, 14.0f);
		laser3BlurSprite = game.atlas.createSprite("Laser3Blur");
		laser3BlurSprite.setSize(1020.0f, 109.0f);
		laser3BlurFlippedSprite = game.atlas.createSprite("Laser3Blur");
		laser3BlurFlippedSprite.flip(true, false);
		laser3BlurFlippedSprite.setSize(1020.0f, 109.0f);
		// laser3Width comes from the blur sprite (1020), not from the 800-wide core.
		laser3Width = laser3BlurSprite.getWidth();
		laser4Sprite = game.atlas.createSprite("Laser4");
		laser4Sprite.setSize(800.0f, 10.0f);
		laser4Width = laser4Sprite.getWidth();
		laser4Height = laser4Sprite.getHeight();
		laser5Sprite = game.atlas.createSprite("Laser5");
		laser5Sprite.setSize(58.0f, 14.0f);
		laser5Width = laser5Sprite.getWidth();
		laser5Height = laser5Sprite.getHeight();
		/* Generic effects */
		effects = new Projectile[shotPoolSize];
		for (short i = 0; i < shotPoolSize; i++) {
			effects[i] = new Projectile();
			// Ids come from the static IdGenerator.nextId, so each slot gets its own id at
			// creation.
			effects[i].id = IdGenerator.nextId();
			effects[i].index = i;
			effects[i].hitBox = new Rectangle();
		}
		/* Rebound missile trail */
		reboundTrail = new DropRenderer(60, 0.02f, reboundGsRightSprite);
		/* Laser missile explosion beams */
		laserPoolSize = 4;
		laser1Shots = new Projectile[laserPoolSize];
		for (short i = 0; i < laserPoolSize; i++) {
			laser1Shots[i] = new Projectile();
			// Full-width strip, 800 by 4. hitBox.x stays 0 and only hitBox.y is set when a missile
			// detonates, so the strip always starts at the left edge.
			laser1Shots[i].hitBox = new Rectangle(0.0f, 0.0f, laser1Sprite.getWidth(), laser1Sprite.getHeight());
		}
		/* Laser 6 beams */
		laser6PoolSize = 4;
		laser6Sprite = game.atlas.createSprite("Laser6");
		laser6Shots = new Projectile[laser6PoolSize];
		for (short i = 0; i < laser6PoolSize; i++) {
			laser6Shots[i] = new Projectile();
			laser6Shots[i].id = IdGenerator.nextId();
			laser6Shots[i].index = i;
			// The laser 6 hit box has a fixed 24 by 350 size; only its position can change.
			laser6Shots[i].hitBox = new Rectangle(0.0f, 0.0f, 24.0f, 350.0f);
		}
		/* Laser 7 beams */
		laser7PoolSize = 2;
		laser7aSprite = game.atlas.createSprite("Laser7a");
		laser7bSprite = game.atlas.createSprite("Laser7b");
		laser7Shots = new Projectile[laser7PoolSize];
		for (short i = 0; i < laser7PoolSize; i++) {
			laser7Shots[i] = new Projectile();
			laser7Shots[i].id = IdGenerator.nextId();
			laser7Shots[i].index = i;
			laser7Shots[i].hitBox = new Rectangle(0.0f, 0.0f, 0.0f, 0.0f);
		}
		laser7aWidth = laser7aSprite.getWidth();
		laser7aHeight = laser7aSprite.getHeight();
		laser7bWidth = laser7bSprite.getWidth();
		laser7bHeight = laser7bSprite.getHeight();
		/* Bot bullets */
		botPoolSize = 100;
		botBulletSprite = game.atlas.createSprite("BotBullet");
		botShots = new Projectile[botPoolSize];
		for (short i = 0; i < botPoolSize; i++) {
			botShots[i] = new Projectile();
			botShots[i].hitBox = new Rectangle(0.0f, 0.0f, botBulletSprite.getWidth(), botBulletSprite.getHeight());
			// Bot bullets turn 7.82 degrees and move 2 on y each update. Their points of -50 are
			// added to the score on a hit, which lowers it.
			botShots[i].spin = 7.82f;
			botShots[i].velocity.y = 2.0f;
			botShots[i].points = -50;
		}
		botBulletHalfWidth = botBulletSprite.getWidth() / 2.0f;
	}

	/**
	 * Deactivates every pooled projectile, zeroes the count fields and hands every live particle
	 * effect back to its pool. Per-entry fields it does not touch, such as timers, phases and
	 * states, keep their old values until a spawn sets them.
	 */
	public final void reset() {
		/* Reset player shots */
		for (short i = 0; i < playerShots.length; i++) {
			playerShots[i].active = false;
			playerShots[i].hitBox.x = 0.0f;
			playerShots[i].hitBox.y = 0.0f;
			// Parks player shots well off-screen so their stale positions cannot overlap anything.
			playerShots[i].position.x = -100.0f;
			playerShots[i].position.y = -100.0f;
		}
		/* Reset effects */
		for (short i = 0; i < effects.length; i++) {
			effects[i].active = false;
			effects[i].kind = 0;
			// Clearing linked matters because spawnSpecialBullet skips linked slots even when they
			// are inactive.
			effects[i].linked = false;
		}
		/* Reset bombs */
		for (short i = 0; i < bombs.length; i++) {
			bombs[i].active = false;
			bombs[i].hitBox.x = 0.0f;
			bombs[i].hitBox.y = 0.0f;
		}
		/* Reset enemy shots */
		for (short i = 0; i < enemyShots.length; i++) {
			enemyShots[i].active = false;
			enemyShots[i].hitBox.x = 0.0f;
			enemyShots[i].hitBox.y = 0.0f;
		}
		/* Reset drop shots */
		for (short i = 0; i < dropShots.length; i++) {
			dropShots[i].active = false;
			dropShots[i].hitBox.x = 0.0f;
			dropShots[i].hitBox.y = 0.0f;
		}
		/* Reset exploders */
		for (Projectile c : exploders) {
			c.active = false;
		}
		/* Reset seekers */
		for (short i = 0; i < seekers.length; i++) {
			seekers[i].active = false;
			seekers[i].hitBox.x = 0.0f;
			seekers[i].hitBox.y = 0.0f;
		}
		seekerCount = 0;
		/* Reset rebounds */
		for (short i = 0; i < rebounds.length; i++) {
			rebounds[i].active = false;
			rebounds[i].hitBox.x = 0.0f;
			rebounds[i].hitBox.y = 0.0f;
		}
		reboundCount = 0;
		// The trail is reset together with the missiles, so no trail pieces remain once the
		// rebounds are gone.
		reboundTrail.reset();
		/* Reset laser missiles */
		for (Projectile c : laserMissiles) {
			c.active = false;
		}
		/* Reset laser 1 */
		for (Projectile c : laser1Shots) {
			c.active = false;
		}
		/* Reset laser 6 */
		for (Projectile c : laser6Shots) {
			c.active = false;
		}
		activeBeams = 0;
		/* Reset laser 7 */
		for (Projectile c : laser7Shots) {
			c.active = false;
		}
		activeGridLasers = 0;
		/* Reset bot shots */
		for (Projectile c : botShots) {
			c.active = false;
		}
		botBulletCount = 0;
		/* Reset counts */
		playerShotCount = 0;
		enemyBulletCount = 0;
		droppedCount = 0;
		laser1BeamCount = 0;
		laser2BeamCount = 0;
		laserBeamCount = 0;
		bombBulletCount = 0;
		spareCount = 0;
		laser5ShotCount = 0;
		activeBulletCount = 0;
		laserCount = 0;
		flameCount = 0;
		missileCount = 0;
		pendingCount = 0;
		/* Clear bombExplosions */
		for (int i = bombExplosions.size - 1; i >= 0; i--) {
			bombExplosions.get(i).free();
		}
		bombExplosions.clear();
		/* Clear demonExplosions */
		for (int i = demonExplosions.size - 1; i >= 0; i--) {
			demonExplosions.get(i).free();
		}
		demonExplosions.clear();
		/* Clear laserMissileExplosions */
		for (int i = laserMissileExplosions.size - 1; i >= 0; i--) {
			laserMissileExplosions.get(i).free();
		}
		laserMissileExplosions.clear();
	}

	/**
	 * Draws with the angle and random colour that updateBotBullets set this frame.
	 */
	public final void renderBotBullets(SpriteBatch batch) {
		for (Projectile c : botShots) {
			if (c.active) {
				botBulletSprite.setRotation(c.angle);
				botBulletSprite.setColor(c.color);
				botBulletSprite.setPosition(c.position.x, c.position.y);
				botBulletSprite.draw(batch);
			}
		}
	}

	/**
	 * Unlike the other pools, exploders move by velocity times frame delta time, so their speed
	 * does not depend on frame rate. A hit on the player sets player state 7 but leaves the
	 * exploder active.
	 */
	public final void updateExploders(Player player) {
		scanCount = 0;
		for (Projectile c : exploders) {
			/* Check we are done scanning */
			if (scanCount == activeBulletCount + 1)
				break;
			if (c.active) {
				scanCount++;
				c.position.x += c.velocity.x * Gdx.graphics.getDeltaTime();
				c.position.y += c.velocity.y * Gdx.graphics.getDeltaTime();
				// Spin and colour change every update, and renderExploders draws with these
				// values.
				c.angle += 8.0f;
				/* Randomize colors */
				c.color.r = MathUtils.random(0.0f, 1.0f);
				c.color.g = MathUtils.random(0.0f, 1.0f);
				c.color.b = MathUtils.random(0.0f, 1.0f);
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				// State 1 only counts time. After interval (2.0 s) the exploder enters state 2,
				// where it is freed once it is one sprite size past any screen edge.
				if (c.state == 1) {
					/* Update timer */
					c.timer += Gdx.graphics.getDeltaTime();
					if (c.timer > c.interval) {
						c.timer = 0.0f;
						c.state = 2;
					}
				} else if (c.state == 2) {
					if (c.position.x > screenWidth + exploderWidth || c.position.x < -exploderWidth
							|| c.position.y > screenHeight + exploderHeight || c.position.y < -exploderHeight) {
						c.active = false;
						activeBulletCount--;
					}
				}
				/* Check for hits */
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Moves each enemy shot one fixed step, frees it once it leaves the screen, then tests it
	 * against the player. A state 1 shot destroys the player, while a state 2 shot is collected
	 * for points.
	 */
	public final void updateEnemyBullets(Player player, Hud hud, SparkSystem sparkFX) {
		for (Projectile c : enemyShots) {
			if (c.active) {
				/* Update position */
				switch (c.direction) {
				case LEFT:
					c.position.x -= c.velocity.x;
					if (c.kind == 3)
						c.angle -= 3.0f;
					break;
				case RIGHT:
					c.position.x += c.velocity.x;
					if (c.kind == 3)
						c.angle += 3.0f;
					break;
				case UP:
					c.position.y -= c.velocity.y;
					break;
				case DOWN:
					c.position.y += c.velocity.y;
					break;
				default:
					break;
				}
				/* Check for out of bounds */
				switch (c.direction) {
				case LEFT:
					if (c.position.x < -enemyBulletWidth) {
						c.active = false;
						enemyBulletCount--;
						continue;
					}
					break;
				case RIGHT:
					if (c.position.x > screenWidth) {
						c.active = false;
						enemyBulletCount--;
						continue;
					}
					break;
				case UP:
					if (c.position.y < -enemyBulletWidth) {
						c.active = false;
						enemyBulletCount--;
						continue;
					}
					break;
				case DOWN:
					if (c.position.y > screenHeight + enemyBulletWidth) {
						c.active = false;
						enemyBulletCount--;
						continue;
					}
					break;
				default:
					break;
				}
				/* Check for hits */
				c.hitBox.x = c.position.x;
				// The hit box sits 5 below the drawn position.
				c.hitBox.y = c.position.y + 5.0f;
				// Shots interact with the player in states 4, 10 and 11. This is a wider set than
				// the state 4 check used by most other pools here.
				if (player.state == 4 || player.state == 10 || player.state == 11) {
					if (c.hitBox.overlaps(player.hitBox)) {
						// Invincible or evading players pass through state 1 shots, which stay
						// active. State 2 shots are collected whatever those flags say.
						if (c.state == 1) {
							if (!player.invincible) {
								if (!player.evading) {
									player.state = 7;
									c.active = false;
									c.linked = false;
									c.ownerSlot = 0;
									enemyBulletCount--;
								}
							}
						} else if (c.state == 2) {
							/* Collect the bullet */
							game.score += c.points;
							hud.updateScore();
							bulletSoulSound.sample(0.45000002f);
							/* Points */
							sparkFX.spawn(c.points, c.position.x, c.position.y, 1);
							/* Free bullet */
							c.active = false;
							c.linked = false;
							c.ownerSlot = 0;
							enemyBulletCount--;
						}
					}
				}
			}
		}
	}

	/**
	 * Each update moves the bullet, tests the player, frees it past the top or bottom edge, and
	 * only then spins it and picks a new random colour.
	 */
	public final void updateBotBullets(Player player, SparkSystem sparkFX, Hud hud) {
		for (Projectile c : botShots) {
			if (c.active) {
				/* Update position */
				if (c.direction == Game.Direction.UP) {
					c.position.y -= c.velocity.y;
				} else {
					c.position.y += c.velocity.y;
				}
				/* Check player collision */
				if (player.state == 4 || player.state == 10 || player.state == 11) {
					c.hitBox.x = c.position.x;
					c.hitBox.y = c.position.y;
					if (c.hitBox.overlaps(player.hitBox)) {
						/* Free bullet */
						c.active = false;
						botBulletCount--;
						/* Points */
						sparkFX.spawn(c.points, c.position.x, c.position.y, 5);
						/* Take away points and update score */
						if (game.score + c.points <= 0) {
							game.score = 0;
							game.stageScore = 0;
						} else {
							game.score += c.points;
							game.stageScore += c.points;
						}
						hud.updateScore();
					}
				}
				/* Check out of bounds */
				if (c.position.y < 0.0f - botBulletSprite.getHeight() || c.position.y > screenHeight) {
					c.active = false;
					botBulletCount--;
					continue;
				}
				/* Update rotation */
				c.angle += c.spin;
				/* Randomize colors */
				c.color.r = MathUtils.random();
				c.color.g = MathUtils.random();
				c.color.b = MathUtils.random();
			}
		}
	}

	/**
	 * Moves each rebound missile sideways by a fixed step, drops trail pieces, advances its colour
	 * phase and frees it past the screen. It can destroy the player, be turned back by a player
	 * shot, and once turned, strike an enemy through applyHit.
	 */
	public final void updateReboundMissiles(Player player, EnemySpawner enemySpawner, ChaosBar chaosBar, Context context, SparkSystem sparkFX,
			Hud hud, PlayerShots playerShotSystem, Lives lives, Mace mace, BonusStars bonusStars, ParticlePool particlePool) {
		for (Projectile c : rebounds) {
			if (c.active) {
				/* Update position */
				switch (c.direction) {
				case LEFT:
					c.position.x -= c.velocity.x;
					break;
				case RIGHT:
					c.position.x += c.velocity.x;
					break;
				default:
					break;
				}
				/* Spawn trail */
				c.timer += Gdx.graphics.getDeltaTime();
				if (c.timer > c.interval) {
					c.timer = 0.0f;
					reboundTrail.spawn(c.position, c.direction, c.angle);
				}
				/* Update timers */
				if (c.phase == 1) {
					c.phaseTimer += Gdx.graphics.getDeltaTime();
					if (c.phaseTimer > c.phaseDuration) {
						c.phaseTimer = 0.0f;
						c.phase = 2;
					}
				}
				if (c.phase == 2) {
					c.phaseTimer += Gdx.graphics.getDeltaTime();
					if (c.phaseTimer > c.phaseDuration) {
						c.phaseTimer = 0.0f;
						c.phase = 3;
					}
				}
				// A left-moving missile is freed once a full width past the left edge. A
				// right-moving one needs only half its width past the right edge.
				switch (c.direction) {
				case LEFT:
					if (c.position.x < -reboundWidth) {
						/* Deactivate missile */
						c.active = false;
						c.position.x = 0.0f;
						c.position.y = 0.0f;
						c.hitBox.x = 0.0f;
						c.hitBox.y = 0.0f;
						reboundCount--;
						continue;
					}
					break;
				case RIGHT:
					if (c.position.x > screenWidth + reboundHalfWidth) {
						/* Deactivate missile */
						c.active = false;
						c.position.x = 0.0f;
						c.position.y = 0.0f;
						c.hitBox.x = 0.0f;
						c.hitBox.y = 0.0f;
						reboundCount--;
						continue;
					}
					break;
				default:
					break;
				}
				/* Spin after rebound */
				if (c.state == 2) {
					if (c.direction == Game.Direction.LEFT) {
						c.angle -= 9.0f;
					} else {
						c.angle += 9.0f;
					}
				}
				/* Check player and enemy collisions */
				c.hitBox.x = c.position.x + 10.0f;
				c.hitBox.y = c.position.y;
				// Hitting the player frees the missile as well as setting player state 7. The
				// continue skips the reflection and enemy tests.
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								/* Deactivate missile */
								c.active = false;
								c.position.x = 0.0f;
								c.position.y = 0.0f;
								c.hitBox.x = 0.0f;
								c.hitBox.y = 0.0f;
								reboundCount--;
								/* Destroy player */
								player.state = 7;
								continue;
							}
						}
					}
				}
				/* Check player shot collisions */
				if (c.state == 1) {
					for (Projectile pc : playerShots) {
						if (pc.active) {
							if (c.hitBox.overlaps(pc.hitBox)) {
								/* Deactivate player shot */
								pc.active = false;
								playerShotCount--;
								pc.position.x = 0.0f;
								pc.position.y = 0.0f;
								pc.hitBox.x = 0.0f;
								pc.hitBox.y = 0.0f;
								/* Play sound and switch direction */
								reboundSound.play(0.55f);
								// Reversing direction and setting state 2 happen together. That
								// lets the enemy test below run in the same update the missile is
								// turned.
								c.direction = c.direction == Game.Direction.LEFT ? Game.Direction.RIGHT : Game.Direction.LEFT;
								c.state = 2;
								break;
							}
						}
					}
				}
				/* Check enemy collisions */
				if (c.state != 1) {
					if (enemySpawner.activeEnemyCount > 0) {
						/* Check for hits */
						scanCount = 0;
						// The scan runs across all enemy groups and stops after activeEnemyCount +
						// 1 active enemies, the same bound rule used for exploders.
						scan: for (short i = 0; i < enemySpawner.groupCount; i++) {
							for (Enemy enemy : enemySpawner.enemyGroupsByLevel.get(i)) {
								/* Check we are done scanning */
								if (scanCount == enemySpawner.activeEnemyCount + 1)
									break scan;
								if (!enemy.active)
									continue;
								scanCount++;
								if (c.hitBox.overlaps(enemy.hitBox)) {
									/* Deactivate rebound */
									enemySpawner.applyHit(enemy, chaosBar, context, this, c, player, sparkFX, hud, playerShotSystem,
											lives, c.phase, true, mace, bonusStars, particlePool);
									c.active = false;
									c.position.x = 0.0f;
									c.position.y = 0.0f;
									c.hitBox.x = 0.0f;
									c.hitBox.y = 0.0f;
									reboundCount--;
									break scan;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs each seeker's state machine: state 1 rises, state 2 homes on the player, and state 3
	 * fades out and frees the seeker. When context.seekersDisabled is set, every active seeker is
	 * first sent into state 3.
	 */
	public final void updateSeekingMissiles(Context context, Player player) {
		/* Check global destroy missiles flag */
		if (context.seekersDisabled) {
			for (Projectile c : seekers) {
				if (c.active) {
					if (c.state != 3) {
						c.state = 3;
					}
				}
			}
		}
		/* Update missiles */
		seekerLoop: for (Projectile c : seekers) {
			if (c.active) {
				/* Update hitbox */
				c.hitBox.x = c.position.x - seekerOffsetX;
				c.hitBox.y = c.position.y - seekerOffsetY;
				/* Handle state machine */
				switch (c.state) {
				case 1:
					// State 1 rises by 1 per update until position.y reaches seekerHeight above
					// blurPosition.y; only then does homing begin.
					if (c.position.y > c.blurPosition.y - seekerHeight) {
						c.position.y -= 1.0f;
					} else {
						c.state = 2;
					}
					break;
				case 2:
					// Homing seekers are freed past any edge, with a margin of one sprite size at
					// the left and top.
					if (c.position.x < -seekerWidth || c.position.x > screenWidth || c.position.y < -seekerHeight
							|| c.position.y > screenHeight) {
						/* Deactivate missile */
						c.active = false;
						seekerCount--;
						continue seekerLoop;
					}
					/* Steer towards player */
					c.steering.x = player.position.x + 25.0f - c.position.x;
					c.steering.y = player.position.y + 50.0f - c.position.y;
					/* Apply steering to velocity */
					c.velocity.x -= c.steering.x / 5000.0f;
					c.velocity.y -= c.steering.y / 5000.0f;
					// Capped at 1.15 either way, so the speed along each axis never passes 1.15.
					c.velocity.x = c.velocity.x > 1.15f ? 1.15f : c.velocity.x < -1.15f ? -1.15f : c.velocity.x;
					c.velocity.y = c.velocity.y > 1.15f ? 1.15f : c.velocity.y < -1.15f ? -1.15f : c.velocity.y;
					c.position.x -= c.velocity.x;
					c.position.y -= c.velocity.y;
					/* Check player collision */
					if (player.state == 4) {
						if (!player.invincible) {
							if (!player.evading) {
								if (c.hitBox.overlaps(player.hitBox)) {
									player.state = 7;
								}
							}
						}
					}
					break;
				case 3:
					/* Fade out */
					if (c.alpha > 0.0f)
						c.alpha -= 0.02f;
					if (c.alpha <= 0.0f) {
						c.alpha = 0.0f;
						c.active = false;
						seekerCount--;
						continue seekerLoop;
					}
					break;
				default:
					break;
				}
				/* Handle rotation */
				if (c.direction == Game.Direction.LEFT) {
					c.rotation += 7.0f;
				} else {
					c.rotation -= 7.0f;
				}
			}
		}
	}

	/**
	 * Moves every player shot and tests it, in order, against enemies, bombs, mace segments, laser
	 * missiles and homing seekers. The first hit uses up the shot, and the continue statements
	 * skip the later tests. The bulletManager argument, not this object, is what applyHit
	 * receives.
	 */
	public final void resolveEnemyCollisions(EnemySpawner enemySpawner, Context context, BombManager bombManager, PlayerShots playerShotSystem,
			ChaosBar chaosBar, Player player, Lives lives, SparkSystem sparkFX, Hud hud, BulletManager bulletManager, Mace mace,
			BonusStars bonusStars, ParticlePool particlePool) {
		for (Projectile c : playerShots) {
			if (c.active) {
				/* Update position */
				if (c.direction == Game.Direction.LEFT) {
					c.position.x -= c.velocity.x;
				} else {
					c.position.x += c.velocity.x;
				}
				if (c.position.x < 0.0f - playerBulletWidth || c.position.x > screenWidth) {
					c.active = false;
					// Every path that frees a playerShots entry lowers playerShotCount, so that counter
					// tracks live player shots and must stay in step with every shot fired.
					playerShotCount--;
					continue;
				}
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				/* Check enemy collision */
				boolean collision = false;
				// Enemies are tested only while context.stunTimer is 0. Inside the loop, every
				// enemy is skipped while context.seekersDisabled is set.
				if (enemySpawner.activeEnemyCount > 0 && context.stunTimer == 0) {
					enemyLoop: for (short i = 0; i < enemySpawner.groupCount; i++) {
						for (Enemy e : enemySpawner.enemyGroupsByLevel.get(i)) {
							// Inactive and immune enemies are passed over, so shots fly through
							// immune ones.
							if (!e.active || e.immune || context.seekersDisabled)
								continue;
							if (c.hitBox.overlaps(e.hitBox)) {
								/* Deactivate player shot */
								c.active = false;
								playerShotCount--;
								/* Check for special hits */
								boolean skip = false;
								// Special types absorb the shot without calling applyHit. Type 27
								// does so only in state 2. Types 8 (variant 1 only) and 34 do so
								// only when the shot travels against the enemy's own direction.
								// The demon types always do.
								if (e.type == 27) {
									if (e.state == 2) {
										skip = true;
									}
								} else if (e.type == 8) {
									if (e.variant == 1) {
										if (c.direction != e.direction) {
											// Type 3 shots take their speed from the enemy's
											// velocity plus 2, so the 7.0 has no effect here. The
											// bounced shot flies opposite to the player shot.
											// Example: a shot moving LEFT returns a RIGHT shot at
											// the enemy position plus (57, 24).
											spawnEnemyShot(e, 3, 7.0f, -4, 24, 57, 24,
													c.direction == Game.Direction.LEFT ? Game.Direction.RIGHT : Game.Direction.LEFT);
											skip = true;
										}
									}
								} else if (e.type == 34) {
									if (c.direction != e.direction) {
										spawnEnemyShot(e, 3, 7.0f, -4, 24, 57, 24,
												c.direction == Game.Direction.LEFT ? Game.Direction.RIGHT : Game.Direction.LEFT);
										skip = true;
									}
								} else if (e.type == 21 || e.type == 33 || e.type == 38 || e.type == 40 || e.type == 41) {
									// The demon types play a hit sound and burst at the edge the
									// shot struck. A left-moving shot bursts 9 inside the right
									// side of the first frame, a right-moving shot 9 inside the
									// left side, both at mid-height.
									demonHitSound.sample(0.55f);
									if (c.direction == Game.Direction.LEFT) {
										targetPoint.x = e.position.x + e.frames[0].width - 9.0f;
									} else {
										targetPoint.x = e.position.x + 9.0f;
									}
									targetPoint.y = e.position.y + e.frames[0].height / 2.0f;
									PooledEffect effect = demonExplosionPool.obtain();
									effect.setPosition(targetPoint.x, targetPoint.y);
									demonExplosions.add(effect);
									skip = true;
								}
								// Ordinary hits pass phase value 1 and false to applyHit. A
								// rebound missile passes its own phase and true.
								if (!skip) {
									enemySpawner.applyHit(e, chaosBar, context, bulletManager, c, player, sparkFX, hud, playerShotSystem,
											lives, 1, false, mace, bonusStars, particlePool);
								}
								collision = true;
								break enemyLoop;
							}
						}
					}
				}
				if (collision)
					continue;
				/* Check bomb collision */
				if (bombManager.activeBombs > 0) {
					collision = false;
					for (AnimatedSprite bomb : bombManager.bombs) {
						if (bomb.active) {
							if (c.hitBox.overlaps(bomb.hitBox)) {
								/* Deactivate player shot */
								c.active = false;
								playerShotCount--;
								/* Play sound effect */
								hitSound.play(0.55f);
								/* Take damage */
								bomb.health--;
								// Bomb health drops by one per shot. Only at exactly 0 does the
								// bomb explode, free its cell in occupancy, add its points to score
								// and stageScore, and lower activeBombs.
								if (bomb.health == 0) {
									explodeSound.play(0.55f);
									// The bomb's cell in context.occupancy is set back to 1 as it
									// explodes. The explosion and score sparks appear at the
									// centre of its first frame.
									context.occupancy[bomb.row][bomb.targetSlot] = 1;
									bomb.active = false;
									targetPoint.x = bomb.position.x + bomb.frames[0].width / 2.0f;
									targetPoint.y = bomb.position.y + bomb.frames[0].height / 2.0f;
									PooledEffect effect = bombExplosionPool.obtain();
									effect.setPosition(targetPoint.x, targetPoint.y);
									bombExplosions.add(effect);
									game.score += bomb.points;
									game.stageScore += bomb.points;
									hud.updateScore();
									bombManager.activeBombs--;
									sparkFX.spawn(bomb.points, targetPoint.x, targetPoint.y, 1);
								}
								collision = true;
								break;
							}
						}
					}
					if (collision)
						continue;
				}
				/* Check mace collision */
				if (mace.hitCount > 0) {
					for (Body b : mace.segments) {
						if (b.active) {
							if (c.hitBox.overlaps(b.bounds)) {
								/* Deactivate player shot */
								c.active = false;
								playerShotCount--;
								/* Spawn explosion */
								enemySpawner.addPlayerExplosion(b.position.x, b.position.y);
								collision = true;
								break;
							}
						}
					}
					if (collision)
						continue;
				}
				/* Check laser missile collisions */
				if (laserCount > 0) {
					// A shot only marks the missile for detonation; updateLaserMissiles carries it
					// out on its next pass.
					for (Projectile r : laserMissiles) {
						if (r.active) {
							if (c.hitBox.overlaps(r.hitBox)) {
								/* Detonate laser missile */
								r.state = 2;
								/* Deactivate player shot */
								c.active = false;
								playerShotCount--;
								collision = true;
								break;
							}
						}
					}
					if (collision)
						continue;
				}
				/* Check seeking missile */
				if (seekerCount > 0) {
					for (Projectile r : seekers) {
						if (r.active) {
							if (r.state == 2) {
								if (c.hitBox.overlaps(r.hitBox)) {
									/* Deactivate player shot */
									c.active = false;
									playerShotCount--;
									/* Destroy seeking missile */
									r.state = 3;
									seekingDestroySound.sample(0.55f);
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	public final void spawnBullet(Enemy enemy) {
		// Takes the first inactive effect slot and makes it kind 4. With no free slot nothing is
		// spawned and laser5ShotCount is unchanged.
		for (Projectile c : effects) {
			if (c.active)
				continue;
			c.active = true;
			c.kind = 4;
			// Speed is the enemy's velocity.x plus 10, so the shot always outruns its shooter.
			c.velocity.x = enemy.velocity.x + 10.0f;
			c.direction = enemy.direction;
			c.hitBox.width = laser5Width;
			c.hitBox.height = laser5Height;
			laser5ShotCount++;
			// The shot starts 36 below the enemy's y, offset on x by 10 facing left and by 1
			// facing right.
			if (enemy.direction == Game.Direction.LEFT) {
				c.position.x = enemy.position.x + 10.0f;
				c.position.y = enemy.position.y + 36.0f;
			} else {
				c.position.x = enemy.position.x + 1.0f;
				c.position.y = enemy.position.y + 36.0f;
			}
			break;
		}
	}

	/**
	 * Starts a beam tied to the given enemy for duration. Types 1 to 3 raise laser1BeamCount,
	 * laser2BeamCount and laserBeamCount in that order. When every slot is active or linked, nothing
	 * happens and the enemy is not linked.
	 */
	public final void spawnSpecialBullet(Enemy enemy, int type, float duration) {
		for (Projectile c : effects) {
			// A slot must be neither active nor linked. A freed beam that kept its link cannot be
			// reused until reset() or its update clears it.
			if (c.active || c.linked)
				continue;
			c.active = true;
			c.kind = type;
			c.alpha = 1.0f;
			c.elapsed = 0.0f;
			c.duration = duration;
			// The link runs both ways: the enemy stores the slot's index and the slot stores
			// enemy.index. The beam updates look that index up in their enemies array, so
			// enemy.index must be the enemy's place in that array.
			enemy.linked = true;
			enemy.linkIndex = c.index;
			c.linked = true;
			c.linkedIndex = enemy.index;
			switch (type) {
			case 1:
				laser1BeamCount++;
				if (enemy.direction == Game.Direction.LEFT) {
					// A left-facing beam is placed its full width back from the enemy. Example:
					// with laser1Width 800 and the enemy at 900, position.x is 900 - 800 + 34 =
					// 134.
					c.position.x = enemy.position.x - laser1Width + 34.0f;
					c.position.y = enemy.position.y + 33.0f;
					c.blurPosition.x = c.position.x;
					// The blur is drawn 11 above the core beam in both directions.
					c.blurPosition.y = c.position.y - 11.0f;
				} else {
					c.position.x = enemy.position.x + 23.0f;
					c.position.y = enemy.position.y + 33.0f;
					c.blurPosition.x = c.position.x;
					c.blurPosition.y = c.position.y - 11.0f;
				}
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				c.hitBox.width = laser1Width;
				c.hitBox.height = laser1Height;
				break;
			case 2:
				laser2BeamCount++;
				// Kind 2 starts off-screen at y -200. updateLaserBeamShots places it from the
				// enemy on its first pass.
				c.position.y = -200.0f;
				c.blurPosition.y = -200.0f;
				break;
			case 3:
				laserBeamCount++;
				c.hitBox.width = laser4Width;
				c.hitBox.height = laser4Height;
				// Kind 3 starts at x 0. updateLaserBeams changes only its y afterwards.
				c.position.x = 0.0f;
				break;
			default:
				break;
			}
			break;
		}
	}

	/**
	 * Types 1 and 3 use the enemyShots pool and any other type uses dropShots. Each path takes the
	 * first free slot and returns, and a full pool spawns nothing and changes no count.
	 */
	public final void spawnEnemyShot(Enemy enemy, int type, float speed, int offsetLeftX, int offsetLeftY, int offsetRightX, int offsetRightY,
			Game.Direction direction) {
		if (type == 1 || type == 3) {
			for (Projectile c : enemyShots) {
				if (c.active)
					continue;
				c.active = true;
				c.kind = type;
				c.linked = true;
				// Enemy shots record their shooter's id in ownerSlot. Paths that free a shot reset
				// it to 0.
				c.ownerSlot = enemy.id;
				c.state = 1;
				c.angle = 0.0f;
				c.alpha = 1.0f;
				switch (direction) {
				case LEFT:
					c.position.x = enemy.position.x + offsetLeftX;
					c.position.y = enemy.position.y + offsetLeftY;
					// Speed is stored without a sign for both sides. updateEnemyBullets adds or
					// subtracts it according to direction.
					c.velocity.x = speed;
					break;
				case RIGHT:
					c.position.x = enemy.position.x + offsetRightX;
					c.position.y = enemy.position.y + offsetRightY;
					c.velocity.x = speed;
					break;
				// Up and down shots use the left offsets and set only velocity.y; offsetRightX and
				// offsetRightY are read only for RIGHT.
				case UP:
					c.angle = -90.0f;
					c.position.x = enemy.position.x + offsetLeftX;
					c.position.y = enemy.position.y + offsetLeftY;
					c.velocity.y = speed;
					break;
				case DOWN:
					c.position.x = enemy.position.x + offsetLeftX;
					c.position.y = enemy.position.y + offsetLeftY;
					c.velocity.y = speed;
					/* Apply angle */
					if (c.kind == 1)
						c.angle = 90.0f;
					break;
				default:
					break;
				}
				c.direction = direction;
				switch (type) {
				case 1:
					enemyBulletCount++;
					break;
				case 3:
					enemyBulletCount++;
					// For type 3 the speed argument is replaced: velocity.x becomes the enemy's
					// velocity.x plus 2.
					c.velocity.x = enemy.velocity.x + 2.0f;
					deflectSound.sample(0.55f);
					break;
				default:
					break;
				}
				return;
			}
		} else {
			// Drop shots use only the left offsets. updateDrops always adds velocity.y to
			// position.y, so the direction stored here does not change their motion.
			for (Projectile c : dropShots) {
				if (c.active)
					continue;
				c.active = true;
				c.kind = type;
				c.angle = 0.0f;
				c.direction = direction;
				/* Position */
				c.position.x = enemy.position.x + offsetLeftX;
				c.position.y = enemy.position.y + offsetLeftY;
				/* Velocity */
				c.velocity.y = speed;
				/* Update counts */
				droppedCount++;
				/* Play sound */
				cruiserFireSound.sample(0.4f);
				return;
			}
		}
	}

	/**
	 * Kind 1 beams flicker a random shade of red and destroy a player in state 4 who is neither
	 * invincible nor evading. They expire once elapsed passes duration, timed with frame delta
	 * time.
	 */
	public final void updateLaser1Beams(Enemy[] enemies, Player player) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.linked && c.kind == 1) {
					/* Flicker red */
					c.color.r = MathUtils.random(0.0f, 1.0f);
					c.color.g = 0.0f;
					c.color.b = 0.0f;
					/* Check player hit */
					if (player.state == 4) {
						if (!player.invincible) {
							if (!player.evading) {
								if (c.hitBox.overlaps(player.hitBox)) {
									player.state = 7;
								}
							}
						}
					}
					/* Handle duration */
					c.elapsed += Gdx.graphics.getDeltaTime();
					// On expiry the enemy goes to state 3 and loses its link, and the slot is
					// cleared so spawnSpecialBullet can use it again.
					if (c.elapsed > c.duration) {
						/* Return to idle */
						enemies[c.linkedIndex].state = 3;
						enemies[c.linkedIndex].linked = false;
						enemies[c.linkedIndex].linkIndex = 0;
						/* Free beam */
						c.active = false;
						c.linked = false;
						c.linkedIndex = 0;
						c.kind = 0;
						laser1BeamCount--;
					}
				}
			}
		}
	}

	/**
	 * Runs linked kind 3 beams. They follow the enemy on y only, keeping the position.x set at
	 * spawn. They carry no expiry check here.
	 */
	public final void updateLaserBeams(Enemy[] enemies, Player player, Context context) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.linked && c.kind == 3) {
					/* Handle alpha */
					if (context.stunTimer > 0) {
						if (c.alpha > 0.0f)
							c.alpha -= 0.0055f;
					}
					/* Randomize colors */
					c.color.r = MathUtils.random(0.0f, 1.0f);
					c.color.g = MathUtils.random(0.0f, 1.0f);
					c.color.b = MathUtils.random(0.0f, 1.0f);
					/* Update position */
					c.position.y = enemies[c.linkedIndex].position.y + 34.0f;
					c.hitBox.x = c.position.x;
					c.hitBox.y = c.position.y;
					/* Check player hit */
					if (!player.invincible && context.stunTimer == 0) {
						// These beams also hit in player states 5 and 6, ignore evading, and tag
						// the collision with collisionTag 1.
						if (player.state == 4 || player.state == 5 || player.state == 6) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
								player.collisionTag = 1;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Every seeker is set to state 3, inactive ones too, so whatever reactivates a seeker must set
	 * its state again.
	 */
	public final void disableSeekers() {
		for (Projectile c : seekers) {
			c.state = 3;
		}
	}

	/**
	 * Drops fall by velocity.y per update and are freed past screenHeight. A hit on the player
	 * frees the drop as well.
	 */
	public final void updateDrops(Player player) {
		for (Projectile c : dropShots) {
			if (c.active) {
				/* Update position */
				c.position.y += c.velocity.y;
				/* Check for out of bounds */
				if (c.position.y > screenHeight) {
					c.active = false;
					droppedCount--;
					continue;
				}
				/* Check for player collisions */
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
								c.active = false;
								droppedCount--;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Left-moving shots use the mirrored sprite and all others use the right-facing one.
	 */
	public final void renderPlayerShots(SpriteBatch batch) {
		for (Projectile c : playerShots) {
			if (c.active) {
				if (c.direction == Game.Direction.LEFT) {
					playerBulletLeftSprite.setPosition(c.position.x, c.position.y);
					playerBulletLeftSprite.draw(batch);
				} else {
					playerBulletRightSprite.setPosition(c.position.x, c.position.y);
					playerBulletRightSprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Kind 2 beams are placed from their enemy every update. Example facing left: enemy x 900 and
	 * laser2Width 800 give position.x 130 and blur x 0. Facing right, enemy x 100 gives 122 and
	 * blur x 71.
	 */
	public final void updateLaserBeamShots(Enemy[] enemies, Player player) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.linked && c.kind == 2) {
					/* Update position */
					if (enemies[c.linkedIndex].direction == Game.Direction.LEFT) {
						c.position.x = enemies[c.linkedIndex].position.x - laser2Width + 30.0f;
						c.position.y = enemies[c.linkedIndex].position.y + 38.0f;
						c.blurPosition.x = enemies[c.linkedIndex].position.x - laser2Width - 100.0f;
						c.blurPosition.y = enemies[c.linkedIndex].position.y - 10.0f;
					} else {
						c.position.x = enemies[c.linkedIndex].position.x + 22.0f;
						c.position.y = enemies[c.linkedIndex].position.y + 38.0f;
						c.blurPosition.x = enemies[c.linkedIndex].position.x - 29.0f;
						c.blurPosition.y = enemies[c.linkedIndex].position.y - 10.0f;
					}
					c.hitBox.x = c.position.x;
					c.hitBox.y = c.position.y;
					c.hitBox.width = laser2Width;
					c.hitBox.height = laser2Height;
					/* Check player hit */
					if (player.state == 4) {
						if (!player.invincible) {
							if (!player.evading) {
								if (c.hitBox.overlaps(player.hitBox)) {
									player.state = 7;
								}
							}
						}
					}
					/* Handle duration */
					c.elapsed += Gdx.graphics.getDeltaTime();
					// On expiry the enemy goes to state 4 and laser2BeamCount, the counter raised for
					// kind 2 in spawnSpecialBullet, is lowered.
					if (c.elapsed > c.duration) {
						/* Return to idle */
						enemies[c.linkedIndex].state = 4;
						enemies[c.linkedIndex].linked = false;
						enemies[c.linkedIndex].linkIndex = 0;
						/* Handle bullet */
						c.active = false;
						c.linked = false;
						c.linkedIndex = 0;
						c.kind = 0;
						laser2BeamCount--;
					}
				}
			}
		}
	}

	/**
	 * Draws the exploders pool using the random colour and angle set in updateExploders.
	 */
	public final void renderExploders(SpriteBatch batch) {
		scanCount = 0;
		for (Projectile c : exploders) {
			// Uses the same activeBulletCount + 1 bound as updateExploders.
			if (scanCount == activeBulletCount + 1)
				break;
			if (c.active) {
				scanCount++;
				/* Draw the bullet */
				exploderSprite.setColor(c.color.r, c.color.g, c.color.b, 1.0f);
				exploderSprite.setRotation(c.angle);
				exploderSprite.setPosition(c.position.x, c.position.y);
				exploderSprite.draw(batch);
			}
		}
	}

	/**
	 * The player is tested before the fade, so a strip can still hit on the update it disappears.
	 */
	public final void updateLaser1(Player player) {
		// Walks the laser1Shots strips created by laser missile explosions.
		for (Projectile c : laser1Shots) {
			if (c.active) {
				/* Check player hit */
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
							}
						}
					}
				}
				/* Animate colors and alpha */
				c.color.r = MathUtils.random(0.0f, 1.0f);
				c.color.g = MathUtils.random(0.0f, 1.0f);
				c.color.b = MathUtils.random(0.0f, 1.0f);
				// Alpha falls 0.02 per update, so a strip lasts 50 updates from its starting alpha
				// of 1.
				c.alpha -= 0.02f;
				if (c.alpha <= 0.0f) {
					/* Disable */
					c.active = false;
					flameCount--;
				}
			}
		}
	}

	public final void renderEnemyShots(SpriteBatch batch) {
		scanCount = 0;
		for (Projectile c : enemyShots) {
			// Drawing stops after enemyBulletCount + 1 active shots have been found.
			if (scanCount == enemyBulletCount + 1)
				break;
			if (c.active) {
				scanCount++;
				if (c.direction == Game.Direction.LEFT) {
					enemyBulletLeftSprite.setRotation(c.angle);
					enemyBulletLeftSprite.setPosition(c.position.x, c.position.y);
					enemyBulletLeftSprite.draw(batch, c.alpha);
				} else {
					enemyBulletRightSprite.setRotation(c.angle);
					enemyBulletRightSprite.setPosition(c.position.x, c.position.y);
					enemyBulletRightSprite.draw(batch, c.alpha);
				}
			}
		}
	}

	public final void updateLaser5(Player player) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.kind != 4)
					continue;
				// The hit box is set before the move, so it lags one step behind the drawn shot.
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				/* Randomly color bullet */
				c.color.r = MathUtils.random(0.0f, 1.0f);
				c.color.g = MathUtils.random(0.0f, 1.0f);
				c.color.b = MathUtils.random(0.0f, 1.0f);
				/* Update position */
				if (c.direction == Game.Direction.LEFT) {
					c.position.x -= c.velocity.x;
					// A shot freed here still runs the player test below in this same update.
					if (c.position.x < -laser5Width) {
						c.active = false;
						laser5ShotCount--;
					}
				} else {
					c.position.x += c.velocity.x;
					if (c.position.x > screenWidth) {
						c.active = false;
						laser5ShotCount--;
					}
				}
				/* Check player hit */
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Each active drop is drawn with the one vertically mirrored sprite at its position.
	 */
	public final void renderDrops(SpriteBatch batch) {
		for (Projectile c : dropShots) {
			if (c.active) {
				enemyBullet2Sprite.setPosition(c.position.x, c.position.y);
				enemyBullet2Sprite.draw(batch);
			}
		}
	}

	/**
	 * Bombs move by heading, not direction, turning 7 degrees per update. They are freed on
	 * hitting the player or once they are outside the screen, with a margin of one bomb size at
	 * the left and top.
	 */
	public final void updateBombBullets(Player player) {
		for (Projectile c : bombs) {
			if (c.active) {
				/* Handle position */
				switch (c.heading) {
				case LEFT:
					c.angle -= 7.0f;
					c.position.x -= c.velocity.x;
					break;
				case RIGHT:
					c.angle += 7.0f;
					c.position.x += c.velocity.x;
					break;
				case UP:
					c.angle -= 7.0f;
					c.position.y -= c.velocity.y;
					break;
				case DOWN:
					c.angle += 7.0f;
					c.position.y += c.velocity.y;
					break;
				default:
					break;
				}
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				/* Check player hit */
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
								/* Deactivate bullet */
								c.active = false;
								bombBulletCount--;
								continue;
							}
						}
					}
				}
				if (c.position.x < -bombWidth || c.position.x > screenWidth || c.position.y < -bombHeight
						|| c.position.y > screenHeight) {
					/* Deactivate bullet */
					c.active = false;
					bombBulletCount--;
				}
			}
		}
	}

	/**
	 * Kind 3 beams are drawn from anchor, which EnemySpawner sets when it attaches the bolt.
	 */
	public final void renderLaser3(SpriteBatch batch) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.kind == 3) {
					/* Render the beam */
					laser3Sprite.setPosition(c.anchor.x, c.anchor.y);
					laser3Sprite.draw(batch);
					/* Render blurs */
					laser3BlurSprite.setPosition(c.position.x, c.position.y);
					laser3BlurSprite.draw(batch);
					laser3BlurFlippedSprite.setPosition(c.blurPosition.x, c.blurPosition.y);
					laser3BlurFlippedSprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Laser missiles move vertically one step per update. Leaving the screen frees one quietly,
	 * while hitting the player, or being marked by a player shot, makes it detonate.
	 */
	public final void updateLaserMissiles(Player player) {
		for (Projectile c : laserMissiles) {
			if (c.active) {
				/* Update position */
				c.hitBox.x = c.position.x;
				c.hitBox.y = c.position.y;
				if (c.direction == Game.Direction.UP) {
					c.position.y -= c.velocity.y;
				} else {
					c.position.y += c.velocity.y;
				}
				if (c.position.y < -laserMissileHeight) {
					/* Deactivate */
					c.active = false;
					laserCount--;
					continue;
				} else if (c.position.y > screenHeight) {
					/* Deactivate */
					c.active = false;
					laserCount--;
					continue;
				}
				/* Check player hit */
				if (player.state == 4) {
					if (!player.invincible) {
						if (!player.evading) {
							if (c.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
								// Touching the player both destroys the player and marks the
								// missile for detonation in this same pass.
								c.state = 2;
							}
						}
					}
				}
				/* Destroy missile and create explosion/beam strip */
				if (c.state == 2) {
					/* Deactivate */
					c.active = false;
					laserCount--;
					/* Explosion particle */
					targetPoint.x = c.position.x + c.hitBox.width / 2.0f;
					targetPoint.y = c.position.y + c.hitBox.height / 2.0f;
					PooledEffect effect = laserMissileExplosionPool.obtain();
					effect.setPosition(targetPoint.x, targetPoint.y);
					laserMissileExplosions.add(effect);
					/* Beam strip effect */
					float spawnY = c.position.y + laserMissileLeftSprite.getHeight() / 2.0f;
					for (Projectile flame : laser1Shots) {
						if (flame.active)
							continue;
						flame.active = true;
						flame.position.x = 0.0f;
						flame.position.y = spawnY;
						flame.hitBox.y = spawnY;
						flame.alpha = 1.0f;
						flameCount++;
						break;
					}
					/* Play sound */
					laserMissileExplodeSound.play(0.55f);
				}
			}
		}
	}

	/**
	 * Draws each active laser 6 beam at full opacity, tinted with its colour.
	 */
	public final void renderLaser6(SpriteBatch batch) {
		for (Projectile c : laser6Shots) {
			if (c.active) {
				laser6Sprite.setColor(c.color.r, c.color.g, c.color.b, 1.0f);
				laser6Sprite.setPosition(c.position.x, c.position.y);
				laser6Sprite.draw(batch);
			}
		}
	}

	/**
	 * Kind 1 draws the 7a sprite and any other kind draws 7b.
	 */
	public final void renderLaser7(SpriteBatch batch) {
		for (Projectile c : laser7Shots) {
			if (c.active) {
				if (c.kind == 1) {
					laser7aSprite.setColor(c.color.r, c.color.g, c.color.b, 1.0f);
					laser7aSprite.setPosition(c.position.x, c.position.y);
					laser7aSprite.draw(batch);
				} else {
					laser7bSprite.setColor(c.color.r, c.color.g, c.color.b, 1.0f);
					laser7bSprite.setPosition(c.position.x, c.position.y);
					laser7bSprite.draw(batch);
				}
			}
		}
	}

	/**
	 * The sprite colour sets full alpha and the strip's fading alpha is passed to draw.
	 */
	public final void renderLaser1(SpriteBatch batch) {
		for (Projectile c : laser1Shots) {
			if (c.active) {
				laser1Sprite.setColor(c.color.r, c.color.g, c.color.b, 1.0f);
				laser1Sprite.setPosition(c.position.x, c.position.y);
				laser1Sprite.draw(batch, c.alpha);
			}
		}
	}

	/**
	 * Draws kinds 1 and 2 only. Kinds 3 and 4 have their own render methods.
	 */
	public final void renderLasers(SpriteBatch batch) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.kind == 1 || c.kind == 2) {
					switch (c.kind) {
					case 1:
						// The core is drawn with blending off, and blending is switched back on
						// before the blur. Leaving it off would draw every later sprite in this
						// batch without transparency.
						batch.disableBlending();
						laser1Sprite.setColor(c.color);
						laser1Sprite.setPosition(c.position.x, c.position.y);
						laser1Sprite.draw(batch);
						batch.enableBlending();
						laser1BlurSprite.setPosition(c.blurPosition.x, c.blurPosition.y);
						laser1BlurSprite.draw(batch);
						break;
					case 2:
						batch.disableBlending();
						laser2Sprite.setPosition(c.position.x, c.position.y);
						laser2Sprite.draw(batch);
						batch.enableBlending();
						laser2BlurSprite.setPosition(c.blurPosition.x, c.blurPosition.y);
						laser2BlurSprite.draw(batch);
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Draws each laser 5 shot with the random colour updateLaser5 gave it.
	 */
	public final void renderLaser5(SpriteBatch batch) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.kind == 4) {
					laser5Sprite.setColor(c.color);
					laser5Sprite.setPosition(c.position.x, c.position.y);
					laser5Sprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Kind 3 beams are drawn here from position, with the alpha that updateLaserBeams fades during
	 * a stun.
	 */
	public final void renderLaser4(SpriteBatch batch) {
		for (Projectile c : effects) {
			if (c.active) {
				if (c.kind == 3) {
					laser4Sprite.setColor(c.color);
					laser4Sprite.setPosition(c.position.x, c.position.y);
					laser4Sprite.draw(batch, c.alpha);
				}
			}
		}
	}

	/**
	 * Bombs are drawn with the spin angle from updateBombBullets.
	 */
	public final void renderBombs(SpriteBatch batch) {
		for (Projectile c : bombs) {
			if (c.active) {
				bombSprite.setRotation(c.angle);
				bombSprite.setPosition(c.position.x, c.position.y);
				bombSprite.draw(batch);
			}
		}
	}

	/**
	 * Upward missiles use the sprite mirrored on both axes and all others use the one mirrored on
	 * x only.
	 */
	public final void renderLaserMissiles(SpriteBatch batch) {
		for (Projectile c : laserMissiles) {
			if (c.active) {
				if (c.direction == Game.Direction.UP) {
					laserMissileLeftSprite.setPosition(c.position.x, c.position.y);
					laserMissileLeftSprite.draw(batch);
				} else {
					laserMissileRightSprite.setPosition(c.position.x, c.position.y);
					laserMissileRightSprite.draw(batch);
				}
			}
		}
	}

	/**
	 * Seekers draw with rotation, not angle, and with the alpha the state 3 fade lowers.
	 */
	public final void renderSeekingMissiles(SpriteBatch batch) {
		for (Projectile c : seekers) {
			if (c.active) {
				seekingMissileSprite.setRotation(c.rotation);
				seekingMissileSprite.setPosition(c.position.x, c.position.y);
				seekingMissileSprite.draw(batch, c.alpha);
			}
		}
	}

	/**
	 * The sprite colour follows the phase: 1 green, 2 blue, 3 red, in the facing of the current
	 * direction. Any other phase value draws nothing.
	 */
	public final void renderReboundMissiles(SpriteBatch batch) {
		for (Projectile c : rebounds) {
			if (c.active) {
				if (c.direction == Game.Direction.LEFT) {
					switch (c.phase) {
					case 1:
						reboundGreenLeftSprite.setRotation(c.angle);
						reboundGreenLeftSprite.setPosition(c.position.x, c.position.y);
						reboundGreenLeftSprite.draw(batch);
						break;
					case 2:
						reboundBlueLeftSprite.setRotation(c.angle);
						reboundBlueLeftSprite.setPosition(c.position.x, c.position.y);
						reboundBlueLeftSprite.draw(batch);
						break;
					case 3:
						reboundRedLeftSprite.setRotation(c.angle);
						reboundRedLeftSprite.setPosition(c.position.x, c.position.y);
						reboundRedLeftSprite.draw(batch);
						break;
					default:
						break;
					}
				} else {
					switch (c.phase) {
					case 1:
						reboundGreenRightSprite.setPosition(c.position.x, c.position.y);
						reboundGreenRightSprite.setRotation(c.angle);
						reboundGreenRightSprite.draw(batch);
						break;
					case 2:
						reboundBlueRightSprite.setPosition(c.position.x, c.position.y);
						reboundBlueRightSprite.setRotation(c.angle);
						reboundBlueRightSprite.draw(batch);
						break;
					case 3:
						reboundRedRightSprite.setPosition(c.position.x, c.position.y);
						reboundRedRightSprite.setRotation(c.angle);
						reboundRedRightSprite.draw(batch);
						break;
					default:
						break;
					}
				}
			}
		}
	}
}
