// Stand-in for Minecraft's PlayerInventory: 41 slots (0-35 main, 36-39 armor, 40 offhand).
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    public class_1799 method_5438(int slot) { return stacks[slot]; }

    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    /** Nothing here watches the inventory for changes; the screen handler sends it to the client. */
    public void method_5431() { }
}
