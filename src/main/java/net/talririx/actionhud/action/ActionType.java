package net.talririx.actionhud.action;

/**
 * The set of player actions Action HUD is able to detect.
 *
 * Each action's display name is resolved from a translation key.
 */
public enum ActionType {
    BOW("actionhud.action.bow"),
    CROSSBOW("actionhud.action.crossbow"),
    TRIDENT("actionhud.action.trident"),
    ATTACK_COOLDOWN("actionhud.action.attack_cooldown"),
    SHIELD("actionhud.action.shield"),
    EATING("actionhud.action.eating"),
    DRINKING("actionhud.action.drinking"),
    MILK("actionhud.action.milk"),
    SLEEPING("actionhud.action.sleeping"),
    SPYGLASS("actionhud.action.spyglass"),
    ELYTRA("actionhud.action.elytra"),
    FIREWORK_BOOST("actionhud.action.firework_boost"),
    SWIMMING("actionhud.action.swimming"),
    CRAWLING("actionhud.action.crawling"),
    SNEAKING("actionhud.action.sneaking"),
    MINING("actionhud.action.mining"),
    /**
     * FISHING's base key is the wait label. This is the same key the fishing detector uses for its
     * default waiting state, so both show the same text.
     */
    FISHING("actionhud.action.fishing_wait");

    private final String translationKey;

    ActionType(String translationKey) {
        this.translationKey = translationKey;
    }

    /** Translation key for this action's player-facing display name. */
    public String translationKey() {
        return translationKey;
    }
}
