// Stands in for the Bukkit API: a command that a plugin declares in its plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; on false the sender gets the usage, and an exception is logged and the
     * sender told that an internal error occurred.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean success;
        try {
            // No permission check here; Bukkit tests the command's permission first.
            success = executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            System.err.println("Unhandled exception executing command '" + label + "'");
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
        if (!success && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return success;
    }
}
