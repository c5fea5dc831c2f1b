// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private boolean cancelled;
	
	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}
	
	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	public int getRawSlot() {
		return rawSlot;
	}
	
	public ItemStack getCurrentItem() {
		// Raw slots beyond this inventory throw; Bukkit maps them to the player's inventory.
		return inventory.getItem(rawSlot);
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
