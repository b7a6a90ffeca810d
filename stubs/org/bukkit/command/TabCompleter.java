// Stand-in for the server's API (org.bukkit.command).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	/** Returning null leaves completion to the server's default, the names of matching players. */
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
