// Stand-in of Minecraft (the game), for running this mod here: a bobber cast by its owner.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public final class FishingHook extends Entity {

    private final Entity owner;

    public FishingHook(Entity owner) {
        super(0.25F, 0.25F);
        this.owner = owner;
        setPos(owner.position());
    }

    public Entity getOwner() {
        return owner;
    }
}
