/*
 * Checks the btc_cube and btc_cuboid placeholders against claims: a stranger's covering x and z 2
 * to 5, where only a false can come from, and the player's own at -9 to -5, which stays buildable.
 * Placeholders missing a coordinate, or a server without GriefPrevention, are expected back as
 * typed.
 */
package vayk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.ryanhamshire.GriefPrevention.Claim;
import me.ryanhamshire.GriefPrevention.GriefPrevention;

import org.junit.jupiter.api.Test;

class BTCPlaceholdersTest extends ServerTest {

    @Test
    void answersWhetherThePlayerMayBuildTheWholeBox() throws Exception {
        start("PlaceholderAPI", "GriefPrevention");
        run("claim 2 2 5 5");
        GriefPrevention.instance.dataStore.addClaim(new Claim(server.player.getUniqueId(), -9, -9, -5, -5));
        assertEquals("true false\n", run("parse %btc_cube_0,64,0_1% %btc_cube_0,64,0_2%"));
        assertEquals("true false\n", run("parse %btc_cuboid_0,64,0_1,9,2% %btc_cuboid_0,64,0_2,0,2%"));
        assertEquals("true\n", run("parse %btc_cube_-6,64,-6_1%"));
        assertEquals("%btc_cube_0,64_1% %btc_cuboid_0,64,0_1%\n", run("parse %btc_cube_0,64_1% %btc_cuboid_0,64,0_1%"));
    }

    @Test
    void leavesPlaceholdersWithoutGriefPrevention() throws Exception {
        start("PlaceholderAPI");
        assertEquals("%btc_cube_0,64,0_1%\n", run("parse %btc_cube_0,64,0_1%"));
    }
}
