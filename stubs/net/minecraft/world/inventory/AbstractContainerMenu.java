// Stand-in for the game's AbstractContainerMenu: the slots of an open menu and its click handler.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType menuType, int containerId) {
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int slot);

    public abstract void clicked(int slotId, int button, ContainerInput input, Player player);

    public abstract boolean stillValid(Player player);
}
