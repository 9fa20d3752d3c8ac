/*
 * Plugin entry point: onEnable attaches the quest and stage command executors, registers the event
 * listeners, then loads the quests, players and settings files and registers the quest book
 * recipe.
 */
package questing.questing;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import questing.questing.Commands.quest;
import questing.questing.Commands.stage;
import questing.questing.FileHandling.Players;
import questing.questing.FileHandling.Quests;
import questing.questing.FileHandling.Settings;
import questing.questing.GUI.GUIEH;
import questing.questing.Items.QuestBook;
import questing.questing.Recipes.QuestBookRecipe;

public final class Questing extends JavaPlugin implements Listener {


    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // getCommand returns null for a command that is not declared in the plugin description, so
        // requireNonNull makes enabling fail instead of leaving the command without a handler.
        Objects.requireNonNull(this.getCommand("quest")).setExecutor(new quest(new QuestBook()));
        Objects.requireNonNull(this.getCommand("stage")).setExecutor(new stage());
        Bukkit.getPluginManager().registerEvents(new QuestBook(), this);
        // The command executor, the quest book listener and Objectives each get their own
        // QuestBook instance.
        Bukkit.getPluginManager().registerEvents(new Objectives(new QuestBook()), this);
        Bukkit.getPluginManager().registerEvents(new GUIEH(), this);
        Quests.setup();
        Players.setup();
        Settings.setup();
        new QuestBookRecipe();
    }
    @Override
    public void onDisable() {

    }

}
