// Stand-in for Minecraft's Permission: what a command source may be asked to hold.
package net.minecraft;

public interface class_12087 {
    /** Stand-in for Permission.Level: holding at least a permission level. */
    record class_12089(class_12094 level) implements class_12087 {
    }
}
