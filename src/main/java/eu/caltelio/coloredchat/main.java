/*
 * Plugin entry point that connects the /chatcolor command and the chat and inventory events to
 * ChatColorAPI. The command opens the color menu for the sender, or with a player argument on
 * behalf of a target recorded in players. A click on a menu item decodes its label, saves the
 * color for the right player and closes the menu. inInventory and players are static state shared
 * by these handlers and cleared again on click and close. Each chat message from a player with
 * chatcolor.use is then prefixed with that player's saved color.
 */
package eu.caltelio.coloredchat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements CommandExecutor, Listener {
	
	/**
	 * Must match the title ChatColorAPI.openInventory uses, since the click handler tells the menu
	 * apart only by this string.
	 */
	public static String inventoryName = "§cColored Chat";
	
	/**
	 * Players with the menu open, so onDisable can close their menus.
	 */
	private static List<Player> inInventory = new ArrayList<>();
	/**
	 * Maps a menu user to the player whose color they are editing. If there is no entry, a click
	 * sets the user's own color.
	 */
	public static Map<Player, Player> players = new HashMap<>();
	public static Plugin plugin;
	
	public void onEnable() {
		// Assigned first because ChatColorAPI reaches the data folder through this static field.
		plugin = this;
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("chatcolor").setExecutor(this);
	}
	
	public void onDisable() {
		for (Player p : inInventory) {
			p.closeInventory();
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String arg, String[] args) {
		if (!sender.hasPermission("chatcolor.use")) {
			sender.sendMessage("§cYou don't have enough permissions to do this.");
		} else if (!(sender instanceof Player)) {
			sender.sendMessage("§cYou have to be a Player to run this command!");
		} else {
			Player p = (Player) sender;

			if (args.length == 0) {
				inInventory.add(p);
				ChatColorAPI.openInventory(p);

			} else if (args.length == 1) {
				if (args[0].equalsIgnoreCase("info")) {
					sender.sendMessage("§f§m§l---=[-§a §lC§b§lh§d§la§6§lt§e§lC§1§lo§4§ll§5§lo§3§lr§2§ls §f§m§l-]=---");
					sender.sendMessage("§aDeveloped by §fExampleDev");
					sender.sendMessage("§cWebsite: §f§nhttps://exampledev.example");
					return true;
				}
				// Any single argument other than info is taken as a player name and needs
				// chatcolor.others.
				if (sender.hasPermission("chatcolor.others")) {
					Player t = Bukkit.getPlayer(args[0]);
					if (t == null || !t.isOnline()) {
						sender.sendMessage("§cPlayer not found");
					} else {
						inInventory.add(p);
						// Recorded before the menu opens, so that the click handler applies the
						// choice to the target.
						players.put(p, t);
						ChatColorAPI.openInventory(p);
					}
				} else {
					sender.sendMessage("§cYou don't have enough permissions to do this.");
				}
			} else {
				sender.sendMessage(sender.hasPermission("chatcolor.others") ? "§cUsage: /chatcolor OR /chatcolor (player)" : "§cUsage: /chatcolor");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		if (e.getPlayer().hasPermission("chatcolor.use")) {
			ChatColor c = ChatColorAPI.getChatColor(e.getPlayer());
			// The code at the front colors the whole message. The saved color is read from the
			// player's file on every message.
			e.setMessage(c + e.getMessage());
		}
	}
	
	@EventHandler
	public void playerLeaveEvent(PlayerQuitEvent e) {
		if (inInventory.contains(e.getPlayer())) {
			inInventory.remove(e.getPlayer());
		}
	}
	
	@EventHandler
	public void inventoryClose(InventoryCloseEvent e) {
		if (players.containsKey(e.getPlayer())) {
			players.remove(e.getPlayer());
		}
		if (inInventory.contains(e.getPlayer())) {
			inInventory.remove(e.getPlayer());
		}
	}
	
	@EventHandler
	public void inventoryclickevent(InventoryClickEvent e) {

		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		} else {
			Player p = (Player) e.getWhoClicked();

			// Clicks in any other inventory are left alone.
			if (!e.getInventory().getName().equals(inventoryName)) {
				return;
			}

			// Cancelled before the slot checks, so no click in this view can move items.
			e.setCancelled(true);

			// Raw slots at or past the menu size belong to the clicker's own inventory below the
			// menu.
			if (e.getRawSlot() >= e.getInventory().getSize() || e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
				return;
			}

			if (!e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}

			String s = e.getCurrentItem().getItemMeta().getDisplayName();

			if (players.containsKey(p)) {
				Player t = players.get(p);
				// Reverses the label: "§cred" loses its code, leaving "red", and becomes RED.
				ChatColorAPI.setChatColor(t, ChatColor.valueOf((ChatColorAPI.removeChatColors(s)).toUpperCase()));
				// Reads the value back, so the message shows RESET if the target lacks that
				// color's permission.
				p.sendMessage("§f" + t.getName() + "§a's chatcolor is now " + ChatColorAPI.getChatColor(t) + "THIS");
				t.sendMessage("§aYour chatcolor is now " + ChatColorAPI.getChatColor(t) + "THIS");
			} else {
				if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§")) {
					ChatColorAPI.setChatColor(p, ChatColor.valueOf((ChatColorAPI.removeChatColors(s)).toUpperCase()));
					p.sendMessage("§aYour chatcolor is now " + ChatColorAPI.getChatColor(p) + "THIS");
				}
			}

			// Cleared before closing, so the close handler finds nothing left to remove.
			players.remove(p);
			inInventory.remove(p);
			p.closeInventory();

		}

	}
}
