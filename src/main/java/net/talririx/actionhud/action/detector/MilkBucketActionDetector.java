/*
 * Reports milk drinking from a per-instance tracker. Each call checks whether the player is using
 * a milk bucket and turns the elapsed share of its use duration into progress. The tracker, given
 * that flag, the progress and the threshold, produces the returned state, so nothing is built here
 * directly.
 */
package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Detects drinking milk.
 *
 * Progress is measured against the milk bucket's own use duration, and the
 * {@link CompletionTracker} decides whether a finished drink counts as completed.
 */
public final class MilkBucketActionDetector implements ActionDetector {

    /**
     * Passed to the tracker each call as the progress a finished drink must have reached.
     */
    private static final float COMPLETION_THRESHOLD = 0.85f;

    /**
     * One tracker per detector instance, so its state carries from one detect call to the next.
     */
    private final CompletionTracker tracker = new CompletionTracker();

    @Override
    public ActionType type() {
        return ActionType.MILK;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        boolean active = isDrinkingMilk(player);
        // Math.max turns the -1.0 that progressAgainstItemDuration returns for a non-positive
        // duration into 0. With a 32-tick duration and 16 ticks remaining, progress is 16/32 =
        // 0.5.
        float progress = active
                ? Math.max(0.0f, UseItemProgress.progressAgainstItemDuration(player))
                : 0.0f;
        return tracker.update(ActionType.MILK, active, progress, COMPLETION_THRESHOLD);
    }

    private static boolean isDrinkingMilk(LocalPlayer player) {
        if (!player.isUsingItem()) {
            return false;
        }
        ItemStack stack = player.getUseItem();
        return stack.is(Items.MILK_BUCKET);
    }
}
