/*
 * Checks how ModConfig.load treats a file with bad values and a file that is empty or not valid
 * JSON.
 */
package com.drasatro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drasatro.TestServer;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
	/**
	 * The configuration is static and shared, so each test ends by loading an empty object to get
	 * the defaults back.
	 */
	@AfterEach
	void restoreDefaults() throws Exception {
		Files.writeString(TestServer.CONFIG, "{}");
		ModConfig.load();
	}

	@Test
	void loadRepairsWhatTheFileHolds() throws Exception {
		Files.writeString(TestServer.CONFIG, "{\"chat\": null, \"experienceCosts\": {\"renameLevels\": -2, \"loreAddPoints\": -5},"
			+ " \"messages\": {\"itemRestored\": \"Item name and lore restored successfully. Spent XP was not refunded.\"}}");

		// Load repairs the values. The null chat section gets its enabled default, a rename cost
		// of -2 becomes 0 and a lore cost of -5 becomes -1. The changed restored message goes back
		// to its default, and the file is rewritten.
		assertTrue(ModConfig.load());
		ModConfig config = ModConfig.get();
		assertTrue(config.chat.enabled);
		assertEquals(0, config.experienceCosts.renameLevels);
		assertEquals(-1, config.experienceCosts.loreAddPoints);
		assertEquals("Item name and lore restored successfully.", config.messages.itemRestored);
		assertTrue(Files.readString(TestServer.CONFIG).contains("\"chat\": {"));
	}

	@Test
	void anEmptyOrBrokenFileKeepsTheSettingsInUse() throws Exception {
		ModConfig inUse = ModConfig.get();

		Files.writeString(TestServer.CONFIG, "");
		assertFalse(ModConfig.load());
		Files.writeString(TestServer.CONFIG, "{\"chat\": ");
		assertFalse(ModConfig.load());
		assertSame(inUse, ModConfig.get());
		assertEquals("{\"chat\": ", Files.readString(TestServer.CONFIG));
	}
}
