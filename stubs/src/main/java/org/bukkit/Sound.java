// Stands in for the Bukkit API: the sounds the project plays.
package org.bukkit;

public enum Sound {
    ENTITY_EXPERIENCE_ORB_PICKUP
}
