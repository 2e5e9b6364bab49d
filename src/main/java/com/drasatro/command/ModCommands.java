/*
 * Registers the mod's chat commands for renaming held items, editing their lore lines, copying and
 * pasting lore, restoring default text through a menu and reloading the configuration, and runs
 * each of them. Each command handler follows the same order: resolve the player, check the
 * main-hand stack, validate the arguments, charge experience through ExperienceCostUtil, then
 * change the stack through ItemTextEditor and report through ModMessages. Handlers return 1 on
 * success and 0 on any failure, except listing, which returns the number of lines shown. The lore
 * clipboard is the only state shared between calls, written by copy and read by paste. Tab
 * completion reads the held stack's lore each time it runs.
 */
package com.drasatro.command;

import com.drasatro.config.ModConfig;
import com.drasatro.item.ItemTextEditor;
import com.drasatro.menu.ItemRestoreMenu;
import com.drasatro.util.ExperienceCostUtil;
import com.drasatro.util.ModMessages;
import com.drasatro.util.TextFormatUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.item.ItemStack;

public final class ModCommands {
    /**
     * Per-player lore clipboard keyed by UUID; copyLore replaces a player's entry with a fresh
     * snapshot, and pasteLore reads it without removing it, so one copy can be pasted any number
     * of times.
     */
    private static final Map<UUID, List<Component>> LORE_CLIPBOARD = new HashMap<>();
    /**
     * Fixed completions appended after the current line text, only for "lore set"; "lore line
     * edit" gets the current text without them.
     */
    private static final List<String> COLOR_SUGGESTIONS = List.of(
            "&0", "&1", "&2", "&3", "&4", "&5", "&6", "&7",
            "&8", "&9", "&a", "&b", "&c", "&d", "&e", "&f",
            "&k", "&l", "&m", "&n", "&o", "&r",
            "&#9863E7", "<red>", "<green>", "<blue>", "<yellow>",
            "<gold>", "<bold>", "<italic>", "<reset>", "<gradient:#4498D0:#C6DEF1>"
    );

    /**
     * Holds only static members and is never instantiated.
     */
    private ModCommands() {
    }

