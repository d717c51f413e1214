package net.talririx.actionhud.hud;

import java.util.EnumMap;
import java.util.Map;

import net.talririx.actionhud.action.ActionType;
import net.minecraft.class_1792;
import net.minecraft.class_1802;

/**
 * Maps action types to representative vanilla items for HUD icons.
 */
final class ActionIcons {

    /**
     * Any ActionType not put below makes iconFor return null, and the renderer then draws the
     * letter badge.
     */
    private static final Map<ActionType, class_1792> ICONS = new EnumMap<>(ActionType.class);

    static {
        ICONS.put(ActionType.BOW, class_1802.field_8102);
        ICONS.put(ActionType.CROSSBOW, class_1802.field_8399);
        ICONS.put(ActionType.TRIDENT, class_1802.field_8547);
        ICONS.put(ActionType.ATTACK_COOLDOWN, class_1802.field_8371);
        ICONS.put(ActionType.SHIELD, class_1802.field_8255);
        ICONS.put(ActionType.EATING, class_1802.field_8176);
        ICONS.put(ActionType.DRINKING, class_1802.field_8574);
        ICONS.put(ActionType.MILK, class_1802.field_8103);
        ICONS.put(ActionType.SLEEPING, class_1802.field_8789);
        ICONS.put(ActionType.SPYGLASS, class_1802.field_27070);
        ICONS.put(ActionType.ELYTRA, class_1802.field_8833);
        ICONS.put(ActionType.FIREWORK_BOOST, class_1802.field_8639);
        ICONS.put(ActionType.SWIMMING, class_1802.field_8705);
        ICONS.put(ActionType.MINING, class_1802.field_8403);
        ICONS.put(ActionType.FISHING, class_1802.field_8378);
    }

    private ActionIcons() {}

    /** The representative icon for {@code type}, or {@code null} if none is mapped. */
    static class_1792 iconFor(ActionType type) {
        // ICONS is filled only in the static initializer and never changed afterwards, so
        // concurrent reads need no locking.
        return ICONS.get(type);
    }
}
