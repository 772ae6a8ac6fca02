/*
 * Tests the main menu at launch and its purchase panel. Without paid(true) the purchase is logged
 * as cancelled and the game stays free. With it, the panel offers FULL VERSION and FREE VERSION,
 * and picking the full version loads 25 stages in place of the free 10. EXIT GAME stops the title
 * music and ends the host.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Launch to the main menu, buy the full version, exit. */
class StartTest {
	@Test
	void launchShowsTheMainMenuWithTheBuyPanelAndTitleMusic() throws Exception {
		final GameHost host = new GameHost();
		for (String item : new String[] {"START GAME", "HIGH SCORES", "HOW TO PLAY", "EXIT GAME",
				"COPYRIGHT (c) 2018 SAMPLE STUDIO", "TOUCH HERE TO BUY FULL VERSION"}) {
			assertTrue(host.shows(item), item);
		}
		assertFalse(host.shows("FULL VERSION "));
		assertTrue(host.log().contains("TitleMusic.ogg playing"));
	}

	@Test
	void anUnpaidPurchaseLeavesTheFreeVersion() throws Exception {
		final GameHost host = new GameHost();
		host.host.tap(60, 200);
		assertTrue(host.log().contains("purchase full_version: cancelled"));
		assertTrue(host.game.game.freeVersion);
		assertFalse(host.game.game.unlocked);
		assertTrue(host.shows("TOUCH HERE TO BUY FULL VERSION"));
	}

	@Test
	void aPaidPurchaseOffersTheFullVersionWithItsStages() throws Exception {
		final GameHost host = new GameHost();
		host.billing.paid(true);
		host.host.tap(60, 200);
		assertTrue(host.game.game.unlocked);
		// FREE VERSION stays on offer after the purchase, so a player can still switch back to the
		// free stages.
		assertTrue(host.shows("FULL VERSION") && host.shows("FREE VERSION"));
		host.host.tap(100, 240);
		assertFalse(host.game.game.freeVersion);
		assertEquals(25, host.game.context.levelData.size);
		host.host.tap(400, 175);
		host.host.frames(40);
		assertTrue(host.shows("SELECT STAGE: 1 / 25"));
	}

	@Test
	void exitGameFadesTheMusicAndEndsTheProgram() throws Exception {
		final GameHost host = new GameHost();
		host.host.tap(400, 385);
		host.host.frames(200);
		// isRunning turns false once the game calls exit; the host then disposes the game at the
		// end of the frame being rendered.
		assertFalse(host.host.isRunning());
		assertTrue(host.log().contains("TitleMusic.ogg stopped"));
	}
}
