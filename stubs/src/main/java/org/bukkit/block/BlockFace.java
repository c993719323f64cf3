// Stand-in for Bukkit's BlockFace: the four directions a block can face.
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST
}
