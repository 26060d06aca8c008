// Stand-in for Minecraft's Screen: what the client shows over the game, drawn each frame and
// handed the mouse.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    void init(class_310 client) {
        this.field_22790 = client.height;
        this.field_22793 = client.textRenderer;
    }

    /** Dims the game behind the screen. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, context.width(), context.height(), 0x80101010);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        // Minecraft's Screen draws no title itself; this stub does.
        context.method_51439(field_22793, field_22785, 8, 6, 0xFFFFFFFF, false);
    }

    public boolean method_25402(class_11909 click, boolean doubled) { return false; }

    public boolean method_25421() { return true; }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public void method_25419() { class_310.method_1551().method_1507(null); }
}
