/*
 * Lists every top-level quest key as an enchanted book inside a grey border of a six-row menu, and
 * opens the option menu for whichever book is clicked. The quest name travels out through the
 * book's display name and is recovered by stripping its colour code, so the name format set in
 * getInventory and the parsing in onGUIClick must match.
 */
package questing.questing.GUI;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

import questing.questing.FileHandling.Quests;
import questing.questingAppearence.Prefix;

public class ChooseQuestGUI implements IGUI {

    public void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem) {
        if (ClickedItem == null) {
            return;
        }
        // Border clicks are ignored by comparing material only, so any grey stained glass pane
        // counts as border whatever its name.
        if (ClickedItem.getType() == GUIItems.defaultMaterial().getType()) {
            return;
        }
        // Example: a book shown as green "mine" yields "mine"; spaces are replaced with
        // underscores before the colour code is stripped.
        String chosenQuest = ChatColor.stripColor(ClickedItem.getItemMeta().getDisplayName().replace(' ', '_'));
        WhoClicked.openInventory(new ChooseOptionStageGUI(chosenQuest).getInventory());
    }

    @Override
    public @NotNull Inventory getInventory() {
        Set<String> quests = Quests.get().getKeys(false);
        Inventory GUI = Bukkit.createInventory(this, 54, Prefix.shortPrefix("Choose quest..."));
        int quest = 0;
        for (int slot = 0; slot < GUI.getSize(); slot++) {
            // The inner area is slots 10-16, 19-25, 28-34 and 37-43, which is 28 slots, so no more
            // than 28 quests can be shown.
            if (slot > 9 && slot < 17 || slot > 18 && slot < 26 || slot > 27 && slot < 35 || slot > 36 && slot < 44) { // if not a border slot ex: 10, 28 - 34
                try {
                    ItemStack itemStack = new ItemStack(Material.ENCHANTED_BOOK, 1);
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    // Once quest reaches the number of keys, this lookup throws; the exception is
                    // caught, quest stops advancing, and that slot and every later inner slot stay
                    // empty rather than bordered.
                    itemMeta.setDisplayName(Prefix.translateCodes("&a" + quests.toArray()[quest])); // Set display name
                    itemStack.setItemMeta(itemMeta); // Set the meta back
                    GUI.setItem(slot, itemStack); // Adds the item
                    quest++;
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Ignores ArrayIndexOutOfBounds error (When the for loop passes the final quest)
                }

            } else {
                GUI.setItem(slot, GUIItems.defaultMaterial()); //add border
            }
        }

        return GUI;
    }
}
