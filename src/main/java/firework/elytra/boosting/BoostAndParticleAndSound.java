/*
 * Applies a configured elytra boost as a repeating task. The constructor picks the rocket settings
 * from cd.cdfr at the index given by the held firework's power, and plays the start sound once.
 * Each run() call then pushes the gliding player along their facing direction and spawns
 * particles. The task ends when the player stops gliding or the countdown runs out, and cancel()
 * adds the explosion effect before stopping.
 */
package firework.elytra.boosting;

import org.bukkit.EntityEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class BoostAndParticleAndSound extends BukkitRunnable {
  Player player;
  FireworkMeta fireworkMeta;
  ConfigDataFireworkRocket cdfr;
  boolean soundFlg = true;
  int countDown;

  public BoostAndParticleAndSound(PlayerInteractEvent e, ConfigData cd) {
    player = e.getPlayer();
    fireworkMeta = (FireworkMeta) e.getItem().getItemMeta();
    cdfr = cd.cdfr[fireworkMeta.getPower()];
    countDown = cdfr.boostCount;
    if (cdfr.soundEnable) {
      player.getWorld().playSound(player.getLocation(), cdfr.sound, cdfr.volume, cdfr.pitch);
    }
  }

  @Override
  public void run() {
    if (!player.isGliding()) {
      cancel();
      return;
    }

    player.setVelocity(player.getLocation().getDirection().multiply(cdfr.speed));

    // A particle that needs data (an item or a block) can't be spawned without it, so it is left out.
    if (cdfr.particleEnable && cdfr.particle.getDataType().equals(Void.class)) {
      player.getWorld().spawnParticle(cdfr.particle, player.getLocation(), cdfr.count, cdfr.offsetX, cdfr.offsetY, cdfr.offsetZ, cdfr.extra);
    }

    // A boostCount of zero or less skips the countdown, so the boost lasts until gliding stops;
    // with 3, the third run cancels the task.
    if (cdfr.boostCount > 0) {
      countDown -= 1;
      if (countDown <= 0) {
        cancel();
      }
    }
  }

  @Override
  public synchronized void cancel() throws IllegalStateException {
    if (cdfr.explosionEnable == true && cdfr.number != 1) {
      Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
      firework.setFireworkMeta(fireworkMeta);
      firework.playEffect(EntityEffect.FIREWORK_EXPLODE);
      firework.remove();
    }

    super.cancel();
  }
}
