package com.game.droid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.game.droid.Game.Direction;

public final class EnemySpawner {
	/**
	 * Counts kills made in applyHit; on the tenth it returns to 0 and launches one bonus star from
	 * the first free entry of stars.particlePools.get(0).
	 */
	public int bonusCounter;
	/**
	 * Set by spawnEnemy when a type 47 enemy is activated and cleared when one is destroyed or on
	 * reset. While it is true, every kill adds 50 to the score and spawns a 50 spark at bonusX,
	 * bonusY.
	 */
	public boolean bonusActive;
	/**
	 * Number of enemies marked active. spawnEnemy and spawnFromGroup raise it; moveHorizontal, the
	 * off-screen check and type 11's exit state in update, and applyHit lower it. draw and update
	 * stop scanning once they have met one more active enemy than this count, so it bounds their
	 * work.
	 */
	public short activeEnemyCount;
	/**
	 * Scratch counter of active enemies met so far in the current draw or update pass; each pass
	 * sets it to 0 first.
	 */
	private int visibleEnemyCount;
	/**
	 * Last position of a type 42 or 47 enemy, rewritten on each update; applyHit places the bonus
	 * spark here while bonusActive is set.
	 */
	private float bonusX;
	private float bonusY;
	/**
	 * Raised by spawnEnemy for types 21, 38, 40 and 41; only reset clears it.
	 */
	public short specialEnemyCount;
	/**
	 * Despite the name, raised in spawnEnemy for each activation of any type other than 11, 21 and
	 * 33, not on a kill; reset sets it back to 0.
	 */
	public short nonBonusKills;
	/**
	 * Raised once for each enemy whose health drops to 0 or below in applyHit.
	 */
	public short killCount;
	/**
	 * How many leading arrays of enemyGroupsByLevel are in play; copied from its size by resetAll
	 * and used as the loop bound by spawnEnemy, draw, update and reset.
	 */
	public int groupCount;
	/**
	 * Supplies the viewport size and atlas at construction, and later the score totals,
	 * podColourSound and the freeVersion flag.
	 */
	private final Game game;
	/**
	 * May be null; applyHit checks for that before unlocking the achievement for a destroyed type
	 * 22.
	 */
	private final Achievements achievements;
	/**
	 * Owner of the droid pool that type 47 enemies release droids into.
	 */
	private final DroidSwarm droidSwarm;
	/* Sprites of all enemy types, indexed by type - 1. */
	public final Array<com.badlogic.gdx.graphics.g2d.Sprite> enemyTypes;
	/**
	 * Scratch vector shared by several routines: seeker launch point, mace trail point, the
	 * copies' speed in updateShootingEnemy and the hit explosion point in applyHit. Its value is
	 * only meaningful right after the routine that wrote it.
	 */
	private final Vector2 tmpPosition = new Vector2(0, 0);
	/**
	 * The sounds are created in field initialisers through Gdx.audio and Gdx.files, so an
	 * EnemySpawner can only be built once the libGDX application has set those up.
	 */
	final com.badlogic.gdx.audio.Sound cloneSound = Gdx.audio.newSound(Gdx.files.internal("sounds/Cloner2.ogg"));
	final com.badlogic.gdx.audio.Sound explosionSound = Gdx.audio.newSound(Gdx.files.internal("sounds/Explo1.ogg"));
	final com.badlogic.gdx.audio.Sound bonusDestroyedSound = Gdx.audio.newSound(Gdx.files.internal("sounds/BonusEnemyDestroyed.ogg"));
	final com.badlogic.gdx.audio.Sound reboundMissileDestroySound = Gdx.audio.newSound(Gdx.files.internal("sounds/ReboundMissileDestroy.ogg"));
	final com.badlogic.gdx.audio.Sound cruiserLaserSound = Gdx.audio.newSound(Gdx.files.internal("sounds/LaserCruiser.ogg"));
	final com.badlogic.gdx.audio.Sound laser1Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser1.ogg"));
	final com.badlogic.gdx.audio.Sound laser2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser2.ogg"));
	final com.badlogic.gdx.audio.Sound laser3Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/Laser3.ogg"));
	final com.badlogic.gdx.audio.Sound enemyGhostSound = Gdx.audio.newSound(Gdx.files.internal("sounds/EnemyGhost.ogg"));
	/**
	 * twinLaserSound goes with each shot of updateLaserEnemy and enemyShieldSound with each switch
	 * of a type 8 enemy to its second frame; both are played through ThrottledSampler.sample
	 * rather than Sound.play.
	 */
	final ThrottledSampler twinLaserSound = new ThrottledSampler(Gdx.files.internal("sounds/TwinLaser.ogg"), 180);
	final ThrottledSampler enemyShieldSound = new ThrottledSampler(Gdx.files.internal("sounds/EnemyShield.ogg"), 600);
	/**
	 * Copied once from game.viewport in the constructor, so later changes to the viewport do not
	 * reach the movement bounds.
	 */
	private final float screenWidth;
	private final float screenHeight;
	private final float screenHalfWidth;
	/**
	 * Scratch reference to whichever beam, laser, effect or player shot the current routine is
	 * handling; each user assigns it before reading it.
	 */
	private AnimatedSprite tmpShot = new AnimatedSprite();
	/**
	 * Scratch reference to the mace segment of the turret enemy being updated.
	 */
	private Body tmpSegment = new Body();
	/**
	 * All 49 pools in type order, so type t lives at index t - 1; spawnFromGroup relies on index
	 * 26 being type 27, and the constructor's offset loop pairs each pool with the sprite at the
	 * same index of enemyTypes.
	 */
	public final Array<Enemy[]> enemyGroups = new Array<Enemy[]>();
	/**
	 * Pools in play for the current level, scanned up to groupCount by spawnEnemy, draw, update
	 * and reset. Each array in it must hold at least one enemy, since spawnEnemy reads element 0
	 * to learn the type.
	 */
	public final Array<Enemy[]> enemyGroupsByLevel = new Array<Enemy[]>();
	private final IdGenerator idGenerator = new IdGenerator();
	/* Enemy explosions */
	public final Array<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect> enemyExplosions = new Array<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect>();
	final com.badlogic.gdx.graphics.g2d.ParticleEffect enemyExplosionEffect = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
	/**
	 * The pool's free list is sized 7 at first and keeps at most 10 free effects; obtain makes a
	 * fresh copy of enemyExplosionEffect when none is free, so these numbers do not cap how many
	 * explosions run at once.
	 */
	private final com.badlogic.gdx.graphics.g2d.ParticleEffectPool enemyExplosionPool;
	/* Player bullet explosions */
	public final Array<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect> playerExplosions = new Array<com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect>();
	final com.badlogic.gdx.graphics.g2d.ParticleEffect playerExplosionEffect = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
	private final com.badlogic.gdx.graphics.g2d.ParticleEffectPool playerExplosionPool;
	/**
	 * One sprite per enemy type, cut from the atlas regions named Enemy1 to Enemy49; draw later
	 * narrows each to the current frame with setRegion.
	 */
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy1Sprite, enemy2Sprite, enemy3Sprite, enemy4Sprite, enemy5Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy6Sprite, enemy7Sprite, enemy8Sprite, enemy9Sprite, enemy10Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy11Sprite, enemy12Sprite, enemy13Sprite, enemy14Sprite, enemy15Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy16Sprite, enemy17Sprite, enemy18Sprite, enemy19Sprite, enemy20Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy21Sprite, enemy22Sprite, enemy23Sprite, enemy24Sprite, enemy25Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy26Sprite, enemy27Sprite, enemy28Sprite, enemy29Sprite, enemy30Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy31Sprite, enemy32Sprite, enemy33Sprite, enemy34Sprite, enemy35Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy36Sprite, enemy37Sprite, enemy38Sprite, enemy39Sprite, enemy40Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy41Sprite, enemy42Sprite, enemy43Sprite, enemy44Sprite, enemy45Sprite;
	private final com.badlogic.gdx.graphics.g2d.Sprite enemy46Sprite, enemy47Sprite, enemy48Sprite, enemy49Sprite;

	/**
	 * The 49 pools, one per type, each sized by the matching enemyTotals entry except pool 27,
	 * which is forced to 15.
	 */
	private final Enemy[] enemyGroup1;
	private final Enemy[] enemyGroup2;
	private final Enemy[] enemyGroup3;
	private final Enemy[] enemyGroup4;
	private final Enemy[] enemyGroup5;
	private final Enemy[] enemyGroup6;
	private final Enemy[] enemyGroup7;
	private final Enemy[] enemyGroup8;
	private final Enemy[] enemyGroup9;
	private final Enemy[] enemyGroup10;
	private final Enemy[] enemyGroup11;
	private final Enemy[] enemyGroup12;
	private final Enemy[] enemyGroup13;
	private final Enemy[] enemyGroup14;
	private final Enemy[] enemyGroup15;
	private final Enemy[] enemyGroup16;
	private final Enemy[] enemyGroup17;
	private final Enemy[] enemyGroup18;
	private final Enemy[] enemyGroup19;
	private final Enemy[] enemyGroup20;
	private final Enemy[] enemyGroup21;
	private final Enemy[] enemyGroup22;
	private final Enemy[] enemyGroup23;
	private final Enemy[] enemyGroup24;
	private final Enemy[] enemyGroup25;
	private final Enemy[] enemyGroup26;
	private final Enemy[] enemyGroup27;
	private final Enemy[] enemyGroup28;
	private final Enemy[] enemyGroup29;
	private final Enemy[] enemyGroup30;
	private final Enemy[] enemyGroup31;
	private final Enemy[] enemyGroup32;
	private final Enemy[] enemyGroup33;
	private final Enemy[] enemyGroup34;
	private final Enemy[] enemyGroup35;
	private final Enemy[] enemyGroup36;
	private final Enemy[] enemyGroup37;
	private final Enemy[] enemyGroup38;
	private final Enemy[] enemyGroup39;
	private final Enemy[] enemyGroup40;
	private final Enemy[] enemyGroup41;
	private final Enemy[] enemyGroup42;
	private final Enemy[] enemyGroup43;
	private final Enemy[] enemyGroup44;
	private final Enemy[] enemyGroup45;
	private final Enemy[] enemyGroup46;
	private final Enemy[] enemyGroup47;
	private final Enemy[] enemyGroup48;
	private final Enemy[] enemyGroup49;

	/**
	 * Trail renderers fed by update: type 18 into enemyFlyingGroup, type 27 in straight flight
	 * into enemyCircleGroup, 28 into enemyShooterGroup, 38 into enemyDiveGroup and 39 into
	 * enemyRunnerGroup; reset clears all five.
	 */
	public final DropRenderer enemyFlyingGroup;
	public final DropRenderer enemyCircleGroup;
	public final DropRenderer enemyShooterGroup;
	public final DropRenderer enemyDiveGroup;
	public final DropRenderer enemyRunnerGroup;

