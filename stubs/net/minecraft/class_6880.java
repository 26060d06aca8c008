// Stand-in for Minecraft's RegistryEntry: a reference to a registry entry by its key.
package net.minecraft;

public record class_6880<T>(class_5321<T> key) {
    @Override public String toString() { return key.id(); }
}
