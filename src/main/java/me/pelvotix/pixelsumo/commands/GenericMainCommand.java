/*
 * Dispatches a main command to the first registered SubCommand whose regex matches the first
 * argument, and falls back to the error subcommand when none matches.
 */
package me.pelvotix.pixelsumo.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class GenericMainCommand extends GenericCommand implements Argumentative {

    protected List<SubCommand> arguments;
    protected SubCommand error;

    public GenericMainCommand() {
        arguments = new ArrayList<>();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // With no arguments the pattern is tested against an empty string, so a subcommand whose
        // pattern matches empty input handles the bare command.
        String arg = "";
        if (args.length > 0) {
            arg = args[0];
        }
        for (SubCommand cmd : arguments) {
            if (cmd.getArgument() != null) {
                // find() accepts a match anywhere in the argument unless the pattern is anchored,
                // and list order decides which subcommand wins. Example: args [join, 3] with
                // pattern ^join$ runs that subcommand with [3].
                Pattern pattern = Pattern.compile(cmd.getArgument());
                Matcher matcher = pattern.matcher(arg);
                if (matcher.find()) {
                    String[] newArgs = args;
                    if (!cmd.keepFirstArgument() && args.length > 0) {
                        newArgs = new String[args.length - 1];
                        for (int i = 0; i < newArgs.length; i++) {
                            newArgs[i] = args[i+1];
                        }
                    }
                    cmd.execute(commandSender, newArgs);

                    return true;
                }
            }
        }
        if (error != null) {
            error.execute(commandSender, args);
        }

        // Always true, so Bukkit never prints the command's usage text; the fallback gets the
        // unmodified arguments.
        return true;
    }

    @Override
    public Collection<SubCommand> getArguments() {
        return arguments;
    }

}
