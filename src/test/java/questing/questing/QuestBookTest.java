package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static questing.questing.TestServer.assertSaw;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestBookTest {

    @TempDir
    File plugins;
    TestServer server;

    @BeforeEach
    void start() throws Exception {
        server = new TestServer(plugins);
    }

    @Test
    void joiningIsGreeted() {
        assertSaw(server.type("join Steve op"), "[broadcast] Welcome to the server!");
    }

    @Test
    void bookAndFeatherCraftTheQuestBook() {
        server.type("join Steve op");
        assertSaw(server.type("Steve craft FEATHER BOOK", "Steve craft BOOK FEATHER", "Steve inventory"), "0: BOOK x2 \"Questbook (Right-click)\"");
        assertSaw(server.type("Steve craft BOOK DIAMOND"), "[Steve crafted nothing from [BOOK, DIAMOND]]");
    }

    @Test
    void rightClickOpensTheQuestMenuWithEachQuestsStatus() {
        server.type("join Steve op");
        server.type(TestServer.threeStageQuest("Mining"));
        server.type("Steve /quest create Gold_Rush", "Steve /quest addreward Gold_Rush say_hi Some_gold", "Steve /quest start Mining Steve");
        assertFalse(server.type("Steve hold 1 BOOK", "Steve rightclick").contains("opened"));
        assertSaw(server.type("Steve hold 0 AIR", "Steve /quest qb", "Steve rightclick", "Steve menu"), "[Steve sees Questbook]",
                "  0: ENCHANTED_BOOK x1 \"Mining\" [|--------------------|, Current Status: Started, Current Objective:, - Obtain 3x diamond, |--------------------|, Reward: none]",
                "  1: BOOK x1 \"Gold Rush\" [|--------------------|, Current Status: Not Started, |--------------------|, Reward: Some gold]");
        server.type("Steve close", "Steve /quest setstage Steve Mining 2");
        assertSaw(server.type("Steve rightclick", "Steve menu"), "Current Objective:, - Go to (10, 64, 10)");
        server.type("Steve close", "Steve /quest start Mining Steve", "Steve get 3 DIAMOND", "Steve move 10 64 10", "Steve kill ZOMBIE", "Steve kill ZOMBIE");
        assertSaw(server.type("Steve rightclick", "Steve menu"), "  0: BOOK x1 \"Mining\" [|--------------------|, Current Status: Finished]");
    }

    @Test
    void clickingAQuestStartsItThenMakesItActive() {
        server.type("join Steve op");
        server.type(TestServer.threeStageQuest("Mining"));
        assertSaw(server.type("Steve /quest qb", "Steve rightclick", "Steve click 0"), "[Steve] DutchQuesting > Started Quest: Mining for player Steve");
        assertSaw(server.type("Steve menu"), "No inventory is open");
        assertSaw(server.type("Steve rightclick", "Steve click 0"), "[Steve] DutchQuesting > Mining has been set to active quest.", "[Steve] Obtain 3 diamond");
        assertEquals("Mining", server.file("players.yml").getString("players.Steve.active"));
    }

    @Test
    void leftClickShowsTheCurrentObjective() {
        server.type("join Steve op");
        server.type(TestServer.threeStageQuest("Mining"));
        server.type("Steve /quest start Mining Steve", "Steve /quest start Mining Steve", "Steve /quest qb");
        assertSaw(server.type("Steve leftclick"), "[Steve] CURRENT OBJECTIVE:", "[Steve] Obtain 3 diamond");
        server.type("Steve /quest setstage Steve Mining 2");
        assertSaw(server.type("Steve leftclick"), "[Steve] - Go to (10, 64, 10)");
        server.type("Steve /quest setstage Steve Mining 3");
        assertSaw(server.type("Steve leftclick"), "[Steve] - kill 2 ZOMBIE");
        assertFalse(server.type("Steve hold 1 BOOK", "Steve leftclick").contains("OBJECTIVE"));
    }
}
