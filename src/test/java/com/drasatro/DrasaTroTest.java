/*
 * Starts the server again and checks that the config file it writes equals a default ModConfig as
 * Gson serializes it, and that four root commands exist.
 */
package com.drasatro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drasatro.config.ModConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.Test;

class DrasaTroTest {
	@Test
	void startWritesTheDefaultConfigAndRegistersTheCommands() throws Exception {
		// Started again here, so the file is the one this start wrote.
		var dispatcher = TestServer.start();

		assertEquals(new Gson().toJsonTree(new ModConfig()), JsonParser.parseString(Files.readString(TestServer.CONFIG)));
		// An empty line makes the dispatcher suggest every root literal.
		assertEquals(Set.of("item-restore", "drasatro", "rename", "lore"),
			Set.copyOf(dispatcher.getCompletionSuggestions("", null).join().getList()));
	}
}