	/**
	 * Set up enemy types.
	 *
	 * @param game
	 * @param enemyTotals pool size per enemy type
	 */
	public EnemySpawner(Game game, final int enemyTotals[], Achievements achievements, DroidSwarm swarm) {
		// enemyTotals must have at least 49 entries, one pool size per type in type order; the
		// constructor also writes into it, setting entry 26 to 15.
		this.game = game;
		this.achievements = achievements;
		this.droidSwarm = swarm;
		enemyTypes = new Array<com.badlogic.gdx.graphics.g2d.Sprite>();
		screenWidth = game.viewport.width;
		screenHeight = game.viewport.height;
		screenHalfWidth = game.viewport.width / 2;
		// Both particle effects take their images from game.atlas; the pools then hand out copies
		// in applyHit and addPlayerExplosion.
		enemyExplosionEffect.load(Gdx.files.internal("particles/EnemyExplosion"), game.atlas);
		enemyExplosionPool = new com.badlogic.gdx.graphics.g2d.ParticleEffectPool(enemyExplosionEffect, 7, 10);
		playerExplosionEffect.load(Gdx.files.internal("particles/PlayerBulletExplosion"), game.atlas);
		playerExplosionPool = new com.badlogic.gdx.graphics.g2d.ParticleEffectPool(playerExplosionEffect, 7, 10);
		// Each name must match a region in game.atlas. A sprite starts out covering its whole
		// region; multi-frame types are resized to one frame further down.
		enemy1Sprite = this.game.atlas.createSprite("Enemy1");
		enemy2Sprite = this.game.atlas.createSprite("Enemy2");
		enemy3Sprite = this.game.atlas.createSprite("Enemy3");
		enemy4Sprite = this.game.atlas.createSprite("Enemy4");
		enemy5Sprite = this.game.atlas.createSprite("Enemy5");
		enemy6Sprite = this.game.atlas.createSprite("Enemy6");
		enemy7Sprite = this.game.atlas.createSprite("Enemy7");
		enemy8Sprite = this.game.atlas.createSprite("Enemy8");
		enemy9Sprite = this.game.atlas.createSprite("Enemy9");
		enemy10Sprite = this.game.atlas.createSprite("Enemy10");
		enemy11Sprite = this.game.atlas.createSprite("Enemy11");
		enemy12Sprite = this.game.atlas.createSprite("Enemy12");
		enemy13Sprite = this.game.atlas.createSprite("Enemy13");
		enemy14Sprite = this.game.atlas.createSprite("Enemy14");
		enemy15Sprite = this.game.atlas.createSprite("Enemy15");
		enemy16Sprite = this.game.atlas.createSprite("Enemy16");
		enemy17Sprite = this.game.atlas.createSprite("Enemy17");
		enemy18Sprite = this.game.atlas.createSprite("Enemy18");
		enemy19Sprite = this.game.atlas.createSprite("Enemy19");
		enemy20Sprite = this.game.atlas.createSprite("Enemy20");
		enemy21Sprite = this.game.atlas.createSprite("Enemy21");
		enemy22Sprite = this.game.atlas.createSprite("Enemy22");
		enemy23Sprite = this.game.atlas.createSprite("Enemy23");
		enemy24Sprite = this.game.atlas.createSprite("Enemy24");
		enemy25Sprite = this.game.atlas.createSprite("Enemy25");
		enemy26Sprite = this.game.atlas.createSprite("Enemy26");
		enemy27Sprite = this.game.atlas.createSprite("Enemy27");
		enemy28Sprite = this.game.atlas.createSprite("Enemy28");
		enemy29Sprite = this.game.atlas.createSprite("Enemy29");
		enemy30Sprite = this.game.atlas.createSprite("Enemy30");
		enemy31Sprite = this.game.atlas.createSprite("Enemy31");
		enemy32Sprite = this.game.atlas.createSprite("Enemy32");
		enemy33Sprite = this.game.atlas.createSprite("Enemy33");
		enemy34Sprite = this.game.atlas.createSprite("Enemy34");
		enemy35Sprite = this.game.atlas.createSprite("Enemy35");
		enemy36Sprite = this.game.atlas.createSprite("Enemy36");
		enemy37Sprite = this.game.atlas.createSprite("Enemy37");
		enemy38Sprite = this.game.atlas.createSprite("Enemy38");
		enemy39Sprite = this.game.atlas.createSprite("Enemy39");
		enemy40Sprite = this.game.atlas.createSprite("Enemy40");
		enemy41Sprite = this.game.atlas.createSprite("Enemy41");
		enemy42Sprite = this.game.atlas.createSprite("Enemy42");
		enemy43Sprite = this.game.atlas.createSprite("Enemy43");
		enemy44Sprite = this.game.atlas.createSprite("Enemy44");
		enemy45Sprite = this.game.atlas.createSprite("Enemy45");
		enemy46Sprite = this.game.atlas.createSprite("Enemy46");
		enemy47Sprite = this.game.atlas.createSprite("Enemy47");
		enemy48Sprite = this.game.atlas.createSprite("Enemy48");
		enemy49Sprite = this.game.atlas.createSprite("Enemy49");
		// The add order sets the rule used by draw and applyHit: the sprite for type t is
		// enemyTypes.get(t - 1).
		enemyTypes.add(enemy1Sprite);
		enemyTypes.add(enemy2Sprite);
		enemyTypes.add(enemy3Sprite);
		enemyTypes.add(enemy4Sprite);
		enemyTypes.add(enemy5Sprite);
		enemyTypes.add(enemy6Sprite);
		enemyTypes.add(enemy7Sprite);
		enemyTypes.add(enemy8Sprite);
		enemyTypes.add(enemy9Sprite);
		enemyTypes.add(enemy10Sprite);
		enemyTypes.add(enemy11Sprite);
		enemyTypes.add(enemy12Sprite);
		enemyTypes.add(enemy13Sprite);
		enemyTypes.add(enemy14Sprite);
		enemyTypes.add(enemy15Sprite);
		enemyTypes.add(enemy16Sprite);
		enemyTypes.add(enemy17Sprite);
		enemyTypes.add(enemy18Sprite);
		enemyTypes.add(enemy19Sprite);
		enemyTypes.add(enemy20Sprite);
		enemyTypes.add(enemy21Sprite);
		enemyTypes.add(enemy22Sprite);
		enemyTypes.add(enemy23Sprite);
		enemyTypes.add(enemy24Sprite);
		enemyTypes.add(enemy25Sprite);
		enemyTypes.add(enemy26Sprite);
		enemyTypes.add(enemy27Sprite);
		enemyTypes.add(enemy28Sprite);
		enemyTypes.add(enemy29Sprite);
		enemyTypes.add(enemy30Sprite);
		enemyTypes.add(enemy31Sprite);
		enemyTypes.add(enemy32Sprite);
		enemyTypes.add(enemy33Sprite);
		enemyTypes.add(enemy34Sprite);
		enemyTypes.add(enemy35Sprite);
		enemyTypes.add(enemy36Sprite);
		enemyTypes.add(enemy37Sprite);
		enemyTypes.add(enemy38Sprite);
		enemyTypes.add(enemy39Sprite);
		enemyTypes.add(enemy40Sprite);
		enemyTypes.add(enemy41Sprite);
		enemyTypes.add(enemy42Sprite);
		enemyTypes.add(enemy43Sprite);
		enemyTypes.add(enemy44Sprite);
		enemyTypes.add(enemy45Sprite);
		enemyTypes.add(enemy46Sprite);
		enemyTypes.add(enemy47Sprite);
		enemyTypes.add(enemy48Sprite);
		enemyTypes.add(enemy49Sprite);

		// One pool per enemy type; type ids start at 1.
		enemyGroup1 = new Enemy[enemyTotals[0]];
		// Each pool entry gets its frame layout, its position in the pool as index, a program-wide
		// id from IdGenerator and its type stats. index is what beams, bolts, bombs and mace
		// segments store to point back at their enemy; id is what owned player shots and enemy
		// missiles are matched against.
		for (short i = 0; i < enemyTotals[0]; i++) {
			enemyGroup1[i] = new Enemy();
			enemyGroup1[i].setFrames(new Rectangle(0, 0, 52, 68), 6, true, 2);
			enemyGroup1[i].index = i;
			enemyGroup1[i].id = IdGenerator.nextId();
			enemyGroup1[i].type = 1;
			enemyGroup1[i].maxHealth = 1;
			enemyGroup1[i].health = 1;
			enemyGroup1[i].score = 50;
			enemyGroup1[i].interval = 0.08f;
		}
		enemyGroups.add(enemyGroup1);
		// Only multi-frame types are resized, to the size of one frame, and only when the pool is
		// non-empty, because the size is read from element 0; an empty pool has no element to
		// read.
		if (enemyTotals[0] > 0) {
			enemy1Sprite.setSize(enemyGroup1[0].frames[0].getWidth(), enemyGroup1[0].frames[0].getHeight());
		}

		enemyGroup2 = new Enemy[enemyTotals[1]];
		for (short i = 0; i < enemyTotals[1]; i++) {
			enemyGroup2[i] = new Enemy();
			enemyGroup2[i].setFrames(new Rectangle(0, 0, 58, 68), 3, true, 2);
			enemyGroup2[i].index = i;
			enemyGroup2[i].id = IdGenerator.nextId();
			enemyGroup2[i].type = 2;
			enemyGroup2[i].maxHealth = 1;
			enemyGroup2[i].health = 1;
			enemyGroup2[i].score = 50;
			// reversed makes spawnEnemy leave flipX false when the enemy enters moving left, where
			// other types are flipped.
			enemyGroup2[i].reversed = true;
			enemyGroup2[i].interval = 0.1f;
		}
		enemyGroups.add(enemyGroup2);
		if (enemyTotals[1] > 0) {
			enemy2Sprite.setSize(enemyGroup2[0].frames[0].getWidth(), enemyGroup2[0].frames[0].getHeight());
		}
		enemyGroup3 = new Enemy[enemyTotals[2]];
		for (short i = 0; i < enemyTotals[2]; i++) {
			enemyGroup3[i] = new Enemy();
			enemyGroup3[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup3[i].index = i;
			enemyGroup3[i].id = IdGenerator.nextId();
			enemyGroup3[i].type = 3;
			enemyGroup3[i].maxHealth = 5;
			enemyGroup3[i].health = 5;
			enemyGroup3[i].score = 100;
		}
		enemyGroups.add(enemyGroup3);
		enemyGroup4 = new Enemy[enemyTotals[3]];
		for (short i = 0; i < enemyTotals[3]; i++) {
			enemyGroup4[i] = new Enemy();
			enemyGroup4[i].setFrames(new Rectangle(0, 0, 58, 66), 1, true, 0);
			enemyGroup4[i].index = i;
			enemyGroup4[i].id = IdGenerator.nextId();
			enemyGroup4[i].type = 4;
			enemyGroup4[i].maxHealth = 30;
			enemyGroup4[i].health = 30;
			enemyGroup4[i].score = 150;
			// For type 4, interval is the period of the 3 px jitter that update applies after it
			// has fired.
			enemyGroup4[i].interval = 0.03f;
		}
		enemyGroups.add(enemyGroup4);
		enemyGroup5 = new Enemy[enemyTotals[4]];
		for (short i = 0; i < enemyTotals[4]; i++) {
			enemyGroup5[i] = new Enemy();
			enemyGroup5[i].setFrames(new Rectangle(0, 0, 58, 68), 4, true, 2);
			enemyGroup5[i].index = i;
			enemyGroup5[i].id = IdGenerator.nextId();
			enemyGroup5[i].type = 5;
			enemyGroup5[i].maxHealth = 8;
			enemyGroup5[i].health = 8;
			enemyGroup5[i].score = 75;
			enemyGroup5[i].interval = 0.08f;
		}
		enemyGroups.add(enemyGroup5);
		if (enemyTotals[4] > 0) {
			enemy5Sprite.setSize(enemyGroup5[0].frames[0].getWidth(), enemyGroup5[0].frames[0].getHeight());
		}
		enemyGroup6 = new Enemy[enemyTotals[5]];
		for (short i = 0; i < enemyTotals[5]; i++) {
			enemyGroup6[i] = new Enemy();
			// update steps type 6's frameIndex from 0 up to 10 and back while recolouring a slot,
			// and draw reads frames[frameIndex], so this type needs at least 11 frames.
			enemyGroup6[i].setFrames(new Rectangle(0, 0, 58, 72), 11, true, 2);
			enemyGroup6[i].index = i;
			enemyGroup6[i].id = IdGenerator.nextId();
			enemyGroup6[i].type = 6;
			enemyGroup6[i].maxHealth = 40;
			enemyGroup6[i].health = 40;
			enemyGroup6[i].score = 200;
		}
		enemyGroups.add(enemyGroup6);
		if (enemyTotals[5] > 0) {
			enemy6Sprite.setSize(enemyGroup6[0].frames[0].getWidth(), enemyGroup6[0].frames[0].getHeight());
		}
		enemyGroup7 = new Enemy[enemyTotals[6]];
		for (short i = 0; i < enemyTotals[6]; i++) {
			enemyGroup7[i] = new Enemy();
			enemyGroup7[i].setFrames(new Rectangle(0, 0, 58, 58), 1, true, 0);
			enemyGroup7[i].index = i;
			enemyGroup7[i].id = IdGenerator.nextId();
			enemyGroup7[i].type = 7;
			enemyGroup7[i].maxHealth = 20;
			enemyGroup7[i].health = 20;
			enemyGroup7[i].score = 250;
		}
		enemyGroups.add(enemyGroup7);
		enemyGroup8 = new Enemy[enemyTotals[7]];
		for (short i = 0; i < enemyTotals[7]; i++) {
			enemyGroup8[i] = new Enemy();
			enemyGroup8[i].setFrames(new Rectangle(0, 0, 68, 68), 2, true, 2);
			enemyGroup8[i].index = i;
			enemyGroup8[i].id = IdGenerator.nextId();
			enemyGroup8[i].type = 8;
			enemyGroup8[i].maxHealth = 20;
			enemyGroup8[i].health = 20;
			enemyGroup8[i].score = 300;
			// interval 4.0 is how many seconds type 8 holds each of its two frames; update
			// switches frame and state together, and the hit box widens while frameIndex is 1.
			enemyGroup8[i].interval = 4.0f;
		}
		enemyGroups.add(enemyGroup8);
		if (enemyTotals[7] > 0) {
			enemy8Sprite.setSize(enemyGroup8[0].frames[0].getWidth(), enemyGroup8[0].frames[0].getHeight());
		}
		enemyGroup9 = new Enemy[enemyTotals[8]];
		for (short i = 0; i < enemyTotals[8]; i++) {
			enemyGroup9[i] = new Enemy();
			enemyGroup9[i].setFrames(new Rectangle(0, 0, 50, 50), 1, true, 0);
			enemyGroup9[i].index = i;
			enemyGroup9[i].id = IdGenerator.nextId();
			enemyGroup9[i].type = 9;
			enemyGroup9[i].maxHealth = 20;
			enemyGroup9[i].health = 20;
			enemyGroup9[i].score = 350;
			// Type 9 turns by angularSpeed on each update, so its sprite's origin is centred for
			// rotation; the setOrigin call repeats for every pool entry with the same result.
			enemyGroup9[i].angularSpeed = 2.55f;
			enemy9Sprite.setOrigin(enemy9Sprite.getWidth() / 2, enemy9Sprite.getHeight() / 2);
		}
		enemyGroups.add(enemyGroup9);
		enemyGroup10 = new Enemy[enemyTotals[9]];
		for (short i = 0; i < enemyTotals[9]; i++) {
			enemyGroup10[i] = new Enemy();
			// update winds type 10's frameIndex from 0 to 9 at one step per interval after waiting
			// delayThreshold, then fires at frame 9, so it needs 10 frames.
			enemyGroup10[i].setFrames(new Rectangle(0, 0, 52, 68), 10, true, 2);
			enemyGroup10[i].index = i;
			enemyGroup10[i].id = IdGenerator.nextId();
			enemyGroup10[i].type = 10;
			enemyGroup10[i].maxHealth = 25;
			enemyGroup10[i].health = 25;
			enemyGroup10[i].score = 400;
			enemyGroup10[i].interval = 0.05f;
			enemyGroup10[i].delayThreshold = 3.0f;
		}
		enemyGroups.add(enemyGroup10);
		if (enemyTotals[9] > 0) {
			enemy10Sprite.setSize(enemyGroup10[0].frames[0].getWidth(), enemyGroup10[0].frames[0].getHeight());
		}
		enemyGroup11 = new Enemy[enemyTotals[10]];
		for (short i = 0; i < enemyTotals[10]; i++) {
			enemyGroup11[i] = new Enemy();
			// Type 11 is a 402-wide frame with no health or score set here; it leaves through its
			// own state 4 rather than the shared off-screen check, and its delayThreshold of 0.1 s
			// paces its downward volleys.
			enemyGroup11[i].setFrames(new Rectangle(0, 0, 402, 66), 1, true, 0);
			enemyGroup11[i].index = i;
			enemyGroup11[i].id = IdGenerator.nextId();
			enemyGroup11[i].type = 11;
			enemyGroup11[i].reversed = true;
			enemyGroup11[i].delayThreshold = 0.1f;
		}
		enemyGroups.add(enemyGroup11);
		enemyGroup12 = new Enemy[enemyTotals[11]];
		for (short i = 0; i < enemyTotals[11]; i++) {
			enemyGroup12[i] = new Enemy();
			enemyGroup12[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup12[i].index = i;
			enemyGroup12[i].id = IdGenerator.nextId();
			enemyGroup12[i].type = 12;
			enemyGroup12[i].maxHealth = 5;
			enemyGroup12[i].health = 5;
			enemyGroup12[i].score = 450;
			// updateBouncingEnemy fires burstCount shots per burst, one each time shootTick
			// reaches shootInterval as an int, with delayThreshold seconds between bursts; shotX,
			// shotY, shotWidth and shotHeight are passed on to BulletManager.spawnEnemyShot.
			enemyGroup12[i].burstSize = 4;
			enemyGroup12[i].sweepRange = 6.0f;
			enemyGroup12[i].burstCount = 3;
			enemyGroup12[i].shootInterval = 12.0f;
			enemyGroup12[i].delayThreshold = 2.0f;
			enemyGroup12[i].shotX = 15;
			enemyGroup12[i].shotY = 8;
			enemyGroup12[i].shotWidth = 17;
			enemyGroup12[i].shotHeight = 8;
		}
		enemyGroups.add(enemyGroup12);
		enemyGroup13 = new Enemy[enemyTotals[12]];
		for (short i = 0; i < enemyTotals[12]; i++) {
			enemyGroup13[i] = new Enemy();
			enemyGroup13[i].setFrames(new Rectangle(0, 0, 52, 68), 4, true, 2);
			enemyGroup13[i].index = i;
			enemyGroup13[i].id = IdGenerator.nextId();
			enemyGroup13[i].type = 13;
			enemyGroup13[i].maxHealth = 10;
			enemyGroup13[i].health = 10;
			enemyGroup13[i].score = 500;
			enemyGroup13[i].interval = 0.15f;
		}
		enemyGroups.add(enemyGroup13);
		if (enemyTotals[12] > 0) {
			enemy13Sprite.setSize(enemyGroup13[0].frames[0].getWidth(), enemyGroup13[0].frames[0].getHeight());
		}
		enemyGroup14 = new Enemy[enemyTotals[13]];
		for (short i = 0; i < enemyTotals[13]; i++) {
			enemyGroup14[i] = new Enemy();
			enemyGroup14[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup14[i].index = i;
			enemyGroup14[i].id = IdGenerator.nextId();
			enemyGroup14[i].type = 14;
			enemyGroup14[i].maxHealth = 15;
			enemyGroup14[i].health = 15;
			enemyGroup14[i].score = 450;
			enemyGroup14[i].burstSize = 7;
			enemyGroup14[i].sweepRange = 8.0f;
			enemyGroup14[i].burstCount = 2;
			enemyGroup14[i].shootInterval = 12.0f;
			enemyGroup14[i].delayThreshold = 2.0f;
			enemyGroup14[i].shotX = 6;
			enemyGroup14[i].shotY = 46;
			enemyGroup14[i].shotWidth = 29;
			enemyGroup14[i].shotHeight = 46;
		}
		enemyGroups.add(enemyGroup14);
		enemyGroup15 = new Enemy[enemyTotals[14]];
		for (short i = 0; i < enemyTotals[14]; i++) {
			enemyGroup15[i] = new Enemy();
			enemyGroup15[i].setFrames(new Rectangle(0, 0, 52, 68), 5, true, 2);
			enemyGroup15[i].index = i;
			enemyGroup15[i].id = IdGenerator.nextId();
			enemyGroup15[i].type = 15;
			enemyGroup15[i].maxHealth = 25;
			enemyGroup15[i].health = 25;
			enemyGroup15[i].score = 450;
			enemyGroup15[i].burstSize = 10;
			enemyGroup15[i].sweepRange = 11.0f;
			enemyGroup15[i].burstCount = 5;
			enemyGroup15[i].shootInterval = 9.0f;
			enemyGroup15[i].delayThreshold = 2.0f;
			enemyGroup15[i].interval = 0.08f;
			enemyGroup15[i].shotX = 14;
			enemyGroup15[i].shotY = 46;
			enemyGroup15[i].shotWidth = 20;
			enemyGroup15[i].shotHeight = 46;
		}
		enemyGroups.add(enemyGroup15);
		if (enemyTotals[14] > 0) {
			enemy15Sprite.setSize(enemyGroup15[0].frames[0].getWidth(), enemyGroup15[0].frames[0].getHeight());
		}
		enemyGroup16 = new Enemy[enemyTotals[15]];
		for (short i = 0; i < enemyTotals[15]; i++) {
			enemyGroup16[i] = new Enemy();
			enemyGroup16[i].setFrames(new Rectangle(0, 0, 52, 68), 11, true, 2);
			enemyGroup16[i].index = i;
			enemyGroup16[i].id = IdGenerator.nextId();
			enemyGroup16[i].type = 16;
			enemyGroup16[i].maxHealth = 25;
			enemyGroup16[i].health = 25;
			enemyGroup16[i].score = 450;
			enemyGroup16[i].burstSize = 5;
			enemyGroup16[i].sweepRange = 15.0f;
			enemyGroup16[i].burstCount = 6;
			enemyGroup16[i].shootInterval = 6.0f;
			enemyGroup16[i].delayThreshold = 2.0f;
			enemyGroup16[i].shotX = 2;
			enemyGroup16[i].shotY = 46;
			enemyGroup16[i].shotWidth = 33;
			enemyGroup16[i].shotHeight = 46;
			enemyGroup16[i].interval = 0.045f;
		}
		enemyGroups.add(enemyGroup16);
		if (enemyTotals[15] > 0) {
			enemy16Sprite.setSize(enemyGroup16[0].frames[0].getWidth(), enemyGroup16[0].frames[0].getHeight());
		}
		enemyGroup17 = new Enemy[enemyTotals[16]];
		for (short i = 0; i < enemyTotals[16]; i++) {
			enemyGroup17[i] = new Enemy();
			enemyGroup17[i].setFrames(new Rectangle(0, 0, 52, 68), 6, true, 2);
			enemyGroup17[i].index = i;
			enemyGroup17[i].id = IdGenerator.nextId();
			enemyGroup17[i].type = 17;
			enemyGroup17[i].maxHealth = 35;
			enemyGroup17[i].health = 35;
			enemyGroup17[i].score = 500;
			enemyGroup17[i].burstSize = 8;
			enemyGroup17[i].sweepRange = 8.0f;
			// Type 17 goes through updateDualShooter, which sets burstCount to 4 at the start of
			// every burst, so none is set here.
			enemyGroup17[i].shootInterval = 12.0f;
			enemyGroup17[i].delayThreshold = 3.0f;
			enemyGroup17[i].shotX = 2;
			enemyGroup17[i].shotY = 46;
			enemyGroup17[i].shotWidth = 33;
			enemyGroup17[i].shotHeight = 46;
			enemyGroup17[i].interval = 0.065f;
		}
		enemyGroups.add(enemyGroup17);
		if (enemyTotals[16] > 0) {
			enemy17Sprite.setSize(enemyGroup17[0].frames[0].getWidth(), enemyGroup17[0].frames[0].getHeight());
		}
		enemyGroup18 = new Enemy[enemyTotals[17]];
		for (short i = 0; i < enemyTotals[17]; i++) {
			enemyGroup18[i] = new Enemy();
			enemyGroup18[i].setFrames(new Rectangle(0, 0, 58, 68), 1, true, 0);
			enemyGroup18[i].index = i;
			enemyGroup18[i].id = IdGenerator.nextId();
			enemyGroup18[i].type = 18;
			enemyGroup18[i].maxHealth = 10;
			enemyGroup18[i].health = enemyGroup18[i].maxHealth;
			enemyGroup18[i].score = 600;
			enemyGroup18[i].delayThreshold = 0.03f;
		}
		enemyGroups.add(enemyGroup18);
		enemyGroup19 = new Enemy[enemyTotals[18]];
		for (short i = 0; i < enemyTotals[18]; i++) {
			enemyGroup19[i] = new Enemy();
			enemyGroup19[i].setFrames(new Rectangle(0, 0, 58, 68), 5, true, 2);
			enemyGroup19[i].index = i;
			enemyGroup19[i].id = IdGenerator.nextId();
			enemyGroup19[i].type = 19;
			enemyGroup19[i].maxHealth = 35;
			enemyGroup19[i].health = 35;
			enemyGroup19[i].score = 650;
			enemyGroup19[i].delayThreshold = 3.0f;
			enemyGroup19[i].interval = 0.085f;
			enemyGroup19[i].reversed = true;
		}
		enemyGroups.add(enemyGroup19);
		if (enemyTotals[18] > 0) {
			enemy19Sprite.setSize(enemyGroup19[0].frames[0].getWidth(), enemyGroup19[0].frames[0].getHeight());
		}
		enemyGroup20 = new Enemy[enemyTotals[19]];
		for (short i = 0; i < enemyTotals[19]; i++) {
			enemyGroup20[i] = new Enemy();
			enemyGroup20[i].setFrames(new Rectangle(0, 0, 60, 60), 1, true, 0);
			enemyGroup20[i].index = i;
			enemyGroup20[i].id = IdGenerator.nextId();
			enemyGroup20[i].type = 20;
			enemyGroup20[i].maxHealth = 6;
			enemyGroup20[i].health = 6;
			enemyGroup20[i].score = 200;
			enemyGroup20[i].reversed = true;
			enemy20Sprite.setOrigin(enemy20Sprite.getWidth() / 2, enemy20Sprite.getHeight() / 2);
			// spawnEnemy resets the hit box width and height on every activation, so this narrower
			// width only holds until the entry is first spawned.
			enemyGroup20[i].hitBox.setWidth(enemy20Sprite.getWidth() - 8);
		}
		enemyGroups.add(enemyGroup20);
		enemyGroup21 = new Enemy[enemyTotals[20]];
		for (short i = 0; i < enemyTotals[20]; i++) {
			enemyGroup21[i] = new Enemy();
			enemyGroup21[i].setFrames(new Rectangle(0, 0, 52, 68), 2, true, 2);
			enemyGroup21[i].index = i;
			enemyGroup21[i].id = IdGenerator.nextId();
			enemyGroup21[i].type = 21;
			enemyGroup21[i].delayThreshold = 1.0f;
			enemyGroup21[i].interval = 2.0f;
			enemyGroup21[i].slotIndex = i;
		}
		enemyGroups.add(enemyGroup21);
		if (enemyTotals[20] > 0) {
			enemy21Sprite.setSize(enemyGroup21[0].frames[0].getWidth(), enemyGroup21[0].frames[0].getHeight());
		}
		enemyGroup22 = new Enemy[enemyTotals[21]];
		for (short i = 0; i < enemyTotals[21]; i++) {
			enemyGroup22[i] = new Enemy();
			enemyGroup22[i].setFrames(new Rectangle(0, 0, 52, 68), 4, true, 2);
			enemyGroup22[i].index = i;
			enemyGroup22[i].id = IdGenerator.nextId();
			enemyGroup22[i].type = 22;
			enemyGroup22[i].maxHealth = 18;
			enemyGroup22[i].health = 18;
			// Destroying type 22 also plays bonusDestroyedSound and may unlock an achievement in
			// applyHit.
			enemyGroup22[i].score = 10000;
			enemyGroup22[i].interval = 0.6f;
		}
		enemyGroups.add(enemyGroup22);
		if (enemyTotals[21] > 0) {
			enemy22Sprite.setSize(enemyGroup22[0].frames[0].getWidth(), enemyGroup22[0].frames[0].getHeight());
		}
		enemyGroup23 = new Enemy[enemyTotals[22]];
		for (short i = 0; i < enemyTotals[22]; i++) {
			enemyGroup23[i] = new Enemy();
			enemyGroup23[i].setFrames(new Rectangle(0, 0, 52, 68), 16, true, 2);
			enemyGroup23[i].index = i;
			enemyGroup23[i].id = IdGenerator.nextId();
			enemyGroup23[i].type = 23;
			enemyGroup23[i].maxHealth = 30;
			enemyGroup23[i].health = 30;
			enemyGroup23[i].score = 700;
			enemyGroup23[i].interval = 0.055f;
			enemyGroup23[i].delayThreshold = 2.5f;
		}
		enemyGroups.add(enemyGroup23);
		if (enemyTotals[22] > 0) {
			enemy23Sprite.setSize(enemyGroup23[0].frames[0].getWidth(), enemyGroup23[0].frames[0].getHeight());
		}
		enemyGroup24 = new Enemy[enemyTotals[23]];
		for (short i = 0; i < enemyTotals[23]; i++) {
			enemyGroup24[i] = new Enemy();
			enemyGroup24[i].setFrames(new Rectangle(0, 0, 50, 70), 1, true, 0);
			enemyGroup24[i].index = i;
			enemyGroup24[i].id = IdGenerator.nextId();
			enemyGroup24[i].type = 24;
			enemyGroup24[i].maxHealth = 30;
			enemyGroup24[i].health = 30;
			enemyGroup24[i].score = 750;
			enemyGroup24[i].interval = 2.0f;
			enemyGroup24[i].delayThreshold = 0.5f;
		}
		enemyGroups.add(enemyGroup24);
		enemyGroup25 = new Enemy[enemyTotals[24]];
		for (short i = 0; i < enemyTotals[24]; i++) {
			enemyGroup25[i] = new Enemy();
			enemyGroup25[i].setFrames(new Rectangle(0, 0, 58, 68), 1, true, 0);
			enemyGroup25[i].index = i;
			enemyGroup25[i].id = IdGenerator.nextId();
			enemyGroup25[i].type = 25;
			enemyGroup25[i].maxHealth = 40;
			enemyGroup25[i].health = 40;
			enemyGroup25[i].score = 500;
			enemyGroup25[i].shootInterval = 18.0f;
		}
		enemyGroups.add(enemyGroup25);
		enemyGroup26 = new Enemy[enemyTotals[25]];
		for (short i = 0; i < enemyTotals[25]; i++) {
			enemyGroup26[i] = new Enemy();
			enemyGroup26[i].setFrames(new Rectangle(0, 0, 76, 72), 1, true, 0);
			enemyGroup26[i].index = i;
			enemyGroup26[i].id = IdGenerator.nextId();
			enemyGroup26[i].type = 26;
			enemyGroup26[i].maxHealth = 80;
			enemyGroup26[i].health = 80;
			enemyGroup26[i].score = 500;
			enemyGroup26[i].delayThreshold = 2.1f;
		}
		enemyGroups.add(enemyGroup26);
		// Java arrays are passed by reference, so this write is seen by the caller too. Pool 27
		// always has 15 entries, shared by spawned type 27 enemies and the copies that
		// spawnFromGroup releases.
		enemyTotals[26] = 15;
		enemyGroup27 = new Enemy[enemyTotals[26]];
		for (short i = 0; i < enemyTotals[26]; i++) {
			enemyGroup27[i] = new Enemy();
			enemyGroup27[i].setFrames(new Rectangle(0, 0, 52, 70), 1, true, 0);
			enemyGroup27[i].index = i;
			enemyGroup27[i].id = IdGenerator.nextId();
			enemyGroup27[i].type = 27;
			enemyGroup27[i].maxHealth = 20;
			enemyGroup27[i].health = 20;
			enemyGroup27[i].score = 500;
			enemyGroup27[i].delayThreshold = 2.0f;
			enemyGroup27[i].interval = 0.145f;
		}
		enemyGroups.add(enemyGroup27);
		enemyGroup28 = new Enemy[enemyTotals[27]];
		for (short i = 0; i < enemyTotals[27]; i++) {
			enemyGroup28[i] = new Enemy();
			enemyGroup28[i].setFrames(new Rectangle(0, 0, 66, 66), 1, true, 0);
			enemyGroup28[i].index = i;
			enemyGroup28[i].id = IdGenerator.nextId();
			enemyGroup28[i].type = 28;
			enemyGroup28[i].maxHealth = 40;
			enemyGroup28[i].health = 40;
			enemyGroup28[i].score = 550;
			// Like the type 20 width, these reductions are replaced by spawnEnemy's hit box sizing
			// on first activation; update then offsets the type 28 hit box by 5 px on both axes.
			enemyGroup28[i].hitBox.width -= 10;
			enemyGroup28[i].hitBox.height -= 10;
			enemyGroup28[i].shootInterval = 7.2f;
			enemyGroup28[i].interval = 0.19f;
		}
		enemyGroups.add(enemyGroup28);
		enemyGroup29 = new Enemy[enemyTotals[28]];
		for (short i = 0; i < enemyTotals[28]; i++) {
			enemyGroup29[i] = new Enemy();
			enemyGroup29[i].setFrames(new Rectangle(0, 0, 70, 64), 1, true, 0);
			enemyGroup29[i].index = i;
			enemyGroup29[i].id = IdGenerator.nextId();
			enemyGroup29[i].type = 29;
			enemyGroup29[i].maxHealth = 40;
			enemyGroup29[i].health = 40;
			enemyGroup29[i].score = 500;
			enemyGroup29[i].delayThreshold = 3.0f;
			// For type 29, delayThreshold is the pause before each volley and holdDuration the gap
			// between the shots inside it.
			enemyGroup29[i].holdDuration = 0.2f;
		}
		enemyGroups.add(enemyGroup29);
		enemyGroup30 = new Enemy[enemyTotals[29]];
		for (short i = 0; i < enemyTotals[29]; i++) {
			enemyGroup30[i] = new Enemy();
			enemyGroup30[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup30[i].index = i;
			enemyGroup30[i].id = IdGenerator.nextId();
			enemyGroup30[i].type = 30;
			enemyGroup30[i].maxHealth = 40;
			enemyGroup30[i].health = 40;
			enemyGroup30[i].score = 500;
		}
		enemyGroups.add(enemyGroup30);
		enemyGroup31 = new Enemy[enemyTotals[30]];
		for (short i = 0; i < enemyTotals[30]; i++) {
			enemyGroup31[i] = new Enemy();
			enemyGroup31[i].setFrames(new Rectangle(0, 0, 64, 68), 1, true, 0);
			enemyGroup31[i].index = i;
			enemyGroup31[i].id = IdGenerator.nextId();
			enemyGroup31[i].type = 31;
			enemyGroup31[i].maxHealth = 40;
			enemyGroup31[i].health = 40;
			enemyGroup31[i].score = 500;
			enemyGroup31[i].delayThreshold = 1.0f;
			enemyGroup31[i].holdDuration = 0.2f;
		}
		enemyGroups.add(enemyGroup31);
		enemyGroup32 = new Enemy[enemyTotals[31]];
		for (short i = 0; i < enemyTotals[31]; i++) {
			enemyGroup32[i] = new Enemy();
			enemyGroup32[i].setFrames(new Rectangle(0, 0, 56, 32), 1, true, 0);
			enemyGroup32[i].index = i;
			enemyGroup32[i].id = IdGenerator.nextId();
			enemyGroup32[i].type = 32;
			enemyGroup32[i].maxHealth = 1;
			enemyGroup32[i].health = 1;
			enemyGroup32[i].score = 1500;
		}
		enemyGroups.add(enemyGroup32);
		enemyGroup33 = new Enemy[enemyTotals[32]];
		for (short i = 0; i < enemyTotals[32]; i++) {
			enemyGroup33[i] = new Enemy();
			enemyGroup33[i].setFrames(new Rectangle(0, 0, 66, 70), 1, true, 0);
			enemyGroup33[i].index = i;
			enemyGroup33[i].id = IdGenerator.nextId();
			enemyGroup33[i].type = 33;
			enemyGroup33[i].maxHealth = 1;
			enemyGroup33[i].health = 1;
			enemyGroup33[i].score = 0;
			// spawnEnemy copies the spawn speed into tween.speed for every enemy that has a tween.
			enemyGroup33[i].tween = new Tween(0);
		}
		enemyGroups.add(enemyGroup33);
		enemyGroup34 = new Enemy[enemyTotals[33]];
		for (short i = 0; i < enemyTotals[33]; i++) {
			enemyGroup34[i] = new Enemy();
			enemyGroup34[i].setFrames(new Rectangle(0, 0, 64, 68), 1, true, 0);
			enemyGroup34[i].index = i;
			enemyGroup34[i].id = IdGenerator.nextId();
			enemyGroup34[i].type = 34;
			enemyGroup34[i].maxHealth = 10;
			// spawnEnemy sets health to maxHealth on every activation, so this 1 only holds until
			// the first spawn; in play type 34 starts with 10.
			enemyGroup34[i].health = 1;
			enemyGroup34[i].score = 500;
		}
		enemyGroups.add(enemyGroup34);
		enemyGroup35 = new Enemy[enemyTotals[34]];
		for (short i = 0; i < enemyTotals[34]; i++) {
			enemyGroup35[i] = new Enemy();
			enemyGroup35[i].setFrames(new Rectangle(0, 0, 50, 70), 1, true, 0);
			enemyGroup35[i].index = i;
			enemyGroup35[i].id = IdGenerator.nextId();
			enemyGroup35[i].type = 35;
			enemyGroup35[i].maxHealth = 20;
			enemyGroup35[i].health = 1;
			enemyGroup35[i].score = 500;
			enemyGroup35[i].delayThreshold = 0.7f;
			// Type 35 launches a pair of laser missiles once interval (2.87 s) has passed and the
			// pool has room, then rests delayThreshold (0.7 s).
			enemyGroup35[i].interval = 2.87f;
		}
		enemyGroups.add(enemyGroup35);
		enemyGroup36 = new Enemy[enemyTotals[35]];
		for (short i = 0; i < enemyTotals[35]; i++) {
			enemyGroup36[i] = new Enemy();
			enemyGroup36[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup36[i].index = i;
			enemyGroup36[i].id = IdGenerator.nextId();
			enemyGroup36[i].type = 36;
			enemyGroup36[i].maxHealth = 50;
			enemyGroup36[i].health = 50;
			enemyGroup36[i].score = 500;
			enemyGroup36[i].delayThreshold = 2.0f;
			enemyGroup36[i].holdDuration = 2.0f;
			// Type 36 waits delayThreshold before each beam and holds it for holdDuration, both 2
			// s; its tween drives the horizontal sweep in updateBossEnemy.
			enemyGroup36[i].tween = new Tween(3);
		}
		enemyGroups.add(enemyGroup36);
		enemyGroup37 = new Enemy[enemyTotals[36]];
		for (short i = 0; i < enemyTotals[36]; i++) {
			enemyGroup37[i] = new Enemy();
			enemyGroup37[i].setFrames(new Rectangle(0, 0, 44, 32), 1, true, 0);
			enemyGroup37[i].index = i;
			enemyGroup37[i].id = IdGenerator.nextId();
			enemyGroup37[i].type = 37;
			enemyGroup37[i].maxHealth = 5;
			enemyGroup37[i].health = 5;
			enemyGroup37[i].score = 150;
			enemyGroup37[i].delayThreshold = 0.4f;
			// moveSineEnemy sets y to anchor.y - cos(x / 60) * 20, so type 37 swings 20 px either
			// side of its spawn height over about 377 px of travel (2π × 60).
			enemyGroup37[i].waveLength = 60;
			enemyGroup37[i].waveAmplitude = 20;
		}
		enemyGroups.add(enemyGroup37);
		enemyGroup38 = new Enemy[enemyTotals[37]];
		for (short i = 0; i < enemyTotals[37]; i++) {
			enemyGroup38[i] = new Enemy();
			enemyGroup38[i].setFrames(new Rectangle(0, 0, 54, 32), 1, true, 0);
			enemyGroup38[i].index = i;
			enemyGroup38[i].id = IdGenerator.nextId();
			enemyGroup38[i].type = 38;
			enemyGroup38[i].maxHealth = 30;
			enemyGroup38[i].health = 30;
			enemyGroup38[i].score = 450;
			enemyGroup38[i].delayThreshold = 0.07f;
			enemyGroup38[i].waveLength = 60;
			// With waveLength 60 and amplitude 160, type 38's y runs from anchor.y - 160 at x 0 to
			// anchor.y + 160 at x ≈ 188 (60π).
			enemyGroup38[i].waveAmplitude = 160;
		}
		enemyGroups.add(enemyGroup38);
		enemyGroup39 = new Enemy[enemyTotals[38]];
		for (short i = 0; i < enemyTotals[38]; i++) {
			enemyGroup39[i] = new Enemy();
			enemyGroup39[i].setFrames(new Rectangle(0, 0, 50, 32), 1, true, 0);
			enemyGroup39[i].index = i;
			enemyGroup39[i].id = IdGenerator.nextId();
			enemyGroup39[i].type = 39;
			enemyGroup39[i].maxHealth = 20;
			enemyGroup39[i].health = 20;
			enemyGroup39[i].score = 400;
			enemyGroup39[i].delayThreshold = 0.07f;
			enemyGroup39[i].waveLength = 30;
			enemyGroup39[i].waveAmplitude = 40;
		}
		enemyGroups.add(enemyGroup39);
		enemyGroup40 = new Enemy[enemyTotals[39]];
		for (short i = 0; i < enemyTotals[39]; i++) {
			enemyGroup40[i] = new Enemy();
			enemyGroup40[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup40[i].index = i;
			enemyGroup40[i].id = IdGenerator.nextId();
			enemyGroup40[i].type = 40;
			// With maxHealth 0, spawnEnemy sets health to 0, so the first hit in applyHit takes it
			// to -1 or lower and destroys type 40 at once, for a score of 0 plus any bonus.
			enemyGroup40[i].maxHealth = 0;
			enemyGroup40[i].health = 0;
			enemyGroup40[i].score = 0;
			enemyGroup40[i].delayThreshold = 2.0f;
			enemyGroup40[i].holdDuration = 2.0f;
			enemyGroup40[i].tween = new Tween(3);
		}
		enemyGroups.add(enemyGroup40);
		enemyGroup41 = new Enemy[enemyTotals[40]];
		for (short i = 0; i < enemyTotals[40]; i++) {
			enemyGroup41[i] = new Enemy();
			enemyGroup41[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup41[i].index = i;
			enemyGroup41[i].id = IdGenerator.nextId();
			enemyGroup41[i].type = 41;
			// Type 41 has the same zero health; its delayThreshold is how long each grid laser
			// stays on.
			enemyGroup41[i].maxHealth = 0;
			enemyGroup41[i].health = 0;
			enemyGroup41[i].score = 0;
			enemyGroup41[i].delayThreshold = 2.0f;
			enemyGroup41[i].holdDuration = 2.0f;
		}
		enemyGroups.add(enemyGroup41);
		enemyGroup42 = new Enemy[enemyTotals[41]];
		for (short i = 0; i < enemyTotals[41]; i++) {
			enemyGroup42[i] = new Enemy();
			enemyGroup42[i].setFrames(new Rectangle(0, 0, 54, 72), 1, true, 0);
			enemyGroup42[i].index = i;
			enemyGroup42[i].id = IdGenerator.nextId();
			enemyGroup42[i].type = 42;
			enemyGroup42[i].maxHealth = 10;
			enemyGroup42[i].health = 10;
			enemyGroup42[i].score = 300;
		}
		enemyGroups.add(enemyGroup42);
		enemyGroup43 = new Enemy[enemyTotals[42]];
		for (short i = 0; i < enemyTotals[42]; i++) {
			enemyGroup43[i] = new Enemy();
			enemyGroup43[i].setFrames(new Rectangle(0, 0, 54, 72), 5, true, 2);
			enemyGroup43[i].index = i;
			enemyGroup43[i].id = IdGenerator.nextId();
			enemyGroup43[i].type = 43;
			enemyGroup43[i].maxHealth = 10;
			enemyGroup43[i].health = 10;
			enemyGroup43[i].score = 300;
			enemyGroup43[i].interval = 0.085f;
		}
		enemyGroups.add(enemyGroup43);
		if (enemyTotals[42] > 0) {
			enemy43Sprite.setSize(enemyGroup43[0].frames[0].getWidth(), enemyGroup43[0].frames[0].getHeight());
		}
		enemyGroup44 = new Enemy[enemyTotals[43]];
		for (short i = 0; i < enemyTotals[43]; i++) {
			enemyGroup44[i] = new Enemy();
			enemyGroup44[i].setFrames(new Rectangle(0, 0, 44, 72), 5, true, 2);
			enemyGroup44[i].index = i;
			enemyGroup44[i].id = IdGenerator.nextId();
			enemyGroup44[i].type = 44;
			enemyGroup44[i].maxHealth = 10;
			enemyGroup44[i].health = 10;
			enemyGroup44[i].score = 300;
			enemyGroup44[i].interval = 0.065f;
		}
		enemyGroups.add(enemyGroup44);
		if (enemyTotals[43] > 0) {
			enemy44Sprite.setSize(enemyGroup44[0].frames[0].getWidth(), enemyGroup44[0].frames[0].getHeight());
		}
		enemyGroup45 = new Enemy[enemyTotals[44]];
		for (short i = 0; i < enemyTotals[44]; i++) {
			enemyGroup45[i] = new Enemy();
			enemyGroup45[i].setFrames(new Rectangle(0, 0, 53, 68), 1, true, 0);
			enemyGroup45[i].index = i;
			enemyGroup45[i].id = IdGenerator.nextId();
			enemyGroup45[i].type = 45;
			enemyGroup45[i].maxHealth = 5;
			enemyGroup45[i].health = 5;
			enemyGroup45[i].score = 100;
		}
		enemyGroups.add(enemyGroup45);
		enemyGroup46 = new Enemy[enemyTotals[45]];
		for (short i = 0; i < enemyTotals[45]; i++) {
			enemyGroup46[i] = new Enemy();
			enemyGroup46[i].setFrames(new Rectangle(0, 0, 58, 58), 1, true, 0);
			enemyGroup46[i].index = i;
			enemyGroup46[i].id = IdGenerator.nextId();
			enemyGroup46[i].type = 46;
			enemyGroup46[i].maxHealth = 15;
			enemyGroup46[i].health = 15;
			enemyGroup46[i].score = 120;
			enemyGroup46[i].reversed = true;
			enemyGroup46[i].angularSpeed = 7.44f;
			// Type 46 spins like type 9, so its origin is centred too.
			enemy46Sprite.setOrigin(enemy46Sprite.getWidth() / 2, enemy46Sprite.getHeight() / 2);
			enemyGroup46[i].hitBox.setWidth(enemy46Sprite.getWidth() - 8);
		}
		enemyGroups.add(enemyGroup46);
		enemyGroup47 = new Enemy[enemyTotals[46]];
		for (short i = 0; i < enemyTotals[46]; i++) {
			enemyGroup47[i] = new Enemy();
			enemyGroup47[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup47[i].index = i;
			enemyGroup47[i].id = IdGenerator.nextId();
			enemyGroup47[i].type = 47;
			enemyGroup47[i].maxHealth = 10;
			enemyGroup47[i].health = 10;
			enemyGroup47[i].score = 5;
			enemyGroup47[i].delayThreshold = 0.78f;
			// updateBonusMover centres released droids on spriteWidth, the full width of the
			// Enemy47 atlas region, not on the frame width.
			enemyGroup47[i].spriteWidth = enemy47Sprite.getWidth();
		}
		enemyGroups.add(enemyGroup47);
		enemyGroup48 = new Enemy[enemyTotals[47]];
		for (short i = 0; i < enemyTotals[47]; i++) {
			enemyGroup48[i] = new Enemy();
			enemyGroup48[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup48[i].index = i;
			enemyGroup48[i].id = IdGenerator.nextId();
			enemyGroup48[i].type = 48;
			enemyGroup48[i].maxHealth = 5;
			enemyGroup48[i].health = 5;
			enemyGroup48[i].score = 100;
		}
		enemyGroups.add(enemyGroup48);
		enemyGroup49 = new Enemy[enemyTotals[48]];
		for (short i = 0; i < enemyTotals[48]; i++) {
			enemyGroup49[i] = new Enemy();
			enemyGroup49[i].setFrames(new Rectangle(0, 0, 52, 68), 1, true, 0);
			enemyGroup49[i].index = i;
			enemyGroup49[i].id = IdGenerator.nextId();
			enemyGroup49[i].type = 49;
			enemyGroup49[i].maxHealth = 5;
			enemyGroup49[i].health = 5;
			enemyGroup49[i].score = 100;
		}
		enemyGroups.add(enemyGroup49);
		// Stores each enemy's atlas region origin so draw and applyHit can add the current frame's
		// x to it. groupIndex walks enemyGroups in the same order as enemyTypes, which is why the
		// two lists were filled in step.
		short groupIndex = 0;
		for (Enemy[] enemies : enemyGroups) {
			for (short j = 0; j < enemies.length; j++) {
				enemies[j].offsetX = enemyTypes.get(groupIndex).getRegionX();
				enemies[j].offsetY = enemyTypes.get(groupIndex).getRegionY();
			}
			groupIndex++;
		}
		// Each trail renderer is created with the sprite of the type that feeds it.
		enemyFlyingGroup = new DropRenderer(60, 0.04f, enemy18Sprite);
		enemyCircleGroup = new DropRenderer(60, 0.03f, enemy27Sprite);
		enemyShooterGroup = new DropRenderer(10, 0.02f, enemy28Sprite);
		enemyDiveGroup = new DropRenderer(50, 0.02f, enemy38Sprite);
		enemyRunnerGroup = new DropRenderer(50, 0.02f, enemy39Sprite);
		// enemyGroupsByLevel is still empty here, so groupCount starts at 0; draw, update and
		// reset scan nothing and spawnEnemy skips its type search until resetAll runs again after
		// groups are added.
		resetAll();
	}

	// ------------------------------------------------------
	// Protected methods.
	// ------------------------------------------------------

	/**
	 * Activates the first free enemy of the type 27 pool at the given position,
	 * moving in the given direction.
	 */
	private final void spawnFromGroup(final Vector2 entryPoint, final Vector2 speed, final Direction direction) {
		// Index 26 is the type 27 pool, fixed at 15 entries; if all are busy nothing is spawned
		// and activeEnemyCount is left unchanged.
		Enemy[] mini = enemyGroups.get(26);
		for (Enemy enemy : mini) {
			if (!enemy.active) {
				enemy.active = true;
				enemy.position.x = entryPoint.x;
				enemy.position.y = entryPoint.y;
				// Only speed.x is read, and it becomes the horizontal speed.
				enemy.speed.x = speed.x;
				// State 2 sends the copy down the straight-flight branch of updateShootingEnemy,
				// so it crosses the screen and leaves circle trails instead of bouncing and
				// cloning.
				enemy.state = 2;
				enemy.pulse = 1;
				enemy.alpha = 1;
				enemy.direction = direction;
				if (direction == Direction.LEFT) {
					enemy.flipX = true;
				} else {
					enemy.flipX = false;
				}
				enemy.visible = true;
				activeEnemyCount++;
				break;
			}
		}
	}

	/**
	 * Moves an enemy horizontally and deactivates it once it leaves the screen.
	 */
	private final void moveHorizontal(Enemy enemy) {
		// The exit bounds differ by side: moving left the enemy goes once the whole frame is past
		// x 0, moving right once x reaches 800, a fixed value rather than screenWidth.
		if (enemy.direction == Direction.LEFT) {
			enemy.position.x -= enemy.speed.x;
			if (enemy.position.x < -enemy.frames[0].width) {
				enemy.active = false;
				activeEnemyCount--;
			}
		} else {
			enemy.position.x += enemy.speed.x;
			if (enemy.position.x >= 800) {
				enemy.active = false;
				activeEnemyCount--;
			}
		}
	}

	/**
	 * Updates enemies that carry an orbiting mace segment.
	 */
	private final void updateTurretEnemy(Enemy entity, Mace mace) {
		tmpSegment = mace.segments[entity.linkIndex];
		switch (entity.state) {
			case 1:
				// State 1 claims the first inactive segment, starts it 27 px beyond the enemy's
				// frame height in y, raises mace.hitCount and moves to state 2 whether or not a
				// segment was free.
				for (Body segment : mace.segments) {
					if (!segment.active) {
						segment.active = true;
						mace.hitCount++;
						segment.position.x = entity.position.x;
						segment.position.y = entity.position.y + entity.frames[0].height + 27;
						entity.linked = true;
						// segment.index is stored as the index into mace.segments. applyHit later
						// uses it to release the segment. The segment keeps the enemy's index in
						// its type field.
						entity.linkIndex = segment.index;
						segment.type = entity.index;
						segment.angle = 0;
						segment.speed = 0;
						segment.verticalSpeed = 4;
						break;
					}
				}
				entity.state = 2;
				break;
			case 2:
				tmpSegment.angle += 4;
				if (entity.direction == Direction.LEFT) {
					tmpSegment.position.x -= entity.speed.x;
				} else {
					tmpSegment.position.x += entity.speed.x;
				}
				// speed acts as an angle that drops 0.05 each call while the step length
				// verticalSpeed stays 4, so besides following the enemy the segment traces a
				// circle of radius 4 / 0.05 = 80 px, closing it in about 126 calls (2π / 0.05). At
				// angle 0 the first step is 4 px toward lower x.
				tmpPosition.x = tmpSegment.position.x -= (tmpSegment.verticalSpeed * Math.cos(tmpSegment.speed));
				tmpPosition.y = tmpSegment.position.y += (tmpSegment.verticalSpeed * Math.sin(tmpSegment.speed));
				tmpSegment.speed -= 0.05f;
				break;
		}
		// wobble collects frame time; each time it passes the segment's friction value a trail
		// image is spawned at tmpPosition with the segment's angle.
		tmpSegment.wobble += Gdx.graphics.getDeltaTime();
		if (tmpSegment.wobble > tmpSegment.friction) {
			tmpSegment.wobble = 0;
			mace.trail.spawn(tmpPosition, Direction.RIGHT, tmpSegment.angle);
		}
		// The enemy itself bounces between x 0 and screenWidth minus its frame width, flipping at
		// each edge.
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
	}

	/**
	 * Updates bouncing enemies that fire bursts of shots.
	 */
	private final void updateBouncingEnemy(Enemy entity, BulletManager bullets) {
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
		// States: 1 starts the first burst at once, 2 waits delayThreshold seconds between bursts,
		// 3 fires. State 1 adds 1 to timer rather than frame time and leaves it there, so the
		// first wait in state 2 starts from 1: with delayThreshold 2 it lasts about 1 s.
		switch (entity.state) {
			case 1:
				entity.timer++;
				entity.burstIndex = 0;
				entity.state = 3;
				break;
			case 2:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.burstIndex = 0;
					entity.state = 3;
				}
				break;
			case 3:
				// A shot goes out each time shootTick reaches shootInterval truncated to int (12
				// for type 12), and shootTick restarts from 0; after burstCount shots, 3 for type
				// 12, the enemy goes back to waiting. Shots travel at the enemy's speed plus 3 in
				// its current direction.
				if (entity.shootTick >= (int) entity.shootInterval) {
					entity.shootTick = 0;
					bullets.spawnEnemyShot(entity, 1, entity.speed.x + 3, entity.shotX, entity.shotY, entity.shotWidth, entity.shotHeight,
										   entity.direction);
					entity.burstIndex++;
					if (entity.burstIndex == entity.burstCount) {
						entity.state = 2;
					}
				}
				break;
		}
	}

	/**
	 * Updates enemies that launch seeking shots.
	 */
	private final void updateDivingEnemy(Enemy entity, BulletManager bullets, Player player) {
		// Type 24 cycles: 1 patrols, 2 launches one seeker, 3 rests for delayThreshold. The enemy
		// only moves in state 1.
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= screenWidth - entity.frames[0].width) {
						entity.flipX = true;
						entity.direction = Direction.LEFT;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= 0) {
						entity.flipX = false;
						entity.direction = Direction.RIGHT;
					}
				}
				entity.intervalTimer += Gdx.graphics.getDeltaTime();
				if (entity.intervalTimer > entity.interval) {
					// The launch waits while the seeker pool is full or the player has no ammo;
					// intervalTimer keeps growing meanwhile, so the seeker goes out on the first
					// call on which both conditions clear.
					if (bullets.seekerCount != bullets.seekerPoolSize && player.ammo > 0) {
						entity.intervalTimer = 0;
						entity.state = 2;
					}
				}
				break;
			case 2:
				tmpPosition.x = entity.position.x + 4;
				tmpPosition.y = entity.position.y;
				final Vector2 pos = tmpPosition;
				for (AnimatedSprite seeker : bullets.seekers) {
					if (!seeker.active) {
						seeker.active = true;
						bullets.seekerCount++;
						// The seeker starts 8 px right of the enemy's x (4 added to pos, then 4
						// more) while its blur starts at 4, and picks a side at random; if no
						// seeker is free the enemy still moves on to state 3.
						seeker.position.x = pos.x;
						seeker.position.y = pos.y;
						seeker.position.x += 4;
						seeker.speed.x = 1;
						seeker.speed.y = 1;
						seeker.hitBox.x = 0;
						seeker.hitBox.y = 0;
						seeker.blurPosition.x = pos.x;
						seeker.blurPosition.y = pos.y;
						seeker.angle = 0;
						seeker.travelTime = 0;
						seeker.state = 1;
						seeker.alpha = 1f;
						if (MathUtils.randomBoolean()) {
							seeker.direction = Direction.LEFT;
						} else {
							seeker.direction = Direction.RIGHT;
						}
						bullets.seekingLaunchSound.play(0.55f);
						break;
					}
				}
				entity.state = 3;
				break;
			case 3:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 1;
				}
				break;
		}
	}

	/**
	 * Updates tweened enemies that hold a beam below them.
	 */
	private final void updateBossEnemy(Enemy entity, BulletManager bullets, Player player, Context context) {
		// Two state machines run side by side: secondaryPhase drives the horizontal tween and
		// state drives the beam. The tween is advanced by frame time before either is read.
		entity.tween.advance(Gdx.graphics.getDeltaTime());
		switch (entity.secondaryPhase) {
			case 1:
				entity.tween.elapsed = 0;
				entity.secondaryPhase = 2;
				break;
			// Phase 2 is the entry sweep: moving right the tween runs from one frame width left of
			// the screen to the right edge, moving left from one frame width past the right edge
			// to 0. On arrival the direction reverses, the tween restarts and phase 3 interpolates
			// between 0 and the right edge in the new direction.
			case 2:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x = entity.tween.interpolate((int) -entity.frames[0].width, (int) (screenWidth - entity.frames[0].width), com.badlogic.gdx.math.Interpolation.smooth);
					if (entity.position.x >= screenWidth - entity.frames[0].width - 1) {
						entity.secondaryPhase = 3;
						entity.tween.elapsed = 0;
						entity.direction = Direction.LEFT;
						entity.moveDirection = 2;
						entity.flipX = true;
					}
				} else {
					entity.position.x = entity.tween.interpolate((int) (screenWidth + entity.frames[0].width), 0, com.badlogic.gdx.math.Interpolation.smooth);
					if (entity.position.x <= 0) {
						entity.secondaryPhase = 3;
						entity.tween.elapsed = 0;
						entity.direction = Direction.RIGHT;
						entity.moveDirection = 1;
						entity.flipX = false;
					}
				}
				break;
			case 3:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x = entity.tween.interpolate(0, (int) (screenWidth - entity.frames[0].width), com.badlogic.gdx.math.Interpolation.smooth);
				} else {
					entity.position.x = entity.tween.interpolate((int) (screenWidth - entity.frames[0].width), 0, com.badlogic.gdx.math.Interpolation.smooth);
				}
				break;
		}
		// moveDirection 1 and 2 record which edge comes next; reaching it toggles flipX so the
		// sprite faces the other way, without touching the tween.
		if (entity.moveDirection == 1) {
			if (entity.position.x >= screenWidth - entity.frames[0].width - 1) {
				entity.flipX = !entity.flipX;
				entity.moveDirection = 2;
			}
		} else if (entity.moveDirection == 2) {
			if (entity.position.x <= 0) {
				entity.flipX = !entity.flipX;
				entity.moveDirection = 1;
			}
		}
		tmpShot = bullets.laser6Shots[entity.linkIndex];
		// Beam cycle: 1 waits delayThreshold, 2 claims the first laser6 shot that is neither
		// active nor linked and links it both ways, 3 keeps it under the enemy for holdDuration, 4
		// releases it at once. State 2 moves on to 3 even if no beam was free.
		switch (entity.state) {
			case 1:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 2;
				}
				break;
			case 2:
				for (AnimatedSprite beam : bullets.laser6Shots) {
					if (!beam.active && !beam.linked) {
						beam.active = true;
						bullets.activeBeams++;
						beam.position.x = entity.position.x + 14;
						beam.position.y = entity.position.y + 68;
						beam.hitBox.y = beam.position.y;
						entity.linked = true;
						entity.linkIndex = beam.index;
						beam.linked = true;
						beam.linkIndex = entity.index;
						bullets.reboundLaunchSound.play(0.55f);
						break;
					}
				}
				entity.state = 3;
				break;
			case 3:
				tmpShot.position.x = entity.position.x + 14;
				tmpShot.position.y = entity.position.y + 68;
				tmpShot.hitBox.x = entity.position.x + 14;
				// pulse rises 0.14 per update. Tint fields r, g and b each take (MathUtils.sin(...)
				// + 1) / 2, with a different factor and offset, so the three change out of step.
				entity.pulse += 0.14f;
				if (entity.pulse == 1) {
					entity.pulse = -1;
				}
				tmpShot.tint.r = (MathUtils.sin(entity.pulse) + 1.0f) / 2.0f;
				tmpShot.tint.g = (MathUtils.sin(entity.pulse * 2 + 0.1f) + 1.0f) / 2.0f;
				tmpShot.tint.b = (MathUtils.sin(entity.pulse * 0.5f + 0.11f) + 1.0f) / 2.0f;
				// The beam kills only when player.state is 4, the player is neither invulnerable
				// nor shielded and no transition is running; it then sets player.state to 7.
				if (player.state == 4) {
					if (!player.invulnerable && !player.shielded) {
						if (context.transitionTimer == 0) {
							if (tmpShot.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
							}
						}
					}
				}
				entity.holdTimer += Gdx.graphics.getDeltaTime();
				if (entity.holdTimer > entity.holdDuration) {
					tmpShot.linked = false;
					tmpShot.active = false;
					bullets.activeBeams--;
					entity.holdTimer = 0;
					entity.state = 1;
				}
				break;
			case 4:
				tmpShot.linked = false;
				tmpShot.active = false;
				bullets.activeBeams--;
				entity.holdTimer = 0;
				entity.state = 1;
				break;
		}
		// Type 40 only, while a transition runs: alpha falls 0.004 per call and the beam cycle is
		// parked. A beam held in state 3 is moved to 4; on the next call case 4 releases it and
		// sets state 1, and this block then sets 5 in the same call. State 5 has no case, so the
		// enemy stays idle from then on.
		if (entity.type == 40) {
			if (context.transitionTimer > 0) {
				if (entity.alpha > 0) {
					entity.alpha -= 0.004f;
				}
				if (entity.state == 3) {
					entity.state = 4;
				} else {
					entity.state = 5;
				}
			}
		}
	}

	/**
	 * Updates hover enemies: they stop at the screen centre, fire, then move up
	 * and down.
	 */
	private final void updateHoverEnemy(final Enemy entity, final BulletManager bullets, final Context context) {
		// Type 21: state 1 flies to the screen centre, switches to frame 1 and fires a special
		// bullet; 2 pauses; 3 and 5 move y by 1 px per call between 71 and screenHeight - frame
		// height - 21, with a pause (4) at the far end. From state 2 on, subPhase 2 also makes it
		// bounce horizontally.
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					// The centre target is screenHalfWidth minus half the frame width, with 2 px
					// of slack beyond it: for an 800-wide screen and a 52-wide frame it stops at x
					// ≥ 376 moving right and x ≤ 372 moving left.
					if (entity.position.x >= (screenHalfWidth - (entity.frames[0].width / 2)) + 2) {
						entity.state = 2;
						entity.frameIndex = 1;
						laser3Sound.play(0.55f);
						bullets.spawnSpecialBullet(entity, 3, 5);
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= (screenHalfWidth - (entity.frames[0].width / 2)) - 2) {
						entity.state = 2;
						entity.frameIndex = 1;
						laser3Sound.play(0.55f);
						bullets.spawnSpecialBullet(entity, 3, 5);
					}
				}
				break;
			case 2:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 3;
					entity.subPhase = 2;
				}
				break;
			case 3:
				// Example: with screenHeight 480 and a 68-high frame the turn is at y 391.
				if (entity.position.y >= screenHeight - (entity.frames[0].height) - 21) {
					entity.state = 4;
				} else {
					entity.position.y += 1;
				}
				break;
			case 4:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 5;
				}
				break;
			case 5:
				entity.position.y -= 1;
				if (entity.position.y <= 71) {
					entity.state = 2;
				}
				break;
		}
		if (context.transitionTimer > 0) {
			if (entity.alpha > 0) {
				entity.alpha -= 0.004f;
			}
		}
		if (entity.subPhase == 2) {
			if (entity.direction == Direction.RIGHT) {
				entity.position.x += entity.speed.x;
				if (entity.position.x >= screenWidth - entity.frames[0].width) {
					entity.direction = Direction.LEFT;
				}
			} else {
				entity.position.x -= entity.speed.x;
				if (entity.position.x <= 0) {
					entity.direction = Direction.RIGHT;
				}
			}
		}
	}

	/**
	 * Updates enemies moving on a cosine wave that drop followers.
	 */
	private final void updatePendulumEnemy(Enemy entity, Context context) {
		// y is recomputed from x on each call, before x moves, as anchor.y - cos(x / waveLength) *
		// waveAmplitude; anchor.y is the spawn height after spawnEnemy's offsets.
		entity.position.y = entity.anchor.y + -(float) Math.cos(entity.position.x / entity.waveLength) * entity.waveAmplitude;
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - 1 - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 1) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
		entity.timer += Gdx.graphics.getDeltaTime();
		// Every delayThreshold seconds (0.07 for both types) a trail image is dropped at the
		// enemy's position; type 38 drops only while in state 1, which the transition ends by
		// setting state 2.
		if (entity.timer > entity.delayThreshold) {
			entity.timer = 0;
			switch (entity.type) {
				case 38:
					if (entity.state == 1) {
						enemyDiveGroup.spawn(entity.position, entity.direction, 0);
					}
					break;
				case 39:
					enemyRunnerGroup.spawn(entity.position, entity.direction, 0);
					break;
			}
		}
		if (entity.type == 38) {
			if (context.transitionTimer > 0) {
				entity.state = 2;
				if (entity.alpha > 0) {
					entity.alpha -= 0.008f;
				}
			}
		}
	}

	/**
	 * Updates enemies that regenerate health after being hit.
	 */
	private final void updateFormationEnemy(Enemy entity, PlayerShots shots) {
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
		tmpShot = shots.shots[entity.shotIndex];
		// Regeneration cycle for type 31: 1 shows the plain tint and waits for damage; 2 waits
		// delayThreshold, then reuses its own armed shot by setting kind 2 or spawns a new one; 3
		// flickers a random tint and restores 1 health every holdDuration until full, then sets
		// the shot's state to 2 and returns to 1. From 30 of 40 health with holdDuration 0.2 s,
		// full health returns after about 2 s.
		switch (entity.state) {
			case 1:
				entity.tint.r = 1;
				entity.tint.g = 1;
				entity.tint.b = 1;
				entity.tint.a = 1;
				if (entity.health < entity.maxHealth) {
					entity.state = 2;
				}
				break;
			case 2:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					// The shot in slot shotIndex only counts as this enemy's if it is active,
					// armed and its owner equals this enemy's id.
					if (tmpShot.active && tmpShot.armed && tmpShot.owner == entity.id) {
						tmpShot.kind = 2;
					} else {
						shots.spawn(entity, true);
					}
					entity.state = 3;
				}
				break;
			case 3:
				entity.tint.r = MathUtils.random(0.0f, 1.0f);
				entity.tint.g = MathUtils.random(0.0f, 1.0f);
				entity.tint.b = MathUtils.random(0.0f, 1.0f);
				entity.holdTimer += Gdx.graphics.getDeltaTime();
				if (entity.holdTimer > entity.holdDuration) {
					entity.holdTimer = 0;
					entity.health++;
					if (entity.health >= entity.maxHealth) {
						tmpShot.state = 2;
						entity.health = entity.maxHealth;
						entity.state = 1;
					}
				}
				break;
		}
	}

	/**
	 * Updates enemies that periodically drop a shot below them.
	 */
	private final void updateMiniEnemy(AnimatedSprite mini, BulletManager bullets) {
		// Takes an AnimatedSprite, and update passes an Enemy, so Enemy is one. Used for type 26,
		// which bounces and every delayThreshold seconds (2.1) drops one shot from the first free
		// entry of bullets.enemyShots.
		if (mini.direction == Direction.RIGHT) {
			mini.position.x += mini.speed.x;
			if (mini.position.x >= screenWidth - mini.frames[0].width) {
				mini.flipX = true;
				mini.direction = Direction.LEFT;
			}
		} else {
			mini.position.x -= mini.speed.x;
			if (mini.position.x <= 0) {
				mini.flipX = false;
				mini.direction = Direction.RIGHT;
			}
		}
		mini.timer += Gdx.graphics.getDeltaTime();
		if (mini.timer > mini.delayThreshold) {
			mini.timer = 0;
			final Vector2 pos = mini.position;
			final Direction direction = mini.direction;
			final Vector2 spd = mini.speed;
			for (AnimatedSprite bullet : bullets.enemyShots) {
				if (!bullet.active) {
					bullet.active = true;
					bullets.enemyBulletCount++;
					bullet.position.x = pos.x;
					bullet.position.y = pos.y;
					// The shot moves at the enemy's speed plus 2 and starts 36 px further in y, 11
					// px in from x when heading left or 22 px when heading right; with no free
					// shot the drop is skipped until the next interval.
					bullet.speed.x = spd.x + 2;
					bullet.position.y += 36;
					bullet.hitBox.x = 0;
					bullet.hitBox.y = 0;
					bullet.angle = 0;
					bullet.state = 1;
					bullet.secondaryPhase = 1;
					bullet.direction = direction;
					bullet.timer = 0;
					bullet.holdTimer = 0;
					if (direction == Direction.LEFT) {
						bullet.position.x += 11;
					} else {
						bullet.position.x += 22;
					}
					bullets.spawnSound.play(0.55f);
					break;
				}
			}
		}
	}

	/**
	 * Moves an enemy back and forth; type 47 also releases droids.
	 */
	private final void updateBonusMover(Enemy entity) {
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
		// Only type 47 releases droids; types 3, 13, 34, 42, 43, 44 and 49 only patrol here.
		if (entity.type == 47) {
			entity.timer += Gdx.graphics.getDeltaTime();
			if (entity.timer > entity.delayThreshold) {
				entity.timer = 0;
				// The droid appears at the enemy's centre less droidSwarm.halfWidth, then 22 px
				// ahead in the direction of travel. Example: x 100, spriteWidth 52, halfWidth
				// 8, moving right: 100 + (26 - 8) + 22 = 140.
				final float droidX = entity.position.x + (entity.spriteWidth / 2 - droidSwarm.halfWidth);
				final float droidY = (entity.position.y) - 9;
				float cx = droidX;
				if (entity.direction == Direction.RIGHT) {
					cx += 22;
				} else {
					cx -= 22;
				}
				// Release a droid beside the enemy.
				final float spawnX = cx, spawnY = droidY;
				Droid[] droids = droidSwarm.droids;
				// Only the first dead droid is revived; if all are alive nothing is released this
				// time.
				for (Droid droid : droids) {
					if (!droid.alive) {
						droid.alive = true;
						droid.position.x = spawnX;
						droid.position.y = spawnY;
						droid.progress = 0.018f;
						droid.phase = Droid.DroidPhase.RISING;
						droidSwarm.aliveCount++;
						break;
					}
				}
				// After every attempt, droid freed or not, the next wait is drawn uniformly
				// between 0.37 and 0.92 s. spawnEnemy does not restore delayThreshold, so a reused
				// type 47 keeps the last drawn value instead of 0.78.
				entity.delayThreshold = MathUtils.random(0.37f, 0.92f);
			}
		}
	}

	/**
	 * Updates enemies that fire to both sides at once.
	 */
	private final void updateDualShooter(Enemy entity, BulletManager bullets) {
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.flipX = true;
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.flipX = false;
				entity.direction = Direction.RIGHT;
			}
		}
		// Type 17 animates in bursts: each call while not engaged has a 1 in 301 chance to start
		// one (MathUtils.random(300) returns 0 to 300 inclusive), and engageTicks counts frame
		// steps until 10 end it. With six frames and moveDirection 0, ten steps run 0→5→0 and end
		// on the first frame.
		if (entity.engageTicks == 10) {
			entity.engageTicks = 0;
			entity.engaged = false;
		}
		if (!entity.engaged) {
			if (MathUtils.random(300) == 5) {
				entity.engaged = true;
			}
		}
		if (entity.frameCount > 1) {
			if (entity.engaged) {
				entity.intervalTimer += Gdx.graphics.getDeltaTime();
				if (entity.intervalTimer > entity.interval) {
					if (entity.frameIndex == 0) {
						entity.moveDirection = 0;
					}
					if (entity.frameIndex == entity.frameCount - 1) {
						entity.moveDirection = 1;
					}
					entity.intervalTimer = 0;
					if (entity.moveDirection == 0) {
						entity.frameIndex++;
					} else {
						entity.frameIndex--;
					}
					entity.engageTicks++;
				}
			}
		}
		// Firing: state 1 waits delayThreshold (3 s) and arms a 4-shot burst; state 2 fires a left
		// and a right shot together each time shootTick reaches shootInterval (12), so two pairs
		// end the burst.
		switch (entity.state) {
			case 1:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.burstCount = 4;
					// Shots come in pairs, so the count must be even.
					if (entity.burstCount % 2 != 0) {
						entity.burstCount += 1;
					}
					entity.burstIndex = 0;
					entity.state = 2;
				}
				break;
			case 2:
				if (entity.shootTick >= (int) entity.shootInterval) {
					entity.shootTick = 0;
					bullets.spawnEnemyShot(entity, 1, entity.speed.x + 2, entity.shotX, entity.shotY, entity.shotWidth, entity.shotHeight,
										   Direction.LEFT);
					bullets.spawnEnemyShot(entity, 1, entity.speed.x + 2, entity.shotX, entity.shotY, entity.shotWidth, entity.shotHeight,
										   Direction.RIGHT);
					entity.burstIndex += 2;
					if (entity.burstIndex == entity.burstCount) {
						entity.state = 1;
					}
				}
				break;
		}
	}

	/**
	 * Updates enemies that alternately cast a vertical and a horizontal laser
	 * across the screen.
	 */
	private final void updateCarrierEnemy(Enemy entity, BulletManager bullets, Player player, Context context) {
		// Type 41 patrols between x 1 and screenWidth - 1 - frame width without flipping the
		// sprite.
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - 1 - entity.frames[0].width) {
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 1) {
				entity.direction = Direction.RIGHT;
			}
		}
		// During a transition alpha fades 0.004 per call and the laser cycle winds down: a laser
		// held in state 2 goes to state 4, which releases it and falls through to case 5; on the
		// next call state 4 is not 2, so it becomes 5, which only turns the sprite. The laser is
		// released once.
		if (context.transitionTimer > 0) {
			if (entity.alpha > 0) {
				entity.alpha -= 0.004f;
			}
			if (entity.state == 2) {
				entity.state = 4;
			} else {
				entity.state = 5;
			}
		}
		tmpShot = bullets.laser7Shots[entity.linkIndex];
		switch (entity.state) {
			case 1:
				// secondaryPhase picks the laser: 1 is a vertical beam 14 px right of the enemy's
				// x, starting at y 0 with the laser7a size; 2 is a horizontal beam at the enemy's
				// y + 22 from x 0 with the laser7b size. State 2 follows even when no laser was
				// free.
				final int laserKind = entity.secondaryPhase;
				for (AnimatedSprite bullet : bullets.laser7Shots) {
					if (!bullet.active && !bullet.linked) {
						bullet.active = true;
						bullet.kind = laserKind;
						bullets.activeGridLasers++;
						if (laserKind == 1) {
							bullet.position.x = entity.position.x + 14;
							bullet.position.y = 0;
							bullet.hitBox.x = bullet.position.x;
							bullet.hitBox.y = 0;
							bullet.hitBox.width = bullets.laser7aWidth;
							bullet.hitBox.height = bullets.laser7aHeight;
						} else {
							bullet.position.x = 0;
							bullet.position.y = entity.position.y + 22;
							bullet.hitBox.x = 0;
							bullet.hitBox.y = bullet.position.y;
							bullet.hitBox.width = bullets.laser7bWidth;
							bullet.hitBox.height = bullets.laser7bHeight;
						}
						entity.linked = true;
						entity.linkIndex = bullet.index;
						bullet.linked = true;
						bullet.linkIndex = entity.index;
						bullets.laser4Sound.play(0.55f);
						break;
					}
				}
				entity.state = 2;
				break;
			case 2:
				// Only the vertical beam follows the enemy; the horizontal one stays where it was
				// cast.
				if (entity.secondaryPhase == 1) {
					tmpShot.position.x = entity.position.x + 14;
					tmpShot.hitBox.x = entity.position.x + 14;
				}
				entity.pulse += 0.19f;
				if (entity.pulse == 1) {
					entity.pulse = -1;
				}
				tmpShot.tint.r = (MathUtils.sin(entity.pulse) + 1.0f) / 2.0f;
				tmpShot.tint.g = (MathUtils.sin(entity.pulse * 2 + 0.1f) + 1.0f) / 2.0f;
				tmpShot.tint.b = (MathUtils.sin(entity.pulse * 0.5f + 0.11f) + 1.0f) / 2.0f;
				if (player.state == 4) {
					if (!player.invulnerable && !player.shielded) {
						if (context.transitionTimer == 0) {
							if (tmpShot.hitBox.overlaps(player.hitBox)) {
								player.state = 7;
							}
						}
					}
				}
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 3;
					entity.angularSpeed = 0;
					tmpShot.linked = false;
					tmpShot.active = false;
					bullets.activeGridLasers--;
				}
				break;
			// angularSpeed serves here as a call counter: 90 calls each add 1 to angle, then the
			// other laser kind is chosen and state 1 casts it. A full cycle is delayThreshold
			// seconds of beam plus 90 calls of turning.
			case 3:
				entity.angle += 1;
				entity.angularSpeed += 1;
				if (entity.angularSpeed >= 90) {
					entity.state = 1;
					if (entity.secondaryPhase == 1) {
						entity.secondaryPhase = 2;
					} else {
						entity.secondaryPhase = 1;
					}
				}
				break;
			// No break: after the release, case 5's angle step runs too.
			case 4:
				tmpShot.linked = false;
				tmpShot.active = false;
				bullets.activeGridLasers--;
			case 5:
				entity.angle += 1;
				break;
		}
	}

	/**
	 * Updates enemies that move between rows and fire twin lasers.
	 */
	private final void updateLaserEnemy(Enemy entity, BulletManager bullets, Context context) {
		// Type 29: state 1 enters until fully on screen, 2 picks at random between a horizontal
		// run (3) and a row change (4), 3 runs to the far edge, flips and returns to 2, and 5 and
		// 6 move one row toward lower or higher y.
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= 0) {
						entity.state = 2;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= screenWidth - entity.frames[0].width - 1) {
						entity.state = 2;
					}
				}
				break;
			case 2:
				if (MathUtils.randomBoolean()) {
					entity.state = 3;
				} else {
					entity.state = 4;
				}
				break;
			case 3:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= screenWidth - entity.frames[0].width) {
						entity.flipX = true;
						entity.direction = Direction.LEFT;
						entity.state = 2;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= 0) {
						entity.flipX = false;
						entity.direction = Direction.RIGHT;
						entity.state = 2;
					}
				}
				break;
			case 4:
				// Row 0 can only move toward higher y and row 2 only toward lower y; row 1 goes
				// either way with even odds. A row outside 0 to 2 leaves the enemy in state 4.
				switch (entity.row) {
					case 0:
						entity.state = 6;
						break;
					case 1:
						if (MathUtils.random(0, 1) != 1) {
							entity.state = 6;
						} else {
							entity.state = 5;
						}
						break;
					case 2:
						entity.state = 5;
						break;
				}
				break;
			case 5:
				entity.position.y -= entity.speed.x;
				if (entity.row == 1) {
					// Target lines come from the Context row positions minus enemy23Sprite's
					// height plus 1, and the enemy snaps exactly onto them; speed.x doubles as the
					// vertical step.
					if (entity.position.y <= context.row0Position.y - enemy23Sprite.getHeight() + 1) {
						entity.position.y = context.row0Position.y - enemy23Sprite.getHeight() + 1;
						entity.state = 2;
						entity.row--;
					}
				} else {
					if (entity.position.y <= context.row1Position.y - enemy23Sprite.getHeight() + 1) {
						entity.position.y = context.row1Position.y - enemy23Sprite.getHeight() + 1;
						entity.state = 2;
						entity.row--;
					}
				}
				break;
			case 6:
				entity.position.y += entity.speed.x;
				if (entity.row == 0) {
					if (entity.position.y >= context.row1Position.y - enemy23Sprite.getHeight() + 1) {
						entity.position.y = context.row1Position.y - enemy23Sprite.getHeight() + 1;
						entity.state = 2;
						entity.row++;
					}
				} else {
					if (entity.position.y >= context.row2Position.y - enemy23Sprite.getHeight() + 1) {
						entity.position.y = context.row2Position.y - enemy23Sprite.getHeight() + 1;
						entity.state = 2;
						entity.row++;
					}
				}
				break;
		}
		// Firing runs beside movement: after delayThreshold (3 s) one twin laser goes out, then
		// two more at holdDuration (0.2 s) gaps, so a volley is three shots at about t, t + 0.2
		// and t + 0.4 before the next 3 s wait.
		switch (entity.subPhase) {
			case 1:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.burstCount = 2;
					entity.burstIndex = 0;
					entity.subPhase = 2;
					twinLaserSound.sample(0.55f);
					bullets.spawnBullet(entity);
				}
				break;
			case 2:
				entity.holdTimer += Gdx.graphics.getDeltaTime();
				if (entity.holdTimer > entity.holdDuration) {
					entity.holdTimer = 0;
					twinLaserSound.sample(0.55f);
					bullets.spawnBullet(entity);
					entity.burstIndex++;
					if (entity.burstIndex == entity.burstCount) {
						entity.subPhase = 1;
					}
				}
				break;
		}
	}

	/**
	 * Updates enemies that periodically fade out and back in.
	 */
	private final void updateSwayingEnemy(Enemy entity) {
		// Patrols without flipping the sprite, unlike most bouncing types.
		if (entity.direction == Direction.RIGHT) {
			entity.position.x += entity.speed.x;
			if (entity.position.x >= screenWidth - entity.frames[0].width) {
				entity.direction = Direction.LEFT;
			}
		} else {
			entity.position.x -= entity.speed.x;
			if (entity.position.x <= 0) {
				entity.direction = Direction.RIGHT;
			}
		}
		// Cloak cycle for type 19: 1 waits delayThreshold and sets cloaked, 2 plays the ghost
		// sound once, 3 fades alpha 0.008 per call until it is below 0.31 (87 calls from 1), 4
		// waits again, 5 plays the sound, 6 fades back in until alpha reaches 1 and clears
		// cloaked.
		switch (entity.state) {
			case 1:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.cloaked = true;
					entity.state = 2;
				}
				break;
			case 2:
				enemyGhostSound.play(0.55f);
				entity.state = 3;
				break;
			case 3:
				entity.alpha -= 0.008f;
				if (entity.alpha < 0.31f) {
					entity.state = 4;
				}
				break;
			case 4:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 5;
				}
				break;
			case 5:
				enemyGhostSound.play(0.55f);
				entity.state = 6;
				break;
			case 6:
				entity.alpha += 0.008f;
				if (entity.alpha >= 1) {
					entity.cloaked = false;
					entity.state = 1;
				}
				break;
		}
	}

	/**
	 * Updates spiral enemies.
	 */
	private final void updateSpiralEnemy(Enemy entity, BulletManager bullets) {
		// Type 28: state 1 runs in until x passes 360 moving right or drops below 440 moving left,
		// then state 2 runs for the rest of its life.
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= screenWidth - entity.frames[0].width) {
						entity.direction = Direction.LEFT;
					}
					if (entity.position.x > 360) {
						entity.state = 2;
						entity.spiralAngle = 0;
						entity.spiralSpeed = 4;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= 0) {
						entity.direction = Direction.RIGHT;
					}
					if (entity.position.x < 440) {
						entity.state = 2;
						entity.spiralAngle = 0;
						entity.spiralSpeed = 4;
					}
				}
				break;
			case 2:
				// Each call moves spiralSpeed (4) px along spiralAngle, which falls 0.05 per call,
				// so the path is a circle of radius 80 px closed in about 126 calls; moving left
				// mirrors x.
				if (entity.direction == Direction.LEFT) {
					entity.position.x -= (float) (entity.spiralSpeed * Math.cos(entity.spiralAngle));
					entity.position.y += (float) (entity.spiralSpeed * Math.sin(entity.spiralAngle));
					entity.spiralAngle -= 0.05f;
				} else {
					entity.position.x += (float) (entity.spiralSpeed * Math.cos(entity.spiralAngle));
					entity.position.y += (float) (entity.spiralSpeed * Math.sin(entity.spiralAngle));
					entity.spiralAngle -= 0.05f;
				}
				// Each time shootTick reaches 7 (7.2 truncated) four shots go out, left, right, up
				// and down. With the 66×66 frame, x_minus and y_minus are 66 / 2 - 7 = 26 and
				// y_plus is 66, so the down shot gets 59 as its y offset and the right shot gets
				// width - 12 = 54 in the shotWidth slot.
				if (entity.shootTick >= (int) entity.shootInterval) {
					entity.shootTick = 0;
					int x_minus = (int) entity.frames[0].width / 2 - 7;
					int y_plus = (int) entity.frames[0].height;
					int y_minus = y_plus / 2 - 7;
					bullets.spawnEnemyShot(entity, 1, 5, -4, y_minus, 0, 0, Direction.LEFT);
					bullets.spawnEnemyShot(entity, 1, 5, 0, 0, (int) entity.frames[0].width - 12, y_minus, Direction.RIGHT);
					bullets.spawnEnemyShot(entity, 1, 5, x_minus, 0, 0, 0, Direction.UP);
					bullets.spawnEnemyShot(entity, 1, 5, x_minus, y_plus - 7, 0, 0, Direction.DOWN);
				}
				break;
		}
		// Whatever the state, a trail image is dropped every interval (0.19 s).
		entity.intervalTimer += Gdx.graphics.getDeltaTime();
		if (entity.intervalTimer > entity.interval) {
			entity.intervalTimer = 0;
			enemyShooterGroup.spawn(entity.position, entity.direction, 0);
		}
	}

	/**
	 * Updates enemies that switch between three rows.
	 */
	private final void updateZigzagEnemy(Enemy entity) {
		// Loops frameIndex from 0 to frameCount - 1 and back to 0, one step per interval (0.055
		// s).
		if (entity.frameCount > 1) {
			entity.intervalTimer += Gdx.graphics.getDeltaTime();
			if (entity.intervalTimer > entity.interval) {
				entity.intervalTimer = 0;
				if (entity.frameIndex != entity.frameCount - 1) {
					entity.frameIndex++;
				} else {
					entity.frameIndex = 0;
				}
			}
		}
		// Every delayThreshold (2.5 s) a row change is requested: row 0 always moves toward higher
		// y (state 3), row 2 toward lower y (state 2), row 1 either way. A request made during a
		// move replaces it.
		entity.timer += Gdx.graphics.getDeltaTime();
		if (entity.timer > entity.delayThreshold) {
			entity.timer = 0;
			switch (entity.row) {
				case 0:
					entity.state = 3;
					break;
				case 1:
					if (!MathUtils.randomBoolean()) {
						entity.state = 3;
					} else {
						entity.state = 2;
					}
					break;
				case 2:
					entity.state = 2;
					break;
			}
		}
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= screenWidth - entity.frames[0].width) {
						entity.flipX = true;
						entity.direction = Direction.LEFT;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= 0) {
						entity.flipX = false;
						entity.direction = Direction.RIGHT;
					}
				}
				break;
			case 2:
				entity.position.y -= entity.speed.x;
				if (entity.row == 1) {
					// The row lines are fixed at 139, 299 and 459, each 160 apart, less
					// enemy23Sprite.getHeight(). The enemy snaps onto the line it reaches.
					if (entity.position.y <= 139 - enemy23Sprite.getHeight()) {
						entity.position.y = 139 - enemy23Sprite.getHeight();
						entity.state = 1;
						entity.row--;
					}
				} else {
					if (entity.position.y <= 299 - enemy23Sprite.getHeight()) {
						entity.position.y = 299 - enemy23Sprite.getHeight();
						entity.state = 1;
						entity.row--;
					}
				}
				break;
			case 3:
				// speed.x doubles as the vertical step. With a 68-high enemy23Sprite the three
				// lines are at y 71, 231 and 391.
				entity.position.y += entity.speed.x;
				if (entity.row == 0) {
					if (entity.position.y >= 299 - enemy23Sprite.getHeight()) {
						entity.position.y = 299 - enemy23Sprite.getHeight();
						entity.state = 1;
						entity.row++;
					}
				} else {
					if (entity.position.y >= 459 - enemy23Sprite.getHeight()) {
						entity.position.y = 459 - enemy23Sprite.getHeight();
						entity.state = 1;
						entity.row++;
					}
				}
				break;
		}
	}

	/**
	 * Updates enemies that fire one shot upwards and one downwards.
	 */
	private final void updateSplitterEnemy(Enemy entity, BulletManager bullets) {
		// Type 35: 1 patrols and waits interval, 2 fires, 3 rests delayThreshold; it only moves in
		// state 1.
		switch (entity.state) {
			case 1:
				if (entity.direction == Direction.RIGHT) {
					entity.position.x += entity.speed.x;
					if (entity.position.x >= screenWidth - entity.frames[0].width) {
						entity.flipX = true;
						entity.direction = Direction.LEFT;
					}
				} else {
					entity.position.x -= entity.speed.x;
					if (entity.position.x <= 0) {
						entity.flipX = false;
						entity.direction = Direction.RIGHT;
					}
				}
				entity.intervalTimer += Gdx.graphics.getDeltaTime();
				if (entity.intervalTimer > entity.interval) {
					// The launch waits until bullets.laserCount is below the pool size;
					// intervalTimer keeps running, so it fires on the first call with room.
					if (bullets.laserCount < bullets.laserMissilePoolSize) {
						entity.intervalTimer = 0;
						entity.state = 2;
					}
				}
				break;
			case 2:
				float x = entity.position.x;
				float y = entity.position.y;
				// Two passes, each claiming the first free laser missile: pass 0 heads UP from y +
				// 22, pass 1 heads DOWN from y + 12 with the launch sound, both 8 px right of x at
				// vertical speed 2. A pass that finds no free missile places nothing.
				for (int i = 0; i < 2; i++) {
					for (AnimatedSprite bullet : bullets.laserMissiles) {
						if (!bullet.active) {
							bullet.active = true;
							bullets.laserCount++;
							bullet.state = 1;
							bullet.position.x = x;
							bullet.position.y = y;
							bullet.position.x += 8;
							bullet.speed.y = 2;
							bullet.hitBox.x = 0;
							bullet.hitBox.y = 0;
							if (i == 0) {
								bullet.direction = Direction.UP;
								bullet.position.y += 22;
							} else {
								bullet.direction = Direction.DOWN;
								bullet.position.y += 12;
								bullets.seekingLaunchSound.play(0.55f);
							}
							break;
						}
					}
				}
				entity.state = 3;
				break;
			case 3:
				entity.timer += Gdx.graphics.getDeltaTime();
				if (entity.timer > entity.delayThreshold) {
					entity.timer = 0;
					entity.state = 1;
				}
				break;
		}
	}

	/**
	 * Updates enemies that release mini enemies to both sides.
	 */
	private final void updateShootingEnemy(Enemy entity) {
		// Type 27 has two modes set by state: 1 is a spawned enemy that bounces and every
		// delayThreshold (2 s) releases two copies from its own pool, one each way at its speed
		// plus 3; any other state is such a copy, which flies straight and drops a circle trail
		// every interval (0.145 s).
		if (entity.state == 1) {
			if (entity.direction == Direction.RIGHT) {
				entity.position.x += entity.speed.x;
				if (entity.position.x >= screenWidth - entity.frames[0].width) {
					entity.flipX = true;
					entity.direction = Direction.LEFT;
				}
			} else {
				entity.position.x -= entity.speed.x;
				if (entity.position.x <= 0) {
					entity.flipX = false;
					entity.direction = Direction.RIGHT;
				}
			}
			entity.timer += Gdx.graphics.getDeltaTime();
			if (entity.timer > entity.delayThreshold) {
				tmpPosition.x = entity.speed.x + 3;
				entity.timer = 0;
				cloneSound.play(0.55f);
				spawnFromGroup(entity.position, tmpPosition, Direction.LEFT);
				spawnFromGroup(entity.position, tmpPosition, Direction.RIGHT);
			}
		} else {
			if (entity.direction == Direction.RIGHT) {
				entity.position.x += entity.speed.x;
			} else {
				entity.position.x -= entity.speed.x;
			}
			entity.intervalTimer += Gdx.graphics.getDeltaTime();
			if (entity.intervalTimer > entity.interval) {
				entity.intervalTimer = 0;
				enemyCircleGroup.spawn(entity.position, entity.direction, 0);
			}
		}
	}

	/**
	 * Moves an enemy horizontally without any other behaviour.
	 */
	private static void moveEnemyWithoutAi(Enemy enemy) {
		// Type 32 only; it never turns, so it leaves through the off-screen check in update.
		if (enemy.direction == Direction.RIGHT) {
			enemy.position.x += enemy.speed.x;
		} else {
			enemy.position.x -= enemy.speed.x;
		}
	}

	/**
	 * Moves an enemy horizontally along a cosine wave.
	 */
	private static void moveSineEnemy(final Enemy enemy) {
		// Type 37 only. Unlike updatePendulumEnemy it never turns, so it leaves through the
		// off-screen check in update.
		enemy.position.y = enemy.anchor.y + -(float) Math.cos(enemy.position.x / enemy.waveLength) * enemy.waveAmplitude;
		if (enemy.direction == Direction.RIGHT) {
			enemy.position.x += enemy.speed.x;
		} else {
			enemy.position.x -= enemy.speed.x;
		}
	}

	// ~----------------------------------------------------------------------------~
	// PUBLIC METHODS.
	// ~----------------------------------------------------------------------------~
	/**
	 * Caches the number of enemy groups of the current level.
	 */
	public final void resetAll() {
		// Must be called again whenever enemyGroupsByLevel changes, because the size is cached and
		// arrays added later are ignored until then.
		groupCount = enemyGroupsByLevel.size;
	}

	/** Adds a player bullet explosion to the explosion effect list. */
	public final void addPlayerExplosion(final float spawnX, final float spawnY) {
		// Each call takes an effect from the pool, which creates one when none is free; reset
		// hands them all back.
		com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect explosion = playerExplosionPool.obtain();
		explosion.setPosition(spawnX, spawnY);
		playerExplosions.add(explosion);
	}

	/**
	 * Spawns provided enemy one by one. Searches for first available instance
	 * and reuses that.
	 *
	 * @param velocity Enemy movement speed.
	 */
	public final void spawnEnemy(final int type, final Vector2 velocity, final Vector2 position, final int row) {
		// Find the group holding the requested type; falls back to the first group.
		short groupIndex = 0;
		// Only the first groupCount arrays are searched, reading element 0 of each for its type.
		for (short i = 0; i < groupCount; i++) {
			if (enemyGroupsByLevel.get(i)[0].type == type) {
				groupIndex = i;
				break;
			}
		}
		// Takes the first inactive entry; with all entries busy the call does nothing and no
		// counter changes.
		for (Enemy enemy : enemyGroupsByLevel.get(groupIndex)) {
			if (!enemy.active) {
				enemy.active = true;
				activeEnemyCount++;
				// nonBonusKills counts activations here, for every type but 11, 21 and 33.
				if (type != 11 && type != 21 && type != 33) {
					nonBonusKills++;
				}
				// x 0 means entering from the left and moving right; any other x means entering
				// moving left. reversed types stay unflipped when moving left, the reverse of
				// other types.
				if (position.x == 0) {
					enemy.direction = Direction.RIGHT;
					enemy.flipX = false;
				} else {
					enemy.direction = Direction.LEFT;
					if (enemy.reversed) {
						enemy.flipX = false;
					} else {
						enemy.flipX = true;
					}
				}
				// These fields are reset on each reuse of a pool entry; others, such as engaged,
				// engageTicks, delayThreshold, burstCount and the spiral values, keep whatever the
				// previous use left.
				enemy.angle = 0;
				enemy.visible = true;
				enemy.state = 1;
				enemy.secondaryPhase = 1;
				enemy.subPhase = 1;
				enemy.frameIndex = 0;
				enemy.moveDirection = 0;
				enemy.row = row;
				enemy.position.x = position.x;
				enemy.position.y = position.y;
				enemy.speed.x = velocity.x;
				enemy.speed.y = velocity.y;
				enemy.attached = false;
				enemy.linked = false;
				enemy.health = enemy.maxHealth;
				enemy.speedFactor = 0;
				enemy.cloaked = false;
				enemy.pulse = 1;
				enemy.locked = false;
				enemy.alpha = 1;
				enemy.timer = 0;
				enemy.holdTimer = 0;
				enemy.intervalTimer = 0;
				enemy.tint.r = 1;
				enemy.tint.g = 1;
				enemy.tint.b = 1;
				enemy.tint.a = 1;
				// The hit box is sized from frame 0 each time, 10 px narrower than the frame,
				// replacing any constructor adjustment.
				enemy.hitBox.width = enemy.frames[0].width - 10;
				enemy.hitBox.height = enemy.frames[0].height;
				// 99 marks that no slot is claimed; types 5, 6 and 7 compare against it.
				enemy.targetSlot = 99;
				enemy.shootTick = 0;
				// A right-moving enemy starts a full frame width left of the given x, just off
				// screen when x is 0. Example: type 1 at (0, 200) starts at x -52 and, after the
				// default offset below, y 188.
				if (enemy.direction == Direction.RIGHT) {
					enemy.position.x -= enemy.frames[0].width;
				}
				if (enemy.type == 21 || enemy.type == 38 || enemy.type == 40 || enemy.type == 41) {
					specialEnemyCount++;
				}
				// Per-type y adjustments; type 11 also starts 50 px further off screen on its
				// entry side and 83 lower in y.
				switch (enemy.type) {
					case 6:
						enemy.position.y -= 17;
						break;
					case 9:
						enemy.position.y -= 5;
						break;
					case 11:
						if (enemy.direction == Direction.LEFT) {
							enemy.position.x += 50;
						} else {
							enemy.position.x -= 50;
						}
						enemy.position.y -= 83;
						break;
					case 20:
						enemy.position.y -= 10;
						break;
					case 21:
						enemy.position.y -= 14;
						break;
					case 23:
					case 24:
						enemy.position.y -= 14;
						break;
					case 26:
						enemy.position.y -= 27;
						break;
					case 27:
						enemy.position.y -= 14;
						break;
					case 29:
						enemy.position.y -= 8;
						break;
					case 32:
						enemy.position.y += 5;
						break;
					case 33:
						enemy.position.y -= 16;
						break;
					case 35:
						enemy.position.y -= 14;
						break;
					case 39:
						enemy.position.y -= 16;
						break;
					case 42:
					case 43:
					case 44:
						enemy.position.y -= 16;
						break;
					// Type 47 has no break: it sets bonusActive and falls into default, taking the
					// same 12. Case 49, written after default, is still matched by value.
					case 47:
						bonusActive = true;
					default:
						enemy.position.y -= 12;
						break;
					case 49:
						enemy.position.y -= 14;
						break;
				}
				// anchor.y is taken after the adjustments, so wave and pendulum types centre on
				// the adjusted height.
				enemy.anchor.y = enemy.position.y;
				if (enemy.tween != null) {
					enemy.tween.speed = enemy.speed.x;
				}
				break;
			}
		}
	}

	/** Draws the enemies into the world. */
	public final void draw(com.badlogic.gdx.graphics.g2d.SpriteBatch batch) {
		// Each type shares one sprite, so every active enemy reconfigures it (region, rotation,
		// flip, colour, position) right before drawing.
		visibleEnemyCount = 0;
		for (short i = 0; i < groupCount; i++) {
			for (Enemy enemy : enemyGroupsByLevel.get(i)) {
				// Checked before each enemy: the pass returns once it has counted one more active
				// enemy than activeEnemyCount. When the count matches it never fires and every
				// group is scanned; with the count at 2 but three enemies active, all three are
				// drawn and the scan stops at the next entry.
				if (visibleEnemyCount == activeEnemyCount + 1) {
					return;
				}
				if (enemy.active) {
					visibleEnemyCount++;
					// The frame is cut from the type's atlas region origin plus the current
					// frame's x, using frame 0's width and height for every frame.
					enemyTypes.get(enemy.type - 1).setRegion(enemy.offsetX + (int) enemy.frames[enemy.frameIndex].x, enemy.offsetY,
												   (int) enemy.frames[0].width, (int) enemy.frames[0].height);
					enemyTypes.get(enemy.type - 1).setRotation(enemy.angle);
					// Because setRegion runs first, flip starts from an unflipped region each time
					// and the flags never pile up. enemy.visible is passed as the vertical flip
					// flag.
					enemyTypes.get(enemy.type - 1).flip(enemy.flipX, enemy.visible);
					enemyTypes.get(enemy.type - 1).setColor(enemy.tint);
					enemyTypes.get(enemy.type - 1).setPosition(enemy.position.x, enemy.position.y);
					// alpha is applied as a modulation on top of the tint colour.
					enemyTypes.get(enemy.type - 1).draw(batch, enemy.alpha);
				}
			}
		}
	}

	/** Updates all active enemies. */
	public final void update(Player player, BulletManager bullets, Context context, BombManager bombManager, Mace mace,
							 PlayerShots shots) {
		// Same early-exit rule as draw. For each active enemy, in this order: place the hit box,
		// test it against the player, drop the enemy if it is off screen, then run its type's
		// behaviour.
		visibleEnemyCount = 0;
		for (short i = 0; i < groupCount; i++) {
			for (Enemy enemy : enemyGroupsByLevel.get(i)) {
				if (visibleEnemyCount == activeEnemyCount + 1) {
					return;
				}
				if (enemy.active) {
					visibleEnemyCount++;
					// The hit box follows the position, shifted 8 px when moving right for most
					// types; types 8, 9 and 28 use their own offsets.
					switch (enemy.type) {
						default:
							if (enemy.direction == Direction.RIGHT) {
								enemy.hitBox.x = enemy.position.x + 8;
								enemy.hitBox.y = enemy.position.y;
							} else {
								enemy.hitBox.x = enemy.position.x;
								enemy.hitBox.y = enemy.position.y;
							}
							break;
						// Type 8's box is 15 px narrower than the frame while in state 1 (frame 0)
						// and wider in state 2 (frame 1): for a 68-wide frame, 53 against 68 or 67
						// depending on direction.
						case 8:
							if (enemy.direction == Direction.LEFT) {
								if (enemy.state == 1) {
									enemy.hitBox.width = enemy.frames[0].width - 15;
									enemy.hitBox.x = enemy.position.x + 10;
									enemy.hitBox.y = enemy.position.y;
								} else {
									enemy.hitBox.width = enemy.frames[0].width;
									enemy.hitBox.x = enemy.position.x - 5;
									enemy.hitBox.y = enemy.position.y;
								}
							} else {
								if (enemy.state == 1) {
									enemy.hitBox.width = enemy.frames[0].width - 15;
									enemy.hitBox.x = enemy.position.x + 5;
									enemy.hitBox.y = enemy.position.y;
								} else {
									enemy.hitBox.width = enemy.frames[0].width - 1;
									enemy.hitBox.x = enemy.position.x + 5;
									enemy.hitBox.y = enemy.position.y;
								}
							}
							break;
						case 9:
							enemy.hitBox.x = enemy.position.x + 7;
							enemy.hitBox.y = enemy.position.y;
							break;
						case 28:
							enemy.hitBox.x = enemy.position.x + 5;
							enemy.hitBox.y = enemy.position.y + 5;
							break;
					}
					// Contact kills under the same conditions as the beams: player.state 4,
					// neither invulnerable nor shielded, no transition running.
					if (player.state == 4) {
						if (!player.invulnerable && !player.shielded) {
							if (context.transitionTimer == 0) {
								if (enemy.hitBox.overlaps(player.hitBox)) {
									player.state = 7;
								}
							}
						}
					}
					// Type 11 is exempt because it leaves through its own state 4 far beyond the
					// edge. The behaviour below still runs on the same call after a deactivation
					// here.
					if (enemy.type != 11) {
						if (enemy.direction == Direction.LEFT) {
							if (enemy.position.x < -enemy.frames[0].width) {
								enemy.active = false;
								activeEnemyCount--;
							}
						} else {
							if (enemy.position.x > screenWidth + enemy.frames[0].width) {
								enemy.active = false;
								activeEnemyCount--;
							}
						}
					}
					switch (enemy.type) {
						case 1:
							// Type 1: each idle call has a 1 in 301 chance to start one animation
							// pass; the pass steps frames up to the last, back down to 0, and
							// stops.
							if (!enemy.engaged) {
								if (MathUtils.random(300) == 5) {
									enemy.engaged = true;
								}
							}
							if (enemy.engaged) {
								enemy.intervalTimer += Gdx.graphics.getDeltaTime();
								if (enemy.intervalTimer > enemy.interval) {
									enemy.intervalTimer = 0;
									switch (enemy.moveDirection) {
										case 0:
											enemy.frameIndex++;
											if (enemy.frameIndex == enemy.frameCount - 1) {
												enemy.moveDirection = 1;
											}
											break;
										case 1:
											enemy.frameIndex--;
											if (enemy.frameIndex <= 0) {
												enemy.engaged = false;
												enemy.moveDirection = 0;
											}
											break;
									}
								}
							}
							moveHorizontal(enemy);
							break;
						case 2:
							// Continuous looping animation.
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								enemy.frameIndex++;
								if (enemy.frameIndex == enemy.frameCount) {
									enemy.frameIndex = 0;
								}
							}
							moveHorizontal(enemy);
							break;
						case 3:
						case 49:
							updateBonusMover(enemy);
							break;
						case 4:
							// Type 4: state 1 enters until x reaches 1 (or the mirrored bound),
							// fires and rests in state 2, which has no branch here; state 3
							// crosses to the far edge, turns and fires again.
							switch (enemy.state) {
								case 1:
									enemy.secondaryPhase = 1;
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.position.x >= 1) {
											enemy.state = 2;
											laser1Sound.play(0.55f);
											bullets.spawnSpecialBullet(enemy, 1, 1);
											enemy.secondaryPhase = 2;
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.position.x <= screenWidth - enemy.frames[0].width - 1) {
											enemy.state = 2;
											laser1Sound.play(0.55f);
											bullets.spawnSpecialBullet(enemy, 1, 1);
											enemy.secondaryPhase = 2;
										}
									}
									break;
								case 3:
									enemy.secondaryPhase = 1;
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.position.x >= screenWidth - enemy.frames[0].width - 1) {
											enemy.state = 2;
											enemy.direction = Direction.LEFT;
											enemy.flipX = true;
											laser1Sound.play(0.55f);
											bullets.spawnSpecialBullet(enemy, 1, 1);
											enemy.secondaryPhase = 2;
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.position.x <= 1) {
											enemy.state = 2;
											enemy.direction = Direction.RIGHT;
											enemy.flipX = false;
											laser1Sound.play(0.55f);
											bullets.spawnSpecialBullet(enemy, 1, 1);
											enemy.secondaryPhase = 2;
										}
									}
									break;
							}
							// While secondaryPhase is 2 the enemy jitters 3 px every interval
							// (0.03 s): from moveDirection 0 it steps -3, then +3, then -3,
							// swinging between x - 3 and x.
							switch (enemy.secondaryPhase) {
								case 2:
									enemy.intervalTimer += Gdx.graphics.getDeltaTime();
									if (enemy.intervalTimer > enemy.interval) {
										enemy.intervalTimer = 0;
										if (enemy.moveDirection == 1) {
											enemy.position.x += 3;
											enemy.moveDirection = 2;
										} else {
											enemy.position.x -= 3;
											enemy.moveDirection = 1;
										}
									}
									break;
							}
							break;
						case 5:
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								enemy.frameIndex++;
								if (enemy.frameIndex == enemy.frameCount) {
									enemy.frameIndex = 0;
								}
							}
							// Type 5: state 1 claims the nearest free slot in its row, searching
							// from the right end when moving left and from the left end when
							// moving right; state 2 flies there and, on arrival, sets attached and
							// state 3, which has no branch and so holds it still.
							switch (enemy.state) {
								case 1:
									if (enemy.direction == Direction.LEFT) {
										for (int j = context.columns - 1; j >= 0; j--) {
											if (context.occupancy[enemy.row][j] == 1) {
												enemy.targetSlot = j;
												break;
											}
										}
									} else {
										for (int j = 0; j < context.columns; j++) {
											if (context.occupancy[enemy.row][j] == 1) {
												enemy.targetSlot = j;
												break;
											}
										}
									}
									if (enemy.targetSlot != 99) {
										// A claimed cell's occupancy is set to the claimer's type
										// number (5 here) and 1 is written back on release; only
										// cells at 1 can be claimed.
										context.occupancy[enemy.row][enemy.targetSlot] = 5;
										enemy.locked = true;
									}
									enemy.state = 2;
									break;
								case 2:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.locked) {
											if (enemy.position.x >= context.cells[enemy.row][enemy.targetSlot].x - 2) {
												enemy.attached = true;
												enemy.state = 3;
											}
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.locked) {
											if (enemy.position.x <= context.cells[enemy.row][enemy.targetSlot].x) {
												enemy.attached = true;
												enemy.state = 3;
											}
										}
									}
									// If it leaves the screen still holding a slot, the slot is
									// set back to 1.
									if (enemy.position.x < -enemy.frames[0].width || enemy.position.x > screenWidth) {
										if (enemy.locked) {
											context.occupancy[enemy.row][enemy.targetSlot] = 1;
										}
									}
									break;
							}
							break;
						case 6:
							switch (enemy.state) {
								case 1:
									if (enemy.direction == Direction.LEFT) {
										for (int j = context.columns - 1; j >= 0; j--) {
											// Type 6 only claims slots whose levelData value is 2
											// to 6 and whose occupancy is 1, with the same search
											// direction rules. With none found it goes straight to
											// state 6 and patrols.
											if (context.levelData.get(context.stageNumber - 1)[enemy.row][j] > 1
													&& context.levelData.get(context.stageNumber - 1)[enemy.row][j] < 7) {
												if (context.occupancy[enemy.row][j] == 1) {
													enemy.targetSlot = j;
													break;
												}
											}
										}
									} else {
										for (int j = 0; j < context.columns; j++) {
											if (context.levelData.get(context.stageNumber - 1)[enemy.row][j] > 1
													&& context.levelData.get(context.stageNumber - 1)[enemy.row][j] < 7) {
												if (context.occupancy[enemy.row][j] == 1) {
													enemy.targetSlot = j;
													break;
												}
											}
										}
									}
									if (enemy.targetSlot != 99) {
										context.occupancy[enemy.row][enemy.targetSlot] = 6;
										enemy.locked = true;
										enemy.state = 2;
									} else {
										enemy.state = 6;
									}
									break;
								case 2:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.locked) {
											// If the target's levelData turns to 1 during the
											// approach, the slot is given up and the enemy patrols
											// on.
											if (context.levelData.get(context.stageNumber - 1)[enemy.row][enemy.targetSlot] == 1) {
												context.occupancy[enemy.row][enemy.targetSlot] = 1;
												enemy.locked = false;
												enemy.targetSlot = 99;
												enemy.state = 6;
											} else if (enemy.position.x >= context.cells[enemy.row][enemy.targetSlot].x) {
												enemy.state = 3;
											}
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.locked) {
											if (context.levelData.get(context.stageNumber - 1)[enemy.row][enemy.targetSlot] == 1) {
												context.occupancy[enemy.row][enemy.targetSlot] = 1;
												enemy.locked = false;
												enemy.targetSlot = 99;
												enemy.state = 6;
											} else if (enemy.position.x <= context.cells[enemy.row][enemy.targetSlot].x) {
												enemy.state = 3;
											}
										}
									}
									// Reaching an edge before the slot clears targetSlot and
									// locked, turns the enemy and restarts the search in the new
									// direction.
									if (enemy.direction == Direction.RIGHT) {
										if (enemy.position.x >= screenWidth - enemy.frames[0].width) {
											enemy.flipX = true;
											enemy.targetSlot = 99;
											enemy.locked = false;
											enemy.direction = Direction.LEFT;
											enemy.state = 1;
										}
									} else {
										if (enemy.position.x <= 0) {
											enemy.flipX = false;
											enemy.targetSlot = 99;
											enemy.locked = false;
											enemy.direction = Direction.RIGHT;
											enemy.state = 1;
										}
									}
									break;
								case 3:
									if (context.levelData.get(context.stageNumber - 1)[enemy.row][enemy.targetSlot] == 1) {
										context.occupancy[enemy.row][enemy.targetSlot] = 1;
										enemy.locked = false;
										enemy.targetSlot = 99;
										enemy.state = 6;
									} else {
										if (enemy.direction == Direction.RIGHT) {
											enemy.position.x += 0;
										} else {
											enemy.position.x -= 0;
										}
										enemy.state = 4;
									}
									break;
								// State 4 advances one frame per call up to frame 10, then writes
								// 1 into the target's levelData with a sound; state 5 runs the
								// frames back to 0 and then frees the slot, so from frame 0 the
								// stay lasts about 20 calls.
								case 4:
									if (context.levelData.get(context.stageNumber - 1)[enemy.row][enemy.targetSlot] == 1) {
										enemy.state = 5;
									} else {
										if (enemy.frameIndex == 10) {
											game.podColourSound.play(0.55f);
											context.levelData.get(context.stageNumber - 1)[enemy.row][enemy.targetSlot] = 1;
											enemy.state = 5;
										} else {
											enemy.frameIndex++;
										}
									}
									break;
								case 5:
									if (enemy.frameIndex == 0) {
										context.occupancy[enemy.row][enemy.targetSlot] = 1;
										enemy.locked = false;
										enemy.targetSlot = 99;
										enemy.state = 6;
									} else {
										enemy.frameIndex--;
									}
									break;
								case 6:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.position.x >= screenWidth - enemy.frames[0].width) {
											enemy.flipX = true;
											enemy.direction = Direction.LEFT;
											enemy.state = 1;
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.position.x <= 0) {
											enemy.flipX = false;
											enemy.direction = Direction.RIGHT;
											enemy.state = 1;
										}
									}
									break;
							}
							break;
						case 7:
							switch (enemy.state) {
								// Type 7 claims a slot like type 5 (writing 7), flies to it,
								// nudges 1 px in state 3, then in state 4 drops one bomb from
								// bombManager carrying its row, slot and index. It then sits in
								// state 5, which has no branch.
								case 1:
									if (enemy.direction == Direction.LEFT) {
										for (int j = context.columns - 1; j >= 0; j--) {
											if (context.occupancy[enemy.row][j] == 1) {
												enemy.targetSlot = j;
												break;
											}
										}
									} else {
										for (int j = 0; j < context.columns; j++) {
											if (context.occupancy[enemy.row][j] == 1) {
												enemy.targetSlot = j;
												break;
											}
										}
									}
									if (enemy.targetSlot != 99) {
										context.occupancy[enemy.row][enemy.targetSlot] = 7;
										enemy.locked = true;
										enemy.secondaryPhase = 2;
										enemy.state = 2;
									} else {
										enemy.state = 6;
									}
									break;
								case 2:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.position.x >= context.cells[enemy.row][enemy.targetSlot].x - 2) {
											enemy.state = 3;
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.position.x <= context.cells[enemy.row][enemy.targetSlot].x) {
											enemy.state = 3;
										}
									}
									break;
								case 3:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += 1;
									} else {
										enemy.position.x -= 1;
									}
									enemy.state = 4;
									break;
								case 4:
									for (AnimatedSprite bomb : bombManager.bombs) {
										if (!bomb.active) {
											bomb.active = true;
											bomb.state = 1;
											bomb.health = bomb.maxHealth;
											bombManager.activeBombs++;
											bomb.row = enemy.row;
											bomb.targetSlot = enemy.targetSlot;
											bomb.position.x = enemy.position.x + 10;
											bomb.position.y = enemy.position.y;
											bomb.origin.x = bomb.position.x;
											bomb.origin.y = bomb.position.y;
											bomb.hitBox.x = bomb.position.x;
											bomb.hitBox.y = bomb.position.y;
											bomb.linked = true;
											bomb.linkIndex = enemy.index;
											break;
										}
									}
									// With secondaryPhase 3, applyHit no longer writes the slot
									// back to 1 when this enemy dies.
									enemy.secondaryPhase = 3;
									enemy.locked = false;
									enemy.state = 5;
									break;
								case 6:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
									} else {
										enemy.position.x -= enemy.speed.x;
									}
									break;
							}
							break;
						case 8:
							// Type 8 may run 14 px past either edge before turning. Every interval
							// (4 s) it toggles between frame 0 in state 1 and frame 1 in state 2,
							// playing the shield sound on the switch to frame 1.
							if (enemy.direction == Direction.RIGHT) {
								enemy.position.x += enemy.speed.x;
								if (enemy.position.x >= screenWidth + 14 - enemy.frames[0].width) {
									enemy.flipX = true;
									enemy.direction = Direction.LEFT;
								}
							} else {
								enemy.position.x -= enemy.speed.x;
								if (enemy.position.x < -14) {
									enemy.flipX = false;
									enemy.direction = Direction.RIGHT;
								}
							}
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								if (enemy.frameIndex == 0) {
									enemy.frameIndex = 1;
									enemy.state = 2;
									enemyShieldSound.sample(0.55f);
								} else {
									enemy.state = 1;
									enemy.frameIndex = 0;
								}
							}
							break;
						case 9:
						case 46:
							// Types 9 and 46 add angularSpeed to angle while moving right and
							// subtract it while moving left, and bounce without flipping.
							if (enemy.direction == Direction.RIGHT) {
								enemy.position.x += enemy.speed.x;
								enemy.angle += enemy.angularSpeed;
								if (enemy.position.x >= screenWidth - enemy.frames[0].width) {
									enemy.direction = Direction.LEFT;
								}
							} else {
								enemy.position.x -= enemy.speed.x;
								enemy.angle -= enemy.angularSpeed;
								if (enemy.position.x <= 0) {
									enemy.direction = Direction.RIGHT;
								}
							}
							break;
						case 10:
							if (enemy.direction == Direction.RIGHT) {
								enemy.position.x += enemy.speed.x;
								if (enemy.position.x >= screenWidth - enemy.frames[0].width) {
									enemy.flipX = true;
									enemy.direction = Direction.LEFT;
								}
							} else {
								enemy.position.x -= enemy.speed.x;
								if (enemy.position.x <= 0) {
									enemy.flipX = false;
									enemy.direction = Direction.RIGHT;
								}
							}
							// Type 10: 1 waits delayThreshold (3 s), 2 steps frames every interval
							// up to frame 9 and fires, 3 has no branch, and 4 steps frames back to
							// 0 and restarts at 1.
							switch (enemy.state) {
								case 1:
									enemy.timer += Gdx.graphics.getDeltaTime();
									if (enemy.timer > enemy.delayThreshold) {
										enemy.timer = 0;
										enemy.state = 2;
									}
									break;
								case 2:
									enemy.intervalTimer += Gdx.graphics.getDeltaTime();
									if (enemy.intervalTimer > enemy.interval) {
										enemy.intervalTimer = 0;
										if (enemy.frameIndex != 9) {
											enemy.frameIndex++;
										} else {
											laser3Sound.play(0.55f);
											bullets.spawnSpecialBullet(enemy, 2, 5);
											enemy.state = 3;
										}
									}
									break;
								case 4:
									enemy.intervalTimer += Gdx.graphics.getDeltaTime();
									if (enemy.intervalTimer > enemy.interval) {
										enemy.intervalTimer = 0;
										if (enemy.frameIndex != 0) {
											enemy.frameIndex--;
										} else {
											enemy.state = 1;
										}
									}
									break;
							}
							break;
						case 11:
							switch (enemy.state) {
								case 1:
									// Type 11: 1 claims the first free, unlinked effect as its
									// beam (kind 3) with anchor and end points from its own
									// position; 2 waits; 3 flies across; 4 frees the beam and
									// removes itself.
									cruiserLaserSound.play(0.55f);
									for (AnimatedSprite bolt : bullets.effects) {
										if (!bolt.active && !bolt.linked) {
											bolt.active = true;
											bolt.kind = 3;
											bullets.laserBeamCount++;
											bolt.anchor.x = 0;
											bolt.anchor.y = enemy.position.y + 30;
											bolt.position.x = enemy.position.x + 70;
											bolt.position.y = bolt.anchor.y - 50;
											bolt.blurPosition.x = enemy.position.x + enemy.frames[0].width - 70;
											bolt.blurPosition.y = bolt.anchor.y - 50;
											enemy.linked = true;
											enemy.linkIndex = bolt.index;
											bolt.linked = true;
											bolt.linkedIndex = enemy.index;
											break;
										}
									}
									enemy.state = 2;
									break;
								case 2:
									enemy.intervalTimer += Gdx.graphics.getDeltaTime();
									// The 2 here is a fixed two seconds, not the interval field.
									if (enemy.intervalTimer > 2) {
										enemy.state = 3;
									}
									break;
								case 3:
									if (enemy.direction == Direction.RIGHT) {
										enemy.position.x += enemy.speed.x;
										if (enemy.position.x > screenWidth + 145) {
											enemy.state = 4;
										}
									} else {
										enemy.position.x -= enemy.speed.x;
										if (enemy.position.x < -enemy.frames[0].width - 145) {
											enemy.state = 4;
										}
									}
									// Volleys fire only while part of the frame is on screen and x
									// is below screenWidth - 60. Every delayThreshold (0.1 s) six
									// columns are tried at x offsets 68, 118, …, 318, each firing
									// down with a 1 in 4 chance, since MathUtils.random(3) returns
									// 0 to 3.
									if (enemy.position.x + enemy.frames[0].width > 0) {
										if (enemy.position.x < screenWidth - 60) {
											enemy.timer += Gdx.graphics.getDeltaTime();
											if (enemy.timer > enemy.delayThreshold) {
												int shotX = 68;
												for (short j = 0; j < 6; j++) {
													if (MathUtils.random(3) == 1) {
														bullets.spawnEnemyShot(enemy, 2, 4, shotX, 50, 0, 0, Direction.DOWN);
													}
													shotX += 50;
												}
												enemy.timer = 0;
											}
										}
									}
									break;
								case 4:
									tmpShot = bullets.effects[enemy.linkIndex];
									tmpShot.active = false;
									tmpShot.linked = false;
									tmpShot.linkedIndex = 0;
									tmpShot.kind = 0;
									enemy.active = false;
									enemy.linked = false;
									enemy.linkIndex = 0;
									activeEnemyCount--;
									bullets.laserBeamCount--;
									break;
							}
							// While linked, the beam's two ends follow the enemy: the start sits
							// laser3Width - 70 px left of x and the end 70 px inside the frame's
							// right edge, x + 332 for the 402-wide frame.
							if (enemy.linked) {
								bullets.effects[enemy.linkIndex].position.x = enemy.position.x - bullets.laser3Width + 70;
								bullets.effects[enemy.linkIndex].blurPosition.x = enemy.frames[0].width + enemy.position.x - 70;
							}
							break;
						case 12:
							updateBouncingEnemy(enemy, bullets);
							break;
						case 13:
							// Type 13 animates in half passes: once engaged (1 in 351 per call) it
							// steps frames up to the last and stops; the next engagement steps
							// back to 0.
							if (!enemy.engaged) {
								if (MathUtils.random(350) == 5) {
									enemy.engaged = true;
								}
							}
							if (enemy.engaged) {
								enemy.intervalTimer += Gdx.graphics.getDeltaTime();
								if (enemy.intervalTimer > enemy.interval) {
									enemy.intervalTimer = 0;
									switch (enemy.moveDirection) {
										case 0:
											if (enemy.frameIndex == enemy.frameCount - 1) {
												enemy.engaged = false;
												enemy.moveDirection = 1;
											} else {
												enemy.frameIndex++;
											}
											break;
										case 1:
											if (enemy.frameIndex == 0) {
												enemy.engaged = false;
												enemy.moveDirection = 0;
											} else {
												enemy.frameIndex--;
											}
											break;
									}
								}
							}
							updateBonusMover(enemy);
							break;
						case 14:
							updateBouncingEnemy(enemy, bullets);
							break;
						case 15:
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								enemy.frameIndex++;
								if (enemy.frameIndex == enemy.frameCount) {
									enemy.frameIndex = 0;
								}
							}
							updateBouncingEnemy(enemy, bullets);
							break;
						case 16:
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								if (enemy.frameIndex == 0) {
									enemy.moveDirection = 0;
								}
								if (enemy.frameIndex == enemy.frameCount - 1) {
									enemy.moveDirection = 1;
								}
								enemy.intervalTimer = 0;
								if (enemy.moveDirection == 0) {
									enemy.frameIndex++;
								} else {
									enemy.frameIndex--;
								}
							}
							updateBouncingEnemy(enemy, bullets);
							break;
						case 17:
							updateDualShooter(enemy, bullets);
							break;
						case 18:
							// speedFactor grows 0.1 per call, so the step size rises linearly:
							// with speed.x 2 the steps are 0.2, 0.4, 0.6 … and ten calls cover 11
							// px.
							enemy.speedFactor += 0.1f;
							if (enemy.direction == Direction.LEFT) {
								enemy.position.x -= enemy.speed.x * enemy.speedFactor;
							} else {
								enemy.position.x += enemy.speed.x * enemy.speedFactor;
							}
							switch (enemy.state) {
								case 1:
									if (enemy.direction == Direction.LEFT) {
										if (enemy.position.x < -enemy.frames[0].width) {
											enemy.state = 2;
										}
									} else if (enemy.position.x > screenWidth) {
										enemy.state = 2;
									}
									break;
							}
							enemy.timer += Gdx.graphics.getDeltaTime();
							// A flying trail is dropped every delayThreshold (0.03 s).
							if (enemy.timer > enemy.delayThreshold) {
								enemy.timer = 0;
								enemyFlyingGroup.spawn(enemy.position, enemy.direction, 0);
							}
							break;
						case 19:
							if (!enemy.engaged) {
								if (MathUtils.random(350) == 5) {
									enemy.engaged = true;
								}
							}
							if (enemy.engaged) {
								enemy.intervalTimer += Gdx.graphics.getDeltaTime();
								if (enemy.intervalTimer > enemy.interval) {
									enemy.intervalTimer = 0;
									switch (enemy.moveDirection) {
										case 0:
											if (enemy.frameIndex == enemy.frameCount - 1) {
												enemy.engaged = false;
												enemy.moveDirection = 1;
											} else {
												enemy.frameIndex++;
											}
											break;
										case 1:
											if (enemy.frameIndex == 0) {
												enemy.engaged = false;
												enemy.moveDirection = 0;
											} else {
												enemy.frameIndex--;
											}
											break;
									}
								}
							}
							updateSwayingEnemy(enemy);
							break;
						case 20:
							if (enemy.direction == Direction.RIGHT) {
								// Type 20 turns 6 per call against its direction of travel and
								// never turns back, so it leaves through the off-screen check.
								enemy.angle -= 6;
								enemy.position.x += enemy.speed.x;
							} else {
								enemy.angle += 6;
								enemy.position.x -= enemy.speed.x;
							}
							break;
						case 21:
							updateHoverEnemy(enemy, bullets, context);
							break;
						case 22:
							// Type 22 loops its frames, one step every interval (0.6 s).
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								if (enemy.frameIndex != enemy.frameCount - 1) {
									enemy.frameIndex++;
								} else {
									enemy.frameIndex = 0;
								}
							}
							moveHorizontal(enemy);
							break;
						case 23:
							updateZigzagEnemy(enemy);
							break;
						case 24:
							updateDivingEnemy(enemy, bullets, player);
							break;
						case 25:
							if (enemy.direction == Direction.RIGHT) {
								enemy.position.x += enemy.speed.x;
								if (enemy.position.x >= screenWidth - enemy.frames[0].width) {
									enemy.flipX = true;
									enemy.direction = Direction.LEFT;
								}
							} else {
								enemy.position.x -= enemy.speed.x;
								if (enemy.position.x <= 0) {
									enemy.flipX = false;
									enemy.direction = Direction.RIGHT;
								}
							}
							// Type 25 fires one upward shot, 21 px from its x, each time shootTick
							// reaches 18.
							if (enemy.shootTick >= (int) enemy.shootInterval) {
								enemy.shootTick = 0;
								bullets.spawnEnemyShot(enemy, 1, 3, 21, 0, 0, 0, Direction.UP);
							}
							break;
						case 26:
							updateMiniEnemy(enemy, bullets);
							break;
						case 27:
							updateShootingEnemy(enemy);
							break;
						case 28:
							updateSpiralEnemy(enemy, bullets);
							break;
						case 29:
							updateLaserEnemy(enemy, bullets, context);
							break;
						case 30:
							updateTurretEnemy(enemy, mace);
							break;
						case 31:
							updateFormationEnemy(enemy, shots);
							break;
						case 32:
							moveEnemyWithoutAi(enemy);
							break;
						case 33:
							moveHorizontal(enemy);
							break;
						case 34:
							updateBonusMover(enemy);
							break;
						case 35:
							updateSplitterEnemy(enemy, bullets);
							break;
						case 36:
							updateBossEnemy(enemy, bullets, player, context);
							break;
						case 37:
							moveSineEnemy(enemy);
							break;
						case 38:
						case 39:
							updatePendulumEnemy(enemy, context);
							break;
						case 40:
							updateBossEnemy(enemy, bullets, player, context);
							break;
						case 41:
							updateCarrierEnemy(enemy, bullets, player, context);
							break;
						case 42:
						case 47:
							updateBonusMover(enemy);
							// The last bonus mover updated sets where applyHit shows the bonus
							// spark.
							bonusX = enemy.position.x;
							bonusY = enemy.position.y;
							break;
						case 43:
							if (!enemy.engaged) {
								if (MathUtils.random(350) == 5) {
									enemy.engaged = true;
								}
							}
							if (enemy.engaged) {
								enemy.intervalTimer += Gdx.graphics.getDeltaTime();
								if (enemy.intervalTimer > enemy.interval) {
									enemy.intervalTimer = 0;
									switch (enemy.moveDirection) {
										case 0:
											if (enemy.frameIndex == enemy.frameCount - 1) {
												enemy.engaged = false;
												enemy.moveDirection = 1;
											} else {
												enemy.frameIndex++;
											}
											break;
										case 1:
											if (enemy.frameIndex == 0) {
												enemy.engaged = false;
												enemy.moveDirection = 0;
											} else {
												enemy.frameIndex--;
											}
											break;
									}
								}
							}
							updateBonusMover(enemy);
							break;
						case 44:
							updateBonusMover(enemy);
							// Type 44 ping-pongs its frames continuously, with no random start.
							enemy.intervalTimer += Gdx.graphics.getDeltaTime();
							if (enemy.intervalTimer > enemy.interval) {
								enemy.intervalTimer = 0;
								switch (enemy.moveDirection) {
									case 0:
										if (enemy.frameIndex == enemy.frameCount - 1) {
											enemy.moveDirection = 1;
										} else {
											enemy.frameIndex++;
										}
										break;
									case 1:
										if (enemy.frameIndex == 0) {
											enemy.moveDirection = 0;
										} else {
											enemy.frameIndex--;
										}
										break;
								}
							}
							break;
						case 45:
						case 48:
							moveHorizontal(enemy);
							break;
					}
				}
			}
		}
	}

	// What should happen if a target gets hit.
	public final void applyHit(final Enemy enemy, final ChaosBar bar, final Context context, final BulletManager bullets,
							   final AnimatedSprite bullet, final Player player, final SparkSystem sparks, final Hud hud,
							   final PlayerShots shots, final Lives lives, final int value, final boolean rebound,
							   final Mace mace, final BonusStars stars, final ParticlePool particles) {
		// value picks the damage: 1 takes 1 health, 2 takes 20, 3 takes 40, and any other value
		// deals none. The same value later multiplies the score.
		if (value == 1) {
			enemy.health--;
		} else if (value == 2) {
			enemy.health -= 20;
		} else if (value == 3) {
			enemy.health -= 40;
		}
		// At 0 or below the enemy dies; a type 40 or 41, which spawns at 0 health, dies on its
		// first hit.
		if (enemy.health <= 0) {
			enemy.active = false;
			activeEnemyCount--;
			killCount++;
			// Leave a faded copy of the destroyed enemy.
			for (AnimatedSprite p : particles.particles) {
				if (!p.active) {
					particles.activeCount++;
					p.active = true;
					p.position.x = enemy.position.x;
					p.position.y = enemy.position.y;
					p.rotation = enemy.angle;
					p.alpha = 0.3f;
					p.textureIndex = enemy.type - 1;
					p.flipX = enemy.flipX;
					p.flipY = enemy.visible;
					// ParticlePool draws a fragment from textureIndex, rotation, flipX, flipY, the
					// frame width and height and the region, which are all copied from the enemy
					// as it was when destroyed.
					p.width = (int) enemy.frames[0].width;
					p.height = (int) enemy.frames[0].height;
					p.regionY = enemy.offsetY;
					p.regionX = enemy.offsetX + (int) enemy.frames[enemy.frameIndex].x;
					p.regionY = enemy.offsetY;
					p.frameIndex = enemy.frameIndex;
					break;
				}
			}
			// The chaos bar grows 40 per kill up to 158: 100 becomes 140, 130 is capped at 158.
			if (bar.barWidth != 158) {
				if (bar.barWidth + 40 > 158) {
					bar.barWidth = 158;
				} else {
					bar.barWidth += 40;
				}
			}
			bonusCounter++;
			// Every tenth kill launches a bonus star from spawn point 2, moved 20 lower in y and
			// then placed just off the side it travels from; with no free star nothing is launched
			// but the counter still restarts.
			if (bonusCounter == 10) {
				bonusCounter = 0;
				stars.pointIndex = 2;
				stars.launchSpeed.x = 1;
				if (MathUtils.randomBoolean()) {
					stars.side = Direction.RIGHT;
				} else {
					stars.side = Direction.LEFT;
				}
				for (AnimatedSprite e : stars.particlePools.get(0)) {
					if (!e.active) {
						e.active = true;
						stars.activeCount++;
						e.type = 1;
						e.position.x = context.spawnPoints[stars.pointIndex].x;
						e.position.y = context.spawnPoints[stars.pointIndex].y;
						e.position.y -= 20;
						e.speed.x = stars.launchSpeed.x;
						e.direction = stars.side;
						e.alpha = 1;
						e.pulse = 1;
						e.timer = 0;
						e.holdTimer = 0;
						stars.launchedCount++;
						if (e.direction == Direction.LEFT) {
							e.position.x = stars.screenWidth + stars.starSize;
						} else {
							e.position.x = -stars.starSize;
						}
						stars.bonusSound.play(0.55f);
						break;
					}
				}
			}
			// Events for specific types that are shot down.
			if (enemy.type == 32) {
				// This loop runs all 128 times. Each shot gets speed 250 along angle it in
				// radians, starting from the hit box centre. Once exploders has no free entry,
				// the remaining iterations place nothing.
				for (int it = 0; it < 128; it++) {
					final float projectileSpeed = 250;
					final float extentX = projectileSpeed * (float) Math.cos(it);
					final float extentY = projectileSpeed * (float) Math.sin(it);
					for (AnimatedSprite s : bullets.exploders) {
						if (!s.active) {
							s.active = true;
							bullets.activeBulletCount++;
							s.position.x = enemy.position.x + (enemy.hitBox.width / 2);
							s.position.y = enemy.position.y + (enemy.hitBox.height / 2);
							s.speed.x = extentX;
							s.speed.y = extentY;
							s.timer = 0;
							s.state = 1;
							break;
						}
					}
				}
			} else if (enemy.type == 47) {
				bonusActive = false;
			} else if (enemy.type == 8 || enemy.type == 12 || enemy.type == 14 || enemy.type == 15 || enemy.type == 16 || enemy.type == 17
					|| enemy.type == 25 || enemy.type == 28 || enemy.type == 34) {
				// Shooter types recall their missiles: each active enemy shot whose ownerSlot
				// equals this enemy's id goes to state 2 at 0.3 alpha and speed 1.
				if (bullets.enemyBulletCount > 0) { // release the missiles owned by this enemy
					for (AnimatedSprite m : bullets.enemyShots) {
						if (m.active) {
							if (m.ownerSlot == enemy.id) {
								m.state = 2;
								m.alpha = 0.3f;
								m.speed.x = 1;
								m.speed.y = 1;
							}
						}
					}
				}
			} else if ((enemy.type == 5 || enemy.type == 6) && enemy.locked) {
				// A type 5 or 6 holding a slot gives it back as free (1).
				context.occupancy[enemy.row][enemy.targetSlot] = 1;
				enemy.targetSlot = 99;
			} else if (enemy.type == 7) {
				if (enemy.locked) {
					// Type 7 frees its slot only while still approaching it (secondaryPhase 2);
					// after the bomb drop it does not.
					if (enemy.secondaryPhase == 2) {
						context.occupancy[enemy.row][enemy.targetSlot] = 1;
						enemy.targetSlot = 99;
					}
				}
			} else if (enemy.type == 36 || enemy.type == 40) {
				// The beam is held only in states 3 and 4. In the others it is free or another
				// enemy's.
				if (enemy.state == 3 || enemy.state == 4) {
					tmpShot = bullets.laser6Shots[enemy.linkIndex];
					tmpShot.linked = false;
					tmpShot.active = false;
					bullets.activeBeams--;
				}
			} else if (enemy.type == 41) {
				// The grid laser is held only in states 2 and 4.
				if (enemy.state == 2 || enemy.state == 4) {
					tmpShot = bullets.laser7Shots[enemy.linkIndex];
					tmpShot.linked = false;
					tmpShot.active = false;
					bullets.activeGridLasers--;
				}
			} else if (enemy.type == 30) {
				// A type 30 frees its mace segment and lowers mace.hitCount, undoing what
				// updateTurretEnemy's state 1 did.
				mace.segments[enemy.linkIndex].active = false;
				mace.hitCount--;
			} else if ((enemy.type == 4 || enemy.type == 10)) { // enemies whose bolts need to be cancelled
				if (enemy.linked) {
					// The bolt is only cancelled if the effect at linkIndex still points back to
					// this enemy and is active; its kind says which beam counter to lower.
					if (bullets.effects[enemy.linkIndex].linkedIndex == enemy.index) {
						if (bullets.effects[enemy.linkIndex].active) {
							tmpShot = bullets.effects[enemy.linkIndex];
							tmpShot.active = false;
							tmpShot.linked = false;
							switch (bullets.effects[enemy.linkIndex].kind) {
								case 1:
									bullets.laser1BeamCount--;
									break;
								case 2:
									bullets.laser2BeamCount--;
									break;
							}
							tmpShot.kind = 0;
						}
					}
				}
			}
			com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect explosion = enemyExplosionPool.obtain();
			// The explosion is centred on frame 0.
			explosion.setPosition(enemy.position.x + (enemy.frames[0].width / 2), enemy.position.y + (enemy.frames[0].height / 2));
			enemyExplosions.add(explosion);
			if (enemy.type == 22) {
				bonusDestroyedSound.play(0.55f);
				// Requires a non-null achievements, the full version and a signed-in player.
				if (achievements != null && !this.game.freeVersion && achievements.isSignedIn()) {
					achievements.unlock(achievements.getAchievementId());
				}
			}
			// Score example: a type 5 (75 points) killed with value 2 while bonusActive gives 50 +
			// 75 × 2 = 200, shown as its own spark, plus a separate 50 spark at the bonus mover.
			int bonusCalc = 0;
			if (bonusActive) {
				bonusCalc = 50;
				sparks.spawn(50, bonusX, bonusY, 1);
			}
			int out = enemy.score;
			if (value == 1) {
				out = bonusCalc + out;
			} else if (value == 2) {
				out = bonusCalc + out * 2;
			} else if (value == 3) {
				out = bonusCalc + out * 3;
			}
			sparks.spawn(out, enemy.position.x, enemy.position.y, 1);
			explosionSound.play(0.55f);
			game.score += out;
			game.stageScore += out;
			hud.updateScore();
			// An active shot in this enemy's shotIndex slot of PlayerShots is set to state 2.
			tmpShot = shots.shots[enemy.shotIndex];
			if (tmpShot.active) {
				tmpShot.state = 2;
			}
			enemy.linked = false;
			enemy.linkIndex = 0;
			float diff = 0;
			// Lane bonus only when the enemy shares the player's lane. diff is the gap between
			// facing edges, chosen by bullet direction: bullet LEFT, enemy x 300 with a 52-wide
			// frame and player x 320 give 32, under 55, so band 1. Bullets going UP or DOWN leave
			// diff at 0, which also falls in band 1.
			if (enemy.row == player.laneIndex) {
				switch (bullet.direction) {
					case LEFT:
						diff = (enemy.position.x + enemy.frames[0].width) - player.position.x;
						break;
					case RIGHT:
						diff = (player.position.x + player.frames[0].width) - enemy.position.x;
						break;
					default:
						break;
				}
				if (Math.abs(diff) < 55) {
					// Each band only pays out while its arc value is 98 or less.
					if (context.arcOne <= 98) {
						lives.spawnLifeEffect(enemy.position, 1, context, enemy.frames[0].width);
						hud.updateStat(1, context.arcOne);
					}
				} else if (Math.abs(diff) < 150) {
					if (context.arcTwo <= 98) {
						lives.spawnLifeEffect(enemy.position, 2, context, enemy.frames[0].width);
						hud.updateStat(2, context.arcTwo);
					}
				} else if (Math.abs(diff) < 200) {
					if (context.arcThree <= 98) {
						lives.spawnLifeEffect(enemy.position, 3, context, enemy.frames[0].width);
						hud.updateStat(3, context.arcThree);
					}
				}
			}
		} else {
			// Non-lethal hit: the rebound sound plays for heavy hits or rebounds, and a small
			// explosion is placed 9 px inside the side the bullet arrived from, at mid height.
			if (value != 1 || rebound) {
				reboundMissileDestroySound.play(0.55f);
			}
			if (bullet.direction == Direction.LEFT) {
				tmpPosition.x = (enemy.position.x + enemy.frames[0].width) - 9;
			} else {
				tmpPosition.x = enemy.position.x + 9;
			}
			tmpPosition.y = enemy.position.y + (enemy.frames[0].height / 2);
			addPlayerExplosion(tmpPosition.x, tmpPosition.y);
			// Enemies with more than 1 max health, type 33 excepted, keep a linked player shot: an
			// active, armed one owned by this enemy has its age reset, otherwise a new one is
			// spawned.
			if (enemy.type != 33 && enemy.maxHealth > 1) {
				tmpShot = shots.shots[enemy.shotIndex];
				if (tmpShot.active && tmpShot.armed && tmpShot.owner == enemy.id) {
					// A type 31 hit while regenerating (state 3) sets the shot's kind to 1, and
					// any such hit sends it back to state 1 with timer 0, so regeneration restarts
					// after a fresh delay.
					if (enemy.type == 31) {
						if (enemy.state == 3) {
							tmpShot.kind = 1;
						}
						enemy.state = 1;
						enemy.timer = 0;
					}
					tmpShot.age = 0;
				} else {
					shots.spawn(enemy, false);
				}
			}
		}
	}

	/** Resets all enemy groups at their initial state. */
	public final void reset() {
		// Deactivates and unlinks every enemy in the first groupCount arrays.
		for (short i = 0; i < groupCount; i++) {
			for (Enemy enemy : enemyGroupsByLevel.get(i)) {
				enemy.active = false;
				enemy.linked = false;
				enemy.linkIndex = 0;
			}
		}
		// Counters go back to 0; bonusCounter and groupCount are kept.
		activeEnemyCount = 0;
		nonBonusKills = 0;
		killCount = 0;
		specialEnemyCount = 0;
		enemyFlyingGroup.reset();
		enemyCircleGroup.reset();
		enemyShooterGroup.reset();
		enemyDiveGroup.reset();
		enemyRunnerGroup.reset();
		// Each effect is freed back to its pool before the list is cleared, so the pools can hand
		// them out again.
		for (int i = enemyExplosions.size - 1; i >= 0; i--) {
			com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect explosion = enemyExplosions.get(i);
			explosion.free();
		}
		enemyExplosions.clear();
		for (int i = playerExplosions.size - 1; i >= 0; i--) {
			com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect explosion = playerExplosions.get(i);
			explosion.free();
		}
		playerExplosions.clear();
		bonusActive = false;
	}
}
