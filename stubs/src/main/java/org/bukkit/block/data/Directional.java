// Stand-in for Bukkit's Directional: block data with a facing.
package org.bukkit.block.data;

import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

/**
 * The string here holds facing only, while Bukkit's lists every state of the block.
 */
public class Directional extends BlockData {

    private BlockFace facing;

    public Directional(Material material, BlockFace facing) {
        super(material);
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }

    public void setFacing(BlockFace facing) {
        this.facing = facing;
    }

    @Override
    public String getAsString() {
        return super.getAsString() + "[facing=" + facing.name().toLowerCase(Locale.ROOT) + "]";
    }
}
