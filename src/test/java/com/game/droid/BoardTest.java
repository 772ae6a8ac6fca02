/*
 * Drives a started stage through GameHost and calls EnemySpawner.applyHit directly, so each test
 * checks one board rule by its numbers rather than by playing it out. Enemies come from
 * enemyGroups, where type t sits at index t - 1, and the tests set the fields a hit reads before
 * each kill.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

/** The rules the rest of the board rests on: chaos bar, bonus cash-in, proximity arcs, extra life. */
class BoardTest {
	/** Spawns an enemy of type 1 at x on the given row and returns it. */
	private static Enemy spawn(final GameHost host, final float x, final int row) {
		// The enemy's y is derived from its row, and the lookup below finds it again by its x, so
		// each spawn in one test needs its own x.
		host.game.enemies.spawnEnemy(1, new Vector2(0, 0), new Vector2(x, 84 + 160 * row), row);
		for (Enemy enemy : host.game.enemies.enemyGroups.get(0)) {
			if (enemy.active && enemy.position.x == x) {
				return enemy;
			}
		}
		throw new AssertionError("no enemy spawned");
	}

	private static void kill(final GameHost host, final Enemy enemy, final Game.Direction shot) {
		// Only the shot's direction is set; as the arcs test shows, it decides which side of the
		// droid the gap is measured from.
		final Projectile bullet = new Projectile();
		bullet.direction = shot;
		final DroidGame g = host.game;
		g.enemies.applyHit(enemy, g.chaosBar, g.context, g.bullets, bullet, g.player, g.sparks, g.hud, g.playerShots,
				g.lives, 1, false, g.mace, g.bonusStars, g.particlePool);
	}

	@Test
	void theChaosBarDrainsOverTimeAndAKillTopsItUp() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final ChaosBar bar = host.game.chaosBar;
		final int full = bar.barWidth;
		host.host.frames(60);
		assertTrue(bar.barWidth < full && bar.barWidth > full - 10, "drains about a unit a tenth of a second");
		// From 100, the first kill lifts the bar to 140; the second kill, from 140, adds only 18
		// and leaves it at 158.
		bar.barWidth = 100;
		kill(host, spawn(host, 600, 2), Game.Direction.RIGHT);
		assertEquals(140, bar.barWidth);
		kill(host, spawn(host, 500, 2), Game.Direction.RIGHT);
		assertEquals(158, bar.barWidth);
	}

	@Test
	void aSwipeUpOnTheTopRowCashesInTheBonuses() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		host.game.bonusManager.collected = 3;
		final int score = host.game.game.score;
		// From (300, 130) up to (300, 40), dy is -90 against a dx of 0. That is past
		// SWIPE_DISTANCE and steeper than it is wide, and the start lies over a top-row pod, so
		// Player.touched calls cashIn.
		host.host.swipe(300, 130, 300, 40);
		assertEquals(score + 3 * Player.POINTS_PER_BONUS, host.game.game.score);
		assertEquals(0, host.game.bonusManager.collected);
		assertTrue(host.shows("+3,000"));
		assertEquals(1, host.game.bonusManager.cashSound.plays);
		// With nothing collected a swipe cashes nothing.
		host.host.swipe(300, 130, 300, 40);
		// With collected at 0, cashIn returns at once, so the sound count stays at 1.
		assertEquals(1, host.game.bonusManager.cashSound.plays);
	}

	@Test
	void killsCloseToTheDroidInItsRowCountInTheirArc() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final Context context = host.game.context;
		final float droid = host.game.player.position.x + host.game.player.frames[0].width;
		// Shots flying right: the gap is from the droid's front to the enemy.
		kill(host, spawn(host, droid + 30, 0), Game.Direction.RIGHT);
		kill(host, spawn(host, droid + 100, 0), Game.Direction.RIGHT);
		kill(host, spawn(host, droid + 180, 0), Game.Direction.RIGHT);
		kill(host, spawn(host, droid + 250, 0), Game.Direction.RIGHT);
		// Row 1 is not the droid's row, so this kill and the one at 250 add to no arc: each
		// counter ends at 1, and Lives shows just three effects.
		kill(host, spawn(host, droid + 30, 1), Game.Direction.RIGHT);
		assertEquals(1, context.arcOne);
		assertEquals(1, context.arcTwo);
		assertEquals(1, context.arcThree);
		assertTrue(host.game.lives.activeCount == 3);
	}

	/** The first enemy of the given type, put in the given state with link 0 and one hit left. */
	private static Enemy linked(final GameHost host, final int type, final int state) {
		final Enemy enemy = host.game.enemies.enemyGroups.get(type - 1)[0];
		enemy.active = true;
		enemy.state = state;
		enemy.linkIndex = 0;
		enemy.health = 1;
		return enemy;
	}

	@Test
	void aBeamEnemyShotDownLetsGoOfTheBeamItHoldsAndNoOther() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final BulletManager bullets = host.game.bullets;
		final Projectile beam = bullets.laser6Shots[0];
		final Projectile grid = bullets.laser7Shots[0];
		beam.active = beam.linked = grid.active = grid.linked = true;
		bullets.activeBeams = 1;
		bullets.activeGridLasers = 1;
		// Waiting in state 1, a type 36 has let its beam go; another enemy holds it now.
		kill(host, linked(host, 36, 1), Game.Direction.RIGHT);
		assertTrue(beam.active && beam.linked);
		assertEquals(1, bullets.activeBeams);
		// Together, these two kills free the beam and the grid shot and bring both counts to 0.
		kill(host, linked(host, 40, 3), Game.Direction.RIGHT);
		kill(host, linked(host, 41, 2), Game.Direction.RIGHT);
		assertTrue(!beam.active && !beam.linked && !grid.active && !grid.linked);
		assertEquals(0, bullets.activeBeams);
		assertEquals(0, bullets.activeGridLasers);
	}

	@Test
	void anExtraLifeComesAtEachMillionPoints() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final Player player = host.game.player;
		// earned is 999999 / 1000000 = 0, so lives stay at 3. At 1000000 it is 1, which gives one
		// life and one pickup. At 2500000 it is 2, so one more life is added, not two.
		host.game.game.score = 999999;
		host.host.frames(2);
		assertEquals(3, player.lives);
		host.game.game.score = 1000000;
		host.host.frames(2);
		assertEquals(4, player.lives);
		assertEquals(1, host.game.extraLife.pickupCount);
		host.game.game.score = 2500000;
		host.host.frames(2);
		assertEquals(5, player.lives);
	}
}
