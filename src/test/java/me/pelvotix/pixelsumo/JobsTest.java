/*
 * Runs the plugin in a separate server process through StandInRun and checks each job by its
 * printed lines. Each test sends console lines as a player or as the console, and awaits or counts
 * what comes back. Output arrives asynchronously, so every expected line is awaited, which polls
 * for up to 10 s. Checks that something never happened come only after a later event has been
 * awaited. Pairings are never assumed: the fighters are read from the count-th "VS" title a player
 * received.
 */
package me.pelvotix.pixelsumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** One test for each job of SimpleSumo, driven through the stand-in server as a user would. */
class JobsTest {

    /**
     * The spectator location and the spawn, written as at() returns them: the text after "[player]
     * at ".
     */
    private static final String SPEC = "world 568 64 197";
    private static final String SPAWN = "world 577 64 195";

    /** Sends the moves that take a fighter off the platform once the fight has started. */
    private static void fall(StandInRun run, String fighter) {
        // The moves wait for START. Moving to y 50 and then y 40 takes the fighter below the
        // platform once the fight is running.
        run.await("[" + fighter + "] title: START!");
        run.send(fighter + " move 570 50 205", fighter + " move 570 40 205");
    }

    @Test
    void startUpAndHelp() throws Exception {
        // Closing the run kills the process and deletes its folder, even when an assertion fails.
        try (StandInRun run = new StandInRun()) {
            // alice is not op, so her start is refused. The console's unknown subcommand gets the
            // help list, whose reload line is awaited before alice's replies are counted.
            run.send("alice join", "alice /sumo", "alice /sumo start 10", "console sumo whatever");
            run.await("[console] /sumo reload - reload the plugin");
            assertEquals(1, run.lines("[alice] /sumo join - join tournament").size());
            // Help for a player without the permission leaves out the start entry.
            assertTrue(run.lines("[alice] /sumo start").isEmpty());
            assertEquals(1, run.lines("[alice] Not enough permissions").size());
            assertTrue(new File(run.folder, "plugins/SimpleSumo/config.yml").isFile());
            assertTrue(new File(run.folder, "plugins/SimpleSumo/messages.yml").isFile());
        }
    }

    @Test
    void start() throws Exception {
        try (StandInRun run = new StandInRun()) {
            // Each failing start gets its own error: no time given, "soon" as the time, or "many"
            // as the max. Only "start 90" goes through, so the last "start 30" finds a tournament
            // already running.
            run.send("alice join", "console sumo start", "console sumo start soon", "console sumo start 30 many",
                    "console sumo start 90", "console sumo start 30");
            run.await("[console] Tournament already started, type /sumo stop");
            run.await("[console] You have to set the time for auto-close registrations");
            run.await("[console] soon must be a number!");
            run.await("[console] many must be a number!");
            assertEquals(1, run.lines("[console] You've started the tournament").size());
            // The 90 s registration time is shown to players as "1m, 30s".
            assertEquals(1, run.lines("[alice] Tournament Started! (1m, 30s to join),").size());
        }
    }

    @Test
    void join() throws Exception {
        try (StandInRun run = new StandInRun()) {
            // With a max of 2, the second join fills the tournament. That refuses carol and starts
            // the first fight without waiting out the 30 s.
            run.send("alice join", "bob join", "carol join", "console op alice", "alice /sumo join", "console sumo start 30 2",
                    "console sumo join", "alice /sumo join", "alice /sumo join", "bob /sumo join", "carol /sumo join");
            run.await("[alice] Tournament not started");
            run.await("[console] Player only command");
            run.await("[alice] You're already in");
            run.await("[alice] bob join the tournament (2/2)");
            run.await("[carol] Tournament full, we are sorry...");
            assertEquals(1, run.lines("[alice] alice join the tournament (1/2)").size());
            // Joining sends the player to the spectator location, once.
            assertEquals(1, run.lines("[bob] at " + SPEC).size());
            run.fighters("alice", 1);

            // without a max the tournament closes when its time is up
            run.send("console sumo stop", "console sumo start 1", "alice /sumo join", "bob /sumo join");
            run.await("[bob] bob join the tournament (2/Unlimited)");
            run.fighters("alice", 2);
            run.send("carol /sumo join");
            run.await("[carol] Tournament already started");
        }
    }

