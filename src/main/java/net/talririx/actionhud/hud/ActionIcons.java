package net.talririx.actionhud.hud;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.talririx.actionhud.action.ActionType;
import net.talririx.actionhud.config.ActionHudConfig;
import net.talririx.actionhud.config.IconOptions;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Maps action types to representative vanilla items for HUD icons.
 */
final class ActionIcons {

    /**
     * Any ActionType not put below makes iconFor return null, and the renderer then draws the
     * letter badge.
     */
    private static final Map<ActionType, Item> ICONS = new EnumMap<>(ActionType.class);

    static {
        ICONS.put(ActionType.BOW, Items.BOW);
        ICONS.put(ActionType.CROSSBOW, Items.CROSSBOW);
        ICONS.put(ActionType.TRIDENT, Items.TRIDENT);
        ICONS.put(ActionType.ATTACK_COOLDOWN, Items.IRON_SWORD);
        ICONS.put(ActionType.SHIELD, Items.SHIELD);
        ICONS.put(ActionType.EATING, Items.COOKED_BEEF);
        ICONS.put(ActionType.DRINKING, Items.POTION);
        ICONS.put(ActionType.MILK, Items.MILK_BUCKET);
        ICONS.put(ActionType.SLEEPING, Items.BED.red());
        ICONS.put(ActionType.SPYGLASS, Items.SPYGLASS);
        ICONS.put(ActionType.ELYTRA, Items.ELYTRA);
        ICONS.put(ActionType.FIREWORK_BOOST, Items.FIREWORK_ROCKET);
        ICONS.put(ActionType.SWIMMING, Items.WATER_BUCKET);
        ICONS.put(ActionType.MINING, Items.IRON_PICKAXE);
        ICONS.put(ActionType.FISHING, Items.FISHING_ROD);
    }

    private ActionIcons() {}

    /** The representative icon for {@code type}, or {@code null} if none is mapped. */
    static Item iconFor(ActionType type) {
        // ICONS is filled only in the static initializer and never changed afterwards, so
        // concurrent reads need no locking.
        return ICONS.get(type);
    }

    /**
     * The icon chosen for {@code type} on the icon screen: the option at the stored index, where a
     * null option means the letter badge; with no options or an out-of-range index, the ICONS entry.
     */
    static Item iconFor(ActionType type, ActionHudConfig config) {
        List<Item> options = IconOptions.optionsFor(type);
        int index = config.iconChoiceIndex(type);
        return index >= 0 && index < options.size() ? options.get(index) : iconFor(type);
    }
}
