// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends net.minecraft.client.gui.screens.Screen {
    protected final T menu;

    /**
     * Takes no player inventory, unlike Minecraft's constructor.
     */
    protected AbstractContainerScreen(T menu, net.minecraft.network.chat.Component title) { super(title); this.menu = menu; }
    public T getMenu() { return menu; }
}
