/*
 * Plugin entry point that publishes a static instance, loads the plugin and message configuration,
 * hands the message configuration to ChatUtil and registers the death listener. It also holds the
 * active PTourn, or null when none is running.
 */
package me.pelvotix.pixelsumo;

import me.pelvotix.pixelsumo.config.MessageConfiguration;
import me.pelvotix.pixelsumo.config.PluginConfiguration;
import me.pelvotix.pixelsumo.manager.CommandManager;
import me.pelvotix.pixelsumo.util.ChatUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleSumo extends JavaPlugin {
    
    private PTourn pTournament;
    private CommandManager commandManager;
    private PluginConfiguration pluginConfiguration;
    private static SimpleSumo instance;

    public static SimpleSumo getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first so that code reached from the constructors and the listener below can use
        // getInstance().
        instance = this;
        commandManager = new CommandManager();
        pluginConfiguration = new PluginConfiguration(this);
        pluginConfiguration.reload();
        pluginConfiguration.load();
        MessageConfiguration cfg = new MessageConfiguration(this);
        cfg.reload();
        cfg.load();
        ChatUtil.setConfig(cfg);
        Bukkit.getServer().getPluginManager().registerEvents(new DeathListener(), this);
    }


    @Override
    public void onDisable() {
        // Stops a running tournament without messages, so fighters and spectators are sent to
        // spawn and any active fight is rolled back before the plugin unloads.
        if(getTournament() != null) {
            getTournament().stop(false);
        }
    }

    public PTourn getTournament() {
        return pTournament;
    }

    public void setTournament(PTourn tourn) {
        pTournament = tourn;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public PluginConfiguration getPluginConfiguration() {
        return pluginConfiguration;
    }
}
