// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantments with their levels.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = levels; }

    static class_2487 toNbt(class_9304 component) {
        class_2487 tag = new class_2487();
        component.levels.forEach((enchantment, level) -> tag.method_10569(enchantment.key().id(), level));
        return tag;
    }

    static class_9304 fromNbt(class_2487 tag) {
        class_9305 builder = new class_9305(field_49385);
        for (String id : tag.method_10541()) builder.method_57547(new class_6880<>(class_5321.constant(class_1893.class, id)), tag.method_68083(id, 0));
        return builder.method_57549();
    }

    @Override public String toString() { return levels.toString(); }

    /** Stand-in for ItemEnchantmentsComponent.Builder. */
    public static final class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 component) { this.levels = new LinkedHashMap<>(component.levels); }

        /** A level of 0 or less removes the enchantment; levels stop at 255. */
        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        public class_9304 method_57549() { return new class_9304(Collections.unmodifiableMap(new LinkedHashMap<>(levels))); }
    }
}
