// Stand-in for the server's API (org.bukkit.inventory): a firework's meta is a FireworkMeta with its power.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final ItemMeta meta;

	public ItemStack(Material type, int amount, int power) {
		this.type = type;
		this.amount = amount;
		this.meta = type == Material.FIREWORK ? (FireworkMeta) () -> power : new ItemMeta() {
		};
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Returns one shared meta, even for AIR, while Bukkit returns a copy, or null for air.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	@Override
	public String toString() {
		return type + " x" + amount;
	}
}
