/*
 * Drives the plug-in through the stub server's console loop with scripted input, then checks its
 * replies and the settings file it writes. Each test points eternalLeaf.settingsFile at a fresh
 * temporary folder, so the first run in a test finds no file. The run helper swaps standard input
 * and output around Server.main, whose arguments become the player's permissions.
 */
package renvara.leaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class eternalLeafTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void pointSettings() {
		// Runs before each test, so no test sees another test's settings file.
		eternalLeaf.settingsFile = new File(folder.getRoot(), "settings.txt");
	}

	private String run(String input, String... permissions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(permissions);
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	private String settings() throws Exception {
		return Files.readString(eternalLeaf.settingsFile.toPath());
	}

	@Test
	public void missingOrEmptySettingsGetDefaultsAndLeavesStay() throws Exception {
		String defaults = "# eternalLeaf 1.0 settings file #\n---General settings---\nSartValue=true\n";
		// The first run finds no file, writes the defaults and cancels the decay. The plug-in does
		// not take "/leaf on", so the server prints the usage line with <command> replaced by
		// leaf.
		assertTrue(run("decay\n/leaf on\n").endsWith("stay.\n/leaf enable|disable\n"));
		assertEquals(defaults, settings());
		// An empty file must be handled like a missing one and rewritten with the defaults.
		Files.writeString(eternalLeaf.settingsFile.toPath(), "");
		assertTrue(run("decay\n").endsWith("stay.\n"));
		assertEquals(defaults, settings());
	}

	@Test
	public void disableIsSavedAndReadOnRestartUntilEnable() throws Exception {
		String out = run("/leaf disable\n/leaf disable\n", "eLeaf.disable");
		assertTrue(out.matches("(?s).*no longer stay!\n.*already disabled!\n"));
		assertTrue(settings().endsWith("SartValue=false\n"));
		out = run("decay\n/leaf enable\ndecay\n", "eLeaf.enable");
		assertTrue(out.matches("(?s).*decay.\n.*stay now!\nThe leaves stay.\n"));
		assertTrue(settings().endsWith("SartValue=true\n"));
	}

	@Test
	public void refusedOrRepeatedCommandsLeaveSettingsAlone() throws Exception {
		run("");
		String before = settings();
		// The player holds only eLeaf.enable, so disable is refused, and enable on an already
		// enabled setting changes nothing.
		String out = run("/leaf disable\n/leaf enable\n", "eLeaf.enable");
		assertTrue(out.endsWith("\u00a72<eternalLeaf> \u00a74You do not have the permissions to do that\n\u00a72<eternalLeaf> \u00a74Its already enabled!\n"));
		StringBuilder console = new StringBuilder();
		// This calls onCommand directly with a plain CommandSender rather than a Player, so a
		// console sender is refused even though it holds every permission.
		new eternalLeaf().onCommand(new CommandSender() {
			public void sendMessage(String message) {
				console.append(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		}, null, "leaf", new String[] {"disable"});
		assertEquals("Only players can do that!", console.toString());
		assertEquals(before, settings());
	}
}