    @Test
    void leave() throws Exception {
        try (StandInRun run = new StandInRun()) {
            // carol only spectates, but leave still answers her. Her second leave finds her
            // outside the tournament.
            run.send("alice join", "bob join", "carol join", "console sumo start 30", "alice /sumo join", "bob /sumo join",
                    "carol /sumo spectate", "bob /sumo leave", "carol /sumo leave", "carol /sumo leave");
            run.await("[alice] bob left the tournament (1/Unlimited)");
            run.await("[carol] You are not in the tournament");
            assertEquals(1, run.lines("[bob] You've left the tournament").size());
            assertEquals(1, run.lines("[carol] You've left the tournament").size());
            // Leaving sends a player back to spawn; alice stays at the spectator location.
            assertEquals(SPAWN, run.at("bob"));
            assertEquals(SPAWN, run.at("carol"));
            assertEquals(SPEC, run.at("alice"));
        }
    }

    @Test
    void spectate() throws Exception {
        try (StandInRun run = new StandInRun()) {
            run.send("alice join", "console op alice", "console sumo start 30", "alice /sumo spectate", "alice /sumo spectate",
                    "alice /sumo join");
            // Both the second spectate and the later join get the "already spectating" message, so
            // alice never joins.
            run.await(2, "[alice] Already spectacting the tournament");
            assertEquals(SPEC, run.at("alice"));
            assertTrue(run.lines("join the tournament").isEmpty());
        }
    }

    @Test
    void bracket() throws Exception {
        // The extra config lines add a reward command in which %player% is filled with the
        // winner's name.
        try (StandInRun run = new StandInRun("rewards:", "- say %player% won")) {
            for (String player : Arrays.asList("alice", "bob", "carol")) {
                // Each player arrives with a sword and an effect, so the test can see them taken
                // away and given back.
                run.send(player + " join", player + " give DIAMOND_SWORD 1", player + " effect SPEED");
            }
            run.send("console sumo start 30 3", "alice /sumo join", "bob /sumo join", "carol /sumo join");
            String[] first = run.fighters("carol", 1);
            // The first title reaches all three players.
            run.await(3, "title: " + first[0] + " VS ");
            run.await("[" + first[0] + "] food 20");
            run.send(first[0] + " inv");
            // The fighter enters the fight fed and with an empty inventory, armour and effects.
            run.await("[" + first[0] + "] inventory: [] | armour: [] | effects: []");
            run.send(first[0] + " move 560 64 205");
            fall(run, first[0]);
            run.await("[alice] " + first[1] + " Won the fight");
            assertTrue(run.lines("at world 560").isEmpty());

            // The winner of the first fight is named first in the second fight.
            String[] second = run.fighters("alice", 2);
            assertEquals(first[1], second[0]);
            fall(run, second[1]);
            run.await("[alice] " + first[1] + " is the winner of the tournament");
            run.await("[carol] title: The winner of the tournament is... | " + first[1]);
            // The reward is run as a console command; its echo starts with "> ".
            run.await("> say " + first[1] + " won");
            for (String player : Arrays.asList("alice", "bob", "carol")) {
                assertEquals(SPAWN, run.at(player));
                run.send(player + " inv");
                // After the tournament, every player is back at spawn with the sword and effect
                // they came with.
                run.await("[" + player + "] inventory: [DIAMOND_SWORD x1] | armour: [] | effects: [SPEED]");
            }
        }
    }

    @Test
    void fightRules() throws Exception {
        // countdown-fight 2 leaves 2 s between the "VS" title and START, so the blocked actions
        // below land inside the countdown.
        try (StandInRun run = new StandInRun("countdown-fight: 2")) {
            run.send("alice join", "bob join", "carol join", "console sumo start 30 2", "carol /sumo spectate", "carol /sumo start 5",
                    "alice /sumo join", "bob /sumo join");
            // A spectator cannot run other sumo commands.
            run.await("[carol] To execute commands leave the tournament, /sumo leave");
            run.fighters("alice", 1);
            // During the countdown, a fighter's hit, teleport, spectate and leave are each
            // refused.
            run.send("alice hit bob", "alice tp 0 64 0", "alice /sumo spectate", "alice /sumo leave");
            run.await("[alice] You cannot teleport now!");
            run.await("[alice] To execute commands leave the tournament, /sumo leave");
            run.await("[alice] You cannot use cmd now!");
            // bob received no damage line for the hit made before START.
            assertTrue(run.lines("[bob] damage").isEmpty());

            run.await("[alice] title: START!");
            run.send("bob hunger", "alice hit bob");
            // After START, a hit reaches bob as damage 0. The hunger he triggers brings no "food
            // 19" line.
            run.await("[bob] damage 0");
            assertTrue(run.lines("[bob] food 19").isEmpty());
        }
    }

