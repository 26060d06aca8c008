// Stand-in for Minecraft's Enchantment: here only the type of enchantment keys and entries.
package net.minecraft;

public final class class_1887 {
    private class_1887() { }
}
