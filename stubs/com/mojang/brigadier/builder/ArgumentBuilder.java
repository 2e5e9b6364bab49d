// Stand-in for Brigadier's ArgumentBuilder; here the builder is also the node of the tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return arguments;
    }

    public Command<S> getCommand() {
        return command;
    }

    protected abstract T getThis();

    /**
     * Reads this node from input at start, keeping any argument value in the context; returns the
     * end of what it read, or -1 when the input does not fit.
     */
    public abstract int read(String input, int start, CommandContext<S> context);

    /**
     * Completions for rest, the text from where this node would start.
     */
    public abstract CompletableFuture<Suggestions> listSuggestions(String rest, CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException;
}
