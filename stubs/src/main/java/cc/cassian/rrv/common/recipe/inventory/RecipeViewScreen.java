// Stand-in for RRV's recipe view screen, with its own transfer buttons.
package cc.cassian.rrv.common.recipe.inventory;

import java.util.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class RecipeViewScreen extends net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<RecipeViewMenu> {
    public final List<Button> transferButtons = new ArrayList<>();

    public RecipeViewScreen(RecipeViewMenu menu) { super(menu, Component.literal("Recipes")); }
    public int getLeftPos() { return 40; }
    public int getTopPos() { return 20; }

    public void checkGui() {
        transferButtons.forEach(this::removeWidget);
        transferButtons.clear();
        for (int i = 0; i < menu.getCurrentDisplay().size(); i++) {
            var type = menu.getCurrentDisplay().get(i).getType();
            var data = type.placeRecipeTransferButton(new RecipeViewMenu.DisplayInfo(getLeftPos() + menu.guiOffsetLeft(),
                    getTopPos() + menu.guiOffsetTop(i), type.getDisplayWidth(), type.getDisplayHeight()));
            Button button = Button.builder(Component.literal("+"), b -> { })
                    .bounds(data.x(), data.y(), 12, 12).build();
            button.visible = data.visible();
            transferButtons.add(addRenderableWidget(button));
        }
    }
}
