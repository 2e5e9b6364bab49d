// Stand-in for the game's ClientboundSoundEntityPacket: a sound played at an entity for one
// client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public record ClientboundSoundEntityPacket(Holder<SoundEvent> sound, SoundSource source, Entity entity,
                                           float volume, float pitch, long seed) {
}
