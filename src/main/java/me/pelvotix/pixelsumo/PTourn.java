/*
 * Runs a single-elimination sumo tournament. Players join while it is open, and a timer, a full
 * roster or a direct close() then starts it, shuffling the entrants into rounds of paired Fight
 * objects. fight() takes pending pairings one at a time and hands each to Fight.startFight(this).
 * updateWinner() puts the winner back into currentPlayers and calls fight() again, which rebuilds
 * the pairings when a round's list runs dry. Registered players are also added to spectators at
 * start, so messageAll and the titles reach the competitors too.
 */
package me.pelvotix.pixelsumo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.enums.ConfigData;
import me.pelvotix.pixelsumo.util.ChatUtil;
import me.pelvotix.pixelsumo.util.DateUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitTask;

public class PTourn {

    /**
     * Stays at Integer.MAX_VALUE unless the constructor gets a positive max; the join and leave
     * messages read that value as an unlimited cap.
     */
    private int maxPlayers = Integer.MAX_VALUE;
    /**
     * Everyone registered, whether still in the bracket or eliminated; only leave() and
     * removePlayer() take entries out.
     */
    private Set<Player> players = new HashSet<>();
    /**
     * Pool that the next round is paired from: flush() fills it at start, then each fight winner
     * and the carried-over scarto are added, and createCurrentFight() empties it.
     */
    private List<Player> currentPlayers = new ArrayList<>();
    private Fight currentFight = null;
    /**
     * Holds pure watchers and, from start on, every registered player; all in-tournament
     * broadcasts go to this list.
     */
    private List<Player> spectators = new ArrayList<>();
    // player left without an opponent in the current round, carried over to the next one
    private Player scarto = null;
    /**
     * Pairings of the current round still waiting to be played; fight() removes each one as it
     * starts.
     */
    private List<Fight> currentFights = new ArrayList<>();
    /**
     * Lowest block Y of the two configured fighter locations minus Y_GAP, read from config once
     * for each tournament.
     */
    private int y = Math.min(ConfigData.LOCATION_PLAYER_1.getData().getLocationValue().getBlockY(), ConfigData.LOCATION_PLAYER_2.getData().getLocationValue().getBlockY()) - ConfigData.Y_GAP.getData().getIntValue();
    /**
     * True only while joins are accepted; close() sets it false once and nothing sets it back.
     */
    private boolean open = true;
    private long timeAutoclose;

    private BukkitTask task;

    /**
     * A max of zero or less keeps the unlimited cap. time is in seconds and is turned into server
     * ticks at 20 per second, so time 30 schedules close() after 600 ticks; with zero or less no
     * timer is scheduled.
     */
    public PTourn(long time, int max) {
        if(max> 0) {
            maxPlayers = max;
        }
        timeAutoclose = time;
        if(timeAutoclose > 0) {
            task = Bukkit.getServer().getScheduler().runTaskLater(SimpleSumo.getInstance(), () -> {
               close();
            }, time*20);
        }
    }
    public boolean isSpectating(Player player) {
        return spectators.contains(player);
    }

