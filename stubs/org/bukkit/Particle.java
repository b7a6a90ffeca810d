// Stand-in for the server's API (org.bukkit): a few of the particle names, and the data each needs, of the 1.9 to 1.12 servers.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public enum Particle {
	FIREWORKS_SPARK,
	FLAME,
	HEART,
	CLOUD,
	VILLAGER_HAPPY,
	ITEM_CRACK(ItemStack.class);

	private final Class<?> dataType;

	Particle() {
		this(Void.class);
	}

	Particle(Class<?> dataType) {
		this.dataType = dataType;
	}

	/** Void for a particle that takes no data. */
	public Class<?> getDataType() {
		return dataType;
	}
}
