// Stand-in for the game's BuiltInRegistries: a few items, air first, and the sound events.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Item::new,
            "air", "diamond_sword", "book", "red_dye", "lime_dye", "stick", "paper", "name_tag");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(SoundEvent::new,
            "entity.villager.work_cartographer");

    private BuiltInRegistries() {
    }
}
