/*
 * Handles the plugin's command and its tab completion. onCommand checks the sender's permission
 * for a known base command, then dispatches on the lower-cased first argument to a handler that
 * checks the argument count and values. The setter handlers write straight into the shared
 * ConfigData object and its per-rocket entries, which BoostAndParticleAndSound reads when a boost
 * starts. In this class only commandSave writes them out, through cd.saveConfig. Tab completion
 * comes from CompleterMap and is then filtered by the text typed so far.
 */
package firework.elytra.boosting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;

public class CommandProcessing implements CommandExecutor, TabCompleter {
  JavaPlugin javaPlugin;
  ConfigData cd;
  CompleterMap completerMap;

  public CommandProcessing(JavaPlugin javaPlugin, ConfigData cd) {
    this.javaPlugin = javaPlugin;
    this.cd = cd;
    completerMap = new CompleterMap(this.cd);
  }

  @Override
  public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
    List<String> completions = new ArrayList<String>();
    // The last argument is the partly typed word; copyPartialMatches keeps only the candidates
    // that start with it, ignoring case.
    String inputCommand = args[args.length - 1];
    List<String> completeCommandList = completerMap.getList(sender, args);

    // A null list means CompleterMap has no candidates or the sender lacks permission; returning
    // null hands completion back to Bukkit's default.
    if (completeCommandList == null) {
      return null;
    }

    StringUtil.copyPartialMatches(inputCommand, completeCommandList, completions);
    return completions;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Returning false makes Bukkit show the command's usage text, and every handler below relies
    // on this for bad input.
    if (args.length == 0) {
      return false;
    }

    // Check command permission
    String baseCommand = args[0].toLowerCase();
    // Only the six known base commands are permission-checked, and anything else falls through the
    // switch to false. A denied command returns true, so the usage text is not shown on top of the
    // refusal.
    if (completerMap.baseCommandList.contains(baseCommand) && !cd.hasCommandPermission(sender, baseCommand)) {
      displayMessage(sender, "I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
      return true;
    }

    switch (baseCommand) {
    case "config":
      return commandConfig(sender, args);
    case "reload":
      return commandReload(sender, args);
    case "reset":
      return commandReset(sender, args);
    case "save":
      return commandSave(sender, args);
    case "setfireworkrocket":
      return commandSetConfigFireworkRocket(sender, args);
    case "setplugin":
      return commandSetConfigPlugin(sender, args);
    }

    return false;
  }

  /**
   * Prints the plugin settings and then each rocket entry, to the log for the console and to chat
   * for a player; any other sender type gets false.
   */
  public boolean commandConfig(CommandSender sender, String[] args) {
    if (args.length != 1) {
      return false;
    }

    if (sender instanceof ConsoleCommandSender) {
      // For ConsoleCommandSender
      Bukkit.getLogger().info(cd.logPrefix + "Display config.");
      Bukkit.getLogger().info("  Plugin");
      cd.displayConfigToConsole();
      Bukkit.getLogger().info("");
      Bukkit.getLogger().info("  Firework rokect");

      // The rocket entries are listed in array order, so rocket 1 comes first.
      for (ConfigDataFireworkRocket rocketConfig : cd.cdfr) {
        rocketConfig.displayConfigToConsole();
      }

      return true;
    } else if (sender instanceof Player) {
      // For Player
      sender.sendMessage(ChatColor.GREEN + cd.logPrefix + ChatColor.WHITE + "Display config.");
      sender.sendMessage("  Plugin");
      cd.displayConfigToChat(sender);
      sender.sendMessage("");
      sender.sendMessage("  Firework rokect");

      for (ConfigDataFireworkRocket rocketConfig : cd.cdfr) {
        rocketConfig.displayConfigToChat(sender);
      }

      return true;
    }
    return false;
  }

  public boolean commandReload(CommandSender sender, String[] args) {
    if (args.length != 1) {
      return false;
    }
    cd.loadConfig();
    displayMessage(sender, "Config File Reloaded.");
    return true;
  }

  public boolean commandReset(CommandSender sender, String[] args) {
    if (args.length != 2) {
      return false;
    }
    // Rocket numbers are 1-based: "reset 3" resets cd.cdfr[2], while "all" in any case resets the
    // whole configuration through resetConfigData.
    switch (args[1].toLowerCase()) {
    case "1":
    case "2":
    case "3":
    case "4":
      cd.cdfr[Integer.valueOf(args[1]) - 1].resetConfigDataFireworkRocket();
      displayMessage(sender, "Reset Fireworks Config : " + cd.cdfr[Integer.valueOf(args[1]) - 1].name);
      return true;

    case "all":
      cd.resetConfigData();
      displayMessage(sender, "Reset Plugin Config");
      return true;
    }
    return false;
  }

  public boolean commandSave(CommandSender sender, String[] args) {
    if (args.length != 1) {
      return false;
    }

    cd.saveConfig();
    displayMessage(sender, "Config Saved.");
    return true;
  }

