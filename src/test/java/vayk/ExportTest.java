/*
 * Exercises the export: the tool marks two corners by right and left click, and /btc with a delay,
 * a copy-air flag, a file name and an optional blacklist writes the blocks between them to
 * Commands/<name>.yml as setblock commands offset from the player's position, adding a DELAYTICK
 * line per block when the delay is above 0. Errors, the four rotated files, dungeon mode, particle
 * outlines and ExecutableBlocks are checked too.
 */
package vayk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ExportTest extends ServerTest {

    /**
     * Each expected setblock line starts with this; the x offset, like +0, follows it directly.
     */
    private static final String SETBLOCK = "execute at %player% run setblock %block_x_int%";

    @Test
    void givesTheConfiguredToolOrTheDefaultOne() throws Exception {
        start();
        assertEquals("[Steve] gets 1 NETHERITE_HOE named [BlocksToCommand] BTC Tool\n", run("/btc tool"));
        config("Tool: NOT_A_TOOL\n");
        run("/btc reload");
        String given = run("/btc tool");
        assertTrue(given.contains("The item selected in the config is not valid, giving default one."));
        assertTrue(given.contains("gets 1 NETHERITE_HOE named [BlocksToCommand] BTC Tool"));
    }

    @Test
    void selectsWithTheToolOnly() throws Exception {
        start();
        assertEquals("", run("right 1 64 1"));
        // The STONE fills slot one, which the player holds in the main hand, so the tool lands
        // elsewhere and clicks stay silent.
        server.player.getInventory().addItem(new ItemStack(Material.STONE, 1));
        run("/btc tool");
        assertEquals("", run("right 1 64 1", "left 2 64 2"));
        start();
        run("/btc tool");
        assertEquals("[Steve] [BlocksToCommand] Position 1 selected.\n", run("right 1 64 1"));
        assertEquals("[Steve] [BlocksToCommand] Position 2 selected.\n", run("left 2 64 2"));
    }

    @Test
    void storesNothingWithoutPermission() throws Exception {
        start();
        run("/btc tool");
        server.player.setOp(false);
        assertEquals("", run("right 1 64 1"));
        server.player.setOp(true);
        assertTrue(run("/btc 0 true house").contains("You haven't set your first coordinate"));
    }

    @Test
    void writesTheSelectionRelativeToThePlayer() throws Exception {
        start();
        // Player at 1 64 0 with yaw 0: stone at 1 64 1 becomes +0 +0 +1 and the west furnace at 2
        // 65 1 becomes +1 +1 +1, facing kept, each followed by DELAYTICK 3.
        run("set 1 64 1 STONE", "set 2 65 1 FURNACE west", "/btc tool", "right 1 64 1", "left 2 65 1", "tp 1 64 0 0");
        assertTrue(run("/btc 3 false house").contains("File created succesfully"));
        assertEquals(List.of(SETBLOCK + "+0 %block_y_int%+0 %block_z_int%+1 minecraft:stone keep", "DELAYTICK 3",
                SETBLOCK + "+1 %block_y_int%+1 %block_z_int%+1 minecraft:furnace[facing=west] keep", "DELAYTICK 3"), commands("house"));
    }

    @Test
    void copiesAirAndSkipsBlacklistedBlocks() throws Exception {
        start();
        // Stone at 1 64 1, air at 2 64 1, player at 0 64 0: both blocks give a command, and the
        // air one gains an unless block test per blacklisted block, so it places nothing where
        // stone or dirt already stands.
        run("set 1 64 1 STONE", "/btc tool", "right 1 64 1", "left 2 64 1", "/btc 0 true house minecraft:stone,minecraft:dirt");
        String unless = " unless block %block_x_int%+2 %block_y_int%+0 %block_z_int%+1 minecraft:stone unless block %block_x_int%+2 %block_y_int%+0 %block_z_int%+1 minecraft:dirt";
        List<String> commands = commands("house");
        assertEquals(2, commands.size());
        assertEquals("execute at %player%" + unless + " run setblock %block_x_int%+2 %block_y_int%+0 %block_z_int%+1 minecraft:air keep", commands.get(1));
    }

    @Test
    void refusesMistakes() throws Exception {
        start();
        assertTrue(run("console btc 0 true house").contains("This command can't be runned by console"));
        assertTrue(run("/btc 0 true house").contains("You haven't set your first coordinate"));
        run("/btc tool", "right 0 0 0");
        assertTrue(run("/btc 0 true house").contains("You haven't set your second coordinate"));
        // Corners 0 0 0 and 0 299 299 span 1 by 300 by 300, 90000 blocks, over the 50000 limit.
        run("left 0 299 299");
        assertTrue(run("/btc 0 true house").contains("Your selection is above 50000 blocks (90000)"));
        run("left 1 1 1");
        assertTrue(run("/btc -1 true house").contains("Delaytick must be greater or equal than 0"));
        assertTrue(run("/btc 0 yes house").contains("Boolean wrong, you must write true or false"));
        assertTrue(run("/btc 0 true").contains("Name of the file can't be null."));
        assertTrue(run("/btc 0 true ../../house").contains("Invalid file name."));
        assertFalse(file("house").exists());
    }

    @Test
    void writesFourRotatedFilesAfterTenTicks() throws Exception {
        start();
        config("fourDirections: true\n");
        run("/btc reload", "set 1 64 0 FURNACE north", "/btc tool", "right 1 64 0", "left 1 64 0");
        assertTrue(run("/btc 0 false house").contains("Loading, please don't move"));
        run("wait 9");
        assertFalse(file("house-EAST").exists());
        run("wait 1");
        // From offset +1 0 0 facing north, the files give NORTH -1 0 0, EAST 0 0 -1, WEST 0 0 +1
        // and SOUTH +1 0 0, each block facing its file's direction.
        assertEquals(List.of(SETBLOCK + "+0 %block_y_int%+0 %block_z_int%-1 minecraft:furnace[facing=east] keep"), commands("house-EAST"));
        assertEquals(List.of(SETBLOCK + "-1 %block_y_int%+0 %block_z_int%+0 minecraft:furnace[facing=north] keep"), commands("house-NORTH"));
        assertEquals(List.of(SETBLOCK + "+0 %block_y_int%+0 %block_z_int%+1 minecraft:furnace[facing=west] keep"), commands("house-WEST"));
        assertEquals(List.of(SETBLOCK + "+1 %block_y_int%+0 %block_z_int%+0 minecraft:furnace[facing=south] keep"), commands("house-SOUTH"));
        assertEquals("minecraft:furnace[facing=north]", server.world.getBlockAt(1, 64, 0).getBlockData().getAsString());
        run("/btc 0 false dungeon crypt", "wait 10");
        assertTrue(file("crypt-NORTH").exists());
    }

    @Test
    void writesTheDungeonBesideThePlayer() throws Exception {
        start();
        // No selection is made: offsets count from the stone at 1 64 0, beside the player, so the
        // dirt at 17 83 17 gives 16 19 17, while the stone at 18 64 0, 17 along x, is not written.
        run("set 1 64 0 STONE", "set 17 83 17 DIRT", "set 18 64 0 STONE");
        assertTrue(run("/btc 0 false dungeon crypt").contains("File created succesfully"));
        assertEquals(List.of(SETBLOCK + "MAS0 %block_y_int%MAS0 %block_z_int%MAS0 minecraft:stone keep",
                SETBLOCK + "MAS16 %block_y_int%MAS19 %block_z_int%MAS17 minecraft:dirt keep"), commands("crypt"));
    }

    @Test
    void showsTheSelectionEveryTwentyTicks() throws Exception {
        start();
        config("areaParticles: true\n");
        // Corners are expected outlined with FLAME at block centres on tick 20 and again at tick
        // 40, never earlier.
        run("/btc reload", "/btc tool", "right 0 64 0", "left 1 64 0");
        assertFalse(run("wait 19").contains("FLAME"));
        String shown = run("wait 1");
        assertTrue(shown.contains("[Steve] sees FLAME at 0.5 64.5 0.5"));
        assertTrue(shown.contains("[Steve] sees FLAME at 1.5 64.5 0.5"));
        assertTrue(run("wait 20").contains("FLAME"));
    }

    @Test
    void placesExecutableBlocksUnlessBlacklisted() throws Exception {
        start("ExecutableBlocks");
        // Stone at 1 64 1 is executable block magic_door, so door gets an eb place line with
        // offset +1 +0 +1; blacklisting STONE still creates none, but with no commands.
        run("set 1 64 1 STONE", "eb 1 64 1 magic_door", "/btc tool", "right 1 64 1", "left 1 64 1", "/btc 0 false door", "/btc 0 false none STONE");
        assertEquals(List.of("eb place magic_door %block_x_int%+1 %block_y_int%+0 %block_z_int%+1 %player_world%"), commands("door"));
        assertTrue(file("none").exists());
        assertEquals(List.of(), commands("none"));
    }
}
