/*
 * Turns clicks made with an item whose display name contains "BTC Tool" into the two corners of a
 * player's selection, stored in the shared savedCoords map. A right-clicked block sets slot 0
 * (position 1) and a left-clicked block sets slot 1 (position 2), each as an "x,y,z" string. Every
 * matching click is cancelled, so the tool neither breaks nor uses blocks.
 */
package listener;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

import utils.utils;

import vayk.BlocksToCommand;

public class selectArea implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Interact events fire once per hand, and keeping only the main hand stops one click from
        // being handled twice.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }
        // Works as a null test. With an empty hand getItem is null, and an item without meta gives
        // null meta, so either case throws here and the event is ignored.
        try {
            event.getItem().getItemMeta().getDisplayName();
        } catch (NullPointerException e) {
            return;
        }


        if (event.getItem().getItemMeta().getDisplayName().contains("BTC Tool")) {

            // Cancelled before the permission check, so a player without btc.tool still cannot
            // break or use blocks with the tool item.
            event.setCancelled(true);
            Player player = event.getPlayer();

            if (!player.hasPermission("btc.tool")) {
                return;
            }

            // Only clicks on blocks count. Clicks on air have no clicked block and fall through
            // with nothing stored.
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {

                int x = event.getClickedBlock().getX();
                int y = event.getClickedBlock().getY();
                int z = event.getClickedBlock().getZ();

                // A block at 10, 64, -3 is stored as "10,64,-3", the form that particles splits on
                // commas.
                String coordinates = x + "," + y + "," + z;
                if (BlocksToCommand.savedCoords.get(player) != null) {

                    ArrayList<String> actual = BlocksToCommand.savedCoords.get(event.getPlayer());
                    actual.set(0, coordinates);
                    BlocksToCommand.savedCoords.put(player, actual);

                } else {

                    // A new player's list gets two empty entries first so both indexes exist. The
                    // other slot stays empty, which particles reads as not yet selected.
                    ArrayList<String> actual = new ArrayList<>();
                    actual.add("");
                    actual.add("");
                    actual.set(0, coordinates);
                    BlocksToCommand.savedCoords.put(player, actual);

                }

                player.sendMessage(utils.ChatColorU("Position 1 selected."));


            } else if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
                int x = event.getClickedBlock().getX();
                int y = event.getClickedBlock().getY();
                int z = event.getClickedBlock().getZ();

                String coordinates = x + "," + y + "," + z;
                if (BlocksToCommand.savedCoords.get(player) != null) {

                    ArrayList<String> actual = BlocksToCommand.savedCoords.get(event.getPlayer());
                    actual.set(1,coordinates);
                    BlocksToCommand.savedCoords.put(player, actual);

                } else {

                    ArrayList<String> actual = new ArrayList<>();
                    actual.add("");
                    actual.add("");
                    actual.set(1,coordinates);
                    BlocksToCommand.savedCoords.put(player, actual);

                }

                player.sendMessage(utils.ChatColorU("Position 2 selected."));

            }


        } else {
            return;
        }

    }

}
