/*
 * Tracks one HudEntry per action type. A map gives lookup by type, and a list keeps
 * first-appearance order, which decides each entry's stacking slot. The tick side calls reconcile
 * and applyAnimationSpeed, and the render side calls updateAndPrune and reads entries.
 */
package net.talririx.actionhud.hud;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import net.talririx.actionhud.action.ActionState;
import net.talririx.actionhud.action.ActionType;

public final class HudModel {

    private final Map<ActionType, HudEntry> entriesByType = new EnumMap<>(ActionType.class);
    private final List<HudEntry> orderedEntries = new ArrayList<>();

    public void reconcile(List<ActionState> activeStates, long nowNanos) {
        EnumSet<ActionType> presentTypes = EnumSet.noneOf(ActionType.class);
        // If a type appears twice in one snapshot, the later state refreshes the entry created for
        // the earlier one.
        for (ActionState state : activeStates) {
            presentTypes.add(state.type());
            HudEntry existing = entriesByType.get(state.type());
            if (existing != null) {
                existing.refresh(state, nowNanos);
            } else {
                HudEntry created = new HudEntry(state.type(), state, nowNanos);
                entriesByType.put(state.type(), created);
                orderedEntries.add(created);
            }
        }

        // Absent types start fading out but stay in place until updateAndPrune removes them, so
        // panels below don't jump.
        for (HudEntry entry : orderedEntries) {
            if (!presentTypes.contains(entry.type())) {
                entry.beginExpiring(nowNanos);
            }
        }
    }

    public void updateAndPrune(long nowNanos) {
        // Iterates backwards so that removing by index doesn't skip the next entry. Both
        // collections are updated together to keep them in step.
        for (int i = orderedEntries.size() - 1; i >= 0; i--) {
            HudEntry entry = orderedEntries.get(i);
            entry.updateAnimations(nowNanos);
            if (entry.isReadyToRemove()) {
                entriesByType.remove(entry.type());
                orderedEntries.remove(i);
            }
        }
    }

    public void applyAnimationSpeed(float speedMultiplier) {
        for (HudEntry entry : orderedEntries) {
            entry.applyAnimationSpeed(speedMultiplier);
        }
    }

    public List<HudEntry> entries() {
        // Returns the live list, not a copy, so callers see later reconcile and prune changes.
        return orderedEntries;
    }

    public void reset() {
        entriesByType.clear();
        orderedEntries.clear();
    }
}
