// Stand-in for the Minecraft server's Bukkit API (stubs/): own code written from what SimpleSumo calls, not Bukkit's.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

	/** The keys of this section; the stand-in keeps no nested sections, so deep changes nothing. */
	Set<String> getKeys(boolean deep);
}
