// Stand-in for Minecraft's DataComponentTypes: the enchantments and potion contents of a stack.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9304> field_49633 = new class_9331<>("field_49633", class_9304::toNbt, class_9304::fromNbt);
    public static final class_9331<class_1844> field_49651 = new class_9331<>("field_49651", class_1844::toNbt, class_1844::fromNbt);

    private class_9334() { }
}
