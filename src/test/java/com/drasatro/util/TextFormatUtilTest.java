/*
 * Checks parse against Main.render's bracketed output for & codes, hex colours, MiniMessage tags
 * and gradients, and checks that toMiniMessage followed by parse keeps the rendering.
 */
package com.drasatro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class TextFormatUtilTest {
    @Test
    void ampersandCodesAndHexColours() {
        assertEquals("[#55FF55 bold]Excalibur", Main.render(TextFormatUtil.parse("&a&lExcalibur")));
        // The first &r drops the hex colour before b, and the second &r drops b's decorations
        // before c.
        assertEquals("[#9863E7]a[underlined strikethrough obfuscated]b[italic]c",
                Main.render(TextFormatUtil.parse("&#9863E7a&r&n&m&kb&r&oc")));
    }

    @Test
    void miniMessageColoursAndGradient() {
        assertEquals("[#FF5555]r[#FF5555 bold]b", Main.render(TextFormatUtil.parse("<red>r<bold>b")));
        String gradient = Main.render(TextFormatUtil.parse("<gradient:#4498D0:#C6DEF1>Forged"));
        // Only the ends are fixed: the first letter has the start colour and the last letter has
        // the end colour.
        assertTrue(gradient.startsWith("[#4498D0]F[#"), gradient);
        assertTrue(gradient.endsWith("[#C6DEF1]d"), gradient);
    }

    @Test
    void parsedTextIsNotItalicUnlessItAsks() {
        // The game shows names and lore over an italic style.
        List<Boolean> italic = new ArrayList<>();
        // Visiting over an italic base shows that the plain run overrides it with false.
        TextFormatUtil.parse("a<italic>b").visit((style, text) -> {
            if (!text.isEmpty()) {
                italic.add(style.isItalic());
            }
            return Optional.empty();
        }, Style.EMPTY.withItalic(true));
        assertEquals(List.of(false, true), italic);
    }

    @Test
    void toMiniMessageThenParseGivesTheSameComponent() {
        Component component = TextFormatUtil.parse("&a&lName <gradient:#4498D0:#C6DEF1>grad</gradient> &#9863E7<italic>it");

        // Equal renders mean the colours and decorations of every run survive the round trip.
        assertEquals(Main.render(component), Main.render(TextFormatUtil.parse(TextFormatUtil.toMiniMessage(component))));
    }
}
