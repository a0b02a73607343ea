/*
 * Stores the sending player's current location as the second fighter location, then saves both
 * that config entry and the plugin configuration.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.SimpleSumo;
import me.pelvotix.pixelsumo.enums.CMessage;
import me.pelvotix.pixelsumo.enums.ConfigData;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SumoSetLoc2 extends SumoSubCommand {
    @Override
    protected void executeABS(CommandSender sender, String[] args) {
        // A console sender has no location, so it is refused before any value is changed.
        if (!(sender instanceof Player)) {
            ChatUtil.sendFormatted(sender, CMessage.CMD_PLAYER_ONLY);
            return;
        }
        // The confirmation goes out before the value is stored, so the player sees it even if a
        // save afterwards throws.
        ChatUtil.sendFormatted(sender, CMessage.SET_LOC2);
        ConfigData.LOCATION_PLAYER_2.getData().setValue(((Player) sender).getLocation());
        ConfigData.LOCATION_PLAYER_2.save();

        // The entry is saved first and the whole plugin configuration after it, in that order.
        SimpleSumo.getInstance().getPluginConfiguration().save();
    }

    @Override
    public String getArgument() {
        return "(setloc2)$";
    }

    @Override
    public String getPermission() {
        return "simplesumo.cmd.setloc2";
    }

    @Override
    public String getCommandName() {
        return "sumo setloc2";
    }

    @Override
    public String getDescription() {
        return "set location 2";
    }

    @Override
    public boolean keepFirstArgument() {
        return false;
    }

}
