/*
 * Runs one sumo match between two players and puts their state back when it ends. startFight
 * teleports both to their configured spots, saves then clears inventories, armor and potion
 * effects, and starts an asynchronous countdown that shows titles and then sets canFight. If
 * sudden death is enabled, a later task turns it on. Any end of the fight goes through setWinner,
 * which stops the tasks, calls rollBack and tells the tournament. The canFight and cancelled flags
 * are shared between these tasks and the listener running on the server thread.
 */
package me.pelvotix.pixelsumo;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.enums.ConfigData;
import me.pelvotix.pixelsumo.util.ChatUtil;
import me.pelvotix.pixelsumo.util.SoundUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitTask;

public class Fight {
    /**
     * Set once the fight has ended or been cancelled; the sudden death task reads it to skip its
     * message and sound.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Written by the countdown thread and read by DeathListener on the server thread; stays false
     * until the countdown reaches zero.
     */
    private AtomicBoolean canFight = new AtomicBoolean(false);
    /**
     * Turned on by the sudden death task; DeathListener then adds the extra knockback.
     */
    private boolean suddenDeath = false;
    private BukkitTask task;
    private BukkitTask suddenTask;
    private Player player1;
    private Player player2;
    private Player winner;
    /**
     * Filled only in startFight once both players are online; rollBack uses a null backup1 to tell
     * that nothing was saved.
     */
    private ItemStack[] backup1;
    private ItemStack[] armor1;
    private ItemStack[] backup2;
    private ItemStack[] armor2;
    private Collection<PotionEffect> potionEffect1;
    private Collection<PotionEffect> potionEffect2;

    public Player getPlayer1() {
        return player1;
    }

    public Player getPlayer2() {
        return player2;
    }
    
    public void setPlayer2(Player player2) {
        this.player2 = player2;
    }
    
    public void setPlayer1(Player player1) {
        this.player1 = player1;
    }

