// Stand-in.
package net.neoforged.neoforge.network;

import java.util.Objects;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Calls the client handler directly, skipping codec encoding and network transmission.
        var handler = PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type());
        ((IPayloadHandler<CustomPacketPayload>) Objects.requireNonNull(handler, "Unregistered payload"))
                .handle(payload, new IPayloadContext() {});
    }
}
