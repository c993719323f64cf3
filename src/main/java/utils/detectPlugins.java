/*
 * Checks by name whether three optional plugins are loaded, sets the matching static presence flag
 * on BlocksToCommand for each one found, and prints a coloured hooked or not-detected line to the
 * console. These flags are only ever set to true here, so a second call cannot clear them.
 * onEnable depends on the PlaceholderAPI flag for placeholder registration.
 */
package utils;

import org.bukkit.Bukkit;

import vayk.BlocksToCommand;

public class detectPlugins {

    public static void detectPluginF() {

        if (Bukkit.getPluginManager().getPlugin("ExecutableBlocks") != null) {
            BlocksToCommand.isEBPresent = true;
            System.out.println(utils.ChatColorU("&aExecutableBlocks hooked"));
        } else {
            System.out.println(utils.ChatColorU("&cExecutableBlocks not detected"));
        }

        if (Bukkit.getPluginManager().getPlugin("GriefPrevention") != null) {
            BlocksToCommand.isGriefPreventionPresent = true;
            System.out.println(utils.ChatColorU("&aGriefPrevention hooked"));
        } else {
            System.out.println(utils.ChatColorU("&cGriefPrevention not detected"));
        }

        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            BlocksToCommand.isPlaceholderAPIPresent = true;
            System.out.println(utils.ChatColorU("&aPlaceholderAPI hooked"));
        } else {
            System.out.println(utils.ChatColorU("&cPlaceholderAPI not detected"));
        }

    }

}
