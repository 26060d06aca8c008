// Stand-in for Minecraft's MinecraftClient: the one client, its player, its screen and tasks queued
// for its next tick. The window is 427x240 in GUI units (854x480 at GUI scale 2).
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_437 field_1755;
    public final int width = 427;
    public final int height = 240;
    public final class_327 textRenderer = new class_327();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private class_310() { }

    public static class_310 method_1551() { return INSTANCE; }

    /** Shows a screen, giving it the window's size and the text renderer; null shows none. */
    public void method_1507(class_437 screen) {
        if (screen != null) screen.init(this);
        // The old screen gets no removed call here, unlike Minecraft.
        this.field_1755 = screen;
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the tasks queued since the last tick. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
