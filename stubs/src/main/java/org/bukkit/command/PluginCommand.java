// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.command;

/** A command that a plugin declares in its plugin.yml. */
public final class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		// null is kept as given, while Bukkit falls back to the owning plugin.
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
