// Stand-in.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent();
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent();
}
