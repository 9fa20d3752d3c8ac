// Stands in for the Minecraft server: its players, plugins, recipes, console and what players see.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<ShapelessRecipe> recipes = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World();

    /**
     * Becomes the server that Bukkit's static methods reach; what players see is printed to out.
     */
    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public String getUpdateFolder() {
        return "update";
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Only the exact name here; Bukkit also matches a case-insensitive name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0, 64, 0));
        players.put(name, player);
        print(name + " joined the game" + (op ? " (op)" : ""));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public int broadcastMessage(String message) {
        print("[broadcast] " + ChatColor.stripColor(message));
        return players.size();
    }

    public boolean addRecipe(ShapelessRecipe recipe) {
        return recipes.add(recipe);
    }

    /**
     * The result of the first shapeless recipe whose ingredients are exactly these, in any order;
     * null when none matches.
     */
    public ItemStack craft(List<Material> ingredients) {
        List<Material> given = new ArrayList<>(ingredients);
        given.sort(null);
        for (ShapelessRecipe recipe : recipes) {
            List<Material> needed = new ArrayList<>(recipe.getIngredientList());
            needed.sort(null);
            if (needed.equals(given)) {
                return recipe.getResult();
            }
        }
        return null;
    }

    /**
     * Runs a plugin's command, or prints a command that no plugin owns as the sender ran it.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (Plugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        // An unowned command counts as run here; Bukkit reports it as unknown and returns false.
        print("[" + sender.getName() + " ran] " + commandLine);
        return true;
    }
}
