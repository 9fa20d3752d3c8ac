package questing.questing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server with the plugin loaded from plugin.yml, as its start does,
 * with an op named Steve online, and drives it with the same typed lines as a session.
 */
abstract class ServerTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final PrintStream printed = new PrintStream(output, true, StandardCharsets.UTF_8);
    final Server server = new Server(printed);
    private final Console console = new Console(server);
    @TempDir
    File plugins;

    @BeforeEach
    void startWithAnOp() throws Exception {
        // A fresh temporary folder each test, so no data file carries over.
        server.getPluginManager().loadPlugin(ServerTest.class.getClassLoader(), plugins);
        // Steve joins as op; commands by others are refused.
        type("join Steve op");
    }

    /**
     * Types the lines and returns what they printed, with what the server logged to System.err.
     */
    String type(String... lines) {
        // Each call returns only what its own lines printed.
        output.reset();
        PrintStream err = System.err;
        // printStackTrace writes to System.err, so stack traces land in the returned output too.
        System.setErr(printed);
        try {
            for (String line : lines) {
                console.perform(line);
            }
        } finally {
            System.setErr(err);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * The lines of a quest with an obtain stage of 3 DIAMOND, a go-to stage at 10 64 10 and a kill
     * stage of 2 ZOMBIE, made by an op named Steve who stands at 0 64 0 with an empty hand after.
     */
    static String[] threeStageQuest(String quest) {
        // Holding 0 AIR empties the hand, and 0 64 0 lies outside the go-to range.
        return new String[]{"Steve /quest create " + quest, "Steve hold 3 DIAMOND", "Steve /stage add obtain " + quest,
                "Steve move 10 64 10", "Steve /stage add goto " + quest, "Steve hold 2 ZOMBIE_SPAWN_EGG",
                "Steve /stage add kill " + quest, "Steve hold 0 AIR", "Steve move 0 64 0"};
    }

    static void assertSaw(String output, String... lines) {
        for (String line : lines) {
            assertTrue(output.contains(line), () -> "expected \"" + line + "\" in:\n" + output);
        }
    }

    /**
     * The data file as it stands on disk.
     */
    YamlConfiguration file(String name) {
        // Read fresh from disk, so only what the plugin saved shows up.
        return YamlConfiguration.loadConfiguration(new File(plugins, "DutchQuesting/" + name));
    }
}
