/*
 * Item that saves a home position on sneak-use and otherwise channels for 100 ticks before
 * teleporting its holder there. use() refuses to start while the stack's cooldown tick lies ahead,
 * when no home is stored, or when the holder lacks the cross-dimension level cost. While
 * channelling, onUseTick runs on the server, records each player's start position in
 * channelStartPos keyed by UUID, cancels the channel on movement and draws particles.
 * finishUsingItem clears that entry and calls teleportHome, which re-checks the cost, finds a free
 * spot near home, charges levels, teleports, starts the cooldown and sends the animation payload.
 * releaseUsing also clears the entry, so the map shared by all players does not keep stale starts.
 */
package com.sellebex.item;

import com.sellebex.config.Config;
import com.sellebex.network.TeleportAnimationPayload;
import com.sellebex.registry.ModDataComponents;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;

public class HomestoneItem extends Item {

    /**
     * Channel length in ticks, which is 5 seconds at 20 ticks per second; onUseTick compares
     * remainingUseDuration to it to spot the first tick.
     */
    private static final int USE_TIME = 100;
    /**
     * Compared against a squared distance, so the player may drift about 0.0316 blocks (the square
     * root of 0.001) before the channel is cancelled.
     */
    private static final double MOVE_TOLERANCE_SQ = 0.001;
    private static final Vector3f SPIRAL_PURPLE_COLOR = new Vector3f(0.67f, 0.20f, 1.00f);
    private static final Vector3f SPIRAL_PURPLE_GLOW = new Vector3f(0.86f, 0.48f, 1.00f);
    /**
     * Each spiral draws SPIRAL_SEGMENTS + 1 points because s runs from 0 to 12 inclusive, giving
     * 13 points per spiral and 39 per tick for three spirals.
     */
    private static final int SPIRAL_SEGMENTS = 12;
    private static final int GROUND_ORBIT_PARTICLES = 8;
    private static final double GROUND_ORBIT_RADIUS = 1.18;
    /**
     * Radians added per elapsed tick; over 100 ticks the ring turns 8.5 radians, about 1.35 full
     * turns.
     */
    private static final double GROUND_ORBIT_SPEED = 0.085;
    private static final int ASCENDING_PARTICLES = 3;
    private static final double ASCENDING_RADIUS = 0.84;
    private static final double ASCENDING_HEIGHT = 2.05;
    /**
     * Turns a spiral makes at full height, reached only when progress hits 1 at the end of the
     * channel.
     */
    private static final double ASCENDING_REVOLUTIONS = 2.15;

    // Posicion inicial de cada jugador al empezar a canalizar. Si se aleja de
    // ella mas que la tolerancia (distancia al cuadrado), el canal se cancela.
    private final Map<UUID, Vec3> channelStartPos = new HashMap<>();

    public HomestoneItem(Properties properties) {
        super(properties);
    }

    /**
     * Without a stored home only the gray italic no_home line is added; otherwise two lines follow
     * with the dimension name and the saved block coordinates.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        GlobalPos home = stack.get(ModDataComponents.HOME_LOCATION.get());
        if (home == null) {
            tooltip.add(Component.translatable("item.sellebex.homestone.tooltip.no_home")
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            return;
        }

        BlockPos pos = home.pos();
        tooltip.add(Component.translatable(
                "item.sellebex.homestone.tooltip.dimension",
                formatDimensionName(home))
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable(
                "item.sellebex.homestone.tooltip.coords",
                pos.getX(), pos.getY(), pos.getZ())
                .withStyle(ChatFormatting.GRAY));
    }

    /**
     * Title-cases the dimension id path and appends a non-minecraft namespace in parentheses, so
     * minecraft:the_nether gives "The Nether" and mymod:deep_dark gives "Deep Dark (mymod)".
     */
    private static String formatDimensionName(GlobalPos home) {
        ResourceLocation id = home.dimension().location();
        String path = id.getPath()
                .replace('_', ' ');

        String[] words = path.split(" ");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            // Consecutive or leading underscores produce empty pieces after the split, which are
            // skipped so "a__b" becomes "A B" with one space.
            if (word.isEmpty()) {
                continue;
            }
            if (!result.isEmpty()) {
                result.append(' ');
            }
            result.append(Character.toUpperCase(word.charAt(0)))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }

        if (!"minecraft".equals(id.getNamespace())) {
            result.append(" (").append(id.getNamespace()).append(')');
        }

        return result.toString();
    }

    /**
     * Sneak-use always saves the home on the server and never starts a channel. Otherwise the
     * checks run in order: cooldown, missing home, then level cost. Any failure returns fail, so
     * no channel or use animation begins. Messages are only sent from the server, but both sides
     * compute the same result from the stack's data.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (player.isShiftKeyDown()) {
            if (!level.isClientSide) {
                saveHome(stack, player, level);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
        }

        // Durante el cooldown ni siquiera se empieza a canalizar: se avisa el
        // tiempo restante y la animacion/sonido de uso normal se cancelan
        // devolviendo InteractionResultHolder.fail(...).
        if (isOnHomestoneCooldown(stack, level)) {
            if (!level.isClientSide) {
                int secondsLeft = getRemainingCooldownSeconds(stack, level);
                player.displayClientMessage(
                        Component.translatable(
                                "item.sellebex.homestone.on_cooldown", secondsLeft)
                                .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.fail(stack);
        }

        GlobalPos home = stack.get(ModDataComponents.HOME_LOCATION.get());
        if (home == null) {
            if (!level.isClientSide) {
                player.displayClientMessage(
                        Component.translatable("item.sellebex.homestone.no_home")
                                .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.fail(stack);
        }

        // A cost of 0, from the same dimension or a config value of 0, skips the level check
        // entirely.
        int cost = getLevelCost(level.dimension(), home.dimension());
        if (cost > 0 && player.experienceLevel < cost) {
            if (!level.isClientSide) {
                player.displayClientMessage(
                        Component.translatable(
                                "item.sellebex.homestone.not_enough_levels", cost)
                                .withStyle(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.fail(stack);
        }

        // startUsingItem begins the 100-tick channel that ends in finishUsingItem; consume keeps
        // the stack in hand.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Coste del teletransporte en niveles de experiencia: 0 si el destino
     * guardado está en la misma dimensión en la que está el jugador, o
     * {@link Config#CONFIG}.{@code crossDimensionLevelCost} si está en una
     * dimensión distinta.
     */
    private static int getLevelCost(ResourceKey<Level> currentDimension, ResourceKey<Level> homeDimension) {
        if (currentDimension.equals(homeDimension)) {
            return 0;
        }
        return Config.CONFIG.crossDimensionLevelCost.get();
    }

    /**
     * The cooldown end is an absolute game-time tick stored on the stack itself, so it follows the
     * item, and an absent value means no cooldown.
     */
    private boolean isOnHomestoneCooldown(ItemStack stack, Level level) {
        Long endTick = stack.get(ModDataComponents.COOLDOWN_UNTIL.get());
        return endTick != null && level.getGameTime() < endTick;
    }

    /** Segundos restantes del cooldown, redondeados hacia arriba (mínimo 1). */
    private int getRemainingCooldownSeconds(ItemStack stack, Level level) {
        Long endTick = stack.get(ModDataComponents.COOLDOWN_UNTIL.get());
        if (endTick == null) {
            return 0;
        }
        long remainingTicks = endTick - level.getGameTime();
        if (remainingTicks <= 0) {
            return 0;
        }
        // Ceiling division by 20 ticks per second: 21 remaining ticks gives (21 + 19) / 20 = 2
        // seconds, and 20 ticks gives exactly 1.
        return (int) Math.max(1, (remainingTicks + 20 - 1) / 20);
    }

    /**
     * Stores the current game time plus the configured duration; for example, 300 seconds at game
     * time 1000 sets 1000 + 6000 = 7000.
     */
    private void startHomestoneCooldown(ItemStack stack, Level level) {
        int cooldownSeconds = Config.CONFIG.cooldownSeconds.get();
        if (cooldownSeconds <= 0) {
            // 0 segundos = cooldown desactivado, se limpia el timestamp por si lo hubiera.
            stack.remove(ModDataComponents.COOLDOWN_UNTIL.get());
            return;
        }
        // The 20L literal makes the multiplication long, so a configured value up to
        // Integer.MAX_VALUE cannot overflow int.
        long durationTicks = cooldownSeconds * 20L;
        stack.set(ModDataComponents.COOLDOWN_UNTIL.get(),
                level.getGameTime() + durationTicks);
    }

    /**
     * Records the block containing the player's position in the current dimension, replacing any
     * earlier home. The null player argument means the confirmation sound is not excluded for
     * anyone nearby, the user included.
     */
    private void saveHome(ItemStack stack, Player player, Level level) {
        GlobalPos pos = GlobalPos.of(level.dimension(), BlockPos.containing(player.position()));
        stack.set(ModDataComponents.HOME_LOCATION.get(), pos);
        player.displayClientMessage(
                Component.translatable("item.sellebex.homestone.home_set")
                        .withStyle(ChatFormatting.GREEN), true);
        level.playSound(null, player.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.6f, 1.4f);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // onUseTick's remainingUseDuration counts down from this value for every stack.
        return USE_TIME;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Particles, movement checks and countdown messages are driven only by the server, and
        // only for players.
        if (level.isClientSide || !(livingEntity instanceof Player player)) {
            return;
        }

        UUID id = player.getUUID();
        Vec3 currentPos = player.position();
        Vec3 startPos = channelStartPos.get(id);
        // A missing entry or the first tick records the start point and returns, so that tick
        // spawns no particles. A restarted channel overwrites any stale entry here.
        if (startPos == null || remainingUseDuration == USE_TIME) {
            channelStartPos.put(id, currentPos);
            return;
        }

        // Only position is compared, so turning the head is allowed, but any shift beyond the
        // tolerance cancels, whether from walking, falling or being pushed.
        if (startPos.distanceToSqr(currentPos) > MOVE_TOLERANCE_SQ) {
            player.stopUsingItem();
            channelStartPos.remove(id);
            player.displayClientMessage(
                    Component.translatable("item.sellebex.homestone.interrupted")
                            .withStyle(ChatFormatting.RED), true);
            return;
        }

        // elapsed counts ticks since the channel began and drives both the animation phase and the
        // countdown.
        int elapsed = USE_TIME - remainingUseDuration;
        spawnChannelingParticles((ServerLevel) level, player, elapsed);

        // Every 20 elapsed ticks the whole seconds left are shown by floor division: at elapsed
        // 20, remaining 80 gives 4, and at elapsed 80, remaining 20 gives 1.
        if (elapsed > 0 && elapsed % 20 == 0) {
            int secondsLeft = remainingUseDuration / 20;
            player.displayClientMessage(
                    Component.translatable("item.sellebex.homestone.channeling", secondsLeft)
                            .withStyle(ChatFormatting.AQUA), true);
        }
    }

    private void spawnChannelingParticles(ServerLevel level, Player player, int elapsed) {
        spawnWhiteGroundOrbit(level, player, elapsed);
        spawnPurpleAscendingSpirals(level, player, elapsed);
    }

    /**
     * Eight END_ROD points sit 45 degrees apart on a ring of radius 1.18 just above the feet, and
     * the whole ring rotates by GROUND_ORBIT_SPEED each tick.
     */
    private void spawnWhiteGroundOrbit(ServerLevel level, Player player, int elapsed) {
        double rotation = elapsed * GROUND_ORBIT_SPEED;
        double y = player.getY() + 0.075;

        for (int i = 0; i < GROUND_ORBIT_PARTICLES; i++) {
            double angle = rotation + i * (Math.PI * 2 / GROUND_ORBIT_PARTICLES);
            double x = player.getX() + Math.cos(angle) * GROUND_ORBIT_RADIUS;
            double z = player.getZ() + Math.sin(angle) * GROUND_ORBIT_RADIUS;
            level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private void spawnPurpleAscendingSpirals(ServerLevel level, Player player, int elapsed) {
        // progress grows from 0 to 1 across the channel, so each spiral climbs and winds further
        // over time. At elapsed 50, progress is 0.5, which puts the top segment 0.08 + 0.5 * 2.05
        // = 1.105 above the feet after 1.075 turns.
        double progress = Math.min(1.0, Math.max(0.0, elapsed / (double) USE_TIME));

        for (int i = 0; i < ASCENDING_PARTICLES; i++) {
            for (int s = 0; s <= SPIRAL_SEGMENTS; s++) {
                double segmentProgress = progress * (s / (double) SPIRAL_SEGMENTS);
                double y = player.getY() + 0.08 + segmentProgress * ASCENDING_HEIGHT;
                double angle = segmentProgress * Math.PI * 2 * ASCENDING_REVOLUTIONS
                        + i * (Math.PI * 2 / ASCENDING_PARTICLES);
                // The radius wobbles by at most 2%, with a phase that differs per tick, spiral and
                // segment, so the spirals shimmer instead of sitting still.
                double radiusPulse = 1.0 + Math.sin(elapsed * 0.10 + i * 1.7 + s * 0.45) * 0.02;
                double radius = ASCENDING_RADIUS * radiusPulse;
                double x = player.getX() + Math.cos(angle) * radius;
                double z = player.getZ() + Math.sin(angle) * radius;

                // Segments 0, 4, 8 and 12 use the lighter glow colour, and the top segment (s
                // equals 12) is drawn slightly larger.
                Vector3f color = (s % 4 == 0) ? SPIRAL_PURPLE_GLOW : SPIRAL_PURPLE_COLOR;
                float size = (s == SPIRAL_SEGMENTS) ? 0.50f : 0.42f;
                level.sendParticles(new DustParticleOptions(color, size),
                        x, y, z, 1, 0.0012, 0.0016, 0.0012, 0.0);
            }
        }
    }

    /**
     * Letting go before the channel completes only clears the stored start position, with no
     * teleport, cost or cooldown.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (livingEntity instanceof Player player) {
            channelStartPos.remove(player.getUUID());
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!level.isClientSide && livingEntity instanceof ServerPlayer serverPlayer) {
            channelStartPos.remove(serverPlayer.getUUID());
            teleportHome(stack, serverPlayer);
        }
        return stack;
    }

    /**
     * The dimension lookup and the safe-spot search both happen before levels are taken. A missing
     * dimension or blocked destination therefore costs nothing and starts no cooldown.
     */
    private void teleportHome(ItemStack stack, ServerPlayer player) {
        GlobalPos home = stack.get(ModDataComponents.HOME_LOCATION.get());
        if (home == null) {
            return;
        }

        ServerLevel targetLevel = player.server.getLevel(home.dimension());
        if (targetLevel == null) {
            player.displayClientMessage(
                    Component.translatable("item.sellebex.homestone.dimension_unavailable")
                            .withStyle(ChatFormatting.RED), true);
            return;
        }

        Vec3 destination = findSafeDestination(targetLevel, player, home.pos());
        if (destination == null) {
            player.displayClientMessage(
                    Component.translatable("item.sellebex.homestone.destination_blocked")
                            .withStyle(ChatFormatting.RED), true);
            return;
        }

        // El coste se vuelve a evaluar al terminar de canalizar. Si ya no
        // alcanza, el teletransporte se cancela y no se descuentan niveles.
        int cost = getLevelCost(player.level().dimension(), home.dimension());
        if (cost > 0 && player.experienceLevel < cost) {
            player.displayClientMessage(
                    Component.translatable("item.sellebex.homestone.not_enough_levels", cost)
                            .withStyle(ChatFormatting.RED), true);
            return;
        }
        if (cost > 0) {
            player.giveExperienceLevels(-cost);
        }

        // Origin sound and burst play before teleportTo so they appear where the player left; the
        // destination effects follow afterwards.
        ServerLevel originLevel = player.serverLevel();
        originLevel.playSound(null, player.blockPosition(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        spawnTeleportBurst(originLevel, player.getX(), player.getY() + 1.0, player.getZ());

        player.teleportTo(targetLevel, destination.x, destination.y, destination.z,
                Set.of(), player.getYRot(), player.getXRot());

        BlockPos destinationPos = BlockPos.containing(destination);
        targetLevel.playSound(null, destinationPos,
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.0f);
        spawnTeleportBurst(targetLevel, destination.x, destination.y + 1.0, destination.z);
        // The cooldown is only set after a successful teleport.
        startHomestoneCooldown(stack, targetLevel);

        // The payload carries a copy of the stack taken after the cooldown was set.
        PacketDistributor.sendToPlayer(player, new TeleportAnimationPayload(stack.copy()));
    }

    /**
     * Searches square rings outward up to radius 3, trying heights 0, +1, -1, +2 and -2 on each
     * ring before moving to the next ring. It returns the bottom centre of the first block where
     * the player's box fits without collision inside the world border. If none of the 7 x 7 x 5 =
     * 245 candidates fits, it returns null.
     */
    private Vec3 findSafeDestination(ServerLevel level, ServerPlayer player, BlockPos homePos) {
        int[] verticalOffsets = new int[] { 0, 1, -1, 2, -2 };
        int maxRadius = 3;

        for (int radius = 0; radius <= maxRadius; radius++) {
            for (int yOffset : verticalOffsets) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // For radius greater than 0 only the ring's border cells are kept, such as
                        // the 8 cells around the centre at radius 1, so inner cells are never
                        // retried.
                        if (radius > 0 && Math.abs(x) != radius && Math.abs(z) != radius) {
                            continue;
                        }

                        BlockPos candidate = homePos.offset(x, yOffset, z);
                        if (candidate.getY() < level.getMinBuildHeight() || candidate.getY() >= level.getMaxBuildHeight()) {
                            continue;
                        }

                        Vec3 target = new Vec3(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5);
                        // Shifting the player's own box uses their current size and pose for the
                        // collision test.
                        AABB targetBox = player.getBoundingBox().move(
                                target.x - player.getX(),
                                target.y - player.getY(),
                                target.z - player.getZ());

                        if (level.noCollision(player, targetBox) && level.getWorldBorder().isWithinBounds(targetBox)) {
                            return target;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Draws 32 points around a circle whose radius cycles through four steps from 0.35 to 0.74 and
     * whose height cycles through six steps from y - 0.75 to y + 0.35. Every third point (11 of
     * 32) is an END_ROD and the rest are purple dust.
     */
    private void spawnTeleportBurst(ServerLevel level, double x, double y, double z) {
        int burstPoints = 32;
        for (int i = 0; i < burstPoints; i++) {
            double angle = i * (Math.PI * 2 / burstPoints);
            double radius = 0.35 + ((i % 4) * 0.13);
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double py = y - 0.75 + ((i % 6) * 0.22);

            if (i % 3 == 0) {
                level.sendParticles(ParticleTypes.END_ROD, px, py, pz, 1, 0.015, 0.025, 0.015, 0.0);
            } else {
                level.sendParticles(new DustParticleOptions(SPIRAL_PURPLE_COLOR, 0.52f),
                        px, py, pz, 1, 0.015, 0.025, 0.015, 0.0);
            }
        }
    }
}
