/*
 * Declares the mod's item deferred register with the homestone entry, a single-stack uncommon
 * HomestoneItem. The register only takes effect once attached to the mod event bus, as the mod
 * constructor does.
 */
package com.sellebex.item;

import com.sellebex.SelleBex;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(SelleBex.MODID);

    public static final DeferredItem<HomestoneItem> HOMESTONE = ITEMS.register(
            "homestone",
            () -> new HomestoneItem(new Item.Properties()
                    .stacksTo(1)
                    .rarity(Rarity.UNCOMMON))
    );
}
