// Stand-in for Minecraft's Potion: here only the type of potion entries.
package net.minecraft;

public final class class_1842 {
    private class_1842() { }
}
