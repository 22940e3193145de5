/*
 * Runs the mod outside the game on the stub server. load wires the mod onto a fresh event bus.
 * main then prints the tools tab entries and saves a home with a sneaking use in the overworld. It
 * then moves the player to the nether and starts a non-sneaking use. It ticks until that use
 * stops, and prints the chat log, the final place and levels, and the stack last handed to the
 * client animation. ModItems.HOMESTONE is read only after load has posted the registration event.
 */
package com.sellebex.example;

import com.sellebex.SelleBex;
import com.sellebex.item.ModItems;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

// Hace la parte del juego y nada mas.
public class Example {

    // Como el juego: construye la mod sobre su bus y lanza el registro y los paquetes.
    public static ModContainer load(IEventBus modBus) {
        ModContainer container = new ModContainer();
        // Built before the posts, so any listeners it adds on modBus get both events.
        new SelleBex(modBus, container);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        return container;
    }

    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        load(modBus);
        System.out.println("Pestaña: " + modBus.post(new BuildCreativeModeTabContentsEvent(
                CreativeModeTabs.TOOLS_AND_UTILITIES)).getParentEntries());

        MinecraftServer server = new MinecraftServer(Level.OVERWORLD, Level.NETHER);
        ServerPlayer player = new ServerPlayer(server, server.getLevel(Level.OVERWORLD));
        ItemStack stone = new ItemStack(ModItems.HOMESTONE);
        player.setItemInHand(InteractionHand.MAIN_HAND, stone);
        // A new player stands at (0, 0, 0), so this sneaking use stores overworld block (0, 0, 0)
        // as home.
        player.setShiftKeyDown(true);
        stone.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        System.out.println("Tooltip: " + stone.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL));

        player.teleportTo(server.getLevel(Level.NETHER), 0.5, 70, 0.5, Set.of(), 0, 0);
        player.setShiftKeyDown(false);
        player.giveExperienceLevels(7);
        stone.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        // Each server tick ticks the player, whose use counter counts down. The loop ends when the
        // channel finishes or is interrupted, and is skipped if no use started.
        while (player.isUsingItem()) {
            server.tick();
        }
        player.messages.forEach(System.out::println);
        System.out.println("Jugador: " + player.level().dimension().location() + " " + player.position()
                + ", niveles: " + player.experienceLevel);
        // Null unless an animation payload reached the client handler.
        System.out.println("Cliente: " + Minecraft.getInstance().gameRenderer.itemActivationItem);
    }
}
