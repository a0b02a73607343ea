/*
 * Common abstract parent of the sumo subcommands in this package; it adds no members to
 * SubCommand.
 */
package me.pelvotix.pixelsumo.commands.ss;

import me.pelvotix.pixelsumo.commands.SubCommand;

public abstract class SumoSubCommand extends SubCommand {}
