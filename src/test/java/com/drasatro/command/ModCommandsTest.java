/*
 * Drives the mod's commands through TestServer and checks the result value, the held item, the
 * chat text and the experience charged. Each test builds its own player at level 30 holding a
 * diamond sword, while the dispatcher and the configuration are shared across tests.
 */
package com.drasatro.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drasatro.TestServer;
import com.drasatro.config.ModConfig;
import com.drasatro.item.ItemTextEditor;
import com.drasatro.util.TextFormatUtil;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class ModCommandsTest {
    /**
     * Adds each line through the real lore add command, so the lore cost is already paid and chat
     * ends with that command's message.
     */
    private static TestServer withLore(String... lines) {
        TestServer server = new TestServer(30, "diamond_sword");
        for (String line : lines) {
            server.run("lore add " + line);
        }
        return server;
    }

    @Test
    void renameSetsTheFormattedNameForOneLevel() {
        TestServer server = new TestServer(30, "diamond_sword");

        assertEquals(1, server.run("rename &a&lExcalibur"));
        // Main.render prints a run's colour and decorations in brackets before its text; &a is
        // #55FF55 and &l is bold.
        assertEquals("[#55FF55 bold]Excalibur", Main.render(server.player.getMainHandItem().get(DataComponents.CUSTOM_NAME)));
        // Rename charges exactly one level, and since the player started with 0 points, the points
        // stay 0.
        assertEquals(29, server.player.experienceLevel);
        assertEquals(0, server.points());
        assertEquals("Item name updated successfully.", server.lastChat());
    }

    @Test
    void loreAddAppendsAFormattedLine() {
        TestServer server = withLore("&7first", "<red>second");

        assertEquals(List.of("[#AAAAAA]first", "[#FF5555]second"), server.lore());
        assertEquals("Lore line added successfully.", server.lastChat());
    }

    @Test
    void loreRemoveAndLineRemoveDropTheLine() {
        TestServer server = withLore("a", "b", "c");

        assertEquals(1, server.run("lore remove 1"));
        assertEquals(1, server.run("lore line remove 2"));
        assertEquals(List.of("b"), server.lore());
    }

    @Test
    void loreSetShowsALineWithoutTextAndReplacesItWithText() {
        TestServer server = withLore("a", "b");

        // Without text, set only reports the current line and changes nothing.
        assertEquals(1, server.run("lore set 2"));
        assertEquals("Lore line 2: b", server.lastChat());
        assertEquals(1, server.run("lore set 2 &cB"));
        assertEquals(List.of("a", "[#FF5555]B"), server.lore());
    }

    @Test
    void loreLineEditListsEveryLine() {
        TestServer server = withLore("a", "b");
        server.player.chat.clear();

        // The result is the number of lines listed.
        assertEquals(2, server.run("lore line edit"));
        assertEquals(List.of("Lore line 1: a", "Lore line 2: b"), server.chat());
    }

    @Test
    void loreLineAddBetweenInsertsBetweenTheTwoLines() {
        TestServer server = withLore("a", "b", "c");

        assertEquals(1, server.run("lore line addbetween 2 3 x"));
        assertEquals(List.of("a", "b", "x", "c"), server.lore());
    }

    @Test
    void loreResetRemovesAllLore() {
        TestServer server = withLore("a", "b");

        assertEquals(1, server.run("lore reset"));
        assertEquals(List.of(), server.lore());
    }

    @Test
    void loreCopyThenPasteOntoAnotherItem() {
        TestServer server = withLore("a", "&cb");
        assertEquals(1, server.run("lore copy"));
        server.hold("book");

        assertEquals(1, server.run("lore paste"));
        assertEquals(List.of("a", "[#FF5555]b"), server.lore());
    }

    @Test
    void reloadUsesTheEditedFile() throws Exception {
        TestServer server = new TestServer(30, "diamond_sword");
        // Only one message is given, and seeing it shows the file is read again on reload. The
        // finally block restores the defaults because every test shares the configuration.
        Files.writeString(TestServer.CONFIG, "{\"messages\": {\"configurationReloaded\": \"Done.\"}}");
        try {
            assertEquals(1, server.run("drasatro reload"));
            assertEquals("Done.", server.lastChat());
        } finally {
            Files.writeString(TestServer.CONFIG, "{}");
            ModConfig.load();
        }
    }

    @Test
    void tabOffersLineNumbersThenTheLineAndColoursForSetOnly() {
        TestServer server = withLore("<gradient:#4498D0:#C6DEF1>first", "b");
        String first = TextFormatUtil.toMiniMessage(ItemTextEditor.getLore(server.player.getMainHandItem()).get(0));

        assertEquals(List.of("1", "2"), server.suggest("lore set "));
        List<String> set = server.suggest("lore set 1 ");
        // After a line number, the line's current text in MiniMessage form comes first, followed
        // by the & codes from &0 on.
        assertEquals(List.of(first, "&0", "&1"), set.subList(0, 3));
        // Positions 31 and 32 of the same list hold <reset> and a gradient example.
        assertEquals(List.of("<reset>", "<gradient:#4498D0:#C6DEF1>"), set.subList(31, 33));
        assertEquals(List.of(first), server.suggest("lore line edit 1 "));
    }

    @Test
    void refusalsChargeNothing() {
        TestServer server = withLore("a", "b");
        int level = server.player.experienceLevel;
        int points = server.points();

        // Each refusal returns 0 and sends its own message; the last check confirms none of them
        // charged experience.
        assertEquals(0, server.run("lore remove 3"));
        assertEquals("The specified lore line does not exist.", server.lastChat());
        assertEquals(0, server.run("lore line addbetween 2 1 x"));
        assertEquals("You can only insert lore between two consecutive lines.", server.lastChat());
        // A new player has copied nothing, so paste is refused.
        assertEquals(0, new TestServer(30, "diamond_sword").run("lore paste"));
        server.hold("stick");
        assertEquals(0, server.run("lore reset"));
        assertEquals("This item has no lore to reset.", server.lastChat());
        server.hold("air");
        assertEquals(0, server.run("rename x"));
        assertEquals("You must hold an item in your main hand.", server.lastChat());
        assertEquals(0, TestServer.run("drasatro reload", new CommandSourceStack(server.player, 0)));
        assertEquals("You need operator permission level 2.", server.lastChat());
        assertEquals(List.of(level, points), List.of(server.player.experienceLevel, server.points()));

        // A source with no player gets the message through its failure list, where the prefix is
        // kept.
        CommandSourceStack console = new CommandSourceStack(null, 4);
        assertEquals(0, TestServer.run("lore add x", console));
        assertEquals("⏵ DrasaTro | This command can only be run by a player.", console.failures.get(0).getString());
    }
}