    /**
     * Builds the command trees; a greedy string argument takes the rest of the input, spaces
     * included, so it has to be the last node on its branch.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Takes no arguments; the restore runs only after the player confirms in the menu.
        dispatcher.register(Commands.literal("item-restore")
                .executes(context -> openItemRestore(context.getSource())));

        dispatcher.register(Commands.literal("drasatro")
                .then(Commands.literal("reload")
                        .executes(context -> reloadConfiguration(context.getSource()))));

        // A bare "/rename" has its own executor so the player gets the configured missing-name
        // error rather than Brigadier's generic incomplete-command error.
        dispatcher.register(Commands.literal("rename")
                .executes(context -> missingName(context.getSource()))
                .then(Commands.argument("name", StringArgumentType.greedyString())
                        .executes(context -> rename(context.getSource(), StringArgumentType.getString(context, "name")))));

        // Built separately and attached under "lore" at the end, so these are reached as "/lore
        // line ..."; edit and remove go to the same handlers as "lore set" and "lore remove", and
        // "edit" without a line number lists every line.
        LiteralArgumentBuilder<CommandSourceStack> line = Commands.literal("line")
                .then(Commands.literal("edit")
                        .executes(context -> listLore(context.getSource()))
                        .then(Commands.argument("line", IntegerArgumentType.integer())
                                .suggests(ModCommands::suggestLoreLines)
                                .executes(context -> showLoreLine(context.getSource(), IntegerArgumentType.getInteger(context, "line")))
                                .then(Commands.argument("text", StringArgumentType.greedyString())
                                        .suggests(ModCommands::suggestCurrentLoreLineText)
                                        .executes(context -> setLore(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "line"),
                                                StringArgumentType.getString(context, "text"))))))
                .then(Commands.literal("remove")
                        .executes(context -> missingLine(context.getSource()))
                        .then(Commands.argument("line", IntegerArgumentType.integer())
                                .suggests(ModCommands::suggestLoreLines)
                                .executes(context -> removeLore(context.getSource(), IntegerArgumentType.getInteger(context, "line")))))
                .then(Commands.literal("addbetween")
                        .then(Commands.argument("upper_line", IntegerArgumentType.integer())
                                .suggests(ModCommands::suggestLoreLines)
                                .then(Commands.argument("lower_line", IntegerArgumentType.integer())
                                        .suggests(ModCommands::suggestLoreLines)
                                        .then(Commands.argument("text", StringArgumentType.greedyString())
                                                .executes(context -> addBetweenLore(
                                                        context.getSource(),
                                                        IntegerArgumentType.getInteger(context, "upper_line"),
                                                        IntegerArgumentType.getInteger(context, "lower_line"),
                                                        StringArgumentType.getString(context, "text")))))));

        // "lore remove" has no executor of its own, so omitting the line number gives Brigadier's
        // incomplete-command error, while "lore line remove" shows the configured missing-line
        // message; "lore set <line>" without text only shows that line.
        dispatcher.register(Commands.literal("lore")
                .then(Commands.literal("add")
                        .executes(context -> missingText(context.getSource()))
                        .then(Commands.argument("text", StringArgumentType.greedyString())
                                .executes(context -> addLore(context.getSource(), StringArgumentType.getString(context, "text")))))
                .then(Commands.literal("remove")
                        .then(Commands.argument("line", IntegerArgumentType.integer())
                                .suggests(ModCommands::suggestLoreLines)
                                .executes(context -> removeLore(context.getSource(), IntegerArgumentType.getInteger(context, "line")))))
                .then(Commands.literal("set")
                        .then(Commands.argument("line", IntegerArgumentType.integer())
                                .suggests(ModCommands::suggestLoreLines)
                                .executes(context -> showLoreLine(context.getSource(), IntegerArgumentType.getInteger(context, "line")))
                                .then(Commands.argument("text", StringArgumentType.greedyString())
                                        .suggests(ModCommands::suggestCurrentLoreLineTextWithColors)
                                        .executes(context -> setLore(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "line"),
                                                StringArgumentType.getString(context, "text"))))))
                .then(Commands.literal("reset")
                        .executes(context -> resetLore(context.getSource())))
                .then(Commands.literal("copy")
                        .executes(context -> copyLore(context.getSource())))
                .then(Commands.literal("paste")
                        .executes(context -> pasteLore(context.getSource())))
                .then(line));
    }

    /**
     * Charges the rename cost before parsing the name, so a player who cannot pay leaves the stack
     * unchanged, and the parsed component is used both on the item and in the action-bar text.
     */
    private static int rename(CommandSourceStack source, String rawName) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        if (!ExperienceCostUtil.payRename(player)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        Component name = TextFormatUtil.parse(rawName);
        ItemTextEditor.setCustomName(stack, name);
        ModMessages.success(
                player,
                config().messages.itemRenamed,
                ModMessages.actionBarWithComponent(config().actionBar.itemRenamed, "name", name)
        );
        return 1;
    }

    /**
     * Only for gamemaster-level players; if loading fails, the error text comes from whatever
     * configuration ModConfig.get() returns after the failed load.
     */
    private static int reloadConfiguration(CommandSourceStack source) {
        ServerPlayer player = operatorPlayer(source);
        if (player == null) {
            return 0;
        }

        if (!ModConfig.load()) {
            ModMessages.error(player, config().messages.configurationReloadFailed);
            return 0;
        }

        ModMessages.success(
                player,
                config().messages.configurationReloaded,
                ModMessages.actionBar(config().actionBar.configurationReloaded)
        );
        return 1;
    }

