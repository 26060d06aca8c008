// Stand-in for Minecraft's Potions: the potions the mod names; each id is its field name.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<class_1842> field_8966 = new class_6880<>(new class_5321<>("field_8966"));
    public static final class_6880<class_1842> field_8974 = new class_6880<>(new class_5321<>("field_8974"));
    public static final class_6880<class_1842> field_8980 = new class_6880<>(new class_5321<>("field_8980"));
    public static final class_6880<class_1842> field_8993 = new class_6880<>(new class_5321<>("field_8993"));
    public static final class_6880<class_1842> field_9003 = new class_6880<>(new class_5321<>("field_9003"));

    private class_1847() { }
}
