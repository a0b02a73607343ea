package me.pelvotix.pixelsumo;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The stand-in server of stubs/ enabling SimpleSumo from target/classes in a new folder: console lines in,
 * printed lines out.
 */
class StandInRun implements AutoCloseable {

    final File folder;
    private final Process process;
    private final PrintWriter input;
    private final List<String> output = new ArrayList<>();

    /** Starts the server after writing config.yml: no countdown, sudden death after 1 s, and the given lines. */
    StandInRun(String... config) throws IOException {
        // A fresh folder per run keeps tests apart, and close() deletes it.
        folder = Files.createTempDirectory("sumo").toFile();
        File data = new File(folder, "plugins/SimpleSumo");
        data.mkdirs();
        // Given lines follow the defaults, so a repeated key such as countdown-fight: 2 takes
        // effect, as fightRules needs.
        Files.write(new File(data, "config.yml").toPath(), ("countdown-fight: 0\nsudden-death-time: 1\n" + String.join("\n", config)).getBytes(StandardCharsets.UTF_8));
        // Same Java and classpath in a child process. target/classes is made absolute because the
        // child runs in the temp folder. Errors join the output, so a failing await shows them.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "standin.StandInServer", new File("target/classes").getAbsolutePath()).directory(folder).redirectErrorStream(true).start();
        input = new PrintWriter(process.getOutputStream(), true);
        // Reads without pause so the child never blocks on a full pipe. output is shared with the
        // test thread, hence the locks.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null;) {
                    synchronized (output) {
                        output.add(line);
                    }
                }
            } catch (IOException e) {
                // the server has gone
            }
        });
        // This thread does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Returns at once, and effects show only through await.
     */
    void send(String... lines) {
        for (String line : lines) {
            input.println(line);
        }
    }

    /** The printed lines that hold all the texts. */
    List<String> lines(String... texts) {
        synchronized (output) {
            return output.stream().filter(line -> Arrays.stream(texts).allMatch(line::contains)).collect(Collectors.toList());
        }
    }

    /** Waits, 10 s at most, until count printed lines hold all the texts; returns the last of them. */
    String await(int count, String... texts) {
        // Searches all output so far, so awaits need not follow the order of events, and earlier
        // matches count.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<String> found = lines(texts);
            if (found.size() >= count) {
                return found.get(count - 1);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (output) {
            return fail("no " + count + " lines with " + Arrays.toString(texts) + " in:\n" + String.join("\n", output));
        }
    }

    String await(String... texts) {
        return await(1, texts);
    }

    /** Where the player was last sent. */
    String at(String player) {
        List<String> moves = lines("[" + player + "] at ");
        // Skips "[", the name and "] at ": "[bob] at world 568 64 197" gives "world 568 64 197".
        // Gives null if the player was never sent anywhere.
        return moves.isEmpty() ? null : moves.get(moves.size() - 1).substring(player.length() + 6);
    }

    /** The two fighters of the count-th "VS" title that reached the player. */
    String[] fighters(String player, int count) {
        String title = await(count, "[" + player + "] title: ", " VS ");
        // Expects "title: A VS B | ...", where 7 is the length of "title: ".
        return title.substring(title.indexOf("title: ") + 7, title.indexOf(" |")).split(" VS ");
    }

    @Override
    public void close() throws IOException {
        process.destroyForcibly();
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            // Deepest paths come first, so each folder is empty when deleted.
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }
}
