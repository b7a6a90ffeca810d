// Stand-in for the server's API (org.bukkit): a few of the sound names of the 1.9 to 1.12 servers.
package org.bukkit;

public enum Sound {
	ENTITY_FIREWORK_LAUNCH,
	ENTITY_FIREWORK_BLAST,
	ENTITY_FIREWORK_TWINKLE,
	BLOCK_NOTE_PLING,
	ENTITY_PLAYER_LEVELUP
}
