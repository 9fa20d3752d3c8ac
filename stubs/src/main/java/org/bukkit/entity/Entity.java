// Stands in for the Bukkit API: something in a world with a type and a location.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public abstract class Entity extends CommandSender {

    private final EntityType type;
    Location location;

    protected Entity(String name, boolean op, EntityType type, Location location) {
        super(name, op);
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always moves the entity and returns true; in Bukkit, teleport can return false, for instance
     * for a dead entity.
     */
    public boolean teleport(Location location) {
        Bukkit.getServer().print("[" + getName() + " teleported to " + location.toString() + "]");
        this.location = location;
        return true;
    }
}
