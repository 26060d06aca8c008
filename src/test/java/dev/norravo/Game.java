package dev.norravo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import host.GameHost;

/** Starts the host on a world folder and runs typed lines through it, returning what they print. */
final class Game {
    private Game() { }

    /** Every start begins from the default settings, with the cooldown off. */
    static GameHost start(Path folder, String playerName) {
        // The config is shared across tests, so every start resets the fields tests change.
        PvpPresetsMod.configure(config -> {
            config.enabled = true;
            config.allowInCombat = false;
            config.requireKitArea = true;
            config.allowNamedPresetRename = true;
        });
        PvpPresetsMod.setCooldownSeconds(0);
        // Removes any checker an earlier test left in place.
        PvpPresetsMod.setPermissionChecker(null);
        return new GameHost(folder, playerName);
    }

    static String run(GameHost host, String... lines) {
        return printed(() -> {
            try {
                for (String line : lines) host.handle(line);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test.
                throw new AssertionError(e);
            }
        });
    }

    static String printed(Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // Restored in finally so a failing action does not keep capturing later output.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
