// Stand-in for Brigadier's IntegerArgumentType: a whole number argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType implements ArgumentType<Integer> {
    public static IntegerArgumentType integer() {
        return new IntegerArgumentType();
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String text) {
        // Bad text throws NumberFormatException here; Brigadier raises CommandSyntaxException.
        return Integer.parseInt(text);
    }
}
