// Stand-in for Minecraft's NbtCompound: named NBT values (ints, booleans, strings, compounds, lists).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.mojang.serialization.Codec;

public final class class_2487 implements class_2520 {
    public static final Codec<class_2487> field_25128 = class_2509.compoundCodec(tag -> tag, tag -> tag);

    final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Only a stored int is read here; Minecraft's compound converts any numeric tag to an int.
     */
    public int method_68083(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }

    /**
     * Minecraft stores a boolean as a byte tag and reads any numeric tag as one; this stub keeps
     * its own Boolean type.
     */
    public boolean method_68566(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }

    public Optional<class_2487> method_10562(String key) { return values.get(key) instanceof class_2487 value ? Optional.of(value) : Optional.empty(); }

    public Optional<String> method_10558(String key) { return values.get(key) instanceof String value ? Optional.of(value) : Optional.empty(); }

    public Optional<class_2499> method_10554(String key) { return values.get(key) instanceof class_2499 value ? Optional.of(value) : Optional.empty(); }

    public Set<String> method_10541() { return values.keySet(); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, value); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10566(String key, class_2520 element) { values.put(key, element); }

    public boolean isEmpty() { return values.isEmpty(); }

    @Override public String toString() { return values.toString(); }
}
