/*
 * Registers PlaceholderAPI placeholders under the btc identifier. They answer whether a player
 * could build at every block of a box around a point, judged by GriefPrevention claims. onRequest
 * parses the point and size from the placeholder text and walks each position in the box. It stops
 * with "false" at the first position that playerCanPlaceClaimBlock rejects. It returns null, which
 * PlaceholderAPI treats as unhandled, when GriefPrevention was not detected, when the text is
 * malformed, or when the player is offline.
 */
package vayk;

import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.DataStore;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import utils.utils;

public class BTCPlaceholders extends PlaceholderExpansion {

        @Override
        public @NotNull String getIdentifier() {
            return "btc";
        }

        @Override
        public @NotNull String getAuthor() {
            return "ExampleDev";
        }

        @Override
        public @NotNull String getVersion() {
            return "1.0";
        }

        @Override
        public String onRequest(OfflinePlayer player, String params) {

            //%btc_cube_coordinates_radius%
            if (params.contains("cube")) {


                if (!BlocksToCommand.isGriefPreventionPresent) {
                    // Grief Prevention is not present then return null, we need it!
                    return null;
                }


                try {

                    // For cube_10,64,5_2 the text splits on underscores into cube, 10,64,5 and 2.
                    // Each axis spans the centre plus and minus the radius, so x runs 8 to 12 and
                    // the loops check 5 x 5 x 5 = 125 positions.
                    String[] fP = params.split("_")[1].split(",");
                    Integer x1 = Integer.valueOf(fP[0]) + Integer.valueOf(params.split("_")[2]);
                    Integer y1 = Integer.valueOf(fP[1]) + Integer.valueOf(params.split("_")[2]);
                    Integer z1 = Integer.valueOf(fP[2]) + Integer.valueOf(params.split("_")[2]);
                    Integer x2 = Integer.valueOf(fP[0]) - Integer.valueOf(params.split("_")[2]);
                    Integer y2 = Integer.valueOf(fP[1]) - Integer.valueOf(params.split("_")[2]);
                    Integer z2 = Integer.valueOf(fP[2]) - Integer.valueOf(params.split("_")[2]);

                    // top takes the larger and bottom the smaller of each pair, so a radius of -2
                    // still yields the range 8 to 12 and the loops run upward.
                    Integer topBlockX = x1 <= x2 ? x2 : x1;
                    Integer bottomBlockX = x1 >= x2 ? x2 : x1;

                    Integer topBlockY = y1 <= y2 ? y2 : y1;
                    Integer bottomBlockY = y1 >= y2 ? y2 : y1;

                    Integer topBlockZ = z1 <= z2 ? z2 : z1;
                    Integer bottomBlockZ = z1 >= z2 ? z2 : z1;

                    for (Integer x = bottomBlockX; x <= topBlockX; x++) {
                        for (Integer y = bottomBlockY; y <= topBlockY; y++) {
                            for (Integer z = bottomBlockZ; z <= topBlockZ; z++) {

                                // debugMessage shows each position's result only to the account it
                                // checks for; the decision below repeats the same lookup.
                                utils.debugMessage(player.getPlayer(), String.valueOf(playerCanPlaceClaimBlock(player.getUniqueId(), new Location(player.getPlayer().getWorld(), x, y, z))));

                                if (!playerCanPlaceClaimBlock(player.getUniqueId(), new Location(player.getPlayer().getWorld(), x, y, z))) {
                                    return "false";
                                }
                            }
                        }
                    }


                } catch (NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException er1) {
                    // NumberFormatException is an IllegalArgumentException, so non-numeric parts
                    // end up here. So do missing parts (index out of bounds) and an offline
                    // player, whose getPlayer is null. All of these give null.
                    return null;
                }

                return "true";

            }

            // The cuboid form takes a separate half-size per axis: cuboid_10,64,5_2,1,3 gives x 8
            // to 12, y 63 to 65 and z 2 to 8, so 5 x 3 x 7 = 105 positions. The word cuboid does
            // not contain cube, so the branch above does not catch it.
            if (params.contains("cuboid")) {
                if (!BlocksToCommand.isGriefPreventionPresent) {
                    // Grief Prevention is not present then return null, we need it!
                    return null;
                }

                try {

                    String[] fP = params.split("_")[1].split(",");
                    Integer x1 = Integer.valueOf(fP[0]) + Integer.valueOf(params.split("_")[2].split(",")[0]);
                    Integer y1 = Integer.valueOf(fP[1]) + Integer.valueOf(params.split("_")[2].split(",")[1]);
                    Integer z1 = Integer.valueOf(fP[2]) + Integer.valueOf(params.split("_")[2].split(",")[2]);
                    Integer x2 = Integer.valueOf(fP[0]) - Integer.valueOf(params.split("_")[2].split(",")[0]);
                    Integer y2 = Integer.valueOf(fP[1]) - Integer.valueOf(params.split("_")[2].split(",")[1]);
                    Integer z2 = Integer.valueOf(fP[2]) - Integer.valueOf(params.split("_")[2].split(",")[2]);

                    Integer topBlockX = x1 <= x2 ? x2 : x1;
                    Integer bottomBlockX = x1 >= x2 ? x2 : x1;

                    Integer topBlockY = y1 <= y2 ? y2 : y1;
                    Integer bottomBlockY = y1 >= y2 ? y2 : y1;

                    Integer topBlockZ = z1 <= z2 ? z2 : z1;
                    Integer bottomBlockZ = z1 >= z2 ? z2 : z1;

                    for (Integer x = bottomBlockX; x <= topBlockX; x++) {
                        for (Integer y = bottomBlockY; y <= topBlockY; y++) {
                            for (Integer z = bottomBlockZ; z <= topBlockZ; z++) {

                                utils.debugMessage(player.getPlayer(), String.valueOf(playerCanPlaceClaimBlock(player.getUniqueId(), new Location(player.getPlayer().getWorld(), x, y, z))));

                                if (!playerCanPlaceClaimBlock(player.getUniqueId(), new Location(player.getPlayer().getWorld(), x, y, z))) {
                                    return "false";
                                }

                            }
                        }
                    }



                } catch (NullPointerException | IllegalArgumentException | ArrayIndexOutOfBoundsException er1) {
                    return null;
                }

                return "true";

            }

            // Any other placeholder under btc is left unhandled.
            return null;

        }

    /**
     * Returns true for a position outside every claim, false inside a claim when the player is
     * offline, and otherwise the claim's own build rule.
     */
    public static boolean playerCanPlaceClaimBlock(@NotNull UUID pUUID, @NotNull Location location) {
        DataStore dataStore = GriefPrevention.instance.dataStore;
        Claim claim = dataStore.getClaimAt(location, false, null);

        if (claim == null) {
            return true;
        }
        Player player = Bukkit.getPlayer(pUUID);
        if (player == null) {
            return false;
        }
        // allowBuild returns null when building is allowed and a denial message otherwise; the
        // check is made as if placing stone.
        return claim.allowBuild(player, Material.STONE) == null;
    }


}
