/*
 * Three-row menu for one chosen quest that offers viewing its stages or adding one, plus a back
 * arrow to the quest list. getInventory fills every slot with the filler pane and then overwrites
 * slots 4, 11, 15 and 22; onGUIClick maps those same slot numbers to the next menu, so the two
 * places must change together.
 */
package questing.questing.GUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

import questing.questingAppearence.Prefix;

public class ChooseOptionStageGUI implements IGUI {
    /**
     * Quest name as passed in from the quest list, with spaces already turned into underscores; it
     * is handed unchanged to every menu opened from here.
     */
    private String quest;
    public ChooseOptionStageGUI(String quest){
        this.quest = quest;
    }
    @Override
    public void onGUIClick(Player WhoClicked, int slot, ItemStack ClickedItem) {
       if(slot==11){
           // The overview is always opened with 0 as its second argument, regardless of what was
           // viewed before.
           WhoClicked.openInventory(new StageOverviewGUI(quest, 0).getInventory());
       }
       if(slot==15){
           WhoClicked.openInventory(new ChooseTypeStageGUI(quest).getInventory());
       }
       if(slot==22){
           WhoClicked.openInventory(new ChooseQuestGUI().getInventory());
       }
    }

    @Override
    public @NotNull Inventory getInventory() {
        // 27 slots is three rows of nine, so slot 22 is the middle of the bottom row.
        Inventory GUI = Bukkit.createInventory(this, 27, Prefix.shortPrefix("What do you want to do?"));
        for (int i = 0; i < GUI.getSize(); i++) {
            GUI.setItem(i, GUIItems.defaultMaterial());
        }
        ItemStack overview = new ItemStack(Material.PAPER);
        ItemMeta itemMeta = overview.getItemMeta();
        itemMeta.setDisplayName(Prefix.translateCodes("&aView stages..."));
        overview.setItemMeta(itemMeta);

        ItemStack addStage = new ItemStack(Material.GREEN_WOOL);
        ItemMeta itemMeta1 = addStage.getItemMeta();
        itemMeta1.setDisplayName(Prefix.translateCodes("&aAdd a stage..."));
        addStage.setItemMeta(itemMeta1);
        GUI.setItem(4, GUIItems.viewingBook(quest));
        GUI.setItem(11, overview);
        GUI.setItem(15, addStage);
        GUI.setItem(22, GUIItems.backArrow());
        return GUI;
    }
}
