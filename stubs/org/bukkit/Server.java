// Stand-in for the Minecraft server, and the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this class also runs a console loop: each "decay"
 * line fires a LeavesDecayEvent, and each line starting with "/" becomes a command from a player
 * who holds the argument permissions.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The arguments are the permissions that the player holds. */
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, description);
		plugin.onEnable();
		Player player = new Player() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return Arrays.asList(args).contains(name);
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.equals("decay")) {
				LeavesDecayEvent event = new LeavesDecayEvent();
				server.getPluginManager().callEvent(event);
				System.out.println(event.isCancelled() ? "The leaves stay." : "The leaves decay.");
			} else if (line.startsWith("/")) {
				String[] words = line.substring(1).split(" ");
				if (!plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					player.sendMessage(description.getProperty("usage").replace("<command>", words[0]));
				}
			}
		}
		plugin.onDisable();
	}
}
