/*
 * Prints help lines for the subcommands registered on a main command, one formatted message for
 * each entry the sender has permission to use.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.commands.GenericMainCommand;
import me.pelvotix.pixelsumo.commands.SubCommand;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public class SSNoArgsFound extends SumoSubCommand {
    private GenericMainCommand main;

    public SSNoArgsFound(GenericMainCommand main) {
        this.main = main;
    }
    @Override
    public void executeABS(CommandSender sender, String[] args) {

        // Entries without a command name are skipped, which includes this class itself because its
        // getCommandName returns null.
        for (SubCommand ss : main.getArguments()) {

            if (ss.getCommandName() == null) {
                continue;
            }

            String cmd = ss.getCommandName();
            // Adds a leading slash only when it is missing, so "sumo join" is shown as "/sumo
            // join" and "/x" stays unchanged.
            if (!cmd.startsWith("/")) {
                cmd = "/" + cmd;
            }

            // A null description becomes an empty string so the help line is still sent.
            String desc = ss.getDescription();
            if (desc == null)
                desc = "";

            if (sender.hasPermission(ss.getPermission())) {
                // The cmd:: and desc:: prefixes name the placeholders filled into the help format
                // message.
                ChatUtil.sendFormatted(sender, CMessage.CMD_HELP_FORMAT, "cmd::" + cmd, "desc::" + desc);
            }

        }


    }

    @Override
    public String getArgument() {
        return null;
    }

    @Override
    public String getPermission() {
        return null;
    }

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
