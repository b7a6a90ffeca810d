// Stand-in for the server's API (org.bukkit): there is no renderer, so each effect prints what was asked.
package org.bukkit;

import org.bukkit.entity.Firework;

public class World {
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " volume " + volume + " pitch " + pitch + " at " + location);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		// A particle that needs data can't be spawned without it.
		if (particle.getDataType() != Void.class) {
			throw new IllegalArgumentException("data should be " + particle.getDataType() + " got null");
		}
		System.out.println("particle " + particle + " count " + count + " offset " + (float) offsetX + " " + (float) offsetY + " "
				+ (float) offsetZ + " extra " + (float) extra + " at " + location);
	}

	/** Only fireworks are spawned here. */
	public <T> T spawn(Location location, Class<T> clazz) {
		System.out.println("spawn " + clazz.getSimpleName() + " at " + location);
		return clazz.cast(new Firework());
	}
}
