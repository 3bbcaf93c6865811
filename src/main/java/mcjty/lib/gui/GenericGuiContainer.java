/*
 * The base of the library's screens, over a GenericContainer menu; T is the block entity shown.
 * Subclasses keep the bounds of the extra windows they open in extraWindowBounds.
 */
package mcjty.lib.gui;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.container.GenericContainer;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

public abstract class GenericGuiContainer<T, C extends GenericContainer> extends AbstractContainerScreen<C> {

    protected final List<Rect2i> extraWindowBounds = new ArrayList<>();

    protected GenericGuiContainer(C container, Component title) {
        super(container, title);
    }

    public List<Rect2i> getExtraWindowBounds() {
        return extraWindowBounds;
    }
}
