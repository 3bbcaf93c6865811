// Stand-in for RRV's crafting recipe: grid in slots 0-8, result in 9.
package cc.cassian.rrv.common.builtin.crafting;

import cc.cassian.rrv.api.recipe.*;
import java.util.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public class CraftingClientRecipe implements ReliableClientRecipe {
    private static final ItemStack TABLE = new ItemStack(new Item("crafting_table"));
    private static final ReliableClientRecipeType TYPE = new CraftingType(new Identifier("minecraft", "crafting"),
            Component.literal("Crafting"), 118, 54, null, TABLE, List.of(TABLE));
    private final List<ItemStack> slots;

    public CraftingClientRecipe(List<ItemStack> grid, ItemStack result) {
        slots = new ArrayList<>(grid);
        slots.add(result);
    }

    public ReliableClientRecipeType getType() { return TYPE; }
    public List<ItemStack> getSlotStacks() { return slots; }
    public List<Class<? extends AbstractContainerScreen<?>>> getTransferClasses() { return List.of(CraftingScreen.class); }
    public boolean canTransferToScreen(AbstractContainerScreen<?> screen) { return screen instanceof CraftingScreen; }

    public void mapRecipeItems(RecipeTransferMap map, AbstractContainerScreen<?> screen) {
        for (int i = 0; i < 9; i++) map.linkSlots(i, i + 1); // the crafting table's result is its slot 0
    }

    record CraftingType(Identifier getId, Component getDisplayName, int getDisplayWidth, int getDisplayHeight,
            Identifier getGuiTexture, ItemStack getIcon, List<ItemStack> getCraftReferences) implements ReliableClientRecipeType { }
}
