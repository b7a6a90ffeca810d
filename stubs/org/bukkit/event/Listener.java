// Stand-in for the server's API (org.bukkit.event).
package org.bukkit.event;

public interface Listener {
}