  public boolean commandSetConfigFireworkRocket(CommandSender sender, String[] args) {
    // Expects setfireworkrocket <1-4> <key> <value>; for example, "setfireworkrocket 2 speed 1.5"
    // sets cd.cdfr[1].speed to 1.5.
    if (args.length != 4) {
      return false;
    }

    // Accepting only these four strings keeps the Integer.valueOf below from failing and keeps the
    // index within 0-3.
    switch (args[1].toLowerCase()) {
    case "1":
    case "2":
    case "3":
    case "4":
      break;
    default:
      return false;
    }

    ConfigDataFireworkRocket cdfr = cd.cdfr[Integer.valueOf(args[1]) - 1];

    // Each key first runs checkValue, which returns true on bad input, so a rejected value leaves
    // the field unchanged and shows the usage text. The key is matched lower-cased, but the value
    // is parsed as typed.
    switch (args[2].toLowerCase()) {
    case "particleenable":
      if (checkValue("Boolean", args[3])) {
        return false;
      }
      cdfr.particleEnable = Boolean.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle enable : " + args[3]);
      return true;

    case "particle":
      if (checkValue("Particle", args[3])) {
        return false;
      }
      // Particle and Sound names are enum constant names matched case-sensitively, so "flame" is
      // rejected while "FLAME" is accepted.
      cdfr.particle = Particle.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle : " + args[3]);
      return true;

    case "particlecount":
      if (checkValue("Integer", args[3])) {
        return false;
      }
      cdfr.count = Integer.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle count : " + args[3]);
      return true;

    case "offsetx":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.offsetX = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle offsetX : " + args[3]);
      return true;

    case "offsety":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.offsetY = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle offsetY : " + args[3]);
      return true;

    case "offsetz":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.offsetZ = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle offsetZ : " + args[3]);
      return true;

    case "extra":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.extra = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Particle extra : " + args[3]);
      return true;

    case "soundenable":
      if (checkValue("Boolean", args[3])) {
        return false;
      }
      cdfr.soundEnable = Boolean.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Sound enable : " + args[3]);
      return true;

    case "sound":
      if (checkValue("Sound", args[3])) {
        return false;
      }
      cdfr.sound = Sound.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Sound : " + args[3]);
      return true;

    case "volume":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.volume = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Sound volume : " + args[3]);
      return true;

    case "pitch":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.pitch = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Sound pitch : " + args[3]);
      return true;

    case "explosionenable":
      if (checkValue("Boolean", args[3])) {
        return false;
      }
      cdfr.explosionEnable = Boolean.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Explosion enable : " + args[3]);
      return true;

    case "boostcount":
      if (checkValue("Integer", args[3])) {
        return false;
      }
      // A boost count of zero or less makes a boost last until the player stops gliding, because
      // BoostAndParticleAndSound only counts down when it is positive.
      cdfr.boostCount = Integer.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Boost count : " + args[3]);
      return true;

    case "speed":
      if (checkValue("Float", args[3])) {
        return false;
      }
      cdfr.speed = Float.valueOf(args[3]);
      displayMessage(sender, "Set " + cdfr.name + " Boost speed : " + args[3]);
      return true;
    }
    return false;
  }

  public boolean commandSetConfigPlugin(CommandSender sender, String[] args) {
    // Expects setplugin <key> <value>; the no-cost mode value must be an exact NoCostMode constant
    // name.
    if (args.length != 3) {
      return false;
    }

    switch (args[1].toLowerCase()) {
    case "enable":
      if (checkValue("Boolean", args[2])) {
        return false;
      }
      cd.pluginEnable = Boolean.valueOf(args[2]);
      displayMessage(sender, "Set Plugin Enable : " + args[2]);
      return true;

    case "boostpermissionmode":
      if (checkValue("Boolean", args[2])) {
        return false;
      }
      cd.boostPermissionMode = Boolean.valueOf(args[2]);
      displayMessage(sender, "Set Plugin Boost permission mode : " + args[2]);
      return true;

    case "nocostmode":
      if (checkValue("NoCostMode", args[2])) {
        return false;
      }
      cd.noCostMode = NoCostMode.valueOf(args[2]);
      displayMessage(sender, "Set Plugin No cost mode : " + args[2]);
      return true;
    }
    return false;
  }

  /**
   * Returns true when the value does not parse for the named type and false when it does; an
   * objectName not listed here accepts any value.
   */
  private boolean checkValue(String objectName, String checkValue) {
    try {
      switch (objectName) {
      case "Boolean":
        // Booleans must be exactly lowercase "true" or "false"; Boolean.valueOf alone would turn
        // any other text, such as "yes", into false.
        if (!checkValue.equals("true") && !checkValue.equals("false")) {
          throw new IllegalArgumentException();
        }
        break;
      case "Integer":
        Integer.valueOf(checkValue);
        break;
      case "Float":
        Float.valueOf(checkValue);
        break;
      case "Sound":
        Sound.valueOf(checkValue);
        break;
      case "Particle":
        Particle.valueOf(checkValue);
        break;
      case "NoCostMode":
        NoCostMode.valueOf(checkValue);
        break;
      }
      return false;
    } catch (NumberFormatException e) {
      return true;
    } catch (IllegalArgumentException e) {
      return true;
    }
  }

  /**
   * Players get the message in chat; the console and any other sender see it only in the server
   * log.
   */
  public void displayMessage(CommandSender sender, String message) {
    if (sender instanceof Player) {
      sender.sendMessage(cd.logPrefix + message);
    } else {
      Bukkit.getLogger().info(cd.logPrefix + message);
    }
  }
}
