// Stand-in for Minecraft's PersistentStateType: the file id, constructor and codec of a saved state.
// The data-fix type is not read here.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public record class_10741<T extends class_18>(String id, Supplier<T> constructor, Codec<T> codec, Object dataFixType) {
}
