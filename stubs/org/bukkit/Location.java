// Stand-in for the server's API (org.bukkit): a place in a world, looked at along yaw and pitch.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	final World world;
	double x, y, z;
	float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The unit vector the yaw and pitch (in degrees) look along; yaw 0 faces +z, pitch 90 down. */
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.cos(pitchRad) * Math.sin(yawRad), -Math.sin(pitchRad), Math.cos(pitchRad) * Math.cos(yawRad));
	}

	@Override
	public String toString() {
		return new Vector(x, y, z).toString();
	}
}
