// Stand-in for Bukkit's Block: one block of the world, its material and, when directional, its facing.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

public class Block {

    private final int x, y, z;

    private Material type = Material.AIR;

    private BlockFace facing = BlockFace.NORTH;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    // A copy, as on a server: changes reach the world through setBlockData
    public BlockData getBlockData() {
        return type.isDirectional() ? new Directional(type, facing) : new BlockData(type);
    }

    public void setBlockData(BlockData data) {
        type = data.getMaterial();
        if (data instanceof Directional) {
            facing = ((Directional) data).getFacing();
        }
    }
}
