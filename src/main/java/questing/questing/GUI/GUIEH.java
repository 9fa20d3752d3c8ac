package questing.questing.GUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

/**
 * Routes clicks in a menu to the IGUI that holds its inventory; the click is cancelled so nothing
 * can be taken out of the menu.
 */
public class GUIEH implements Listener {

    @EventHandler
    public void onGUIClick(InventoryClickEvent e) {
        InventoryHolder holder = e.getInventory().getHolder();
        // Only menus whose holder is an IGUI are handled; player inventories and other menus pass
        // through untouched.
        if (holder instanceof IGUI) {
            e.setCancelled(true);
            ((IGUI) holder).onGUIClick((Player) e.getWhoClicked(), e.getSlot(), e.getCurrentItem());
        }
    }
}
