// Stand-in for the game's TextColor: an RGB text colour.
package net.minecraft.network.chat;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    public static TextColor fromRgb(int value) {
        return new TextColor(value & 0xFFFFFF);
    }

    public int getValue() {
        return value;
    }
}
