/*
 * Drives the client preset panel through the host's key, click, scroll and shot lines, and checks
 * what the panel sends and draws. openPanel presses the open key and waits until a PresetScreen is
 * showing. shot saves the last drawn frame as a PNG; GameHost draws it at twice the screen size,
 * so a screen pixel at x, y is read at 2x, 2y. footerShowsStatus scans the footer band of that
 * image for a yellowish pixel.
 */
package dev.norravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Set;

import javax.imageio.ImageIO;

import host.GameHost;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The panel open: row N's APPLY is at 180, 70 + 32N and its SAVE at 240, 70 + 32N; the plus button at 257, 30. */
class PanelTest {
    @TempDir Path world;

    private GameHost openPanel(String playerName) {
        GameHost host = Game.start(world, playerName);
        // The 10 waited ticks let the panel finish opening before any click lands on it.
        Game.run(host, "key", "wait 0.5");
        assertInstanceOf(PresetScreen.class, class_310.method_1551().field_1755);
        return host;
    }

    private BufferedImage shot(GameHost host) throws IOException {
        Path file = world.resolve("shot.png");
        Game.run(host, "shot " + file);
        return ImageIO.read(file.toFile());
    }

    /** Whether the footer line shows a status message, which is yellow. */
    private boolean footerShowsStatus(GameHost host) throws IOException {
        BufferedImage image = shot(host);
        // Scans image x 40 to 499 and y 424 to 449, which is screen x 20 to 249 and y 212 to 224.
        for (int x = 40; x < 500; x++) {
            for (int y = 424; y < 450; y++) {
                int rgb = image.getRGB(x, y);
                // A pixel counts as yellow when red is over 180, green over 150 and blue under
                // 140: 0xFFFFFF55 passes, while white 0xFFFFFFFF fails on blue.
                if ((rgb >> 16 & 0xFF) > 180 && (rgb >> 8 & 0xFF) > 150 && (rgb & 0xFF) < 140) return true;
            }
        }
        return false;
    }

    @Test
    void applyOnARowSendsTheRequestAndItsSuccessHighlightsTheRow() throws IOException {
        GameHost host = openPanel("PanelApplier");
        // Row 1 is UHC, and its APPLY button is at 180, 70 + 32 = 102.
        assertTrue(Game.run(host, "click 180 102", "wait 0.1").contains("ActionResult[success=true, reason=✓ Applied UHC Kit]"));
        // The same point 8 pixels below each row's buttons is compared, and row 1, just applied,
        // shows a different colour from row 0.
        assertEquals(0xFF21464D, shot(host).getRGB(60, 2 * 110));
        assertEquals(0xFF121D23, shot(host).getRGB(60, 2 * 78));
    }

    @Test
    void saveOnAFixedRowSavesTheInventory() {
        GameHost host = openPanel("PanelSaver");
        // Row 0 is Vanilla, so its SAVE button at 240, 70 saves that kit.
        assertTrue(Game.run(host, "click 240 70", "wait 0.1").contains("✓ Saved Vanilla Kit"));
    }

    @Test
    void plusRevealsCustomSlotsUpToSixAndTheWheelStopsAtTheEnds() throws IOException {
        GameHost host = openPanel("PanelRevealer");
        // Custom 1 shows from the start, so five clicks reveal slots 2 to 6 with no status, and
        // the sixth click finds nothing left to reveal.
        Game.run(host, "wait 3", "click 257 30", "click 257 30", "click 257 30", "click 257 30", "click 257 30", "wait 0.05");
        assertFalse(footerShowsStatus(host));
        Game.run(host, "click 257 30", "wait 0.05");
        assertTrue(footerShowsStatus(host), "All custom slots are visible");

        // Scrolling by 1 at the top leaves Vanilla on row 0. Custom 6 is entry 12, so the list
        // stops at an offset of 9 with Custom 6 on row 3 (y 166), and the tenth scroll does
        // nothing. That slot is still empty, so the apply fails.
        String out = Game.run(host, "scroll 1", "click 180 70", "scroll -1", "scroll -1", "scroll -1", "scroll -1", "scroll -1",
                "scroll -1", "scroll -1", "scroll -1", "scroll -1", "scroll -1", "click 180 166", "wait 0.1");
        assertTrue(out.contains("✓ Applied Vanilla Kit"), out);
        assertTrue(out.contains("Preset not found: Custom 6"), out);
    }

    @Test
    void saveOnACustomRowOpensTheEditorAndClosingItSavesTheSlot() {
        GameHost host = openPanel("PanelEditor");
        // Four scrolls bring Custom 1, entry 7, to row 3, and its SAVE opens the editor instead of
        // saving at once.
        Game.run(host, "scroll -1", "scroll -1", "scroll -1", "scroll -1", "click 240 166");
        assertInstanceOf(CustomEditorScreen.class, class_310.method_1551().field_1755);
        // Closing the editor with esc saves the slot and leaves no screen open.
        assertTrue(Game.run(host, "esc", "wait 0.1").contains("✓ Saved Custom 1 Kit"));
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void twoPressesInOneTickOpenThePanelAndSlideItClosed() {
        GameHost host = Game.start(world, "DoublePresser");
        // No tick runs between the two presses, so the screen is still null and both presses reach
        // the key binding. The next tick then handles both of them.
        Game.run(host, "key", "key", "wait 0.05");
        assertInstanceOf(PresetScreen.class, class_310.method_1551().field_1755);
        // Once half a second has passed the panel has slid shut and no screen is left.
        Game.run(host, "wait 0.5");
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    void aServerWithoutTheModIsReportedAndNothingIsSent() {
        GameHost host = openPanel("ModlessClient");
        // The client reconnects with no server receivers, so the panel sees the mod as missing.
        ClientPlayNetworking.connect(host.player, Set.of());
        String out = Game.run(host, "click 180 70", "click 240 70", "wait 0.1");
        // One more piece than there are matches, so 2 means both clicks were reported and neither
        // sent a payload.
        assertEquals(2, out.split("\\[ModlessClient] PvP Presets is not installed on this server.", -1).length - 1, out);
        assertFalse(out.contains("[payload]"), out);
    }
}
