/*
 * Runs the started mod tick by tick with 50 ms between frames and checks what the HUD draws for
 * each action. Results are read from the frame through Host: the drawn texts, the first
 * percentage, and whether any pixel has the exact completed or cancelled colour of the vanilla
 * palette. Tests that run one action after another wait several ticks in between so the previous
 * panel is gone before the next check.
 */
package net.talririx.actionhud.action;

import static net.talririx.actionhud.Host.painted;
import static net.talririx.actionhud.Host.percent;
import static net.talririx.actionhud.Host.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.talririx.actionhud.Host;
import net.talririx.actionhud.config.BuiltInPalette;
import net.talririx.actionhud.config.HudPalette;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3 to 11: each action as the HUD shows it while the started mod watches the player. */
class DetectorJobsTest {

    /**
     * The default config uses the vanilla palette, and painted compares exact ARGB values, so
     * these colours must match what the HUD really draws.
     */
    private static final HudPalette PALETTE = BuiltInPalette.VANILLA.palette();

    @TempDir
    Path gameDir;
    private Host host;
    private LocalPlayer player;

    /**
     * Each test gets a newly started mod and a new world in its own temporary game folder.
     */
    @BeforeEach
    void start() throws Exception {
        host = Host.start(gameDir);
        player = host.player();
    }

    /**
     * A frame counts as ended if even one pixel has the completed or the cancelled colour.
     */
    private static boolean ended(GuiGraphicsExtractor frame) {
        return painted(frame, PALETTE.completedColor()) || painted(frame, PALETTE.cancelledColor());
    }

    @Test
    void bowRisesOverTwentyTicksAndFlashesCompletedOrCancelledOnRelease() throws Exception {
        host.use(Items.BOW);
        // The first frame may come before the panel has grown enough to show its content.
        int last = -1;
        // A full bow draw takes 20 ticks. The percentage may never drop; because last starts at
        // -1, a first frame without a percentage passes, but once a percentage is shown it must
        // keep being shown.
        for (int tick = 1; tick <= 20; tick++) {
            GuiGraphicsExtractor frame = host.step();
            assertTrue(percent(frame) >= last, texts(frame));
            assertFalse(ended(frame));
            last = percent(frame);
        }
        // Only more than 50 is required after the full draw, which lets the drawn value trail the
        // real progress.
        assertTrue(last > 50, "at 100% drawn the bar shows " + last);
        player.stopUsingItem();
        GuiGraphicsExtractor released = host.step();
        assertTrue(texts(released).contains("Bow"));
        assertTrue(painted(released, PALETTE.completedColor()));

        // Six ticks, about 300 ms, let the completed flash clear so the next check only sees the
        // new end state.
        host.steps(6);
        host.use(Items.BOW);
        // Five of 20 ticks is 25%, below the bow's 50% completion mark, so releasing now must
        // flash the cancelled colour.
        host.steps(5);
        player.stopUsingItem();
        assertTrue(painted(host.step(), PALETTE.cancelledColor()));
    }

    @Test
    void eatingDrinkingAndMilkEachShowUnderTheirOwnLabel() throws Exception {
        ItemStack beef = host.use(Items.COOKED_BEEF);
        // Cooked beef takes 32 ticks, so after 31 it is still being eaten.
        assertTrue(texts(host.steps(31)).contains("Eating"));
        // The 32nd tick finishes the meal by itself.
        assertTrue(painted(host.step(), PALETTE.completedColor()));
        // The finished meal uses up the single stack.
        assertEquals(0, beef.getCount());
        host.steps(6);

        host.use(Items.POTION);
        assertTrue(texts(host.steps(3)).contains("Drinking"));
        // Three ticks is well short of the 85% drinking mark, so releasing now counts as
        // cancelled.
        player.stopUsingItem();
        assertTrue(painted(host.step(), PALETTE.cancelledColor()));
        host.steps(6);

        host.use(Items.MILK_BUCKET);
        String milk = texts(host.steps(3));
        // Milk has its own label and must not also be shown as Drinking.
        assertTrue(milk.contains("Milk") && !milk.contains("Drinking"), milk);
    }

    @Test
    void crossbowLoadsOverTwentyFiveTicksWithoutEndStateAndNotWhenCharged() throws Exception {
        host.use(Items.CROSSBOW);
        int early = percent(host.steps(5));
        GuiGraphicsExtractor loaded = host.steps(20);
        assertTrue(texts(loaded).contains("Crossbow"));
        // The percentage after 25 ticks must be higher than after 5, so crossbow progress keeps
        // rising while loading.
        assertTrue(percent(loaded) > early, early + " then " + percent(loaded));
        player.stopUsingItem();
        // Releasing a crossbow paints neither end colour, whatever its progress was.
        assertFalse(ended(host.step()));
        host.steps(6);

        // Marking the crossbow as already charged while it is in use makes the HUD show nothing at
        // all.
        host.use(Items.CROSSBOW).set(DataComponents.CHARGED_PROJECTILES, true);
        assertEquals(List.of(), host.steps(3).texts());
    }

    @Test
    void attackCooldownRechargesThenShowsCompleted() throws Exception {
        player.swing();
        // Three ticks after the swing the cooldown is still running; two ticks later it has
        // finished and flashes completed.
        GuiGraphicsExtractor recharging = host.steps(3);
        assertTrue(texts(recharging).contains("Attack Cooldown"));
        assertFalse(ended(recharging));
        assertTrue(painted(host.steps(2), PALETTE.completedColor()));
    }

