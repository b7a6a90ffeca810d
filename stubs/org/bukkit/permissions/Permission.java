// Stand-in for the server's API (org.bukkit.permissions).
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}
}
