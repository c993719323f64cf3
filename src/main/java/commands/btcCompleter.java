/*
 * Supplies tab-completion hints for the btc command, chosen only by how many arguments have been
 * typed. Each branch returns a new one- to three-item list of hint text. Past four arguments it
 * returns null.
 */
package commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class btcCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {

        // Stays null for console or command-block senders, so the account check below is false
        // without ever calling getName.
        Player player = sender instanceof Player ? (Player) sender : null;


        // The first argument offers the two subcommands, or a hint that a delay in ticks may be
        // typed instead.
        if (args.length == 1) {
            List<String> completions = new ArrayList<>();
            completions.add("reload");
            completions.add("tool");
            completions.add("<Insert delaytick>");
            return completions;

        }

        if (args.length == 2) {

            List<String> booleanlist = new ArrayList<>();
            booleanlist.add("Copy air true/false");
            return booleanlist;

        }

        if (args.length == 3 && player != null && player.getName().equalsIgnoreCase("ExampleDev")) {

            List<String> booleanlist = new ArrayList<>();
            booleanlist.add("<Name of file>");
            return booleanlist;

        }


        if (args.length == 3) {

            List<String> booleanlist = new ArrayList<>();
            booleanlist.add("<Name of file>");
            return booleanlist;

        }

        // With four arguments, a third argument of dungeon (in any case) offers a file name, and
        // any other value offers the optional block blacklist. This test must stay ahead of the
        // general four-argument branch.
        if (args.length == 4 && args[2].equalsIgnoreCase("dungeon")) {

            List<String> booleanlist = new ArrayList<>();
            booleanlist.add("<Name of file>");
            return booleanlist;

        }


        if (args.length == 4) {

            List<String> booleanlist = new ArrayList<>();
            booleanlist.add("<Optional blacklist blocks>");
            return booleanlist;

        }



        // For five or more arguments, null lets Bukkit fall back to its default suggestions, which
        // are online player names.
        return null;
    }
}
