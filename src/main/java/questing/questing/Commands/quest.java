/*
 * Handles the op-only quest command: onCommand picks the subcommand from args[0], takes quest and
 * player names from the later arguments, and either calls a helper method or edits the players
 * file inline. Quest definitions live in the Quests config, and per-player progress lives under
 * players.<name>.<quest> in the Players config; each change is followed by a save of the file it
 * touched. A quest is created with create, and start works in two steps per player: the first call
 * records started and stage 1, and a later call makes the quest the active one that the QuestBook
 * reads.
 */
package questing.questing.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import questing.questing.FileHandling.Players;
import questing.questing.FileHandling.Quests;
import questing.questing.Items.QuestBook;
import questing.questingAppearence.Prefix;

public class quest implements CommandExecutor {


    /**
     * Shared QuestBook that reads the sender's stage item, amount and location and shows a
     * player's current objective; the qb subcommand builds its own new QuestBook instead.
     */
    private QuestBook questBook;

    public quest(QuestBook questBook) {
        this.questBook = questBook;
    }



    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(command.getName().equalsIgnoreCase("quest"))) {
            // send message that command is wrong.
            sender.sendMessage(Prefix.error("Please enter a complete command!"));
            return false;
        }
        // Every subcommand requires operator status; other senders get the permission message and
        // false.
        if (sender.isOp()) {
            // A missing argument shows up as ArrayIndexOutOfBoundsException, so the one catch
            // below covers the argument count of every subcommand, e.g. "quest start Intro" with
            // no player fails at args[2].
            try {
                if (args[0] != null) {
                    switch (args[0]) {
                        case "start":
                            if (args[2] != null) {
                                return startQuest(args[1], sender, args[2]);
                            } else {
                                errorMessage(sender);
                            }
                            // falls through to "remove"
                        case "remove":
                            // Usage: remove <quest>, which deletes the quest definition itself.
                            return removeQuest(args[1], sender);
                        case "create":
                            return createQuest(args[1], sender);
                        case "setstage":
                            // Usage is "setstage <player> <quest> <stage>"; a non-numeric stage
                            // throws NumberFormatException, which the catch below reports.
                            return setStage(args[2], sender, args[1], Integer.parseInt(args[3]));
                        case "qb":
                            // The sender must be a player, because the book goes into their own
                            // inventory.
                            Player player = (Player) sender;
                            player.getInventory().addItem(new QuestBook().getBook());
                            player.sendMessage(Prefix.prefix("You have been given a " + new QuestBook().getBook().getItemMeta().getDisplayName()));
                            return true;
                        case "giveitems":
                            try {
                                Player player1 = (Player) sender;
                                // Gives the amount of the item needed by the sender's current
                                // stage; an IllegalArgumentException while building the stack is
                                // reported as no items for this stage.
                                player1.getInventory().addItem(new ItemStack(questBook.getNeededItem(player1), questBook.getAmount(player1)));
                                return true;
                            } catch (IllegalArgumentException ignored) {
                                sender.sendMessage(Prefix.error("There are no items to be given within your stage!"));
                                return true;
                            }
                        case "tp":
                            try {
                                Player player2 = (Player) sender;
                                // Teleports to the target of the active stage; a
                                // NullPointerException from the lookup is reported as no location.
                                player2.teleport(questBook.getLocationActiveQuest(player2));
                                return true;
                            } catch (NullPointerException ignored) {
                                sender.sendMessage(Prefix.error("There is no location to teleport to!"));
                                return true;
                            }
                        case "addreward":
                            // Usage: addreward <quest> <command> <text>. Each is a single
                            // argument, so spaces are written as underscores and turned back when
                            // Objectives dispatches or displays them, e.g. give_@player_diamond_1.
                            addReward(args[1], args[2], args[3]);
                            sender.sendMessage("A reward has been added to the quest!");
                            return true;
                        case "reset":
                            // Usage: reset <quest> <player>. The started flag is left as it is, so
                            // the next start of this quest sets it active instead of initialising
                            // it again.
                            String questPath = "players." + args[2] + "." + args[1];
                            Players.get().set(questPath + ".finished", false);
                            Players.get().set(questPath + ".stage", 1);
                            Players.save();
                            sender.sendMessage(Prefix.prefix("Reset progress in quest " + args[1] + " for player " + args[2]));
                            return true;
                    }
                    // Unknown subcommands return false, which makes Bukkit show the command's
                    // usage text.
                    return false;
                } else {
                    return false;
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e1) {
                errorMessage(sender);
                e1.printStackTrace();
                return false;
            }
        } else {
            sender.sendMessage(Prefix.wrongPermission());
            return false;
        }
    }


    /**
     * Changes only an existing player/quest entry.
     */
    public boolean setStage(String questName, CommandSender sender, String playerName, int stage) {
        // Any integer, including zero or a negative one, is written as given, and the confirmation
        // is sent before the write.
        if (questName != null) {
            String path = "players." + playerName + "." + questName;
            if (!Players.get().contains(path)) {
                sender.sendMessage(Prefix.error("You have to start a quest first!"));
                return false;

            } else {
                sender.sendMessage(Prefix.prefix("Changed stage of " + ChatColor.AQUA + playerName + ChatColor.GREEN + " in quest: " + ChatColor.AQUA + questName));
                Players.get().set(path + ".stage", stage);
                Players.save();
                return true;
            }
        }
        return false;
    }


    /**
     * A player with no entry yet gets an empty section first, then the quest starts in the same
     * call.
     */
    public boolean startQuest(String questName, CommandSender sender, String playerName) {
        // Returns true for every non-null quest name, whether or not the quest was started, so
        // Bukkit shows no usage text for these outcomes.
        if (questName != null) {
            String path = "players." + playerName;
            if (Quests.get().contains(questName)) {
                // Makes sure players.<name> exists before the nested quest keys are read.
                if (!Players.get().contains(path)) {
                    Players.get().createSection(path);
                    Players.save();
                }
                    String finishedPath = "players." + playerName + "." + questName + ".finished";
                    // A finished quest is neither started nor activated again until reset clears
                    // the flag.
                    if (!Players.get().getBoolean(finishedPath)) {

                        String qPath = path + "." + questName;
                        // First call for this player and quest: it initialises the progress entry
                        // but does not make the quest active.
                        if (!Players.get().getBoolean(qPath + ".started")) {
                            Players.get().set(qPath + ".started", true);
                            Players.get().set(qPath + ".stage", 1);
                            Players.get().set(qPath + ".finished", false);
                            Players.save();
                            sender.sendMessage(String.valueOf(Players.get().getBoolean(qPath)));
                            sender.sendMessage(Prefix.prefix("Started Quest: " + ChatColor.AQUA + questName + ChatColor.GREEN + " for player " + ChatColor.AQUA + playerName));
                        } else {
                            // Later calls select this quest as the one that the quest book and the
                            // objective checks follow.
                            Players.get().set(path + ".active", questName);
                            Players.save();
                            sender.sendMessage(Prefix.prefix(questName + " has been set to active quest."));
                            // The active quest and stage are read for playerName, who is shown
                            // the objective when online, whoever sent the command.
                            String active = Players.get().getString("players." + playerName + ".active");
                            int stage = Players.get().getInt("players." + playerName + "." + active + ".stage");
                            String type = Quests.get().getString(questName + ".stages." + stage + ".type");
                            assert type != null;
                            Player target = Bukkit.getPlayerExact(playerName);
                            // Only online players are shown the objective; offline players keep
                            // just the saved state.
                            if (target != null) {
                                questBook.currentObjective(target);
                            }

                        }
                    } else {
                        sender.sendMessage(Prefix.prefix("This quest has already been finished!"));
                    }
            } else {
                sender.sendMessage(Prefix.error(questName + " is not a known quest!"));
            }
            return true;
        }
        return false;
    }

    public boolean removeQuest(String questName, CommandSender sender) {
        // Deletes the definition for everyone, but only the sender's own progress entry; other
        // players' progress stays in the players file.
        if (questName != null) {
            Quests.get().set(questName, null);
            Players.get().set("players." + sender.getName() + "." + questName, null);
            Players.save();
            Quests.save();
            sender.sendMessage(Prefix.prefix(questName + " has been removed."));
            return true;
        } else {
            return false;
        }
    }

    public boolean createQuest(String questName, CommandSender sender) {
        // The confirmation is also sent when the quest already exists, and in that case its stages
        // and rewards are left untouched.
        sender.sendMessage(Prefix.prefix("Quest created: " + ChatColor.AQUA + questName));
        if (!Quests.get().contains(questName)) {
            // The defaults let the completion banner and the reward dispatch work before addreward
            // is used; reward_command is underscore-encoded and becomes a console say command once
            // the underscores turn into spaces.
            Quests.get().set(questName + ".title", questName);
            Quests.get().set(questName + ".reward_text", "none");
            Quests.get().set(questName + ".reward_command", "say_Well_thats_akward_this_quest_does_not_have_a_reward_command!");
            Quests.save();
        }
        return true;
    }

    public void errorMessage(CommandSender sender) {
        sender.sendMessage(Prefix.error("Incorrect usage!"));
    }


    /**
     * An unknown quest name creates a new top-level entry that holds only the two reward fields.
     */
    public void addReward(String questName, String rewardCommand, String rewardText) {
        Quests.get().set(questName + ".reward_command", rewardCommand);
        Quests.get().set(questName + ".reward_text", rewardText);
        Quests.save();
    }
}
