/*
 * Adds a small "+" copy button beside each crafting recipe in the viewer when the menu of the
 * parent screen has a registered ghost transfer. Whenever checkGui finishes, the buttons added
 * last time are removed and new ones are built for the recipes on the current display. A click
 * packs the recipe's slots into ten stacks, result first, passes them to the transfer and returns
 * to the parent screen. The unique button list is the only state kept between rebuilds.
 */
package mcjty.lib.compat.rrv.mixin;

import cc.cassian.rrv.api.overlay.ButtonData;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.client.util.RRVClientUtil;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;
import cc.cassian.rrv.common.recipe.inventory.RecipeViewMenu;
import cc.cassian.rrv.common.recipe.inventory.RecipeViewScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import mcjty.lib.compat.rrv.RrvCraftingTransfer;
import mcjty.lib.varia.ItemStackList;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RecipeViewScreen.class, remap = false)
public abstract class RrvRecipeScreenMixin extends Screen {

    /**
     * Only the buttons added here are tracked, so each rebuild can remove them without touching
     * the screen's other widgets.
     */
    @Unique
    private final List<Button> mcjtylib$copyButtons = new ArrayList<>();

    protected RrvRecipeScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "checkGui", at = @At("TAIL"))
    private void mcjtylib$addRecipeCopyButtons(CallbackInfo ci) {
        // Without this removal, the buttons would pile up each time checkGui runs. A lambda, as
        // Mixin leaves the mixin type in the static method javac makes for this::removeWidget.
        mcjtylib$copyButtons.forEach(button -> removeWidget(button));
        mcjtylib$copyButtons.clear();

        // The double cast is needed because the mixin class is not statically a RecipeViewScreen.
        RecipeViewScreen screen = (RecipeViewScreen) (Object) this;
        RecipeViewMenu menu = screen.getMenu();
        Consumer<ItemStackList> transfer = RrvCraftingTransfer.getGhostTransfer(menu.getParentScreen());
        // With no transfer, the screen is left with no copy buttons, since the old ones were
        // already removed.
        if (transfer == null) {
            return;
        }

        List<ReliableClientRecipe> recipes = menu.getCurrentDisplay();
        for (int i = 0; i < recipes.size(); i++) {
            ReliableClientRecipe recipe = recipes.get(i);
            // Only crafting recipes get a copy button, and any other recipe keeps its normal
            // transfer button.
            if (!(recipe instanceof CraftingClientRecipe)) {
                continue;
            }

            // The viewer's own transfer button at the same index is hidden. The size check avoids
            // an index error when there are fewer transfer buttons than recipes.
            if (i < screen.transferButtons.size()) {
                screen.transferButtons.get(i).visible = false;
            }

            var type = recipe.getType();
            // The display area of recipe i starts at the screen origin plus the menu's offsets for
            // that recipe.
            var info = new RecipeViewMenu.DisplayInfo(screen.getLeftPos() + menu.guiOffsetLeft(),
                    screen.getTopPos() + menu.guiOffsetTop(i), type.getDisplayWidth(), type.getDisplayHeight());
            ButtonData buttonData = type.placeRecipeTransferButton(info);
            // The type's own button placement is reused, and if it reports the button as not
            // visible, no copy button is added.
            if (!buttonData.visible()) {
                continue;
            }

            // The slot list is captured when the button is built, and the click handler reads it
            // later.
            List<Slot> slots = menu.getSlotsByRecipe().get(i);
            Button button = Button.builder(Component.literal("+"), btn -> {
                        ItemStackList stacks = ItemStackList.create(10);
                        // For example, grid slot 4 (the centre) goes to index 5, while slot 9 goes
                        // to index 0. The items are copied so the sent stacks do not change with
                        // the slots.
                        for (Slot slot : slots) {
                            int index = slot.getContainerSlot();
                            // Recipe slot 9 is the result; it goes first, the grid follows
                            stacks.set(index == 9 ? 0 : index + 1, slot.getItem().copy());
                        }
                        // A click does nothing when the result stack is empty, and the viewer
                        // stays open.
                        if (!stacks.getFirst().isEmpty()) {
                            transfer.accept(stacks);
                            RRVClientUtil.setScreen(menu.getParentScreen());
                        }
                    })
                    .bounds(buttonData.x(), buttonData.y(), 12, 12)
                    .tooltip(Tooltip.create(Component.translatable("mcjtylib.rrv.copy_recipe")))
                    .build();
            // addRenderableWidget returns the button it was given, so the tracked list holds the
            // same widget that is removed on the next rebuild.
            mcjtylib$copyButtons.add(addRenderableWidget(button));
        }
    }
}
