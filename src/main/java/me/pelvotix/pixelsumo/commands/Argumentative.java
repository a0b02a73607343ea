/*
 * Exposes the subcommands that a command dispatches to.
 */
package me.pelvotix.pixelsumo.commands;

import java.util.Collection;

public interface Argumentative {

    public Collection<SubCommand> getArguments();

}
