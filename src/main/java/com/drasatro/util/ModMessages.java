package com.drasatro.util;

import com.drasatro.config.ModConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class ModMessages {
    private static final int PURPLE = 0x9863E7;
    private static final int DARK_GRAY = 0x555555;

    private ModMessages() {
    }

    public static Component success(String text) {
        return message(text, ChatFormatting.GREEN);
    }

    public static Component error(String text) {
        return message(text, ChatFormatting.RED);
    }

    public static Component warning(String text) {
        return message(text, ChatFormatting.YELLOW);
    }

    public static Component info(String text) {
        return message(text, ChatFormatting.WHITE);
    }

    /**
     * Send a success message respecting the chat, action-bar, and sound toggles.
     *
     * @param chatText      text shown in chat
     * @param actionBarText component shown in the action bar
     */
    public static void success(ServerPlayer player, String chatText, Component actionBarText) {
        // Each output has its own toggle, so the action bar and sound still go out when chat is
        // off.
        ModConfig cfg = ModConfig.get();
        if (cfg.chat.enabled) {
            player.sendSystemMessage(success(chatText));
        }
        if (cfg.actionBar.enabled) {
            player.sendOverlayMessage(actionBarText);
        }
        if (cfg.sound.enabled) {
            // The sound packet goes only to this player's connection
            player.connection.send(new ClientboundSoundEntityPacket(
                    BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.VILLAGER_WORK_CARTOGRAPHER),
                    SoundSource.PLAYERS,
                    player,
                    cfg.sound.volume,
                    cfg.sound.pitch,
                    player.getRandom().nextLong()
            ));
        }
    }

    /**
     * The chat toggle gates this message, so nothing is shown at all when chat is disabled.
     */
    public static void error(ServerPlayer player, String text) {
        if (ModConfig.get().chat.enabled) {
            player.sendSystemMessage(error(text));
        }
    }

    public static void warning(ServerPlayer player, String text) {
        if (ModConfig.get().chat.enabled) {
            player.sendSystemMessage(warning(text));
        }
    }

    public static void info(ServerPlayer player, String text) {
        if (ModConfig.get().chat.enabled) {
            player.sendSystemMessage(info(text));
        }
    }

    public static String format(String template, String... replacements) {
        String result = template;
        // Arguments are key/value pairs, and an unpaired trailing key is ignored. Pairs apply in
        // order, so a value holding a later key's token is replaced as well: ("{a}", "a", "{b}",
        // "b", "x") gives "x".
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            result = result.replace("{" + replacements[i] + "}", replacements[i + 1]);
        }
        return result;
    }

    /**
     * Build an action-bar label component from a raw &amp; string.
     */
    public static Component actionBar(String text) {
        return TextFormatUtil.parse(text);
    }

    /**
     * Build a formatted action-bar message where the placeholder is
     * replaced by the given styled display name component, and all surrounding
     * literal text is formatted with its color codes.
     *
     * @param template              full format string, e.g. "&aRenamed &e{item}&6!"
     * @param placeholder           the placeholder name without braces, e.g. "item"
     * @param displayNameComponent  the styled item name to substitute
     */
    public static Component actionBarWithComponent(String template,
                                                   String placeholder,
                                                   Component displayNameComponent) {
        String token = "{" + placeholder + "}";
        // Only the first occurrence is swapped for the component; later occurrences stay as plain
        // text.
        int idx = template.indexOf(token);
        if (idx < 0) {
            return actionBar(template);
        }
        MutableComponent out = Component.empty();
        // Text on each side of the token is parsed separately, so the display name is never read
        // for & codes.
        out.append(TextFormatUtil.parse(template.substring(0, idx)));
        // A copy is appended rather than the caller's component itself.
        out.append(displayNameComponent.copy());
        out.append(TextFormatUtil.parse(template.substring(idx + token.length())));
        return out;
    }

    /**
     * Send an info message to chat where the placeholder in {@code template} is
     * replaced by {@code textComponent} (a styled Component) instead of a plain string,
     * so the text keeps its own styling.
     *
     * @param template      plain text containing the placeholder
     * @param placeholder   the placeholder name without braces, e.g. {@code "text"}
     * @param textComponent the styled text to substitute, e.g. a lore line
     */
    public static void infoWithComponent(ServerPlayer player, String template,
                                         String placeholder, Component textComponent) {
        if (!ModConfig.get().chat.enabled) {
            return;
        }
        String token = "{" + placeholder + "}";
        int idx = template.indexOf(token);
        if (idx < 0) {
            // Fallback: no placeholder found, send as literal text
            player.sendSystemMessage(info(template));
            return;
        }
        // Copied to get a mutable component that keeps the branded prefix built by info.
        MutableComponent out = info(template.substring(0, idx)).copy();
        out.append(textComponent.copy());
        // The suffix is plain white literal text, so & codes in it are not parsed as they are in
        // actionBarWithComponent.
        out.append(Component.literal(template.substring(idx + token.length())).withStyle(ChatFormatting.WHITE));
        player.sendSystemMessage(out);
    }

    /**
     * Every chat message has the same layout: a purple marker and mod name, a dark gray separator,
     * then the text in the given color.
     */
    private static Component message(String text, ChatFormatting textColor) {
        MutableComponent out = Component.literal("⏵ ").withColor(PURPLE);
        out.append(Component.literal("DrasaTro").withColor(PURPLE));
        out.append(Component.literal(" | ").withColor(DARK_GRAY));
        out.append(Component.literal(text).withStyle(textColor));
        return out;
    }
}
