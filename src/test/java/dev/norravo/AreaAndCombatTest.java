/*
 * Tests the kit area commands and the combat lock through a running host. The area subcommands are
 * hidden from non-ops and must be set in the overworld. An area kit applies once each time the
 * player enters the area. A hit blocks kit switching for both players until allowInCombat is set,
 * which Game.start turns off.
 */
package dev.norravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import host.GameHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AreaAndCombatTest {
    @TempDir Path world;

    @Test
    void areaCommandsAreForOpsInTheOverworld() {
        GameHost host = Game.start(world, "AreaSetter");
        String out = Game.run(host, "/pvppresets area set", "/pvppresets area kit sword", "/pvppresets area clear");
        // Before op the area nodes fail their requirement, so the dispatcher treats them as absent
        // and reports the whole line as unknown.
        assertTrue(out.contains("Unknown or incomplete command: pvppresets area set"), out);
        assertTrue(out.contains("Unknown or incomplete command: pvppresets area kit sword"), out);
        assertTrue(out.contains("Unknown or incomplete command: pvppresets area clear"), out);
        out = Game.run(host, "op", "tp 0 64 0 nether", "/pvppresets area set", "tp 0 64 0", "/pvppresets area set 5",
                "/pvppresets area clear");
        assertTrue(out.contains("Kit areas must be set in the overworld"), out);
        assertTrue(out.contains("Kit area set to 5 blocks around your position"), out);
        assertTrue(out.contains("Kit area cleared"), out);
    }

    @Test
    void areaKitIsAppliedOnceOnEachEntry() {
        GameHost host = Game.start(world, "AreaWalker");
        // The player joined at 0, 64, 0, so setting the area already places them inside it, and
        // the kit applies within the three waited ticks.
        String out = Game.run(host, "op", "/pvppresets area set 5", "/pvppresets area kit sword", "wait 0.15");
        assertTrue(out.contains("Area kit set to Sword"), out);
        // Splitting on the success text gives one more piece than there are matches, so 2 means
        // exactly one application over those three ticks.
        assertEquals(2, out.split("✓ Applied Sword Kit", -1).length, out);
        // Moving to 3 blocks from the centre stays inside the 5-block area, so it is not a new
        // entry.
        assertFalse(Game.run(host, "tp 3 64 0", "wait 0.1").contains("Applied"));
        // Going out to 9 blocks and back counts as a new entry, so the kit applies again.
        assertTrue(Game.run(host, "tp 9 64 0", "wait 0.1", "tp 0 64 0", "wait 0.1").contains("✓ Applied Sword Kit"));
    }

    @Test
    void aHitLocksBothPlayersUnlessCombatIsAllowed() {
        GameHost host = Game.start(world, "Fighter");
        String out = Game.run(host, "hit", "/pvppresets apply sword");
        assertTrue(out.contains("You cannot switch kits during combat"), out);
        // The lock also covers the rival, so a direct apply for the rival returns false.
        assertFalse(PvpPresetsMod.apply(host.rival, PresetCategory.SWORD));
        PvpPresetsMod.getConfig().allowInCombat = true;
        assertTrue(Game.run(host, "/pvppresets apply sword").contains("✓ Applied Sword Kit"));
    }
}
