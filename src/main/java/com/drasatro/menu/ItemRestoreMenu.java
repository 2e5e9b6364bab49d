/*
 * Server-side confirmation screen in the generic 9x3 chest layout: a fresh container holds cancel,
 * information and confirm display items above the player's inventory. open builds the menu through
 * an anonymous MenuProvider that passes along the caller's confirm and cancel callbacks. A click
 * on the confirm or cancel slot runs the matching callback once, and later clicks do nothing.
 * Because clicked never reaches the superclass and quickMoveStack returns an empty stack, no item
 * can be moved.
 */
package com.drasatro.menu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ItemRestoreMenu extends AbstractContainerMenu {
	private static final int ROWS = 3;
	private static final int INVENTORY_SIZE = ROWS * 9;
	/**
	 * Slot index is column + row * 9, so 10 is row 1, column 1; 16 is row 1, column 7; and 4 is
	 * row 0, column 4.
	 */
	private static final int CANCEL_SLOT = 10;
	private static final int INFORMATION_SLOT = 4;
	private static final int CONFIRM_SLOT = 16;

	private final Runnable confirm;
	private final Runnable cancel;
	/**
	 * Set on the first confirm or cancel click, so neither callback can run twice from repeated
	 * clicks.
	 */
	private boolean handled;

	private ItemRestoreMenu(int containerId, Inventory playerInventory, Runnable confirm, Runnable cancel) {
		super(MenuType.GENERIC_9x3, containerId);
		this.confirm = confirm;
		this.cancel = cancel;

		// A new container per menu keeps the display items separate from every other open menu.
		Container menuInventory = new SimpleContainer(INVENTORY_SIZE);
		menuInventory.setItem(CANCEL_SLOT, menuItem("red_dye", "Cancel", ChatFormatting.RED,
			List.of("Keep the item unchanged.")));
		menuInventory.setItem(INFORMATION_SLOT, menuItem("book", "Item restoration", ChatFormatting.YELLOW,
			List.of("Removes the custom name and all lore.",
				"You will not get all spent XP back.",
				"This action cannot be undone.")));
		menuInventory.setItem(CONFIRM_SLOT, menuItem("lime_dye", "Confirm restoration", ChatFormatting.GREEN,
			List.of("Reset the held item's name and lore.")));

		// The menu slots are added first, so slot ids 0 to 26 equal container indices, which is
		// what the checks in clicked depend on.
		for (int row = 0; row < ROWS; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Pixel position is 8 + column * 18 across and 18 + row * 18 down. The confirm
				// slot lands at 134, 36.
				addSlot(new Slot(menuInventory, column + row * 9, 8 + column * 18, 18 + row * 18));
			}
		}

		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				// Main inventory indices 9 to 35 sit below the menu starting at y 84. The hotbar
				// indices 0 to 8 follow at y 142.
				addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
		}
	}

	public static void open(ServerPlayer player, Runnable confirm, Runnable cancel) {
		player.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return Component.literal("Are you sure?");
			}

			@Override
			public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player ignoredPlayer) {
				return new ItemRestoreMenu(containerId, inventory, confirm, cancel);
			}
		});
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slot) {
		return ItemStack.EMPTY;
	}

	@Override
	public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
		// All other clicks are swallowed so no item can be moved; only the first choice counts.
		if (handled) {
			return;
		}

		if (slotId == CONFIRM_SLOT) {
			handled = true;
			confirm.run();
		} else if (slotId == CANCEL_SLOT) {
			handled = true;
			cancel.run();
		}
	}

	@Override
	public boolean stillValid(Player player) {
		// Always true, so this check never closes the menu.
		return true;
	}

	private static ItemStack menuItem(String itemId, String name, ChatFormatting color, List<String> description) {
		ItemStack stack = new ItemStack(item(itemId));
		// Both the name and the gray lore lines have italic turned off, because Minecraft shows
		// custom names and lore in italics by default.
		stack.set(DataComponents.CUSTOM_NAME, text(name, color));
		stack.set(DataComponents.LORE, new ItemLore(description.stream()
			.map(line -> text(line, ChatFormatting.GRAY))
			.toList()));
		return stack;
	}

	private static Item item(String path) {
		// Resolves a built-in item by its path in the minecraft namespace, for example "lime_dye".
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("minecraft", path));
	}

	private static Component text(String value, ChatFormatting color) {
		return Component.literal(value).setStyle(Style.EMPTY.applyFormat(color).withItalic(false));
	}
}
