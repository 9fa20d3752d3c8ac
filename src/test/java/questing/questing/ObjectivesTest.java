/*
 * Drives the three stage objectives of a quest through typed player actions and checks the
 * progress written to players.yml. Each test builds Mining from threeStageQuest and gives it a
 * diamond reward. activate then starts the quest twice and jumps to the chosen stage. The stage is
 * read back from disk after the actions, so each advance has to be saved before these checks can
 * see it.
 */
package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObjectivesTest extends ServerTest {

    @BeforeEach
    void start() {
        type(threeStageQuest("Mining"));
        type("Steve /quest addreward Mining give_@player_diamond_1 A_diamond");
    }

    private void activate(int stage) {
        // Two starts are needed. The first only records the quest as started, and the second makes
        // it active; withoutAnActiveQuestNothingAdvances shows that only an active quest moves on.
        type("Steve /quest start Mining Steve", "Steve /quest start Mining Steve", "Steve /quest setstage Steve Mining " + stage);
    }

    private int stage() {
        return file("players.yml").getInt("players.Steve.Mining.stage");
    }

    @Test
    void obtainCompletesWithEnoughItemsAcrossStacks() {
        activate(1);
        // One coal and two diamonds fall short of 3 DIAMOND, so neither the pickup nor the move
        // completes stage 1.
        assertFalse(type("Steve hold 1 COAL", "Steve get 2 DIAMOND", "Steve move 1 64 0").contains("Stage complete!"));
        assertEquals(1, stage());
        // The held stack replaces the coal in slot 0. That gives 2 + 2 = 4 diamonds across slots 0
        // and 1, and closing the inventory then completes the stage.
        type("Steve hold 2 DIAMOND");
        assertSaw(type("Steve close"), "[Steve hears ENTITY_EXPERIENCE_ORB_PICKUP]", "[Steve] DutchQuesting > Stage complete!",
                "[Steve] - Go to (10, 64, 10)");
        assertEquals(2, stage());
        String inventory = type("Steve inventory");
        // Three of the four diamonds are taken. Slot 0's two go first and then one from slot 1,
        // which leaves DIAMOND x1 in slot 1 and nothing in slot 0.
        assertSaw(inventory, "1: DIAMOND x1");
        assertFalse(inventory.contains("0: DIAMOND"), inventory);
    }

    @Test
    void gotoCompletesFromThreeBelowToTwoAbove() {
        activate(2);
        // The target is 10 64 10, and the accepted box runs from 3 below to 2 above on each axis.
        // Each of these positions falls just outside it: x +3, z -4, y +3, x -4.
        for (String far : new String[]{"13 64 10", "10 64 6", "10 67 10", "6 64 10"}) {
            type("Steve move " + far);
            assertEquals(2, stage(), far);
        }
        // 12 61 7 is at +2, -3, -3 from the target, right on the box's edges, so it completes the
        // stage.
        assertSaw(type("Steve move 12 61 7"), "[Steve] DutchQuesting > Stage complete!", "[Steve] - kill 2 ZOMBIE");
        assertEquals(3, stage());
    }

    @Test
    void killCountsOnlyTheStagesMobByThePlayer() {
        // A fourth stage, kill 1 SKELETON, is added so that finishing stage 3 has a next objective
        // to print.
        type("Steve hold 1 SKELETON_SPAWN_EGG", "Steve /stage add kill Mining");
        activate(3);
        // A skeleton is not this stage's mob, so the kill must not count.
        type("Steve kill SKELETON");
        // A zombie death with a null killer is not the player's kill and must leave the counter at
        // 0.
        server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(EntityType.ZOMBIE, null, null)));
        assertEquals(0, file("players.yml").getInt("players.Steve.Mining.mobs_killed"));
        type("Steve kill ZOMBIE");
        assertEquals(1, file("players.yml").getInt("players.Steve.Mining.mobs_killed"));
        assertSaw(type("Steve kill ZOMBIE"), "[Steve] DutchQuesting > Stage complete!", "[Steve] - kill 1 SKELETON");
        assertEquals(4, stage());
        // The kill counter goes back to 0 once the stage advances.
        assertEquals(0, file("players.yml").getInt("players.Steve.Mining.mobs_killed"));
    }

    @Test
    void theLastStageFinishesTheQuestWithItsReward() {
        activate(1);
        type("Steve get 3 DIAMOND", "Steve close", "Steve move 10 64 10", "Steve kill ZOMBIE");
        // Before the console runs the reward command, @player becomes the player's name and
        // underscores become spaces, so give_@player_diamond_1 runs as give Steve diamond 1. The
        // reward text A_diamond is shown the same way.
        assertSaw(type("Steve kill ZOMBIE"), "[firework at (10.0, 65.6, 11.0): power 2, [BALL_LARGE [ORANGE, RED, YELLOW]]]",
                "[Steve] QUEST COMPLETE:\n[Steve] Mining\n[Steve] \n[Steve] Reward: A diamond", "[CONSOLE ran] give Steve diamond 1");
        assertTrue(file("players.yml").getBoolean("players.Steve.Mining.finished"));
        // A finished quest stops counting, so later kills give no second reward.
        assertFalse(type("Steve kill ZOMBIE", "Steve kill ZOMBIE").contains("[CONSOLE ran]"));
        type("Steve /quest setstage Steve Mining 1");
        // Moving the finished quest back to stage 1 must not let it advance again, even with 3
        // diamonds held and the inventory closed.
        assertFalse(type("Steve get 3 DIAMOND", "Steve move 11 64 10", "Steve close").contains("Stage complete!"));
        assertEquals(1, stage());
    }

    @Test
    void withoutAnActiveQuestNothingAdvances() {
        // A single start leaves the quest started but not active.
        type("Steve /quest start Mining Steve");
        String output = type("Steve get 3 DIAMOND", "Steve close", "Steve move 10 64 10", "Steve kill ZOMBIE");
        // Besides showing no progress, the listeners must not throw. A thrown handler would show
        // up as "Could not pass event" in the captured System.err.
        assertFalse(output.contains("Stage complete!") || output.contains("Could not pass event"), output);
        assertEquals(1, stage());
        assertEquals(0, file("players.yml").getInt("players.Steve.Mining.mobs_killed"));
    }
}
