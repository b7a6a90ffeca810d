// Stand-in for the server's API (org.bukkit): a few of the particle names of the 1.9 to 1.12 servers.
package org.bukkit;

public enum Particle {
	FIREWORKS_SPARK,
	FLAME,
	HEART,
	CLOUD,
	VILLAGER_HAPPY
}
