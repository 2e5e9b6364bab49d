// Stand-in for the game's SoundEvents: the one sound that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent VILLAGER_WORK_CARTOGRAPHER = BuiltInRegistries.SOUND_EVENT.getValue(
            Identifier.fromNamespaceAndPath("minecraft", "entity.villager.work_cartographer"));

    private SoundEvents() {
    }
}
