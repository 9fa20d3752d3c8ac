/*
 * Static helpers for chat and item text: they prepend a coloured plugin tag to messages, turn '&'
 * colour codes into chat colours for item names and single-line lore, and look up the type of a
 * player's current quest stage from the player and quest data stores.
 */
package questing.questingAppearence;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import questing.questing.FileHandling.Players;
import questing.questing.FileHandling.Quests;

public class Prefix {

    /**
     * The empty string after the first colour makes the whole expression string concatenation,
     * since two ChatColor values cannot be added directly.
     */
    private static final String prefix = ChatColor.YELLOW + "" + ChatColor.BOLD + "Dutch" + ChatColor.GOLD + ChatColor.BOLD + "Questing" + ChatColor.GREEN + " > ";
    private static final String shortPrefix = ChatColor.YELLOW + "" + ChatColor.BOLD + "D" + ChatColor.GOLD + ChatColor.BOLD + "Q" + ChatColor.BLACK + " > ";

    public static String error(String msg) { return prefix + ChatColor.RED + msg;}
    public static String prefix(String msg) { return prefix + msg;}
    public static String wrongPermission()  { return prefix + "You do not have permission to this command.";}

    public static String shortPrefix(String msg) {return shortPrefix + msg;}


    public static String translateCodes(String msg) {
        // Underscores become spaces first, so "&6Gold_Sword" turns into a gold-coloured "Gold
        // Sword".
        return ChatColor.translateAlternateColorCodes('&', msg.replace('_', ' '));
    }

    public static String getType(Player player) {
        // The active quest id and its stored stage number together form the path
        // "<active>.stages.<stage>.type" read from the quest data.
        String active = Players.get().getString("players." + player.getName() + ".active");
        int stage = Players.get().getInt("players." + player.getName() + "." + active + ".stage");

        return Quests.get().getString(active + ".stages." + stage + ".type");
    }

    public static ItemStack setDisplayName(ItemStack item, String name) {
       ItemMeta meta = item.getItemMeta();
       meta.setDisplayName(translateCodes(name));

       item.setItemMeta(meta);
       return item;
    }

    public static ItemStack setLore1Line(ItemStack itemStack, String lore) {

        ItemMeta meta = itemStack.getItemMeta();
        // A fresh list is set, so any existing lore is replaced by this single line.
        ArrayList<String> Alore = new ArrayList<>();

        Alore.add(translateCodes(lore));

        meta.setLore(Alore);
        itemStack.setItemMeta(meta);

        return itemStack;
    }
}
