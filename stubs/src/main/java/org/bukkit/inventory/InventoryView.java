// Stands in for the Bukkit API: what a player sees of an open inventory.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {

    private final HumanEntity player;
    private final Inventory top;

    public InventoryView(HumanEntity player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top instanceof SimpleInventory inventory ? inventory.getTitle() : "";
    }

    public void close() {
        player.closeInventory();
    }
}
