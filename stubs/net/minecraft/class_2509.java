// Stand-in for Minecraft's NbtOps: the DynamicOps of NBT elements, and the codecs that read and
// write values as NBT compounds.
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() { }

    /** A codec between values and compounds; a reader that throws gives an error result. */
    static <A> Codec<A> compoundCodec(Function<class_2487, A> read, Function<A, class_2487> write) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                if (!(input instanceof class_2487 tag)) return DataResult.error(() -> "Not a compound: " + input);
                try {
                    return DataResult.success(read.apply(tag));
                } catch (RuntimeException e) {
                    return DataResult.error(e::getMessage);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.success((T) write.apply(value)); }
        };
    }
}
