// Stand-in for the server's API (org.bukkit): the items the stand-in server hands out.
package org.bukkit;

public enum Material {
	AIR,
	FIREWORK,
	STICK
}
