/*
 * Checks the quest book: the join greeting, its crafting recipe, and what clicking with it does. A
 * right click opens a menu with one entry per quest and its status, and a left click prints the
 * active objective. A plain BOOK in hand does neither.
 */
package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class QuestBookTest extends ServerTest {

    @Test
    void joiningIsGreeted() {
        assertSaw(type("join Alex"), "[broadcast] Welcome to the server!");
    }

    @Test
    void bookAndFeatherCraftTheQuestBook() {
        // Both ingredient orders craft the book, and the two results stack as BOOK x2 in slot 0.
        assertSaw(type("Steve craft FEATHER BOOK", "Steve craft BOOK FEATHER", "Steve inventory"), "0: BOOK x2 \"Questbook (Right-click)\"");
        assertSaw(type("Steve craft BOOK DIAMOND"), "[Steve crafted nothing from [BOOK, DIAMOND]]");
    }

    @Test
    void rightClickOpensTheQuestMenuWithEachQuestsStatus() {
        type(threeStageQuest("Mining"));
        type("Steve /quest create Gold_Rush", "Steve /quest addreward Gold_Rush say_hi Some_gold", "Steve /quest start Mining Steve");
        assertFalse(type("Steve hold 1 BOOK", "Steve rightclick").contains("opened"));
        // The started quest shows as an enchanted book with its current objective, and the
        // unstarted one as a plain book. Underscores in the quest name and reward text show as
        // spaces, so Gold_Rush becomes Gold Rush.
        assertSaw(type("Steve hold 0 AIR", "Steve /quest qb", "Steve rightclick", "Steve menu"), "[Steve sees Questbook]",
                "  0: ENCHANTED_BOOK x1 \"Mining\" [|--------------------|, Current Status: Started, Current Objective:, - Obtain 3x diamond, |--------------------|, Reward: none]",
                "  1: BOOK x1 \"Gold Rush\" [|--------------------|, Current Status: Not Started, |--------------------|, Reward: Some gold]");
        type("Steve close", "Steve /quest setstage Steve Mining 2");
        assertSaw(type("Steve rightclick", "Steve menu"), "Current Objective:, - Go to (10, 64, 10)");
        // The second start makes Mining active, and the actions after it walk it through all three
        // stages to the end.
        type("Steve close", "Steve /quest start Mining Steve", "Steve get 3 DIAMOND", "Steve move 10 64 10", "Steve kill ZOMBIE", "Steve kill ZOMBIE");
        // A finished quest goes back to a plain book and loses its objective lines.
        assertSaw(type("Steve rightclick", "Steve menu"), "  0: BOOK x1 \"Mining\" [|--------------------|, Current Status: Finished]");
    }

    @Test
    void clickingAQuestStartsItThenMakesItActive() {
        type(threeStageQuest("Mining"));
        // Alex has his own quest book menu open, yet Steve's clicks below must act only on Steve's
        // progress.
        type("Steve /quest qb", "join Alex", "Alex craft BOOK FEATHER", "Steve rightclick", "Alex rightclick");
        assertSaw(type("Steve click 0"), "[Steve] DutchQuesting > Started Quest: Mining for player Steve");
        // Starting a quest from the menu closes the menu.
        assertSaw(type("Steve menu"), "No inventory is open");
        assertSaw(type("Steve rightclick", "Steve click 0"), "[Steve] DutchQuesting > Mining has been set to active quest.", "[Steve] Obtain 3 diamond");
        assertEquals("Mining", file("players.yml").getString("players.Steve.active"));
    }

    @Test
    void leftClickShowsTheCurrentObjective() {
        type(threeStageQuest("Mining"));
        type("Steve /quest start Mining Steve", "Steve /quest start Mining Steve", "Steve /quest qb");
        assertSaw(type("Steve leftclick"), "[Steve] CURRENT OBJECTIVE:", "[Steve] Obtain 3 diamond");
        type("Steve /quest setstage Steve Mining 2");
        assertSaw(type("Steve leftclick"), "[Steve] - Go to (10, 64, 10)");
        type("Steve /quest setstage Steve Mining 3");
        assertSaw(type("Steve leftclick"), "[Steve] - kill 2 ZOMBIE");
        // A plain BOOK in hand is not the quest book, so a left click prints no objective.
        assertFalse(type("Steve hold 1 BOOK", "Steve leftclick").contains("OBJECTIVE"));
    }
}
