/*
 * Static helpers that read and rewrite the custom name and lore data components of an item stack.
 * Each lore edit copies the current lines into a mutable list, changes that list, and writes it
 * back through setLore, which removes the component instead of storing an empty lore. Line numbers
 * from callers are one-based, and the boolean methods return false without touching the stack when
 * a line is out of range.
 */
package com.drasatro.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ItemTextEditor {
	private ItemTextEditor() {
	}

	public static void setCustomName(ItemStack stack, Component name) {
		stack.set(DataComponents.CUSTOM_NAME, name);
	}

	/**
	 * Returns an unmodifiable copy, or an empty list when there is no lore component, so callers
	 * must copy it before editing.
	 */
	public static List<Component> getLore(ItemStack stack) {
		ItemLore lore = stack.get(DataComponents.LORE);
		return lore == null ? List.of() : List.copyOf(lore.lines());
	}

	public static boolean hasLore(ItemStack stack) {
		return !getLore(stack).isEmpty();
	}

	public static void addLoreLine(ItemStack stack, Component line) {
		List<Component> lines = new ArrayList<>(getLore(stack));
		lines.add(line);
		setLore(stack, lines);
	}

	/**
	 * With three lines, oneBasedLine 3 removes index 2, while 0 or 4 is rejected.
	 */
	public static boolean removeLoreLine(ItemStack stack, int oneBasedLine) {
		List<Component> lines = new ArrayList<>(getLore(stack));
		int index = oneBasedLine - 1;
		if (index < 0 || index >= lines.size()) {
			return false;
		}

		lines.remove(index);
		setLore(stack, lines);
		return true;
	}

	public static boolean setLoreLine(ItemStack stack, int oneBasedLine, Component line) {
		List<Component> lines = new ArrayList<>(getLore(stack));
		int index = oneBasedLine - 1;
		if (index < 0 || index >= lines.size()) {
			return false;
		}

		lines.set(index, line);
		setLore(stack, lines);
		return true;
	}

	/**
	 * With lines A, B and C, upper 2 and lower 3 insert at index 2, giving A, B, new, C. A lower
	 * value past the last line fails.
	 */
	public static boolean addBetweenLoreLines(ItemStack stack, int upperLine, int lowerLine, Component line) {
		List<Component> lines = new ArrayList<>(getLore(stack));
		// Only two consecutive, existing one-based lines are accepted.
		if (upperLine < 1 || lowerLine != upperLine + 1 || lowerLine > lines.size()) {
			return false;
		}

		lines.add(upperLine, line);
		setLore(stack, lines);
		return true;
	}

	public static void appendLore(ItemStack stack, List<Component> linesToAppend) {
		// Returning early leaves a stack without lore completely unchanged.
		if (linesToAppend.isEmpty()) {
			return;
		}

		List<Component> lines = new ArrayList<>(getLore(stack));
		lines.addAll(linesToAppend);
		setLore(stack, lines);
	}

	/**
	 * The false result lets callers tell "nothing to reset" apart from a successful reset.
	 */
	public static boolean clearLore(ItemStack stack) {
		if (!hasLore(stack)) {
			return false;
		}

		stack.remove(DataComponents.LORE);
		return true;
	}

	/**
	 * Removes both components unconditionally, so any stack can be passed in.
	 */
	public static void restoreDefaultText(ItemStack stack) {
		stack.remove(DataComponents.CUSTOM_NAME);
		stack.remove(DataComponents.LORE);
	}

	private static void setLore(ItemStack stack, List<Component> lines) {
		// Removing the last line therefore drops the component entirely instead of leaving an
		// empty lore.
		if (lines.isEmpty()) {
			stack.remove(DataComponents.LORE);
		} else {
			stack.set(DataComponents.LORE, new ItemLore(lines));
		}
	}
}