    @Test
    void suddenDeath() throws Exception {
        // With sudden-death-time 1, sudden death begins 1 s after START and multiplies the
        // knockback by 2.
        try (StandInRun run = new StandInRun("sudden-death-multiplier: 2")) {
            run.send("alice join", "bob join", "console sumo start 30 2", "alice /sumo join", "bob /sumo join");
            run.await("[alice] title: START!");
            // Facing yaw 0 and pitch 0 points alice along +z, direction (0, 0, 1).
            run.send("alice move 570 64 205 0 0", "alice hit bob");
            run.await("[bob] damage 0");
            // Before sudden death a hit sets no velocity.
            assertTrue(run.lines("[bob] velocity").isEmpty());
            run.await("[alice] SUDDEN DEATH");
            run.await("[bob] SUDDEN DEATH");
            run.await("[alice] sound: GHAST_SCREAM");
            run.await("[bob] sound: GHAST_SCREAM");
            run.send("alice hit bob");
            // In sudden death the hit pushes bob along alice's direction times the multiplier: (0,
            // 0, 1) × 2 gives "0 0 2".
            run.await("[bob] velocity 0 0 2");
        }
    }

    @Test
    void nextFight() throws Exception {
        try (StandInRun run = new StandInRun()) {
            List<String> players = Arrays.asList("alice", "bob", "carol", "dave");
            for (String player : players) {
                run.send(player + " join", player + " give DIAMOND_SWORD 1");
            }
            run.send("console sumo start 30 4", "alice /sumo join", "bob /sumo join", "carol /sumo join", "dave /sumo join");
            // With four players, the fight skipped by "next" is replaced by one between the other
            // two.
            String[] dropped = run.fighters("alice", 1);
            run.send("console sumo next");
            run.await("[console] You've skipped a fight");
            String[] next = run.fighters("alice", 2);
            assertTrue(Arrays.asList(dropped).indexOf(next[0]) < 0 && Arrays.asList(dropped).indexOf(next[1]) < 0);
            // The new fight still reaches sudden death after 1 s.
            run.await("[" + next[0] + "] SUDDEN DEATH");
            for (String fighter : dropped) {
                // The skipped fighters go to the spectator location, keep their swords and never
                // see sudden death.
                assertEquals(SPEC, run.at(fighter));
                assertTrue(run.lines("[" + fighter + "] SUDDEN DEATH").isEmpty());
                run.send(fighter + " inv");
                run.await("[" + fighter + "] inventory: [DIAMOND_SWORD x1]");
            }

            // with nobody left the tournament ends, and a new one can start
            run.send("console sumo next", "console sumo start 30");
            run.await("[alice] Torunament interrupted!");
            // Two start confirmations prove the start after the interruption went through.
            run.await(2, "[console] You've started the tournament");
        }
    }

    @Test
    void stop() throws Exception {
        try (StandInRun run = new StandInRun()) {
            run.send("alice join", "bob join", "alice give DIAMOND_SWORD 1", "bob effect SPEED", "console sumo start 30 2",
                    "alice /sumo join", "bob /sumo join");
            run.await("[alice] title: START!");
            // Stopping during a fight returns inventory, effects and spawn to both fighters.
            run.send("console sumo stop", "alice inv", "bob inv");
            run.await("[alice] inventory: [DIAMOND_SWORD x1]");
            run.await("[bob] inventory: [] | armour: [] | effects: [SPEED]");
            assertEquals(SPAWN, run.at("alice"));
            assertEquals(SPAWN, run.at("bob"));

            // a tournament stopped before its time is up does not start later; the server stopping ends one too
            run.send("console sumo start 1", "alice /sumo join", "bob /sumo join", "console sumo stop", "wait 1.5",
                    "console sumo start 30", "alice /sumo join");
            // alice's "1/Unlimited" join line appears once for each of the two later tournaments.
            run.await(2, "[alice] alice join the tournament (1/Unlimited)");
            // Only the very first fight ever printed a "VS" title, so the stopped tournament never
            // began a fight.
            assertEquals(1, run.lines("[alice] title: ", " VS ").size());
            // The spawn lines so far are counted first, so the await below needs exactly one more,
            // from the server stopping.
            int atSpawn = run.lines("[alice] at " + SPAWN).size();
            run.send("console stop");
            run.await(atSpawn + 1, "[alice] at " + SPAWN);
        }
    }

