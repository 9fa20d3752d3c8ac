/*
 * Checks how /stage and the stage menus write numbered stages under <quest>.stages in quests.yml.
 * Each stage takes its data from the player at the moment it is added. Obtain uses the held item
 * and its count, goto the block position, and kill the mob of a held spawn egg with the egg count.
 * Removing or moving a stage renumbers the others so the numbers stay consecutive from 1. Every
 * test begins with an empty quest named Mining.
 */
package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StageCommandTest extends ServerTest {

    @BeforeEach
    void start() {
        type("Steve /quest create Mining");
    }

    @Test
    void addObtainStoresTheHeldItemAndAmount() {
        // An empty hand is refused for obtain, and so is an unknown quest even with an item held.
        assertSaw(type("Steve /stage add obtain Mining"), "[Steve] DutchQuesting > Please hold a item.");
        assertSaw(type("Steve hold 3 DIAMOND", "Steve /stage add obtain Nope"), "[Steve] DutchQuesting > Nope is not a known quest.");
        // The DIAMOND stage becomes stage 1 and the COAL stage stage 2, since each new stage is
        // numbered after the existing ones.
        assertSaw(type("Steve /stage add obtain Mining", "Steve hold 5 COAL", "Steve /stage add obtain Mining"),
                "[Steve] DutchQuesting > Added a stage to Mining");
        YamlConfiguration quests = file("quests.yml");
        assertEquals("obtain", quests.getString("Mining.stages.2.type"));
        assertEquals("COAL", quests.getString("Mining.stages.2.item"));
        assertEquals(5, quests.getInt("Mining.stages.2.amount"));
    }

    @Test
    void addGotoStoresTheBlockPosition() {
        type("Steve hold 3 DIAMOND", "Steve /stage add obtain Mining", "Steve move 10.5 64 -3.2", "Steve /stage add goto Mining");
        YamlConfiguration quests = file("quests.yml");
        assertEquals("goto", quests.getString("Mining.stages.2.type"));
        assertEquals(10, quests.getInt("Mining.stages.2.x"));
        assertEquals(64, quests.getInt("Mining.stages.2.y"));
        // Coordinates are floored to block positions: 10.5 gives 10, and -3.2 gives -4 rather than
        // -3.
        assertEquals(-4, quests.getInt("Mining.stages.2.z"));
    }

    @Test
    void addKillStoresTheMobOfTheHeldSpawnEgg() {
        // A held item that is not a spawn egg is refused for a kill stage.
        assertSaw(type("Steve hold 2 DIAMOND", "Steve /stage add kill Mining"), "[Steve] DutchQuesting > Please hold a spawn egg.");
        type("Steve hold 3 DIAMOND", "Steve /stage add obtain Mining");
        assertSaw(type("Steve hold 4 ZOMBIE_SPAWN_EGG", "Steve /stage add kill Mining"), "[Steve] DutchQuesting > Added a stage to Mining");
        YamlConfiguration quests = file("quests.yml");
        assertEquals("kill", quests.getString("Mining.stages.2.type"));
        // ZOMBIE_SPAWN_EGG is stored as the mob ZOMBIE, and the amount is the egg count, 4.
        assertEquals("ZOMBIE", quests.getString("Mining.stages.2.mob"));
        assertEquals(4, quests.getInt("Mining.stages.2.amount"));
    }

    @Test
    void listShowsEachStagesType() {
        assertSaw(type("Steve /stage list Mining"), "[Steve] DutchQuesting > Mining is not a know quest.");
        type(threeStageQuest("Mining"));
        // The stages are listed in number order by type.
        assertSaw(type("Steve /stage list Mining"), "[Steve] DutchQuesting > The quest Mining contains the following stages:",
                "[Steve] 1: obtain\n[Steve] 2: goto\n[Steve] 3: kill\n");
    }

    @Test
    void removeMovesEveryLaterStageDown() {
        type(threeStageQuest("Mining"));
        String output = type("Steve /stage remove 1 Mining");
        // A valid remove must not print the /stage usage.
        assertFalse(output.contains("[Steve] /stage add"), output);
        YamlConfiguration quests = file("quests.yml");
        assertEquals("goto", quests.getString("Mining.stages.1.type"));
        assertEquals(10, quests.getInt("Mining.stages.1.x"));
        assertEquals("kill", quests.getString("Mining.stages.2.type"));
        // The old stage 3 moves to 2 as a whole section. Nothing from the goto stage that was 2
        // before is left behind, such as its x.
        assertNull(quests.get("Mining.stages.2.x"));
        assertEquals("ZOMBIE", quests.getString("Mining.stages.2.mob"));
        assertEquals(2, quests.getInt("Mining.stages.2.amount"));
        // After the shift the old highest number is gone.
        assertNull(quests.getConfigurationSection("Mining.stages.3"));
    }

    @Test
    void menusLeadFromTheQuestChoiceToTheStageOverview() {
        type(threeStageQuest("Mining"));
        // The quest choice menu is framed with gray panes, with the first quest in slot 10 and the
        // border again at 17.
        assertSaw(type("Steve /stage", "Steve menu"), "[Steve sees DQ > Choose quest...]", "  0: GRAY_STAINED_GLASS_PANE x1 \" \"",
                "  10: ENCHANTED_BOOK x1 \"Mining\"\n  17: GRAY_STAINED_GLASS_PANE");
        // The click in the plugin's menu comes back cancelled, so its items cannot be taken.
        assertTrue(server.getPlayer("Steve").click(10).isCancelled());
        assertSaw(type("Steve menu"), "[Steve sees DQ > What do you want to do?]", "  11: PAPER x1 \"View stages...\"",
                "  15: GREEN_WOOL x1 \"Add a stage...\"");
        // Each stage fills one row of nine, starting at slot 10: the type icon, the stage's item,
        // then move up, move down and remove at offsets 4, 5 and 6. The first row has no move-up
        // button and the last row no move-down button.
        assertSaw(type("Steve click 11", "Steve menu"), "[Steve sees DQ > Stage overview...]",
                "  10: DIAMOND_PICKAXE x1 \"Obtain\"\n  11: DIAMOND x3\n  15: RED_STAINED_GLASS_PANE x1 \"Move stage down\"\n  16: BARRIER x1 \"Remove stage\"",
                "  19: MAP x1 \"Goto (10, 64, 10)\" [(Click to teleport)]\n  23: GREEN_STAINED_GLASS_PANE x1 \"Move stage up\"\n  24: RED_STAINED_GLASS_PANE",
                "  28: DIAMOND_SWORD x1 \"Kill\"\n  29: ZOMBIE_SPAWN_EGG x2\n  32: GREEN_STAINED_GLASS_PANE x1 \"Move stage up\"\n  34: BARRIER");
        // Slot 49 leads back to the action menu.
        assertSaw(type("Steve click 49", "Steve menu"), "[Steve sees DQ > What do you want to do?]");
    }

    @Test
    void typeMenuAddsAStageFromTheHeldItemOrPosition() {
        // Slot 10 picks Mining, and slot 15 opens "Add a stage" in the action menu.
        type("Steve hold 2 COAL", "Steve /stage", "Steve click 10", "Steve click 15");
        assertSaw(type("Steve menu"), "[Steve sees DQ > Choose a stage type...]", "  11: DIAMOND_PICKAXE x1 \"Obtain\"");
        assertSaw(type("Steve click 11", "Steve menu"), "[Steve sees DQ > Stage overview...]", "  11: COAL x2");
        // In the type menu, 11 adds obtain, 13 adds a goto at the current position 5 70 5, and 15
        // adds a kill from the held egg. Each add opens the overview, and 49 leads back each time.
        type("Steve click 49", "Steve click 15", "Steve move 5 70 5", "Steve click 13");
        type("Steve click 49", "Steve click 15", "Steve hold 3 SKELETON_SPAWN_EGG", "Steve click 15");
        YamlConfiguration quests = file("quests.yml");
        assertEquals("COAL", quests.getString("Mining.stages.1.item"));
        assertEquals(70, quests.getInt("Mining.stages.2.y"));
        assertEquals("SKELETON", quests.getString("Mining.stages.3.mob"));
    }

    @Test
    void overviewRemovesMovesTeleportsAndScrolls() {
        type(threeStageQuest("Mining"));
        type("Steve /stage", "Steve click 10", "Steve click 11");
        assertSaw(type("Steve click 19"), "[Steve teleported to (10.0, 64.0, 10.0)]");
        // Move down on row 1 swaps stages 1 and 2, so goto now comes first.
        type("Steve click 15");
        assertEquals("goto", file("quests.yml").getString("Mining.stages.1.type"));
        assertEquals("obtain", file("quests.yml").getString("Mining.stages.2.type"));
        // Move up on row 3, slot 32, swaps stages 2 and 3, which puts kill second and obtain last.
        type("Steve click 32");
        assertEquals("kill", file("quests.yml").getString("Mining.stages.2.type"));
        assertEquals("obtain", file("quests.yml").getString("Mining.stages.3.type"));
        // Removing stage 1 from slot 16 leaves two stages, so the last remove button now sits in
        // row 2 at slot 25.
        String menu = type("Steve click 16", "Steve menu");
        assertSaw(menu, "  25: BARRIER");
        assertFalse(menu.contains("  34: BARRIER"), menu);
        assertEquals("kill", file("quests.yml").getString("Mining.stages.1.type"));
        assertNull(file("quests.yml").getConfigurationSection("Mining.stages.3"));
        // Slot 44 scrolls down one stage, so obtain (stage 2) heads the list. Slot 17 scrolls back
        // up to kill.
        assertSaw(type("Steve click 44", "Steve menu"), "  10: DIAMOND_PICKAXE x1 \"Obtain\"");
        assertSaw(type("Steve click 17", "Steve menu"), "  10: DIAMOND_SWORD x1 \"Kill\"");
    }
}
