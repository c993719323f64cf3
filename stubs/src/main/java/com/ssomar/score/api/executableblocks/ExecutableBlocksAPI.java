// Stand-in for SCore's ExecutableBlocks API: which blocks of the world are placed executable blocks, and their ids.
package com.ssomar.score.api.executableblocks;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.bukkit.block.Block;

public final class ExecutableBlocksAPI {

    private static final PlacedManager PLACED_MANAGER = new PlacedManager();

    public static PlacedManager getExecutableBlocksPlacedManager() {
        return PLACED_MANAGER;
    }

    public static class PlacedManager {

        private final Map<Block, Placed> placed = new HashMap<>();

        public void place(Block block, String executableBlockID) {
            placed.put(block, new Placed(executableBlockID));
        }

        public Optional<Placed> getExecutableBlockPlaced(Block block) {
            return Optional.ofNullable(placed.get(block));
        }
    }

    public static class Placed {

        private final String executableBlockID;

        private Placed(String executableBlockID) {
            this.executableBlockID = executableBlockID;
        }

        public String getExecutableBlockID() {
            return executableBlockID;
        }
    }
}
