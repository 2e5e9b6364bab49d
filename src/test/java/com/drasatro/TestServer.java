/*
 * Test harness that starts the server when the class loads and lets each instance act as one
 * player holding an item. Commands run through the shared dispatcher with an operator-level
 * source, and the helpers read back chat, the held item's lore and the player's experience points.
 */
package com.drasatro;

import com.drasatro.item.ItemTextEditor;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * The stand-in server as the console joins it: the mod started from fabric.mod.json through the
 * Fabric event, and one operator typing commands into the dispatcher.
 */
public final class TestServer {
	public static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("drasatro.json");
	/**
	 * Built at class load by start(), which deletes the config file first so the mod writes its
	 * defaults again.
	 */
	public static final CommandDispatcher<CommandSourceStack> DISPATCHER = start();

	public final ServerPlayer player = new ServerPlayer();

	public TestServer(int level, String itemId) {
		player.experienceLevel = level;
		hold(itemId);
	}

	static CommandDispatcher<CommandSourceStack> start() {
		try {
			Files.deleteIfExists(CONFIG);
			return Main.start();
		} catch (Exception exception) {
			throw new IllegalStateException(exception);
		}
	}

	public int run(String command) {
		return run(command, new CommandSourceStack(player, 4));
	}

	/**
	 * A syntax error becomes an AssertionError so the test fails outright; a command that refuses
	 * still returns its own result, such as 0.
	 */
	public static int run(String command, CommandSourceStack source) {
		try {
			return DISPATCHER.execute(command, source);
		} catch (CommandSyntaxException exception) {
			throw new AssertionError(exception);
		}
	}

	public List<String> suggest(String partialCommand) {
		try {
			return DISPATCHER.getCompletionSuggestions(partialCommand, new CommandSourceStack(player, 4)).join().getList();
		} catch (CommandSyntaxException exception) {
			throw new AssertionError(exception);
		}
	}

	public ItemStack hold(String itemId) {
		return Main.hold(player, itemId);
	}

	/**
	 * The chat messages without the mod's prefix.
	 */
	public List<String> chat() {
		// Keeps the text after the first " | ", e.g. "⏵ DrasaTro | Done." gives "Done.".
		return player.chat.stream().map(Component::getString)
			.map(message -> message.substring(message.indexOf(" | ") + 3)).toList();
	}

	public String lastChat() {
		// Throws when no chat has been received yet.
		return chat().get(chat().size() - 1);
	}

	/**
	 * The held item's lore lines as the console prints them.
	 */
	public List<String> lore() {
		return ItemTextEditor.getLore(player.getMainHandItem()).stream().map(Main::render).toList();
	}

	public int points() {
		return Main.points(player);
	}
}
