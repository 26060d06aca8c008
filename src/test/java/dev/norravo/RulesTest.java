/*
 * Checks the rules that run before an apply, a save or an equip, and the trimming and length rules
 * for named preset names. It also checks that a network request with no known category does
 * nothing. Each test starts from Game.start's defaults. Between runs it changes config fields, the
 * permission checker and the cooldown, so that each check is reached in turn.
 */
package dev.norravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import host.GameHost;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
    @TempDir Path world;

    @Test
    void applyChecksRunInOrderAndTheFirstFailureIsReported() {
        GameHost host = Game.start(world, "Checked");
        PvpPresetsMod.getConfig().enabled = false;
        // With usage disabled, this message comes before the missing preset is noticed.
        assertTrue(Game.run(host, "/pvppresets apply custom_3").contains("Preset usage is disabled on this server"));
        PvpPresetsMod.getConfig().enabled = true;
        assertTrue(Game.run(host, "/pvppresets apply custom_3").contains("Preset not found: Custom 3"));

        // The checker allows only SAVE, so apply fails on permission while save succeeds.
        // Equipping an unknown name still answers not found.
        PvpPresetsMod.setPermissionChecker((player, action) -> action == PvpPresetsMod.Action.SAVE);
        String out = Game.run(host, "/pvppresets apply custom_3", "/pvppresets save sword", "/preset equip missing");
        assertTrue(out.contains("reason=You do not have permission to apply kits"), out);
        assertTrue(out.contains("✓ Saved Sword Kit"), out);
        assertTrue(out.contains("Preset not found: missing"), out);
        PvpPresetsMod.setPermissionChecker((player, action) -> false);
        assertTrue(Game.run(host, "/pvppresets save sword").contains("You do not have permission to save kits"));
        // Null turns the checker off again, as Game.start does, so the later checks are not
        // stopped by permission.
        PvpPresetsMod.setPermissionChecker(null);

        // At 20 blocks the player is outside the 3-block area, so the area check fails.
        out = Game.run(host, "op", "/pvppresets area set 3", "tp 20 64 0", "/pvppresets apply sword");
        assertTrue(out.contains("You must be inside the kit area"), out);
        PvpPresetsMod.getConfig().requireKitArea = false;
        // While field_7512 holds a new class_1703 the apply is refused. It is set back to
        // field_7498 before the cooldown checks, which need it to pass.
        host.player.field_7512 = new class_1703();
        assertTrue(Game.run(host, "/pvppresets apply sword").contains("Close the open container first"));
        host.player.field_7512 = host.player.field_7498;

        PvpPresetsMod.setCooldownSeconds(2.1);
        // 2.1 seconds is stored as 3, so a fraction is rounded up here.
        assertEquals(3, PvpPresetsMod.getConfig().cooldownSeconds);
        // The first apply succeeds, and the second one falls inside the 3-second cooldown.
        out = Game.run(host, "/pvppresets apply sword", "/pvppresets apply sword");
        assertTrue(out.contains("✓ Applied Sword Kit") && out.contains("On cooldown"), out);
        // Setting -5 lifts the cooldown at once, so the next apply succeeds.
        PvpPresetsMod.setCooldownSeconds(-5);
        assertTrue(Game.run(host, "/pvppresets apply sword").contains("✓ Applied Sword Kit"));
    }

    @Test
    void namedPresetNamesAreCheckedAfterTrimming() {
        GameHost host = Game.start(world, "Namer");
        // Twenty-five n's go over the limit. kit is saved for the rename check later. Renaming an
        // unknown name answers not found while renaming is still allowed.
        String out = Game.run(host, "/preset save " + "n".repeat(25), "/preset save kit", "/preset rename missing other");
        assertTrue(out.contains("Preset name is too long"), out);
        assertTrue(out.contains("Preset not found: missing"), out);
        PvpPresetsMod.getConfig().allowNamedPresetRename = false;
        assertTrue(Game.run(host, "/preset rename kit other").contains("Renaming named presets is disabled on this server"));
        // These calls go straight to the mod because the dispatcher strips the line, so a name
        // made only of spaces could never reach these checks as a command.
        out = Game.printed(() -> {
            PvpPresetsMod.saveNamed(host.player, "   ");
            PvpPresetsMod.renameNamed(host.player, " ", "other");
            // Twenty-four n's with a space on each side trim to 24 characters and are accepted.
            PvpPresetsMod.saveNamed(host.player, " " + "n".repeat(24) + " ");
        });
        // Save and rename word the empty-name message differently, with "name" and "names".
        assertTrue(out.contains("Preset name cannot be empty") && out.contains("Preset names cannot be empty"), out);
        // Only kit and the 24-character name were stored, and the empty and too-long names were
        // not.
        assertEquals(List.of("kit", "n".repeat(24)), PresetState.forPlayer(host.player).listNamedPresets(host.player.method_5667()));
    }

    @Test
    void aRequestForAnUnknownCategoryIsDropped() {
        GameHost host = Game.start(world, "Unknown");
        class_9129 buf = new class_9129();
        buf.method_10814("bogus");
        // A category word that is not known decodes to a null category rather than failing.
        PresetPayloads.RequestApply request = PresetPayloads.RequestApply.CODEC.decode(buf);
        assertNull(request.category());
        ServerPlayNetworking.receive(host.player, request);
        // Nothing is printed over the next tick, so the request was dropped with no reply.
        assertEquals("", Game.run(host, "wait 0.05"));
    }
}
