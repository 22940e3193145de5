// Stand-in: solo niveles del servidor.
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide = false;
    private final ResourceKey<Level> dimension;
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    private final WorldBorder worldBorder = new WorldBorder();

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public boolean isClientSide() { return isClientSide; }

    public ResourceKey<Level> dimension() { return dimension; }

    public abstract long getGameTime();

    /**
     * Fixed by dimension key here. The game reads heights from the dimension type.
     */
    public int getMinBuildHeight() { return dimension.equals(OVERWORLD) ? -64 : 0; }

    public int getMaxBuildHeight() { return dimension.equals(OVERWORLD) ? 320 : 256; }

    public WorldBorder getWorldBorder() { return worldBorder; }

    /**
     * Keeps only the position, so any state, air included, counts as a solid cube.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return solidBlocks.add(pos); }

    public boolean noCollision(LivingEntity entity, AABB box) {
        return solidBlocks.stream().noneMatch(p -> box.intersects(
                p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1));
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
