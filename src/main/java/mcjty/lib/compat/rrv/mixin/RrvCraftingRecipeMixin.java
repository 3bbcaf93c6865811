/*
 * Extends the viewer's built-in crafting recipe transfer to screens registered through
 * registerCraftingGrid. Three hooks work together: the registered screen classes are added to the
 * transfer classes, canTransferToScreen returns true for them, and mapRecipeItems is replaced by a
 * direct link of nine slots. Screens that are not registered keep the original behaviour in every
 * hook.
 */
package mcjty.lib.compat.rrv.mixin;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.compat.rrv.RrvCraftingTransfer;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CraftingClientRecipe.class, remap = false)
public abstract class RrvCraftingRecipeMixin {

    /**
     * The returned list is copied before anything is added, so the original list is never changed
     * even if it cannot be modified.
     */
    @Inject(method = "getTransferClasses", at = @At("RETURN"), cancellable = true)
    private void mcjtylib$addCraftingScreens(CallbackInfoReturnable<List<Class<? extends AbstractContainerScreen<?>>>> cir) {
        List<Class<? extends AbstractContainerScreen<?>>> transferClasses = new ArrayList<>(cir.getReturnValue());
        transferClasses.addAll(RrvCraftingTransfer.getCraftingScreens());
        cir.setReturnValue(transferClasses);
    }

    @Inject(method = "canTransferToScreen", at = @At("HEAD"), cancellable = true)
    private void mcjtylib$allowCraftingScreens(AbstractContainerScreen<?> screen, CallbackInfoReturnable<Boolean> cir) {
        // The return value is set only for registered screens; otherwise the original method runs
        // unchanged.
        if (RrvCraftingTransfer.getCraftingGridStart(screen) != null) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Injected at HEAD so that cancelling skips the original slot mapping completely for
     * registered screens.
     */
    @Inject(method = "mapRecipeItems", at = @At("HEAD"), cancellable = true)
    private void mcjtylib$mapCraftingGrid(ReliableClientRecipe.RecipeTransferMap map, AbstractContainerScreen<?> screen,
                                          CallbackInfo ci) {
        Integer firstSlot = RrvCraftingTransfer.getCraftingGridStart(screen);
        if (firstSlot != null) {
            // The nine slots are the 3x3 grid: recipe slots 0 to 8 map onto nine container slots
            // in a row, starting at the registered first slot.
            RrvCraftingTransfer.linkGrid(map, firstSlot, 9);
            ci.cancel();
        }
    }
}
