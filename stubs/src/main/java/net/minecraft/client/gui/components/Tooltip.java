// Stand-in for Minecraft's Tooltip.
package net.minecraft.client.gui.components;

public record Tooltip(net.minecraft.network.chat.Component message) {
    /**
     * Keeps only the message, whereas Minecraft's create(message) also uses the message as the
     * narration.
     */
    public static Tooltip create(net.minecraft.network.chat.Component message) { return new Tooltip(message); }
}
