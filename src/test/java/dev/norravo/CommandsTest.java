/*
 * Runs /pvppresets and /preset through the host and checks the chat and inventory they produce.
 * Each test starts a fresh host on its own folder through Game.start. The tests put items into
 * slot 0 with give and read the inventory back through the inv line. They cover saving, applying,
 * listing and renaming category kits, including the limits on custom slot names, and the named
 * preset save, equip, delete, rename and list commands.
 */
package dev.norravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import host.GameHost;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    /**
     * JUnit gives each test a new empty folder, so no saved presets carry over from one test to
     * the next.
     */
    @TempDir Path world;

    /**
     * Overwrites inventory slot 0 of the server-side player, which the inv line prints as slot 0.
     */
    private static void give(GameHost host, class_1799 stack) { host.player.method_31548().method_5447(0, stack); }

    @Test
    void saveThenApplyBringsTheInventoryBack() {
        GameHost host = Game.start(world, "Saver");
        give(host, new class_1799(class_1802.field_8802, 1));
        assertTrue(Game.run(host, "/pvppresets save custom").contains("✓ Saved Custom 1 Kit"));
        // Slot 0 is replaced before the apply, so the later inv check shows that the kit brought
        // back the saved item.
        give(host, class_1799.field_8037);
        String out = Game.run(host, "/pvppresets apply custom", "inv", "/pvppresets apply nope");
        assertTrue(out.contains("✓ Applied Custom 1 Kit"), out);
        assertTrue(out.contains("[inv] slot 0: 1 field_8802"), out);
        // The category word passes parsing as free text, so the command itself rejects the unknown
        // value instead of the dispatcher.
        assertTrue(out.contains("[Saver] Unknown preset category: nope"), out);
    }

    @Test
    void listShowsSavedCategoriesUnderTheirCustomNames() {
        GameHost host = Game.start(world, "Lister");
        // A fresh player lists the seven built-in kits only, and a custom slot appears only once
        // something is saved in it.
        assertTrue(Game.run(host, "/pvppresets list").contains("Saved presets: Vanilla, UHC, Pot, Spear, Sword, Axe, Mace\n"));
        // custom_2 is slot 2, so rename 2 gives that slot the name shown in the list.
        String out = Game.run(host, "/pvppresets save custom_2", "/pvppresets rename 2 Archer", "/pvppresets list");
        assertTrue(out.contains("Saved presets: Vanilla, UHC, Pot, Spear, Sword, Axe, Mace, Archer\n"), out);
    }

    @Test
    void renameTakesOneToTwentyFourCharactersAndSlotsOneToSix() {
        GameHost host = Game.start(world, "Renamer");
        // Twenty-four characters are accepted and 25 are rejected by the command. Slot 7 already
        // fails during parsing, because the integer argument is capped at 6.
        String out = Game.run(host, "/pvppresets rename 6 " + "x".repeat(24), "/pvppresets rename 6 " + "x".repeat(25), "/pvppresets rename 7 Archer");
        assertTrue(out.contains("Renamed custom kit to " + "x".repeat(24)), out);
        assertTrue(out.contains("Custom kit names must be 1-24 characters"), out);
        assertTrue(out.contains("Integer must not be more than 6, found 7"), out);
    }

    @Test
    void presetSaveStoresTheInventoryUnderTheTrimmedName() {
        GameHost host = Game.start(world, "NamedSaver");
        assertTrue(Game.run(host, "/preset save pvp").contains("✓ Saved preset: pvp"));
        // A lookup with spaces around the name still finds the preset, so lookups trim names as
        // saves do.
        assertTrue(PresetState.forPlayer(host.player).getNamedPreset(host.player.method_5667(), " pvp ") != null);
    }

    @Test
    void presetEquipAppliesANamedPreset() {
        GameHost host = Game.start(world, "Equipper");
        give(host, new class_1799(class_1802.field_8255, 1));
        Game.run(host, "/preset save shield");
        give(host, class_1799.field_8037);
        String out = Game.run(host, "/preset equip shield", "inv");
        assertTrue(out.contains("✓ Applied preset: shield"), out);
        assertTrue(out.contains("[inv] slot 0: 1 field_8255"), out);
    }

    @Test
    void presetDeleteRemovesItOnce() {
        GameHost host = Game.start(world, "Deleter");
        // The second delete finds nothing, and its reason shows up in the printed result.
        String out = Game.run(host, "/preset save pvp", "/preset delete pvp", "/preset delete pvp");
        assertTrue(out.contains("✓ Deleted preset: pvp"), out);
        assertTrue(out.contains("reason=Preset not found: pvp"), out);
    }

    @Test
    void presetRenameMovesThePreset() {
        GameHost host = Game.start(world, "NamedRenamer");
        String out = Game.run(host, "/preset save old", "/preset rename old new", "/preset list");
        assertTrue(out.contains("✓ Renamed preset to: new"), out);
        assertTrue(out.contains("Named presets: new\n"), out);
    }

    @Test
    void presetListIsSortedWithoutRegardToCase() {
        GameHost host = Game.start(world, "NamedLister");
        assertTrue(Game.run(host, "/preset list").contains("Named presets: none"));
        // The presets are saved as c, B, a and listed as a, B, c, so case is ignored when sorting
        // (plain ordering would put B first).
        String out = Game.run(host, "/preset save c", "/preset save B", "/preset save a", "/preset list");
        assertTrue(out.contains("Named presets: a, B, c\n"), out);
    }

    @Test
    void eachBuiltInKitAppliesForANewPlayer() {
        GameHost host = Game.start(world, "Newcomer");
        for (PresetCategory category : PresetCategory.values()) {
            // Custom slots start empty for a new player, so only the built-in categories can be
            // applied.
            if (category.isCustom()) continue;
            assertTrue(Game.run(host, "/pvppresets apply " + category.id()).contains("✓ Applied " + category.displayName() + " Kit"));
            // Every one of the SLOT_COUNT slots must match the stored kit's copy, compared by
            // toString.
            class_1799[] kit = PresetState.forPlayer(host.player).get(host.player.method_5667(), category).copyStacks();
            for (int slot = 0; slot < Preset.SLOT_COUNT; slot++) {
                assertEquals(kit[slot].toString(), host.player.method_31548().method_5438(slot).toString(), category + " slot " + slot);
            }
        }
    }
}
