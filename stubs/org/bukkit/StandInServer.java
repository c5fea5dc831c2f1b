// Stand-in for a Minecraft server: loads the plug-in as a server does; console lines act as players.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")), new File("plugins"));
	}
	
	public static void run(BufferedReader in, File plugins) throws Exception {
		Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) yml.get("name"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand());
		}
		Bukkit.players.clear();
		plugin.onEnable();
		CommandSender console = new CommandSender() {
			public boolean hasPermission(String permission) {
				return true;
			}
			
			public void sendMessage(String message) {
				System.out.println("[console] " + message);
			}
		};
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split(" ");
			String rest = line.trim().substring(w[0].length()).trim();
			Player p = Bukkit.getPlayer(w[0]);
			CommandSender sender = w[0].equals("console") ? console : p;
			try {
				if (w[0].equals("join")) {
					// Rejoining replaces the player silently; Bukkit fires a quit for the old one.
					Bukkit.players.put(w[1].toLowerCase(), new Player(w[1], Arrays.asList(w).subList(2, w.length)));
				} else if (sender == null) {
					System.out.println("No player " + w[0]);
				} else if (p == null || rest.startsWith("/")) {
					String label = w[1].replace("/", "");
					PluginCommand command = plugin.getCommand(label);
					if (command == null) {
						sender.sendMessage("Unknown command");
					} else {
						command.execute(sender, label, Arrays.copyOfRange(w, 2, w.length));
					}
				} else if (rest.matches("click \\d+")) {
					InventoryClickEvent click = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2]));
					Bukkit.getPluginManager().callEvent(click);
					System.out.println(p.getName() + " click" + (click.isCancelled() ? " cancelled" : ""));
				} else if (rest.equals("close")) {
					p.closeInventory();
				} else if (rest.equals("quit")) {
					p.closeInventory();
					Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(p));
					Bukkit.players.values().remove(p);
				} else {
					// Called on this reading thread; Bukkit fires it off the main thread for
					// player chat.
					AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest);
					Bukkit.getPluginManager().callEvent(chat);
					System.out.println("<" + p.getName() + "> " + chat.getMessage());
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		// Listeners are cleared before onDisable here; Bukkit unregisters them after, so close
		// events raised in onDisable reach no listener.
		Bukkit.getPluginManager().disablePlugin(plugin);
	}
}
