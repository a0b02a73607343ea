/*
 * Base for subcommands: execute() checks the permission when one is set and only then calls
 * executeABS(); a sender without it gets NO_PERMS instead.
 */
package me.pelvotix.pixelsumo.commands;

import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    protected abstract void executeABS(CommandSender sender, String[] args);


    public void execute(CommandSender sender, String[] args) {
        if (getPermission() != null) {
            if (!sender.hasPermission(getPermission())) {
                ChatUtil.sendFormatted(sender , CMessage.NO_PERMS);
                return;
            }
        }
        executeABS(sender, args);
    }

    /**
     * Regex that GenericMainCommand tests against the first argument; a null value means that
     * dispatcher never selects this subcommand.
     */
    public abstract String getArgument();

    public abstract String getPermission();

    public abstract String getCommandName();

    public abstract String getDescription();

    /**
     * When false, the matched first argument is removed before execute().
     */
    public abstract boolean keepFirstArgument();

}
