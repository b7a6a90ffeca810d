// Stand-in for the server's API (org.bukkit.inventory.meta).
package org.bukkit.inventory.meta;

public interface ItemMeta {
}
