// Stands in for the Bukkit API: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;

public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }

    /**
     * The name and lore as a player reads them, without colour codes.
     */
    @Override
    public String toString() {
        // Bukkit's own toString lists the raw meta fields, colour codes included; this form strips
        // them.
        String name = displayName == null ? "" : " \"" + ChatColor.stripColor(displayName) + "\"";
        return lore == null ? name : name + " " + lore.stream().map(ChatColor::stripColor).toList();
    }
}
