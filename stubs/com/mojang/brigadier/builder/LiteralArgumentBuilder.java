// Stand-in for Brigadier's LiteralArgumentBuilder: a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public int read(String input, int start, CommandContext<S> context) {
        int end = start + literal.length();
        return input.startsWith(literal, start) && (end == input.length() || input.charAt(end) == ' ') ? end : -1;
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(String rest, CommandContext<S> context, SuggestionsBuilder builder) {
        // Matching here is case-sensitive; Brigadier lower-cases both the literal and the typed
        // text before comparing.
        return literal.startsWith(rest) ? builder.suggest(literal).buildFuture() : builder.buildFuture();
    }
}
