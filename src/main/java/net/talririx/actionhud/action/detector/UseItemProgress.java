package net.talririx.actionhud.action.detector;

import net.talririx.actionhud.util.MathUtil;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Shared "how far into the current use-item interaction are we" math for the use-item detectors.
 *
 * <p>Progress can either be measured against the item's own use duration, or as a clamped ramp over a
 * fixed number of ticks chosen by the caller.
 */
final class UseItemProgress {

    private UseItemProgress() {
    }

    /** Raw tick count elapsed since the current use-item interaction began. */
    static int ticksUsed(LocalPlayer player) {
        ItemStack useStack = player.getUseItem();
        int maxUseTicks = useStack.getUseDuration(player);
        // Example: a use duration of 32 with 20 ticks remaining gives 12 ticks used.
        return maxUseTicks - player.getUseItemRemainingTicks();
    }

    /**
     * Proportional progress derived from the item's own use duration.
     *
     * <p>Returns {@code -1.0f} when the item reports no positive use duration.
     */
    static float progressAgainstItemDuration(LocalPlayer player) {
        ItemStack useStack = player.getUseItem();
        int maxUseTicks = useStack.getUseDuration(player);
        // A duration of zero or less returns -1 instead of dividing by zero, so callers must clamp
        // the result.
        if (maxUseTicks <= 0) {
            return -1.0f;
        }
        return (float) ticksUsed(player) / (float) maxUseTicks;
    }

    /** Linear ramp toward 1.0 over {@code fullChargeTicks}, clamped to the range 0..1. */
    static float rampProgress(LocalPlayer player, int fullChargeTicks) {
        // fullChargeTicks must be positive. Example: 10 of 20 ticks gives 0.5, and 30 of 20 is
        // clamped to 1.0.
        return MathUtil.clamp((float) ticksUsed(player) / (float) fullChargeTicks, 0.0f, 1.0f);
    }
}
