/*
 * Covers each /quest subcommand, typed by the op Steve, and reads quests.yml and players.yml back
 * from disk. start works in two steps. The first call records the quest as started at stage 1 and
 * not finished. A second call makes it the active quest and prints its objective to the named
 * player, whoever sent the command. setstage, giveitems and tp act on that recorded progress, and
 * a sender without op is refused before anything is written.
 */
package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import questing.questing.FileHandling.Players;

class QuestCommandTest extends ServerTest {

    /**
     * The first line of the usage text that a malformed command prints.
     */
    private static final String USAGE = "[Steve] /quest create <quest> | start <quest> <player>";

    @Test
    void createStoresTheQuest() {
        assertSaw(type("Steve /quest create Mining"), "[Steve] DutchQuesting > Quest created: Mining");
        YamlConfiguration quests = file("quests.yml");
        assertEquals("Mining", quests.getString("Mining.title"));
        assertEquals("none", quests.getString("Mining.reward_text"));
        // A new quest starts with placeholder reward text and a placeholder reward command.
        assertEquals("say_Well_thats_akward_this_quest_does_not_have_a_reward_command!", quests.getString("Mining.reward_command"));
    }

    @Test
    void startStartsOnTheFirstCallThenMakesTheQuestActive() {
        type(threeStageQuest("Mining"));
        assertSaw(type("Steve /quest start Mining Steve"), "[Steve] DutchQuesting > Started Quest: Mining for player Steve");
        YamlConfiguration players = file("players.yml");
        assertTrue(players.getBoolean("players.Steve.Mining.started"));
        assertEquals(1, players.getInt("players.Steve.Mining.stage"));
        assertFalse(players.getBoolean("players.Steve.Mining.finished"));

        assertSaw(type("Steve /quest start Mining Steve"), "[Steve] DutchQuesting > Mining has been set to active quest.",
                "[Steve] CURRENT OBJECTIVE:", "[Steve] Obtain 3 diamond");
        assertEquals("Mining", file("players.yml").getString("players.Steve.active"));
    }

    @Test
    void startShowsTheObjectiveToTheNamedPlayerWhoeverSendsIt() {
        type(threeStageQuest("Mining"));
        type("join Alex", "Steve /quest start Mining Alex");
        // Steve sends the second start but names Alex. The objective goes to Alex, and Steve sees
        // none of it.
        String output = type("Steve /quest start Mining Alex");
        assertSaw(output, "[Alex] Obtain 3 diamond");
        assertFalse(output.contains("[Steve] CURRENT OBJECTIVE:"), output);
        // The console can start quests too. Its confirmation goes to the console and the objective
        // to Steve.
        type("CONSOLE /quest start Mining Steve");
        assertSaw(type("CONSOLE /quest start Mining Steve"), "[CONSOLE] DutchQuesting > Mining has been set to active quest.",
                "[Steve] Obtain 3 diamond");
    }

    @Test
    void startRefusesUnknownAndFinishedQuests() {
        assertSaw(type("Steve /quest start Nope Steve"), "[Steve] DutchQuesting > Nope is not a known quest!");
        type("Steve /quest create Mining", "Steve /quest start Mining Steve");
        // This changes progress in memory through the static Players.get, which the command reads.
        // The plugin runs in the same JVM, so no save is needed first.
        Players.get().set("players.Steve.Mining.finished", true);
        assertSaw(type("Steve /quest start Mining Steve"), "[Steve] DutchQuesting > This quest has already been finished!");
    }

    @Test
    void setStageNeedsAStartedQuestAndStoresTheStage() {
        type("Steve /quest create Mining");
        // setstage on a quest Steve never started is refused.
        assertSaw(type("Steve /quest setstage Steve Mining 2"), "[Steve] DutchQuesting > You have to start a quest first!");
        type("Steve /quest start Mining Steve");
        String output = type("Steve /quest setstage Steve Mining 2");
        assertSaw(output, "[Steve] DutchQuesting > Changed stage of Steve in quest: Mining");
        // A valid setstage must not also print the usage text.
        assertFalse(output.contains(USAGE), output);
        assertEquals(2, file("players.yml").getInt("players.Steve.Mining.stage"));
    }

