// Stand-in for Minecraft's Enchantments: the keys of the enchantments the mod names; each id is
// its field name.
package net.minecraft;

public final class class_1893 {
    public static final class_5321<class_1887> field_38223 = new class_5321<>("field_38223");
    public static final class_5321<class_1887> field_50157 = new class_5321<>("field_50157");
    public static final class_5321<class_1887> field_50158 = new class_5321<>("field_50158");
    public static final class_5321<class_1887> field_50159 = new class_5321<>("field_50159");
    public static final class_5321<class_1887> field_9098 = new class_5321<>("field_9098");
    public static final class_5321<class_1887> field_9101 = new class_5321<>("field_9101");
    public static final class_5321<class_1887> field_9103 = new class_5321<>("field_9103");
    public static final class_5321<class_1887> field_9107 = new class_5321<>("field_9107");
    public static final class_5321<class_1887> field_9108 = new class_5321<>("field_9108");
    public static final class_5321<class_1887> field_9111 = new class_5321<>("field_9111");
    public static final class_5321<class_1887> field_9118 = new class_5321<>("field_9118");
    public static final class_5321<class_1887> field_9119 = new class_5321<>("field_9119");
    public static final class_5321<class_1887> field_9121 = new class_5321<>("field_9121");
    public static final class_5321<class_1887> field_9124 = new class_5321<>("field_9124");
    public static final class_5321<class_1887> field_9129 = new class_5321<>("field_9129");
    public static final class_5321<class_1887> field_9130 = new class_5321<>("field_9130");
    public static final class_5321<class_1887> field_9131 = new class_5321<>("field_9131");
    public static final class_5321<class_1887> field_9132 = new class_5321<>("field_9132");

    private class_1893() { }
}
