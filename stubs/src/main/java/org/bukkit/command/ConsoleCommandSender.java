// Stands in for the Bukkit API: the server console, which may run any command.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("CONSOLE", true);
    }
}
