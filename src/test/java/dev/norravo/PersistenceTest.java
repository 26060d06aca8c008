/*
 * Checks that preset data survives a server restart, and that stored data failing its shape checks
 * is dropped when it is loaded. The first test saves a custom kit, a rename, a named preset and a
 * kit area, stops the host so it saves, and then starts a second host on the same folder. The
 * second test encodes PresetState to NBT through its codec, damages the tag and decodes it again.
 */
package dev.norravo;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;

import host.GameHost;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    @TempDir Path world;

    @Test
    void aNewServerFindsWhatTheLastOneSaved() {
        GameHost first = Game.start(world, "Keeper");
        first.player.method_31548().method_5447(0, new class_1799(class_1802.field_8802, 1));
        // The stop line runs the disconnect listeners and saves the server, and the second host
        // then reads that save back from the same folder.
        Game.run(first, "/pvppresets save custom_2", "/pvppresets rename 2 Archer", "/preset save mine", "op",
                "/pvppresets area set 4", "/pvppresets area kit pot", "stop");

        GameHost second = Game.start(world, "Keeper");
        second.player.method_31548().method_5447(0, class_1799.field_8037);
        // At 50 blocks the player is outside the 4-block area, so the apply is refused.
        String out = Game.run(second, "tp 50 64 0", "wait 0.05", "/pvppresets list", "/preset list", "/pvppresets apply custom_2");
        assertTrue(out.contains("Saved presets: Vanilla, UHC, Pot, Spear, Sword, Axe, Mace, Archer\n"), out);
        assertTrue(out.contains("Named presets: mine\n"), out);
        assertTrue(out.contains("You must be inside the kit area"), out);
        // Back at the centre, the area kit Pot applies on entry. The apply of custom_2 then puts
        // the saved item back into slot 0.
        out = Game.run(second, "tp 0 64 0", "wait 0.1", "/pvppresets apply custom_2", "inv");
        assertTrue(out.contains("✓ Applied Pot Kit"), out);
        assertTrue(out.contains("[inv] slot 0: 1 field_8802"), out);
    }

    @Test
    void storedStatesOfAnotherSchemaOrWithoutFortyOneSlotsAreDropped() {
        GameHost host = Game.start(world, "Loader");
        UUID id = host.player.method_5667();
        PresetState state = PresetState.forPlayer(host.player);
        state.saveNamedPreset(id, "mine", state.get(id, PresetCategory.SWORD));

        class_2487 tag = encode(state);
        // Removes entry 40 of the stored sword kit, which leaves 40 items instead of 41.
        tag.method_10562("players").orElseThrow().method_10562(id.toString()).orElseThrow()
                .method_10562("sword").orElseThrow().method_10554("items").orElseThrow().remove(40);
        tag.method_10562("namedPresets").orElseThrow().method_10562(id.toString()).orElseThrow()
                .method_10562("mine").orElseThrow().method_10554("items").orElseThrow().remove(40);
        PresetState loaded = decode(tag);
        // Only the shortened kit and the shortened named preset are lost, and the untouched axe
        // kit still loads.
        assertNull(loaded.get(id, PresetCategory.SWORD));
        assertNull(loaded.getNamedPreset(id, "mine"));
        assertNotNull(loaded.get(id, PresetCategory.AXE));

        // Changing the schema number to 2 makes the whole stored state be ignored, so even the axe
        // kit is gone.
        tag.method_10569("schema", 2);
        assertNull(decode(tag).get(id, PresetCategory.AXE));
    }

    private static class_2487 encode(PresetState state) {
        // Encodes with the NBT ops, and orElseThrow fails the test if encoding returns an error.
        return (class_2487) PresetState.TYPE.codec().encodeStart(class_2509.field_11560, state).result().orElseThrow();
    }

    private static PresetState decode(class_2487 tag) {
        return PresetState.TYPE.codec().parse(class_2509.field_11560, tag).result().orElseThrow();
    }
}
