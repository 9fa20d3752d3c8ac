package questing.questing.FileHandling;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;

/**
 * settings.yml in the plugin's data folder; nothing reads it yet.
 */
public class Settings {

    public static void setup() {
        // Only makes sure the file exists; the returned File is dropped.
        file("settings.yml");
    }

    /**
     * The named file in the data folder of the plugin registered as "DutchQuesting", created empty
     * when it is missing.
     */
    static File file(String name) {
        File file = new File(Bukkit.getPluginManager().getPlugin("DutchQuesting").getDataFolder(), name);
        try {
            // mkdirs creates the data folder on first run; createNewFile leaves an existing file
            // as it is.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
