// Stand-in for Minecraft's PlayerEntity: a named player with an inventory, whose chat lines are printed.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 extends class_1309 {
    /** The player's own inventory screen handler, which is also the current one until a container is opened. */
    public final class_1703 field_7498 = new class_1703();
    public class_1703 field_7512 = field_7498;
    private final String name;
    private final UUID uuid;
    private final class_1661 inventory = new class_1661();

    /** Players get the offline-mode UUID of their name, so the same name is the same player on every start. */
    public class_1657(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() { return uuid; }

    public class_1661 method_31548() { return inventory; }

    /**
     * Ignores overlay, which in Minecraft shows the line above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[" + name + "] " + message.getString()); }
}
