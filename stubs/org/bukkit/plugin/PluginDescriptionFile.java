// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.Properties;

public class PluginDescriptionFile extends Properties {

	public String getName() {
		return getProperty("name");
	}

	public String getVersion() {
		return getProperty("version");
	}
}
