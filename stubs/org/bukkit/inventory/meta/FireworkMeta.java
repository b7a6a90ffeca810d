// Stand-in for the server's API (org.bukkit.inventory.meta).
package org.bukkit.inventory.meta;

public interface FireworkMeta extends ItemMeta {
	/** The rocket's flight power, 0 to 3 for crafted rockets. */
	int getPower();
}
