/*
 * Enforces sumo rules on the two players of the tournament's current fight through Bukkit event
 * handlers. Each handler gets the tournament and its current Fight from SimpleSumo, returns if
 * either is absent, and then compares the event's player with the fight's two players. Losing
 * events (death, quit, dropping to the tournament's Y level, void damage) call Fight.setWinner
 * with the opponent. The other handlers freeze fighters before the countdown ends, stop hunger,
 * and block teleports and commands for fighters and tournament members.
 */
package me.pelvotix.pixelsumo;

import java.util.ArrayList;
import java.util.List;

import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.enums.ConfigData;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class DeathListener implements Listener {


    public static List<Player> preventDamage = new ArrayList<>();

    //Handle 1v1 death
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        // Every handler below begins with these same two guards, so events outside a running fight
        // pass through untouched.
        if (instance.getTournament() == null) return;
        Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();

        // Only the two fighters count; when anyone else dies the fight is left as it is.
        if (p1.equals(e.getEntity())) {
            fight.setWinner(p2);
        } else if (p2.equals(e.getEntity())) {
            fight.setWinner(p1);
        }
    }

    //Handle 1v1 disconnect
    @EventHandler
    public void onDisconnect(PlayerQuitEvent e) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;
        Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        final Player p1 = fight.getPlayer1();
        final Player p2 = fight.getPlayer2();

        // Leaving the server forfeits the fight, and setWinner then restores whichever fighter is
        // still online.
        if (p1.equals(e.getPlayer())) {
            fight.setWinner(p2);
        } else if (p2.equals(e.getPlayer())) {
            fight.setWinner(p1);
        }
    }

    //Handle 1v1 void
    @EventHandler
    public void onPlayerMovement(PlayerMoveEvent e) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;
        Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();
        // Until the countdown in Fight sets canFight, both fighters stay frozen in place, while
        // other players move freely.
        if (!fight.canFight()) {
            if(p1.equals(e.getPlayer()) || p2.equals(e.getPlayer())){
                e.setCancelled(true);
            }
        }
        //Not under void
        if (e.getFrom().getBlockY() > instance.getTournament().getY()) return;
        // The check uses the block the move starts from. With a tournament Y of 50, a move
        // starting at block Y 51 returns above, but one starting at block Y 50 reaches here and
        // the mover loses.
        if (p1.equals(e.getPlayer())) {
            fight.setWinner(p2);
        } else if (p2.equals(e.getPlayer())) {
            fight.setWinner(p1);
        }
    }

    /**
     * HIGHEST runs after the lower priorities, so the uncancel and damage changes below override
     * what earlier listeners decided for fighters.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onVoid(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;
        final Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();
        if (p1.equals(e.getEntity())) {
            // Cleared first so a cancellation set by another listener cannot stop knockback during
            // the fight.
            e.setCancelled(false);

            if (!fight.canFight()) {
                e.setCancelled(true);
                return;
            }
            // Zero damage means hits only knock back; a fighter loses only by falling, never by
            // health.
            e.setDamage(0);
            if (fight.isSuddenDeath() && e instanceof EntityDamageByEntityEvent) {
                // In sudden death the victim is flung horizontally along the damager's facing
                // direction (Y zeroed), scaled by the configured multiplier.
                e.getEntity().setVelocity(((EntityDamageByEntityEvent) e).getDamager().getLocation().getDirection().setY(0).multiply(ConfigData.SUDDEN_DEATH_MULTIPLIER.getData().getDoubleValue()));
            }
            // Void damage ends the fight even if the move check above missed the drop.
            if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
                fight.setWinner(p2);
            }

        } else if (p2.equals(e.getEntity())) {
            // Same steps as for player 1, with the winner reversed.
            e.setCancelled(false);

            if (!fight.canFight()) {
                e.setCancelled(true);
                return;
            }
            e.setDamage(0);
            if (fight.isSuddenDeath() && e instanceof EntityDamageByEntityEvent) {
                e.getEntity().setVelocity(((EntityDamageByEntityEvent) e).getDamager().getLocation().getDirection().setY(0).multiply(ConfigData.SUDDEN_DEATH_MULTIPLIER.getData().getDoubleValue()));
            }
            if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
                fight.setWinner(p1);
            }
        }

    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;
        final Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();
        // Applies to anyone in the tournament as well as to the current fighters.
        if (instance.getTournament().contains(e.getPlayer()) || p1.equals(e.getPlayer()) || p2.equals(e.getPlayer())) {
            // Fight and rollBack teleport with cause UNKNOWN, so the plugin's own teleports pass
            // while ender pearls, commands and other causes are blocked.
            if (e.getCause() != PlayerTeleportEvent.TeleportCause.UNKNOWN) {
                e.setCancelled(true);
                ChatUtil.sendFormatted(e.getPlayer(), CMessage.CANNOT_TELEPORT_NOW);
            }

        }

    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent e) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;
        final Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();
        // Cancelling keeps fighters at the full food level that startFight sets.
        if (p1.equals(e.getEntity()) || p2.equals(e.getEntity())) {
            e.setCancelled(true);
        }

    }

    @EventHandler
    public void onPreCommand(final PlayerCommandPreprocessEvent e) {
        // Operators are exempt from both command blocks.
        if (e.getPlayer().isOp()) return;
        final SimpleSumo instance = SimpleSumo.getInstance();
        if (instance.getTournament() == null) return;

        // The match is exact, so "/sumo leave" with extra spaces, capitals or arguments is still
        // blocked.
        if (instance.getTournament().contains(e.getPlayer()) && !e.getMessage().equals("/sumo leave")) {
            e.setCancelled(true);
            ChatUtil.sendFormatted(e.getPlayer(), CMessage.SPECTATING_CMD_ERROR);
            return;
        }
        final Fight fight = instance.getTournament().getCurrentFight();
        if (fight == null) return;
        Player p1 = fight.getPlayer1();
        Player p2 = fight.getPlayer2();

        // Fighters are blocked from every command, including leave, while a fight is current.
        if (p1.equals(e.getPlayer()) || p2.equals(e.getPlayer())) {
            e.setCancelled(true);
            ChatUtil.sendFormatted(e.getPlayer(), CMessage.CANNOT_CMD_NOW);
        }
    }

}
