// Stand-in for Minecraft's crafting table screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class CraftingScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Minecraft's screen takes a crafting menu, the player's inventory and a title, but this one
     * takes nothing and wraps an empty menu.
     */
    public CraftingScreen() { super(new AbstractContainerMenu() { }, net.minecraft.network.chat.Component.literal("Crafting")); }
}
