package com.sellebex.client;

import com.sellebex.network.TeleportAnimationPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Only client code: it reaches Minecraft, which exists only on the client.
 */
public class ClientTeleportHandler {

    // Animacion de activacion de la piedra, como la del totem de la inmortalidad.
    public static void handle(TeleportAnimationPayload payload, IPayloadContext context) {
        Minecraft.getInstance().gameRenderer.displayItemActivation(payload.stack());
    }
}
