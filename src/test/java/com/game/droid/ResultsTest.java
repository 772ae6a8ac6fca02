/*
 * Tests the stage results and what follows them. clear() forces the STAGE_COMPLETE screen and
 * gives the tally 300 frames. The tests check the pod bonuses, the progress recorded, the next
 * stage's intro, and the ends of the free version after stage 10 and of the full version after
 * stage 25. Both ends lead to the high scores, where the new score sits in the second row.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Stage results, the end of the game, and game over into the high scores. */
class ResultsTest {
	/** Clears the stage being played at once, as destroying its last enemy does. */
	private static void clear(final GameHost host) {
		// Setting the screen field skips destroying the enemies; 300 frames are the time the tally
		// is given to finish.
		host.game.game.screen = Game.Screen.STAGE_COMPLETE;
		host.host.frames(300);
	}

	@Test
	void theResultsTallyThePodsRecordProgressAndLeadToTheNextStage() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		final short[][] board = host.game.context.levelData.get(0);
		board[0][1] = 3;
		board[2][2] = 6;
		host.game.game.stageScore = 700;
		clear(host);
		assertTrue(host.shows("STAGE 1 COMPLETE"));
		assertTrue(host.shows("1 X 100 = 100") && host.shows("1 X 250 = 250"));
		assertTrue(host.shows("NEW STAGE BEST!") && host.shows("Touch Screen to Continue"));
		assertEquals(1, host.game.game.freeSelectedStage);
		final int total = host.game.game.score;
		host.host.tap(400, 300);
		host.host.frames(60);
		assertEquals(Game.Screen.STAGE_INTRO, host.game.game.screen);
		assertEquals(2, host.game.context.stageNumber);
		host.host.frames(100);
		// The second stage's results add only its own bonuses.
		host.game.game.stageScore = 0;
		clear(host);
		// With stageScore at 0, the second stage's gain is only its own bonuses, so it must stay
		// below the first stage's total.
		final int bonuses = host.game.game.score - total;
		assertTrue(bonuses < total, "the first stage's bonuses are not added again");
		assertTrue(host.shows("STAGE 2 COMPLETE"));
		assertEquals(2, host.game.game.freeHighestStage);
	}

	@Test
	void afterTheLastFreeStageTheFreeVersionEndsIntoGameOverAndTheHighScores() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		// Stage 10 is the last free stage, so the tap after its results leads to END_SEQUENCE
		// rather than a stage intro.
		host.game.context.stageNumber = 10;
		host.game.game.score = 300000;
		clear(host);
		host.host.tap(400, 300);
		host.host.frames(60);
		assertEquals(Game.Screen.END_SEQUENCE, host.game.game.screen);
		assertTrue(host.shows("FREE VERSION OVER"));
		host.host.frames(60);
		host.host.tap(400, 300);
		host.host.frames(5);
		assertEquals(Game.Screen.GAME_OVER, host.game.game.screen);
		assertTrue(host.shows("GAME OVER"));
		host.host.frames(300);
		assertEquals(Game.Screen.HIGH_SCORES, host.game.game.screen);
		final String score = String.format("%,d", host.game.game.score);
		// 300,000 plus the bonuses falls between the default 550,000 and 250,000, so it takes
		// index 1, the row at (100, 210). It is written with %,d separators, for example 300,000.
		assertTrue(host.screen().stream().anyMatch(l -> l.startsWith("[100, 210]") && l.endsWith(score)));
		assertEquals(host.game.game.score, host.game.highScores.freeScores[1]);
		assertTrue(host.game.highScores.freeHighlighted[1]);
	}

	@Test
	void theFullVersionEndsWithItsSequenceAndItsScoreGoesInTheFullTable() throws Exception {
		final GameHost host = new GameHost();
		// A paid purchase, then a tap at (60, 200) to buy and a tap at (100, 240) to pick the full
		// version.
		host.billing.paid(true);
		host.host.tap(60, 200);
		host.host.tap(100, 240);
		host.startStage();
		host.game.context.stageNumber = 25;
		host.game.game.score = 300000;
		clear(host);
		host.host.tap(400, 300);
		host.host.frames(300);
		assertEquals(Game.Screen.END_SEQUENCE, host.game.game.screen);
		assertTrue(host.shows(">>> END <<<"));
		// The text takes about 20 s to come in; only then does a tap fade it out.
		host.host.frames(1000);
		host.host.tap(400, 300);
		// At most 1000 frames for the fade, stopping once HIGH_SCORES is reached; one more frame
		// then draws the table.
		for (int i = 0; i < 1000 && host.game.game.screen != Game.Screen.HIGH_SCORES; i++) {
			host.host.frame();
		}
		host.host.frame();
		assertTrue(host.shows("LOCAL HIGH SCORES [FULL VERSION]"));
		final String score = String.format("%,d", host.game.game.score);
		assertTrue(host.screen().stream().anyMatch(l -> l.startsWith("[100, 210]") && l.endsWith(score)));
		assertEquals(host.game.game.score, host.game.highScores.fullScores[1]);
		// The free table's second entry is still the default 250,000, so the score went only into
		// the full table.
		assertEquals(250000, host.game.highScores.freeScores[1]);
	}
}
