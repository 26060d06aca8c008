// Stand-in for Minecraft's ItemStack: an item, a count and the components it carries. As NBT it is
// {id, count, components}; the empty stack is an empty compound.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public final class class_1799 {
    /**
     * The empty stack has a null item here, where Minecraft uses air.
     */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    /**
     * Minecraft's codec rejects empty stacks; this one encodes them.
     */
    public static final Codec<class_1799> field_49266 = class_2509.compoundCodec(class_1799::fromNbt, class_1799::toNbt);

    private final class_1792 item;
    private int count;
    /**
     * Only components set on this stack, without the item's defaults that Minecraft adds.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public class_1799 method_7972() {
        if (isEmpty()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public void method_7939(int count) { this.count = count; }

    /** Sets a component and gives back the one it replaced. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    private static class_2487 toNbt(class_1799 stack) {
        class_2487 tag = new class_2487();
        if (stack.isEmpty()) return tag;
        tag.method_10582("id", stack.item.toString());
        tag.method_10569("count", stack.count);
        class_2487 components = new class_2487();
        stack.components.forEach((type, value) -> components.method_10566(type.toString(), ((class_9331<Object>) type).writer.apply(value)));
        tag.method_10566("components", components);
        return tag;
    }

    private static class_1799 fromNbt(class_2487 tag) {
        if (tag.isEmpty()) return field_8037;
        class_1799 stack = new class_1799(class_5321.constant(class_1802.class, tag.method_10558("id").orElse("")), tag.method_68083("count", 1));
        class_2487 components = tag.method_10562("components").orElse(new class_2487());
        for (String name : components.method_10541()) {
            class_9331<?> type = class_5321.constant(class_9334.class, name);
            stack.components.put(type, type.reader.apply(components.method_10562(name).orElseThrow()));
        }
        return stack;
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item + (components.isEmpty() ? "" : " " + components); }
}
