// Stand-in for the Bukkit API: a player holding exactly the permissions given at join.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player implements CommandSender, HumanEntity {
	
	private final String name;
	private final Collection<String> permissions;
	private Inventory open;
	
	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}
	
	public boolean hasPermission(String permission) {
		// Only nodes given at join; Bukkit also counts op status, defaults and children.
		return permissions.contains(permission);
	}
	
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	public String getName() {
		return name;
	}
	
	// as on an offline-mode server
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}
	
	public Inventory getOpenInventory() {
		return open;
	}
	
	public void openInventory(Inventory inv) {
		closeInventory();
		open = inv;
		System.out.println(name + " opens " + inv.getName());
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				System.out.println("  " + i + " " + item.getType() + " " + item.getDurability() + " " + item.getItemMeta().getDisplayName());
			}
		}
	}
	
	public void closeInventory() {
		if (open != null) {
			System.out.println(name + " closes " + open.getName());
			open = null;
			// Fired once the view is cleared; Bukkit fires it while still open.
			Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
		}
	}
}
