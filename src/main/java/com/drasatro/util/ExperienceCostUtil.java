/*
 * Checks and charges experience costs for renaming and adding lore. Renaming deducts whole levels
 * taken from the mod config, while lore deducts raw points. To compare against a point cost, the
 * player's level and progress bar are first converted into one total point count. The canPay
 * methods apply the same threshold checks as the matching pay methods.
 */
package com.drasatro.util;

import com.drasatro.config.ModConfig;

import net.minecraft.server.level.ServerPlayer;

public final class ExperienceCostUtil {
    private ExperienceCostUtil() {
    }

    public static int loreCost(ServerPlayer player) {
        // A quarter of the points needed for the next level, rounded up; for example, 37 needed
        // gives 10.
        return (int) Math.ceil(player.getXpNeededForNextLevel() / 4.0D);
    }

    public static boolean canPayRename(ServerPlayer player) {
        return player.experienceLevel >= ModConfig.get().experienceCosts.renameLevels;
    }

    public static boolean payRename(ServerPlayer player) {
        if (!canPayRename(player)) {
            return false;
        }
        player.giveExperienceLevels(-ModConfig.get().experienceCosts.renameLevels);
        return true;
    }

    public static boolean canPayLore(ServerPlayer player) {
        return currentExperiencePoints(player) >= loreCost(player);
    }

    public static boolean payLore(ServerPlayer player, int cost) {
        return payLoreLines(player, 1, cost);
    }

    public static boolean payLoreLines(ServerPlayer player, int lineCount, int cost) {
        if (lineCount < 1) {
            return false;
        }
        // A negative configured cost means the per-line cost scales with the player's level
        int resolvedCost = cost < 0 ? loreCost(player) : cost;
        // Multiplying as long keeps a large per-line cost times many lines from overflowing before
        // the comparison.
        long total = (long) resolvedCost * lineCount;
        if (currentExperiencePoints(player) < total) {
            return false;
        }
        // The total must fit in an int before it is negated and passed on.
        if (total > Integer.MAX_VALUE) {
            return false;
        }
        player.giveExperiencePoints((int) -total);
        return true;
    }

    public static boolean canPayLoreLines(ServerPlayer player, int lineCount, int cost) {
        int resolvedCost = cost < 0 ? loreCost(player) : cost;
        return lineCount > 0 && currentExperiencePoints(player) >= (long) resolvedCost * lineCount;
    }

    private static long currentExperiencePoints(ServerPlayer player) {
        // Points already earned toward the next level, floored, then clamped at zero below.
        int inCurrentLevel = (int) Math.floor(player.experienceProgress * player.getXpNeededForNextLevel());
        return experienceForLevel(player.experienceLevel) + Math.max(0, inCurrentLevel);
    }

    // Total experience points required to reach the given level
    private static long experienceForLevel(int level) {
        if (level <= 16) {
            // For example, level 10 gives 100 + 60 = 160 points.
            return (long) level * level + 6L * level;
        }
        if (level <= 31) {
            return (long) Math.floor(2.5D * level * level - 40.5D * level + 360.0D);
        }
        return (long) Math.floor(4.5D * level * level - 162.5D * level + 2220.0D);
    }
}
