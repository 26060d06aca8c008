// Stand-in for Minecraft's PersistentStateManager: one state per id for a world, loaded through its
// codec from data/<id>.dat and written back there when dirty. The file is NBT in a plain binary form.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class class_26 {
    private final Path folder;
    private final Map<String, class_10741<?>> types = new HashMap<>();
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        types.putIfAbsent(type.id(), type);
        return (T) states.computeIfAbsent(type.id(), id -> load(type));
    }

    private <T extends class_18> T load(class_10741<T> type) {
        Path file = folder.resolve(type.id() + ".dat");
        if (!Files.exists(file)) return type.constructor().get();
        // Minecraft reads state files as gzip-compressed NBT; this stub reads its own uncompressed
        // form, so its files and the game's cannot be read by each other.
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            return type.codec().parse(class_2509.field_11560, (class_2520) read(in)).result().orElseGet(type.constructor());
        } catch (IOException | RuntimeException e) {
            System.err.println("Could not load " + file + ": " + e);
            return type.constructor().get();
        }
    }

    /** Writes every dirty state. */
    public void save() {
        states.forEach((id, state) -> {
            if (!state.dirty) return;
            write(types.get(id), state);
            state.dirty = false;
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends class_18> void write(class_10741<T> type, class_18 state) {
        class_2520 tag = type.codec().encodeStart(class_2509.field_11560, (T) state).result().orElseThrow();
        try {
            Files.createDirectories(folder);
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(folder.resolve(type.id() + ".dat"))))) {
                write(out, tag);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each value is its NBT type id (1 boolean, 3 int, 8 string, 9 list, 10 compound) and its payload. */
    private static void write(DataOutputStream out, Object value) throws IOException {
        // Unlike standard NBT, a compound here starts with its entry count instead of ending with
        // an end tag, a list carries no element type, and a boolean is its own type 1 where NBT
        // uses a byte.
        if (value instanceof class_2487 compound) {
            out.writeByte(10);
            out.writeInt(compound.values.size());
            for (var entry : compound.values.entrySet()) {
                out.writeUTF(entry.getKey());
                write(out, entry.getValue());
            }
        } else if (value instanceof class_2499 list) {
            out.writeByte(9);
            out.writeInt(list.size());
            for (class_2520 element : list) write(out, element);
        } else if (value instanceof Integer number) {
            out.writeByte(3);
            out.writeInt(number);
        } else if (value instanceof Boolean flag) {
            out.writeByte(1);
            out.writeBoolean(flag);
        } else {
            out.writeByte(8);
            out.writeUTF((String) value);
        }
    }

    private static Object read(DataInputStream in) throws IOException {
        byte type = in.readByte();
        switch (type) {
            case 10 -> {
                class_2487 compound = new class_2487();
                for (int i = in.readInt(); i > 0; i--) compound.values.put(in.readUTF(), read(in));
                return compound;
            }
            case 9 -> {
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) list.add((class_2520) read(in));
                return list;
            }
            case 3 -> { return in.readInt(); }
            case 1 -> { return in.readBoolean(); }
            case 8 -> { return in.readUTF(); }
            default -> throw new IOException("Unknown NBT type " + type);
        }
    }
}
