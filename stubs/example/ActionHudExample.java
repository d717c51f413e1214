// Example host, run by the README's start command: it does the game's part with the stand-in and
// no more. It starts the mod, joins a world, binds the config key, draws a bow for a second at 20
// ticks a second with a frame per tick, then presses the config key and Escape.
package example;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.talririx.actionhud.config.BuiltInPalette;
import net.talririx.actionhud.config.HudPalette;

public final class ActionHudExample {

    private static final int KEY_O = 79;

    private ActionHudExample() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(System.getProperty("gameDir", "run"));
        Minecraft client = FabricLoader.launch();
        client.joinWorld();
        for (KeyMapping mapping : client.options.keyMappings) {
            if (mapping.getName().equals("key.actionhud.open_config")) {
                mapping.setKey(KEY_O);
            }
        }

        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        client.player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int tick = 1; tick <= 30; tick++) {
            if (tick == 21) {
                client.player.stopUsingItem();
            }
            client.tick();
            // The frame comes at the end of the tick's 50 ms, as the game draws between ticks.
            Thread.sleep(50);
            GuiGraphicsExtractor frame = client.render();
            System.out.println("tick " + tick + ": " + String.join(" ", frame.texts()) + endState(frame));
            if (tick == 12) {
                frame.save(gameDir.resolve("hud.png"));
            }
        }

        client.pressKey(KEY_O);
        client.tick();
        GuiGraphicsExtractor screen = client.render();
        System.out.println("config screen:");
        screen.texts().forEach(text -> System.out.println("  " + text));
        screen.save(gameDir.resolve("config-screen.png"));
        client.gui.screen().onClose();
        System.out.println("saved " + gameDir.resolve("config/actionhud.json") + ", hud.png and config-screen.png");
    }

    /** Names the end state by the bar's colour in the frame. */
    private static String endState(GuiGraphicsExtractor frame) {
        HudPalette palette = BuiltInPalette.VANILLA.palette();
        int width = frame.image().getWidth();
        for (int argb : frame.image().getRGB(0, 0, width, frame.image().getHeight(), null, 0, width)) {
            if (argb == palette.completedColor()) {
                return "  (completed)";
            }
            if (argb == palette.cancelledColor()) {
                return "  (cancelled)";
            }
        }
        return "";
    }
}
