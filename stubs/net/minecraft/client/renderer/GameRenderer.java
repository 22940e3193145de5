// Stand-in.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    public ItemStack itemActivationItem;

    /**
     * Only stores the stack. The game's also starts the animation.
     */
    public void displayItemActivation(ItemStack stack) { itemActivationItem = stack; }
}