    /**
     * The confirm callback captures this exact stack instance so confirmItemRestore can tell
     * whether the held item changed while the menu was open.
     */
    private static int openItemRestore(CommandSourceStack source) {
        ServerPlayer player = playerExecutor(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        ItemRestoreMenu.open(
                player,
                () -> confirmItemRestore(player, stack),
                () -> {
                    // Closes the menu first so the cancel message is not shown over an open
                    // container.
                    player.closeContainer();
                    ModMessages.info(player, config().messages.itemRestoreCancelled);
                }
        );
        return 1;
    }

    /**
     * Closes the menu before checking, so the container is gone whether or not the restore
     * succeeds.
     */
    private static void confirmItemRestore(ServerPlayer player, ItemStack expected) {
        player.closeContainer();
        // The held stack must still be the same instance the menu was opened for.
        if (player.getMainHandItem() != expected) {
            ModMessages.error(player, config().messages.itemRestoreFailed);
            return;
        }

        ItemTextEditor.restoreDefaultText(expected);
        ModMessages.success(player, config().messages.itemRestored,
                ModMessages.actionBar(config().actionBar.itemRestored));
    }

    /**
     * Free text has nothing to validate, so experience is charged straight away; the reported line
     * number is the lore size read after the add.
     */
    private static int addLore(CommandSourceStack source, String rawText) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        if (!ExperienceCostUtil.payLore(player, config().experienceCosts.loreAddPoints)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        ItemTextEditor.addLoreLine(stack, TextFormatUtil.parse(rawText));
        int lineNumber = ItemTextEditor.getLore(stack).size();
        ModMessages.success(
                player,
                config().messages.loreAdded,
                ModMessages.actionBar(ModMessages.format(config().actionBar.loreAdded, "line", Integer.toString(lineNumber)))
        );
        return 1;
    }

    /**
     * The line is checked before experience is charged, so a bad line number costs nothing; the
     * same line number appears in both the chat and action-bar messages.
     */
    private static int removeLore(CommandSourceStack source, int lineNumber) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        if (!isValidLoreLine(stack, lineNumber, player)) {
            return 0;
        }

        if (!ExperienceCostUtil.payLore(player, config().experienceCosts.loreRemovePoints)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        ItemTextEditor.removeLoreLine(stack, lineNumber);
        ModMessages.success(
                player,
                ModMessages.format(config().messages.loreRemoved, "line", Integer.toString(lineNumber)),
                ModMessages.actionBar(ModMessages.format(config().actionBar.loreRemoved, "line", Integer.toString(lineNumber)))
        );
        return 1;
    }

    /**
     * Same validate-then-charge order as removeLore, using the edit cost; the text is parsed only
     * after payment succeeds.
     */
    private static int setLore(CommandSourceStack source, int lineNumber, String rawText) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        if (!isValidLoreLine(stack, lineNumber, player)) {
            return 0;
        }

        if (!ExperienceCostUtil.payLore(player, config().experienceCosts.loreEditPoints)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        ItemTextEditor.setLoreLine(stack, lineNumber, TextFormatUtil.parse(rawText));
        ModMessages.success(
                player,
                ModMessages.format(config().messages.loreUpdated, "line", Integer.toString(lineNumber)),
                ModMessages.actionBar(ModMessages.format(config().actionBar.loreUpdated, "line", Integer.toString(lineNumber)))
        );
        return 1;
    }

    /**
     * An item with no lore is rejected before charging, so resetting an empty list never costs
     * experience.
     */
    private static int resetLore(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        if (!ItemTextEditor.hasLore(stack)) {
            ModMessages.warning(player, config().messages.noLoreToReset);
            return 0;
        }

        if (!ExperienceCostUtil.payLore(player, config().experienceCosts.loreResetPoints)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        ItemTextEditor.clearLore(stack);
        ModMessages.success(player, config().messages.loreReset,
                ModMessages.actionBar(config().actionBar.loreReset));
        return 1;
    }

    /**
     * The cost scales with the number of lines: for three lines, payLoreLines receives 3 and the
     * per-line copy cost, and the error names that count.
     */
    private static int copyLore(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        List<Component> lore = ItemTextEditor.getLore(stack);
        if (lore.isEmpty()) {
            ModMessages.warning(player, config().messages.noLoreToCopy);
            return 0;
        }

        if (!ExperienceCostUtil.payLoreLines(player, lore.size(), config().experienceCosts.loreCopyPointsPerLine)) {
            ModMessages.error(player, ModMessages.format(
                    config().messages.notEnoughExperienceToCopy,
                    "count",
                    Integer.toString(lore.size())));
            return 0;
        }

        // List.copyOf stores an unmodifiable copy of the list, so later changes made through
        // ItemTextEditor to the item's list do not alter the clipboard.
        LORE_CLIPBOARD.put(player.getUUID(), List.copyOf(lore));
        String count = Integer.toString(lore.size());
        ModMessages.success(player, ModMessages.format(config().messages.loreCopied, "count", count),
                ModMessages.actionBar(ModMessages.format(config().actionBar.loreCopied, "count", count)));
        return 1;
    }

    /**
     * Pastes the clipboard onto whatever item is held, including the one it was copied from; the
     * cost uses the clipboard size, not the target item's lore.
     */
    private static int pasteLore(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        List<Component> lore = LORE_CLIPBOARD.get(player.getUUID());
        // Null means this player has never copied lore; an empty entry cannot normally occur
        // because copyLore refuses empty lore, but both cases give the same warning.
        if (lore == null || lore.isEmpty()) {
            ModMessages.warning(player, config().messages.noCopiedLore);
            return 0;
        }

        if (!ExperienceCostUtil.payLoreLines(player, lore.size(), config().experienceCosts.lorePastePointsPerLine)) {
            ModMessages.error(player, ModMessages.format(
                    config().messages.notEnoughExperienceToPaste,
                    "count",
                    Integer.toString(lore.size())));
            return 0;
        }

        ItemTextEditor.appendLore(stack, lore);
        String count = Integer.toString(lore.size());
        ModMessages.success(player, ModMessages.format(config().messages.lorePasted, "count", count),
                ModMessages.actionBar(ModMessages.format(config().actionBar.lorePasted, "count", count)));
        return 1;
    }

    /**
     * Takes two 1-based line numbers that must be neighbours; the new text goes between them.
     */
    private static int addBetweenLore(CommandSourceStack source, int upperLine, int lowerLine, String rawText) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        int loreSize = ItemTextEditor.getLore(stack).size();
        // Both lines must exist: with 4 lore lines, 0 or 5 in either position is rejected here,
        // and an item without lore fails every pair.
        if (upperLine < 1 || lowerLine < 1 || upperLine > loreSize || lowerLine > loreSize) {
            ModMessages.error(player, config().messages.linesDoNotExist);
            return 0;
        }
        // Only adjacent ascending pairs pass: with 4 lines, 2 and 3 is accepted, while 2 and 4 or
        // 3 and 2 are rejected, and upper cannot be the last line because lower would then be out
        // of range.
        if (lowerLine != upperLine + 1) {
            ModMessages.error(player, config().messages.adjacentLinesRequired);
            return 0;
        }

        if (!ExperienceCostUtil.payLore(player, config().experienceCosts.loreAddBetweenPoints)) {
            ModMessages.error(player, config().messages.notEnoughExperience);
            return 0;
        }

        ItemTextEditor.addBetweenLoreLines(stack, upperLine, lowerLine, TextFormatUtil.parse(rawText));
        ModMessages.success(
                player,
                ModMessages.format(
                        config().messages.loreInserted,
                        "upper",
                        Integer.toString(upperLine),
                        "lower",
                        Integer.toString(lowerLine)),
                ModMessages.actionBar(ModMessages.format(
                        config().actionBar.loreInserted,
                        "upper",
                        Integer.toString(upperLine),
                        "lower",
                        Integer.toString(lowerLine)))
        );
        return 1;
    }

    /**
     * Reached by "lore line edit" without a line number; it charges no experience and returns the
     * number of lines printed, so an item with three lines yields 3.
     */
    private static int listLore(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        if (stack == null) {
            return 0;
        }

        List<Component> lore = ItemTextEditor.getLore(stack);
        if (lore.isEmpty()) {
            ModMessages.warning(player, config().messages.noLoreLines);
            return 0;
        }

        for (int index = 0; index < lore.size(); index++) {
            ModMessages.infoWithComponent(
                    player,
                    ModMessages.format(config().messages.loreLine, "line", Integer.toString(index + 1)),
                    "text",
                    lore.get(index)
            );
        }
        return lore.size();
    }

    /**
     * Shows one line without charging; validation has already confirmed the index, so lineNumber -
     * 1 is inside the list.
     */
    private static int showLoreLine(CommandSourceStack source, int lineNumber) {
        ServerPlayer player = authorizedPlayer(source);
        if (player == null) {
            return 0;
        }

        ItemStack stack = mainHandItem(player);
        // The two checks are short-circuited, so isValidLoreLine never sees a null stack.
        if (stack == null || !isValidLoreLine(stack, lineNumber, player)) {
            return 0;
        }

        ModMessages.infoWithComponent(
                player,
                ModMessages.format(config().messages.loreLine, "line", Integer.toString(lineNumber)),
                "text",
                ItemTextEditor.getLore(stack).get(lineNumber - 1)
        );
        return 1;
    }

    /**
     * Executor for "lore add" without text; it always returns 0, and a non-player source receives
     * the player-only failure from playerExecutor instead of this message.
     */
    private static int missingText(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player != null) {
            ModMessages.error(player, config().messages.missingLoreText);
        }
        return 0;
    }

