/*
 * Registers two item data components under the mod id: the saved home position and the cooldown
 * end. Each is stored with a codec on save and sent to clients with a stream codec. The holders
 * resolve only after registration has run for this register, which is why the tests read them
 * after Example.load.
 */
package com.sellebex.registry;

import com.sellebex.SelleBex;

import com.mojang.serialization.Codec;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {

    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(SelleBex.MODID);

    // Hogar guardado: dimension y bloque.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GlobalPos>> HOME_LOCATION =
            DATA_COMPONENTS.registerComponentType("home_location", builder -> builder
                    .persistent(GlobalPos.CODEC)
                    .networkSynchronized(GlobalPos.STREAM_CODEC));

    // Tick en que termina el cooldown.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> COOLDOWN_UNTIL =
            DATA_COMPONENTS.registerComponentType("cooldown_until", builder -> builder
                    .persistent(Codec.LONG)
                    .networkSynchronized(ByteBufCodecs.VAR_LONG));
}
