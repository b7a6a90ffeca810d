// Stand-in for the server's API (org.bukkit.command).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	/** Names compare without regard to case. */
	boolean hasPermission(String name);
}