    @Test
    void removeDropsTheQuestAndTheSendersProgress() {
        type("Steve /quest create Mining", "Steve /quest start Mining Steve");
        assertSaw(type("Steve /quest remove Mining"), "[Steve] DutchQuesting > Mining has been removed.");
        assertFalse(file("quests.yml").contains("Mining"));
        // Removing the quest also drops the sender's progress under players, Steve's here.
        assertFalse(file("players.yml").contains("players.Steve.Mining"));
    }

    @Test
    void addRewardStoresCommandAndText() {
        type("Steve /quest create Mining");
        assertSaw(type("Steve /quest addreward Mining give_@player_diamond_1 A_diamond"), "[Steve] A reward has been added to the quest!");
        YamlConfiguration quests = file("quests.yml");
        // Arguments are stored exactly as typed, underscores included. They only turn into spaces
        // when shown or run.
        assertEquals("give_@player_diamond_1", quests.getString("Mining.reward_command"));
        assertEquals("A_diamond", quests.getString("Mining.reward_text"));
    }

    @Test
    void resetSetsStageOneUnfinished() {
        type("Steve /quest create Mining", "Steve /quest start Mining Steve", "Steve /quest setstage Steve Mining 3");
        Players.get().set("players.Steve.Mining.finished", true);
        // reset takes the quest from stage 3 and finished back to stage 1 and not finished.
        assertSaw(type("Steve /quest reset Mining Steve"), "[Steve] DutchQuesting > Reset progress in quest Mining for player Steve");
        YamlConfiguration players = file("players.yml");
        assertFalse(players.getBoolean("players.Steve.Mining.finished"));
        assertEquals(1, players.getInt("players.Steve.Mining.stage"));
    }

    @Test
    void qbGivesTheQuestBook() {
        // The quest book is a BOOK with a display name and lore, added to the sender's inventory.
        assertSaw(type("Steve /quest qb", "Steve inventory"), "[Steve] DutchQuesting > You have been given a Questbook (Right-click)",
                "0: BOOK x1 \"Questbook (Right-click)\" [Use this book to navigate, your quests!]");
    }

    @Test
    void giveItemsGivesTheObtainStagesItems() {
        // With no active obtain stage there is nothing for giveitems to hand out.
        assertSaw(type("Steve /quest giveitems"), "[Steve] DutchQuesting > There are no items to be given within your stage!");
        type(threeStageQuest("Mining"));
        type("Steve /quest start Mining Steve", "Steve /quest start Mining Steve");
        // The active stage 1 is obtain 3 DIAMOND, so exactly that stack lands in the empty slot 0.
        assertSaw(type("Steve /quest giveitems", "Steve inventory"), "0: DIAMOND x3");
    }

    @Test
    void tpTeleportsToTheGotoStage() {
        // With no active goto stage, tp has no location to use.
        assertSaw(type("Steve /quest tp"), "[Steve] DutchQuesting > There is no location to teleport to!");
        type(threeStageQuest("Mining"));
        type("Steve /quest start Mining Steve", "Steve /quest start Mining Steve", "Steve /quest setstage Steve Mining 2");
        // Stage 2 is the goto at block 10 64 10, and tp sends the player to those whole
        // coordinates.
        assertSaw(type("Steve /quest tp"), "[Steve teleported to (10.0, 64.0, 10.0)]");
    }

    @Test
    void nonOpsAreRefusedAndMissingArgumentsGetTheUsage() {
        type("join Alex");
        // Alex joined without op, so he is refused and no quest is written.
        assertSaw(type("Alex /quest create Mining"), "[Alex] DutchQuesting > You do not have permission to this command.");
        assertNull(file("quests.yml").getString("Mining.title"));
        // start with only a quest name lacks the player, so the full usage is printed with every
        // subcommand.
        assertSaw(type("Steve /quest start Mining"), "[Steve] DutchQuesting > Incorrect usage!", USAGE,
                "addreward <quest> <reward_command> <text>");
    }
}
