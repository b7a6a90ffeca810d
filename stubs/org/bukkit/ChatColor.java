// Stand-in for the server's API (org.bukkit): chat colours as their colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'),
	RED('c'),
	WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
