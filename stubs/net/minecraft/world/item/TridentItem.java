// Stand-in of Minecraft (the game), for running this mod here.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;

public class TridentItem extends Item {

    public TridentItem(String id) {
        super(id);
    }

    @Override
    public int getUseDuration(ItemStack stack, Entity user) {
        return 72000;
    }
}
