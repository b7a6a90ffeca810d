// Stand-in for the server's API (org.bukkit.scheduler): a task that the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private Server server;

	/** Runs run() after delay ticks, then every period ticks until cancel(). */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		server = plugin.getServer();
		server.schedule(this, delay, period);
	}

	public synchronized void cancel() throws IllegalStateException {
		if (server == null) {
			throw new IllegalStateException("Not scheduled yet");
		}
		server.cancel(this);
	}
}
