// Stand-in for Minecraft's RegistryWrapper: read access to the registries a world is loaded with.
package net.minecraft;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup: the registries by their key. */
    final class class_7874 {
        private final Map<class_5321<?>, class_7226<?>> registries;

        public class_7874(Map<class_5321<?>, class_7226<?>> registries) { this.registries = registries; }

        @SuppressWarnings("unchecked")
        public <T> class_7226<T> method_46762(class_5321<T> registry) {
            class_7226<?> wrapper = registries.get(registry);
            if (wrapper == null) throw new IllegalStateException("Missing registry: " + registry);
            return (class_7226<T>) wrapper;
        }
    }

    /** Stand-in for RegistryWrapper.Impl: the entries of one registry. */
    final class class_7226<T> {
        private final Set<class_5321<T>> keys;

        public class_7226(Collection<class_5321<T>> keys) { this.keys = Set.copyOf(keys); }

        public class_6880<T> method_46747(class_5321<T> key) {
            if (!keys.contains(key)) throw new IllegalStateException("Missing element " + key);
            return new class_6880<>(key);
        }
    }
}
