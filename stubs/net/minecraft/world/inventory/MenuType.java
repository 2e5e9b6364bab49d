// Stand-in for the game's MenuType: the kind of screen a client shows for a menu.
package net.minecraft.world.inventory;

public final class MenuType {
    public static final MenuType GENERIC_9x3 = new MenuType();
}