    /**
     * Executor for "/rename" without a name, with the same player-only handling as missingText.
     */
    private static int missingName(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player != null) {
            ModMessages.error(player, config().messages.missingItemName);
        }
        return 0;
    }

    /**
     * Executor for "lore line remove" without a line number, with the same player-only handling as
     * missingText.
     */
    private static int missingLine(CommandSourceStack source) {
        ServerPlayer player = authorizedPlayer(source);
        if (player != null) {
            ModMessages.error(player, config().messages.missingLineNumber);
        }
        return 0;
    }

    /**
     * Any player passes, with no permission check; this is the gate for every item-editing
     * command.
     */
    private static ServerPlayer authorizedPlayer(CommandSourceStack source) {
        return playerExecutor(source);
    }

    /**
     * Adds the gamemaster permission check on top of playerExecutor, so a non-player source gets
     * the player-only failure and an unprivileged player gets the permission-denied message.
     */
    private static ServerPlayer operatorPlayer(CommandSourceStack source) {
        ServerPlayer player = playerExecutor(source);
        if (player == null) {
            return null;
        }
        if (!source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER)) {
            ModMessages.error(player, config().messages.permissionDenied);
            return null;
        }
        return player;
    }

    private static ServerPlayer playerExecutor(CommandSourceStack source) {
        // Console and command blocks fail here; since there is no player to message, the error
        // goes back through the source.
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            source.sendFailure(ModMessages.error(config().messages.playerOnly));
            return null;
        }
        return player;
    }

    /**
     * Returns null rather than the empty stack so that callers can stop after a single null check;
     * the player is told why.
     */
    private static ItemStack mainHandItem(ServerPlayer player) {
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) {
            ModMessages.error(player, config().messages.mainHandEmpty);
            return null;
        }
        return stack;
    }

    /**
     * Line numbers are 1-based and inclusive: with 3 lines, 1 to 3 pass while 0, negatives and 4
     * fail. An item without lore gets its own message before the range check.
     */
    private static boolean isValidLoreLine(ItemStack stack, int lineNumber, ServerPlayer player) {
        int loreSize = ItemTextEditor.getLore(stack).size();
        if (loreSize == 0) {
            ModMessages.error(player, config().messages.noLoreLines);
            return false;
        }
        if (lineNumber < 1 || lineNumber > loreSize) {
            ModMessages.error(player, config().messages.invalidLoreLine);
            return false;
        }
        return true;
    }

    /**
     * Read again at each use rather than cached here, so every message uses whatever
     * ModConfig.get() returns at that moment.
     */
    private static ModConfig config() {
        return ModConfig.get();
    }

    /**
     * Suggests 1 through the held item's lore size; it sends no messages and skips the empty-hand
     * check, and with no lore, or a non-player source, nothing is suggested.
     */
    private static CompletableFuture<Suggestions> suggestLoreLines(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            int loreSize = ItemTextEditor.getLore(player.getMainHandItem()).size();
            for (int line = 1; line <= loreSize; line++) {
                builder.suggest(line);
            }
        }
        return builder.buildFuture();
    }

    private static CompletableFuture<Suggestions> suggestCurrentLoreLineText(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        return suggestCurrentLoreLineText(context, builder, false);
    }

    private static CompletableFuture<Suggestions> suggestCurrentLoreLineTextWithColors(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder
    ) {
        return suggestCurrentLoreLineText(context, builder, true);
    }

    /**
     * Reads the already-typed "line" argument from the context and offers that line's current text
     * converted to MiniMessage form, so it can be edited in place; out-of-range numbers simply
     * suggest no text.
     */
    private static CompletableFuture<Suggestions> suggestCurrentLoreLineText(
            CommandContext<CommandSourceStack> context,
            SuggestionsBuilder builder,
            boolean includeColorSuggestions
    ) {
        if (context.getSource().getEntity() instanceof ServerPlayer player) {
            int lineNumber = IntegerArgumentType.getInteger(context, "line");
            List<Component> lore = ItemTextEditor.getLore(player.getMainHandItem());
            if (lineNumber >= 1 && lineNumber <= lore.size()) {
                builder.suggest(TextFormatUtil.toMiniMessage(lore.get(lineNumber - 1)));
            }
            if (includeColorSuggestions) {
                for (String colorSuggestion : COLOR_SUGGESTIONS) {
                    builder.suggest(colorSuggestion);
                }
            }
        }
        return builder.buildFuture();
    }
}
