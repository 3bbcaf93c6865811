// Stand-in for Fabric API's ClientPlayNetworking; the server's side fills ACCEPTED.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPlayNetworking {
    public static final Set<CustomPacketPayload.Type<?>> ACCEPTED = new HashSet<>();

    public static boolean canSend(CustomPacketPayload.Type<?> type) { return ACCEPTED.contains(type); }
}
