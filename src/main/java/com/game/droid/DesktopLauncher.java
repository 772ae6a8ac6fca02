package com.game.droid;

import com.badlogic.gdx.HostApplication;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the game in the stand-in host, with the stand-ins of the billing and the game services a
 * phone would hand in. The host reads its typed commands from standard input; the save file goes
 * in the working folder.
 */
public final class DesktopLauncher {
	public static void main(final String[] args) throws IOException {
		final HostApplication host = new HostApplication(new DroidGame(new BillingStandIn(), new GameServicesStandIn()),
				new File("."), System.out);
		host.run(new BufferedReader(new InputStreamReader(System.in)));
	}
}
