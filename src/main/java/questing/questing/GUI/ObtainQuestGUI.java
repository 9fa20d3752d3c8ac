/*
 * Three-row menu titled for choosing a name; every slot holds a grey filler pane, and clicks are
 * accepted but do nothing.
 */
package questing.questing.GUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import questing.questingAppearence.Prefix;

//Menu used to name the quest
public class ObtainQuestGUI implements IGUI {

    /**
     * This pane has no display name set, unlike GUIItems.defaultMaterial, so the two are not equal
     * under ItemStack equality even though their material matches.
     */
    private ItemStack defaultMaterial = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);

    @Override
    public void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem) {

    }

    @Override
    public @NotNull Inventory getInventory() {
        Inventory GUI = Bukkit.createInventory(this, 27, Prefix.shortPrefix("Choose a name..."));

        for (int i = 0; i < GUI.getSize(); i++) {
            GUI.setItem(i, defaultMaterial);
        }


        return GUI;
    }
}
