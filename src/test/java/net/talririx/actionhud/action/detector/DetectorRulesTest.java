/*
 * Calls detectors and the action manager directly on a bare client and player, with no started mod
 * and no rendering, to pin down the rules behind the HUD. Each step ticks the player first, so
 * item use advances, and then asks the detector or the manager. The tests fix the end-state
 * thresholds, how mining progress restarts, which detectors are skipped, the order of reported
 * states, and the cases that decide one action over another.
 */
package net.talririx.actionhud.action.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.talririx.actionhud.action.ActionDetector;
import net.talririx.actionhud.action.ActionManager;
import net.talririx.actionhud.action.ActionPhase;
import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;
import net.talririx.actionhud.config.ActionHudConfig;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules the detectors and the manager rest on. */
class DetectorRulesTest {

    private Minecraft client;
    private LocalPlayer player;
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh default manager
     * and default config.
     */
    private final ActionManager manager = ActionManager.createDefault();
    private final ActionHudConfig config = new ActionHudConfig();

    @BeforeEach
    void joinWorld() {
        // A bare client joined to a world, without starting the mod; detectors are driven by hand.
        client = Minecraft.create();
        client.joinWorld();
        player = client.player;
    }

    private ItemStack use(Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.startUsingItem(InteractionHand.MAIN_HAND);
        return stack;
    }

    /** Runs ticks with the detector; the last tick's result. */
    private Optional<ActionState> run(ActionDetector detector, int ticks) {
        Optional<ActionState> state = Optional.empty();
        for (int i = 0; i < ticks; i++) {
            player.tick();
            state = detector.detect(client, player);
        }
        return state;
    }

    /** The types the default manager reports after a tick. */
    private List<ActionType> types() {
        // Ticks the player once, then asks the manager with the default config, so disabled types
        // are left out.
        player.tick();
        return manager.tick(client, player, config).stream().map(ActionState::type).toList();
    }

    private void assertEnd(ActionPhase phase, float progress, Optional<ActionState> state) {
        assertEquals(phase, state.orElseThrow().phase());
        assertEquals(progress, state.orElseThrow().progress(), 1e-6);
    }

    @Test
    void endStateThresholdIsInclusiveAndTheEndComesOnce() {
        BowActionDetector bow = new BowActionDetector();
        use(Items.BOW);
        // Ten of the bow's 20 ticks is exactly 0.5; it still counts as completed, so the threshold
        // is inclusive.
        run(bow, 10);
        player.stopUsingItem();
        assertEnd(ActionPhase.COMPLETED, 0.5F, run(bow, 1));
        // The tick after the end state returns nothing: the end is reported only once.
        assertEquals(Optional.empty(), run(bow, 1));
        use(Items.BOW);
        // Nine ticks give 0.45, just below the mark, so this release is cancelled.
        run(bow, 9);
        player.stopUsingItem();
        assertEnd(ActionPhase.CANCELLED, 0.45F, run(bow, 1));

        // Honey takes 40 ticks: 34 of them are exactly 85%.
        DrinkingActionDetector drinking = new DrinkingActionDetector();
        use(Items.HONEY_BOTTLE);
        run(drinking, 34);
        player.stopUsingItem();
        assertEnd(ActionPhase.COMPLETED, 0.85F, run(drinking, 1));
        use(Items.HONEY_BOTTLE);
        // One tick fewer, 33 of 40, is 0.825 and falls below the 85% mark, so this release is
        // cancelled.
        run(drinking, 33);
        player.stopUsingItem();
        assertEnd(ActionPhase.CANCELLED, 0.825F, run(drinking, 1));
    }

    @Test
    void miningCompletesFromNinetyEightPercentAndANewBlockStartsFromZero() {
        MiningActionDetector mining = new MiningActionDetector();
        BlockPos first = new BlockPos(0, 64, 1);
        BlockPos second = new BlockPos(1, 64, 1);
        client.options.keyAttack.setDown(true);
        // 1 / (destroy time * 30) per tick: 0.197 and 0.194, five ticks each.
        float[] destroyTimes = {1.0F / 0.197F / 30.0F, 1.0F / 0.194F / 30.0F};
        ActionPhase[] phases = {ActionPhase.COMPLETED, ActionPhase.CANCELLED};
        for (int i = 0; i < 2; i++) {
            client.level.setBlock(first, new BlockState(destroyTimes[i]));
            client.hitResult = new BlockHitResult(first);
            run(mining, 5);
            // Clearing the crosshair target ends mining, and the next detect reports how it ended.
            client.hitResult = null;
            assertEquals(phases[i], run(mining, 1).orElseThrow().phase());
        }

        // The second block gains 0.1 per tick.
        client.level.setBlock(second, new BlockState(1.0F / 0.1F / 30.0F));
        client.hitResult = new BlockHitResult(first);
        run(mining, 3);
        // After three ticks on the first block, moving to the second gives 0.1 after one tick:
        // progress restarts and is not carried over to another block.
        client.hitResult = new BlockHitResult(second);
        assertEquals(0.1F, run(mining, 1).orElseThrow().progress(), 1e-6);

        // The block breaks as the crosshair moves straight on to the one behind it.
        run(mining, 9);
        client.level.setBlock(second, BlockState.AIR);
        client.hitResult = new BlockHitResult(first);
        // The broken block is reported as completed at 1.0 even though the crosshair has already
        // moved to the first block.
        assertEnd(ActionPhase.COMPLETED, 1.0F, run(mining, 1));
        // The first block still has the 0.194 rate from the loop, so its new run starts with one
        // tick's worth.
        assertEquals(0.194F, run(mining, 1).orElseThrow().progress(), 1e-6);
    }

