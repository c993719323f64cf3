// Stand-in for Bukkit's BlockData: a block's material and state, as Minecraft writes it.
package org.bukkit.block.data;

import java.util.Locale;

import org.bukkit.Material;

public class BlockData {

    private final Material material;

    public BlockData(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public String getAsString() {
        // This gives the id only, while Bukkit also lists the block's states in brackets.
        return "minecraft:" + material.name().toLowerCase(Locale.ROOT);
    }
}
