// Stand-in for the server's API (org.bukkit): the server's log, printed one message to a line.
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class Bukkit {
	private static final Logger logger = Logger.getLogger("Minecraft");

	static {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static Logger getLogger() {
		return logger;
	}
}
