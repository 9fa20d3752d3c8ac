/*
 * Keeps player progress in one static configuration loaded from players.yml. setup must run before
 * get or save, and both of those use the same in-memory copy.
 */
package questing.questing.FileHandling;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * players.yml: under "players.<name>" each player's active quest and progress in every quest.
 */
public class Players {

    private static File file;
    private static FileConfiguration players;

    public static void setup() {
        file = Settings.file("players.yml");
        players = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return players;
    }

    public static void save() {
        try {
            // Writes the whole in-memory configuration back to disk. A failed write is only
            // printed, so the changes stay unsaved.
            players.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
