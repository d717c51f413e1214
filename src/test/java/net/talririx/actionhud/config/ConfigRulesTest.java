/*
 * Loads and saves settings through ConfigManager in a temporary game folder and checks the rules
 * of the settings object. A proxy logger collects warnings so the tests can count them. Covered
 * are the first write of defaults, fallbacks for empty or broken files, repair of null fields, a
 * save and load round trip, wrapping of the cycle buttons, and a reset that leaves the custom
 * colours untouched.
 */
package net.talririx.actionhud.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.talririx.actionhud.action.ActionType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;

/** The rules of the settings and of their file. */
class ConfigRulesTest {

    @TempDir
    Path gameDir;
    private final List<String> warnings = new ArrayList<>();
    /**
     * A dynamic proxy stands in for the logger: each warn call adds its first argument to the
     * list, and every call returns null.
     */
    private final Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[]{Logger.class}, (proxy, method, args) -> {
                if (method.getName().equals("warn")) {
                    warnings.add(String.valueOf(args[0]));
                }
                return null;
            });
    private Path file;

    @BeforeEach
    void useGameDir() {
        // ConfigManager places the file under the folder named by the gameDir property, so it is
        // set again before each test.
        System.setProperty("gameDir", gameDir.toString());
        file = gameDir.resolve("config/actionhud.json");
    }

    @Test
    void missingFileIsWrittenWithDefaults() {
        ActionHudConfig config = ConfigManager.load(logger);
        assertTrue(Files.isRegularFile(file));
        // A newly written default config has SNEAKING disabled and logs no warning.
        assertFalse(config.isActionEnabled(ActionType.SNEAKING));
        assertTrue(warnings.isEmpty());
    }

    @Test
    void emptyOrMalformedFileFallsBackToDefaultsWithAWarning() throws Exception {
        Files.createDirectories(file.getParent());
        // An empty file and a cut-off JSON object each produce exactly one warning and default
        // settings, such as a scale of 1.0.
        for (String content : List.of("", "{\"hudScale\": ")) {
            Files.writeString(file, content);
            warnings.clear();
            ActionHudConfig config = ConfigManager.load(logger);
            assertEquals(1.0F, config.hudScale());
            assertEquals(1, warnings.size(), content);
        }
    }

    @Test
    void nullFieldsAreRepairedAndNoDisabledSetMeansEveryActionEnabled() throws Exception {
        Files.createDirectories(file.getParent());
        // Every field except the scale is null or unknown, and each must be repaired without
        // losing the 1.5 scale.
        Files.writeString(file, "{\"hudScale\": 1.5, \"disabledActions\": null, \"selectedPalette\": null, \"iconChoiceIndex\": null, \"position\": \"MIDDLE\"}");
        ActionHudConfig config = ConfigManager.load(logger);
        assertEquals(1.5F, config.hudScale());
        // A null disabled list means nothing is disabled, so even SNEAKING is on, unlike in the
        // defaults.
        assertTrue(config.isActionEnabled(ActionType.SNEAKING));
        assertEquals(BuiltInPalette.VANILLA.palette(), config.activePalette());
        assertEquals(0, config.iconChoiceIndex(ActionType.MINING));
        // The unknown position MIDDLE falls back to ABOVE_HOTBAR.
        assertEquals(HudAnchor.ABOVE_HOTBAR, config.position());
    }

    @Test
    void changedSettingsSurviveARoundTrip() {
        ActionHudConfig config = ConfigManager.load(logger);
        config.cyclePosition();
        config.cycleBackgroundOpacity();
        config.setActionEnabled(ActionType.BOW, false);
        config.cycleIconChoice(ActionType.MINING);
        config.setCustomTextColor(0xFF010203);
        ConfigManager.save(config, logger);

        ActionHudConfig loaded = ConfigManager.load(logger);
        // One step from the default ABOVE_HOTBAR position is TOP_LEFT, and one opacity step gives
        // 0.2.
        assertEquals(HudAnchor.TOP_LEFT, loaded.position());
        assertEquals(0.2F, loaded.backgroundOpacity());
        assertFalse(loaded.isActionEnabled(ActionType.BOW));
        assertEquals(1, loaded.iconChoiceIndex(ActionType.MINING));
        assertEquals(0xFF010203, loaded.customTextColor());
    }

    @Test
    void cyclingWrapsAndAnOffRingValueGoesToTheFirstStep() {
        ActionHudConfig config = new ActionHudConfig();
        // Four steps from the default 1.0 reach 2.0, and the fifth wraps around to 0.75.
        for (int i = 0; i < 4; i++) {
            config.cycleScale();
        }
        assertEquals(2.0F, config.hudScale());
        config.cycleScale();
        assertEquals(0.75F, config.hudScale());
        config.cycleBackgroundOpacity();
        assertEquals(0.2F, config.backgroundOpacity());
        // CUSTOM is not one of the steps the palette button cycles through, so one cycle from it
        // goes to the first step, VANILLA.
        config.setSelectedPalette(BuiltInPalette.CUSTOM);
        config.cyclePalette();
        assertEquals(BuiltInPalette.VANILLA, config.selectedPalette());
        config.cycleIconChoice(ActionType.BOW);
        // The bow has a single icon option, so cycling leaves it at 0.
        assertEquals(0, config.iconChoiceIndex(ActionType.BOW), "a single option does not cycle");
    }

    @Test
    void resetKeepsCustomColoursAndCustomBuildsThePaletteFromTheNineFields() {
        ActionHudConfig config = new ActionHudConfig();
        // Nine different custom colours make it visible if a field is lost or two are swapped.
        config.setCustomProgressColor(0xFF000001);
        config.setCustomCompletedColor(0xFF000002);
        config.setCustomCancelledColor(0xFF000003);
        config.setCustomBackgroundColor(0xFF000004);
        config.setCustomBorderColor(0xFF000005);
        config.setCustomAccentColor(0xFF000006);
        config.setCustomTextColor(0xFF000007);
        config.setCustomIconColor(0xFF000008);
        config.setCustomShadowColor(0xFF000009);
        config.setSelectedPalette(BuiltInPalette.CUSTOM);
        config.cycleScale();
        config.setActionEnabled(ActionType.SNEAKING, true);
        config.cycleIconChoice(ActionType.MINING);

        // The reset restores scale, icons, the disabled set and the palette, but leaves the custom
        // colours as they are.
        config.resetToDefaults();
        assertEquals(1.0F, config.hudScale());
        assertEquals(0, config.iconChoiceIndex(ActionType.MINING));
        assertFalse(config.isActionEnabled(ActionType.SNEAKING));
        assertEquals(BuiltInPalette.VANILLA, config.selectedPalette());
        config.setSelectedPalette(BuiltInPalette.CUSTOM);
        // Selecting CUSTOM after the reset builds the palette from the nine fields in the order
        // progress, completed, cancelled, background, border, accent, text, icon, shadow.
        assertEquals(new HudPalette(0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006,
                0xFF000007, 0xFF000008, 0xFF000009), config.activePalette());
    }
}
