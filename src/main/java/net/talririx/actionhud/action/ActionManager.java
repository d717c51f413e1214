/*
 * Holds a fixed list of detectors and, on each tick call, asks every detector whose action type is
 * enabled in the config for a state, gathering the present ones into one reused list. The order in
 * which detectors are registered is the order of the returned states. Detectors keep their own
 * state between calls, and a detector that is disabled is simply not called, so its state stays as
 * it was until it is enabled again.
 */
package net.talririx.actionhud.action;

import java.util.ArrayList;
import java.util.List;

import net.talririx.actionhud.action.detector.AttackCooldownActionDetector;
import net.talririx.actionhud.action.detector.BowActionDetector;
import net.talririx.actionhud.action.detector.CrawlingActionDetector;
import net.talririx.actionhud.action.detector.CrossbowActionDetector;
import net.talririx.actionhud.action.detector.DrinkingActionDetector;
import net.talririx.actionhud.action.detector.EatingActionDetector;
import net.talririx.actionhud.action.detector.ElytraActionDetector;
import net.talririx.actionhud.action.detector.FireworkBoostActionDetector;
import net.talririx.actionhud.action.detector.FishingActionDetector;
import net.talririx.actionhud.action.detector.MilkBucketActionDetector;
import net.talririx.actionhud.action.detector.MiningActionDetector;
import net.talririx.actionhud.action.detector.ShieldActionDetector;
import net.talririx.actionhud.action.detector.SleepingActionDetector;
import net.talririx.actionhud.action.detector.SneakingActionDetector;
import net.talririx.actionhud.action.detector.SpyglassActionDetector;
import net.talririx.actionhud.action.detector.SwimmingActionDetector;
import net.talririx.actionhud.action.detector.TridentActionDetector;
import net.talririx.actionhud.config.ActionHudConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Registers action detectors and resolves every enabled detector each tick,
 * producing the set of currently active {@link ActionState}s in registration order.
 */
public final class ActionManager {

    /**
     * List.copyOf makes an unmodifiable copy, so later changes to the caller's list have no effect
     * here, and a null element throws at construction.
     */
    private final List<ActionDetector> detectors;
    /**
     * A single buffer reused on every tick; tick returns this same instance, so its contents are
     * replaced on the next call.
     */
    private final List<ActionState> activeStates = new ArrayList<>();

    public ActionManager(List<ActionDetector> detectors) {
        this.detectors = List.copyOf(detectors);
    }

    /**
     * Builds a manager with the full built-in detector set.
     */
    public static ActionManager createDefault() {
        // Each manager gets fresh detector instances, so their tracking state is never shared
        // between managers; this order is the order of states shown on the HUD.
        return new ActionManager(List.of(
                new BowActionDetector(),
                new CrossbowActionDetector(),
                new TridentActionDetector(),
                new AttackCooldownActionDetector(),
                new ShieldActionDetector(),
                new EatingActionDetector(),
                new DrinkingActionDetector(),
                new MilkBucketActionDetector(),
                new SleepingActionDetector(),
                new SpyglassActionDetector(),
                new ElytraActionDetector(),
                new FireworkBoostActionDetector(),
                new SwimmingActionDetector(),
                new CrawlingActionDetector(),
                new SneakingActionDetector(),
                new MiningActionDetector(),
                new FishingActionDetector()));
    }

    /**
     * Runs every enabled detector against the current player state.
     *
     * @return the active action states this tick, in registration order. The
     *         returned list is reused across calls; consume it immediately.
     */
    public List<ActionState> tick(Minecraft client, LocalPlayer player, ActionHudConfig config) {
        // Cleared first so that states from the previous tick never carry over.
        activeStates.clear();

        for (ActionDetector detector : detectors) {
            // A disabled type skips detect entirely, so that detector's tracker is not advanced
            // this tick.
            if (!config.isActionEnabled(detector.type())) {
                continue;
            }

            // Each detector adds at most one state per tick; for example, drawing a bow while
            // sneaking gives [BOW, SNEAKING].
            detector.detect(client, player).ifPresent(activeStates::add);
        }

        return activeStates;
    }
}
