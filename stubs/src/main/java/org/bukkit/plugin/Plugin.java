// Stands in for the Bukkit API: a plugin as the server loaded it, with its name, data folder and commands.
package org.bukkit.plugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class Plugin {

    String name;
    File dataFolder;
    final Map<String, PluginCommand> commands = new HashMap<>();

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        // Case-sensitive here; Bukkit lowercases the name first.
        return commands.get(name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
