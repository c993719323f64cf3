/*
 * Once a second, draws the faces of each player's selected box in flame particles that only that
 * player sees. It reads the shared savedCoords map, which selectArea fills with two "x,y,z"
 * strings per player. It does nothing while the particling flag, set on config reload, is false or
 * while the map is empty. Each call to summonParticles starts another repeating task.
 */
package dordeVel;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

import vayk.BlocksToCommand;

public class particles {

    public static void summonParticles() {

        // runTaskTimer runs the Runnable on the server main thread, first after 20 ticks and then
        // every 20 ticks, which is about one second at the normal 20 ticks per second.
        Bukkit.getServer().getScheduler().runTaskTimer(BlocksToCommand.getPlugin(), new Runnable() {

            @Override
            public void run() {

                if (BlocksToCommand.savedCoords.isEmpty() || !BlocksToCommand.particling) {
                    return;

                } else {

                    for (Player player : BlocksToCommand.savedCoords.keySet()) {

                        // Both slots must be non-empty. selectArea seeds each list with two empty
                        // strings, so a player who has set only one corner is skipped rather than
                        // parsed.
                        if (!BlocksToCommand.savedCoords.get(player).get(0).isEmpty() && !BlocksToCommand.savedCoords.get(player).get(1).isEmpty()) {

                            String[] locationS1 = BlocksToCommand.savedCoords.get(player).get(0).split(",");
                            String[] locationS2 = BlocksToCommand.savedCoords.get(player).get(1).split(",");
                            // Each stored string is split on commas into block coordinates; for
                            // example "10,64,5" gives x1=10, y1=64, z1=5.
                            Integer x1 = Integer.valueOf(locationS1[0]), y1 = Integer.valueOf(locationS1[1]), z1 = Integer.valueOf(locationS1[2]);

                            Integer x2 = Integer.valueOf(locationS2[0]), y2 = Integer.valueOf(locationS2[1]), z2 = Integer.valueOf(locationS2[2]);

                            Integer xA, xB, yA, yB, zA, zB;

                            // A holds the larger and B the smaller value on each axis, so the
                            // loops below can count upward. With x1=10 and x2=7 this gives xA=10
                            // and xB=7; equal values give the same number for both.
                            if (x1 <= x2) {

                                xA = x2;
                                xB = x1;

                            } else {
                                xA = x1;
                                xB = x2;

                            }

                            if (y1 <= y2) {

                                yA = y2;
                                yB = y1;

                            } else {
                                yA = y1;
                                yB = y2;

                            }

                            if (z1 <= z2) {

                                zA = z2;
                                zB = z1;

                            } else {
                                zA = z1;
                                zB = z2;

                            }


                            // Fills the two faces at z = zA and z = zB. For corners 10,64,5 and
                            // 7,66,5 that is 4 x 3 = 12 points per face, and since zA equals zB
                            // both faces fall on the same blocks. The 0.5 offsets put each
                            // particle at a block's centre.
                            for (int x = xB; x <= xA; x++) {
                                for (int y = yB; y <= yA; y++) {
                                    Location pos = new Location(player.getWorld(), x + 0.5, y + 0.5, zA + 0.5);
                                    Location pos2 = new Location(player.getWorld(), x + 0.5, y + 0.5, zB + 0.5);
                                    // A count of 0 makes the three offsets act as a motion
                                    // direction scaled by the last argument, here 0.0, so each
                                    // flame is one still particle. Calling spawnParticle on the
                                    // Player shows it to that player only.
                                    player.spawnParticle(Particle.FLAME, pos, 0, 0.05, 0.05, 0.05, 0.0);
                                    player.spawnParticle(Particle.FLAME, pos2, 0, 0.05, 0.05, 0.05, 0.0);
                                }
                            }
                            // Top and bottom faces at y = yA and y = yB, spread across x and z.
                            for (int x = xB; x <= xA; x++) {
                                for (int z = zB; z <= zA; z++) {
                                    Location pos = new Location(player.getWorld(), x + 0.5, yA + 0.5, z + 0.5);
                                    Location pos2 = new Location(player.getWorld(), x + 0.5, yB + 0.5, z + 0.5);
                                    player.spawnParticle(Particle.FLAME, pos, 0, 0.05, 0.05, 0.05, 0.0);
                                    player.spawnParticle(Particle.FLAME, pos2, 0, 0.05, 0.05, 0.05, 0.0);
                                }
                            }
                            // Side faces at x = xA and x = xB, spread across z and y. Edges and
                            // corners are drawn by more than one of the three loop pairs.
                            for (int z = zB; z <= zA; z++) {
                                for (int y = yB; y <= yA; y++) {
                                    Location pos = new Location(player.getWorld(), xA + 0.5, y + 0.5, z + 0.5);
                                    Location pos2 = new Location(player.getWorld(), xB + 0.5, y + 0.5, z + 0.5);
                                    player.spawnParticle(Particle.FLAME, pos, 0, 0.05, 0.05, 0.05, 0.0);
                                    player.spawnParticle(Particle.FLAME, pos2, 0, 0.05, 0.05, 0.05, 0.0);
                                }
                            }

                        }

                    }

                }

            }

        }, 20L, 20L);

    }


}
