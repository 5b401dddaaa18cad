// Stand-in for Brigadier's dispatcher (Brigadier is not served): splits the input on spaces and
// walks the command tree, a literal child before an argument child that parses the word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        // Splits on spaces, so each argument is one word. Brigadier reads input with a
        // StringReader, so quoted or greedy string arguments can span spaces.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = node.getChild(word);
            if (next == null || next.getType() != null) {
                next = null;
                for (CommandNode<S> child : node.getChildren()) {
                    if (child.getType() == null) continue;
                    try {
                        args.put(child.getName(), child.getType().parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException ignored) {
                    }
                }
            }
            if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
