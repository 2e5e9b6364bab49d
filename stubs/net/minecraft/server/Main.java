// Stand-in for the game's dedicated server: a console that plays Fabric Loader, Fabric API, the
// server and one player's client. It loads the mod, lets one operator join at level 30 with a
// diamond sword, then reads lines from standard input:
//   /<command>          runs as the player; a line without a slash runs from the server console
//   tab <partial line>  prints the completions, as the client's tab key gets them
//   click <slot>        clicks a slot of the player's open menu
//   hold [<item id>]    puts a new stack of that item in the main hand, or empties it
//   xp <levels>         sets the player's level
//   op / deop           gives or takes the operator permission
// and prints all that comes back. Styles print as [#RRGGBB bold ...] before each run of text.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundEntityPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        ServerPlayer player = new ServerPlayer();
        player.experienceLevel = 30;
        hold(player, "diamond_sword");
        int permissionLevel = 4;
        System.out.println("Player joined: operator, level 30, holding a diamond sword.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            AbstractContainerMenu menuBefore = player.containerMenu;
            String[] words = line.split(" ", 2);
            String argument = words.length > 1 ? words[1] : "";
            CommandSourceStack source = new CommandSourceStack(player, permissionLevel);
            switch (words[0]) {
                case "tab" -> System.out.println("suggestions: " + dispatcher.getCompletionSuggestions(
                        argument.startsWith("/") ? argument.substring(1) : argument, source).join().getList());
                case "click" -> {
                    if (player.containerMenu == null) {
                        System.out.println("no menu is open");
                    } else {
                        player.containerMenu.clicked(Integer.parseInt(argument.trim()), 0, ContainerInput.PICKUP, player);
                    }
                }
                case "hold" -> hold(player, argument.trim());
                case "xp" -> {
                    player.experienceLevel = Integer.parseInt(argument.trim());
                    player.experienceProgress = 0.0F;
                }
                case "op" -> permissionLevel = 4;
                case "deop" -> permissionLevel = 0;
                default -> {
                    boolean asPlayer = line.startsWith("/");
                    source = asPlayer ? source : new CommandSourceStack(null, 4);
                    try {
                        System.out.println("result: " + dispatcher.execute(asPlayer ? line.substring(1) : line, source));
                    } catch (CommandSyntaxException exception) {
                        System.out.println("syntax error: " + exception.getMessage());
                    }
                }
            }
            source.failures.forEach(failure -> System.out.println("failure: " + render(failure)));
            printReceived(player, menuBefore);
        }
    }

    /**
     * Fabric Loader's part, then Fabric API's: creates each main entrypoint named in
     * fabric.mod.json and initialises it, then builds the server's dispatcher and fires the
     * command registration.
     */
    public static CommandDispatcher<CommandSourceStack> start() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
        return dispatcher;
    }

    /**
     * Puts a new stack of the item in the main hand, or empties it for an empty id.
     */
    public static ItemStack hold(ServerPlayer player, String itemId) {
        ItemStack stack = itemId.isEmpty() ? ItemStack.EMPTY
                : new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", itemId)));
        player.getInventory().setItem(0, stack);
        return stack;
    }

    /**
     * The points within the current level, floored as the game shows them.
     */
    public static int points(ServerPlayer player) {
        return (int) Math.floor(player.experienceProgress * player.getXpNeededForNextLevel());
    }

    private static void printReceived(ServerPlayer player, AbstractContainerMenu menuBefore) {
        player.chat.forEach(message -> System.out.println("chat: " + render(message)));
        player.overlay.forEach(message -> System.out.println("action bar: " + render(message)));
        for (ClientboundSoundEntityPacket sound : player.connection.sent) {
            System.out.println("sound: " + sound.sound().value().location() + " " + sound.source()
                    + " volume " + sound.volume() + " pitch " + sound.pitch());
        }
        player.chat.clear();
        player.overlay.clear();
        player.connection.sent.clear();
        if (player.containerMenu != menuBefore) {
            if (player.containerMenu == null) {
                System.out.println("menu closed");
            } else {
                System.out.println("menu opened: " + render(player.menuTitle));
                List<Slot> slots = player.containerMenu.slots;
                for (int slot = 0; slot < slots.size(); slot++) {
                    ItemStack stack = slots.get(slot).getItem();
                    if (!(slots.get(slot).container instanceof Inventory) && !stack.isEmpty()) {
                        System.out.println("  slot " + slot + ": " + describe(stack));
                    }
                }
            }
        }
        ItemStack held = player.getMainHandItem();
        System.out.println("held: " + (held.isEmpty() ? "nothing" : describe(held)));
        System.out.println("level " + player.experienceLevel + ", "
                + points(player) + "/" + player.getXpNeededForNextLevel() + " points");
    }

    private static String describe(ItemStack stack) {
        StringBuilder text = new StringBuilder(stack.getItem().toString());
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        if (name != null) {
            text.append(" named ").append(render(name));
        }
        ItemLore lore = stack.get(DataComponents.LORE);
        for (int line = 0; lore != null && line < lore.lines().size(); line++) {
            text.append("\n    lore ").append(line + 1).append(": ").append(render(lore.lines().get(line)));
        }
        return text.toString();
    }

    /**
     * Each run of text after its style in brackets, e.g. [#55FF55 bold]Excalibur.
     */
    public static String render(Component component) {
        StringBuilder text = new StringBuilder();
        component.visit((style, run) -> {
            if (!run.isEmpty()) {
                List<String> marks = new ArrayList<>();
                if (style.getColor() != null) marks.add(String.format("#%06X", style.getColor().getValue()));
                if (style.isBold()) marks.add("bold");
                if (style.isItalic()) marks.add("italic");
                if (style.isUnderlined()) marks.add("underlined");
                if (style.isStrikethrough()) marks.add("strikethrough");
                if (style.isObfuscated()) marks.add("obfuscated");
                text.append(marks.isEmpty() ? "" : "[" + String.join(" ", marks) + "]").append(run);
            }
            return Optional.empty();
        }, net.minecraft.network.chat.Style.EMPTY);
        return text.toString();
    }
}