    @Test
    void setLocations() throws Exception {
        try (StandInRun run = new StandInRun()) {
            // alice, as op, stands at 10 70 20 with yaw 90 and sets the first fighter location.
            // The console cannot set spawn, since that needs a player.
            run.send("alice join", "bob join", "console op alice", "alice move 10 70 20 90 0", "alice /sumo setloc1",
                    "console sumo setspawn", "console sumo reload");
            run.await("[alice] You've set the location #1");
            run.await("[console] Player only command");
            run.await("[console] Hai ricaricato il plugin");
            String config = new String(Files.readAllBytes(new File(run.folder, "plugins/SimpleSumo/config.yml").toPath()), StandardCharsets.UTF_8);
            // Coordinates are saved as doubles, so 10 is written as "10.0".
            assertTrue(config.contains("location-player-1: world 10.0 70.0 20.0 90.0 0.0"), config);

            run.send("console sumo start 30 2", "alice /sumo join", "bob /sumo join");
            // After the reload, a fighter is sent to the saved location; any player's line
            // matches.
            run.await("] at world 10 70 20");
        }
    }

    @Test
    void reloadWithMessages() throws Exception {
        try (StandInRun run = new StandInRun()) {
            run.send("alice join", "bob join", "alice /sumo");
            run.await("[alice] /sumo join - join tournament");
            File data = new File(run.folder, "plugins/SimpleSumo");
            // The files are overwritten while the server runs and are read again only by "sumo
            // reload". countdown-fight 0 is kept so START follows at once.
            Files.write(new File(data, "config.yml").toPath(), "countdown-fight: 0\nspec-location: world 1 65 2 0 0\n".getBytes(StandardCharsets.UTF_8));
            Files.write(new File(data, "messages.yml").toPath(), "WON: '&a%player% wins'\n".getBytes(StandardCharsets.UTF_8));
            run.send("console sumo reload", "console sumo start 30 2", "alice /sumo join", "bob /sumo join");
            // The new spectator location takes effect for the next join.
            run.await("[alice] at world 1 65 2");
            String[] fighters = run.fighters("alice", 1);
            fall(run, fighters[0]);
            // The win message now comes from the reloaded WON text, with %player% filled.
            run.await("[alice] " + fighters[1] + " wins");
        }
    }

    @Test
    void fightersLoseByVoidDamageDeathOrQuitting() throws Exception {
        try (StandInRun run = new StandInRun()) {
            // Four players give two first-round fights and a final, enough for one loss by each
            // cause.
            for (String player : Arrays.asList("alice", "bob", "carol", "dave")) {
                run.send(player + " join");
            }
            run.send("console sumo start 30 4", "alice /sumo join", "bob /sumo join", "carol /sumo join", "dave /sumo join");
            String[] first = run.fighters("alice", 1);
            run.await("[" + first[0] + "] title: START!");
            // Void damage alone makes a fighter lose.
            run.send(first[0] + " void");
            run.await("[" + first[1] + "] " + first[1] + " Won the fight");
            String[] second = run.fighters(first[1], 2);
            // Dying in the second fight makes that fighter lose.
            run.send(second[0] + " die");
            run.await("[" + first[1] + "] " + second[1] + " Won the fight");
            String[] last = run.fighters(first[1], 3);
            // The final pairs the two winners in the order of their fights.
            assertEquals(Arrays.asList(first[1], second[1]), Arrays.asList(last));
            // Quitting during the final gives the tournament to the other finalist.
            run.send(second[1] + " quit");
            run.await("[" + first[1] + "] " + first[1] + " is the winner of the tournament");
        }
    }

    @Test
    void playerWhoQuitsBeforeTheirFightLosesIt() throws Exception {
        try (StandInRun run = new StandInRun()) {
            List<String> players = Arrays.asList("alice", "bob", "carol", "dave");
            for (String player : players) {
                run.send(player + " join");
            }
            run.send("console sumo start 30 4", "alice /sumo join", "bob /sumo join", "carol /sumo join", "dave /sumo join");
            String[] first = run.fighters("alice", 1);
            // waiting is the first player who is not in the first fight.
            String waiting = players.stream().filter(player -> Arrays.asList(first).indexOf(player) < 0).findFirst().get();
            run.send(waiting + " /sumo leave");
            // A registered player cannot leave while the tournament runs, so quitting is the only
            // way out.
            run.await("[" + waiting + "] You cannot leave now");
            run.send(waiting + " quit");
            fall(run, first[0]);
            // partner is the fourth player, due to meet waiting. waiting has quit, so partner wins
            // that fight without fighting.
            String partner = players.stream().filter(player -> Arrays.asList(first).indexOf(player) < 0 && !player.equals(waiting)).findFirst().get();
            run.await("[" + partner + "] " + partner + " Won the fight");
            // partner's third "VS" title is the final, against the winner of the first fight.
            assertEquals(Arrays.asList(first[1], partner), Arrays.asList(run.fighters(partner, 3)));
        }
    }
}
