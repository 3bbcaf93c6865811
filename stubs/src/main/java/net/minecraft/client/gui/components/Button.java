// Stand-in for Minecraft's Button, its own builder here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public Component message;
    public OnPress onPress;
    public int x, y, width, height;
    public Tooltip tooltip;
    public boolean visible = true;

    public static Builder builder(Component message, OnPress onPress) {
        var builder = new Builder();
        builder.message = message;
        builder.onPress = onPress;
        return builder;
    }

    public void onPress() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button button); }

    public static class Builder extends Button {
        public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Builder tooltip(Tooltip tooltip) { this.tooltip = tooltip; return this; }
        /**
         * Returns the builder itself; Minecraft's build() creates a new Button.
         */
        public Button build() { return this; }
    }
}
