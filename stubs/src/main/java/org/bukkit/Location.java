// Stand-in for Bukkit's Location: a point in a world, with the way it faces.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Coordinates are fixed at construction and there is no pitch, unlike Bukkit's Location, whose
 * setters and add change it in place.
 */
public class Location {

    private final World world;

    private final double x, y, z;

    private float yaw;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public Block getBlock() {
        return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }

    @Override
    public Location clone() {
        Location location = new Location(world, x, y, z);
        location.setYaw(yaw);
        return location;
    }
}
