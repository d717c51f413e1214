// Stand-in of Minecraft (the game), for running this mod here: the player state a host sets, and
// tick() advancing it as the game does (item use, attack strength, item cooldowns).
package net.minecraft.client.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public final class LocalPlayer extends Entity {

    /** Ticks for the attack strength to recharge: 20 over the player's base attack speed of 4. */
    private static final float ATTACK_STRENGTH_DELAY = 5.0F;

    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Inventory inventory = new Inventory();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemainingTicks;
    /** Starts recharged. */
    private int attackStrengthTicker = (int) ATTACK_STRENGTH_DELAY;
    private boolean swimming;
    private boolean fallFlying;

    public LocalPlayer() {
        super(0.6F, 1.8F);
    }

    public void tick() {
        attackStrengthTicker++;
        cooldowns.tick();
        // An item with a CONSUMABLE component finishes by itself when its use time runs out.
        if (isUsingItem() && --useItemRemainingTicks == 0 && useItem.get(DataComponents.CONSUMABLE) != null) {
            useItem.shrink(1);
            stopUsingItem();
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        useItemRemainingTicks = useItem.getUseDuration(this);
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemainingTicks = 0;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemainingTicks;
    }

    /** An attack: the strength falls back to 0 and recharges. */
    public void swing() {
        attackStrengthTicker = 0;
    }

    public float getAttackStrengthScale(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / ATTACK_STRENGTH_DELAY));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean isCrouching() {
        return getPose() == Pose.CROUCHING;
    }

    public boolean isSleeping() {
        return getPose() == Pose.SLEEPING;
    }
}
