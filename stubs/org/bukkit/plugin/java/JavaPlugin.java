// Stand-in for the server's API (org.bukkit.plugin.java): a plugin's link to its server, folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Called by the server once, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** plugins/<name> in the server's folder. */
	public File getDataFolder() {
		return new File(server.getFolder(), "plugins/" + description.getName());
	}

	public PluginCommand getCommand(String name) {
		return server.getCommand(name);
	}

	/** Loaded on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Re-reads config.yml from disk, with the plugin's own config.yml as its defaults. */
	public void reloadConfig() {
		File file = configFile();
		try (InputStream own = getClass().getResourceAsStream("/config.yml");
				InputStream in = file.exists() ? new FileInputStream(file) : null) {
			config = new FileConfiguration(in, new FileConfiguration(own, null));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the plugin's own config.yml, only when the file is absent. */
	public void saveDefaultConfig() {
		File file = configFile();
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream own = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(own, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			Bukkit.getLogger().severe("Could not save config to " + configFile() + ": " + e);
		}
	}

	private File configFile() {
		return new File(getDataFolder(), "config.yml");
	}
}
