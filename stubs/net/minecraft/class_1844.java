// Stand-in for Minecraft's PotionContentsComponent: the potion an item holds.
package net.minecraft;

public record class_1844(class_6880<class_1842> potion) {
    /** One of {@code item} holding {@code potion}. */
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item, 1);
        stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }

    static class_2487 toNbt(class_1844 contents) {
        class_2487 tag = new class_2487();
        tag.method_10582("potion", contents.potion.key().id());
        return tag;
    }

    static class_1844 fromNbt(class_2487 tag) {
        return new class_1844(class_5321.constant(class_1847.class, tag.method_10558("potion").orElse("")));
    }

    @Override public String toString() { return potion.toString(); }
}
