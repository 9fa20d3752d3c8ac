// Stands in for the Bukkit API: whoever sends commands and receives messages.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public abstract class CommandSender {

    private final String name;
    private final boolean op;

    protected CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Prints what the sender sees, after its name, with the colour codes stripped.
     */
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }
}
