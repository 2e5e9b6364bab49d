/*
 * Tests the item-restore confirmation menu that the command opens: slot 10 cancels, slot 16 clears
 * the held item's custom name and lore, and either choice closes the menu. Each test starts with a
 * sword renamed to Sword that carries one lore line.
 */
package com.drasatro.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drasatro.TestServer;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ItemRestoreMenuTest {
	private static TestServer namedSwordWithLore() {
		TestServer server = new TestServer(30, "diamond_sword");
		server.run("rename Sword");
		server.run("lore add a");
		return server;
	}

	/**
	 * A left-click pickup on the slot, as a player clicking in the open menu.
	 */
	private static void click(TestServer server, AbstractContainerMenu menu, int slot) {
		menu.clicked(slot, 0, ContainerInput.PICKUP, server.player);
	}

	@Test
	void confirmClearsNameAndLoreAndCancelKeepsThem() {
		TestServer server = namedSwordWithLore();
		server.run("item-restore");
		// Cancel closes the menu and leaves the lore in place.
		click(server, server.player.containerMenu, 10);
		assertNull(server.player.containerMenu);
		assertEquals("Item restoration cancelled.", server.lastChat());
		assertEquals(List.of("a"), server.lore());

		assertEquals(1, server.run("item-restore"));
		assertEquals("Are you sure?", server.player.menuTitle.getString());
		click(server, server.player.containerMenu, 16);
		assertNull(server.player.containerMenu);
		assertNull(server.player.getMainHandItem().get(DataComponents.CUSTOM_NAME));
		assertEquals(List.of(), server.lore());
		assertEquals("Item name and lore restored successfully.", server.lastChat());
	}

	@Test
	void onlyTheFirstChoiceCountsAndOtherSlotsDoNothing() {
		TestServer server = namedSwordWithLore();
		server.run("item-restore");
		AbstractContainerMenu menu = server.player.containerMenu;
		// Slot 4 is neither choice, so the same menu stays open.
		click(server, menu, 4);
		assertSame(menu, server.player.containerMenu);

		click(server, menu, 10);
		// The old menu still gets this click after the cancel, but the name survives, so only the
		// first choice has any effect.
		click(server, menu, 16);
		assertNotNull(server.player.getMainHandItem().get(DataComponents.CUSTOM_NAME));
		assertEquals("Item restoration cancelled.", server.lastChat());
	}

	@Test
	void anItemSwappedBeforeConfirmingIsRefused() {
		TestServer server = namedSwordWithLore();
		ItemStack original = server.player.getMainHandItem();
		server.run("item-restore");
		// A new sword replaces the one the menu was opened for and gets its own lore line before
		// confirming.
		server.hold("diamond_sword");
		server.run("lore add b");

		click(server, server.player.containerMenu, 16);
		assertEquals("The held item changed before it could be restored.", server.lastChat());
		assertEquals(List.of("b"), server.lore());
		assertNotNull(original.get(DataComponents.CUSTOM_NAME));
	}
}
