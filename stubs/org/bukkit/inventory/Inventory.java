// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	
	private ItemStack[] items;
	private String name;
	
	public Inventory(int size, String name) {
		items = new ItemStack[size];
		this.name = name;
	}
	
	// Into the first empty slot.
	public void addItem(ItemStack item) {
		// A full inventory throws; Bukkit returns the leftovers instead.
		items[Arrays.asList(items).indexOf(null)] = item;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public int getSize() {
		return items.length;
	}
	
	public String getName() {
		return name;
	}
}
