// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument with an optional
// suggestion provider.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public int read(String input, int start, CommandContext<S> context) {
        String word = type.read(input.substring(start));
        if (word.isEmpty()) {
            return -1;
        }
        try {
            context.putArgument(name, type.parse(word));
        } catch (IllegalArgumentException exception) {
            return -1;
        }
        return start + word.length();
    }

    /**
     * Offered only while the cursor is still inside this argument's text.
     */
    @Override
    public CompletableFuture<Suggestions> listSuggestions(String rest, CommandContext<S> context, SuggestionsBuilder builder)
            throws CommandSyntaxException {
        // With no provider set, this gives no suggestions at all, unlike Brigadier, which then
        // falls back to the argument type's own suggestions.
        if (suggestionsProvider == null || !type.read(rest).equals(rest)) {
            return builder.buildFuture();
        }
        return suggestionsProvider.getSuggestions(context, builder);
    }
}
