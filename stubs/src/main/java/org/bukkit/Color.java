// Stands in for the Bukkit API: the firework colours the project uses.
package org.bukkit;

public enum Color {
    ORANGE,
    RED,
    YELLOW
}
