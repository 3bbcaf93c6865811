// Stand-in for RRV's client plugin.
package cc.cassian.rrv.api;

public interface ReliableRecipeViewerClientPlugin { void onIntegrationInitialize(); }
