// Stand-in for the server's API (org.bukkit.inventory): an empty hand holds an AIR stack, never null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack mainHand = empty(null);
	private ItemStack offHand = empty(null);

	private static ItemStack empty(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR, 0, 0) : item;
	}

	public ItemStack getItemInMainHand() {
		return mainHand;
	}

	public void setItemInMainHand(ItemStack item) {
		mainHand = empty(item);
	}

	public ItemStack getItemInOffHand() {
		return offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = empty(item);
	}
}
