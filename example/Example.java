// The start: plays the host and a mod using the library, and prints what each job gives.
import cc.cassian.rrv.api.event.OverlayManagementEvents;
import cc.cassian.rrv.api.recipe.ReliableClientRecipe;
import cc.cassian.rrv.client.util.RRVClientUtil;
import cc.cassian.rrv.common.builtin.crafting.CraftingClientRecipe;
import cc.cassian.rrv.common.recipe.inventory.*;
import java.util.*;
import mcjty.lib.compat.rrv.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public class Example {
    static class CrafterMenu extends mcjty.lib.container.GenericContainer { }

    static class CrafterScreen extends mcjty.lib.gui.GenericGuiContainer<Object, CrafterMenu> {
        CrafterScreen(Rect2i... windows) {
            super(new CrafterMenu(), Component.literal("Crafter"));
            // Each window's bounds join extraWindowBounds in order; the test shows that index
            // ending up in the area id.
            extraWindowBounds.addAll(List.of(windows));
        }
    }

    public static void main(String[] args) {
        // Resets the overlay state and runs the rrv_client entrypoints listed in fabric.mod.json,
        // before anything asks for exclusion areas.
        RRVClientUtil.startClient();
        var packet = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("example", "ghost"));
        // Plays the server accepting the ghost packet; the test shows that without it no copy
        // button is added.
        ClientPlayNetworking.ACCEPTED.add(packet);
        // Grid slot 0 of a CrafterScreen links to container slot 5, and slot i to i + 5.
        RrvCraftingTransfer.registerCraftingGrid(CrafterScreen.class, 5);
        RrvCraftingTransfer.registerGhostTransfer(CrafterMenu.class, packet, (menu, stacks) -> System.out.println("sent: " + stacks));

        // A zero-width window gets no area, as the test checks, so the first print should list
        // areas only for windows 0 and 2.
        Rect2i left = new Rect2i(-60, 0, 50, 80), zeroWide = new Rect2i(0, 90, 0, 40);
        System.out.println("areas: " + OverlayManagementEvents.getExclusionAreas(new CrafterScreen(left, zeroWide, new Rect2i(180, 0, 60, 50))));
        // The overlay areas persist between calls, so this shows the area of window 2 gone once
        // that window is no longer listed.
        System.out.println("last window closed: " + OverlayManagementEvents.getExclusionAreas(new CrafterScreen(left, zeroWide)));

        var crafting = new CraftingClientRecipe(Collections.nCopies(9, new ItemStack(new Item("planks"))), new ItemStack(new Item("crafter")));
        var crafter = new CrafterScreen();
        System.out.println("transfer classes: " + crafting.getTransferClasses());
        // Links start at 5 on the crafter and at 1 on the vanilla crafting screen, as the test
        // expects.
        for (var screen : List.of(crafter, new CraftingScreen())) {
            var map = new ReliableClientRecipe.RecipeTransferMap();
            crafting.mapRecipeItems(map, screen);
            System.out.println(screen.getClass().getName() + ": " + crafting.canTransferToScreen(screen) + ", links " + map.links);
        }

        var crusher = new Item("crusher");
        var crushing = new RrvRecipeType(Identifier.fromNamespaceAndPath("example", "crushing"), Component.literal("Crushing"),
                100, 40, crusher, List.of(crusher, new Item("press")));
        // The lambda is a crushing-type recipe with no slots; the crafting recipe follows it one
        // 60-pixel row lower.
        var view = new RecipeViewScreen(new RecipeViewMenu(crafter, List.<ReliableClientRecipe>of(() -> crushing, crafting)));
        RRVClientUtil.setScreen(view);
        view.checkGui();
        for (var widget : view.renderables) {
            var button = (Button) widget;
            System.out.println(button.message.getString() + " at " + button.x + "," + button.y + " shown " + button.visible
                    + (button.tooltip == null ? "" : ": " + button.tooltip.message().getString()));
        }
        ((Button) view.renderables.getLast()).onPress();
        System.out.println("back on the crafter: " + (RRVClientUtil.getScreen() == crafter));
        // getIcon builds a new crusher stack on each call.
        System.out.println("crushing icon: " + crushing.getIcon() + ", workstations: " + crushing.getCraftReferences());
    }
}
