/*
 * Holds the particle, sound, explosion and boost settings for one numbered firework rocket, read
 * from and written to the keys under fireworkRocket.fireworkRocketN in a FileConfiguration.
 * loadConfig fixes number, name and root first, and set, reset and the display methods reuse them,
 * so an object keeps writing to the same section it was loaded from. set only updates the
 * FileConfiguration passed in; writing that to disk is up to the caller.
 */
package firework.elytra.boosting;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigDataFireworkRocket {
	/**
	 * These initializers hold only until the constructor's loadConfig call, which overwrites every
	 * field.
	 */
	int number = 0;
	String name = "fireworkRocket0";
	/**
	 * A dotted path prefix ending in a dot, e.g. number 3 gives fireworkRocket.fireworkRocket3.,
	 * to which each setting's own key is appended.
	 */
	String root = "fireworkRocket";
	
	boolean particleEnable = true;
	/**
	 * Particle and Sound are looked up by constant name, so the name must exist in the server's
	 * Bukkit API or construction throws IllegalArgumentException.
	 */
	Particle particle =  Particle.valueOf("FIREWORKS_SPARK");
	int count = 3;
	float offsetX = 0.01f;
	float offsetY = 0.01f;
	float offsetZ = 0.01f;
	float extra = 0.01f;

	boolean soundEnable = true;
	Sound sound = Sound.valueOf("ENTITY_FIREWORK_LAUNCH");
	float volume = 1.0f;
	float pitch = 1.0f;

	boolean explosionEnable = true;

	/**
	 * This value applies only before loading; resetConfigDataFireworkRocket derives boostCount
	 * from number instead.
	 */
	int boostCount = 16;
	float speed = 1.25f;

	public ConfigDataFireworkRocket(int number, FileConfiguration c) {
		loadConfig(number, c);
	}

	public void loadConfig(int number, FileConfiguration c) {
		this.number = number;
		// Number 2 gives the name fireworkRocket2, which ConfigData also uses to build permission
		// strings.
		this.name = "fireworkRocket" + Integer.toString(number);
		this.root = "fireworkRocket." + this.name + ".";

		this.particleEnable = c.getBoolean(this.root + "particle.enable");
		// The config text must match a Particle constant exactly, including case, since it is not
		// upper-cased; otherwise valueOf throws IllegalArgumentException.
		this.particle =  Particle.valueOf(c.getString(this.root + "particle.particle"));
		this.count = c.getInt(this.root + "particle.count");
		// YAML numbers are read as double and narrowed to float, so 0.01 becomes the nearest float
		// value.
		this.offsetX = (float)c.getDouble(this.root + "particle.offsetX");
		this.offsetY = (float)c.getDouble(this.root + "particle.offsetY");
		this.offsetZ = (float)c.getDouble(this.root + "particle.offsetZ");
		this.extra = (float)c.getDouble(this.root + "particle.extra");

		this.soundEnable = c.getBoolean(this.root + "sound.enable");
		this.sound = Sound.valueOf(c.getString(this.root + "sound.sound"));
		this.volume = (float)c.getDouble(this.root + "sound.volume");
		// The key is spelled sound.pich, the same as in set, so the file must use that spelling
		// for the pitch to round-trip.
		this.pitch = (float)c.getDouble(this.root + "sound.pich");

		this.explosionEnable = c.getBoolean(this.root + "explosion.enable");

		this.boostCount = c.getInt(this.root + "boost.boostCount");
		this.speed = (float)c.getDouble(this.root + "boost.speed");
	}

	/**
	 * Copies every field back into c under the same keys loadConfig reads, storing particle and
	 * sound by constant name so that the next load finds them again with valueOf.
	 */
	public void set(FileConfiguration c) {
		// particle
		c.set(this.root + "particle.enable", this.particleEnable);
		c.set(this.root + "particle.particle", this.particle.toString());
		c.set(this.root + "particle.count", this.count);
		c.set(this.root + "particle.offsetX", this.offsetX);
		c.set(this.root + "particle.offsetY", this.offsetY);
		c.set(this.root + "particle.offsetZ", this.offsetZ);
		c.set(this.root + "particle.extra", this.extra);

		// sound
		c.set(this.root + "sound.enable", this.soundEnable);
		c.set(this.root + "sound.sound", this.sound.toString());
		c.set(this.root + "sound.volume", this.volume);
		c.set(this.root + "sound.pich", this.pitch);

		// explosion
		c.set(this.root + "explosion.enable", this.explosionEnable);

		// boost
		c.set(this.root + "boost.boostCount", this.boostCount);
		c.set(this.root + "boost.speed", this.speed);
	}

	/**
	 * Restores the field defaults in memory but leaves number, name and root alone, so a reset
	 * rocket still maps to its own section and permission names.
	 */
	public void resetConfigDataFireworkRocket( ) {
		this.particleEnable = true;
		this.particle =  Particle.valueOf("FIREWORKS_SPARK");
		this.count = 3;
		this.offsetX = 0.01f;
		this.offsetY = 0.01f;
		this.offsetZ = 0.01f;
		this.extra = 0.01f;
	
		this.soundEnable = true;
		this.sound = Sound.valueOf("ENTITY_FIREWORK_LAUNCH");
		this.volume = 1.0f;
		this.pitch = 1.0f;
	
		this.explosionEnable = true;
	
		this.boostCount = 20 + (this.number * 5);	// 25, 30, 35, 40
		this.speed = 1.25f;	
	}

	/**
	 * Prints one rocket block to the server log, one setting per line, ending with a blank line
	 * that separates it from the next rocket's block.
	 */
	public void displayConfigToConsole() {
		Bukkit.getLogger().info("    " + this.name);

		Bukkit.getLogger().info("      --Particle Conf--");
		Bukkit.getLogger().info("        particleEnable  : " + particleEnable);
		Bukkit.getLogger().info("        particle        : " + particle.toString());
		Bukkit.getLogger().info("        count           : " + Integer.toString(this.count));
		Bukkit.getLogger().info("        offsetX         : " + Float.toString(this.offsetX) );
		Bukkit.getLogger().info("        offsetY         : " + Float.toString(this.offsetY) );
		Bukkit.getLogger().info("        offsetZ         : " + Float.toString(this.offsetZ) );
		Bukkit.getLogger().info("        extra           : " + Float.toString(this.extra) );

		Bukkit.getLogger().info("      --Sound Conf--");
		Bukkit.getLogger().info("        soundEnable     : " + this.soundEnable);
		Bukkit.getLogger().info("        sound           : " + this.sound.toString());
		Bukkit.getLogger().info("        volume          : " + Float.toString(this.volume) );
		Bukkit.getLogger().info("        pitch           : " + Float.toString(this.pitch) );

		Bukkit.getLogger().info("      --Explosion Conf--");
		Bukkit.getLogger().info("        explosionEnable : " + this.explosionEnable);

		Bukkit.getLogger().info("      --Boost Conf--");
		Bukkit.getLogger().info("        boostCount      : " + Integer.toString(this.boostCount) );
		Bukkit.getLogger().info("        speed           : " + Float.toString(this.speed) );

		Bukkit.getLogger().info("");
	}

	/**
	 * Compact chat form that groups related settings on shared lines and otherwise matches
	 * displayConfigToChat.
	 */
	public void displayConfigToChat2(CommandSender sender) {
		sender.sendMessage("    " + this.name);

		sender.sendMessage("      --Particle Conf--");
		// Enable flags show red when true and white when false; the colour code comes right before
		// the value at the end of the message, so only the value is coloured.
		sender.sendMessage("        particleEnable : " + (this.particleEnable ? ChatColor.RED : ChatColor.WHITE) + particleEnable);
		sender.sendMessage("        particle : " + particle.toString() + "  |  count : " + Integer.toString(this.count) );
		sender.sendMessage("        offsetX : " + Float.toString(this.offsetX) + "  |  offsetY : " + Float.toString(this.offsetY) + "  |  offsetZ : " + Float.toString(this.offsetZ) + "  |  extra : " + Float.toString(this.extra));

		sender.sendMessage("      --Sound Conf--");
		sender.sendMessage("        soundEnable : " + (this.soundEnable ? ChatColor.RED : ChatColor.WHITE) + this.soundEnable);
		sender.sendMessage("        sound : " + this.sound.toString() + "  |  volume : " + Float.toString (this.volume) + "  |  pitch : " + Float.toString(this.pitch));

		sender.sendMessage("      --Explosion Conf--");
		sender.sendMessage("        explosionEnable : " + (this.explosionEnable ? ChatColor.RED : ChatColor.WHITE) + this.explosionEnable); 

		sender.sendMessage("      --Boost Conf--");
		sender.sendMessage("        boostCount : " + Integer.toString(this.boostCount) + "  |  speed : " + Float.toString(this.speed)) ;
		
		sender.sendMessage("");
	}

	/**
	 * One setting per line, with the enable flags coloured as in displayConfigToChat2.
	 */
	public void displayConfigToChat(CommandSender sender) {
		sender.sendMessage("    " + this.name);

		sender.sendMessage("      --Particle Conf--");
		sender.sendMessage("        particleEnable  : " + (this.particleEnable ? ChatColor.RED : ChatColor.WHITE) + particleEnable);
		sender.sendMessage("        particle        : " + particle.toString());
		sender.sendMessage("        count           : " + Integer.toString(this.count) );
		sender.sendMessage("        offsetX         : " + Float.toString(this.offsetX) );
		sender.sendMessage("        offsetY         : " + Float.toString(this.offsetY) );
		sender.sendMessage("        offsetZ         : " + Float.toString(this.offsetZ) );
		sender.sendMessage("        extra           : " + Float.toString(this.extra) );

		sender.sendMessage("      --Sound Conf--");
		sender.sendMessage("        soundEnable     : " + (this.soundEnable ? ChatColor.RED : ChatColor.WHITE) + this.soundEnable);
		sender.sendMessage("        sound           : " + this.sound.toString());
		sender.sendMessage("        volume          : " + Float.toString(this.volume) );
		sender.sendMessage("        pitch           : " + Float.toString(this.pitch) );

		sender.sendMessage("      --Explosion Conf--");
		sender.sendMessage("        explosionEnable : " + (this.explosionEnable ? ChatColor.RED : ChatColor.WHITE) + this.explosionEnable); 

		sender.sendMessage("      --Boost Conf--");
		sender.sendMessage("        boostCount      : " + Integer.toString(this.boostCount) );
		sender.sendMessage("        speed           : " + Float.toString(this.speed)) ;
		
		// The empty message separates this rocket from the next one listed.
		sender.sendMessage("");
	}

}
