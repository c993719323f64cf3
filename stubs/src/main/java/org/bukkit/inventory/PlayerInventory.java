// Stand-in for a player's inventory: items fill the first free slot; the first slot is the one in hand.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    private final Player owner;

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                System.out.println("[" + owner.getName() + "] gets " + item);
                return;
            }
        }
    }

    public ItemStack getItemInMainHand() {
        return slots[0];
    }
}
