package questing.questing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The stand-in server with the plugin loaded from plugin.yml, as its start does, driven by the
 * same typed lines as a session.
 */
class TestServer {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final Server server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
    private final Console console = new Console(server);
    private final File dataFolder;

    TestServer(File pluginsFolder) throws Exception {
        server.getPluginManager().loadPlugin(TestServer.class.getClassLoader(), pluginsFolder);
        dataFolder = new File(pluginsFolder, "DutchQuesting");
    }

    /**
     * Types the lines and returns what they printed.
     */
    String type(String... lines) {
        output.reset();
        for (String line : lines) {
            console.perform(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * The data file as it stands on disk.
     */
    YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(dataFolder, name));
    }
}
