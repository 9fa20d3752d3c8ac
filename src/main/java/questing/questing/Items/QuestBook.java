/*
 * Listens for use of a quest book item. Right-clicking while holding it opens a chest menu with
 * one entry per top-level quest key, showing that player's status, current objective and reward;
 * left-clicking prints the active quest's objective in chat; clicking a menu entry starts the
 * quest it names. Player progress is read from the players config under players.<player name>, and
 * stage details from the quest config under <quest>.stages.<stage number>. The helper getters
 * chain: the active quest name selects the stage number, and both select the stage fields.
 */
package questing.questing.Items;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import questing.questing.Commands.quest;
import questing.questing.FileHandling.Paths;
import questing.questing.FileHandling.Players;
import questing.questing.FileHandling.Quests;
import questing.questingAppearence.Prefix;

public class QuestBook implements Listener {

    private boolean hasFirstStage;
    private ItemStack book;
    /**
     * Kept after building the book so the menu click handler can compare a clicked item's name
     * with the book's own name.
     */
    private ItemMeta meta;
    private ArrayList<String> lore = new ArrayList<>();
    // The quest menu's title, by which the click handler knows every player's open menu.
    private static final String menuTitle = "Questbook";
    private Plugin plugin;

    private quest quest;
    public QuestBook() {
        quest = new quest(this);
        book = new ItemStack(Material.BOOK);
        meta = book.getItemMeta();

        lore.add(Prefix.translateCodes("&7Use this book to navigate"));
        lore.add(Prefix.translateCodes("&7your quests!"));

        // The assert only runs when assertions are enabled; otherwise a null meta fails on the
        // next line.
        assert meta != null;
        meta.setDisplayName(Prefix.translateCodes("&d&lQuestbook &7(Right-click)"));
        meta.setLore(lore);
        book.setItemMeta(meta);
    }


    public ItemStack getBook() {
        return book;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Sends the same greeting to every online player whenever anyone joins.
        Bukkit.broadcastMessage("Welcome to the server!");
    }


