/*
 * Handles the join subcommand by adding the sending player to the tournament the plugin instance
 * currently holds.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.PTourn;
import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SumoJoin extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        final SimpleSumo instance = SimpleSumo.getInstance();
        final PTourn tournament = instance.getTournament();

        // The tournament check runs before the sender-type check, so a console sender gets the
        // not-started message while no tournament exists.
        if (tournament == null) {
            ChatUtil.sendFormatted(sender, CMessage.TOURNAMENT_NOT_STARTED);
            return;
        }

        if (!(sender instanceof Player)) {
            ChatUtil.sendFormatted(sender, CMessage.CMD_PLAYER_ONLY);
            return;
        }

        // The cast relies on the instanceof check above, and what happens when the player has
        // already joined is decided by PTourn.join.
        final Player player = (Player) sender;
        tournament.join(player);
    }

    @Override
    public String getArgument() {
        return "(join$)";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.join";
    }

    @Override
    public String getCommandName() {
        return "sumo join";
    }

    @Override
    public String getDescription() {
        return "join tournament";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }
}
