package questing.questing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuestCommandTest {

    @TempDir
    File plugins;
    TestServer server;

    @BeforeEach
    void start() throws Exception {
        server = new TestServer(plugins);
        server.type("join Steve op");
    }

    @Test
    void createStoresTheQuest() {
        assertTrue(server.type("Steve /quest create Mining").contains("[Steve] DutchQuesting > Quest created: Mining"));
        YamlConfiguration quests = server.file("quests.yml");
        assertEquals("Mining", quests.getString("Mining.title"));
        assertEquals("none", quests.getString("Mining.reward_text"));
        assertEquals("say_Well_thats_akward_this_quest_does_not_have_a_reward_command!", quests.getString("Mining.reward_command"));
    }
}
