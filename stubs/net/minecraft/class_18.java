// Stand-in for Minecraft's PersistentState: world data that is written out when marked dirty.
package net.minecraft;

public abstract class class_18 {
    boolean dirty;

    public void method_80() { dirty = true; }
}
