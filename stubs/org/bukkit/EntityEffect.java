// Stand-in for the server's API (org.bukkit).
package org.bukkit;

public enum EntityEffect {
	FIREWORK_EXPLODE
}
