// Stand-in for Minecraft's Formatting: the colours a text can take.
package net.minecraft;

public enum class_124 {
    field_1061
}
