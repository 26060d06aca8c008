// Stand-in for Brigadier's ArgumentType: parses one word of a command line, or the rest of it.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String input) throws CommandSyntaxException;

    /** Whether the argument takes the rest of the line rather than one word. */
    default boolean isGreedy() { return false; }
}
