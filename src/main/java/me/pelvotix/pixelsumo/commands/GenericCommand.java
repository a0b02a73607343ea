/*
 * Bukkit command executor that also reports the name of its plugin command.
 */
package me.pelvotix.pixelsumo.commands;

import org.bukkit.command.CommandExecutor;

public abstract class GenericCommand implements CommandExecutor {
    public abstract String getPluginCommand();
}
