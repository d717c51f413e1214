/*
 * Clicks through the config screen and its actions, icons and colours screens in a started mod,
 * then checks both the saved file and what the HUD draws afterwards. Widgets are found by the
 * start of their label, and buttons are pressed through Host. The tests cover one step per
 * settings row, reset, saving on Done or Back, and how the colour fields parse their input.
 */
package net.talririx.actionhud.config;

import static net.talririx.actionhud.Host.painted;
import static net.talririx.actionhud.Host.percent;
import static net.talririx.actionhud.Host.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Items;
import net.talririx.actionhud.ActionHud;
import net.talririx.actionhud.Host;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 15 to 18: the config screen and its three child screens, as a player clicks through them. */
class ConfigScreensTest {

    @TempDir
    Path gameDir;
    private Host host;

    /**
     * Every test begins with the config screen already open, opened by the bound O key.
     */
    @BeforeEach
    void openConfigScreen() throws Exception {
        host = Host.start(gameDir);
        host.openConfig();
    }

    /**
     * The first widget whose label starts with the prefix; "Opacity" does not match "Background
     * Opacity", because that label does not start with it.
     */
    private String label(String prefix) {
        return host.widget(prefix).getMessage().getString();
    }

    private String savedFile() throws Exception {
        return Files.readString(gameDir.resolve("config/actionhud.json"));
    }

    @Test
    void rowsCycleAndRelabelResetRestoresAndDoneSavesWhatTheHudFollows() throws Exception {
        // One click on each row from the defaults must give these labels; a LinkedHashMap keeps
        // the clicks in this order.
        Map<String, String> afterOneClick = new LinkedHashMap<>();
        afterOneClick.put("HUD Scale", "HUD Scale: 125%");
        afterOneClick.put("Position", "Position: Top Left");
        afterOneClick.put("Opacity", "Opacity: 20%");
        afterOneClick.put("Animation Speed", "Animation Speed: 125%");
        afterOneClick.put("Bar Height", "Bar Height: 5px");
        afterOneClick.put("Background Opacity", "Background Opacity: 20%");
        afterOneClick.put("Palette", "Palette: Ocean");
        afterOneClick.put("Percentages", "Percentages: Off");
        afterOneClick.put("Icons", "Icons: Off");
        for (Map.Entry<String, String> row : afterOneClick.entrySet()) {
            host.press(row.getKey());
            assertEquals(row.getValue(), label(row.getKey()));
        }

        // Reset changes the labels at once, while the screen is still open.
        host.press("Reset");
        assertEquals("HUD Scale: 100%", label("HUD Scale"));
        assertEquals("Percentages: On", label("Percentages"));
        host.press("Position");
        host.press("Percentages");
        // Done closes the screen and writes the file, including the position chosen after the
        // reset.
        host.press("Done");
        assertNull(host.client.gui.screen());
        assertTrue(savedFile().contains("\"position\": \"TOP_LEFT\""), savedFile());

        host.use(Items.BOW);
        GuiGraphicsExtractor frame = host.steps(4);
        assertTrue(texts(frame).contains("Bow"));
        // Percentages were turned off, so no text ending in % is drawn.
        assertEquals(-1, percent(frame));
        // The unsigned shift takes the alpha byte; a non-zero alpha at pixel (12, 12) shows the
        // panel is drawn near the top left corner.
        assertTrue((frame.image().getRGB(12, 12) >>> 24) > 0, "the panel sits at the top left");
    }

    @Test
    void actionsScreenTurnsAnActionOffAndBackSaves() throws Exception {
        host.press("Actions");
        host.press("Bow: On");
        assertEquals("Bow: Off", label("Bow"));
        host.press("Back");
        assertInstanceOf(ActionHudConfigScreen.class, host.client.gui.screen());
        // Whitespace is removed before comparing; Back has already saved the list, with BOW before
        // the default SNEAKING.
        assertTrue(savedFile().replaceAll("\\s", "").contains("\"disabledActions\":[\"BOW\",\"SNEAKING\"]"), savedFile());
        host.press("Done");

        host.use(Items.BOW);
        // With Bow off, using a bow draws no panel for it.
        assertFalse(texts(host.steps(4)).contains("Bow"));
    }

