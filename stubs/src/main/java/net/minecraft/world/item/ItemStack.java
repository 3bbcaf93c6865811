// Stand-in for Minecraft's ItemStack: one item, or empty.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(net.minecraft.world.level.ItemLike item) { this.item = item == null ? null : item.asItem(); }
    /**
     * Gives null when empty, unlike Minecraft's air.
     */
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null; }
    public ItemStack copy() { return new ItemStack(item); }
    public String toString() { return isEmpty() ? "empty" : item.name(); }
}
