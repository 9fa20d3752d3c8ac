// Stands in for the Bukkit API: an entity that lives and can be killed by a player.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    /**
     * Every type gets this; Bukkit's eye height varies by entity.
     */
    private static final double EYE_HEIGHT = 1.62;

    private final Player killer;

    public LivingEntity(EntityType type, Location location, Player killer) {
        this(type.name(), false, type, location, killer);
    }

    LivingEntity(String name, boolean op, EntityType type, Location location, Player killer) {
        super(name, op, type, location);
        this.killer = killer;
    }

    public Player getKiller() {
        return killer;
    }

    public Location getEyeLocation() {
        return getLocation().add(0, EYE_HEIGHT, 0);
    }
}
