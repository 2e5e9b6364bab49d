/*
 * Loads a single shared configuration from a pretty-printed JSON file in the Fabric config
 * directory and hands it out through the static get. load reads the file with Gson, rebuilds any
 * null section, clamps the experience costs, and then writes the result back to disk. If the file
 * does not exist, load writes the current instance instead. If reading fails, the previous
 * instance stays in place and false is returned. Each nested class groups one area of settings,
 * and each field initializer supplies its default.
 */
package com.drasatro.config;

import com.drasatro.DrasaTro;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Holds the whole mod configuration, read from and written to drasatro.json in the Fabric
 * config directory.
 */
public final class ModConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path PATH = FabricLoader.getInstance().getConfigDir()
		.resolve("drasatro.json");

	/**
	 * Starts as the defaults so get returns a usable configuration before load runs or after a
	 * failed load.
	 */
	private static ModConfig instance = new ModConfig();

	public Chat chat = new Chat();
	public ActionBar actionBar = new ActionBar();
	public Sound sound = new Sound();
	public ExperienceCosts experienceCosts = new ExperienceCosts();
	public Messages messages = new Messages();

	/**
	 * Returns true only when the file ends up written. When the file is absent, the instance that
	 * is already held is saved, which is the defaults on first start.
	 */
	public static boolean load() {
		if (!Files.exists(PATH)) {
			return save();
		}

		try (Reader reader = Files.newBufferedReader(PATH)) {
			ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
			// Gson yields null for an empty file, so this becomes an IOException that takes the
			// same logging path and keeps the previous configuration.
			if (loaded == null) {
				throw new IOException("The configuration file is empty.");
			}

			// Repairs the parsed object before publishing it, so get never exposes a null section.
			loaded.applyDefaults();
			instance = loaded;
			// Rewriting the file stores the normalized values, so a loreAddPoints of -5 is saved
			// back as -1. If this write fails, false is returned even though the new instance is
			// already active.
			return save();
		} catch (IOException | RuntimeException exception) {
			DrasaTro.LOGGER.error("Could not load DrasaTro configuration; using defaults.", exception);
			return false;
		}
	}

	public static ModConfig get() {
		return instance;
	}

	private static boolean save() {
		try {
			// Creates the config directory first, so the writer does not fail when that directory
			// is missing.
			Files.createDirectories(PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(PATH)) {
				GSON.toJson(instance, writer);
			}
			return true;
		} catch (IOException exception) {
			DrasaTro.LOGGER.error("Could not create DrasaTro configuration.", exception);
			return false;
		}
	}

	/**
	 * Keys missing from the JSON keep their field initializers, but an explicit null overwrites
	 * them. So each section is replaced with fresh defaults when it is null.
	 */
	private void applyDefaults() {
		if (chat == null) chat = new Chat();
		if (actionBar == null) actionBar = new ActionBar();
		if (sound == null) sound = new Sound();
		if (experienceCosts == null) experienceCosts = new ExperienceCosts();
		// Runs after the null check above, so normalize always has an object to work on.
		experienceCosts.normalize();
		// The itemRestored upgrade fires only on an exact match with the old text, so any
		// customized message is left unchanged.
		if (messages == null) {
			messages = new Messages();
		} else if ("Item name and lore restored successfully. Spent XP was not refunded."
			.equals(messages.itemRestored)) {
			// Replace the older default text with the current one.
			messages.itemRestored = "Item name and lore restored successfully.";
		}
	}

	public static final class Chat {
		public boolean enabled = true;
	}

	/**
	 * Action bar texts are kept separate from the chat texts in Messages and contain brace tokens
	 * such as {name}, {line} and {count}.
	 */
	public static final class ActionBar {
		public boolean enabled = true;
		public String itemRenamed = "Renamed item to {name}.";
		public String loreAdded = "Added lore to line {line}.";
		public String loreRemoved = "Removed lore line {line}.";
		public String loreUpdated = "Updated lore line {line}.";
		public String loreReset = "Reset item lore.";
		public String loreCopied = "Copied {count} lore lines.";
		public String lorePasted = "Pasted {count} lore lines.";
		public String loreInserted = "Added lore between lines {upper} and {lower}.";
		public String configurationReloaded = "Reloaded DrasaTro configuration.";
		public String itemRestored = "Restored item name and lore.";
	}

	public static final class Sound {
		public boolean enabled = true;
		public float volume = 0.5F;
		public float pitch = 2.0F;
	}

	/**
	 * Costs that normalize keeps within range whenever load runs.
	 */
	public static final class ExperienceCosts {
		public int renameLevels = 1;
		public int loreAddPoints = -1;
		public int loreRemovePoints = -1;
		public int loreEditPoints = -1;
		public int loreResetPoints = -1;
		public int loreCopyPointsPerLine = -1;
		public int lorePastePointsPerLine = -1;
		public int loreAddBetweenPoints = -1;

		/**
		 * Clamps renameLevels at 0 and every point cost at -1. For example, renameLevels -3
		 * becomes 0, loreEditPoints -9 becomes -1, and 4 stays 4.
		 */
		private void normalize() {
			renameLevels = Math.max(0, renameLevels);
			loreAddPoints = Math.max(-1, loreAddPoints);
			loreRemovePoints = Math.max(-1, loreRemovePoints);
			loreEditPoints = Math.max(-1, loreEditPoints);
			loreResetPoints = Math.max(-1, loreResetPoints);
			loreCopyPointsPerLine = Math.max(-1, loreCopyPointsPerLine);
			lorePastePointsPerLine = Math.max(-1, lorePastePointsPerLine);
			loreAddBetweenPoints = Math.max(-1, loreAddBetweenPoints);
		}
	}

	public static final class Messages {
		public String notEnoughExperience = "You do not have enough experience.";
		public String notEnoughExperienceToCopy = "You do not have enough experience to copy {count} lore lines.";
		public String notEnoughExperienceToPaste = "You do not have enough experience to paste {count} lore lines.";
		public String itemRenamed = "Item name updated successfully.";
		public String loreAdded = "Lore line added successfully.";
		public String loreRemoved = "Lore line {line} removed successfully.";
		public String loreUpdated = "Lore line {line} updated successfully.";
		public String loreReset = "Item lore reset successfully.";
		public String noLoreToReset = "This item has no lore to reset.";
		public String noLoreToCopy = "This item has no lore to copy.";
		public String loreCopied = "Copied {count} lore lines.";
		public String noCopiedLore = "You have no copied lore lines.";
		public String lorePasted = "Pasted {count} lore lines.";
		public String loreInserted = "Lore line added between {upper} and {lower}.";
		public String adjacentLinesRequired = "You can only insert lore between two consecutive lines.";
		public String linesDoNotExist = "The specified lore lines do not exist.";
		public String noLoreLines = "This item has no lore lines.";
		public String invalidLoreLine = "The specified lore line does not exist.";
		public String loreLine = "Lore line {line}: {text}";
		public String playerOnly = "This command can only be run by a player.";
		public String permissionDenied = "You need operator permission level 2.";
		public String mainHandEmpty = "You must hold an item in your main hand.";
		public String missingLoreText = "You must provide the lore text.";
		public String missingItemName = "You must provide the new item name.";
		public String missingLineNumber = "You must provide a lore line number.";
		public String configurationReloaded = "DrasaTro configuration reloaded successfully.";
		public String configurationReloadFailed = "Could not reload the DrasaTro configuration. Check the server log.";
		public String itemRestoreCancelled = "Item restoration cancelled.";
		public String itemRestoreFailed = "The held item changed before it could be restored.";
		public String itemRestored = "Item name and lore restored successfully.";
	}
}
