// Stand-in for DataFixerUpper's Codec: reads a value from, and writes it to, a data format.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    /** A codec for S that reads an A and maps it with {@code to}, and writes {@code from}'s A. */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return codec.parse(ops, input).map(to); }

            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) { return codec.encodeStart(ops, from.apply(value)); }
        };
    }
}
