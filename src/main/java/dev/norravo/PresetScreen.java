/*
 * Draws a side panel of loadout categories that slides in from the left edge, and sends apply,
 * save or edit requests for the row that is clicked. Each render advances an eased open/close
 * animation, lays out rows from visibleCategories starting at scrollOffset, and draws a
 * short-lived status line fed by showResult. Clicks and scrolling recompute the same row geometry
 * as rendering, so the three must change together. The status text and the count of revealed
 * custom slots are static, so they outlive any one screen instance. pendingApply becomes the
 * highlighted active row only when a successful result arrives while this screen is open.
 */
package dev.norravo;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class PresetScreen extends class_437 {
    private static final int WIDTH = 286;
    private static final int ROW_HEIGHT = 32;
    private static final int TOP = 58;
    /**
     * Length of one full open or close run in milliseconds, counted in clamped frame deltas rather
     * than wall time.
     */
    private static final long DURATION_MS = 250;
    /**
     * Slide position from 0 (hidden off the left edge) to 1 (fully shown); render recomputes it
     * each frame and mouse clicks read the last value.
     */
    private float openProgress;
    private float animationFrom;
    /**
     * Starting at 1 makes a freshly built screen slide in from 0.
     */
    private float animationTo = 1f;
    private long animationElapsed;
    /**
     * Set at construction, so the first frame's delta is the time since the screen was built,
     * clamped to 50 ms in render.
     */
    private long lastFrameNanos = System.nanoTime();
    private static String status = "";
    private static long statusShownAt;
    private PresetCategory active;
    private PresetCategory pendingApply;
    private static int visibleCustomSlots = 1;
    private int scrollOffset;

    public PresetScreen() {
        super(class_2561.method_43471("category.pvppresets"));
    }

    /**
     * Restarts from wherever the panel is toward the opposite end, so a reversal mid-slide stays
     * smooth, though it still takes the full DURATION_MS.
     */
    public void toggleClose() {
        this.animationFrom = this.openProgress;
        this.animationTo = this.animationTo == 1f ? 0f : 1f;
        this.animationElapsed = 0;
    }

    /**
     * On success, the row last sent through APPLY becomes the highlighted one, but only if a
     * PresetScreen is the current screen.
     */
    public static void showResult(boolean success, String reason) {
        status = reason;
        statusShownAt = System.currentTimeMillis();
        if (success && class_310.method_1551().field_1755 instanceof PresetScreen screen) screen.active = screen.pendingApply;
    }

    @Override public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        long now = System.nanoTime();
        // Each frame adds at most 50 ms, and a negative clock difference adds nothing, so a stall
        // cannot make the animation jump.
        this.animationElapsed += Math.min(50, Math.max(0, (now - this.lastFrameNanos) / 1_000_000));
        this.lastFrameNanos = now;
        float t = Math.min(1f, this.animationElapsed / (float) DURATION_MS);
        // Quadratic ease-in-out: t = 0.25 gives 2·0.0625 = 0.125 and t = 0.75 gives 1 − 0.5²/2 =
        // 0.875, so the motion is slow at both ends.
        float eased = t < .5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;
        this.openProgress = this.animationFrom + (this.animationTo - this.animationFrom) * eased;
        // At openProgress 0.5 the left edge is −286 + 143 = −143, with half the panel off screen.
        int x = (int) (-WIDTH + WIDTH * this.openProgress);

        graphics.method_25294(x, 0, x + WIDTH, this.field_22790, 0xF20D141A);
        graphics.method_25294(x, 0, x + WIDTH, 4, 0xFF63C5BD);
        drawCentered(graphics, this.field_22785, x + WIDTH / 2, 17, 0xFFFFFFFF);
        drawCentered(graphics, class_2561.method_43470("LOADOUTS"), x + WIDTH / 2, 39, 0xFF7F9AA3);
        button(graphics, x + 246, 19, x + 268, 41, "+", mouseX, mouseY, 0xFF3B7775);

        List<PresetCategory> visible = visibleCategories();
        // Counts the rows that fit between TOP and a 38-pixel footer, at least one; a
        // 240-pixel-tall screen gives (240 − 58 − 38) / 32 = 4.
        int perPage = Math.max(1, (this.field_22790 - TOP - 38) / ROW_HEIGHT);
        int maxScroll = Math.max(0, visible.size() - perPage);
        // Pulls the offset back when the list shrinks or the window grows.
        this.scrollOffset = Math.min(this.scrollOffset, maxScroll);
        for (int row = 0; row < perPage && row + this.scrollOffset < visible.size(); row++) {
            PresetCategory category = visible.get(row + this.scrollOffset);
            int top = TOP + row * ROW_HEIGHT;
            boolean hovered = mouseX >= x + 12 && mouseX < x + WIDTH - 12
                    && mouseY >= top && mouseY < top + ROW_HEIGHT - 6;
            boolean highlighted = category == this.active;
            int fill = highlighted ? 0xFF21464D : hovered ? 0xFF1A2A31 : 0xFF121D23;
            graphics.method_25294(x + 12, top, x + WIDTH - 12, top + ROW_HEIGHT - 6, fill);
            if (highlighted) graphics.method_25294(x + 12, top, x + 15, top + ROW_HEIGHT - 6, 0xFF63C5BD);
            drawCentered(graphics, class_2561.method_43470(category.displayName()), x + 84, top + 10, 0xFFE8F3F2);
            button(graphics, x + 151, top + 4, x + 207, top + 24, "APPLY", mouseX, mouseY, 0xFF3B7775);
            button(graphics, x + 213, top + 4, x + 268, top + 24, "SAVE", mouseX, mouseY, 0xFF6D5365);
        }
        if (maxScroll > 0) {
            int trackTop = TOP, trackBottom = TOP + perPage * ROW_HEIGHT - 6;
            // Thumb height is proportional to the share of rows on screen, with a 10-pixel
            // minimum; 4 of 10 rows on a 122-pixel track gives 122·4/10 = 48.
            int thumb = Math.max(10, (trackBottom - trackTop) * perPage / visible.size());
            // With offset 3 of 6 the thumb starts at 58 + (122 − 48)·3/6 = 95.
            int thumbTop = trackTop + (trackBottom - trackTop - thumb) * this.scrollOffset / maxScroll;
            graphics.method_25294(x + WIDTH - 7, trackTop, x + WIDTH - 4, trackBottom, 0xFF25343A);
            graphics.method_25294(x + WIDTH - 7, thumbTop, x + WIDTH - 4, thumbTop + thumb, 0xFF63C5BD);
        }

        if (!status.isEmpty()) {
            long age = System.currentTimeMillis() - statusShownAt;
            if (age < 2800) {
                // Full opacity for 1.9 s, then a linear fade over the last 0.9 s; at an age of
                // 2350 ms alpha is 255·450/900 = 127, shifted into the top byte of the color.
                int alpha = age < 1900 ? 255 : (int) (255 * (2800 - age) / 900);
                drawCentered(graphics, class_2561.method_43470(status), x + WIDTH / 2, this.field_22790 - 26, (alpha << 24) | 0xFFD479);
            } else status = "";
        } else drawCentered(graphics, class_2561.method_43470("CUSTOM  /  SAVE CURRENT LOADOUT"), x + WIDTH / 2, this.field_22790 - 26, 0xFF6F858D);
        // A toggle that reversed the slide before t reached 1 keeps the screen open.
        if (animationTo == 0f && t >= 1f) method_25419();
    }

    /**
     * Only draws; clicks are tested separately in method_25402 against the same coordinates.
     */
    private void button(class_332 graphics, int left, int top, int right, int bottom,
                        String text, double mouseX, double mouseY, int fill) {
        boolean hovered = mouseX >= left && mouseX < right && mouseY >= top && mouseY < bottom;
        graphics.method_25294(left, top, right, bottom, hovered ? fill : 0xFF1A252B);
        graphics.method_25294(left, top, right, top + 1, fill);
        drawCentered(graphics, class_2561.method_43470(text), (left + right) / 2, top + 6,
                hovered ? 0xFFFFFFFF : 0xFFA9C2C0);
    }

    @Override public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int x = (int) (-WIDTH + WIDTH * this.openProgress);
        // Clicks outside the panel's row span go to other handlers; any click inside is consumed
        // from here on, even when it hits no row.
        if (mouseX < x + 12 || mouseX >= x + WIDTH - 12) return false;
        if (mouseY >= 19 && mouseY < 41 && mouseX >= x + 246) {
            if (visibleCustomSlots < 6) visibleCustomSlots++;
            else status = "All custom slots are visible";
            statusShownAt = System.currentTimeMillis();
            return true;
        }

        int perPage = Math.max(1, (this.field_22790 - TOP - 38) / ROW_HEIGHT);
        // For example, mouseY 100 with offset 2 gives (100 − 58) / 32 + 2 = 3.
        int index = (int) ((mouseY - TOP) / ROW_HEIGHT) + this.scrollOffset;
        List<PresetCategory> visible = visibleCategories();
        if (mouseY < TOP || mouseY >= TOP + perPage * ROW_HEIGHT || index < 0 || index >= visible.size()) return true;
        PresetCategory category = visible.get(index);
        // The column is chosen by x alone: from x+213 rightwards is SAVE, from x+151 is APPLY, and
        // the name area to the left does nothing.
        if (mouseX >= x + 213) {
            if (category.isCustom()) PvpPresetsClient.openCustomEditor(category);
            else PvpPresetsClient.save(category);
        } else if (mouseX >= x + 151) {
            // Set before sending so that showResult can promote it once the server confirms.
            this.pendingApply = category;
            PvpPresetsClient.apply(category);
        }
        return true;
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public boolean method_25401(double mouseX, double mouseY,
                                double horizontalAmount, double verticalAmount) {
        int perPage = Math.max(1, (this.field_22790 - TOP - 38) / ROW_HEIGHT);
        int maxScroll = Math.max(0, visibleCategories().size() - perPage);
        if (maxScroll == 0) return false;
        // Moves one row per event whatever the amount; a positive amount lowers the offset, which
        // stays within [0, maxScroll].
        this.scrollOffset = Math.max(0, Math.min(maxScroll, this.scrollOffset - (int) Math.signum(verticalAmount)));
        return true;
    }

    private void drawCentered(class_332 graphics, class_2561 text, int centerX, int y, int color) {
        graphics.method_51439(this.field_22793, text, centerX - this.field_22793.method_27525(text) / 2, y, color, false);
    }

    /**
     * Keeps PresetCategory.ORDERED order and every non-custom category; a custom one shows only
     * when its ordinal offset from CUSTOM is below visibleCustomSlots, so with 3 slots offsets 0
     * to 2 show.
     */
    private List<PresetCategory> visibleCategories() {
        List<PresetCategory> visible = new ArrayList<>();
        for (PresetCategory category : PresetCategory.ORDERED) {
            if (!category.isCustom() || category.ordinal() - PresetCategory.CUSTOM.ordinal() < visibleCustomSlots) {
                visible.add(category);
            }
        }
        return visible;
    }
}
