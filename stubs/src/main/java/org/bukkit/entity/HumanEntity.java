// Stands in for the Bukkit API: a player's body, with its inventory and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity implements InventoryHolder {

    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView openView;

    protected HumanEntity(String name, boolean op, Location location) {
        super(name, op, EntityType.PLAYER, location, null);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * The view of the inventory opened last, or null when only the player's own is there.
     */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null; with nothing opened it gives the player's own view.
        return openView;
    }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(this, inventory);
        Bukkit.getServer().print("[" + getName() + " opened " + ChatColor.stripColor(openView.getTitle()) + "]");
        return openView;
    }

    /**
     * Closes the open inventory, or the player's own, and fires InventoryCloseEvent.
     */
    public void closeInventory() {
        InventoryView view = openView == null ? new InventoryView(this, inventory) : openView;
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
    }
}