    @EventHandler
    public void useQuestBook(PlayerInteractEvent e) {

        if (e.getAction().equals(org.bukkit.event.block.Action.RIGHT_CLICK_AIR) || e.getAction().equals(org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK)) {

            // ItemStack.equals compares material, amount and meta, so only a single book with
            // exactly this name and lore opens the menu; a stack of two books does not match.
            if (e.getPlayer().getInventory().getItemInMainHand().equals(new QuestBook().getBook())) {
                Player p = e.getPlayer();
                // The title must equal menuTitle so that pickupItemFromMenu recognises clicks in
                // this menu.
                Inventory gui = Bukkit.createInventory(p, getSize(), menuTitle);

                for (String name : Quests.get().getKeys(false)) {

                    // getInt gives 0 when the player has no stage saved for this quest.
                    int stage = Players.get().getInt("players." + p.getName() + "." + name + ".stage");

                    String type = Quests.get().getString(name + ".stages." + stage + ".type");

                    String finishedPath = "players." + p.getName() + "." + name + ".finished";

                    hasFirstStage = (type != null) && stage < Quests.get().getConfigurationSection(name + ".stages").getKeys(false).size();

                    ArrayList<String> itemLore = new ArrayList<>();
                    itemLore.add(ChatColor.translateAlternateColorCodes('&', "&l&8&m|--------------------|"));
                    boolean started = Players.get().getBoolean("players." + e.getPlayer().getName() + "." + name + ".started");
                    boolean finished = Players.get().getBoolean(finishedPath);
                    ItemStack menuItem;
                    // Finished is checked first, then started, so a quest marked as both shows as
                    // finished; started quests use an enchanted book.
                    if (finished) {
                        itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7Current Status: &6Finished"));
                        menuItem = new ItemStack(Material.BOOK, 1);
                        hasFirstStage = true;
                    } else if (started) {
                        menuItem = new ItemStack(Material.ENCHANTED_BOOK, 1);

                        itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7Current Status: &2Started"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7Current Objective:"));

                        if (type != null) {
                            // If obtain then needed item
                            if (type.equals("obtain")) {
                                String amount = Quests.get().getString(name + ".stages." + stage + ".amount");
                                String item = Quests.get().getString(name + ".stages." + stage + ".item");
                                assert item != null;
                                // Item names are shown in lower case, e.g. "5x diamond".
                                itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7- Obtain &b" + amount + "x &7" + item.toLowerCase(Locale.ROOT)));
                            }
                            // If goto then location
                            if (type.equals("goto")) {
                                String coordsPath = name + ".stages." + stage + ".";
                                int x = Quests.get().getInt(coordsPath + "x");
                                int y = Quests.get().getInt(coordsPath + "y");
                                int z = Quests.get().getInt(coordsPath + "z");
                                itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7- Go to &b(" + x + ", " + y + ", " + z + ")"));
                            }
                            itemLore.add(ChatColor.translateAlternateColorCodes('&', "&l&8&m|--------------------|"));
                            // Underscores in the reward text are shown as spaces; a quest without
                            // reward_text makes requireNonNull throw.
                            itemLore.add(Prefix.translateCodes("&7Reward: " + Objects.requireNonNull(Quests.get().getString(name + ".reward_text")).replace('_', ' ')));
                        } else {
                            itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7No stages set."));

                        }
                    } else {
                        menuItem = new ItemStack(Material.BOOK, 1);
                        itemLore.add(ChatColor.translateAlternateColorCodes('&', "&7Current Status: &cNot Started"));
                        itemLore.add(ChatColor.translateAlternateColorCodes('&', "&l&8&m|--------------------|"));
                        itemLore.add(Prefix.translateCodes("&7Reward: " + Objects.requireNonNull(Quests.get().getString(name + ".reward_text")).replace('_', ' ')));

                    }

                    ItemMeta item1_meta = menuItem.getItemMeta();
                    assert item1_meta != null;
                    item1_meta.setLore(itemLore);
                    // Underscores in the quest key become spaces here, and the click handler turns
                    // them back to recover the key, so My_Quest is shown as My Quest and read back
                    // as My_Quest.
                    item1_meta.setDisplayName(ChatColor.GREEN + name.replace('_', ' '));
                    menuItem.setItemMeta(item1_meta);
                // addItem fills the first free slot, so entries appear in the order the keys are
                // returned.
                gui.addItem(menuItem);
                }

                p.openInventory(gui);
                // Cancelling stops the right-click from also acting on the world.
                e.setCancelled(true);
            }
        }
        if (e.getAction().equals(org.bukkit.event.block.Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR)) {
            if (e.getPlayer().getInventory().getItemInMainHand().equals(new QuestBook().getBook())) {
                currentObjective(e.getPlayer());
            }
        }
    }




    @EventHandler
    public void pickupItemFromMenu(InventoryClickEvent e) {
           // The menu is recognised by its title alone.
           if (e.getView().getTitle().equals(menuTitle)) {
               try {
                   // Clicking an empty slot makes requireNonNull throw, which ends in the error
                   // message below.
                   String itemName = Objects.requireNonNull(Objects.requireNonNull(e.getCurrentItem()).getItemMeta()).getDisplayName();
                   itemName = ChatColor.stripColor(itemName.replace(' ', '_'));
                           // A clicked item whose stripped name matches the quest book's is not
                           // treated as a quest.
                           if (!itemName.equals(ChatColor.stripColor(meta.getDisplayName().replace(' ', '_'))))
                    {
                        quest.startQuest(itemName, e.getWhoClicked(), e.getWhoClicked().getName());
                    }
                   } catch (NullPointerException nullPointerException) {
                        e.getWhoClicked().sendMessage(Prefix.error("There was a error."));
                    }
                    // Every click in the menu is cancelled and the menu closed, whether or not a
                    // quest was started.
                    e.setCancelled(true);
                    e.setResult(Event.Result.DENY);
                    e.getView().close();
            }
        }


    public void currentObjective(Player player) {
        // A null type means there is no active quest or no such stage, and nothing is sent.
        String type = getTypeActiveQuest(player);
        if (type != null) {
            player.sendMessage(Prefix.translateCodes("&8&l--------------------"));
            player.sendMessage(Prefix.translateCodes("&3&lCURRENT OBJECTIVE:"));
            if (type.equals("obtain")) {
                // The material name is shown with spaces and in lower case, so DIAMOND_SWORD reads
                // as "diamond sword".
                player.sendMessage(Prefix.translateCodes("&7Obtain &b" + getAmount(player) + " &7" + getNeededItem(player).name().replace('_', ' ').toLowerCase(Locale.ROOT)));
            }
            if (type.equals("goto")) {
                String coordsPath = getActiveQuest(player) + ".stages." + getStageActiveQuest(player) + ".";
                int x = Quests.get().getInt(coordsPath + "x");
                int y = Quests.get().getInt(coordsPath + "y");
                int z = Quests.get().getInt(coordsPath + "z");
                player.sendMessage(Prefix.translateCodes("&7- Go to &b(" + x + ", " + y + ", " + z + ")"));
            }
            if (type.equals("kill")) {
                String mobType = Quests.get().getString(Paths.Quests.Stages.Kill.mob(getActiveQuest(player), getStageActiveQuest(player)));
                int amount = Quests.get().getInt(Paths.Quests.Stages.Kill.amount(getActiveQuest(player), getStageActiveQuest(player)));
                player.sendMessage(Prefix.translateCodes("&7- kill &b" + amount + "&7 " + mobType));
            }
            player.sendMessage(Prefix.translateCodes("&8&l--------------------"));

        }
    }

    public String getTypeActiveQuest(Player p) {
        return Quests.get().getString(  this.getActiveQuest(p) + ".stages." + getStageActiveQuest(p) + ".type");
    }

    public int getStageActiveQuest(Player p) {
        // With no active quest the path becomes players.<name>.null.stage, which has no value, so
        // getInt returns 0.
        String active = Players.get().getString("players." + p.getName() + ".active");
        return Players.get().getInt("players." + p.getName() + "." + active + ".stage");
    }

    public Material getNeededItem(Player p) {
        String item = Quests.get().getString(this.getActiveQuest(p) + ".stages." + getStageActiveQuest(p) + ".item");
        assert item != null;
        return Material.getMaterial(item);
    }

    public int getAmount(Player p) {
        return Quests.get().getInt(this.getActiveQuest(p) + ".stages." + getStageActiveQuest(p) + ".amount");
    }

    public String getActiveQuest(Player p) {
        return Players.get().getString("players." + p.getName() + ".active");
    }

    public void setActiveStage(Player p, int stage) {
        // Writes the stage under the currently active quest's entry and saves the player data
        // right after each write.
        Players.get().set("players." + p.getName() + "." + getActiveQuest(p) + ".stage", stage);
        Players.save();
    }

    public Location getLocationActiveQuest(Player p) {
        Location location = null;
        // Only goto stages give a location, built in the player's current world; other stage types
        // return null.
        if (getTypeActiveQuest(p).equals("goto")) {
            String activeQuest = getActiveQuest(p);
            int stageActiveQuest = getStageActiveQuest(p);
            int x = Quests.get().getInt(Paths.Quests.Stages.Goto.x(activeQuest, stageActiveQuest));
            int y = Quests.get().getInt(Paths.Quests.Stages.Goto.y(activeQuest, stageActiveQuest));
            int z = Quests.get().getInt(Paths.Quests.Stages.Goto.z(activeQuest, stageActiveQuest));
            location = new Location(p.getWorld(), x, y, z);
        }else {
            p.sendMessage("nope");
        }
        return location;
    }
    public EntityType getMobActiveQuest(Player p) {
        EntityType mob = null;
        // No active quest or a stage type other than kill returns null; an unknown mob name makes
        // valueOf throw.
        if ("kill".equals(getTypeActiveQuest(p))) {
            String mobType = Quests.get().getString(Paths.Quests.Stages.Kill.mob(getActiveQuest(p), getStageActiveQuest(p)));
            mob = EntityType.valueOf(mobType);
        }
        return mob;
    }

    public int getSize() {
        // Rounds the number of quests up to whole 9-slot rows, as chest inventories require: 10
        // quests give 18 and none gives 9, while more than 54 gives -1.
        int size = Quests.get().getKeys(false).size();
        if (size <= 9){
            return 9;
        }
        if (size <= 18) {
            return 18;
        }
        if (size <= 27) {
            return 27;
        }
        if (size <= 36) {
            return 36;
        }
        if (size <= 45) {
            return 45;
        }
        if (size <= 54) {
            return 54;
        }
        return -1;
    }

}
