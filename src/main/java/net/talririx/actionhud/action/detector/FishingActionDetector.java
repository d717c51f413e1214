package net.talririx.actionhud.action.detector;

import java.util.List;
import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.phys.AABB;

/**
 * Tracks the local player's fishing hook. The hook's appearance marks a cast,
 * and a sharp downward bobber motion is taken as a bite cue. Duration-less,
 * so indeterminate.
 */
public final class FishingActionDetector implements ActionDetector {

    /**
     * The player's bounding box is grown by 48 blocks on every side. A hook outside that box
     * counts as gone, which resets all cast timing.
     */
    private static final double SEARCH_RADIUS = 48.0D;
    /**
     * A downward velocity below -0.05 blocks per tick of a hook in water counts as a bite.
     */
    private static final double BITE_VELOCITY_THRESHOLD = -0.05D;

    private static final long CAST_DISPLAY_NANOS = 250_000_000L;
    private static final long REEL_DISPLAY_NANOS = 600_000_000L;

    private boolean hadHookLastTick;
    private long castStartedAtNanos = -1L;
    private long biteDetectedAtNanos = -1L;

    @Override
    public ActionType type() {
        return ActionType.FISHING;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        FishingHook hook = findOwnHook(client, player);
        long now = System.nanoTime();

        // With no hook, all timing is cleared so that the next cast starts fresh.
        if (hook == null) {
            hadHookLastTick = false;
            castStartedAtNanos = -1L;
            biteDetectedAtNanos = -1L;

            return Optional.empty();
        }

        // A hook seen after a tick without one marks a new cast.
        if (!hadHookLastTick) {
            castStartedAtNanos = now;
        }

        hadHookLastTick = true;

        // Every qualifying tick refreshes the bite time, so the reel label lasts 0.6 s after the
        // last sharp downward motion. A hook still falling through the air is no bite.
        if (hook.isInWater() && hook.getDeltaMovement().y < BITE_VELOCITY_THRESHOLD) {
            biteDetectedAtNanos = now;
        }

        // The cast label takes priority over the reel label during the first 0.25 s after a cast.
        if (castStartedAtNanos >= 0L && now - castStartedAtNanos < CAST_DISPLAY_NANOS) {
            return Optional.of(ActionState.indeterminateWithLabel(
                    ActionType.FISHING,
                    ActionPhase.PROGRESSING,
                    "actionhud.action.fishing_cast"));
        }

        if (biteDetectedAtNanos >= 0L && now - biteDetectedAtNanos < REEL_DISPLAY_NANOS) {
            return Optional.of(ActionState.indeterminateWithLabel(
                    ActionType.FISHING,
                    ActionPhase.PROGRESSING,
                    "actionhud.action.fishing_reel"));
        }

        return Optional.of(ActionState.indeterminateWithLabel(
                ActionType.FISHING,
                ActionPhase.PROGRESSING,
                "actionhud.action.fishing_wait"));
    }

    private static FishingHook findOwnHook(Minecraft client, LocalPlayer player) {
        // With no level loaded, there can be no hook.
        if (client.level == null) {
            return null;
        }

        AABB searchBox = player.getBoundingBox().inflate(SEARCH_RADIUS);

        // The owner is compared by identity with this local player instance.
        List<FishingHook> hooks = client.level.getEntitiesOfClass(
                FishingHook.class,
                searchBox,
                hook -> hook.getOwner() == player);

        // If several hooks match, the first one in the returned list is used.
        return hooks.isEmpty() ? null : hooks.get(0);
    }
}
