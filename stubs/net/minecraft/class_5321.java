// Stand-in for Minecraft's RegistryKey: the id of a registry entry, of a registry or of a world.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public record class_5321<T>(String id) {
    /** The constant named {@code id} in {@code holder}: items, enchantments and potions are known by their field name. */
    @SuppressWarnings("unchecked")
    static <V> V constant(Class<?> holder, String id) {
        try {
            return (V) holder.getField(id).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    /** Every constant in {@code holder}. */
    static <V> List<V> constants(Class<?> holder) {
        return Arrays.stream(holder.getFields()).map(field -> class_5321.<V>constant(holder, field.getName())).toList();
    }

    @Override public String toString() { return id; }
}
