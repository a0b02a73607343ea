/*
 * Stores the sending player's current location as the spawn location, then saves both that config
 * entry and the plugin configuration.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.enums.ConfigData;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SumoSetSpawn extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        // A console sender has no location, so it is refused before any value is changed.
        if (!(sender instanceof Player)) {
            ChatUtil.sendFormatted(sender, CMessage.CMD_PLAYER_ONLY);
            return;
        }

        ConfigData.SPAWN_LOCATION.getData().setValue(((Player) sender).getLocation());
        ConfigData.SPAWN_LOCATION.save();

        // The entry is saved before the whole plugin configuration, and both saves happen before
        // the reply.
        SimpleSumo.getInstance().getPluginConfiguration().save();
        // Unlike the loc1, loc2 and spec setters, the confirmation comes after both saves, so it
        // is sent only once they have returned.
        ChatUtil.sendFormatted(sender, CMessage.SET_SPAWN);
    }

    @Override
    public String getArgument() {
        return "(setspawn)$";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.setspawn";
    }

    @Override
    public String getCommandName() {
        return "sumo setspawn";
    }

    @Override
    public String getDescription() {
        return "set return spawn";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
