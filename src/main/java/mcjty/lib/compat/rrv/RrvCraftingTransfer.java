/*
 * Holds two static registries keyed by class, filled by mods during setup and read later by the
 * viewer mixins. Menu classes map to a packet type and a send function, which back the recipe copy
 * buttons. Screen classes map to the first slot of a 3x3 crafting grid, which backs crafting
 * recipe transfer. Both are plain HashMaps and have no synchronisation.
 */
package mcjty.lib.compat.rrv;

import cc.cassian.rrv.api.recipe.ReliableClientRecipe;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import mcjty.lib.container.GenericContainer;
import mcjty.lib.varia.ItemStackList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Lets MCJtyLib mods expose MCJtyLib menus to RRV recipe transfer buttons and
 * 3x3 crafting grids where recipe slots and container slots are not the same.
 */
public final class RrvCraftingTransfer {

    /**
     * Lookups use the menu's exact runtime class, so a subclass gets no entry unless it is
     * registered itself.
     */
    private static final Map<Class<? extends GenericContainer>, GhostTransfer> GHOST_TRANSFERS = new HashMap<>();
    private static final Map<Class<? extends AbstractContainerScreen<?>>, Integer> CRAFTING_GRIDS = new HashMap<>();

    private RrvCraftingTransfer() {
    }

    /**
     * Registering the same menu class again replaces its earlier packet and send function.
     */
    public static void registerGhostTransfer(Class<? extends GenericContainer> menuClass,
                                             CustomPacketPayload.Type<?> packet,
                                             BiConsumer<GenericContainer, ItemStackList> send) {
        GHOST_TRANSFERS.put(menuClass, new GhostTransfer(packet, send));
    }

    public static void registerCraftingGrid(Class<? extends AbstractContainerScreen<?>> screenClass, int firstSlot) {
        CRAFTING_GRIDS.put(screenClass, firstSlot);
    }

    /**
     * Returns null when the screen has no container menu, when the menu is not a GenericContainer,
     * when the menu's class is not registered, or when the client cannot send the registered
     * packet. Otherwise the returned consumer captures this menu and passes it, with the stacks,
     * to the registered function.
     */
    public static Consumer<ItemStackList> getGhostTransfer(Screen screen) {
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
            return null;
        }
        if (!(containerScreen.getMenu() instanceof GenericContainer menu)) {
            return null;
        }
        GhostTransfer transfer = GHOST_TRANSFERS.get(menu.getClass());
        if (transfer == null || !ClientPlayNetworking.canSend(transfer.packet())) {
            return null;
        }
        return stacks -> transfer.send().accept(menu, stacks);
    }

    /**
     * This is the map's live key set, not a copy.
     */
    public static Collection<Class<? extends AbstractContainerScreen<?>>> getCraftingScreens() {
        return CRAFTING_GRIDS.keySet();
    }

    /**
     * Returns null for unregistered screen classes, and callers treat null as "leave the default
     * behaviour alone".
     */
    public static Integer getCraftingGridStart(AbstractContainerScreen<?> screen) {
        return CRAFTING_GRIDS.get(screen.getClass());
    }

    /**
     * Recipe slot i is paired with container slot firstSlot + i. For example, firstSlot 5 and size
     * 9 link recipe slots 0 to 8 with container slots 5 to 13.
     */
    public static void linkGrid(ReliableClientRecipe.RecipeTransferMap map, int firstSlot, int size) {
        for (int i = 0; i < size; i++) {
            map.linkSlots(i, firstSlot + i);
        }
    }

    private record GhostTransfer(CustomPacketPayload.Type<?> packet,
                                 BiConsumer<GenericContainer, ItemStackList> send) {
    }
}
