// Stand-in for RRV's button placement.
package cc.cassian.rrv.api.overlay;

public record ButtonData(int x, int y, boolean visible) { }