    public void startFight(final PTourn tourn) {
        tourn.messageAllTitle(ChatUtil.getFormatted(CMessage.TITLE, "player1::" + tourn.getCurrentFight().getPlayer1().getName(), "player2::" + tourn.getCurrentFight().getPlayer2().getName()),
                ChatUtil.getFormatted(CMessage.SUBTITLE));
        // If both players are offline, the else branch skips to the tournament's next fight. If
        // only one is, the online one wins at once, before any state is saved.
        if (getPlayer2().isOnline() || getPlayer1().isOnline()) {
            if (!getPlayer1().isOnline()) {
                this.setWinner(this.getPlayer2());
                return;
            }
            if (!getPlayer2().isOnline()) {
                this.setWinner(this.getPlayer1());
                return;
            }
            // Cause UNKNOWN lets these teleports past DeathListener.onTeleport, which cancels
            // every other cause.
            tourn.getCurrentFight().getPlayer1().teleport(ConfigData.LOCATION_PLAYER_1.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            tourn.getCurrentFight().getPlayer2().teleport(ConfigData.LOCATION_PLAYER_2.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            // Saved before the clear below, so rollBack can give the items back.
            this.backup1 = getPlayer1().getInventory().getContents();
            
            this.armor1 = getPlayer1().getInventory().getArmorContents();
            this.backup2 = getPlayer2().getInventory().getContents();
            this.armor2 = getPlayer2().getInventory().getArmorContents();
            this.potionEffect1 = getPlayer1().getActivePotionEffects();
            // Each saved effect is removed by type, so fighters start with no effects; rollBack
            // adds the saved ones back.
            potionEffect1.forEach(x -> getPlayer1().removePotionEffect(x.getType()));
            this.potionEffect2 = getPlayer2().getActivePotionEffects();
            potionEffect2.forEach(x -> getPlayer2().removePotionEffect(x.getType()));
            getPlayer1().getInventory().clear();
            getPlayer1().getInventory().setArmorContents(new ItemStack[]{new ItemStack(Material.AIR), new ItemStack(Material.AIR), new ItemStack(Material.AIR), new ItemStack(Material.AIR)});
            getPlayer2().getInventory().clear();
            getPlayer2().getInventory().setArmorContents(new ItemStack[]{new ItemStack(Material.AIR), new ItemStack(Material.AIR), new ItemStack(Material.AIR), new ItemStack(Material.AIR)});
            getPlayer1().setFoodLevel(20);
            getPlayer2().setFoodLevel(20);
            // The countdown sleeps between ticks, so it runs off the server thread and does not
            // stall the server.
            task = Bukkit.getServer().getScheduler().runTaskAsynchronously(SimpleSumo.getInstance(), () -> {
                final int cd = ConfigData.COUNTDOWN_FIGHT.getData().getIntValue();
                // With COUNTDOWN_FIGHT = 3, remain takes the values 3, 2, 1, 0 across the cd + 1
                // passes, and the last pass shows the start message.
                int remain = cd + 1;
                for (int i = 0; i < cd + 1; i++) {
                    remain--;
                    String title;
                    // With cd = 10: 10 to 7 are green, 6 to 4 yellow (below 6.6), 3 to 1 red
                    // (below 3.3), and 0 is replaced by START_FIGHT.
                    if (remain < 0.33 * cd) {
                        title = "&c" + remain;
                    } else if (remain < 0.66 * cd) {
                        title = "&e" + remain;
                    } else {
                        title = "&a" + remain;
                    }
                    if (remain <= 0) {
                        title = CMessage.START_FIGHT.getColoredMessage();
                    }
                    title = ChatColor.translateAlternateColorCodes('&', title);
                    try {
                        // The sleep comes before sending, so each title appears one second after
                        // the previous one, the first a second after the task starts.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    player1.sendTitle(title, "");
                    player2.sendTitle(title, "");
                    if (remain <= 0) {
                        // Fighting is enabled only after the start title has been sent.
                        canFight.set(true);
                    }
                }

                // The delay is SUDDEN_DEATH_TIME seconds times 20 ticks per second, counted from
                // the end of the countdown.
                if (ConfigData.SUDDEN_DEATH_ENABLE.getData().getBooleanValue())
                    suddenTask = Bukkit.getServer().getScheduler().runTaskLaterAsynchronously(SimpleSumo.getInstance(), () -> {
                        suddenDeath = true;

                        // If the fight ended before the delay ran out, suddenDeath is still set
                        // but no one is told.
                        if (!cancelled.get()) {
                            ChatUtil.sendFormatted(getPlayer1(), CMessage.SUDDEN_DEATH_MESSAGE);
                            ChatUtil.sendFormatted(getPlayer2(), CMessage.SUDDEN_DEATH_MESSAGE);
                            // The sound is played through a task on the server thread.
                            // Sound.valueOf throws if the configured name matches no constant.
                            Bukkit.getServer().getScheduler().runTask(SimpleSumo.getInstance(), () -> {
                                Sound sound = Sound.valueOf(ConfigData.SUDDEN_DEATH_SOUND.getData().getStringValue());
                                SoundUtil.playSound(getPlayer1(), sound, 1, 1);
                                SoundUtil.playSound(getPlayer2(), sound, 1, 1);
                            });
                        }
                    }, ConfigData.SUDDEN_DEATH_TIME.getData().getIntValue() * 20);
            });
        } else {
            tourn.nextFight();
        }

    }

    /**
     * Stops both tasks and marks the fight as ended, with no winner and no rollback.
     */
    public void cancel() {
        this.cancelled.set(true);
        if (task != null) this.task.cancel();
        if (suddenTask != null) this.suddenTask.cancel();
    }

    public boolean canFight() {
        return canFight.get();
    }

    public Player getWinner() {
        return winner;
    }

    public boolean hasPlayer(final Player player) {
        return this.player1.equals(player) || this.player2.equals(player);
    }

    /**
     * Sends each fighter who is still online to the spectator location and gives back their saved
     * inventory, armor and effects; an offline fighter gets nothing back.
     */
    public void rollBack() {
        // nothing was put aside: a player was offline when the fight came
        if (backup1 == null) return;
        if (getPlayer1().isOnline()) {
            getPlayer1().teleport(ConfigData.SPEC_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            // Clears the fall distance built up while dropping toward the void, so the player
            // takes no fall damage on landing.
            getPlayer1().setFallDistance(0);
            getPlayer1().getInventory().setContents(backup1);
            getPlayer1().getInventory().setArmorContents(armor1);
            potionEffect1.forEach(x -> getPlayer1().addPotionEffect(x));
        }
        if (getPlayer2().isOnline()) {
            getPlayer2().teleport(ConfigData.SPEC_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            getPlayer2().setFallDistance(0);
            getPlayer2().getInventory().setContents(backup2);
            getPlayer2().getInventory().setArmorContents(armor2);
            potionEffect2.forEach(x -> getPlayer2().addPotionEffect(x));
        }
    }

    /**
     * Stops the countdown and sudden death tasks first, so no title or message reaches the players
     * after the result. Then it restores both players and finally lets the tournament read the
     * winner.
     */
    public void setWinner(final Player winner) {
        this.cancelled.set(true);
        if (task != null) this.task.cancel();
        if (suddenTask != null) this.suddenTask.cancel();
        this.winner = winner;
        rollBack();
        SimpleSumo.getInstance().getTournament().updateWinner();
    }

    public boolean isSuddenDeath() {
        return suddenDeath;
    }
}
