// Stands in for the Bukkit API and the server's side of a connected player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.InventoryView;

public class Player extends HumanEntity {

    public Player(String name, boolean op, Location location) {
        super(name, op, location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Ignores location, volume and pitch, which Bukkit uses to play the sound.
        Bukkit.getServer().print("[" + getName() + " hears " + sound + "]");
    }

    /**
     * The player walks to the location: it becomes the player's, then PlayerMoveEvent fires.
     */
    public void move(Location to) {
        location = to;
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this));
    }

    /**
     * The player clicks a slot of the open inventory; the event fired is returned.
     */
    public InventoryClickEvent click(int slot) {
        InventoryView view = getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