    @Test
    void shieldReadinessRisesDuringItsCooldown() throws Exception {
        // A 40-tick shield cooldown: the percentage after 13 ticks must be higher than after 3, so
        // readiness rises as the cooldown runs down.
        player.getCooldowns().addCooldown(new ItemStack(Items.SHIELD), 40);
        GuiGraphicsExtractor early = host.steps(3);
        assertTrue(texts(early).contains("Shield"));
        assertTrue(percent(host.steps(10)) > percent(early));
    }

    @Test
    void ongoingStatesShowAnIndeterminatePanelWhileTheyLast() throws Exception {
        // A LinkedHashMap runs the states in a fixed order, and each one starts only after the
        // previous one was cleared.
        Map<String, Runnable> states = new LinkedHashMap<>();
        states.put("Trident", () -> host.use(Items.TRIDENT));
        states.put("Spyglass", () -> host.use(Items.SPYGLASS));
        states.put("Sleeping", () -> player.setPose(Pose.SLEEPING));
        states.put("Gliding", () -> player.setFallFlying(true));
        states.put("Swimming", () -> player.setSwimming(true));
        states.put("Crawling", () -> player.setPose(Pose.SWIMMING));
        for (Map.Entry<String, Runnable> state : states.entrySet()) {
            state.getValue().run();
            GuiGraphicsExtractor frame = host.steps(3);
            assertTrue(texts(frame).contains(state.getKey()), texts(frame));
            // A percentage of -1 means no percentage text was drawn, which is how an indeterminate
            // panel appears.
            assertEquals(-1, percent(frame), texts(frame));

            // All four conditions are reset whichever one was set, and six ticks later nothing may
            // be drawn, so no panel outlasts its state.
            player.stopUsingItem();
            player.setPose(Pose.STANDING);
            player.setFallFlying(false);
            player.setSwimming(false);
            assertEquals(List.of(), host.steps(6).texts(), state.getKey() + " lasts");
        }

        // Crouching draws nothing because SNEAKING is disabled in the default config.
        player.setPose(Pose.CROUCHING);
        assertEquals(List.of(), host.steps(3).texts(), "sneaking is off by default");
    }

    @Test
    void fireworkUsedWhileGlidingShowsTheBoostForOneAndAQuarterSeconds() throws Exception {
        player.setFallFlying(true);
        ItemStack rockets = new ItemStack(Items.FIREWORK_ROCKET, 16);
        player.setItemInHand(InteractionHand.MAIN_HAND, rockets);
        // Holding rockets while gliding is not a boost; only a drop in the stack count counts as
        // one.
        assertFalse(texts(host.steps(3)).contains("Firework Boost"));

        rockets.shrink(1);
        // After the drop comes about 100 ms of ticks, then the sleep and one more step bring it to
        // roughly 1.05 s, still inside the 1.25 s boost.
        assertTrue(texts(host.steps(2)).contains("Firework Boost"));
        Thread.sleep(900);
        assertTrue(texts(host.step()).contains("Firework Boost"));
        Thread.sleep(300);
        // With 300 ms of sleep and five more steps it is roughly 1.6 s after the drop: the boost
        // is gone while Gliding remains.
        String after = texts(host.steps(5));
        assertTrue(after.contains("Gliding") && !after.contains("Firework Boost"), after);
    }

    @Test
    void miningAddsUpUntilTheBlockBreaksOrTheKeyIsReleased() throws Exception {
        BlockPos pos = new BlockPos(0, 64, 2);
        // Going by the rate given in the rules test, a destroy time of 0.5 adds 1/15, about 6.7%,
        // per tick, so 15 ticks are not enough to finish.
        host.client.level.setBlock(pos, new BlockState(0.5F));
        host.client.hitResult = new BlockHitResult(pos);
        host.client.options.keyAttack.setDown(true);
        int early = percent(host.steps(4));
        GuiGraphicsExtractor late = host.steps(11);
        assertTrue(texts(late).contains("Mining"));
        assertTrue(percent(late) > early);
        // Turning the mined block into air while the key is still held is what paints completed.
        host.client.level.setBlock(pos, BlockState.AIR);
        assertTrue(painted(host.step(), PALETTE.completedColor()));
        host.steps(6);

        // The crosshair still points at the same position; after four ticks, about 27%, releasing
        // the attack key paints cancelled.
        host.client.level.setBlock(pos, new BlockState(0.5F));
        host.steps(4);
        host.client.options.keyAttack.setDown(false);
        assertTrue(painted(host.step(), PALETTE.cancelledColor()));
    }

    @Test
    void fishingShowsCastThenWaitThenReelAfterADive() throws Exception {
        FishingHook hook = new FishingHook(player);
        // Still falling through the air once the cast label is over: no bite yet.
        hook.setDeltaMovement(new Vec3(0.0D, -0.2D, 0.0D));
        host.client.level.addEntity(hook);
        assertTrue(texts(host.steps(2)).contains("Casting"));
        // The cast label lasts only a short time; after about 200 ms more the same hook shows as
        // waiting.
        Thread.sleep(200);
        assertTrue(texts(host.step()).contains("Waiting for a Bite"));

        hook.setInWater(true);
        // A downward movement while in water is read as a dive and shows Reel In!
        hook.setDeltaMovement(new Vec3(0.0D, -0.2D, 0.0D));
        assertTrue(texts(host.step()).contains("Reel In!"));
        // After the dive stops, the reel label stays for a few more ticks and then goes back to
        // waiting after about 450 ms more.
        hook.setDeltaMovement(Vec3.ZERO);
        assertTrue(texts(host.steps(4)).contains("Reel In!"));
        Thread.sleep(450);
        assertTrue(texts(host.step()).contains("Waiting for a Bite"));

        // Removing the hook clears the fishing panel within six ticks.
        host.client.level.removeEntity(hook);
        assertEquals(List.of(), host.steps(6).texts());
    }
}
