package com.game.droid;

import com.badlogic.gdx.HostApplication;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

/** DroidGame in the stand-in host, as DesktopLauncher starts it, with a fresh save folder. */
final class GameHost {
	final BillingStandIn billing = new BillingStandIn();
	final GameServicesStandIn services = new GameServicesStandIn();
	final DroidGame game = new DroidGame(billing, services);
	final ByteArrayOutputStream log = new ByteArrayOutputStream();
	final File folder;
	final HostApplication host;

	GameHost() throws IOException {
		this(Files.createTempDirectory("droid").toFile());
	}

	GameHost(final File folder) {
		this.folder = folder;
		host = new HostApplication(game, folder, new PrintStream(log, true));
	}

	/** Whether some text drawn in the last frame contains the given one. */
	boolean shows(final String text) {
		return host.screen().stream().anyMatch(line -> line.contains(text));
	}

	List<String> screen() {
		return host.screen();
	}

	String log() {
		return log.toString();
	}

	/** Taps the menu's START GAME twice and the initials' START, then waits out the stage intro. */
	void startStage() {
		startStage(1);
	}

	/** As startStage(), with the given stage chosen before the initials' START. */
	void startStage(final int stage) {
		host.tap(400, 175);
		host.frames(40);
		host.tap(400, 245);
		host.frames(40);
		game.context.stageNumber = stage;
		host.tap(397, 392);
		host.frames(200);
	}
}
