/*
 * Builds tab-completion candidates for the plugin command through two lookup tables filled once in
 * the constructor. For the base command and the index of the argument being typed, getList first
 * finds which earlier argument decides the choices. It then uses that argument's value with the
 * same index to fetch the candidate list, and a miss in either table yields null. The base command
 * itself is completed from baseCommandList, filtered by the sender's permissions.
 */
package firework.elytra.boosting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

final class CompleterMap {
  ConfigData cd;
  List<String> baseCommandList = Arrays.asList("config", "reload", "reset", "save", "setfireworkrocket", "setplugin");
  /**
   * Keys are two-element lists compared by content, so a freshly built Arrays.asList lookup key
   * matches a stored one.
   */
  HashMap<List<String>, Integer> parentArgsIndexMap = new HashMap<List<String>, Integer>();
  HashMap<List<String>, List<String>> completeCommandList = new HashMap<List<String>, List<String>>();

  public CompleterMap(ConfigData cd) {
    this.cd = cd;

    // Maps "base command + argument index being completed" to "index of the parent argument"
    parentArgsIndexMap.put(Arrays.asList("reset", "1"), 0);
    parentArgsIndexMap.put(Arrays.asList("setfireworkrocket", "1"), 0);
    parentArgsIndexMap.put(Arrays.asList("setfireworkrocket", "2"), 0);
    parentArgsIndexMap.put(Arrays.asList("setfireworkrocket", "3"), 2);
    parentArgsIndexMap.put(Arrays.asList("setplugin", "1"), 0);
    parentArgsIndexMap.put(Arrays.asList("setplugin", "2"), 1);

    // Maps "parent argument value + argument index being completed" to "completion list"
    completeCommandList.put(Arrays.asList("reset", "1"), Arrays.asList("1", "2", "3", "4", "all"));
    completeCommandList.put(Arrays.asList("setfireworkrocket", "1"), Arrays.asList("1", "2", "3", "4"));
    completeCommandList.put(Arrays.asList("setfireworkrocket", "2"), Arrays.asList("particleenable", "particle", "particlecount", "offsetx", "offsety", "offsetz", "extra", "soundenable",
        "sound", "volume", "pitch", "explosionenable", "boostcount", "speed"));
    completeCommandList.put(Arrays.asList("particleenable", "3"), Arrays.asList("true", "false"));

    List<String> commandsListParticle = new ArrayList<String>();

    // Particle, sound and no-cost-mode candidates are the enum constant names, so they match the
    // case-sensitive valueOf checks in command handling.
    for (Particle ptl : Particle.values()) {
      commandsListParticle.add(ptl.toString());
    }
    completeCommandList.put(Arrays.asList("particle", "3"), commandsListParticle);
    completeCommandList.put(Arrays.asList("soundenable", "3"), Arrays.asList("true", "false"));

    List<String> commandsListSound = new ArrayList<String>();

    for (Sound snd : Sound.values()) {
      commandsListSound.add(snd.toString());
    }
    completeCommandList.put(Arrays.asList("sound", "3"), commandsListSound);
    completeCommandList.put(Arrays.asList("explosionenable", "3"), Arrays.asList("true", "false"));
    completeCommandList.put(Arrays.asList("setplugin", "1"), Arrays.asList("enable", "boostpermissionmode", "nocostmode"));
    completeCommandList.put(Arrays.asList("enable", "2"), Arrays.asList("true", "false"));
    completeCommandList.put(Arrays.asList("boostpermissionmode", "2"), Arrays.asList("true", "false"));

    List<String> commandsListNoCostMode = new ArrayList<String>();

    for (NoCostMode ncm : NoCostMode.values()) {
      commandsListNoCostMode.add(ncm.toString());
    }
    completeCommandList.put(Arrays.asList("nocostmode", "2"), commandsListNoCostMode);
  }

  public List<String> getList(CommandSender sender, String[] args) {
    // Index of the argument being completed; "setplugin nocostmode " gives three args, the last
    // one empty, and an index of 2.
    Integer argsIndex = args.length - 1;
    // Completing the base command
    if (argsIndex == 0) {
      List<String> commandList = new ArrayList<String>();

      for (String command : baseCommandList) {
        if (!cd.hasCommandPermission(sender, command)) {
          continue;
        }
        commandList.add(command);
      }
      return commandList;
    }

    // Check command permission
    if (!cd.hasCommandPermission(sender, args[0])) {
      return null;
    }

    // Get the index of the parent value
    Integer parentArgsIndex = parentArgsIndexMap.get(Arrays.asList(args[0], Integer.toString(argsIndex)));
    if (parentArgsIndex == null) {
      return null;
    }

    // Get a list from the parent value
    String parentValue = args[parentArgsIndex];
    return completeCommandList.get(Arrays.asList(parentValue, Integer.toString(argsIndex)));
  }
}
