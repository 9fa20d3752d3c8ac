/*
 * Menu offering the three stage kinds for a quest: obtain, go to and kill. Clicking one passes the
 * quest name, a kind string and the clicking player to a stage helper, then opens the stage
 * overview at 0. The lore tells the player that the new stage takes what they hold or where they
 * stand, so the player's state at the moment of the click matters.
 */
package questing.questing.GUI;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import questing.questing.Commands.stage;
import questing.questingAppearence.Prefix;

public class ChooseTypeStageGUI implements IGUI {
    private String quest;
    /**
     * The field shares its type's name; one helper is created in the constructor and reused for
     * every click on this menu.
     */
    private stage stage;
    /**
     * The icons are instance fields, and getInventory rewrites their name and lore on every call.
     */
    private ItemStack obtainItem = new ItemStack(Material.DIAMOND_PICKAXE, 1);
    private ItemStack gotoItem = new ItemStack(Material.MAP, 1);
    private ItemStack killItem = new ItemStack(Material.DIAMOND_SWORD, 1);

    public void setQuest(String quest) {

    }

    public ChooseTypeStageGUI(String quest) {
        this.quest = quest;
        stage = new stage();
    }

    public Inventory getInventory() {
        Inventory GUI = Bukkit.createInventory(this, 27, Prefix.shortPrefix("Choose a stage type..."));

        //Sets items
        ItemMeta itemMeta = obtainItem.getItemMeta();
        itemMeta.setDisplayName(Prefix.translateCodes("&3Obtain"));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Prefix.translateCodes("&7This will take the item and amount your holding."));
        itemMeta.setLore(lore);
        obtainItem.setItemMeta(itemMeta);

        ItemMeta itemMeta1 = gotoItem.getItemMeta();
        itemMeta1.setDisplayName(Prefix.translateCodes("&3Go to"));
        ArrayList<String> lore1 = new ArrayList<>();
        lore1.add(Prefix.translateCodes("&7This will take your current location."));
        itemMeta1.setLore(lore1);
        gotoItem.setItemMeta(itemMeta1);

        ItemMeta itemMeta2 = killItem.getItemMeta();
        itemMeta2.setDisplayName(Prefix.translateCodes("&3Kill"));
        ArrayList<String> lore2 = new ArrayList<>();
        lore2.add(Prefix.translateCodes("&7Hold a spawn egg with the amount of kills (ex. 7 zombie spawn eggs)."));
        itemMeta2.setLore(lore2);
        killItem.setItemMeta(itemMeta2);
        //Fill background
        for (int i = 0, size = GUI.getSize(); i < size; i++) {
            GUI.setItem(i, GUIItems.defaultMaterial());
        }
        //Adds items
        GUI.setItem(11, obtainItem);
        GUI.setItem(13, gotoItem);
        GUI.setItem(15, killItem);

        GUI.setItem(4, GUIItems.viewingBook(quest));
        GUI.setItem(22, GUIItems.backArrow());

        return GUI;
    }

    @Override
    public void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem) {
        if (slot == 11) {
            WhoClicked.sendMessage("obtain added tried to " + quest);
            // Kind strings "obtain", "goto" and "kill" are passed through as literals; addStage
            // runs before the overview inventory is built.
            stage.addStage(quest, "obtain", WhoClicked);
            WhoClicked.openInventory(new StageOverviewGUI(quest, 0).getInventory());
        }
        if (slot == 13) {
            stage.addStage(quest, "goto", WhoClicked);
            WhoClicked.openInventory(new StageOverviewGUI(quest, 0).getInventory());
        }
        if (slot == 15) {
            stage.addStage(quest, "kill", WhoClicked);
            WhoClicked.openInventory(new StageOverviewGUI(quest, 0).getInventory());

        }
        // Back leads to the quest list, not to the option menu that opens this one.
        if (slot == 22) {
            WhoClicked.openInventory(new ChooseQuestGUI().getInventory());
        }
    }
}
