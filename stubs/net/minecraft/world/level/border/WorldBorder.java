// Stand-in.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private static final double HALF_SIZE = 2.9999984E7;

    /**
     * Fixed size here; real borders resize.
     */
    public boolean isWithinBounds(AABB box) {
        return box.minX() >= -HALF_SIZE && box.maxX() <= HALF_SIZE && box.minZ() >= -HALF_SIZE && box.maxZ() <= HALF_SIZE;
    }
}
