/*
 * Checks that the chat, action-bar and sound switches each silence only their own output, and how
 * ModMessages.format fills placeholders.
 */
package com.drasatro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drasatro.config.ModConfig;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ModMessagesTest {
    /**
     * How many chat messages, action-bar messages and sounds one success sends.
     */
    private static List<Integer> successSends() {
        ServerPlayer player = new ServerPlayer();
        ModMessages.success(player, "chat", Component.literal("action bar"));
        // Sounds are counted as packets sent on the player's connection.
        return List.of(player.chat.size(), player.overlay.size(), player.connection.sent.size());
    }

    @Test
    void eachToggleSilencesOnlyItsOwnPart() {
        // This changes the live shared config, so finally turns every switch back on.
        ModConfig config = ModConfig.get();
        try {
            config.chat.enabled = false;
            assertEquals(List.of(0, 1, 1), successSends());
            config.chat.enabled = true;
            config.actionBar.enabled = false;
            assertEquals(List.of(1, 0, 1), successSends());
            config.actionBar.enabled = true;
            config.sound.enabled = false;
            assertEquals(List.of(1, 1, 0), successSends());
        } finally {
            config.chat.enabled = true;
            config.actionBar.enabled = true;
            config.sound.enabled = true;
        }
    }

    @Test
    void formatAppliesPairsInOrder() {
        // Pairs apply one after another to the result so far: {a} becomes {b}, which the next pair
        // then turns into x.
        assertEquals("x", ModMessages.format("{a}", "a", "{b}", "b", "x"));
        // A key with no value after it is ignored.
        assertEquals("1 {b}", ModMessages.format("{a} {b}", "a", "1", "b"));
    }
}
