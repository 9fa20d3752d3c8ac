/*
 * Holds the quest definitions in one static configuration loaded from quests.yml. setup must come
 * before get or save, which share it.
 */
package questing.questing.FileHandling;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * quests.yml: each quest is a top-level key holding its title, rewards and numbered stages.
 */
public class Quests {

    private static File file;
    private static FileConfiguration quests;

    public static void setup() {
        file = Settings.file("quests.yml");
        // A freshly created empty file loads as an empty configuration, so a new install starts
        // with no quests.
        quests = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return quests;
    }

    public static void save() {
        try {
            quests.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
