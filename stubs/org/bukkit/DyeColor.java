// Stand-in for the Bukkit API.
package org.bukkit;

public enum DyeColor {
	/**
	 * Bukkit also has ORANGE, PINK and BROWN.
	 */
	WHITE(0), MAGENTA(2), LIGHT_BLUE(3), YELLOW(4), LIME(5), GRAY(7), SILVER(8), CYAN(9), PURPLE(10), BLUE(11), GREEN(13),
	RED(14), BLACK(15);
	
	private final byte woolData;
	
	DyeColor(int woolData) {
		this.woolData = (byte) woolData;
	}
	
	public byte getWoolData() {
		return woolData;
	}
}
