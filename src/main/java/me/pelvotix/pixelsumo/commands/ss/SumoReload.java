/*
 * Handles the reload subcommand by refreshing the plugin configuration and then the chat message
 * configuration, and replies with a fixed literal message.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;

public class SumoReload extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        // Each configuration runs create, reload and then load in that order, and the plugin
        // configuration is refreshed before the message configuration.
        SimpleSumo.getInstance().getPluginConfiguration().create();
        SimpleSumo.getInstance().getPluginConfiguration().reload();
        SimpleSumo.getInstance().getPluginConfiguration().load();

        ChatUtil.getConfig().create();
        ChatUtil.getConfig().reload();
        ChatUtil.getConfig().load();

        // The reply is a literal string passed straight to ChatUtil rather than a CMessage entry.
        ChatUtil.sendFormatted(sender, "&cHai ricaricato il plugin");
    }

    @Override
    public String getArgument() {
        return "(reload)$";
    }

    @Override
    public String getPermission() {
        return "pixelsumon.cmd.reload";
    }

    @Override
    public String getCommandName() {
        return "sumo reload";
    }

    @Override
    public String getDescription() {
        return "reload the plugin";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
