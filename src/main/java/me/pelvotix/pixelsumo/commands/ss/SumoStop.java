/*
 * Handles the stop subcommand by calling stop(false) on the tournament the plugin instance
 * currently holds.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.PTourn;
import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public class SumoStop extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        final PTourn tournament = instance.getTournament();

        // Only a missing tournament is rejected; there is no player-only check, so a console
        // sender can stop the tournament too.
        if (tournament == null) {
            ChatUtil.sendFormatted(sender, CMessage.TOURNAMENT_NOT_STARTED);
            return;
        }

        // This handler sends no confirmation of its own after stop returns.
        tournament.stop(false);
    }

    @Override
    public String getArgument() {
        return "(stop)";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.stop";
    }

    @Override
    public String getCommandName() {
        return "sumo stop";
    }

    @Override
    public String getDescription() {
        return "stop a tournament";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
