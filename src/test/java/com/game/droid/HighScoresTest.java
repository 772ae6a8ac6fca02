/*
 * Checks the high scores screen reached from the menu, and the save file "Droid Data" in the
 * host's local folder. The file is expected to hold 109 lines, to keep names and scores out of
 * plain sight, and to give a second host on the same folder the same name and progress. A damaged
 * file or line is expected to fall back to the defaults. A new GameHost opens on the main menu, so
 * each test starts from menu taps in window pixels, with the origin at the top left.
 */
package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/** The high scores screen, and what the save file keeps across runs. */
class HighScoresTest {
	@Test
	void theMenuShowsTheDefaultTableAndATapReturns() throws Exception {
		final GameHost host = new GameHost();
		host.host.tap(400, 245);
		// 150 frames let the screen change finish; by then the title music has been logged as
		// stopped.
		host.host.frames(150);
		assertTrue(host.log().contains("TitleMusic.ogg stopped"));
		assertTrue(host.shows("LOCAL HIGH SCORES [FREE VERSION]"));
		assertTrue(host.shows("SCORE") && host.shows("STAGE") && host.shows("NAME"));
		// Each screen line holds the text's position and colour ahead of its text, so these checks
		// match the colour written before the default table's entries.
		assertTrue(host.shows("] ffffffff AAA") && host.shows("550,000") && host.shows("] ffffffff 10"));
		assertTrue(host.shows("EEE") && host.shows("20,000"));
		assertTrue(host.shows("RETURN TO MAIN MENU"));
		// The return bar at the bottom leads back to the main menu.
		host.host.tap(400, 400);
		host.host.frames(120);
		assertEquals(Game.Screen.MENU, host.game.game.screen);
		assertTrue(host.shows("START GAME"));
	}

	@Test
	void theNameAndProgressSurviveARestartInAFileThatIsNotPlainText() throws Exception {
		final GameHost first = new GameHost();
		// New game, then a letter up on the first initial: YOU becomes ZOU, saved on START.
		first.host.tap(400, 175);
		first.host.frames(40);
		first.host.tap(400, 245);
		first.host.frames(40);
		// No frames are run between these taps, since each tap already runs two frames, one after
		// the touch down and one after the touch up.
		first.host.tap(335, 310);
		first.host.tap(397, 392);
		first.host.frames(80);
		assertEquals("ZOU", first.game.game.nameInput.toString());
		first.game.game.fullHighestStage = 7;
		first.game.highScores.save();
		final String saved = Files.readString(new File(first.folder, "Droid Data").toPath());
		// The damaged-file test expects the same 109 lines after its rewrite, so a change to the
		// saved fields must update both counts.
		assertEquals(109, saved.split("\n").length);
		assertFalse(saved.contains("ZOU") || saved.contains("550000"));

		// The second host reads the file when it starts, before any input, so the name and stage
		// here can only come from disk.
		final GameHost second = new GameHost(first.folder);
		assertEquals("ZOU", second.game.game.nameInput.toString());
		assertEquals(7, second.game.game.fullHighestStage);
	}

	@Test
	void aDamagedFileFallsBackToTheDefaultsAndIsWrittenAgain() throws Exception {
		// A new temporary folder, so no other test's save is read.
		final File folder = Files.createTempDirectory("droid").toFile();
		final File save = new File(folder, "Droid Data");
		Files.writeString(save.toPath(), "not a save file\n");
		final GameHost host = new GameHost(folder);
		// YOU and a top free score of 550,000 are the defaults that the damaged file gives way to.
		assertEquals("YOU", host.game.game.nameInput.toString());
		assertEquals(550000, host.game.highScores.freeScores[0]);
		assertEquals(109, Files.readAllLines(save.toPath()).size());
		// A line that does not decrypt with the game's key is damage too, not the line before it.
		host.game.game.fullHighestStage = 7;
		host.game.highScores.save();
		final java.util.List<String> lines = Files.readAllLines(save.toPath());
		// The sixth saved line (index 5) is replaced with text encrypted under another key, and
		// the file is then expected to load with a full selected stage of 1.
		lines.set(5, new AesCipher("000102030405060708090a0b0c0d0e0f").encrypt("3"));
		Files.write(save.toPath(), lines);
		assertEquals(1, new GameHost(folder).game.game.fullSelectedStage);
	}
}
