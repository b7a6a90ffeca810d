package firework.elytra.boosting;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class FireworkElytraBoosting extends JavaPlugin implements Listener { 

	ConfigData cd;
	/**
	 * Set when the main hand holds a firework, so the interact event that follows for the other
	 * hand is ignored and one click uses one rocket.
	 */
	boolean bOffHandSkipFlag = false;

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

	public void reduceInventory(PlayerInteractEvent e, boolean bSkip) {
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
			if (bSkip) {
				// For the last rocket, bSkip true means it came from the main hand, otherwise from
				// the off hand.
				pi.setItemInMainHand(null);
			} else {
				pi.setItemInOffHand(null);
			}
		}
	}

	@EventHandler
	public void onPlayerInteractEvent(PlayerInteractEvent e) {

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

		if (bOffHandSkipFlag) {
			bOffHandSkipFlag = false;
			return;
		}

		bOffHandSkipFlag = e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.FIREWORK);

		reduceInventory(e, bOffHandSkipFlag);

		// Starts after 1 tick and repeats every 2 ticks.
		new BoostAndParticleAndSound(e, cd).runTaskTimer(this, 1L, 2L);
	}

}
