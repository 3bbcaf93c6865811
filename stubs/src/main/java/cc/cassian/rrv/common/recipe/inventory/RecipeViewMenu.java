// Stand-in for RRV's recipe view menu.
package cc.cassian.rrv.common.recipe.inventory;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.*;

public class RecipeViewMenu extends AbstractContainerMenu {
    private final Screen parentScreen;
    private final List<ReliableClientRecipe> recipes;

    public RecipeViewMenu(Screen parentScreen, List<ReliableClientRecipe> recipes) { this.parentScreen = parentScreen; this.recipes = recipes; }
    public Screen getParentScreen() { return parentScreen; }
    public List<ReliableClientRecipe> getCurrentDisplay() { return recipes; }
    public int guiOffsetLeft() { return 8; }
    public int guiOffsetTop(int index) { return 18 + 60 * index; }

    public List<List<Slot>> getSlotsByRecipe() {
        return recipes.stream().map(recipe -> IntStream.range(0, recipe.getSlotStacks().size())
                .mapToObj(i -> new Slot(recipe.getSlotStacks().get(i), i)).toList()).toList();
    }

    public record DisplayInfo(int x, int y, int width, int height) { }
}
