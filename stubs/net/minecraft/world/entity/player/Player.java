// Stand-in for the game's Player: an entity with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    protected final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }
}
