// Stand-in for the server's API (org.bukkit.command): the console has every permission.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
