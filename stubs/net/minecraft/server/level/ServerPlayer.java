// Stand-in for the game's ServerPlayer: one connected player with experience kept as the game
// keeps it, a main hand (hotbar slot 0), an open menu, and what the server sends to its client
// (chat, action bar, packets) kept so the console and the tests can read it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> overlay = new ArrayList<>();
    public int experienceLevel;
    /**
     * The points within the current level as a fraction of getXpNeededForNextLevel().
     */
    public float experienceProgress;
    public AbstractContainerMenu containerMenu;
    public Component menuTitle;
    private final Random random = new Random();

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        if (experienceLevel >= 15) {
            return 37 + (experienceLevel - 15) * 5;
        }
        return 7 + experienceLevel * 2;
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0.0F;
        }
    }

    /**
     * Adds points, negative ones too, moving across as many levels as the total crosses.
     */
    public void giveExperiencePoints(int points) {
        long inLevel = Math.round(experienceProgress * getXpNeededForNextLevel()) + (long) points;
        while (inLevel < 0 && experienceLevel > 0) {
            experienceLevel--;
            inLevel += getXpNeededForNextLevel();
        }
        while (inLevel >= getXpNeededForNextLevel()) {
            inLevel -= getXpNeededForNextLevel();
            experienceLevel++;
        }
        inLevel = Math.max(0, inLevel);
        int needed = getXpNeededForNextLevel();
        // The smallest float whose product with needed is not below the points, so that reading
        // the points back by flooring gives them exactly.
        float progress = (float) inLevel / needed;
        while (progress * needed < inLevel) {
            progress = Math.nextUp(progress);
        }
        experienceProgress = progress;
    }

    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }

    public void sendOverlayMessage(Component message) {
        overlay.add(message);
    }

    public Random getRandom() {
        return random;
    }

    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(1, inventory, this);
        menuTitle = provider.getDisplayName();
    }

    public void closeContainer() {
        containerMenu = null;
    }
}