    @Test
    void aDisabledTypesDetectorIsNotCalledAndStatesComeInRegistrationOrder() {
        List<ActionType> called = new ArrayList<>();
        List<ActionDetector> detectors = new ArrayList<>();
        for (ActionType type : List.of(ActionType.SWIMMING, ActionType.SNEAKING, ActionType.BOW)) {
            // Each stub detector records that it was called and always reports an indeterminate
            // state of its own type.
            detectors.add(new ActionDetector() {
                @Override
                public ActionType type() {
                    return type;
                }

                @Override
                public Optional<ActionState> detect(Minecraft client, LocalPlayer player) {
                    called.add(type);
                    return Optional.of(ActionState.indeterminate(type, ActionPhase.PROGRESSING));
                }
            });
        }
        List<ActionState> states = new ActionManager(detectors).tick(client, player, config);
        // SNEAKING is disabled in the default config, so its detector is never called; the other
        // two run in the order they were given.
        assertEquals(List.of(ActionType.SWIMMING, ActionType.BOW), called);
        assertEquals(called, states.stream().map(ActionState::type).toList());
    }

    @Test
    void itemUsesAreSeparatedByItemAndAnimation() {
        Map<Item, ActionType> uses = Map.of(Items.MILK_BUCKET, ActionType.MILK,
                Items.HONEY_BOTTLE, ActionType.DRINKING, Items.APPLE, ActionType.EATING);
        for (Map.Entry<Item, ActionType> item : uses.entrySet()) {
            use(item.getKey());
            // Milk, a honey bottle and an apple are all used items, yet each must come out as
            // exactly one type of its own.
            assertEquals(List.of(item.getValue()), types());
            player.stopUsingItem();
            // This tick after the release swallows any end state, so it cannot show up in the next
            // item's check.
            types();
        }
        // A crossbow that is already charged produces no state at all.
        use(Items.CROSSBOW).set(DataComponents.CHARGED_PROJECTILES, true);
        assertEquals(List.of(), types());
    }

    @Test
    void crawlingIsTheSwimmingPoseWhileNotSwimming() {
        player.setPose(Pose.SWIMMING);
        // The swimming pose without the swimming flag is crawling; with the flag set only SWIMMING
        // is reported, not both.
        assertEquals(List.of(ActionType.CRAWLING), types());
        player.setSwimming(true);
        assertEquals(List.of(ActionType.SWIMMING), types());
    }

    @Test
    void fireworkDropsCountPerHandAndOnlyWhileGliding() {
        ItemStack mainHand = new ItemStack(Items.FIREWORK_ROCKET, 3);
        ItemStack offHand = new ItemStack(Items.FIREWORK_ROCKET, 16);
        player.setItemInHand(InteractionHand.MAIN_HAND, mainHand);
        player.setItemInHand(InteractionHand.OFF_HAND, offHand);
        // The first tick records the count in each hand.
        types();
        offHand.shrink(1);
        // A drop seen while on the ground is no boost, and it must not be reported later once
        // gliding starts.
        assertEquals(List.of(), types(), "a rocket used on the ground is no boost");
        player.setFallFlying(true);
        assertEquals(List.of(ActionType.ELYTRA), types(), "nor later, once gliding");

        offHand.shrink(1);
        // The off hand drops from 15 to 14 while the main hand rises from 3 to 20; a summed count
        // would go up, so the boost shows only because each hand is compared on its own.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FIREWORK_ROCKET, 20));
        assertEquals(List.of(ActionType.ELYTRA, ActionType.FIREWORK_BOOST), types());
    }

    @Test
    void onlyTheLocalPlayersHookCounts() {
        // A hook owned by a different player object is ignored.
        client.level.addEntity(new FishingHook(new LocalPlayer()));
        assertEquals(List.of(), types());
        client.level.addEntity(new FishingHook(player));
        assertTrue(types().contains(ActionType.FISHING));
    }
}
