// Stand-in for the server's API (org.bukkit.entity).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public interface Player extends CommandSender {
	String getName();

	GameMode getGameMode();

	/** True while the player flies on an elytra. */
	boolean isGliding();

	PlayerInventory getInventory();

	Location getLocation();

	World getWorld();

	void setVelocity(Vector velocity);
}
