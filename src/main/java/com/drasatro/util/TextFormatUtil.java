/*
 * Converts player-typed formatting into the game's chat components and back. parse rewrites &
 * codes into MiniMessage tags and has MiniMessage build an Adventure tree. appendRuns then
 * flattens that tree into literal siblings of one unstyled root, each carrying its full inherited
 * style. toMiniMessage visits the component's styled runs, rebuilds them as Adventure text and
 * serializes the result with the same MiniMessage instance.
 */
package com.drasatro.util;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/**
 * Turns player text into the game's components: &amp; codes, &amp;#RRGGBB and MiniMessage tags,
 * all parsed by MiniMessage.
 */
public final class TextFormatUtil {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    /**
     * Group 1 is either a # with exactly six hex digits or one legacy code character in either
     * case; any other character after & is left as typed.
     */
    private static final Pattern AMPERSAND_CODE = Pattern.compile("&(#[0-9a-fA-F]{6}|[0-9a-fA-Fk-oK-OrR])");
    /**
     * The MiniMessage tag of each single-character code, in the order of CODES.
     */
    private static final String CODES = "0123456789abcdefklmnor";
    /**
     * Splitting on single spaces gives 22 tags, one for each character of CODES at the same index,
     * e.g. 'l' sits at index 17 in both and maps to bold, so the two strings must stay aligned.
     */
    private static final String[] TAGS = ("black dark_blue dark_green dark_aqua dark_red dark_purple gold gray "
            + "dark_gray blue green aqua red light_purple yellow white "
            + "obfuscated bold strikethrough underlined italic reset").split(" ");

    private TextFormatUtil() {
    }

    /**
     * Each text run keeps its colour and decorations; italic is off unless the text asks for it,
     * since the game shows names and lore in italics otherwise.
     */
    public static Component parse(String text) {
        String tagged = AMPERSAND_CODE.matcher(text).replaceAll(match -> {
            String code = match.group(1).toLowerCase(Locale.ROOT);
            // Hex codes keep their form and become a colour tag, e.g. &#9863E7 gives <#9863e7>;
            // single codes are looked up, e.g. &a gives index 10, which is <green>.
            return "<" + (code.length() > 1 ? code : TAGS[CODES.indexOf(code)]) + ">";
        });
        MutableComponent result = Component.empty();
        appendRuns(result, MINI_MESSAGE.deserialize(tagged), net.kyori.adventure.text.format.Style.empty());
        return result;
    }

    public static String toMiniMessage(Component component) {
        TextComponent.Builder builder = net.kyori.adventure.text.Component.text();
        component.visit((style, text) -> {
            Set<TextDecoration> decorations = EnumSet.noneOf(TextDecoration.class);
            if (style.isBold()) decorations.add(TextDecoration.BOLD);
            if (style.isItalic()) decorations.add(TextDecoration.ITALIC);
            if (style.isUnderlined()) decorations.add(TextDecoration.UNDERLINED);
            if (style.isStrikethrough()) decorations.add(TextDecoration.STRIKETHROUGH);
            if (style.isObfuscated()) decorations.add(TextDecoration.OBFUSCATED);
            // A run without colour gets no colour tag; a gradient made by parse arrives here as
            // one colour per character, so it does not come back as the gradient tag.
            TextColor color = style.getColor() == null ? null : TextColor.color(style.getColor().getValue());
            builder.append(net.kyori.adventure.text.Component.text(text,
                    net.kyori.adventure.text.format.Style.style(color, decorations)));
            return Optional.empty();
        }, Style.EMPTY);
        return MINI_MESSAGE.serialize(builder.build());
    }

    private static void appendRuns(MutableComponent result, net.kyori.adventure.text.Component node,
                                   net.kyori.adventure.text.format.Style inherited) {
        // The node's own settings win and only the gaps are filled from the parent, so in
        // <red><bold>b the b run is both red and bold.
        net.kyori.adventure.text.format.Style style = node.style()
                .merge(inherited, net.kyori.adventure.text.format.Style.Merge.Strategy.IF_ABSENT_ON_TARGET);
        // Empty text nodes and non-text nodes add no run of their own, but their children are
        // still walked below with the merged style.
        if (node instanceof TextComponent text && !text.content().isEmpty()) {
            Style runStyle = Style.EMPTY
                    .withBold(flag(style, TextDecoration.BOLD))
                    .withItalic(style.decoration(TextDecoration.ITALIC) == TextDecoration.State.TRUE)
                    .withUnderlined(flag(style, TextDecoration.UNDERLINED))
                    .withStrikethrough(flag(style, TextDecoration.STRIKETHROUGH))
                    .withObfuscated(flag(style, TextDecoration.OBFUSCATED));
            if (style.color() != null) {
                runStyle = runStyle.withColor(style.color().value());
            }
            result.append(Component.literal(text.content()).setStyle(runStyle));
        }
        for (net.kyori.adventure.text.Component child : node.children()) {
            appendRuns(result, child, style);
        }
    }

    /**
     * Maps Adventure's three states onto the game's nullable Boolean: NOT_SET becomes null, so the
     * game style leaves that decoration unset rather than forcing it off.
     */
    private static Boolean flag(net.kyori.adventure.text.format.Style style, TextDecoration decoration) {
        TextDecoration.State state = style.decoration(decoration);
        return state == TextDecoration.State.NOT_SET ? null : state == TextDecoration.State.TRUE;
    }
}
