// Stand-in for the server's API (org.bukkit.entity): there is no renderer, so each call prints what was asked.
package org.bukkit.entity;

import org.bukkit.EntityEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	public void setFireworkMeta(FireworkMeta meta) {
		System.out.println("firework meta power " + meta.getPower());
	}

	public void playEffect(EntityEffect effect) {
		System.out.println("firework effect " + effect);
	}

	public void remove() {
		System.out.println("firework removed");
	}
}
