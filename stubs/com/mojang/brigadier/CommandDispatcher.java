// Stand-in for Brigadier's CommandDispatcher: holds the registered command tree and runs typed lines through it.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /** A literal whose name is already registered is merged into the existing node. */
    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Parses the line word by word against the tree: a literal child matches its own name, else the
     * argument child parses the word (a greedy one the rest of the line). Nodes whose requirement
     * fails for the source are absent.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        String rest = input.strip();
        while (!rest.isEmpty()) {
            int space = rest.indexOf(' ');
            String word = space < 0 ? rest : rest.substring(0, space);
            ArgumentBuilder<S, ?> next = node.getChild(word);
            if (next == null || next.getType() != null || !next.getRequirement().test(source)) {
                // Only the first argument child that passes its requirement is tried; Brigadier
                // tries every child and keeps the best parse.
                next = node.getChildren().stream().filter(child -> child.getType() != null && child.getRequirement().test(source))
                        .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command: " + input));
                if (next.getType().isGreedy()) word = rest;
                arguments.put(next.getName(), next.getType().parse(word));
            }
            node = next;
            rest = word.length() < rest.length() ? rest.substring(word.length()).strip() : "";
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
