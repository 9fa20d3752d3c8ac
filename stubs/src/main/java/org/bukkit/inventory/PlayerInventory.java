// Stands in for the Bukkit API: a player's 36 slots; the first is the one held in the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends SimpleInventory {

    /**
     * Fixed here; Bukkit follows the player's selected hotbar slot.
     */
    private static final int HELD_SLOT = 0;

    public PlayerInventory(HumanEntity owner) {
        super(owner, 36, owner.getName());
    }

    /**
     * An empty hand holds a stack of AIR, never null.
     */
    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(HELD_SLOT);
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(HELD_SLOT, item == null || item.getType() == Material.AIR || item.getAmount() == 0 ? null : item);
    }
}
