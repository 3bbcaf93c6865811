// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public record Item(String name) implements net.minecraft.world.level.ItemLike {
    public Item asItem() { return this; }
}
