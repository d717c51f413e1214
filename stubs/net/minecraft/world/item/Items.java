// Stand-in of Minecraft (the game), for running this mod here: the items the mod names. Foods eat
// in 1.6 s; potion and milk drink in 1.6 s, honey in 2 s.
package net.minecraft.world.item;

import net.minecraft.world.item.component.Consumable;

/**
 * Holds plain Item objects made when the class loads, unlike the game, where each item is
 * registered in the item registry under its id.
 */
public final class Items {

    public static final Item BOW = new BowItem("bow");
    public static final Item CROSSBOW = new CrossbowItem("crossbow");
    public static final Item TRIDENT = new TridentItem("trident");
    public static final Item SPYGLASS = new SpyglassItem("spyglass");
    public static final Item IRON_SWORD = new Item("iron_sword");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item NETHERITE_SWORD = new Item("netherite_sword");
    public static final Item WOODEN_SWORD = new Item("wooden_sword");
    public static final Item STONE_SWORD = new Item("stone_sword");
    public static final Item GOLDEN_SWORD = new Item("golden_sword");
    public static final Item IRON_AXE = new Item("iron_axe");
    public static final Item DIAMOND_AXE = new Item("diamond_axe");
    public static final Item NETHERITE_AXE = new Item("netherite_axe");
    public static final Item SHIELD = new Item("shield");
    public static final Item COOKED_BEEF = food("cooked_beef");
    public static final Item BREAD = food("bread");
    public static final Item APPLE = food("apple");
    public static final Item GOLDEN_APPLE = food("golden_apple");
    public static final Item COOKED_PORKCHOP = food("cooked_porkchop");
    public static final Item CARROT = food("carrot");
    public static final Item COOKED_CHICKEN = food("cooked_chicken");
    public static final Item POTATO = food("potato");
    public static final Item TROPICAL_FISH = food("tropical_fish");
    public static final Item PUFFERFISH = food("pufferfish");
    public static final Item POTION = new Item("potion", new Consumable(1.6F, ItemUseAnimation.DRINK));
    public static final Item HONEY_BOTTLE = new Item("honey_bottle", new Consumable(2.0F, ItemUseAnimation.DRINK));
    public static final Item MILK_BUCKET = new Item("milk_bucket", new Consumable(1.6F, ItemUseAnimation.DRINK));
    public static final ColoredItems BED = new ColoredItems("bed");
    public static final Item CLOCK = new Item("clock");
    public static final Item ELYTRA = new Item("elytra");
    public static final Item FIREWORK_ROCKET = new Item("firework_rocket");
    public static final Item WATER_BUCKET = new Item("water_bucket");
    public static final Item NAUTILUS_SHELL = new Item("nautilus_shell");
    public static final Item SCAFFOLDING = new Item("scaffolding");
    public static final Item LEATHER_BOOTS = new Item("leather_boots");
    public static final Item IRON_PICKAXE = new Item("iron_pickaxe");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item NETHERITE_PICKAXE = new Item("netherite_pickaxe");
    public static final Item WOODEN_PICKAXE = new Item("wooden_pickaxe");
    public static final Item STONE_PICKAXE = new Item("stone_pickaxe");
    public static final Item GOLDEN_PICKAXE = new Item("golden_pickaxe");
    public static final Item IRON_SHOVEL = new Item("iron_shovel");
    public static final Item FISHING_ROD = new Item("fishing_rod");

    private Items() {
    }

    /**
     * Foods here carry only an eating time of 1.6 s; the game's food items also give nutrition and
     * saturation, which this stub leaves out.
     */
    private static Item food(String id) {
        return new Item(id, new Consumable(1.6F, ItemUseAnimation.EAT));
    }
}
