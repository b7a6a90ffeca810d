// Stand-in for the server's API (org.bukkit.command).
package org.bukkit.command;

public interface CommandExecutor {
	/** Returning false makes the server show the command's usage. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
