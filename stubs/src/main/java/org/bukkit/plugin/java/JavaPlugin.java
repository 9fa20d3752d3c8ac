// Stands in for the Bukkit API: the base class of a plugin written in Java.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
