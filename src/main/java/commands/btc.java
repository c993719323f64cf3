/*
 * Handles the plugin command. "reload" reloads the config, "tool" gives the player a named item,
 * and any other first argument turns a cuboid of world blocks into a YAML list of command strings
 * saved in the plugin's Commands folder. The two corners come from BlocksToCommand.savedCoords for
 * the player or, in dungeon mode, from fixed offsets around the player. Every block position is
 * written relative to the player's block, using placeholders such as %block_x_int% that other code
 * fills in when the commands run. When BlocksToCommand.fourDirections is on, onCommand reads the
 * facing with getDirection and schedules MultipleFiles, which calls itself to write one rotated
 * file per direction; isInsideFolder checks each target path against the Commands folder before
 * anything is loaded or saved.
 */
package commands;

import com.ssomar.score.api.executableblocks.ExecutableBlocksAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import utils.utils;

import vayk.BlocksToCommand;

/**
 * Holds no fields, so every call reads its settings fresh from the plugin config and the static
 * BlocksToCommand members.
 */
public class btc implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This outer try only sees the ArrayIndexOutOfBoundsException from reading args[0] with no
        // arguments, or one thrown outside the nested handlers, and answers with the usage line.
        try {
        // Any sender can reload, including the console, and no permission is checked on this
        // branch.
        if (args[0].equalsIgnoreCase("reload")) {
            utils.reloadConfig(sender);
            sender.sendMessage(utils.ChatColorU("Plugin reloaded"));
            return true;
        }
        // A console sender fails the instanceof test here and then reaches the console message
        // further down instead of getting an item.
        if (args[0].equalsIgnoreCase("tool") && (sender instanceof Player)) {
            Player player = (Player) sender;


            // Returning false makes Bukkit reply with the command's usage text instead of a
            // permission message.
            if (!player.hasPermission("btc.command")) {
                return false;
            }



            Material material;
            try {
                // An unknown material name makes getMaterial return null, and the catch handles an
                // IllegalArgumentException from the lookup; both cases fall back to NETHERITE_HOE
                // with the same warning.
                if (Material.getMaterial(BlocksToCommand.getPlugin().getConfig().getString("Tool")) != null) {
                    material = Material.getMaterial(BlocksToCommand.getPlugin().getConfig().getString("Tool"));
                } else {
                    material = Material.NETHERITE_HOE;
                    player.sendMessage(utils.ChatColorU("The item selected in the config is not valid, giving default one."));
                }
            } catch (IllegalArgumentException e) {
                player.sendMessage(utils.ChatColorU("The item selected in the config is not valid, giving default one."));
                material = Material.NETHERITE_HOE;
            }
            // Only the display name marks this item, set through utils.ChatColorU so the "&b" code
            // becomes a colour.
            ItemStack item = new ItemStack(material, 1);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(utils.ChatColorU("&bBTC Tool"));
            item.setItemMeta(itemMeta);
            player.getInventory().addItem(item);
            return true;
        }
        if (sender instanceof Player) {

            Player player = (Player) sender;

            // Returns false for the same reason as the tool branch: Bukkit then shows the usage
            // text.
            if (!player.hasPermission("btc.command")) {
                return false;
            }

            // Dungeon mode uses the argument layout delay, copyair, "dungeon", filename, for
            // example ["5","true","dungeon","castle"]; normal mode uses delay, copyair, filename
            // and an optional blacklist.
            Boolean dungeon = false;

            try {
                // A missing third argument throws and is ignored, so dungeon stays false rather
                // than failing the command.
                if (("dungeon").equalsIgnoreCase(args[2])) {
                    dungeon = true;
                }
            } catch (NullPointerException | ArrayIndexOutOfBoundsException ignored) { }


            //coordinate 1
            try {
                // Corner one is either one block +x from the player's block or element 0 of the
                // player's saved list, stored as an "x,y,z" string. A player with no saved entry
                // gets a NullPointerException, reported below as a missing first coordinate.
                String coordinate1string = null;
                if (dungeon) {
                    Location loc = player.getLocation();
                    String xDungeon = String.valueOf(loc.getBlockX() + 1);
                    String yDungeon = String.valueOf(loc.getBlockY());
                    String zDungeon = String.valueOf(loc.getBlockZ());
                    coordinate1string = xDungeon + "," + yDungeon + "," + zDungeon;
                    utils.debugMessage(player, "X: " + xDungeon);
                    utils.debugMessage(player, "Y: " + yDungeon);
                    utils.debugMessage(player, "Z: " + zDungeon);
                } else {
                    coordinate1string = BlocksToCommand.savedCoords.get(player).get(0);
                }
                // For example "10,64,-3" becomes [10, 64, -3]. A non-numeric part throws
                // NumberFormatException, which is reported as the first coordinate not being set.
                String[] coordinate1string2 = coordinate1string.split(",");
                ArrayList<Integer> coordinate1int = new ArrayList<>();
                for (int i = 0; i < coordinate1string2.length; i++) {
                    coordinate1int.add(Integer.valueOf(coordinate1string2[i]));
                }
                //coordinate 2
                try {
                    // In dungeon mode corner two is the player's block plus (17,19,17). With
                    // corner one at +1 on x, the box spans 17 blocks in x, 20 in y and 18 in z,
                    // which is 6120 blocks.
                    String coordinate2string = null;

                    if (dungeon) {
                        Location loc = player.getLocation();
                        String xDungeon = String.valueOf(loc.getBlockX() + 17);
                        String yDungeon = String.valueOf(loc.getBlockY() + 19);
                        String zDungeon = String.valueOf(loc.getBlockZ() + 17);
                        coordinate2string = xDungeon + "," + yDungeon + "," + zDungeon;
                        utils.debugMessage(player, "X: " + xDungeon);
                        utils.debugMessage(player, "Y: " + yDungeon);
                        utils.debugMessage(player, "Z: " + zDungeon);
                    } else {
                            // Element 1 of the same saved list holds the second corner in the same
                            // "x,y,z" format.
                            coordinate2string = BlocksToCommand.savedCoords.get(player).get(1);
                    }
                    String[] coordinate2string2 = coordinate2string.split(",");
                    ArrayList<Integer> coordinate2int = new ArrayList<>();
                    for (int i = 0; i < coordinate2string2.length; i++) {
                        coordinate2int.add(Integer.valueOf(coordinate2string2[i]));
                    }
                    //loading commandsArrayList
                    try {
                        // A non-integer such as "abc" throws NumberFormatException and reaches the
                        // delaytick message below. "0" disables delays, and "5" yields the line
                        // "DELAYTICK 5" after each block's commands.
                        Integer numberx = Integer.valueOf(args[0]);
                        if (numberx < 0) {
                            player.sendMessage(utils.ChatColorU("Delaytick must be greater or equal than 0"));
                            return true;
                        }
                        String delaytick;
                        if (numberx == 0) {
                            delaytick = null;
                        } else {
                            delaytick = "DELAYTICK " + args[0];
                        }

                        Boolean copyair;
                        // Matches "true" or "false" in any letter case; anything else aborts with
                        // a message, and a missing args[1] throws into the delaytick handler.
                        if (("true").equalsIgnoreCase(args[1])) {
                            copyair = true;

                        } else if (("false").equalsIgnoreCase(args[1])) {
                            copyair = false;
                        } else {
                            player.sendMessage(utils.ChatColorU("Boolean wrong, you must write true or false"));
                            return true;
                        }

                        //nameoffile
                        String nameoffile = null;
                        // In normal mode args[2] is the file name with colour codes stripped. In
                        // dungeon mode args[2] is the word "dungeon", so the name stays null here
                        // and args[3] is used later.
                        try {
                            if (!dungeon) {
                                nameoffile = ChatColor.stripColor(args[2]);
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                            player.sendMessage(utils.ChatColorU("Name of the file can't be null."));
                            return true;
                        }


                        // The blacklist only exists in normal mode, read from the optional
                        // args[3]; when that argument is absent the exception is swallowed and
                        // blacklistBoolean stays false.
                        boolean blacklistBoolean = false;
                        //blacklisted blocks
                        ArrayList<String> blacklistBlocks = new ArrayList<>();
                        try {
                            if (!dungeon) {
                                String blockArray = args[3];
                                blockArray.strip();
                                // Splitting "STONE,DIRT" gives two entries. Each entry is used as
                                // raw text in an "unless block" test and as a Material name when
                                // checking placed executable blocks.
                                if (blockArray.split(",").length > 0) {
                                    for (String blockA : blockArray.split(",")) {
                                        blacklistBlocks.add(blockA);
                                    }
                                } else {
                                    blacklistBlocks.add(blockArray);
                                }
                                blacklistBoolean = true;
                            }
                        } catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        }

                        //topBlockX saving
                        int topBlockX = coordinate1int.get(0) <= coordinate2int.get(0) ? coordinate2int.get(0) : coordinate1int.get(0);
                        //bottomBlockX saving
                        int bottomBlockX = coordinate1int.get(0) >= coordinate2int.get(0) ? coordinate2int.get(0) : coordinate1int.get(0);
                        //topBlockY saving
                        int topBlockY = coordinate1int.get(1) <= coordinate2int.get(1) ? coordinate2int.get(1) : coordinate1int.get(1);
                        //bottomBlockY
                        int bottomBlockY = coordinate1int.get(1) >= coordinate2int.get(1) ? coordinate2int.get(1) : coordinate1int.get(1);

                        //topBlockZ saving
                        int topBlockZ = coordinate1int.get(2) <= coordinate2int.get(2) ? coordinate2int.get(2) : coordinate1int.get(2);
                        //bottomBlockZ
                        int bottomBlockZ = coordinate1int.get(2) >= coordinate2int.get(2) ? coordinate2int.get(2) : coordinate1int.get(2);
                        //player coordinates
                        int playerx = 0;
                        // The player's block is the origin for all offsets. Dungeon mode shifts it
                        // +1 on x to match corner one, so the x offsets there start at 0.
                        int playery = 0;
                        int playerz = 0;
                        if (dungeon) {
                            playerx = player.getLocation().getBlockX() + 1;
                            playery = player.getLocation().getBlockY();
                            playerz = player.getLocation().getBlockZ();
                        } else {
                            playerx = player.getLocation().getBlockX();
                            playery = player.getLocation().getBlockY();
                            playerz = player.getLocation().getBlockZ();
                        }

                        // The bounds above take the min and max of each axis, so corner order does
                        // not matter and both corners are included. Corners (0,64,0) and (9,70,4)
                        // give 10*7*5 = 350 blocks.
                        int volume = ((topBlockX - bottomBlockX + 1) * (topBlockY - bottomBlockY + 1) * (topBlockZ - bottomBlockZ + 1));
                        // Large selections are refused only when OverrideLimit reads exactly
                        // "false"; any other value allows them.
                        if ((volume > 50000) && (BlocksToCommand.getPlugin().getConfig().getString("OverrideLimit").equals("false"))) {
                            player.sendMessage(utils.ChatColorU("Your selection is above &c50000 &8blocks &c(" + volume + "&c)&8, due to file loading this can causes difficulties in your server, so &cit is disabled"));
                            return true;
                        }

                        //if four directions
                        if (BlocksToCommand.fourDirections) {
                            ArrayList<String> soundsArrayList = new ArrayList<>();
                            ArrayList<String> additionalCommands = new ArrayList<>();
                            // Entries equal to "none" are dropped. The remaining entries are
                            // repeated after every copied block, in config order.
                            if (!BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").isEmpty()) {
                                for (int i = 0; i < BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").size(); i++) {
                                    if (!BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").get(i).equals("none")) {
                                        additionalCommands.add(BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").get(i));
                                    }
                                }
                            }

                            // When BlockSounds is "true", one of these two sound commands is
                            // chosen at random for each copied block.
                            soundsArrayList.add("execute at %player% run playsound minecraft:block.stone.place block @a %block_x% %block_y% %block_z% 0.5 1");
                            soundsArrayList.add("execute at %player% run playsound minecraft:block.wood.place block @a %block_x% %block_y% %block_z% 0.5 1");


                            // The facing is read now, from the player's yaw when the command runs,
                            // and passed as both direction arguments.
                            String direction = getDirection(player);
                            // Dungeon mode takes the name from args[3]. The copies into final
                            // locals are needed because the anonymous Runnable can only capture
                            // effectively final variables.
                            String finalNameoffile = dungeon ? args[3] : nameoffile;
                            int finalPlayerx = playerx;
                            int finalPlayery = playery;
                            int finalPlayerz = playerz;
                            boolean finalBlacklistBoolean = blacklistBoolean;
                            player.sendMessage(utils.ChatColorU("Loading, please don't move"));
                            // The scan runs 10 ticks later on the server thread. The origin was
                            // captured above, but the world is read from the player when the task
                            // runs. An IOException from MultipleFiles is ignored.
                            Bukkit.getScheduler().runTaskLater(BlocksToCommand.getPlugin(), new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        MultipleFiles(direction, direction, 0, finalNameoffile, player, finalPlayerx, finalPlayery, finalPlayerz, delaytick, finalBlacklistBoolean, copyair, blacklistBlocks, soundsArrayList, additionalCommands, bottomBlockY, bottomBlockX, bottomBlockZ, topBlockX, topBlockY, topBlockZ);
                                    } catch (IOException ignored) {
                                    }
                                }
                            }, 10);
                            // Returns before the file is written; the success messages come from
                            // MultipleFiles.
                            return true;
                        }


                        //if four directions deactivated
                        if (!BlocksToCommand.fourDirections) {


                        //commandsArraylist creation
                        ArrayList<String> commandsArrayList = new ArrayList<>();
                        //soundsArrayList
                        ArrayList<String> soundsArrayList = new ArrayList<>();
                        // This single-file path builds the same extra-command and sound lists as
                        // the four-direction path, but writes only one file.
                        ArrayList<String> additionalCommands = new ArrayList<>();
                        if (!BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").isEmpty()) {
                            for (int i = 0; i < BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").size(); i++) {
                                if (!BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").get(i).equals("none")) {
                                    additionalCommands.add(BlocksToCommand.getPlugin().getConfig().getStringList("AdditionalCommands").get(i));
                                }
                            }
                        }

                        soundsArrayList.add("execute at %player% run playsound minecraft:block.stone.place block @a %block_x% %block_y% %block_z% 0.5 1");
                        soundsArrayList.add("execute at %player% run playsound minecraft:block.wood.place block @a %block_x% %block_y% %block_z% 0.5 1");
                        //create file
                        final File file;
                        // Both branches target Commands/<name>.yml, for example
                        // Commands/castle.yml. Loading an existing file keeps its other keys, and
                        // only the playerCommands path is replaced on save.
                        final YamlConfiguration configuration;
                        if (dungeon) {
                            // isInsideFolder rejects names such as "../config" that resolve
                            // outside Commands, before the file is loaded or written.
                            final File commands = new File(Bukkit.getServer().getPluginManager().getPlugin("BlocksToCommand").getDataFolder(), File.separator + "Commands");
                            file = new File(commands, File.separator + args[3] + ".yml");
                            if (!isInsideFolder(commands, file)) {
                                player.sendMessage(utils.ChatColorU("Invalid file name."));
                                return true;
                            }
                            configuration = YamlConfiguration.loadConfiguration(file);

                        } else {
                            final File commands = new File(Bukkit.getServer().getPluginManager().getPlugin("BlocksToCommand").getDataFolder(), File.separator + "Commands");
                            file = new File(commands, File.separator + nameoffile + ".yml");
                            if (!isInsideFolder(commands, file)) {
                                player.sendMessage(utils.ChatColorU("Invalid file name."));
                                return true;
                            }
                            configuration = YamlConfiguration.loadConfiguration(file);
                        }
                        //saving blocks in arraylist
                        for (int y = bottomBlockY; y <= topBlockY; y++) {
                            for (int z = bottomBlockZ; z <= topBlockZ; z++) {
                                for (int x = bottomBlockX; x <= topBlockX; x++) {
                                    //recollecting data
                                    Location location = new Location(player.getWorld(), x, y, z);
                                    Material material = location.getBlock().getType();
                                    String block = location.getBlock().getBlockData().getAsString();
                                    // Offsets are relative to the origin: block x 105 with player
                                    // x 100 gives "5".
                                    String realx = String.valueOf(x - playerx);
                                    String realy = String.valueOf(y - playery);
                                    String realz = String.valueOf(z - playerz);
                                    if (dungeon) {
                                        // Dungeon offsets get "MAS" before a non-negative value
                                        // and "MENOS" before a negative one, for example
                                        // "MENOS-3". Normal offsets only gain "+" when
                                        // non-negative, because negative numbers already carry
                                        // "-".
                                        if (Integer.valueOf(realx) >= 0) realx = "MAS" + realx;
                                        else if (Integer.valueOf(realx) < 0) realx = "MENOS" + realx;
                                    } else {
                                        if (Integer.valueOf(realx) >= 0) realx = "+" + realx;
                                    }

                                    if (dungeon) {
                                        if (Integer.valueOf(realy) >= 0) realy = "MAS" + realy;
                                        else if (Integer.valueOf(realy) < 0) realy = "MENOS" + realy;
                                    } else {
                                        if (Integer.valueOf(realy) >= 0) realy = "+" + realy;
                                    }


                                    if (dungeon) {
                                        if (Integer.valueOf(realz) >= 0) realz = "MAS" + realz;
                                        else if (Integer.valueOf(realz) < 0) realz = "MENOS" + realy;
                                    } else {
                                        if (Integer.valueOf(realz) >= 0) realz = "+" + realz;
                                    }

                                    // Each blacklist entry appends an "unless block" test at the
                                    // target position, so the setblock is skipped if any listed
                                    // block is already there.
                                    String executeat = "execute at %player%";
                                    if (blacklistBoolean) {
                                        for (String blockA : blacklistBlocks) {
                                            executeat += " unless block %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + blockA ;
                                        }
                                    }
                                    
                                    // The config key setBlockArgument replaces the "keep" default
                                    // and ends every setblock line as its mode.
                                    String setBlockArgument = "keep";
                                    
                                    try{
                                    setBlockArgument = BlocksToCommand.getPlugin().getConfig().getString("setBlockArgument");
                                    } catch (NullPointerException e) {
                                    }
                                    //adding the commands for this block to commandsArrayList
                                    if (material == Material.AIR) {
                                        if (copyair) {
                                            // getAsString includes block states, for example
                                            // facing or half on stairs, so the copy keeps
                                            // orientation and shape.
                                            commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                                            if (BlocksToCommand.getPlugin().getConfig().getString("BlockSounds").equals("true")) {
                                                Random r = new Random();
                                                int randomNumber = r.nextInt(2);
                                                commandsArrayList.add(soundsArrayList.get(randomNumber));
                                            }
                                            if (!additionalCommands.isEmpty()) {
                                                for (int i = 0; i < additionalCommands.size(); i++) {
                                                    commandsArrayList.add(additionalCommands.get(i));
                                                }
                                            }
                                            if (delaytick != null) {
                                                commandsArrayList.add(delaytick);
                                            }
                                        }
                                    } else {
                                        // When ExecutableBlocks is present and this block is a
                                        // placed executable block, an "eb place <id>" line in
                                        // %player_world% replaces setblock. It is left out when
                                        // the block's Material matches a blacklist entry; an
                                        // unknown entry name gives null and never matches.
                                        if (BlocksToCommand.isEBPresent) {
                                            if (ExecutableBlocksAPI.getExecutableBlocksPlacedManager().getExecutableBlockPlaced(location.getBlock()).isPresent()) {
                                                boolean placeEBBlacklist = true;
                                                if (blacklistBoolean) {
                                                    for (String blockA : blacklistBlocks) {
                                                        Material blockMaterial = Material.getMaterial(blockA);
                                                        if (blockMaterial == location.getBlock().getType()) {
                                                            placeEBBlacklist = false;
                                                        }
                                                    }
                                                }
                                                if (placeEBBlacklist) {
                                                    String ebId = ExecutableBlocksAPI.getExecutableBlocksPlacedManager().getExecutableBlockPlaced(location.getBlock()).get().getExecutableBlockID();
                                                    commandsArrayList.add("eb place " + ebId + " %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " %player_world%");
                                                }
                                            } else {
                                                commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                                            }
                                        } else {
                                            commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                                        }

                                        // The sound, extra commands and delay follow every non-air
                                        // block, even when the blacklist left out its eb place
                                        // line.
                                        if (BlocksToCommand.getPlugin().getConfig().getString("BlockSounds").equals("true")) {
                                            Random r = new Random();
                                            int randomNumber = r.nextInt(2);
                                            commandsArrayList.add(soundsArrayList.get(randomNumber));
                                        }

                                        if (!additionalCommands.isEmpty()) {
                                            for (int i = 0; i < additionalCommands.size(); i++) {
                                                commandsArrayList.add(additionalCommands.get(i));
                                            }
                                        }

                                        if (delaytick != null) {
                                            commandsArrayList.add(delaytick);
                                        }

                                    }
                                }
                            }
                        }
                        //saving the file
                        configuration.set("dontcopythis.dontcopythis.playerCommands", commandsArrayList);
                        // The list is stored under the nested key
                        // dontcopythis.dontcopythis.playerCommands. A failed write throws
                        // IOException, which the handler below prints.
                        configuration.save(file);
                        player.sendMessage(utils.ChatColorU("File created succesfully"));
                    }
                    } catch(NumberFormatException | ArrayIndexOutOfBoundsException e){
                        // This handler also catches a missing args[1], and in dungeon mode a
                        // missing args[3], because those reads sit inside this try.
                        player.sendMessage(utils.ChatColorU("That is not a valid delaytick number or the command is incompleted"));
                        if (player.getName().equalsIgnoreCase("DevUser")) player.sendMessage("error: " + e);
                    } catch(IOException e){
                        e.printStackTrace();
                    }
                }catch (NumberFormatException| ArrayIndexOutOfBoundsException|NullPointerException e){
                    // A NumberFormatException, ArrayIndexOutOfBoundsException or
                    // NullPointerException that the inner handler does not catch ends here,
                    // including ones thrown while the list is being built, so this message can
                    // appear after the corners parsed correctly.
                    player.sendMessage(utils.ChatColorU("You haven't set your second coordinate"));
                    if (player.getName().equalsIgnoreCase("DevUser")) player.sendMessage("error: " + e);
                }

            } catch (NumberFormatException| ArrayIndexOutOfBoundsException |NullPointerException e){
                player.sendMessage(utils.ChatColorU("You haven't set your first coordinate"));
                if (player.getName().equalsIgnoreCase("DevUser")) player.sendMessage("error: " + e);
            }
        } else {
            // Goes to standard output rather than to the sender.
            System.out.println(utils.ChatColorU("This command can't be runned by console"));
            return true;
        }

        } catch (ArrayIndexOutOfBoundsException e) {
            // Reached when no arguments were given, because args[0] is read first.
            sender.sendMessage(utils.ChatColorU("You can use either tool - reload - <DELAYTICK>"));
            return true;
        }
        return true;
    }

    // Writes one rotated copy of the selection per call and recurses with the next iteration
    public static void MultipleFiles(String admindirection, String direction, Integer iteration, String nameoffile, Player player, Integer playerx, Integer playery, Integer playerz, String delaytick, Boolean blacklistBoolean, Boolean copyair, ArrayList<String> blacklistBlocks, ArrayList<String> soundsArrayList, ArrayList<String> additionalCommands, Integer bottomBlockY, Integer bottomBlockX, Integer bottomBlockZ, Integer topBlockX, Integer topBlockY, Integer topBlockZ) throws IOException {
        // Each call scans the same box again, turns the x/z offsets and the facing of directional
        // blocks for this iteration, and saves the result to <name>-<realdirection>.yml. It then
        // calls itself with iteration+1 and realdirection as the next direction, so iterations 0
        // to 3 write four files.
        ArrayList<String> commandsArrayList = new ArrayList<>();
        String realdirection = null;
        // Each step turns one quarter counterclockwise: NORTH→WEST, EAST→NORTH, SOUTH→EAST,
        // WEST→SOUTH. Starting from EAST the files are written as -NORTH, -WEST, -SOUTH, -EAST.
        // Any other input leaves realdirection null.
        if (direction.equalsIgnoreCase("NORTH")) {
            realdirection = "WEST";
        } else if (direction.equalsIgnoreCase("EAST")) {
            realdirection = "NORTH";
        } else if (direction.equalsIgnoreCase("SOUTH")) {
            realdirection = "EAST";
        } else if (direction.equalsIgnoreCase("WEST")) {
            realdirection = "SOUTH";
        }
        //create file
        final File file;
        final YamlConfiguration configuration;

        final File commands = new File(Bukkit.getServer().getPluginManager().getPlugin("BlocksToCommand").getDataFolder(), File.separator + "Commands");
        // For example, name "castle" with realdirection NORTH gives Commands/castle-NORTH.yml,
        // which must pass the same folder check as the single-file path.
        file = new File(commands, File.separator + nameoffile + "-" + realdirection + ".yml");
        if (!isInsideFolder(commands, file)) {
            player.sendMessage(utils.ChatColorU("Invalid file name."));
            return;
        }
        configuration = YamlConfiguration.loadConfiguration(file);


        for (int y = bottomBlockY; y <= topBlockY; y++) {
            for (int z = bottomBlockZ; z <= topBlockZ; z++) {
                for (int x = bottomBlockX; x <= topBlockX; x++) {
                    Location location = new Location(player.getWorld(), x, y, z);
                    Block blockB = location.getBlock();
                    BlockData blockData = blockB.getBlockData();

                    // oldx and oldz are the offsets before turning; y is never turned, so only the
                    // horizontal plane changes.
                    String oldx = String.valueOf((x - playerx));
                    String oldz = String.valueOf((z - playerz));
                    String realx = null;
                    String realy = String.valueOf(y - playery);
                    String realz = null;
                    // For an offset (dx,dz) the mappings are: iteration 0 gives (dz,-dx), 1 gives
                    // (-dx,-dz), 2 gives (-dz,dx), and 3 keeps (dx,dz). With dx=3, dz=1 that is
                    // (1,-3), (-3,-1), (-1,3), (3,1). Each result comes from the unturned offsets,
                    // not from the previous iteration.
                    if (iteration == 0) {
                        realx = oldz;
                        realz = String.valueOf(Integer.valueOf(oldx) * -1);
                        // Every directional block in this file faces realdirection, whatever its
                        // own facing was, so blocks with mixed facings come out aligned.
                        if (blockB.getBlockData() instanceof Directional) {
                            Directional directional = (Directional) blockB.getBlockData();
                            directional.setFacing(BlockFace.valueOf(realdirection));
                            blockData = directional;
                        }

                    } else if (iteration == 1) {
                        realx = String.valueOf(Integer.valueOf(oldx) * -1);
                        realz = String.valueOf(Integer.valueOf(oldz) * -1);
                        if (blockB.getBlockData() instanceof Directional) {
                            Directional directional = (Directional) blockB.getBlockData();
                            directional.setFacing(BlockFace.valueOf(realdirection));
                            blockData = directional;
                        }


                    } else if (iteration == 2) {
                        realx = String.valueOf(Integer.valueOf(oldz) * -1);
                        realz = oldx;
                        if (blockB.getBlockData() instanceof Directional) {
                            Directional directional = (Directional) blockB.getBlockData();
                            directional.setFacing(BlockFace.valueOf(realdirection));
                            blockData = directional;
                        }
                    } else if (iteration == 3) {
                        realx = oldx;
                        realz = oldz;
                        if (blockB.getBlockData() instanceof Directional) {
                            Directional directional = (Directional) blockB.getBlockData();
                            directional.setFacing(BlockFace.valueOf(realdirection));
                            blockData = directional;
                        }

                    //admin direction
                    } else if (iteration == 4) {
                        realx = oldx;
                        realz = oldz;
                        if (blockB.getBlockData() instanceof Directional) {
                            Directional directional = (Directional) blockB.getBlockData();
                            directional.setFacing(BlockFace.valueOf(admindirection));
                            blockData = directional;
                        }
                    }

                    Material material = blockB.getType();
                    String block = blockData.getAsString();


                    // Only a "+" prefix is added here; this method never writes the MAS/MENOS
                    // forms used by dungeon mode in onCommand.
                    if (Integer.valueOf(realx) >= 0) realx = "+" + realx;
                    if (Integer.valueOf(realy) >= 0) realy = "+" + realy;
                    if (Integer.valueOf(realz) >= 0) realz = "+" + realz;

                    String executeat = "execute at %player%";
                    if (blacklistBoolean) {
                        for (String blockA : blacklistBlocks) {
                            executeat += " unless block %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + blockA;
                        }
                    }

                    // The setblock mode is read from the config again for each block, as in the
                    // single-file path.
                    String setBlockArgument = "keep";

                    try{
                        setBlockArgument = BlocksToCommand.getPlugin().getConfig().getString("setBlockArgument");
                    } catch (NullPointerException e) {
                    }
                    //adding the commands for this block to commandsArrayList
                    if (material == Material.AIR) {
                        if (copyair) {
                            commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                            if (BlocksToCommand.getPlugin().getConfig().getString("BlockSounds").equals("true")) {
                                Random r = new Random();
                                int randomNumber = r.nextInt(2);
                                commandsArrayList.add(soundsArrayList.get(randomNumber));
                            }
                            if (!additionalCommands.isEmpty()) {
                                for (int i = 0; i < additionalCommands.size(); i++) {
                                    commandsArrayList.add(additionalCommands.get(i));
                                }
                            }
                            if (delaytick != null) {
                                commandsArrayList.add(delaytick);
                            }
                        }
                    } else {
                        if (BlocksToCommand.isEBPresent) {
                            if (ExecutableBlocksAPI.getExecutableBlocksPlacedManager().getExecutableBlockPlaced(location.getBlock()).isPresent()) {
                                boolean placeEBBlacklist = true;

                                if (blacklistBoolean) {
                                    for (String blockA : blacklistBlocks) {
                                        Material blockMaterial = Material.getMaterial(blockA);
                                        if (blockMaterial == location.getBlock().getType()) {
                                            placeEBBlacklist = false;
                                        }
                                    }
                                }
                                if (placeEBBlacklist) {
                                    String ebId = ExecutableBlocksAPI.getExecutableBlocksPlacedManager().getExecutableBlockPlaced(location.getBlock()).get().getExecutableBlockID();
                                    commandsArrayList.add("eb place " + ebId + " %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " %player_world%");
                                }
                            } else {
                                commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                            }
                        } else {
                            commandsArrayList.add(executeat + " run setblock %block_x_int%" + realx + " %block_y_int%" + realy + " %block_z_int%" + realz + " " + block + " " + setBlockArgument);
                        }
                        if (BlocksToCommand.getPlugin().getConfig().getString("BlockSounds").equals("true")) {
                            Random r = new Random();
                            int randomNumber = r.nextInt(2);
                            commandsArrayList.add(soundsArrayList.get(randomNumber));
                        }

                        if (!additionalCommands.isEmpty()) {
                            for (int i = 0; i < additionalCommands.size(); i++) {
                                commandsArrayList.add(additionalCommands.get(i));
                            }
                        }

                        if (delaytick != null) {
                            commandsArrayList.add(delaytick);
                        }
                    }
                }
            }
        }

        // Stops the recursion after five calls; only iterations 0 to 3 reach the save below.
        if (iteration == 4) return;

        //saving the file
        configuration.set("dontcopythis.dontcopythis.playerCommands", commandsArrayList);
        // A write failure in a nested call is wrapped in RuntimeException by its caller. An
        // IOException from the first call goes back to the scheduled task, which ignores it.
        configuration.save(file);
        player.sendMessage(utils.ChatColorU("File " + realdirection + " created succesfully"));
        // The debug line pairs the iteration number with the direction just saved, for example "0
        // NORTH".
        utils.debugMessage(player, iteration + " " + realdirection);

        try {
            // The next call receives realdirection, so the four saved files cover each quarter
            // turn exactly once.
            MultipleFiles(admindirection, realdirection, iteration + 1, nameoffile, player, playerx, playery, playerz, delaytick, blacklistBoolean, copyair, blacklistBlocks, soundsArrayList, additionalCommands, bottomBlockY, bottomBlockX, bottomBlockZ, topBlockX, topBlockY, topBlockZ);
        } catch (IOException e){
            throw new RuntimeException(e);
        }
    }
    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Path.startsWith
     * compares whole name elements, so a sibling folder such as "Commands2" does not count as
     * inside "Commands". Failing to resolve a path throws IOException.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
    }

    /**
     * Subtracts 180 from the yaw, wraps negative values by adding 360, and sorts the result into
     * four 90° sectors centred on 0, 90, 180 and 270. For example, yaw 180 gives 0 (NORTH), yaw
     * -90 gives 90 (EAST), and yaw 30 gives 210 (SOUTH).
     */
    public static String getDirection(Player player){
        String direction = null;

        double rotation = player.getLocation().getYaw() - 180.0F;
        if (rotation < 0) {
            rotation += 360.0;
        }
        // Sends the computed rotation as plain text to the player on every call.
        player.sendMessage(Double.toString(rotation));
        if      (  0.0 <= rotation && rotation <  45.0) {
            direction = "NORTH";
        }
        else if ( 45.0 <= rotation && rotation < 135.0) {
            direction = "EAST";
        }
        else if (135.0 <= rotation && rotation < 225.0) {
            direction = "SOUTH";
        }
        else if (225.0 <= rotation && rotation < 315.0) {
            direction = "WEST";
        }
        else if (315.0 <= rotation && rotation <= 360.0) {
            direction = "NORTH";
        }
        return direction;
    }

}
