/*
 * Tests stage select and the start of a new game. The tap helper runs two more frames after each
 * tap, so a run of taps counts as separate presses. Stage select is expected to stop at the
 * highest stage reached and to show that stage's best from the run tables. A new game resets the
 * score and lives, takes three initials and plays the intro into stage 1.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Stage select, a new game, the initials and the stage intro. */
class StageSelectTest {
	private static void tap(final GameHost host, final int x, final int y, final int times) {
		for (int i = 0; i < times; i++) {
			host.host.tap(x, y);
			host.host.frames(2);
		}
	}

	@Test
	void theStageViewStepsWithinTheStagesReachedAndShowsTheirBest() throws Exception {
		final GameHost host = new GameHost();
		// Stage 7 is set as reached, with a best of ACE at 12,345 in slot 6, the zero-based slot
		// of stage 7.
		host.game.game.freeHighestStage = 7;
		host.game.highScores.freeRunScores[6] = 12345;
		host.game.highScores.freeRunNames[6].append("ACE");
		host.host.tap(400, 175);
		host.host.frames(40);
		assertTrue(host.shows("SELECT STAGE: 1 / 10") && host.shows("LOCAL BEST: NOT YET SET"));
		// Nine presses of the right arrow from stage 1 stop at 7, the highest stage reached; two
		// presses at (610, 175) then step back to 5.
		tap(host, 700, 175, 9);
		assertTrue(host.shows("SELECT STAGE: 7 / 10"));
		assertTrue(host.shows("LOCAL BEST: ACE : 12,345"));
		tap(host, 610, 175, 2);
		assertTrue(host.shows("SELECT STAGE: 5 / 10"));
		host.host.tap(400, 455);
		host.host.frames(40);
		assertTrue(host.shows("HOW TO PLAY"));
	}

	@Test
	void aNewGameTakesTheInitialsThenIntroducesTheStage() throws Exception {
		final GameHost host = new GameHost();
		// The leftover score is expected to be zeroed by the new game.
		host.game.game.score = 999;
		host.host.tap(400, 175);
		host.host.frames(40);
		host.host.tap(400, 245);
		host.host.frames(40);
		assertEquals(Game.Screen.ENTER_INITIALS, host.game.game.screen);
		assertEquals(0, host.game.game.score);
		assertEquals(3, host.game.player.lives);
		assertTrue(host.shows("ENTER YOUR INITIALS") && host.shows("YOU"));
		// Down steps Y to X; the slot stops at 2, where up wraps U past Z and '.' to A; the slot stops at 0.
		tap(host, 450, 310, 1);
		assertTrue(host.shows("XOU"));
		tap(host, 610, 225, 3);
		tap(host, 335, 310, 7);
		assertTrue(host.shows("XOA"));
		tap(host, 170, 225, 5);
		tap(host, 335, 310, 4);
		assertTrue(host.shows("AOA"));
		host.host.tap(397, 392);
		host.host.frames(60);
		assertEquals(Game.Screen.STAGE_INTRO, host.game.game.screen);
		assertTrue(host.log().contains("TitleMusic.ogg stopped") && host.log().contains("StageIntro.ogg playing"));
		host.host.frames(20);
		assertTrue(host.shows("STAGE 1"));
		host.host.frames(100);
		assertEquals(Game.Screen.GAMEPLAY, host.game.game.screen);
		assertTrue(host.shows("STAGE: 1") && host.shows("LIVES: 3"));
	}
}
