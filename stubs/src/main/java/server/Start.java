// The start: a stand-in Minecraft server that loads the plugin as a server does and lets a person act as one
// player, an operator at 0 64 0 in an empty world, a line at a time (the README lists the lines).
package server;

import com.ssomar.score.api.executableblocks.ExecutableBlocksAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public final class Start {

    public final Server server = new Server();

    public final World world = new World();

    public final Player player = new Player("Steve", new Location(world, 0, 64, 0));

    public final JavaPlugin plugin;

    // Enables the stand-ins of the other plugins named, then loads and enables the plugin with its data in pluginsFolder
    public Start(File pluginsFolder, String... otherPlugins) throws ReflectiveOperationException {
        Bukkit.setServer(server);
        server.addPlayer(player);
        for (String name : otherPlugins) {
            // Each named plugin but GriefPrevention is an empty JavaPlugin, present only by name,
            // unlike the real plugins, which do their own work when enabled.
            JavaPlugin other = name.equals("GriefPrevention") ? new GriefPrevention() : new JavaPlugin() { };
            server.getPluginManager().addPlugin(name, other);
            other.onEnable();
        }
        plugin = server.loadPlugin(pluginsFolder);
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.split(" ");
        String rest = line.substring(line.indexOf(' ') + 1);
        switch (words[0]) {
            case "console" -> server.dispatchCommand(System.out::println, rest);
            case "tab" -> System.out.println(server.tabComplete(player, rest.substring(1)));
            case "tp" -> {
                Location location = new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                location.setYaw(Float.parseFloat(words[4]));
                player.teleport(location);
            }
            case "set" -> {
                Block block = block(words);
                block.setType(Material.valueOf(words[4].toUpperCase()));
                if (words.length > 5) {
                    Directional data = (Directional) block.getBlockData();
                    data.setFacing(BlockFace.valueOf(words[5].toUpperCase()));
                    block.setBlockData(data);
                }
            }
            // Clicks always come from the main hand with its first-slot item; Bukkit can fire this
            // event a second time for the off hand on a right click.
            case "right", "left" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player,
                    words[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK,
                    player.getInventory().getItemInMainHand(), block(words), EquipmentSlot.HAND));
            // Ticks run back to back in this thread, not twenty a second as on a Minecraft server,
            // so waiting takes no real time.
            case "wait" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    server.getScheduler().tick();
                }
            }
            case "parse" -> System.out.println(PlaceholderAPI.setPlaceholders(player, rest));
            case "claim" -> GriefPrevention.instance.dataStore.addClaim(new Claim(UUID.randomUUID(),
                    Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
            case "eb" -> ExecutableBlocksAPI.getExecutableBlocksPlacedManager().place(block(words), words[4]);
            default -> {
                if (line.startsWith("/")) {
                    server.dispatchCommand(player, line.substring(1));
                } else if (!line.isBlank()) {
                    System.out.println("Unknown line: " + line);
                }
            }
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Start start = new Start(new File("plugins"), args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                start.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run \"" + line + "\": " + e);
            }
        }
        start.plugin.onDisable();
    }
}
