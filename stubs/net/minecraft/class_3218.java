// Stand-in for Minecraft's ServerWorld: a world with its saved data folder and its registries.
package net.minecraft;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public final class class_3218 extends class_1937 {
    /** The registries every world is loaded with: here the enchantment registry. */
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874(Map.<class_5321<?>, class_7225.class_7226<?>>of(
            class_7924.field_41265, new class_7225.class_7226<class_1887>(class_5321.constants(class_1893.class))));

    private final class_26 persistentStateManager;

    /** {@code folder} is the world's own folder; its saved states go to data/ inside it. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path folder) {
        super(server, key);
        this.persistentStateManager = new class_26(folder.resolve("data"));
    }

    public class_26 method_17983() { return persistentStateManager; }

    public class_7225.class_7874 method_30349() { return REGISTRIES; }
}
