/*
 * Tests the library's link to the recipe viewer against the stubbed host: window areas, the
 * accepted rrv versions, crafting-grid transfer, copy buttons that send a recipe over a ghost
 * packet, and recipe-type stacks. The static block registers, once before any test, a ghost
 * handler for Menu that records each payload's items in SENT, and a grid from slot 5 for Gui. The
 * overlay areas, ACCEPTED, SENT and the loader's rrv version are shared statics, and JUnit fixes
 * no test order, so tests restart the client, add to ACCEPTED or clear SENT before relying on
 * them. Anonymous subclasses check that registrations match only the exact class.
 */
package mcjty.lib.compat.rrv;

import static org.junit.jupiter.api.Assertions.*;

import cc.cassian.rrv.api.event.OverlayManagementEvents;
import cc.cassian.rrv.api.recipe.*;
import cc.cassian.rrv.client.util.RRVClientUtil;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;
import cc.cassian.rrv.common.overlay.BlockingGuiComponent;
import cc.cassian.rrv.common.recipe.inventory.*;
import java.util.*;
import java.util.stream.*;
import mcjty.lib.container.GenericContainer;
import mcjty.lib.gui.GenericGuiContainer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class RrvCompatTest {
    static class Menu extends GenericContainer { }
    static class Gui extends GenericGuiContainer<Object, GenericContainer> {
        Gui(GenericContainer menu, Rect2i... windows) {
            super(menu, null);
            extraWindowBounds.addAll(List.of(windows));
        }
    }

    static final Item TABLE = new Item("table"), PRESS = new Item("press");
    static final List<ItemStack> GRID = IntStream.range(0, 9).mapToObj(i -> new ItemStack(new Item("item" + i))).toList();
    static final CraftingClientRecipe CRAFTING = new CraftingClientRecipe(GRID, new ItemStack(TABLE));
    static final RrvRecipeType CRUSHING = new RrvRecipeType(null, null, 100, 40, PRESS, List.of(TABLE, PRESS));
    static final CustomPacketPayload.Type<?> PACKET = new CustomPacketPayload.Type<>(null);
    static final List<List<Item>> SENT = new ArrayList<>();
    static final Rect2i BOX = new Rect2i(0, 0, 10, 10);

    static {
        RrvCraftingTransfer.registerGhostTransfer(Menu.class, PACKET, (menu, stacks) -> SENT.add(stacks.stream().map(ItemStack::getItem).toList()));
        // Grid slot i then links to container slot i + 5.
        RrvCraftingTransfer.registerCraftingGrid(Gui.class, 5);
    }

    static List<String> areas(Screen screen) {
        return OverlayManagementEvents.getExclusionAreas(screen).stream().map(area -> area.id() + " " + area.bounds().getX()).toList();
    }

    @Test
    void windowsBecomeExclusionAreas() {
        // Drops callbacks and areas left by other tests and reruns the rrv_client entrypoints.
        RRVClientUtil.startClient();
        // The zero-wide window and the one with height -1 give no area; the kept ones keep their
        // list index, 0 and 3, in the id.
        assertEquals(List.of("mcjtylib:gui_window/0 0", "mcjtylib:gui_window/3 3"),
                areas(new Gui(new Menu(), BOX, new Rect2i(1, 0, 0, 10), new Rect2i(2, 0, 10, -1), new Rect2i(3, 0, 10, 10))));
        OverlayManagementEvents.AREAS.setExclusionArea(new BlockingGuiComponent(new Identifier("other", "gui_window/1"), BOX));
        // The stale mcjtylib gui_window/3 is gone but the other namespace's gui_window/1 stays, so
        // only mcjtylib ids are cleared.
        assertEquals(List.of("mcjtylib:gui_window/0 0", "other:gui_window/1 0"), areas(new Gui(new Menu(), BOX)));
        assertEquals(List.of("other:gui_window/1 0"), areas(new CraftingScreen()));
    }

    @Test
    void versionGate() throws Exception {
        var loader = FabricLoader.getInstance();
        try {
            for (String version : new String[] {null, "9.0.2", "10.0.0"}) {
                loader.setModVersion("rrv", version);
                assertFalse(RrvCompatibility.isSupported(), version);
            }
            // Started while rrv is at 10.0.0, so a Gui gets no window areas.
            RRVClientUtil.startClient();
            assertEquals(List.of(), areas(new Gui(new Menu(), BOX)));
            loader.setModVersion("rrv", "9.0.3");
            assertTrue(RrvCompatibility.isSupported());
        } finally {
            // Restored even after a failed assertion, because the loader instance is shared with
            // the other tests.
            loader.setModVersion("rrv", "9.1.0");
        }
    }

    static void assertTransfer(boolean allowed, int firstSlot, AbstractContainerScreen<?> screen) {
        var map = new ReliableClientRecipe.RecipeTransferMap();
        CRAFTING.mapRecipeItems(map, screen);
        // toMap gives a HashMap and links is a LinkedHashMap, but Map.equals ignores order; with
        // firstSlot 5, recipe slot 8 must map to 13.
        assertEquals(IntStream.range(0, 9).boxed().collect(Collectors.toMap(i -> i, i -> i + firstSlot)), map.links);
        assertEquals(allowed, CRAFTING.canTransferToScreen(screen));
    }

    @Test
    void craftingGridTransfer() {
        assertEquals(List.of(CraftingScreen.class, Gui.class), CRAFTING.getTransferClasses());
        assertTransfer(true, 5, new Gui(new Menu()));
        assertTransfer(false, 1, new Gui(new Menu()) { });
        assertTransfer(true, 1, new CraftingScreen());
    }

    // The copy buttons and the hidden transfer buttons, after checkGui ran twice (no pile-up).
    static List<Button> copyButtons(GenericContainer menu, ReliableClientRecipe... recipes) {
        var view = new RecipeViewScreen(new RecipeViewMenu(new Gui(menu), List.of(recipes)));
        RRVClientUtil.setScreen(view);
        view.checkGui();
        view.checkGui();
        // Keeps copy buttons, which carry a tooltip, and hidden transfer buttons; visible buttons
        // without a tooltip drop out.
        return view.renderables.stream().map(Button.class::cast).filter(button -> button.tooltip != null || !button.visible).toList();
    }

    @Test
    void copyButtonsSendTheRecipe() {
        ClientPlayNetworking.ACCEPTED.add(PACKET);
        var buttons = copyButtons(new Menu(), () -> CRUSHING, CRAFTING);
        Button hidden = buttons.get(0), copy = buttons.get(1);
        assertEquals(2, buttons.size());
        assertEquals("Copy recipe", copy.tooltip.message().getString());
        // The copy button takes the hidden button's place at 12 by 12.
        assertEquals(List.of(hidden.x, hidden.y, 12, 12), List.of(copy.x, copy.y, copy.width, copy.height));
        SENT.clear();
        copy.onPress();
        // One payload of ten items: the result TABLE first, then item0 to item8.
        assertEquals(List.of(Stream.concat(Stream.of(TABLE), GRID.stream().map(ItemStack::getItem)).toList()), SENT);
        assertInstanceOf(Gui.class, RRVClientUtil.getScreen());
    }

    @Test
    void copyButtonRules() {
        ClientPlayNetworking.ACCEPTED.add(PACKET);
        SENT.clear();
        // An empty result sends nothing and leaves the view open.
        copyButtons(new Menu(), new CraftingClientRecipe(GRID, ItemStack.EMPTY)).getLast().onPress();
        assertEquals(List.of(), SENT);
        assertInstanceOf(RecipeViewScreen.class, RRVClientUtil.getScreen());

        assertEquals(List.of(), copyButtons(new Menu() { }, CRAFTING));
        // Rows start at y 38, 60 apart, with height 54, so their bottoms are 92, 152, 212 and 272;
        // only the fourth passes 240, so four hidden buttons precede just three copy buttons.
        var belowTheView = copyButtons(new Menu(), CRAFTING, CRAFTING, CRAFTING, CRAFTING);
        assertEquals(List.of(false, false, false, false, true, true, true), belowTheView.stream().map(button -> button.tooltip != null).toList());
        ClientPlayNetworking.ACCEPTED.remove(PACKET);
        // Once the packet is not accepted, no button is hidden and none is added.
        assertEquals(List.of(), copyButtons(new Menu(), CRAFTING));
    }

    @Test
    void recipeTypeStacks() {
        assertEquals(PRESS, CRUSHING.getIcon().getItem());
        assertNotSame(CRUSHING.getIcon(), CRUSHING.getIcon());
        assertEquals(List.of(TABLE, PRESS), CRUSHING.getCraftReferences().stream().map(ItemStack::getItem).toList());
    }
}
