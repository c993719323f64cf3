// Stand-in for an online player: what the server sends them, messages, items and particles, is printed.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Players start as operators here, and hasPermission ignores its argument and returns op; Bukkit
 * players start without op, and each permission is checked against its own defaults and grants.
 */
public class Player implements OfflinePlayer, CommandSender {

    private final UUID id = UUID.randomUUID();

    private final String name;

    private final PlayerInventory inventory;

    private Location location;

    private boolean op = true;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
        this.inventory = new PlayerInventory(this);
    }

    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    // An operator has every permission, anyone else none
    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        System.out.println("[" + name + "] sees " + particle + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
    }
}
