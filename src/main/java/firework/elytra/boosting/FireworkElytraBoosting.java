package firework.elytra.boosting;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class FireworkElytraBoosting extends JavaPlugin implements Listener { 

	ConfigData cd;
	/**
	 * Players whose main hand's firework was used while the off hand holds one too, so the interact
	 * event that follows for the off hand is ignored and one click uses one rocket.
	 */
	Set<String> offHandSkipPlayers = new HashSet<String>();

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		cd = new ConfigData( this );
			
		getCommand("feb").setExecutor(new CommandProcessing(this, cd));

		Bukkit.getLogger().info( cd.logPrefix + "Plugin Load." );
	}

	@Override
	public void onDisable() {
		Bukkit.getLogger().info( cd.logPrefix + "Plugin Unload." );
	}

	public void reduceInventory(PlayerInteractEvent e, boolean bMainHand) {
		// Only survival and adventure players pay; creative and spectator keep the rocket.
		if( !(e.getPlayer().getGameMode().equals(GameMode.SURVIVAL) || 
					e.getPlayer().getGameMode().equals(GameMode.ADVENTURE)) ) {
			return;
		}

		if( cd.hasnoCostPermission(e) ) {
			return;
		}

		PlayerInventory pi = e.getPlayer().getInventory();

		int iAmt = e.getItem().getAmount() - 1;
		if (iAmt > 0) {
			e.getItem().setAmount(iAmt);
		} else {
			// The last rocket is taken from the hand it was used from.
			if (bMainHand) {
				pi.setItemInMainHand(null);
			} else {
				pi.setItemInOffHand(null);
			}
		}
	}

	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent e) {
		// Any event of the player ends the click that set its skip.
		boolean bOffHandSkipFlag = offHandSkipPlayers.remove(e.getPlayer().getName());

		if( !cd.pluginEnable ) {
			return;
		}

		if( !e.getPlayer().isGliding() ) {
			return;
		}

		if (!e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			return;
		}

		if (!e.getItem().getType().equals(Material.FIREWORK)) {
			return;
		}

		if( ! cd.hasBoostPermission(e)) {
			return;
		}

		if (bOffHandSkipFlag && e.getHand().equals(EquipmentSlot.OFF_HAND)) {
			return;
		}

		if (e.getHand().equals(EquipmentSlot.HAND) && e.getPlayer().getInventory().getItemInOffHand().getType().equals(Material.FIREWORK)) {
			offHandSkipPlayers.add(e.getPlayer().getName());
		}

		reduceInventory(e, e.getHand().equals(EquipmentSlot.HAND));

		// Starts after 1 tick and repeats every 2 ticks.
		new BoostAndParticleAndSound(e, cd).runTaskTimer(this, 1L, 2L);
	}

}
