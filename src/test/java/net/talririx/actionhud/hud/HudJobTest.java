package net.talririx.actionhud.hud;

import static net.talririx.actionhud.Host.painted;
import static net.talririx.actionhud.Host.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Items;
import net.talririx.actionhud.Host;
import net.talririx.actionhud.config.BuiltInPalette;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: what the HUD draws each frame. */
class HudJobTest {

    @TempDir
    Path gameDir;

    /**
     * The image is TYPE_INT_ARGB and starts fully transparent, so shifting the ARGB value right by
     * 24 leaves the alpha (0 to 255), and 0 means nothing was painted there.
     */
    private static int alpha(GuiGraphicsExtractor frame, int x, int y) {
        return frame.image().getRGB(x, y) >>> 24;
    }

    @Test
    void panelsStackAboveTheHotbarWithIconLabelPercentageAndBar() throws Exception {
        Host host = Host.start(gameDir);
        host.use(Items.BOW);
        host.player().setSwimming(true);
        GuiGraphicsExtractor frame = host.steps(4);

        // The percentage varies with draw time, so the pattern accepts any digits; the swimming
        // panel shows no percentage.
        assertTrue(texts(frame).matches("Bow \\| \\d+% \\| Swimming"), texts(frame));
        // Swimming shows a water bucket as its icon, drawn after the bow's.
        assertEquals(List.of(Items.BOW, Items.WATER_BUCKET), frame.items());
        assertTrue(painted(frame, BuiltInPalette.VANILLA.palette().progressColor()));
        // Panels are 36 px high with 5 px between them; the first sits 58 px above the bottom.
        int firstMiddle = 360 - 58 - 18;
        // 360 - 58 - 18 = 284: the panel's bottom edge is at 302, and its middle is half of 36
        // above that.
        assertTrue(alpha(frame, 320, firstMiddle) > 0);
        // The second panel is one step of 36 + 5 = 41 higher, so its middle is at 243.
        assertTrue(alpha(frame, 320, firstMiddle - 41) > 0);
        // A third step up, at 202, is empty because only two actions are active.
        assertEquals(0, alpha(frame, 320, firstMiddle - 82));
    }

    @Test
    void panelsFadeInAndOut() throws Exception {
        Host host = Host.start(gameDir);
        host.client.render();
        host.use(Items.BOW);
        host.client.tick();
        // One tick after the bow is drawn, the panel is still growing, so its label is not drawn
        // yet.
        assertFalse(texts(host.client.render()).contains("Bow"), "content waits until the panel has grown");
        assertTrue(texts(host.steps(4)).contains("Bow"));

        host.player().stopUsingItem();
        host.step();
        host.client.tick();
        // After one more tick the ended bow panel is still drawn, and it fades out over the
        // following steps.
        assertTrue(texts(host.client.render()).contains("Bow"), "the end state fades out");
        assertEquals(List.of(), host.steps(5).texts());
    }

    @Test
    void hudIsHiddenWithF1AndWhileAScreenIsOpen() throws Exception {
        Host host = Host.start(gameDir);
        host.use(Items.BOW);
        host.client.gui.hud.setHidden(true);
        assertEquals(List.of(), host.steps(4).texts());
        host.client.gui.hud.setHidden(false);
        // A single render after unhiding already shows the label, so hiding does not restart the
        // grow-in.
        assertTrue(texts(host.client.render()).contains("Bow"));

        host.openConfig();
        // While a screen is open, the step's frame holds that screen's texts but no panel label.
        assertFalse(texts(host.step()).contains("Bow"));
    }
}
