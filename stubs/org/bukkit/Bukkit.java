// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	
	// online, by lower-case name
	static Map<String, Player> players = new HashMap<>();
	private static PluginManager manager = new PluginManager();
	
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
	
	public static PluginManager getPluginManager() {
		return manager;
	}
	
	public static Player getPlayer(String name) {
		// Exact name only; Bukkit also matches name prefixes.
		return players.get(name.toLowerCase());
	}
}
