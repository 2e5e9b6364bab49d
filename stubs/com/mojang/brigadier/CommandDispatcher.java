// Stand-in for Brigadier's CommandDispatcher: a command tree that runs a line for a source and
// lists the completions of a partial line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    /**
     * Runs the command of the node where the whole input ends; input that reaches no such node
     * is a syntax error.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = find(root, input, 0, context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    private ArgumentBuilder<S, ?> find(ArgumentBuilder<S, ?> node, String input, int start, CommandContext<S> context) {
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            int end = child.read(input, start, context);
            if (end == input.length()) {
                return child;
            }
            if (end > 0 && input.charAt(end) == ' ') {
                ArgumentBuilder<S, ?> found = find(child, input, end + 1, context);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Completions for the last word of a partial line, from every node that the text before it
     * reaches, in tree order.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        List<String> result = new ArrayList<>();
        suggest(root, input, 0, new CommandContext<>(source), result);
        return CompletableFuture.completedFuture(new Suggestions(result));
    }

    private void suggest(ArgumentBuilder<S, ?> node, String input, int start, CommandContext<S> context, List<String> result)
            throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            result.addAll(child.listSuggestions(input.substring(start), context, new SuggestionsBuilder()).join().getList());
            int end = child.read(input, start, context);
            if (end > 0 && end < input.length() && input.charAt(end) == ' ') {
                suggest(child, input, end + 1, context, result);
            }
        }
    }
}
