// Stands in for the Bukkit API: the kinds of inventory (none is asked for).
package org.bukkit.event.inventory;

public enum InventoryType {
}
