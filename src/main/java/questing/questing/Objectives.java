/*
 * Listens for player movement, inventory closing and entity deaths and uses them to check whether
 * a player has met the objective of the active stage in their active quest. Stage data comes from
 * the Quests config and progress from the Players config, reached through QuestBook lookups and
 * Paths keys. obtain and goto stages are checked in checkObjectives and kill stages in
 * checkKillObjective. All three pass to checkStage, which either advances the stage and shows the
 * next objective, or marks the quest finished, launches a firework with a banner and runs the
 * reward command from the console.
 */
package questing.questing;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

import questing.questing.FileHandling.Paths;
import questing.questing.FileHandling.Players;
import questing.questing.FileHandling.Quests;
import questing.questing.Items.QuestBook;
import questing.questingAppearence.Prefix;

public class Objectives implements Listener {

    /**
     * Supplies the active quest, stage number, stage type and stage targets for a player.
     */
    private final QuestBook questBook;

    public Objectives(QuestBook questBook) {

        this.questBook = questBook;

    }


    public void checkObjectives(Player p) {
        String activeQuest = questBook.getActiveQuest(p);
        // Any NullPointerException in these lookups, such as one from a quest with no stages
        // section, ends the check silently; move events call this very often.
        try {
            // The number of stage keys is the stage count that checkStage compares against.
            Set<String> keys = Quests.get().getConfigurationSection(Paths.Quests.stages(activeQuest)).getKeys(false);
            boolean finished = Players.get().getBoolean(Paths.Players.finished(p, activeQuest));
            if (!finished) {
                if (questBook.getTypeActiveQuest(p).equals("obtain")) {
                    // Items are taken only once the full amount is held; e.g. with 10 needed,
                    // holding 9 leaves the stage open.
                    if (p.getInventory().containsAtLeast(new ItemStack(questBook.getNeededItem(p)), questBook.getAmount(p))) {
                        p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
                        p.sendMessage(Prefix.prefix("Stage complete!"));
                        p.getInventory().removeItem(new ItemStack(questBook.getNeededItem(p), questBook.getAmount(p)));
                        p.sendMessage(String.valueOf(keys.size()));
                        p.sendMessage(String.valueOf(questBook.getStageActiveQuest(p) + 1));
                        checkStage(p, keys);
                    }
                }
                if (questBook.getTypeActiveQuest(p).equals("goto")) {
                    // On each axis the loop accepts block coordinates from target-3 up to
                    // target+2, because it stops before x + range; for a target at x=100 that is
                    // 97 to 102. All three axes must match.
                    int range = 3;
                    int x = questBook.getLocationActiveQuest(p).getBlockX();
                    int y = questBook.getLocationActiveQuest(p).getBlockY();
                    int z = questBook.getLocationActiveQuest(p).getBlockZ();
                    boolean bx = false;
                    boolean by = false;
                    boolean bz = false;
                    Location playerLocation = p.getLocation();
                    for (int minx = x - range; minx < x + range; minx++) {
                        if (minx == playerLocation.getBlockX()) {
                            bx = true;
                        }
                    }
                    for (int miny = y - range; miny < y + range; miny++) {
                        if (miny == playerLocation.getBlockY()) {
                            by=true;
                        }
                    }
                    for (int minz = z - range; minz < z + range; minz++) {
                        if (minz == playerLocation.getBlockZ()) {
                            bz=true;
                        }
                    }
                    if (bx && by && bz) {
                        p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1,1);
                        p.sendMessage(Prefix.prefix("Stage complete!"));
                        checkStage(p, keys);
                    }
                }
            }
        } catch (NullPointerException ignored) {
            // do nothing.
        }
    }

    public void fireWork(Player player) {


        // Spawns the firework one block ahead of the eyes along the look direction and keeps the
        // player's yaw and pitch.
        Location loc = player.getEyeLocation().toVector().add(player.getLocation().getDirection().multiply(1)).toLocation(player.getWorld(), player.getLocation().getYaw(), player.getLocation().getPitch());
        ArrayList<Color> colors = new ArrayList<>();
        colors.add(Color.ORANGE);
        colors.add(Color.RED);
        colors.add(Color.YELLOW);
        FireworkEffect.Builder builder = FireworkEffect.builder();
        builder.flicker(false);
        builder.withColor(colors);
        builder.with(FireworkEffect.Type.BALL_LARGE);
        Firework firework = player.getWorld().spawn(loc, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(builder.build());
        meta.setPower(2);
        firework.setFireworkMeta(meta);
        player.sendMessage(Prefix.translateCodes("&8&l--------------------"));
        player.sendMessage(Prefix.translateCodes("&6&lQUEST COMPLETE:"));
        // Quest names are stored with underscores for spaces, so Lost_Sword is shown as Lost
        // Sword.
        player.sendMessage(Prefix.translateCodes("&e" + questBook.getActiveQuest(player).replace('_', ' ')));
        player.sendMessage("");
        // requireNonNull throws if the quest has no reward_text; createQuest stores "none" by
        // default.
        player.sendMessage(Prefix.translateCodes("&7Reward: " + Objects.requireNonNull(Quests.get().getString(questBook.getActiveQuest(player) + ".reward_text")).replace('_', ' ')));
        player.sendMessage(Prefix.translateCodes("&8&l--------------------"));
    }

    public void checkStage(Player p, Set<String> keys) {
        // The quest finishes when the next stage number would exceed the stage count: with 3
        // stages, completing stage 3 gives 4 > 3 and finishes, while completing stage 2 moves on
        // to 3.
        if (questBook.getStageActiveQuest(p) + 1 > keys.size()) {
            // The finished flag is saved before the reward command runs, so neither checkObjectives
            // nor checkKillObjective triggers the reward again on later events.
            Players.get().set(Paths.Players.finished(p, questBook.getActiveQuest(p)), true);
            Players.save();
            fireWork(p);
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), getCommand(p));
        } else {
            // Saves stage+1 before showing the objective, so currentObjective reads the new stage.
            Players.get().set(Paths.Players.stage(p ,questBook.getActiveQuest(p)), questBook.getStageActiveQuest(p) + 1);
            Players.save();
            questBook.currentObjective(p);

        }
    }

    public String getCommand(Player p) {
        // Underscores become spaces, slashes are dropped and @player becomes the player's name, so
        // give_@player_diamond_1 runs as "give P1 diamond 1" for a player named P1.
        String cmd = Quests.get().getString(questBook.getActiveQuest(p) + ".reward_command");
        cmd = cmd.replace('_', ' ');
        cmd = cmd.replace("/", "");
        cmd = cmd.replace("@player", p.getName());
        return cmd;
    }

    /**
     * Entity deaths without a player killer pass null here, and the online-players check rejects
     * it before any lookup; a finished active quest counts no kills.
     */
    public void checkKillObjective(Player p, Entity e) {
        if (Bukkit.getOnlinePlayers().contains(p) && !Players.get().getBoolean(Paths.Players.finished(p, questBook.getActiveQuest(p)))) {
            EntityType requiredEntity = questBook.getMobActiveQuest(p);
            if (requiredEntity == e.getType()) {
                System.out.println("check1");
                // The kill counter is stored per quest, not per stage, and currentCount keeps the
                // value from before this kill.
                int currentCount = Players.get().getInt(Paths.Players.correctMobsKilled(questBook.getActiveQuest(p), p));
                // For any non-negative stored value, both branches leave the counter at
                // currentCount + 1, starting from 1 when nothing is stored.
                if (currentCount >= 1) {
                    System.out.println("count1");
                    Players.get().set(Paths.Players.correctMobsKilled(questBook.getActiveQuest(p), p), currentCount + 1);
                    Players.save();
                } else {
                    Players.get().set(Paths.Players.correctMobsKilled(questBook.getActiveQuest(p), p), 1);
                    Players.save();
                    System.out.println("ee");
                }
                // The required amount is read before checkStage changes the stage, so it belongs
                // to the stage being completed; with 5 required and 4 already counted, this kill
                // completes it.
                int requiredAmount = Quests.get().getInt(Paths.Quests.Stages.Kill.amount(questBook.getActiveQuest(p), questBook.getStageActiveQuest(p)));
                if (currentCount + 1 >= requiredAmount) {
                    Set<String> keys = Quests.get().getConfigurationSection(Paths.Quests.stages(questBook.getActiveQuest(p))).getKeys(false);
                    checkStage(p, keys);
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1,1);
                    p.sendMessage(Prefix.prefix("Stage complete!"));
                    // Resetting after the stage change lets the next kill stage of the same quest
                    // count from zero.
                    Players.get().set(Paths.Players.correctMobsKilled(questBook.getActiveQuest(p), p), 0);
                    Players.save();
                }
            }
        }
    }

    @EventHandler
    public void playerMoveEvent(PlayerMoveEvent e) {
        checkObjectives(e.getPlayer());
    }

    @EventHandler
    public void playerExitInventoryEvent(InventoryCloseEvent e) {
        checkObjectives((Player) e.getPlayer());
    }

    @EventHandler
    public void playerKillEvent(EntityDeathEvent e) {
        checkKillObjective(e.getEntity().getKiller(), e.getEntity());
    }

    public void setKills(Player p, int i) {

    }

    public void addKill(Player p) {

    }


}
