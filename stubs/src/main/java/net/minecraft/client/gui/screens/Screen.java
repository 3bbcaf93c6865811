// Stand-in for Minecraft's Screen and its widgets.
package net.minecraft.client.gui.screens;

import java.util.*;

public class Screen {
    public final List<Object> renderables = new ArrayList<>();

    /**
     * Drops the title, unlike Minecraft's Screen.
     */
    protected Screen(net.minecraft.network.chat.Component title) { }
    protected <T> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
    protected void removeWidget(Object widget) { renderables.remove(widget); }
}
