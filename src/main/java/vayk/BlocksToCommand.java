/*
 * Plugin entry point that wires up the btc command, its tab completer, the selection listener, the
 * particle task and, when PlaceholderAPI is present, the btc placeholders. Its public static
 * fields hold the state shared across those classes: each player's selection corners, plus the
 * flags set by plugin detection and config reload.
 */
package vayk;

import commands.btc;
import commands.btcCompleter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.selectArea;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import dordeVel.particles;

import utils.detectPlugins;

public final class BlocksToCommand extends JavaPlugin {

    public static Plugin getPlugin() {
        // Returns the single loaded instance through JavaPlugin.getPlugin, so static code
        // elsewhere can reach the config and the scheduler.
        return getPlugin(BlocksToCommand.class);
    }

    /**
     * Each list holds two "x,y,z" strings: index 0 from a right click and index 1 from a left
     * click, with an empty string for a corner not yet chosen.
     */
    public static Map<Player, ArrayList<String>> savedCoords = new HashMap<>();

    public static boolean isEBPresent = false;

    public static boolean isGriefPreventionPresent = false;

    public static boolean isPlaceholderAPIPresent = false;

    /**
     * Starts false, and onEnable leaves it unchanged; utils.reloadConfig sets it from
     * areaParticles.
     */
    public static boolean particling = false;

    public static boolean fourDirections = false;

    @Override
    public void onEnable() {

        String message = ChatColor.translateAlternateColorCodes('&', "&f[&6&lBlocksToCommand&r&f] &8Activated correctly");
        System.out.println(message);

        detectPlugins.detectPluginF();

        particles.summonParticles();
        // Detection has already run, so this flag is set. Building BTCPlaceholders only when
        // PlaceholderAPI is present keeps its classes from being loaded when that plugin is
        // absent.
        if (isPlaceholderAPIPresent) {
            new BTCPlaceholders().register();
        }

        if (!this.getDataFolder().exists()) {
            try {
                this.getDataFolder().mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.getConfig().getBoolean("fourDirections")) {
            fourDirections = true;
        } else {
            fourDirections = false;
        }

        this.getCommand("btc").setExecutor(new btc());
        this.getCommand("btc").setTabCompleter(new btcCompleter());

        getServer().getPluginManager().registerEvents(new selectArea(), this);

        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so
        // existing settings are kept.
        this.getConfig().options().copyDefaults(true);
        saveDefaultConfig();


    }

    @Override
    public void onDisable() {

        this.getConfig().options().copyDefaults();
        saveDefaultConfig();

        String message = ChatColor.translateAlternateColorCodes('&', "&f[&6&lBlocksToCommand&r&f] &8Deactivated correctly");
        System.out.println(message);

    }


}
