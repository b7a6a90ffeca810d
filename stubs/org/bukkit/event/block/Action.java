// Stand-in for the server's API (org.bukkit.event.block).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR
}
