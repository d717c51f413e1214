package net.talririx.actionhud.action.detector;

import java.util.Optional;

import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Tracks firework boosts while gliding. Fireworks are consumed on use, so a
 * use this tick shows up as the held firework-rocket stack size dropping.
 *
 * Held counts are recorded every tick, but a drop only counts as a boost while
 * fall-flying, and the indicator is only shown while gliding.
 */
public final class FireworkBoostActionDetector implements ActionDetector {

    /** How long the boost indicator stays visible after a firework is used. */
    private static final long DISPLAY_DURATION_NANOS = 1_250_000_000L;

    /**
     * -1 means no count has been recorded yet. The > 0 checks below keep the first tick from being
     * read as a use.
     */
    private int lastMainHandCount = -1;
    private int lastOffHandCount = -1;
    private int lastSelectedSlot = -1;
    private long boostEndNanos = -1L;

    @Override
    public ActionType type() {
        return ActionType.FIREWORK_BOOST;
    }

    @Override
    public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
        int mainHandCount = fireworkCount(player.getItemInHand(InteractionHand.MAIN_HAND));
        int offHandCount = fireworkCount(player.getItemInHand(InteractionHand.OFF_HAND));
        int selectedSlot = player.getInventory().getSelectedSlot();

        // Each hand is compared only with its own previous count. For example, 16 rockets dropping
        // to 15 while gliding counts as a use. Switching the hotbar slot is no use.
        boolean justUsedFirework = player.isFallFlying() && (
                (selectedSlot == lastSelectedSlot && lastMainHandCount > 0 && mainHandCount < lastMainHandCount)
                        || (lastOffHandCount > 0 && offHandCount < lastOffHandCount));

        // Counts are stored even when not gliding, so a drop that happens on the ground is not
        // counted later once gliding starts.
        lastMainHandCount = mainHandCount;
        lastOffHandCount = offHandCount;
        lastSelectedSlot = selectedSlot;

        // nanoTime is monotonic, so wall-clock changes do not stretch or cut the display window.
        long now = System.nanoTime();

        if (justUsedFirework) {
            // Each new use restarts the full 1.25 s window.
            boostEndNanos = now + DISPLAY_DURATION_NANOS;
        }

        // -1 means no boost has happened yet. Landing hides the indicator, but the deadline is
        // kept, so gliding again before it passes shows the indicator again.
        if (!player.isFallFlying() || boostEndNanos < 0L || now >= boostEndNanos) {
            return Optional.empty();
        }

        return Optional.of(ActionState.indeterminate(ActionType.FIREWORK_BOOST, ActionPhase.PROGRESSING));
    }

    private static int fireworkCount(ItemStack stack) {
        return stack.is(Items.FIREWORK_ROCKET) ? stack.getCount() : 0;
    }
}
