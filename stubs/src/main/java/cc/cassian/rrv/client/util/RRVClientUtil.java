// Stand-in for RRV's client: its start and screen.
package cc.cassian.rrv.client.util;

import cc.cassian.rrv.api.ReliableRecipeViewerClientPlugin;
import net.minecraft.client.gui.screens.Screen;

public class RRVClientUtil {
    private static Screen screen;

    public static void startClient() {
        cc.cassian.rrv.api.event.OverlayManagementEvents.reset();
        net.fabricmc.loader.api.FabricLoader.getInstance().getEntrypoints("rrv_client", ReliableRecipeViewerClientPlugin.class)
                .forEach(ReliableRecipeViewerClientPlugin::onIntegrationInitialize);
    }

    public static void setScreen(Screen screen) { RRVClientUtil.screen = screen; }
    public static Screen getScreen() { return screen; }
}
