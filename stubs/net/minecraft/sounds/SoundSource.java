// Stand-in for the game's SoundSource: the sound category that the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
