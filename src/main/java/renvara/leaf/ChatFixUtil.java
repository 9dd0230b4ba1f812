package renvara.leaf;

import org.bukkit.entity.Player;

/**
 * Sends the plug-in's messages to a player.
 */
public class ChatFixUtil {

	public static void sendMessage(Player player, String message) {
		player.sendMessage(message);
	}
}
