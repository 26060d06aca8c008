// Stand-in for Minecraft's InputUtil: the kinds of input a key binding can be bound to.
package net.minecraft;

public final class class_3675 {
    private class_3675() { }

    /** Stand-in for InputUtil.Type. */
    public enum class_307 {
        /**
         * Minecraft's InputUtil.Type has three kinds; this stub keeps one.
         */
        field_1668
    }
}
