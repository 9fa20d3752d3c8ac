/*
 * Builds the shared menu icons: the filler pane, the back arrow, the quest book and the up and
 * down panes. Each call creates a new one-item stack, so a caller can place or alter it without
 * affecting other menus.
 */
package questing.questing.GUI;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import questing.questingAppearence.Prefix;

public class GUIItems {

    public static ItemStack defaultMaterial() {
        ItemStack defaultitem = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        // ChooseQuestGUI identifies filler by material only, while DefaultGUI compares the whole
        // stack, so changing this name affects only DefaultGUI's check.
        Prefix.setDisplayName(defaultitem, "&7 "); //Make the items display name a blank space
        return defaultitem; // Returns the item
    }

    public static ItemStack backArrow(){
        ItemStack arrow = new ItemStack(Material.ARROW, 1);
        Prefix.setDisplayName(arrow, "&a< Back");
        return arrow;
    }

    public static ItemStack viewingBook(String quest){
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
        Prefix.setDisplayName(book, "&3Editing: &a" + quest);
        return book;
    }

    /**
     * up and down use the same pane material and differ only by name, so a handler must tell them
     * apart by slot or by name.
     */
    public static ItemStack up(){
        ItemStack up = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        Prefix.setDisplayName(up, "&eUp");
        return up;
    }

    public static ItemStack down(){
        ItemStack down = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE, 1);
        Prefix.setDisplayName(down, "&eDown");
        return down;
    }

}
