// Stand-in for the server's API (org.bukkit.command).
package org.bukkit.command;

public class Command {
	protected final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}
}
