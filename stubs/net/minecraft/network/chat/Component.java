// Stand-in for the game's Component: styled text with sibling components.
package net.minecraft.network.chat;

import java.util.Optional;

public interface Component extends FormattedText {
    MutableComponent copy();

    default String getString() {
        StringBuilder builder = new StringBuilder();
        visit((style, text) -> {
            builder.append(text);
            return Optional.empty();
        }, Style.EMPTY);
        return builder.toString();
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
