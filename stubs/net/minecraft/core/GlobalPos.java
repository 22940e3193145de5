// Stand-in.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    /**
     * Empty codecs, unlike the game's, which encode the position.
     */
    public static final Codec<GlobalPos> CODEC = new Codec<>() {};
    public static final StreamCodec<RegistryFriendlyByteBuf, GlobalPos> STREAM_CODEC = new StreamCodec<>() {};

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) { return new GlobalPos(dimension, pos); }
}
