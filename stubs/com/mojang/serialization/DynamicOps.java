// Stand-in for DataFixerUpper's DynamicOps: the data format a codec reads and writes. NBT, through
// Minecraft's NbtOps, is the only format here.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
