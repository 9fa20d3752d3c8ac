// Stands in for the Bukkit API: a firework rocket; setting its meta shows where and how it bursts.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {

    private FireworkMeta meta = new FireworkMeta();

    public Firework(Location location) {
        super("Firework", false, EntityType.FIREWORK, location);
    }

    public FireworkMeta getFireworkMeta() {
        // The same object here; Bukkit hands out a copy.
        return meta;
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta;
        Bukkit.getServer().print("[firework at " + getLocation() + ": " + meta + "]");
    }
}
