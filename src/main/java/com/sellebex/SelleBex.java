/*
 * Mod entry point, whose constructor wires everything to the mod event bus. It registers the data
 * component and item deferred registers and the common config spec. It also adds two listeners:
 * one puts the homestone into the tools and utilities creative tab, and the other registers the
 * teleport animation payload sent from server to client.
 */
package com.sellebex;

import com.sellebex.client.ClientTeleportHandler;
import com.sellebex.config.Config;
import com.sellebex.item.ModItems;
import com.sellebex.network.TeleportAnimationPayload;
import com.sellebex.registry.ModDataComponents;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(SelleBex.MODID)
public class SelleBex {
    public static final String MODID = "sellebex";

    public SelleBex(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        // Registro de la configuración (cooldown + coste de niveles entre
        // dimensiones).
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.CONFIG_SPEC);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::registerPayloads);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tools and utilities tab gets the item, and build events for every other tab
        // pass through untouched.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.HOMESTONE);
        }
    }

    /**
     * The payload is registered as play-to-client only, so servers send it and
     * ClientTeleportHandler::handle runs when a client receives it.
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Versión del protocolo de red: "1".
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                TeleportAnimationPayload.TYPE,
                TeleportAnimationPayload.STREAM_CODEC,
                ClientTeleportHandler::handle);
    }
}
