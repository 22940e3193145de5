// Stand-in.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int experienceLevel;
    public final List<Component> messages = new ArrayList<>();
    private boolean shiftKeyDown;

    protected Player(Level level) { super(level); }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

    /**
     * Records the message instead of showing it, and ignores the action-bar flag.
     */
    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
}
