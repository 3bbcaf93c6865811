/*
 * Keeps recipe viewer overlays off the extra windows of GenericGuiContainer screens by registering
 * one callback that rebuilds a set of blocking areas each time the viewer asks for them. Each
 * window with a positive size becomes an area whose id is mcjtylib:gui_window/ followed by the
 * window's list index. Areas with that id form that are not active on the current call are then
 * removed. The callback is registered only if RrvCompatibility accepts the installed viewer
 * version.
 */
package mcjty.lib.compat.rrv;

import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;
import cc.cassian.rrv.api.event.OverlayManagementEvents;
import cc.cassian.rrv.common.overlay.BlockingGuiComponent;

import java.util.HashSet;
import java.util.List;

import mcjty.lib.gui.GenericGuiContainer;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.resources.Identifier;

/**
 * Registers MCJtyLib GUI windows as RRV overlay exclusion areas.
 */
public class McJtyLibRrvPlugin implements ReliableRecipeViewerClientPlugin {

    /**
     * The window index is appended to this prefix, so window 2 gets the path gui_window/2.
     * isWindow uses the same prefix to recognise these areas later.
     */
    private static final String EXCLUSION_PREFIX = "gui_window/";

    @Override
    public void onIntegrationInitialize() {
        // When the version is unsupported, nothing is registered and no window areas are ever
        // added.
        if (!RrvCompatibility.isSupported()) {
            return;
        }

        OverlayManagementEvents.registerExclusionArea((screen, exclusionAreas, forceRefresh) -> {
            // Any other screen yields no windows, so every window area left from an earlier screen
            // counts as stale and is removed below.
            List<Rect2i> windows = screen instanceof GenericGuiContainer<?, ?> gui
                    ? gui.getExtraWindowBounds()
                    : List.of();
            var active = new HashSet<Identifier>();

            for (int i = 0; i < windows.size(); i++) {
                Rect2i bounds = windows.get(i);
                // A window with zero or negative width or height is skipped but still uses up its
                // index, so ids always match list positions.
                if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) {
                    continue;
                }
                var id = Identifier.fromNamespaceAndPath("mcjtylib", EXCLUSION_PREFIX + i);
                active.add(id);
                var area = new BlockingGuiComponent(id, bounds);
                // The area is set only when an equal one is not already in the list, so bounds
                // that have not changed are not set again.
                if (!exclusionAreas.exclusionAreas().contains(area)) {
                    exclusionAreas.setExclusionArea(area);
                }
            }

            // Stale areas are searched for first, so removeExclusionArea is called only when at
            // least one window area has to go.
            boolean stale = exclusionAreas.exclusionAreas().stream()
                    .map(BlockingGuiComponent::id)
                    .anyMatch(id -> isWindow(id) && !active.contains(id));
            if (stale) {
                exclusionAreas.removeExclusionArea(id -> isWindow(id) && !active.contains(id), true);
            }
        });
    }

    /**
     * Only ids in the mcjtylib namespace whose path starts with the window prefix match, so areas
     * added by anything else are never removed here.
     */
    private static boolean isWindow(Identifier id) {
        return id.getNamespace().equals("mcjtylib") && id.getPath().startsWith(EXCLUSION_PREFIX);
    }
}
