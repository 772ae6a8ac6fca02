/*
 * Walks the how-to-play screen from the menu. The left arrow wraps tip 1 to tip 10, and the right
 * arrow wraps 10 to 1 and then steps on to 5, whose page shows a Bonus sprite. The bottom bar
 * leads back to the menu.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The how-to-play screen: ten tips, arrows that wrap, and the way back to the menu. */
class HowToPlayTest {
	@Test
	void theArrowsStepThroughTheTipsAndTheBarReturns() throws Exception {
		final GameHost host = new GameHost();
		host.host.tap(400, 315);
		host.host.frames(60);
		assertTrue(host.shows("Touch a teleport pod to teleport onto it."));
		assertTrue(host.shows("1 / 10"));
		// No frames are added here; the counter changes within the tap's own two frames.
		host.host.tap(100, 95);
		assertTrue(host.shows("10 / 10"));
		host.host.tap(700, 95);
		host.host.tap(700, 95);
		assertTrue(host.shows("2 / 10"));
		host.host.tap(700, 95);
		host.host.tap(700, 95);
		host.host.tap(700, 95);
		host.host.frames(30);
		assertTrue(host.shows("5 / 10") && host.shows("Cash them in by swiping up"));
		assertTrue(host.host.sprites().stream().anyMatch(line -> line.contains("] Bonus")));
		host.host.tap(400, 454);
		host.host.frames(60);
		assertEquals(Game.Screen.MENU, host.game.game.screen);
	}
}
