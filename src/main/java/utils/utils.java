/*
 * Shared helpers: a prefix for chat messages with colour codes, a debug message limited to one
 * account name, and the config reload, which also refreshes the particle and four-directions flags
 * kept as statics on BlocksToCommand.
 */
package utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import vayk.BlocksToCommand;

public class utils {

    public static String ChatColorU(String text) {

            // The prefix and the caller's text are translated together, so & codes inside the text
            // also become colours. For example, "Position 1 selected." shows in dark grey after
            // the bold gold tag.
            return ChatColor.translateAlternateColorCodes('&', "&f[&6&lBlocksToCommand&r&f] &8" + text);

    }

    // Debug output is only shown to the developer account
    public static void debugMessage(Player player, String text) {
        // player must not be null, since getName is called on it.
        if (player.getName().equalsIgnoreCase("ExampleDev")) {
            player.sendMessage(text);
        }
    }


    public static void reloadConfig(CommandSender sender) {

        // A missing OverrideLimit key is taken to mean the file was deleted. Defaults are written
        // and loaded, and this branch skips the flag updates below.
        if (BlocksToCommand.getPlugin().getConfig().getString("OverrideLimit") == null) {
            BlocksToCommand.getPlugin().saveDefaultConfig();
            BlocksToCommand.getPlugin().reloadConfig();
            BlocksToCommand.getPlugin().saveConfig();
            sender.sendMessage(utils.ChatColorU("File created since it was removed"));

        } else {

            BlocksToCommand.getPlugin().reloadConfig();
            BlocksToCommand.getPlugin().saveConfig();

            // A "none" entry is not counted. ["none","say hi","tp"] reports 2, a list holding only
            // "none" reports nothing, and ["a","b"] reports 2.
            if (!BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").isEmpty()) {
                if (BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").contains("none")) {
                    if (BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").size() - 1 != 0) {
                        sender.sendMessage(utils.ChatColorU("Loaded " + (BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").size() - 1) + " additional commands."));
                    }

                } else {
                    sender.sendMessage(utils.ChatColorU("Loaded " + BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").size() + " additional commands."));
                }
            }

            // The particle flag changes only when config and the current flag disagree, so a
            // reload with no change sends no particle message. The running particle task sees the
            // new value on its next run.
            if (BlocksToCommand.getPlugin().getConfig().getBoolean("areaParticles") && !BlocksToCommand.particling) {
                BlocksToCommand.particling = true;
                sender.sendMessage(ChatColorU("Particles mode turned on"));

            } else if (!BlocksToCommand.getPlugin().getConfig().getBoolean("areaParticles") && BlocksToCommand.particling) {
                BlocksToCommand.particling = false;
                sender.sendMessage(ChatColorU("Particles mode turned off"));
            }

            // Unlike the particle flag, fourDirections is always rewritten and always reported.
            if (BlocksToCommand.getPlugin().getConfig().getBoolean("fourDirections")) {
                BlocksToCommand.fourDirections = true;
                sender.sendMessage(ChatColorU("Four directions: true"));

            } else {
                BlocksToCommand.fourDirections = false;
                sender.sendMessage(ChatColorU("Four directions: false"));
            }


        }

    }

}
