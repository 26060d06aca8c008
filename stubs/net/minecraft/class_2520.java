// Stand-in for Minecraft's NbtElement: a compound or a list in NBT data.
package net.minecraft;

public interface class_2520 {
}
