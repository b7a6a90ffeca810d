/*
 * Holds the plugin-wide settings and four per-rocket settings objects, loading them from
 * config.yml in the plugin's data folder, writing them back, resetting them and printing them. The
 * constructor loads at once, so the fields hold the file's values after construction; if no file
 * exists even after the default copy, the field initializers stand. Both permission checks pick a
 * rocket entry by the used firework's power, so boost and no-cost decisions read the same
 * four-slot array that loading fills.
 */
package firework.elytra.boosting;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigData {
	JavaPlugin javaPlugin;

	String version = "0.0.0";
	String logPrefix = "[FireworkElytraBoosting]";
	boolean pluginEnable = true;
	boolean boostPermissionMode = false;
	NoCostMode noCostMode = NoCostMode.PAY;

	/**
	 * Filled by loadConfig with rockets numbered 1 to 4, so index i holds fireworkRocket(i+1);
	 * saveConfig and resetConfigData walk every slot and need each one filled.
	 */
	ConfigDataFireworkRocket[] cdfr = new ConfigDataFireworkRocket[4];

	org.bukkit.permissions.Permission boost = new org.bukkit.permissions.Permission("feb.boost.boost1");
	org.bukkit.permissions.Permission noCost = new org.bukkit.permissions.Permission("feb.nocost.nocost1");

	public ConfigData(JavaPlugin javaPlugin) {
		this.javaPlugin = javaPlugin;
		loadConfig();
	}
 
	public void loadConfig() {
		File cfgFile = new File(javaPlugin.getDataFolder(), "config.yml");
		if (!cfgFile.exists()) {
			javaPlugin.getConfig().options().copyDefaults(true);
			javaPlugin.saveDefaultConfig();
			Bukkit.getLogger().info( "[FireworkElytraBoosting] Load Default Config File." );
		}
		// Reads the file from disk into the plugin's configuration, so edits made while the server
		// runs are picked up on each call.
		javaPlugin.reloadConfig();

		// If the default copy produced no file, the reads are skipped and every field keeps its
		// current value.
		if( cfgFile.exists() ) {
			FileConfiguration c = javaPlugin.getConfig();

			// plugin
			this.pluginEnable = c.getBoolean("plugin.enable");
			this.boostPermissionMode = c.getBoolean("plugin.boostPermissionMode");
			// The stored text is upper-cased before lookup, so "nopay" selects NOPAY; a value
			// naming no constant makes valueOf throw IllegalArgumentException.
			this.noCostMode = NoCostMode.valueOf(c.getString("plugin.noCostMode").toUpperCase());

			// description
			this.version = javaPlugin.getDescription().getVersion();
			// Unlike the field default, this prefix ends with a space, so log lines can append
			// their text directly.
			this.logPrefix = "[" + javaPlugin.getDescription().getPrefix() + "] ";

			// fireworkRocket
			cdfr[0] = new ConfigDataFireworkRocket( 1, c);
			cdfr[1] = new ConfigDataFireworkRocket( 2, c);
			cdfr[2] = new ConfigDataFireworkRocket( 3, c);
			cdfr[3] = new ConfigDataFireworkRocket( 4, c);
		}
	}

	public boolean saveConfig() {
		FileConfiguration c = javaPlugin.getConfig();

		// plugin
		c.set("plugin.enable", this.pluginEnable);
		c.set("plugin.boostPermissionMode", this.boostPermissionMode);
		c.set("plugin.noCostMode", this.noCostMode.toString());

		// fireworkRocket
		for (ConfigDataFireworkRocket cdfr : this.cdfr) {
			cdfr.set(c);
		}

		// rewrite config file
		File cfgFile = new File(javaPlugin.getDataFolder(), "config.yml");
		if (cfgFile.exists()) {
			// If the old file cannot be deleted, nothing is written and false is returned.
			if( cfgFile.delete() == false ) {
				return false;
			}
		}
		javaPlugin.getConfig().options().copyDefaults(true);
		// With the file gone, saveDefaultConfig writes the bundled default file, and saveConfig
		// then writes the in-memory configuration, which holds the values set above, over it.
		javaPlugin.saveDefaultConfig();
		javaPlugin.saveConfig();
		
		return true;
	}

	/**
	 * Changes memory only; the file keeps its old values until saveConfig runs.
	 */
	public void resetConfigData() {
		this.pluginEnable = true;
		this.boostPermissionMode = false;
		this.noCostMode = NoCostMode.PAY;

		for (ConfigDataFireworkRocket cdfr : this.cdfr) {
			cdfr.resetConfigDataFireworkRocket();
		}
	}

	public boolean hasCommandPermission(CommandSender sender, String permission ) {
		return sender.hasPermission("feb.command." + permission);
	}

	public boolean hasBoostPermission(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		FireworkMeta fireworkMeta = (FireworkMeta)e.getItem().getItemMeta();
		if( this.boostPermissionMode) {
			// Power selects the array slot directly: a rocket of power 1 reads cdfr[1], named
			// fireworkRocket2, and needs feb.boost.fireworkrocket2, since the name is lower-cased
			// here.
			return player.hasPermission("feb.boost." + this.cdfr[fireworkMeta.getPower()].name.toLowerCase());
		} else {
		 	return true;
		}
	}

	public boolean hasnoCostPermission(PlayerInteractEvent e) {
		// PAY always charges and NOPAY never does; only PERMISSION consults the player.
		switch (this.noCostMode) {
			case PAY:
				return false;
			case NOPAY:
				return true;
			case PERMISSION:
				Player player = e.getPlayer();
				FireworkMeta fireworkMeta = (FireworkMeta)e.getItem().getItemMeta();
				// The name is used without lower-casing, so power 1 checks
				// feb.nocost.fireworkRocket2.
				return player.hasPermission("feb.nocost." + this.cdfr[fireworkMeta.getPower()].name);
		}
		return false;
	}
	
	public void displayConfigToConsole() {
		Bukkit.getLogger().info("    version             : " + this.version);
		Bukkit.getLogger().info("    enable              : " + this.pluginEnable);
		Bukkit.getLogger().info("    boostPermissionMode : " + this.boostPermissionMode);
		Bukkit.getLogger().info("    noCostMode          : " + this.noCostMode.toString());
	}
	
	/**
	 * Shows the same four values as displayConfigToChat, in two lines instead of four.
	 */
	public void displayConfigToChat2(CommandSender sender) {
		sender.sendMessage("    version : " + this.version + "  |  enable : " + this.pluginEnable);
		sender.sendMessage("    boostPermissionMode : " + this.boostPermissionMode + "  |  noCostMode : " + this.noCostMode.toString());
	}

	public void displayConfigToChat(CommandSender sender) {
		sender.sendMessage("    version             : " + this.version);
		sender.sendMessage("    enable              : " + this.pluginEnable);
		sender.sendMessage("    boostPermissionMode : " + this.boostPermissionMode);
		sender.sendMessage("    noCostMode          : " + this.noCostMode.toString());
	}

}
