package net.talririx.actionhud.config;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.talririx.actionhud.action.ActionType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The curated item choices offered for each icon-styled action. An action
 * without an entry has no item choices. Actions with more than one entry are
 * customizable; a single entry is not offered in the customization screen
 * (nothing to choose between).
 */
public final class IconOptions {
    /**
     * Actions missing from this map get an empty option list and are never customizable.
     */
    private static final Map<ActionType, List<Item>> OPTIONS = new EnumMap<>(ActionType.class);

    static {
        // Single-entry lists like these are not offered in the customization screen.
        OPTIONS.put(ActionType.BOW, List.of(Items.BOW));
        OPTIONS.put(ActionType.CROSSBOW, List.of(Items.CROSSBOW));
        OPTIONS.put(ActionType.TRIDENT, List.of(Items.TRIDENT));

        // List order is the cycle order, and the saved choice is an index into it. Reordering or
        // inserting here changes which item existing configs show.
        OPTIONS.put(ActionType.ATTACK_COOLDOWN, List.of(
                Items.IRON_SWORD, Items.DIAMOND_SWORD, Items.NETHERITE_SWORD,
                Items.WOODEN_SWORD, Items.STONE_SWORD, Items.GOLDEN_SWORD,
                Items.IRON_AXE, Items.DIAMOND_AXE, Items.NETHERITE_AXE,
                Items.TRIDENT, Items.BOW));
        OPTIONS.put(ActionType.SHIELD, List.of(Items.SHIELD));
        OPTIONS.put(ActionType.EATING, List.of(
                Items.COOKED_BEEF, Items.BREAD, Items.APPLE, Items.GOLDEN_APPLE,
                Items.COOKED_PORKCHOP, Items.CARROT, Items.COOKED_CHICKEN, Items.POTATO));
        OPTIONS.put(ActionType.DRINKING, List.of(Items.POTION, Items.HONEY_BOTTLE));
        OPTIONS.put(ActionType.MILK, List.of(Items.MILK_BUCKET));
        OPTIONS.put(ActionType.SLEEPING, List.of(Items.BED.red(), Items.CLOCK));
        OPTIONS.put(ActionType.SPYGLASS, List.of(Items.SPYGLASS));
        OPTIONS.put(ActionType.ELYTRA, List.of(Items.ELYTRA));
        OPTIONS.put(ActionType.FIREWORK_BOOST, List.of(Items.FIREWORK_ROCKET));

        OPTIONS.put(ActionType.SWIMMING, List.of(
                Items.WATER_BUCKET, Items.TROPICAL_FISH, Items.PUFFERFISH, Items.NAUTILUS_SHELL));
        // index 0 = no item icon.
        OPTIONS.put(ActionType.CRAWLING, Arrays.asList(null, Items.SCAFFOLDING));
        OPTIONS.put(ActionType.SNEAKING, Arrays.asList(null, Items.LEATHER_BOOTS));
        OPTIONS.put(ActionType.MINING, List.of(
                Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE, Items.NETHERITE_PICKAXE,
                Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.GOLDEN_PICKAXE,
                Items.IRON_AXE, Items.IRON_SHOVEL));
        OPTIONS.put(ActionType.FISHING, List.of(Items.FISHING_ROD));
    }

    private IconOptions() {}

    /** The item choices for {@code type}, in cycle order; empty if it has none. */
    public static List<Item> optionsFor(ActionType type) {
        // This returns the shared stored list, not a copy, so callers must not modify it.
        return OPTIONS.getOrDefault(type, List.of());
    }

    /** Whether the action has more than one item choice (offered in the customization screen). */
    public static boolean isCustomizable(ActionType type) {
        // Actions with zero or one choice return false.
        return optionsFor(type).size() > 1;
    }
}
