// Stand-in for Minecraft's PermissionLevel: how much a command source may do (0 for players,
// 2 for game masters, 4 for ops). A source's level answers whether it holds a permission.
package net.minecraft;

public final class class_12094 {
    public static final class_12094 field_63198 = new class_12094(2);

    private final int level;

    class_12094(int level) { this.level = level; }

    public boolean hasPermission(class_12087 permission) {
        return permission instanceof class_12087.class_12089 required && required.level().level <= level;
    }
}
