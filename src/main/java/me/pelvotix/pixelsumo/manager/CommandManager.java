/*
 * Creates each command handler and makes it the executor of the plugin command it names; that
 * command must be declared by the plugin, or getPluginCommand returns null.
 */
package me.pelvotix.pixelsumo.manager;

import java.util.HashSet;
import java.util.Set;

import me.pelvotix.pixelsumo.commands.GenericCommand;
import me.pelvotix.pixelsumo.commands.ss.SSMain;

import org.bukkit.Bukkit;

public class CommandManager {

	Set<GenericCommand> commands = new HashSet<GenericCommand>();
	
	public CommandManager() {
		commands.add(new SSMain());
		for (GenericCommand cmd : commands) {
			Bukkit.getServer().getPluginCommand(cmd.getPluginCommand()).setExecutor(cmd);
		}
	}
}
