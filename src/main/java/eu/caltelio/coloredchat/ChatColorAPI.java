/*
 * Keeps each player's chosen chat color in a YAML file of their own under the plugin's data
 * folder, and builds the chest menu that colors are picked from. openInventory labels each
 * permitted color item with that color's code followed by its lowercase name. removeChatColors
 * strips the codes again so the click handler can turn a label back into a constant. setChatColor
 * writes the lowercase constant name, and getChatColor reads it back, checking the same per-color
 * permission node the menu uses.
 */
package eu.caltelio.coloredchat;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChatColorAPI {
	
	/**
	 * Removes each lowercase section-sign code one at a time, so the menu label "§cred" comes back
	 * as "red".
	 */
	public static String removeChatColors(String s) {
		s = s.replaceAll("§4", "");
		s = s.replaceAll("§c", "");
		s = s.replaceAll("§6", "");
		s = s.replaceAll("§e", "");
		s = s.replaceAll("§2", "");
		s = s.replaceAll("§a", "");
		s = s.replaceAll("§b", "");
		s = s.replaceAll("§3", "");
		s = s.replaceAll("§1", "");
		s = s.replaceAll("§9", "");
		s = s.replaceAll("§d", "");
		s = s.replaceAll("§5", "");
		s = s.replaceAll("§f", "");
		s = s.replaceAll("§7", "");
		s = s.replaceAll("§8", "");
		s = s.replaceAll("§0", "");
		s = s.replaceAll("§l", "");
		s = s.replaceAll("§n", "");
		s = s.replaceAll("§o", "");
		s = s.replaceAll("§k", "");
		s = s.replaceAll("§m", "");
		s = s.replaceAll("§r", "");

		return s;
	}
	
	public static void openInventory(Player p) {
		// The click handler recognises the menu only by this title.
		Inventory inv = Bukkit.createInventory(null, 27, main.inventoryName);

		for (ChatColor c : ChatColor.values()) {
			// A color gets an item only if the viewer holds its node, e.g. chatcolor.use.dark_red.
			// addItem fills free slots in turn.
			if (!p.hasPermission("chatcolor.use." + c.name().toLowerCase())) {
				continue;
			}

			// The checks run in order and a later match wins, so BLACK first gets LIGHT_BLUE and
			// then BLACK. Constants that match no check, such as the format codes, keep white.
			DyeColor dcolor = DyeColor.WHITE;

			if (c.equals(ChatColor.DARK_BLUE)) {
				dcolor = DyeColor.BLUE;
			}
			if (c.equals(ChatColor.BLACK) || c.equals(ChatColor.AQUA)) {
				dcolor = DyeColor.LIGHT_BLUE;
			}
			if (c.equals(ChatColor.DARK_AQUA)) {
				dcolor = DyeColor.CYAN;
			}
			if (c.equals(ChatColor.DARK_RED) || c.equals(ChatColor.RED)) {
				dcolor = DyeColor.RED;
			}
			if (c.equals(ChatColor.YELLOW) || c.equals(ChatColor.GOLD)) {
				dcolor = DyeColor.YELLOW;
			}
			if (c.equals(ChatColor.DARK_GREEN)) {
				dcolor = DyeColor.GREEN;
			}
			if (c.equals(ChatColor.GREEN)) {
				dcolor = DyeColor.LIME;
			}
			if (c.equals(ChatColor.DARK_PURPLE)) {
				dcolor = DyeColor.PURPLE;
			}
			if (c.equals(ChatColor.LIGHT_PURPLE)) {
				dcolor = DyeColor.MAGENTA;
			}
			if (c.equals(ChatColor.GRAY)) {
				dcolor = DyeColor.SILVER;
			}
			if (c.equals(ChatColor.DARK_GRAY)) {
				dcolor = DyeColor.GRAY;
			}
			if (c.equals(ChatColor.BLACK)) {
				dcolor = DyeColor.BLACK;
			}

			ItemStack item = new ItemStack(Material.STAINED_GLASS, 1, dcolor.getWoolData());

			ItemMeta meta = item.getItemMeta();
			// ChatColor RED gives "§cred"; the click handler depends on this code-plus-name shape.
			meta.setDisplayName(c + c.name().toLowerCase());

			item.setItemMeta(meta);
			inv.addItem(item);

		}
		p.openInventory(inv);
	}
	
	public static void setChatColor(Player p, ChatColor c) {
		// The file is named by the player's UUID, so it holds that one player's setting.
		File file = new File(main.plugin.getDataFolder() + "/" + p.getUniqueId() + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("chatcolor", c.name().toLowerCase());

		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	public static ChatColor getChatColor(Player p) {
		File file = new File(main.plugin.getDataFolder() + "/" + p.getUniqueId() + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// If nothing is saved, RESET is returned, so chat gets only a reset prefix.
		if (!config.isSet("chatcolor")) {
			return ChatColor.RESET;
		} else {
			ChatColor c = ChatColor.valueOf(config.getString("chatcolor").toUpperCase());
			// A saved color the player no longer has permission for is overwritten on disk with
			// RESET. A saved RESET is returned without rewriting the file.
			if (!p.hasPermission("chatcolor.use." + c.name().toLowerCase())) {
				if (c == ChatColor.RESET) {
					return c;
				}
				ChatColorAPI.setChatColor(p, ChatColor.RESET);
				return ChatColor.RESET;
			} else {
				return c;
			}
		}
	}
}
