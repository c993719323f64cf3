/*
 * Drives the plugin's lifecycle and its btc command through a fresh server per test. The enable
 * messages report each optional plugin as found or missing, and reload rereads an edited
 * config.yml and echoes each setting. Tab completion is expected to suggest what the next argument
 * should be.
 */
package vayk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class BlocksToCommandTest extends ServerTest {

    @Test
    void enablesHooksRegistersAndDisables() throws Exception {
        String enabled = start("GriefPrevention");
        assertTrue(enabled.contains("Activated correctly"));
        assertTrue(enabled.contains("ExecutableBlocks not detected"));
        assertTrue(enabled.contains("GriefPrevention hooked"));
        assertTrue(enabled.contains("PlaceholderAPI not detected"));
        assertTrue(new File(plugins, "BlocksToCommand/config.yml").exists());
        assertEquals("[Steve] [BlocksToCommand] You can use either tool - reload - <DELAYTICK>\n", run("/btc"));
        // The plugin is disabled by hand, as Start.main does after its last line, and its message
        // is read straight from the output.
        server.plugin.onDisable();
        assertTrue(printed().contains("Deactivated correctly"));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        start();
        // AdditionalCommands holds two entries yet one is expected loaded, so the entry none is
        // not counted.
        config("AdditionalCommands: [none, say hi]\nareaParticles: true\nfourDirections: true\n");
        String reloaded = run("console btc reload");
        assertTrue(reloaded.contains("Loaded 1 additional commands."));
        assertTrue(reloaded.contains("Particles mode turned on"));
        assertTrue(reloaded.contains("Four directions: true"));
        assertTrue(reloaded.contains("Plugin reloaded"));
        assertTrue(BlocksToCommand.fourDirections);
        // With areaParticles and fourDirections gone from the config, both are expected off;
        // reloading as Steve sends the messages to him, tagged with his name.
        config("AdditionalCommands: [say a, say b]\n");
        String again = run("/btc reload");
        assertTrue(again.contains("[Steve] [BlocksToCommand] Loaded 2 additional commands."));
        assertTrue(again.contains("Particles mode turned off"));
        assertTrue(again.contains("Four directions: false"));
        assertTrue(!BlocksToCommand.fourDirections);
    }

    @Test
    void completesEachArgument() throws Exception {
        start();
        assertEquals("[reload, tool, <Insert delaytick>]\n", run("tab /btc "));
        assertEquals("[Copy air true/false]\n", run("tab /btc 5 "));
        assertEquals("[<Name of file>]\n", run("tab /btc 5 true "));
        assertEquals("[<Optional blacklist blocks>]\n", run("tab /btc 5 true house "));
        assertEquals("[<Name of file>]\n", run("tab /btc 5 true dungeon "));
        assertEquals(List.of("<Name of file>"), server.server.tabComplete(System.out::println, "btc 5 true "));
    }
}
