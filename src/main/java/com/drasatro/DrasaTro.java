/*
 * Loads the configuration when the mod starts, then registers a listener so that
 * ModCommands.register adds the mod's commands to the dispatcher each time the server's command
 * registration event fires.
 */
package com.drasatro;

import com.drasatro.command.ModCommands;
import com.drasatro.config.ModConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's main entrypoint: loads the configuration and registers the commands.
 */
public final class DrasaTro implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("DrasaTro");

	@Override
	public void onInitialize() {
		ModConfig.load();
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			ModCommands.register(dispatcher));
	}
}
