/*
 * Makes each menu the holder of its own inventory, with one click callback that receives the
 * player, the slot number and the clicked item.
 */
package questing.questing.GUI;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface IGUI extends InventoryHolder {
    void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem);
}
