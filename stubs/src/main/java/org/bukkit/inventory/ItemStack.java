// Stand-in for Bukkit's ItemStack: a stack of one material, with a display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;

    private final int amount;

    private String displayName = "";

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    // A copy, as on a server: changes reach the item through setItemMeta
    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
    }

    @Override
    public String toString() {
        return amount + " " + type + (displayName.isEmpty() ? "" : " named " + displayName);
    }
}
