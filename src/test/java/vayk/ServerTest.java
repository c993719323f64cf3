package vayk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import server.Start;

// Runs the plugin in the stand-in server, one fresh server a test, and reads what comes back
abstract class ServerTest {

    @TempDir
    File plugins;

    Start server;

    private final PrintStream stdout = System.out;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    String start(String... otherPlugins) throws ReflectiveOperationException {
        // a server starts each time with the plugin's classes fresh
        BlocksToCommand.savedCoords.clear();
        // These static fields would otherwise carry over from an earlier test in the same JVM.
        BlocksToCommand.isEBPresent = BlocksToCommand.isGriefPreventionPresent = BlocksToCommand.isPlaceholderAPIPresent = BlocksToCommand.particling = false;
        // Everything printed is captured so that run() and start() can return it.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new Start(plugins, otherPlugins);
        return printed();
    }

    // Runs the lines as a person types them at the start, and gives back what they printed
    String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        return printed();
    }

    String printed() {
        // Colour codes are stripped so that assertions compare plain text. Resetting means each
        // call returns only what was printed since the last one.
        String text = ChatColor.stripColor(out.toString(StandardCharsets.UTF_8));
        out.reset();
        return text;
    }

    void config(String yaml) throws IOException {
        // This replaces the whole config, so any key not written here is missing on the next
        // reload.
        Files.writeString(new File(plugins, "BlocksToCommand/config.yml").toPath(), yaml);
    }

    File file(String name) {
        return new File(plugins, "BlocksToCommand/Commands/" + name + ".yml");
    }

    List<String> commands(String name) {
        // The exported commands sit under this key path in each file.
        return YamlConfiguration.loadConfiguration(file(name)).getStringList("dontcopythis.dontcopythis.playerCommands");
    }

    @AfterEach
    void restoreOutput() {
        // Standard output is put back so that one test's capture does not swallow the next test's
        // output.
        System.setOut(stdout);
    }
}
