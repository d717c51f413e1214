/*
 * Reports progress for a consumable being used with the drink animation, other than the milk
 * bucket, and passes it to a completion tracker so that ending the use shows one completed or
 * cancelled state.
 */
package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;

/**
 * Tracks drinking of consumables with the drink animation, such as potions.
 * The milk bucket is excluded here; it is handled by {@link MilkBucketActionDetector}.
 */
public final class DrinkingActionDetector implements ActionDetector {

    /**
     * If the last active progress is 0.9 when drinking stops, the state is COMPLETED; if it is
     * 0.5, the state is CANCELLED.
     */
    private static final float COMPLETION_THRESHOLD = 0.85F;

    private final CompletionTracker tracker = new CompletionTracker();

    @Override
    public ActionType type() {
        return ActionType.DRINKING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        boolean active = isDrinking(player);
        // Negative progress is clamped to 0; when inactive, 0 is passed and the tracker does not
        // read it.
        float progress = active ? Math.max(0.0F, UseItemProgress.progressAgainstItemDuration(player)) : 0.0F;

        return tracker.update(ActionType.DRINKING, active, progress, COMPLETION_THRESHOLD);
    }

    private static boolean isDrinking(LocalPlayer player) {
        if (!player.isUsingItem()) {
            return false;
        }

        ItemStack stack = player.getUseItem();
        // The milk bucket is excluded so that only its own detector reports it and the same use
        // does not produce two bars.
        if (stack.isEmpty() || stack.is(Items.MILK_BUCKET)) {
            return false;
        }

        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        // A stack with no consumable component does not count as drinking.
        return consumable != null && consumable.animation() == ItemUseAnimation.DRINK;
    }
}
