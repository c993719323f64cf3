// Stand-in for GriefPrevention's DataStore: the claims, found by the location they hold.
package me.ryanhamshire.GriefPrevention;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class DataStore {

    private final List<Claim> claims = new ArrayList<>();

    public void addClaim(Claim claim) {
        claims.add(claim);
    }

    // Claims here reach every height
    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        for (Claim claim : claims) {
            if (claim.contains(location)) {
                return claim;
            }
        }
        return null;
    }
}
