// Stand-in for the game's server: the host's part and no more. It loads the plugin named by plugin.yml,
// runs its commands, fires a player's right-click as the interact event and runs scheduled tasks on
// ticks, driven by console lines (see README.md). Players exist only as the console makes them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;
import org.bukkit.util.Vector;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final World world = new World();
	private final JavaPlugin plugin;
	private long currentTick = 0;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Reads plugin.yml from the classpath, creates its main class, makes its commands and enables it. */
	public Server(File folder) throws ReflectiveOperationException, IOException {
		this.folder = folder;
		PluginDescriptionFile description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			// Only each command's usage is kept from plugin.yml. Declared aliases and permissions
			// are ignored here, unlike Bukkit, which registers them.
			commands.put(command.getKey(), new PluginCommand(String.valueOf(command.getValue().get("usage"))));
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public File getFolder() {
		return folder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] { currentTick + delay, period });
	}

	public void cancel(Runnable task) {
		tasks.remove(task);
	}

	/** Runs one console line; false after stop. */
	public boolean console(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "stop":
			plugin.onDisable();
			return false;
		case "chat":
			dispatch(player(words[1]), line.trim().split(" +", 3)[2].substring(1));
			break;
		case "tab":
			tab(player(words[1]), line.split(" +", 3)[2].substring(1));
			break;
		case "op":
			player(words[1]).op = true;
			break;
		case "perm":
			player(words[1]).permissions.add(words[2].toLowerCase());
			break;
		case "gamemode":
			player(words[1]).gameMode = GameMode.valueOf(words[2].toUpperCase());
			break;
		case "glide":
			player(words[1]).gliding = Boolean.parseBoolean(words[2]);
			break;
		case "look":
			player(words[1]).location.yaw = Float.parseFloat(words[2]);
			player(words[1]).location.pitch = Float.parseFloat(words[3]);
			break;
		case "give":
			ItemStack item = new ItemStack(Material.valueOf(words[3].toUpperCase()), Integer.parseInt(words[4]),
					words.length > 5 ? Integer.parseInt(words[5]) : 1);
			if (words[2].equals("off")) {
				player(words[1]).inventory.setItemInOffHand(item);
			} else {
				player(words[1]).inventory.setItemInMainHand(item);
			}
			break;
		case "click":
			click(player(words[1]));
			break;
		case "tick":
			tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			break;
		default:
			dispatch(console, line.trim());
		}
		return true;
	}

	private OnlinePlayer player(String name) {
		OnlinePlayer player = players.get(name);
		if (player == null) {
			player = new OnlinePlayer(name, new Location(world, 0, 64, 0));
			players.put(name, player);
		}
		return player;
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Prints what the tab key offers for the last word; a trailing space completes an empty word. */
	private void tab(Player player, String commandLine) {
		String[] words = commandLine.split(" ", -1);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			return;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		List<String> offered = command.tabComplete(player, words[0], args);
		if (offered == null) {
			offered = StringUtil.copyPartialMatches(args[args.length - 1], players.keySet(), new ArrayList<String>());
		}
		System.out.println("tab " + offered);
	}

	/** A right-click in the air: the interact event for the main hand, then the off hand, each only when it holds an item. */
	private void click(OnlinePlayer player) {
		if (player.inventory.getItemInMainHand().getType() != Material.AIR) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.inventory.getItemInMainHand(), EquipmentSlot.HAND));
		}
		if (player.inventory.getItemInOffHand().getType() != Material.AIR) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.inventory.getItemInOffHand(), EquipmentSlot.OFF_HAND));
		}
		System.out.println(player.name + " holds main " + player.inventory.getItemInMainHand() + ", off " + player.inventory.getItemInOffHand());
	}

	private void tick(int count) {
		for (int i = 0; i < count; i++) {
			currentTick++;
			for (Map.Entry<Runnable, long[]> task : new ArrayList<Map.Entry<Runnable, long[]>>(tasks.entrySet())) {
				if (tasks.containsKey(task.getKey()) && task.getValue()[0] == currentTick) {
					task.getValue()[0] += task.getValue()[1];
					try {
						task.getKey().run();
					} catch (RuntimeException e) {
						// As on a server: the error is logged and the task stays scheduled.
						System.out.println("Task generated an exception: " + e);
					}
				}
			}
		}
	}

	/** Console lines from standard input until stop or its end; the folder is the first argument. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty()) {
				continue;
			}
			try {
				if (!server.console(line)) {
					return;
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.console("stop");
	}

	/** A player as the console makes it: survival, not gliding, not op, empty hands, yaw 0 and pitch 0. */
	private static class OnlinePlayer implements Player {
		final String name;
		final Location location;
		final PlayerInventory inventory = new PlayerInventory();
		final Set<String> permissions = new HashSet<String>();
		GameMode gameMode = GameMode.SURVIVAL;
		boolean gliding = false;
		boolean op = false;

		OnlinePlayer(String name, Location location) {
			this.name = name;
			this.location = location;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println(name + ": " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			// An op holds every permission here, and a non-op holds only the permissions added
			// with perm. In Bukkit, each permission's declared default decides this instead.
			return op || permissions.contains(permission.toLowerCase());
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public GameMode getGameMode() {
			return gameMode;
		}

		@Override
		public boolean isGliding() {
			return gliding;
		}

		@Override
		public PlayerInventory getInventory() {
			return inventory;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.world;
		}

		@Override
		public void setVelocity(Vector velocity) {
			// Only prints the velocity, unlike Bukkit, which actually moves the player.
			System.out.println(name + " velocity " + velocity);
		}
	}
}
