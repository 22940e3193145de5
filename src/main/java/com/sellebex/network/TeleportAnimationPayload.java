/*
 * Wraps one ItemStack for the client. TYPE names it under the mod's namespace, and type() returns
 * that same TYPE. STREAM_CODEC writes the stack with ItemStack.STREAM_CODEC and rebuilds the
 * record through its constructor.
 */
package com.sellebex.network;

import com.sellebex.SelleBex;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

// Servidor -> cliente: la piedra usada, para su animacion.
public record TeleportAnimationPayload(ItemStack stack) implements CustomPacketPayload {

    public static final Type<TeleportAnimationPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(SelleBex.MODID, "teleport_animation"));

    public static final StreamCodec<RegistryFriendlyByteBuf, TeleportAnimationPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ItemStack.STREAM_CODEC, TeleportAnimationPayload::stack,
                    TeleportAnimationPayload::new);

    @Override
    public Type<TeleportAnimationPayload> type() {
        return TYPE;
    }
}
