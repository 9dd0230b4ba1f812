// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GREEN, DARK_RED, GRAY;

	public String toString() {
		return "\u00a7" + "2a47".charAt(ordinal());
	}
}
