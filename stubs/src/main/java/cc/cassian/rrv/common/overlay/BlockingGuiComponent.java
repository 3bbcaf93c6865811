// Stand-in for RRV's area that the overlay keeps clear of.
package cc.cassian.rrv.common.overlay;

public record BlockingGuiComponent(net.minecraft.resources.Identifier id, net.minecraft.client.renderer.Rect2i bounds) { }
