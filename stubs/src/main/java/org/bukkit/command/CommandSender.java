// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
