// Stand-in for the game's FormattedText: text that can be walked run by run with its style.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    /**
     * Hands each run of text to the consumer with its style merged over the given one; stops at
     * the first present result.
     */
    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style style);

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
