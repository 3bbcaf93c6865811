// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

public record Slot(net.minecraft.world.item.ItemStack getItem, int getContainerSlot) { }
