/*
 * Checks how ExperienceCostUtil charges rename and lore costs against a player's level and points,
 * using the game's points needed per level.
 */
package com.drasatro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ExperienceCostUtilTest {
    private static ServerPlayer player(int level, int points) {
        ServerPlayer player = new ServerPlayer();
        player.experienceLevel = level;
        player.giveExperiencePoints(points);
        return player;
    }

    private static List<Integer> levelAndPoints(ServerPlayer player) {
        return List.of(player.experienceLevel, Main.points(player));
    }

    @Test
    void negativeCostIsAQuarterOfTheNextLevelRoundedUp() {
        // 11 points to level 3, so the cost is 3; 1 point in level 2 leaves 7 of level 1's 9.
        ServerPlayer player = player(2, 1);

        // A cost of -1 means a quarter of the points to the next level, rounded up, taken by
        // stepping down levels as needed.
        assertTrue(ExperienceCostUtil.payLore(player, -1));
        assertEquals(List.of(1, 7), levelAndPoints(player));
    }

    @Test
    void copyAndPasteAreChargedPerLine() {
        ServerPlayer player = player(30, 0);

        // Three lines at 5 points cost 15; with 0 points in level 30 this drops into level 29,
        // whose 107 points leave 92.
        assertTrue(ExperienceCostUtil.payLoreLines(player, 3, 5));
        assertEquals(List.of(29, 107 - 15), levelAndPoints(player));
        // Level 29 needs 107 points, so each line costs 27.
        assertTrue(ExperienceCostUtil.payLoreLines(player, 2, -1));
        assertEquals(List.of(29, 92 - 54), levelAndPoints(player));
    }

    @Test
    void notEnoughExperienceRefusesAndTakesNothing() {
        ServerPlayer player = player(0, 5);

        // Level 0 needs 7 points, so a quarter is 2, and three lines cost 6, which is more than
        // the 5 held.
        assertFalse(ExperienceCostUtil.payLoreLines(player, 3, -1));
        assertFalse(ExperienceCostUtil.payLore(player, 6));
        // A charge for zero lines is also refused.
        assertFalse(ExperienceCostUtil.payLoreLines(player, 0, 0));
        assertEquals(List.of(0, 5), levelAndPoints(player));
        // Exactly the points held is enough and leaves 0.
        assertTrue(ExperienceCostUtil.payLore(player, 5));
        assertEquals(List.of(0, 0), levelAndPoints(player));
    }

    @Test
    void renameTakesWholeLevelsAndKeepsProgress() {
        ServerPlayer player = player(5, 7);
        float progress = player.experienceProgress;

        assertTrue(ExperienceCostUtil.payRename(player));
        assertEquals(4, player.experienceLevel);
        // Rename lowers only the level; progress within it is untouched.
        assertEquals(progress, player.experienceProgress);
        player.experienceLevel = 0;
        assertFalse(ExperienceCostUtil.payRename(player));
        assertEquals(0, player.experienceLevel);
    }
}
