/*
 * Handles the start subcommand: it parses a time and an optional maximum, creates a PTourn from
 * them, stores it on the plugin instance and broadcasts the join announcement.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.PTourn;
import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public class SumoStart extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        final SimpleSumo instance = SimpleSumo.getInstance();

        // An existing tournament is rejected before any argument is read, so a second start never
        // replaces a running one.
        if (instance.getTournament() != null) {
            ChatUtil.sendFormatted(sender, CMessage.CMD_START_ALREADY_STARTED);
        } else if (args.length <= 0) {
            ChatUtil.sendFormatted(sender, CMessage.CMD_ERROR_AUTOCLOSE);
        } else {
            long time;
            try {
                // args[0] must parse as a long: "300" gives time 300, while "abc" reports
                // MUST_BE_INTEGER with str::abc and returns.
                time = Long.parseLong(args[0]);
            } catch (NumberFormatException e) {
                ChatUtil.sendFormatted(sender, CMessage.MUST_BE_INTEGER, "str::" + args[0]);
                return;
            }

            // -1 is passed when no second argument is given, so ["300"] builds PTourn(300, -1) and
            // ["300", "8"] builds PTourn(300, 8).
            int max = -1;
            if (args.length > 1) {
                try {
                    max = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    ChatUtil.sendFormatted(sender, CMessage.MUST_BE_INTEGER, "str::" + args[1]);
                    return;
                }
            }

            ChatUtil.sendFormatted(sender, CMessage.CMD_START);
            PTourn tourn = new PTourn(time, max);
            instance.setTournament(tourn);
            // broadcastJoin is reached through the getter after setTournament, so it runs on the
            // instance just stored.
            instance.getTournament().broadcastJoin();
        }
    }

    @Override
    public String getArgument() {
        return "(start$)";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.start";
    }

    @Override
    public String getCommandName() {
        return "sumo start";
    }

    @Override
    public String getDescription() {
        return "start a tournament";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }
}
