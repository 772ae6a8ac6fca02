/*
 * Drives the pause overlay during a stage. A tap on the score panel pauses the game and its music,
 * and the player's timer stands still. Key 36 hides the overlay and shows it again. RESUME hands
 * input back and restarts the music. QUIT asks REALLY? first: NO goes back to the overlay, and YES
 * goes to the menu without entering the score in either table.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import org.junit.jupiter.api.Test;

/** Pausing a stage, resuming it, and quitting it. */
class PauseTest {
	@Test
	void theScorePanelPausesAndResumeGoesOnWhereTheStageWas() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		host.host.tap(50, 40);
		host.host.frames(5);
		assertTrue(host.game.game.paused);
		assertTrue(host.shows("RESUME") && host.shows("QUIT"));
		assertTrue(host.log().contains("PillMusic.ogg paused"));
		final float x = host.game.player.position.x;
		final float frames = host.game.player.timer;
		host.host.frames(30);
		assertEquals(frames, host.game.player.timer, "the stage stands still");
		host.host.key(36);
		assertFalse(host.shows("RESUME"));
		host.host.key(36);
		host.host.tap(400, 195);
		host.host.frames(40);
		assertFalse(host.game.game.paused);
		// assertSame checks the exact processor object, so resuming must hand input back to the
		// player and not leave it with the overlay.
		assertSame(host.game.player.input, Gdx.input.getInputProcessor());
		assertTrue(host.log().endsWith("PillMusic.ogg playing\n"));
		assertEquals(x, host.game.player.position.x);
		assertEquals(Game.Screen.GAMEPLAY, host.game.game.screen);
	}

	@Test
	void quitAsksFirstAndYesReturnsToTheMenuWithoutAScore() throws Exception {
		final GameHost host = new GameHost();
		host.startStage();
		host.game.game.score = 999999;
		// Key 44 is pressed in place of the panel tap; after it, a tap at (400, 300) is expected
		// to bring up REALLY?.
		host.host.key(44);
		host.host.frames(5);
		host.host.tap(400, 300);
		host.host.frames(40);
		assertTrue(host.shows("REALLY?") && host.shows("YES") && host.shows("NO"));
		host.host.tap(470, 290);
		host.host.frames(40);
		assertTrue(host.shows("RESUME"));
		host.host.tap(400, 300);
		host.host.frames(40);
		host.host.tap(340, 290);
		host.host.frames(40);
		assertEquals(Game.Screen.MENU, host.game.game.screen);
		assertTrue(host.shows("START GAME"));
		// 550,000 is the default top score, so the 999999 was entered in neither the free table
		// nor the full one.
		assertTrue(host.game.highScores.freeScores[0] == 550000 && host.game.highScores.fullScores[0] == 550000);
	}
}
