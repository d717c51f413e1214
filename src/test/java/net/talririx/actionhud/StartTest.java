/*
 * Starts the mod through the test host and checks what start-up leaves behind: the config file,
 * one HUD element, an unbound config key and the tick and disconnect listeners. It also checks
 * that a second start reads an edited file, that leaving a world clears the panel, and that the
 * config key opens the screen only when no screen is open.
 */
package net.talririx.actionhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.talririx.actionhud.config.ActionHudActionToggleScreen;
import net.talririx.actionhud.config.ActionHudConfigScreen;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2, 13 and 14: start, the config file, disconnect and the config key. */
class StartTest {

    /**
     * JUnit gives each test a new empty game folder, so every test starts without a config file.
     */
    @TempDir
    Path gameDir;

    @Test
    void startRegistersTheHudTheUnboundKeyAndTheHandlers() throws Exception {
        // Host.start sets the gameDir property before launching, so the file below is written into
        // this test's own folder.
        Host host = Host.start(gameDir);

        assertTrue(Files.isRegularFile(gameDir.resolve("config/actionhud.json")));
        // Comparing against a copied list checks both that exactly one HUD element is registered
        // and what its id is.
        assertEquals(List.of(Identifier.fromNamespaceAndPath("actionhud", "action_panel")),
                List.copyOf(HudElementRegistry.elements().keySet()));
        KeyMapping key = host.key("key.actionhud.open_config");
        // The key starts unbound: its code equals the value of InputConstants.UNKNOWN, not the O
        // key that openConfig binds later.
        assertEquals(InputConstants.UNKNOWN.getValue(), key.getKey());
        assertEquals("Action HUD", key.getCategory().label().getString());
        // These counts are fixed, so adding or removing a tick or disconnect listener breaks this
        // test.
        assertEquals(2, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, ClientPlayConnectionEvents.DISCONNECT.listeners().size());

        host.use(Items.BOW);
        // The second frame after use must begin with the label, so "Bow" is the first text drawn
        // on screen.
        assertTrue(Host.texts(host.steps(2)).startsWith("Bow"));
    }

    @Test
    void firstStartWritesDefaultsAndLaterStartsReadTheFile() throws Exception {
        Host.start(gameDir);
        String written = Files.readString(gameDir.resolve("config/actionhud.json"));
        // The defaults name ABOVE_HOTBAR as the position, and SNEAKING appears in the file because
        // it is disabled out of the box.
        assertTrue(written.contains("\"position\": \"ABOVE_HOTBAR\""), written);
        assertTrue(written.contains("\"SNEAKING\""), written);

        // Changing only the position to TOP_RIGHT and starting again shows that a later start
        // reads the file instead of rewriting the defaults.
        Files.writeString(gameDir.resolve("config/actionhud.json"), written.replace("ABOVE_HOTBAR", "TOP_RIGHT"));
        Host host = Host.start(gameDir);
        host.openConfig();
        assertEquals("Position: Top Right", host.widget("Position").getMessage().getString());
    }

    @Test
    void disconnectClearsTheHudAtOnce() throws Exception {
        Host host = Host.start(gameDir);
        host.use(Items.BOW);
        assertTrue(Host.texts(host.steps(3)).contains("Bow"));

        // No tick runs between the disconnect and the render, so the panel has to be cleared by
        // the disconnect itself and not by a later fade.
        host.client.disconnect();
        host.client.joinWorld();
        assertEquals(List.of(), host.client.render().texts());
    }

    @Test
    void configKeyOpensTheScreenOnlyWhileNoScreenIsOpen() throws Exception {
        Host host = Host.start(gameDir);
        assertInstanceOf(ActionHudConfigScreen.class, host.openConfig());

        host.press("Actions");
        Screen actions = host.client.gui.screen();
        assertInstanceOf(ActionHudActionToggleScreen.class, actions);
        // O is already bound by openConfig; pressing it over the actions screen must leave the
        // very same screen instance open.
        host.client.pressKey(Host.KEY_O);
        host.client.tick();
        assertSame(actions, host.client.gui.screen());
    }
}
