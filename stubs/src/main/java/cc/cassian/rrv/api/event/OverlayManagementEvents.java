// Stand-in for RRV's overlay events, and the viewer that asks them for areas.
package cc.cassian.rrv.api.event;

import cc.cassian.rrv.common.overlay.BlockingGuiComponent;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class OverlayManagementEvents {
    private static final List<ExclusionAreaCallback> CALLBACKS = new ArrayList<>();
    public static final ExclusionAreas AREAS = new ExclusionAreas(); // kept from one call to the next

    public static void registerExclusionArea(ExclusionAreaCallback callback) { CALLBACKS.add(callback); }

    public static void reset() { CALLBACKS.clear(); AREAS.areas.clear(); }

    public static List<BlockingGuiComponent> getExclusionAreas(Screen screen) {
        CALLBACKS.forEach(callback -> callback.update(screen, AREAS, false));
        return AREAS.exclusionAreas();
    }

    public interface ExclusionAreaCallback { void update(Screen screen, ExclusionAreas exclusionAreas, boolean forceRefresh); }

    public static class ExclusionAreas {
        private final List<BlockingGuiComponent> areas = new ArrayList<>();

        public List<BlockingGuiComponent> exclusionAreas() { return areas; }
        public void removeExclusionArea(Predicate<Identifier> predicate, boolean refresh) { areas.removeIf(area -> predicate.test(area.id())); }
        public void setExclusionArea(BlockingGuiComponent area) {
            removeExclusionArea(area.id()::equals, false);
            areas.add(area);
        }
    }
}
