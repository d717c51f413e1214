package net.talririx.actionhud;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** The host's part for tests: the mod started as the game starts it, in a world, played tick by tick. */
public final class Host {

    public static final int KEY_O = 79;

    public final Minecraft client;

    private Host(Minecraft client) {
        this.client = client;
    }

    /** Starts the mod with its game folder in {@code gameDir} and joins a world. */
    public static Host start(Path gameDir) throws Exception {
        System.setProperty("gameDir", gameDir.toString());
        Host host = new Host(FabricLoader.launch());
        host.client.joinWorld();
        return host;
    }

    public LocalPlayer player() {
        return client.player;
    }

    /** Puts the item in the main hand and starts using it. */
    public ItemStack use(Item item) {
        ItemStack stack = new ItemStack(item);
        player().setItemInHand(InteractionHand.MAIN_HAND, stack);
        player().startUsingItem(InteractionHand.MAIN_HAND);
        return stack;
    }

    /** One tick, then the frame drawn at the end of its 50 ms. */
    public GuiGraphicsExtractor step() throws InterruptedException {
        client.tick();
        Thread.sleep(50);
        return client.render();
    }

    public GuiGraphicsExtractor steps(int count) throws InterruptedException {
        GuiGraphicsExtractor frame = null;
        for (int i = 0; i < count; i++) {
            frame = step();
        }
        return frame;
    }

    public static String texts(GuiGraphicsExtractor frame) {
        return String.join(" | ", frame.texts());
    }

    /** The first percentage drawn, or -1. */
    public static int percent(GuiGraphicsExtractor frame) {
        for (String text : frame.texts()) {
            if (text.endsWith("%")) {
                return Integer.parseInt(text.substring(0, text.length() - 1));
            }
        }
        return -1;
    }

    public static boolean painted(GuiGraphicsExtractor frame, int argb) {
        int width = frame.image().getWidth();
        for (int pixel : frame.image().getRGB(0, 0, width, frame.image().getHeight(), null, 0, width)) {
            if (pixel == argb) {
                return true;
            }
        }
        return false;
    }

    public KeyMapping key(String name) {
        return client.options.keyMappings.stream().filter(mapping -> mapping.getName().equals(name)).findFirst().orElseThrow();
    }

    /** Binds the config key to O, presses it and runs a tick. */
    public Screen openConfig() {
        key("key.actionhud.open_config").setKey(KEY_O);
        client.pressKey(KEY_O);
        client.tick();
        return client.gui.screen();
    }

    /** The open screen's first widget whose message starts with {@code text}. */
    public <T extends AbstractWidget> T widget(String text) {
        for (AbstractWidget widget : client.gui.screen().widgets()) {
            if (widget.getMessage().getString().startsWith(text)) {
                @SuppressWarnings("unchecked")
                T found = (T) widget;
                return found;
            }
        }
        throw new AssertionError("no widget " + text + " on " + client.gui.screen());
    }

    public void press(String text) {
        this.<Button>widget(text).onPress();
    }
}
