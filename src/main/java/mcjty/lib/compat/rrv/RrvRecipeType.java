/*
 * Describes a recipe category for the viewer. The record's components are returned as the id,
 * title and display size, and the item-like values are turned into stacks for the icon and the
 * workstation list.
 */
package mcjty.lib.compat.rrv;

import cc.cassian.rrv.api.recipe.ReliableClientRecipeType;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record RrvRecipeType(Identifier id,
                            Component title,
                            int width,
                            int height,
                            ItemLike icon,
                            List<ItemLike> workstations) implements ReliableClientRecipeType {

    @Override
    public Identifier getId() {
        return id;
    }

    @Override
    public Component getDisplayName() {
        return title;
    }

    @Override
    public int getDisplayWidth() {
        return width;
    }

    @Override
    public int getDisplayHeight() {
        return height;
    }

    @Override
    public Identifier getGuiTexture() {
        // Always null, so this type gives no GUI texture of its own.
        return null;
    }

    @Override
    public ItemStack getIcon() {
        // A new stack is built on every call, so callers cannot change a shared icon.
        return new ItemStack(icon);
    }

    @Override
    public List<ItemStack> getCraftReferences() {
        // Each workstation becomes its own stack in the given order, and Stream.toList returns an
        // unmodifiable list.
        return workstations.stream()
                .map(ItemStack::new)
                .toList();
    }
}