    public void spectate(Player player) {
        if(spectators.contains(player)) {
            ChatUtil.sendFormatted(player, CMessage.ALREADY_SPECTATE);
            return;
        }
        spectators.add(player);
        player.teleport(ConfigData.SPEC_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
    }

    public boolean contains(Player player) {
        return players.contains(player) || spectators.contains(player);
    }

    public void join(Player player) {
        if(isSpectating(player)) {
            ChatUtil.sendFormatted(player, CMessage.ALREADY_SPECTATE);
            return;
        }
        // The checks run in this order, so a full tournament answers NOT_ENOUGH_SPACE even after
        // it has closed.
        if(players.size() >= maxPlayers) {
            ChatUtil.sendFormatted(player, CMessage.NOT_ENOUGH_SPACE);
            return;
        }
        if(players.contains(player)) {
            ChatUtil.sendFormatted(player, CMessage.ALREADY_JOIN);
            return;
        }
        if(!open) {
            ChatUtil.sendFormatted(player, CMessage.TOURNAMENT_ALREADY_STARTED);
            return;
        }
        addPlayer(player);
        teleportToSpec(player);
        // Integer.MAX_VALUE means no cap was set, so the configured unlimited text is shown
        // instead of the number.
        String maxPlayer = maxPlayers == Integer.MAX_VALUE?CMessage.UNLIMITED_MAX.getColoredMessage():""+maxPlayers;
        for(Player plr : players) {
            ChatUtil.sendFormatted(plr, CMessage.PLAYER_JOIN, "player::"+player.getName(), "current::"+players.size(), "max::"+maxPlayer);
        }
        // Filling the last slot starts the tournament at once; with a cap of 8 the eighth join
        // triggers close().
        if(players.size() == maxPlayers) {
            close();
        }
    }

    public void close() {
        // The guard makes close() run only once, whether it is reached from the timer, a full
        // roster or a direct call; cancelling the task stops the timer from firing later.
        if(!open) return;
            
        if(task != null) {
            task.cancel();
        }
        open = false;
        start();
    }

    public void teleportToSpec(Player player) {
        Location loc = ConfigData.SPEC_LOCATION.getData().getLocationValue();
        player.teleport(loc, PlayerTeleportEvent.TeleportCause.UNKNOWN);
    }

    public void broadcastJoin() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            ChatUtil.sendFormatted(player, CMessage.TOURNAMENT_STARTED, "time::"+ DateUtil.convert(timeAutoclose*1000L));
        }
    }

    public Fight getCurrentFight() {
        return currentFight;
    }

    private void addCurrentPlayer(Player player) {
        currentPlayers.add(player);
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public void flush() {
        // Shuffling randomises the first-round pairings, and copying players into spectators lets
        // broadcasts and the final titles reach them.
        currentPlayers.addAll(players);
        Collections.shuffle(currentPlayers);
        spectators.addAll(players);
    }

    public void start() {
        // With zero or one entrant no match is possible, so the plugin's tournament reference is
        // cleared and nothing else happens.
        if(players.size()<=1) {
            SimpleSumo.getInstance().setTournament(null);
            return;
        }
        flush();
        createCurrentFight();
        fight();
    }

    public void stop(boolean notify) {
        // Clears the plugin reference first, then cancels the timer, aborts and rolls back any
        // fight in progress, and sends players and spectators to spawn; notify controls only the
        // interrupted message.
        SimpleSumo.getInstance().setTournament(null);
        if(task != null) {
            task.cancel();
        }
        if(currentFight!=null) {
            currentFight.cancel();
            currentFight.rollBack();
        }
        for(Player plr : players) {
            plr.teleport(ConfigData.SPAWN_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            if(notify) {
                ChatUtil.sendFormatted(plr, CMessage.INTERRUPTED_TOURNAMENT);
            }
        }
        for(Player plr : spectators) {
            if(notify) {
                ChatUtil.sendFormatted(plr, CMessage.INTERRUPTED_TOURNAMENT);
            }
            plr.teleport(ConfigData.SPAWN_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);

        }
    }

    public void messageAllTitle(String message, String sub) {
        for (Player spc : spectators) {
            spc.sendTitle(message, sub);
        }
    }

    public void messageAll(String message) {
        for (Player spc : spectators) {
            spc.sendMessage(message);
        }
    }

    public void nextFight() {
        if(currentFight == null)
            return;
        // Abandons the running fight without a winner: neither of its players is added to
        // currentPlayers, so both drop out of the bracket.
        currentFight.cancel();
        currentFight.rollBack();
        currentFight = null;
        fight();
    }

    /**
     * Example with five entrants: round one pairs 1-2 and 3-4 and carries 5. After both fights the
     * pool holds the two winners plus 5, so round two pairs the winners and carries 5 again. Round
     * three puts that winner against 5, and the last survivor reaches lastWinner().
     */
    public void fight() {
        if(currentFights.size() == 0) {
            if(scarto!=null) {
                addCurrentPlayer(scarto);
                scarto = null;
            }
            if(currentPlayers.size()==1) {
                lastWinner();
                return;
            }
            if(currentPlayers.size() == 0 && currentFights.size() == 0) {
                messageAll(ChatUtil.getFormatted(CMessage.INTERRUPTED_TOURNAMENT));
                stop(false);
                return;
            }
            // With two or more players in the pool, createCurrentFight() always makes at least one
            // pairing, so this recursive call takes the else branch.
            createCurrentFight();
            fight();
        }else {
            // Fights run strictly one at a time, in the order they were created.
            currentFight = currentFights.get(0);
            currentFights.remove(currentFight);
            currentFight.startFight(this);
        }
    }

    public void lastWinner() {
        // Each configured reward line runs as a console command, with %player% replaced by the
        // winner's name.
        String name = currentPlayers.get(0).getName();
        for(String line : ConfigData.REWARDS.getData().getStringListValue()) {
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), line.replace("%player%", name));
        }
        messageAllTitle(ChatUtil.getFormatted(CMessage.WON_TOURNAMENT_TITLE, "player::"+name), ChatUtil.getFormatted(CMessage.WON_TOURNAMENT_SUBTITLE, "player::"+name));
        for (Player p : Bukkit.getOnlinePlayers()) {
            ChatUtil.sendFormatted(p, CMessage.BROADCAST_ALL, "player::"+name);
        }
        // Cleared before stop() so that the finished fight is not cancelled and rolled back.
        currentFight = null;
        stop(false);
    }

    /**
     * Expects currentFight to hold a finished fight with a winner; the winner joins the next
     * round's pool before the next pending fight starts.
     */
    public void updateWinner() {
        messageAll(ChatUtil.getFormatted(CMessage.WON, "player::"+currentFight.getWinner().getName()));
        addCurrentPlayer(currentFight.getWinner());
        fight();
    }

    /**
     * Pairs consecutive pool entries, and with an odd count the last one becomes scarto: five
     * entries give pairs (0,1) and (2,3) and carry index 4. The pool is then emptied so that
     * winners collect in it afresh.
     */
    public void createCurrentFight() {
        currentFights.clear();
        for(int i = 0; i<currentPlayers.size(); i+= 2) {
            Fight fight = new Fight();
            Player p1 = currentPlayers.get(i);
            if(i+1 >= currentPlayers.size()) {
                scarto = p1;
                break;
            }
            Player p2 = currentPlayers.get(i+1);
            fight.setPlayer1(p1);
            fight.setPlayer2(p2);
            currentFights.add(fight);
        }
        currentPlayers.clear();
    }

    public void leave(Player player) {
        if(!players.contains(player) && !spectators.contains(player)) {
            ChatUtil.sendFormatted(player, CMessage.NOT_JOIN);
            return;
        }
        if(spectators.contains(player)) {
            if(!players.contains(player)) {
                spectators.remove(player);
                player.teleport(ConfigData.SPAWN_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
                ChatUtil.sendFormatted(player, CMessage.YOU_LEFT_TOURNAMENT);
            }else {
                // A player in both lists is handled as a competitor: they are refused while a
                // pending pairing includes them, and otherwise removed from the pool, the roster
                // and spectators.
                if(willFight(player)) {
                    ChatUtil.sendFormatted(player, CMessage.CANNOT_LEAVE_NOW);
                    return;
                }
                currentPlayers.remove(player);
                players.remove(player);
                spectators.remove(player);
                player.teleport(ConfigData.SPAWN_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
                ChatUtil.sendFormatted(player, CMessage.YOU_LEFT_TOURNAMENT);
            }

        }else {
            // A registered player who is not in spectators is removed from the roster, and the
            // remaining entrants are told the new count.
            ChatUtil.sendFormatted(player, CMessage.YOU_LEFT_TOURNAMENT);
            players.remove(player);
            player.teleport(ConfigData.SPAWN_LOCATION.getData().getLocationValue(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            String maxPlayer = maxPlayers == Integer.MAX_VALUE?CMessage.UNLIMITED_MAX.getColoredMessage():""+maxPlayers;
            for(Player plr : players) {
                ChatUtil.sendFormatted(plr, CMessage.PLAYER_LEFT, "player::"+player.getName(), "current::"+players.size(), "max::"+maxPlayer);
            }
        }
    }

    /**
     * Checks only pairings not yet started, since fight() has already taken the fight in progress
     * out of currentFights.
     */
    public boolean willFight(Player player) {
        for(Fight fight : currentFights) {
            if(fight.hasPlayer(player))
                return true;
        }
        return false;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
