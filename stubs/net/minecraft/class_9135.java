// Stand-in for Minecraft's PacketCodecs: codecs for plain values.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.method_56438((value, buf) -> buf.writeBoolean(value), class_9129::readBoolean);
    /**
     * Minecraft prefixes a string with a VarInt length, not a fixed four-byte int.
     */
    public static final class_9139<class_9129, String> field_48554 = class_9139.method_56438((value, buf) -> buf.method_10814(value), class_9129::method_19772);

    private class_9135() { }
}
