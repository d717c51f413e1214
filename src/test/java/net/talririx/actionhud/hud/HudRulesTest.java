/*
 * Checks the HUD's rules without the game. HudModel entries follow the action list passed to
 * reconcile. An entry absent from that list fades out and is pruned once it settles, unless it
 * comes back first. AnimatedFloat restarts from the shown value when retargeted, and HudLayout
 * places each anchor's first panel and stacks the next one away from that anchor's edge. All times
 * are nanoseconds.
 */
package net.talririx.actionhud.hud;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.talririx.actionhud.animation.AnimatedFloat;
import net.talririx.actionhud.animation.Easing;
import net.talririx.actionhud.config.HudAnchor;

import org.junit.jupiter.api.Test;

/** The rules the HUD rests on: entry lifetime, animation and layout. */
class HudRulesTest {

    /**
     * Nanoseconds in one millisecond.
     */
    private static final long MS = 1_000_000L;
    private static final ActionState BOW = ActionState.determinate(ActionType.BOW, 0.5F, ActionPhase.PROGRESSING);
    private static final ActionState SWIM = ActionState.indeterminate(ActionType.SWIMMING, ActionPhase.PROGRESSING);

    @Test
    void absentTypeFadesIsPrunedOnceSettledAndComingBackCancelsTheExpiry() {
        HudModel model = new HudModel();
        model.reconcile(List.of(BOW, SWIM), 0);
        // By 300 ms both entries have faded in.
        model.updateAndPrune(300 * MS);

        model.reconcile(List.of(SWIM), 300 * MS);
        // BOW left at 300 ms; 100 ms later it is partway faded. By 600 ms it has settled and been
        // pruned.
        model.updateAndPrune(400 * MS);
        HudEntry fading = model.entries().get(0);
        assertEquals(ActionType.BOW, fading.type());
        assertTrue(fading.opacityValue() > 0.0F && fading.opacityValue() < 1.0F);
        model.updateAndPrune(600 * MS);
        assertEquals(List.of(ActionType.SWIMMING), model.entries().stream().map(HudEntry::type).toList());

        model.reconcile(List.of(), 600 * MS);
        model.updateAndPrune(700 * MS);
        // SWIM leaves at 600 ms and returns at 700 ms, before it would expire. It is kept and is
        // back at full opacity by 2000 ms.
        model.reconcile(List.of(SWIM), 700 * MS);
        model.updateAndPrune(2000 * MS);
        assertEquals(1.0F, model.entries().get(0).opacityValue());

        model.reconcile(List.of(BOW), 2000 * MS);
        // SWIM leaves again at 2000 ms and is pruned by 2300 ms, leaving only the newly added BOW.
        model.updateAndPrune(2300 * MS);
        assertEquals(List.of(ActionType.BOW), model.entries().stream().map(HudEntry::type).toList(),
                "the entry that came back expires again");
        // reset drops every entry at once, with no fade.
        model.reset();
        assertEquals(List.of(), model.entries());
    }

    @Test
    void retargetMidFlightStartsFromTheShownValue() {
        AnimatedFloat value = new AnimatedFloat(0.0F, 100 * MS, Easing.LINEAR);
        value.setTarget(1.0F, 0);
        // Linear over 100 ms: halfway gives 0.5.
        assertEquals(0.5F, value.update(50 * MS), 1e-4);
        value.setTarget(0.0F, 50 * MS);
        assertEquals(0.5F, value.update(50 * MS), 1e-4);
        // The retarget at 50 ms runs 0.5 to 0 over a fresh 100 ms, so at 100 ms it is halfway:
        // 0.25. At 150 ms it lands exactly on 0.
        assertEquals(0.25F, value.update(100 * MS), 1e-4);
        assertEquals(0.0F, value.update(150 * MS));
    }

    @Test
    void eachAnchorPlacesTheFirstPanelAndStacksAwayFromItsEdge() {
        // Each row is {x, first y, second y}. ABOVE_HOTBAR: x = (640 - 100) / 2 = 270, y = 360 -
        // 58 - 30 = 272, next 272 - 35 = 237. The corners use a 6 px margin: 640 - 6 - 100 = 534,
        // and 360 - 6 - 30 = 324. Each step is 30 + 5 = 35.
        int[][] expected = {
                {270, 272, 237}, // ABOVE_HOTBAR: centred, upward
                {6, 6, 41},      // TOP_LEFT: downward
                {534, 6, 41},    // TOP_RIGHT: downward
                {6, 324, 289},   // BOTTOM_LEFT: upward
                {534, 324, 289}, // BOTTOM_RIGHT: upward
        };
        for (HudAnchor anchor : HudAnchor.values()) {
            int[] first = HudLayout.position(anchor, 640, 360, 100, 30, 5, 0);
            int[] second = HudLayout.position(anchor, 640, 360, 100, 30, 5, 1);
            // Rows are picked by ordinal, so they must follow HudAnchor's declaration order.
            int[] row = expected[anchor.ordinal()];
            // The second panel keeps the first one's x; stacking moves only y.
            assertArrayEquals(new int[]{row[0], row[1], row[0], row[2]},
                    new int[]{first[0], first[1], second[0], second[1]}, anchor.name());
        }
    }
}
