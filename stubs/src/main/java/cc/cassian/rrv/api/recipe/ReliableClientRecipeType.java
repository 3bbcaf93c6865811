// Stand-in for RRV's recipe category.
package cc.cassian.rrv.api.recipe;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface ReliableClientRecipeType {
    Identifier getId();
    net.minecraft.network.chat.Component getDisplayName();
    int getDisplayWidth();
    int getDisplayHeight();
    Identifier getGuiTexture();
    ItemStack getIcon();
    List<ItemStack> getCraftReferences();

    // Right of the recipe, and hidden when the recipe lies below the view's 240 pixels.
    default cc.cassian.rrv.api.overlay.ButtonData placeRecipeTransferButton(cc.cassian.rrv.common.recipe.inventory.RecipeViewMenu.DisplayInfo info) {
        return new cc.cassian.rrv.api.overlay.ButtonData(info.x() + info.width() + 2, info.y() + info.height() - 12, info.y() + info.height() <= 240);
    }
}
