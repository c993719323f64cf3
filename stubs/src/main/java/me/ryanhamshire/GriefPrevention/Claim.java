// Stand-in for a GriefPrevention claim: an owner's area, at every height, where only the owner builds.
package me.ryanhamshire.GriefPrevention;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Claim {

    private final UUID ownerID;

    private final int minX, minZ, maxX, maxZ;

    public Claim(UUID ownerID, int x1, int z1, int x2, int z2) {
        this.ownerID = ownerID;
        this.minX = Math.min(x1, x2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxZ = Math.max(z1, z2);
    }

    public boolean contains(Location location) {
        return location.getBlockX() >= minX && location.getBlockX() <= maxX && location.getBlockZ() >= minZ && location.getBlockZ() <= maxZ;
    }

    // Null when the player may build here, else the reason they may not
    public String allowBuild(Player player, Material material) {
        return player.getUniqueId().equals(ownerID) ? null : "You don't have permission to build in this claim.";
    }
}
