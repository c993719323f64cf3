// Stand-in for Bukkit's Material: a few blocks and items, one of them directional.
package org.bukkit;

public enum Material {
    /**
     * Seven materials only; Bukkit's Material lists every block and item.
     */
    AIR, STONE, DIRT, OAK_PLANKS, GLASS, FURNACE(true), NETHERITE_HOE;

    private final boolean directional;

    Material() {
        this(false);
    }

    Material(boolean directional) {
        this.directional = directional;
    }

    public boolean isDirectional() {
        return directional;
    }

    public static Material getMaterial(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
