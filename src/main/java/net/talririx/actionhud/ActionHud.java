package net.talririx.actionhud;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common mod entrypoint. Only logs start-up: all rendering, input and
 * gameplay-state inspection lives in {@link ActionHudClient} because the HUD
 * is a purely client-side concern.
 */
public final class ActionHud implements ModInitializer {

    /**
     * MOD_ID is also the namespace of the key-mapping category identifier, so changing it renames
     * that category.
     */
    public static final String MOD_ID = "actionhud";
    public static final Logger LOGGER = LoggerFactory.getLogger("ActionHud");

    @Override
    public void onInitialize() {
        LOGGER.info("ActionHud initializing");
    }
}
