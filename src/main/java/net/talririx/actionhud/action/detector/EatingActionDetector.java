/*
 * Reports progress for a consumable being used with the eat animation, and feeds it to a
 * completion tracker so that stopping shows one final state, completed at 0.85 progress or more
 * and cancelled below that.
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
 * Tracks eating of consumables with the eat animation.
 */
public final class EatingActionDetector implements ActionDetector {

    /** Eating this far counts as a completed meal rather than an interruption. */
    private static final float COMPLETION_THRESHOLD = 0.85F;

    /**
     * The tracker is per instance and remembers whether eating was active on the previous call.
     */
    private final CompletionTracker tracker = new CompletionTracker();

    @Override
    public ActionType type() {
        return ActionType.EATING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        boolean active = isEatingFood(player);
        // Negative duration progress is clamped to 0; the value is computed only while eating.
        float progress = active ? Math.max(0.0F, UseItemProgress.progressAgainstItemDuration(player)) : 0.0F;

        return tracker.update(ActionType.EATING, active, progress, COMPLETION_THRESHOLD);
    }

    private static boolean isEatingFood(LocalPlayer player) {
        if (!player.isUsingItem()) {
            return false;
        }

        ItemStack stack = player.getUseItem();

        // An empty stack or the milk bucket never counts as eating here.
        if (stack.isEmpty() || stack.is(Items.MILK_BUCKET)) {
            return false;
        }

        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        // Only the EAT animation qualifies, so drinkables fall through to the drinking detector.
        return consumable != null && consumable.animation() == ItemUseAnimation.EAT;
    }
}
