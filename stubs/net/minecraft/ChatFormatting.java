// Stand-in for the game's ChatFormatting: the colours that the mod uses, with the game's values.
package net.minecraft;

public enum ChatFormatting {
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
