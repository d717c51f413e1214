package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;

/**
 * Tracks drawing a bow.
 *
 * Progress ramps over {@link #FULL_DRAW_TICKS} ticks; releasing at or beyond
 * {@link #COMPLETION_THRESHOLD} is reported as completion, releasing earlier
 * as a cancellation.
 */
public final class BowActionDetector implements ActionDetector {

    /**
     * The tick count over which rampProgress raises draw progress to full.
     */
    private static final int FULL_DRAW_TICKS = 20;

    /** Progress at which a drawn bow is treated as a completed shot. */
    private static final float COMPLETION_THRESHOLD = 0.5F;

    private final CompletionTracker tracker = new CompletionTracker();

    @Override
    public ActionType type() {
        return ActionType.BOW;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        boolean active = isDrawingBow(player);
        // Progress is only computed while drawing. The 0 passed otherwise is ignored by the
        // tracker when inactive.
        float progress = active ? UseItemProgress.rampProgress(player, FULL_DRAW_TICKS) : 0.0F;

        return tracker.update(ActionType.BOW, active, progress, COMPLETION_THRESHOLD);
    }

    private static boolean isDrawingBow(LocalPlayer player) {
        if (!player.isUsingItem()) {
            return false;
        }

        ItemStack using = player.getUseItem();

        // Only BowItem and its subclasses count. Crossbows and tridents have their own detectors.
        return using.getItem() instanceof BowItem;
    }
}
