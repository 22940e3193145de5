// Stand-in: una mano, sin rotacion.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private ItemStack mainHand;
    private Vec3 position = new Vec3(0, 0, 0);
    private ItemStack useItem;
    private int useItemRemaining;

    protected LivingEntity(Level level) { this.level = level; }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public Vec3 position() { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public float getYRot() { return 0; }

    public float getXRot() { return 0; }

    public BlockPos blockPosition() { return BlockPos.containing(position); }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    protected void setLevel(Level level) { this.level = level; }

    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    /**
     * Ignores the hand. The game keeps a separate offhand stack.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return mainHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) { mainHand = stack; }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        // No empty-stack or already-using check, unlike the game's startUsingItem.
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }

    public boolean isUsingItem() { return useItem != null; }

    public void stopUsingItem() { useItem = null; }

    public void releaseUsingItem() {
        if (useItem != null) {
            useItem.getItem().releaseUsing(useItem, level, this, useItemRemaining);
        }
        stopUsingItem();
    }

    /**
     * Only drives item use. The game's entity tick does far more.
     */
    public void tick() {
        ItemStack stack = useItem;
        if (stack == null) {
            return;
        }
        stack.getItem().onUseTick(level, this, stack, useItemRemaining);
        if (useItem != null && --useItemRemaining == 0) {
            setItemInHand(InteractionHand.MAIN_HAND, stack.getItem().finishUsingItem(stack, level, this));
            stopUsingItem();
        }
    }
}
