// Stand-in for Minecraft's ComponentType: a kind of data an item stack carries, and how it is
// stored as NBT. Each is known by its field name in class_9334.
package net.minecraft;

import java.util.function.Function;

public final class class_9331<T> {
    private final String name;
    final Function<T, class_2487> writer;
    final Function<class_2487, T> reader;

    class_9331(String name, Function<T, class_2487> writer, Function<class_2487, T> reader) {
        this.name = name;
        this.writer = writer;
        this.reader = reader;
    }

    @Override public String toString() { return name; }
}
