// Stand-in for the server's API (org.bukkit.inventory): the hand an interact event is fired for.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND,
	OFF_HAND
}
