// Stand-in for RRV's client recipe.
package cc.cassian.rrv.api.recipe;

import java.util.*;

public interface ReliableClientRecipe {
    ReliableClientRecipeType getType();
    default List<net.minecraft.world.item.ItemStack> getSlotStacks() { return List.of(); }

    class RecipeTransferMap {
        public final Map<Integer, Integer> links = new LinkedHashMap<>(); // recipe slot to container slot

        public void linkSlots(int recipeSlot, int containerSlot) { links.put(recipeSlot, containerSlot); }
    }
}
