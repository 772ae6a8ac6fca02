package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Playing a stage: the droid, the enemies' schedule, clearing a stage and losing lives. */
class GameplayTest {
	/** Runs frames until the screen changes from the given one, at most limit frames. */
	private static void runWhile(final GameHost host, final Game.Screen screen, final int limit) {
		for (int i = 0; i < limit && host.game.game.screen == screen; i++) {
			host.host.frame();
		}
	}

	@Test
	void destroyingTheStagesEnemiesClearsIt() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		assertEquals(Game.Screen.GAMEPLAY, host.game.game.screen);
		// The first enemy comes from the left along the droid's row, the second from the right.
		host.host.tap(60, 100);
		host.host.frames(400);
		host.host.tap(60, 100);
		runWhile(host, Game.Screen.GAMEPLAY, 3000);
		assertEquals(Game.Screen.STAGE_COMPLETE, host.game.game.screen);
		assertTrue(host.game.enemies.killCount > 0);
		assertTrue(host.game.game.score > 0);
	}

	@Test
	void theLastLifeLostEndsTheGame() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		host.game.player.lives = 1;
		runWhile(host, Game.Screen.GAMEPLAY, 3000);
		assertEquals(Game.Screen.GAME_OVER, host.game.game.screen);
		assertEquals(0, host.game.player.lives);
	}

	@Test
	void aHitCostsOneLifeThenTheDroidIsInvulnerableForAWhile() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final Player player = host.game.player;
		player.state = 7;
		host.host.frames(2);
		assertEquals(2, player.lives);
		host.host.frames(60);
		assertEquals(4, player.state);
		assertTrue(player.invincible && player.invulnerable);
		// Invulnerable, the droid shrugs off what would hit it.
		player.state = 7;
		host.host.frames(70);
		assertEquals(1, player.lives);
		host.host.frames((int) (Player.INVULNERABLE_TIME * 60) + 10);
		assertTrue(!player.invincible && !player.invulnerable);
	}

	/** Places the bomb at (600, 250) as a type 7 enemy does. */
	private static void place(final AnimatedSprite bomb) {
		bomb.active = true;
		bomb.state = 1;
		bomb.position.set(600, 250);
		bomb.origin.set(600, 250);
		bomb.hitBox.x = 600;
		bomb.hitBox.y = 250;
	}

	@Test
	void aBombResetMidCountdownStartsItsRiseAfreshWhenReused() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final AnimatedSprite bomb = host.game.bombs.bombs[0];
		place(bomb);
		host.host.frames(85);
		assertTrue(bomb.state == 4 && bomb.frameIndex == 1);
		host.game.bombs.reset();
		place(bomb);
		// It waits a quarter of a second before it rises.
		host.host.frames(10);
		assertEquals(250, bomb.position.y);
		host.host.frames(30);
		assertEquals(270, bomb.position.y);
	}

	@Test
	void teleportingRaisesThePodsColourAndASwipeRaisesItToTheTop() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final short[][] board = host.game.context.levelData.get(0);
		host.host.tap(180, 320);
		host.host.frames(20);
		assertEquals(1, host.game.player.laneIndex);
		assertEquals(2, board[1][1]);
		host.host.swipe(180, 270, 400, 270);
		host.host.frames(20);
		assertEquals(6, board[1][2]);
		assertEquals(2, host.game.player.column);
	}
}
