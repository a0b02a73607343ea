/*
 * Handles the next subcommand by moving the running tournament on to its next fight and then
 * confirming this to the sender.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.PTourn;
import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public class SumoNextFight extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        final PTourn tournament = instance.getTournament();

        // Only a missing tournament is rejected; there is no player-only check, so console senders
        // can skip fights as well.
        if (tournament == null) {
            ChatUtil.sendFormatted(sender, CMessage.TOURNAMENT_NOT_STARTED);
            return;
        }

        tournament.nextFight();
        // The confirmation is sent after nextFight returns, so an exception thrown there means it
        // is never sent.
        ChatUtil.sendFormatted(sender, CMessage.FIGHT_SKIPPED);
    }

    @Override
    public String getArgument() {
        return "(next)$";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.next";
    }

    @Override
    public String getCommandName() {
        return "sumo next";
    }

    @Override
    public String getDescription() {
        return "skip this fight";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
