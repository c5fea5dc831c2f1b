// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	// Handed in by the server that loads the plug-in.
	public File dataFolder;
	public Map<String, PluginCommand> commands = new HashMap<>();
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
