// Stands in for the Bukkit API: a world that entities are spawned into.
package org.bukkit;

import org.bukkit.entity.Entity;

public class World {

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        try {
            // Needs a public constructor taking a Location; Bukkit spawns any entity class.
            return type.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
        }
    }
}
