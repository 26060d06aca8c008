// Stand-in for Minecraft's MinecraftServer: an overworld and a nether saved under one folder, the
// players online, and tasks queued for the next tick.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /**
     * Only the overworld and nether exist here; Minecraft also creates the End.
     */
    public MinecraftServer(Path folder) {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, folder));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, folder.resolve("DIM-1")));
    }

    public class_3324 method_3760() { return playerManager; }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the tasks queued since the last tick. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void save() { worlds.values().forEach(world -> world.method_17983().save()); }
}