    @Test
    void iconsScreenCyclesTheItemTheHudShowsAndBackSaves() throws Exception {
        host.press("Customize Icons");
        assertEquals("Attack Cooldown: Iron Sword", label("Attack Cooldown"));
        host.press("Attack Cooldown");
        // One step moves Attack Cooldown from option 0 to 1, which the file stores as the number
        // 1.
        assertEquals("Attack Cooldown: Diamond Sword", label("Attack Cooldown"));
        host.press("Back");
        assertTrue(savedFile().contains("\"ATTACK_COOLDOWN\": 1"), savedFile());
        host.press("Done");

        host.player().swing();
        // The HUD then draws the diamond sword as the only item.
        assertEquals(List.of(Items.DIAMOND_SWORD), host.steps(3).items());
    }

    @Test
    void iconChoiceWrapsAndANullOptionDrawsTheLetterBadge() throws Exception {
        host.press("Customize Icons");
        // Crawling has two options: the letter badge and scaffolding. A second press goes back to
        // the first.
        assertEquals("Crawling: Letter Badge", label("Crawling"));
        host.press("Crawling");
        assertEquals("Crawling: Scaffolding", label("Crawling"));
        host.press("Crawling");
        assertEquals("Crawling: Letter Badge", label("Crawling"));

        host.client.gui.setScreen(null);
        host.player().setPose(Pose.SWIMMING);
        GuiGraphicsExtractor frame = host.steps(4);
        // With the letter badge the HUD first draws the letter C as text, then the label, and
        // draws no item.
        assertTrue(texts(frame).startsWith("C | Crawling"), texts(frame));
        assertEquals(List.of(), frame.items());
    }

    @Test
    void colorsScreenSelectsCustomAndTheHudDrawsTheEnteredColour() throws Exception {
        host.press("Customize Colors");
        // The nine colour fields show the active vanilla palette as six hex digits with no alpha,
        // in this order.
        List<String> shown = host.client.gui.screen().widgets().stream()
                .filter(EditBox.class::isInstance).map(box -> ((EditBox) box).getValue()).toList();
        assertEquals(List.of("4FA8FF", "59D97B", "EB5757", "121216", "FFFFFF", "55707A", "F2F2F2", "F2F2F2", "000000"), shown);

        // A leading # is accepted; Done on the colours screen also selects the Custom palette.
        host.<EditBox>widget("Progress").setValue("#112233");
        host.press("Done");
        assertEquals("Palette: Custom", label("Palette"));
        host.press("Done");
        assertTrue(savedFile().contains("\"selectedPalette\": \"CUSTOM\""));

        host.use(Items.BOW);
        // The bow's progress bar is drawn in the entered colour with full alpha.
        assertTrue(painted(host.steps(4), 0xFF112233));
    }

    @Test
    void colorFieldsTakeSixHexDigitsWithTheFieldsAlphaAndKeepTheColourOtherwise() throws Exception {
        host.press("Customize Colors");
        // Six digits take the alpha of the field's current colour: CC for the background and 40
        // for the border.
        host.<EditBox>widget("Background").setValue("112233");
        host.<EditBox>widget("Border").setValue("#445566");
        // Three digits and letters that are not hex digits are both rejected, and those fields
        // keep their vanilla colours.
        host.<EditBox>widget("Progress").setValue("FFF");
        host.<EditBox>widget("Completed").setValue("GGGGGG");
        // Closing the screen saves, so loading the file again reads the new values back.
        host.client.gui.screen().onClose();

        ActionHudConfig saved = ConfigManager.load(ActionHud.LOGGER);
        HudPalette vanilla = BuiltInPalette.VANILLA.palette();
        assertEquals(0xCC112233, saved.customBackgroundColor());
        assertEquals(0x40445566, saved.customBorderColor());
        assertEquals(vanilla.progressColor(), saved.customProgressColor());
        assertEquals(vanilla.completedColor(), saved.customCompletedColor());
    }
}
