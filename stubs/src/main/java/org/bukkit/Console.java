// Stands in for the Minecraft server's start: loads plugins/, then turns typed player actions into commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        if (jars == null || jars.length == 0) {
            System.err.println("No plugin jar in " + pluginsFolder.getAbsolutePath());
            System.exit(1);
        }
        for (File jar : jars) {
            ClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, Console.class.getClassLoader());
            server.print("Enabling " + server.getPluginManager().loadPlugin(loader, pluginsFolder).getName());
        }
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.perform(line);
        }
    }

    /**
     * Does one typed line: "join NAME [op]", "CONSOLE /command ...", or NAME followed by
     * "/command ...", "hold N MATERIAL", "get N MATERIAL", "rightclick", "leftclick", "click SLOT",
     * "close", "move X Y Z", "kill ENTITY", "craft MATERIAL...", "menu" (the open inventory) or
     * "inventory".
     */
    public void perform(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        try {
            if (words[0].equals("join")) {
                server.join(words[1], words.length > 2 && words[2].equals("op"));
                return;
            }
            if (words[0].equals("CONSOLE")) {
                server.dispatchCommand(server.getConsoleSender(), typedCommand(line, words[0]));
                return;
            }
            Player player = server.getPlayer(words[0]);
            if (player == null) {
                server.print("No player " + words[0] + " is online; type: join " + words[0] + " [op]");
                return;
            }
            if (words[1].startsWith("/")) {
                server.dispatchCommand(player, typedCommand(line, words[0]));
                return;
            }
            switch (words[1]) {
                case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[2])));
                case "get" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[2])));
                case "rightclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                case "leftclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
                case "click" -> player.click(Integer.parseInt(words[2]));
                case "close" -> player.closeInventory();
                case "move" -> player.move(new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), player.getLocation().getYaw(), player.getLocation().getPitch()));
                // A kill fires only EntityDeathEvent, with the typing player as killer. A real
                // server fires damage events before a mob dies.
                case "kill" -> server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[2]), player.getLocation(), player)));
                case "craft" -> craft(player, Arrays.copyOfRange(words, 2, words.length));
                case "menu" -> show(player.getOpenInventory());
                case "inventory" -> show(new InventoryView(player, player.getInventory()));
                default -> server.print("Unknown action: " + line);
            }
        } catch (RuntimeException e) {
            server.print("Could not do \"" + line + "\": " + e);
        }
    }

    /**
     * The command of a line "SENDER /command ...", without its slash.
     */
    private static String typedCommand(String line, String sender) {
        return line.trim().substring(sender.length()).trim().substring(1);
    }

    private void craft(Player player, String[] ingredients) {
        List<Material> materials = new ArrayList<>();
        for (String ingredient : ingredients) {
            materials.add(Material.valueOf(ingredient));
        }
        ItemStack result = server.craft(materials);
        if (result == null) {
            server.print("[" + player.getName() + " crafted nothing from " + materials + "]");
        } else {
            player.getInventory().addItem(result);
            server.print("[" + player.getName() + " crafted " + result + "]");
        }
    }

    private void show(InventoryView view) {
        if (view == null) {
            server.print("No inventory is open");
            return;
        }
        Inventory inventory = view.getTopInventory();
        server.print("[" + view.getPlayer().getName() + " sees " + ChatColor.stripColor(view.getTitle()) + "]");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
