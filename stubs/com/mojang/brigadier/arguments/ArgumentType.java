// Stand-in for Brigadier's ArgumentType: turns the word at the cursor into a value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * The value of the text, or an IllegalArgumentException when it does not fit.
     */
    T parse(String text);

    /**
     * How much of the rest of the input this argument reads: one word unless overridden.
     */
    default String read(String rest) {
        int space = rest.indexOf(' ');
        return space < 0 ? rest : rest.substring(0, space);
    }
}
