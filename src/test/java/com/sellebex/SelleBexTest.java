/*
 * Tests the homestone end to end on the stub game. The mod is loaded once for the class, but JUnit
 * makes a new instance per test, so each test gets a new server, levels, player and stone, and
 * ticks count from zero. setUp resets the shared config and the client animation slot, since those
 * statics outlive a test. Time moves only through use and tick. Results are read from the last
 * chat message, exact coordinates, levels, and tooltip lines shown as key plus argument list.
 */
package com.sellebex;

import com.sellebex.config.Config;
import com.sellebex.example.Example;
import com.sellebex.item.ModItems;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item.TooltipContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.sellebex.registry.ModDataComponents.COOLDOWN_UNTIL;
import static com.sellebex.registry.ModDataComponents.HOME_LOCATION;
import static org.junit.jupiter.api.Assertions.*;

class SelleBexTest {
    /**
     * Not one of the server's two dimensions, so getLevel finds no ServerLevel for a home stored
     * here.
     */
    private static final ResourceKey<Level> AETHER =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("aether", "the_aether"));
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Set up with the class, before any instance field reads ModItems.HOMESTONE, so registration
     * happens once for all tests.
     */
    private static final ModContainer CONTAINER = Example.load(MOD_BUS);

    private final MinecraftServer server = new MinecraftServer(Level.OVERWORLD, Level.NETHER);
    private final ServerLevel overworld = server.getLevel(Level.OVERWORLD);
    private final ServerLevel nether = server.getLevel(Level.NETHER);
    private final ServerPlayer player = new ServerPlayer(server, overworld);
    private final ItemStack stone = new ItemStack(ModItems.HOMESTONE);

    @BeforeEach
    void setUp() {
        Config.CONFIG.cooldownSeconds.set(300);
        Config.CONFIG.crossDimensionLevelCost.set(5);
        // The stub renderer is a static singleton, so an earlier test's stack would otherwise
        // remain.
        Minecraft.getInstance().gameRenderer.itemActivationItem = null;
        player.setItemInHand(InteractionHand.MAIN_HAND, stone);
    }

    /**
     * Calls the item once, then advances the given number of ticks. use(0) checks only the
     * immediate reply.
     */
    private void use(int ticks) {
        stone.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        tick(ticks);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    // Hogar en (3, 64, -3); el jugador queda lejos.
    private void setHome(ServerLevel home, ServerLevel away) {
        stone.set(HOME_LOCATION.get(), GlobalPos.of(home.dimension(), new BlockPos(3, 64, -3)));
        // Leaves the player far from home in the given level. A finished teleport lands on the
        // block centre (3.5, 64, -2.5).
        player.teleportTo(away, 40.5, 70, 40.5, Set.of(), 0, 0);
    }

    private void assertMessage(String text) {
        // Throws if no message was sent. Key on_cooldown with args [300] renders as
        // item.sellebex.homestone.on_cooldown[300].
        var last = player.messages.get(player.messages.size() - 1);
        assertEquals("item.sellebex.homestone." + text, last.key() + last.args());
    }

    private void assertAt(ServerLevel level, double x, double y, double z) {
        // List equality compares the level object and exact doubles, so a landing point off by any
        // fraction fails.
        assertEquals(List.of(level, x, y, z), List.of(player.level(), player.getX(), player.getY(), player.getZ()));
    }

    private String tooltip() {
        return stone.getTooltipLines(TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .map(line -> line.key() + line.args()).toList().toString();
    }

    @Test
    void loadingPutsTheStoneInItsTabAndRegistersTheConfig() {
        assertEquals(List.of(ModItems.HOMESTONE.get()), MOD_BUS.post(new BuildCreativeModeTabContentsEvent(
                CreativeModeTabs.TOOLS_AND_UTILITIES)).getParentEntries().stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(), MOD_BUS.post(new BuildCreativeModeTabContentsEvent(
                CreativeModeTabs.COMBAT)).getParentEntries());
        assertSame(Config.CONFIG_SPEC, CONTAINER.getConfigs().get(ModConfig.Type.COMMON));
    }

    @Test
    void sneakUseSavesTheBlockUnderThePlayerAndTheTooltipShowsIt() {
        assertEquals("[item.sellebex.homestone.tooltip.no_home[]]", tooltip());
        use(1);
        assertMessage("no_home[]");
        // Block position floors each axis, so (3.7, 64, -2.2) gives (3, 64, -3), the coordinates
        // the tooltip then shows.
        player.setPos(3.7, 64, -2.2);
        player.setShiftKeyDown(true);
        use(1);
        assertFalse(player.isUsingItem());
        assertMessage("home_set[]");
        assertEquals("[item.sellebex.homestone.tooltip.dimension[Overworld], "
                + "item.sellebex.homestone.tooltip.coords[3, 64, -3]]", tooltip());
        stone.set(HOME_LOCATION.get(), GlobalPos.of(AETHER, new BlockPos(0, 0, 0)));
        assertTrue(tooltip().contains("[The Aether (aether)]"));
    }

    @Test
    void channelCountsDownTeleportsHomeFreeAndStartsTheCooldown() {
        setHome(overworld, overworld);
        use(2);
        assertFalse(overworld.particles.isEmpty());
        // The channel totals 100 ticks (2 + 98). The countdown messages read 4, 3, 2, 1 before the
        // teleport.
        tick(98);
        assertEquals("[[4], [3], [2], [1]]", player.messages.stream()
                .filter(m -> m.key().endsWith("channeling")).map(m -> m.args()).toList().toString());
        assertAt(overworld, 3.5, 64, -2.5);
        // The teleport ran at tick 100, so the end is 100 + 300 * 20 = 6100.
        assertEquals(server.getTickCount() + 300 * 20L, stone.get(COOLDOWN_UNTIL.get()));
        // The stack sent for the animation already carries the cooldown, so it is taken after the
        // cooldown is stored.
        assertEquals(stone.get(COOLDOWN_UNTIL.get()),
                Minecraft.getInstance().gameRenderer.itemActivationItem.get(COOLDOWN_UNTIL.get()));
        tick(1);
        use(0);
        // At tick 101, 5999 ticks remain and the message still reads 300.
        assertMessage("on_cooldown[300]");
    }

    @Test
    void anotherDimensionNeedsTheConfiguredLevelsUntilTheEndAndSpendsThem() {
        setHome(overworld, nether);
        player.giveExperienceLevels(4);
        use(1);
        assertMessage("not_enough_levels[5]");
        player.giveExperienceLevels(1);
        use(1);
        // Dropping to 3 levels mid-channel is caught when the channel ends, and no teleport
        // happens.
        player.giveExperienceLevels(-2);
        tick(99);
        assertMessage("not_enough_levels[5]");
        assertAt(nether, 40.5, 70, 40.5);
        player.giveExperienceLevels(4);
        use(100);
        assertAt(overworld, 3.5, 64, -2.5);
        assertEquals(2, player.experienceLevel);
    }

    @Test
    void movingInterruptsTheChannelAndStoppingForgetsWhereItStarted() {
        setHome(overworld, overworld);
        use(1);
        // Moving one block in x during the channel ends it on the next tick.
        player.setPos(41.5, 70, 40.5);
        tick(1);
        assertFalse(player.isUsingItem());
        assertMessage("interrupted[]");
        use(1);
        // This only clears the use, so the next use must record its own start point, here x =
        // 50.5.
        player.stopUsingItem();
        player.setPos(50.5, 70, 40.5);
        use(100);
        assertAt(overworld, 3.5, 64, -2.5);
    }

    @Test
    void teleportGoesToTheNearestFreeSpotOrIsRefused() {
        setHome(overworld, overworld);
        overworld.setBlockAndUpdate(new BlockPos(3, 64, -3), Blocks.STONE.defaultBlockState());
        use(100);
        // The home block is solid, so the player lands one block up.
        assertAt(overworld, 3.5, 65, -2.5);
        // i % 7 gives x 0 to 6, i / 49 gives layers y 62 to 66, and i / 7 % 7 gives z 0 to -6.
        // That is 245 stones around home, so no free spot is accepted.
        for (int i = 0; i < 7 * 7 * 5; i++) {
            overworld.setBlockAndUpdate(new BlockPos(i % 7, 62 + i / 49, -(i / 7 % 7)), Blocks.STONE.defaultBlockState());
        }
        // Clears the first teleport's cooldown so that the refusal comes from the blocked
        // destination.
        stone.remove(COOLDOWN_UNTIL.get());
        player.setPos(40.5, 70, 40.5);
        use(100);
        assertMessage("destination_blocked[]");
        assertAt(overworld, 40.5, 70, 40.5);
        // With no cost, a level shortfall cannot be the reason for the refusal.
        Config.CONFIG.crossDimensionLevelCost.set(0);
        stone.set(HOME_LOCATION.get(), GlobalPos.of(AETHER, new BlockPos(0, 64, 0)));
        use(100);
        assertMessage("dimension_unavailable[]");
    }

    @Test
    void configZeroDisablesTheCooldownAndTheCrossDimensionCost() {
        Config.CONFIG.cooldownSeconds.set(0);
        Config.CONFIG.crossDimensionLevelCost.set(0);
        setHome(overworld, nether);
        // A stored end tick of 0 is already past and does not block the use.
        stone.set(COOLDOWN_UNTIL.get(), 0L);
        use(100);
        assertAt(overworld, 3.5, 64, -2.5);
        // With a zero cooldown, no end tick remains on the stone after the teleport.
        assertNull(stone.get(COOLDOWN_UNTIL.get()));
    }
}
