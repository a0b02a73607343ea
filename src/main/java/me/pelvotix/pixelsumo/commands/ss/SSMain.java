/*
 * Builds the root "sumo" command by registering eleven subcommand handlers in a fixed order and
 * installing a help-listing fallback that is given this command so it can read those
 * registrations.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.commands.GenericMainCommand;

public class SSMain extends GenericMainCommand {
    public SSMain() {
        super();
        arguments.add(new SumoStart());
        arguments.add(new SumoJoin());
        arguments.add(new SumoSpectate());
        arguments.add(new SumoNextFight());
        arguments.add(new SumoSetSpawn());
        arguments.add(new SumoSetLoc1());
        arguments.add(new SumoSetLoc2());
        arguments.add(new SumoSetSpec());
        arguments.add(new SumoStop());
        arguments.add(new SumoLeave());
        arguments.add(new SumoReload());
        // Passing this lets the fallback read the arguments list filled above and print it as
        // help.
        error = new SSNoArgsFound(this);
    }

    @Override
    public String getPluginCommand() {
        return "sumo";
    }
}
