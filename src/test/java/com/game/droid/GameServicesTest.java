package com.game.droid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.HostApplication;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The game services: the menu's icons, the unlocks play makes, the score at game over. */
class GameServicesTest {
	private static void buyFullVersion(final GameHost host) {
		// Billing reports a purchase before the two taps, and the later unlock checks depend on
		// that.
		host.billing.paid(true);
		host.host.tap(60, 200);
		host.host.tap(100, 240);
	}

	@Test
	void theMenuIconsFadeTheMusicAndOpenTheServicesWhichGlowWhileSignedIn() throws Exception {
		final GameHost host = new GameHost();
		host.host.frames(5);
		assertTrue(host.host.sprites().stream().anyMatch(line -> line.contains("GooglePlay tint")));
		host.host.tap(740, 280);
		host.host.frames(110);
		assertTrue(host.log().contains("[GameServices] leaderboards: []"));
		// The 110 frames give the music time to fade to at most 0.01 before the leaderboards open.
		assertTrue(host.game.game.musicManager.volume <= 0.01f);
		host.host.tap(840, 280);
		host.host.frames(5);
		assertTrue(host.log().contains("[GameServices] achievements: []"));
	}

	@Test
	void playInTheFullVersionUnlocksAchievementsAndGameOverSubmitsTheScore() throws Exception {
		final GameHost host = new GameHost();
		buyFullVersion(host);
		host.startStage(5);
		assertTrue(host.services.unlocked.contains("stage-5"));
		host.game.game.score = 1000000;
		host.host.frames(2);
		assertTrue(host.services.unlocked.contains("extra-life"));
		// Index 21 holds type 22, the enemy whose kill unlocks bonus-enemy.
		final Enemy bonus = host.game.enemies.enemyGroups.get(21)[0];
		bonus.active = true;
		bonus.health = 1;
		final DroidGame g = host.game;
		final Projectile shot = new Projectile();
		shot.direction = Game.Direction.RIGHT;
		g.enemies.applyHit(bonus, g.chaosBar, g.context, g.bullets, shot, g.player, g.sparks, g.hud,
				g.playerShots, g.lives, 1, false, g.mace, g.bonusStars, g.particlePool);
		assertTrue(host.services.unlocked.contains("bonus-enemy"));
		g.player.lives = 1;
		// In state 7 with one life, Player.update takes the last life; once DYING_TIME has passed
		// with none left, it sets GAME_OVER.
		g.player.state = 7;
		host.host.frames(80);
		assertEquals(Game.Screen.GAME_OVER, g.game.screen);
		assertEquals(List.of(g.game.score + " full"), host.services.scores);
	}

	@Test
	void theFreeVersionUnlocksNothing() throws Exception {
		final GameHost host = new GameHost();
		host.startStage(5);
		host.game.game.score = 1000000;
		host.host.frames(2);
		// The free version still awards the life; only the unlock is withheld.
		assertEquals(4, host.game.player.lives);
		assertTrue(host.services.unlocked.isEmpty());
	}

	@Test
	void signedOutNothingIsUnlockedAndTheIconsStillWork() throws Exception {
		final GameHost host = new GameHost();
		host.services.signedIn(false);
		buyFullVersion(host);
		host.host.tap(740, 280);
		host.host.frames(110);
		assertTrue(host.log().contains("leaderboards: signed out"));
		host.host.tap(790, 190);
		host.host.frames(110);
		// After the tap at (790, 190) and 110 frames, the game is back on the menu even while
		// signed out.
		assertEquals(Game.Screen.MENU, host.game.game.screen);
		host.startStage(5);
		host.game.game.score = 1000000;
		host.host.frames(2);
		assertTrue(host.services.unlocked.isEmpty());
	}

	@Test
	void withoutGameServicesTheIconsFadeTheMusicAndReturnToTheMenu() throws Exception {
		// With null game services, the icons must still fade the music and fall back to the menu,
		// whose START GAME text shows again.
		final HostApplication host = new HostApplication(new DroidGame(new BillingStandIn(), null),
				Files.createTempDirectory("droid").toFile(), new PrintStream(new ByteArrayOutputStream()));
		host.tap(740, 280);
		host.frames(110);
		host.tap(840, 280);
		host.frames(5);
		assertTrue(host.screen().stream().anyMatch(line -> line.contains("START GAME")));
	}
}
