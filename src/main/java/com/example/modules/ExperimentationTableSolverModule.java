/*
 * Tracks one of three experimentation-table puzzles while its chest screen is open and tells a
 * renderer which slots to color. onScreenOpened picks the puzzle from the stripped title after
 * resetting all state, and onScreenClosed resets it again. Superpairs and Ultrasequencer are fed
 * by tick polling the slot list, Chronomatron by onSlotChanged events, and all three react to
 * onSlotClicked; getHighlights then turns the current state into a slot-to-ARGB map. The
 * Chronomatron and Ultrasequencer trackers step through REMEMBER, WAIT, SHOW and END, keyed on the
 * name of the item in slot 49.
 */
package com.example.modules;

import com.example.config.HagsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class ExperimentationTableSolverModule {

    /**
     * ARGB with full alpha in the top byte, e.g. 0xFF00FF00 is opaque green.
     */
    public static final int COLOR_GREEN  = 0xFF00FF00;
    public static final int COLOR_YELLOW = 0xFFFFFF00;
    public static final int COLOR_RED    = 0xFFFF0000;

    // ===========================================================================
    // ENUMS
    // ===========================================================================

    @Environment(EnvType.CLIENT)
    public enum PuzzleType {
        /**
         * Set after every reset and for any title onScreenOpened does not match; getHighlights
         * returns an empty map for it.
         */
        NONE,
        SUPERPAIRS,
        CHRONOMATRON,
        ULTRASEQUENCER
    }

    @Environment(EnvType.CLIENT)
    private enum State {
        REMEMBER, // showing new sequence
        WAIT,     // waiting for timer to start
        SHOW,     // player is clicking
        END       // completed, waiting for next round
    }

    // ===========================================================================
    // CHRONOMATRON DATA
    // ===========================================================================

    /** Terracotta item id -> stained glass equivalent */
    private static final Map<String, String> TERRACOTTA_TO_GLASS = new LinkedHashMap<>();
    static {
        // Only these ten terracotta ids are recognized; any other id maps to null and is ignored
        // by the Chronomatron checks.
        TERRACOTTA_TO_GLASS.put("red_terracotta",        "red_stained_glass");
        TERRACOTTA_TO_GLASS.put("orange_terracotta",     "orange_stained_glass");
        TERRACOTTA_TO_GLASS.put("yellow_terracotta",     "yellow_stained_glass");
        TERRACOTTA_TO_GLASS.put("lime_terracotta",       "lime_stained_glass");
        TERRACOTTA_TO_GLASS.put("green_terracotta",      "green_stained_glass");
        TERRACOTTA_TO_GLASS.put("cyan_terracotta",       "cyan_stained_glass");
        TERRACOTTA_TO_GLASS.put("light_blue_terracotta", "light_blue_stained_glass");
        TERRACOTTA_TO_GLASS.put("blue_terracotta",       "blue_stained_glass");
        TERRACOTTA_TO_GLASS.put("purple_terracotta",     "purple_stained_glass");
        TERRACOTTA_TO_GLASS.put("pink_terracotta",       "pink_stained_glass");
    }

    // ===========================================================================
    // CONFIG REFERENCE
    // ===========================================================================

    private final HagsConfig.ExperimentationTableSolverConfig cfg;

    // ===========================================================================
    // STATE
    // ===========================================================================

    private PuzzleType activePuzzle = PuzzleType.NONE;

    // — Chronomatron —
    private final List<String> chronoSlots         = new ArrayList<>();
    /**
     * chronoSlots holds one glass id per step in order; chronoChainLen counts glints already
     * matched to stored steps this round, chronoCurrentSlot is the glinting slot being tracked (0
     * for none), and chronoOrdinal is the index of the next step to click.
     */
    private int                chronoChainLen      = 0;
    private int                chronoCurrentSlot   = 0;
    private int                chronoOrdinal       = 0;
    private boolean            chronoSingleRow     = false;
    private State              chronoState         = State.REMEMBER;

    // — Ultrasequencer —
    private int                                ultraNextSlot    = 0;
    /**
     * Numbered stacks recorded in REMEMBER, keyed by slot; clickUltra searches them by stack count
     * during SHOW.
     */
    private final Map<Integer, class_1799>     ultraSavedSlots  = new HashMap<>();
    private State                              ultraState       = State.REMEMBER;

    // — Superpairs —
    private final Map<Integer, class_1799> superpairsSlots     = new HashMap<>();
    /**
     * superpairsDuped holds slots whose item matched another recorded slot; superpairsPrevSlot is
     * the last clicked slot with 0 meaning none; superpairsCurrent is the most recently recorded
     * item, or class_1799.field_8037 after each click.
     */
    private final Set<Integer>             superpairsDuped     = new HashSet<>();
    private int                            superpairsPrevSlot  = 0;
    private class_1799                     superpairsCurrent   = class_1799.field_8037;

    // ===========================================================================
    // LIFECYCLE
    // ===========================================================================

    public ExperimentationTableSolverModule(HagsConfig.ExperimentationTableSolverConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.ExperimentationTableSolverConfig();
    }

    public boolean isEnabled() { return cfg.enabled; }

    public PuzzleType getActivePuzzle() { return activePuzzle; }

    /**
     * Sets activePuzzle based on the chest open screen title.
     */
    public void onScreenOpened(String strippedTitle) {
        // State is cleared before the title is tested, so reopening any table starts fresh; titles
        // are matched by prefix and a null title would throw. "Chronomatron (High)" sets
        // single-row mode, "Chronomatron" alone does not.
        resetAll();
        if (strippedTitle.startsWith("Superpairs")) {
            activePuzzle = PuzzleType.SUPERPAIRS;
        } else if (strippedTitle.startsWith("Chronomatron")) {
            activePuzzle = PuzzleType.CHRONOMATRON;
            // Single-row chronomatron: grand/high/supreme variants
            chronoSingleRow = strippedTitle.endsWith("(High)")
                    || strippedTitle.endsWith("(Grand)")
                    || strippedTitle.endsWith("(Supreme)");
        } else if (strippedTitle.startsWith("Ultrasequencer")) {
            activePuzzle = PuzzleType.ULTRASEQUENCER;
        }
    }

    public void onScreenClosed() {
        resetAll();
    }

    private void resetAll() {
        // Restores every field including activePuzzle; the END handlers set activePuzzle again
        // afterwards to start a new game without leaving the puzzle.
        activePuzzle = PuzzleType.NONE;

        chronoSlots.clear();
        chronoChainLen      = 0;
        chronoCurrentSlot   = 0;
        chronoOrdinal       = 0;
        chronoSingleRow     = false;
        chronoState         = State.REMEMBER;

        ultraNextSlot       = 0;
        ultraSavedSlots.clear();
        ultraState          = State.REMEMBER;

        superpairsSlots.clear();
        superpairsDuped.clear();
        superpairsPrevSlot  = 0;
        superpairsCurrent   = class_1799.field_8037;
    }

    // ===========================================================================
    // TICK
    // ===========================================================================

    public void tick(List<class_1799> slots) {
        // Slot 49 is read on every polling path, so lists of 49 or fewer slots are ignored.
        if (!cfg.enabled || slots.size() <= 49) return;

        switch (activePuzzle) {
            case SUPERPAIRS      -> tickSuperpairs(slots);
            case ULTRASEQUENCER  -> tickUltra(slots);
            // Chronomatron is event-driven via onSlotChanged — no tick needed
            default              -> {}
        }
    }

    // ===========================================================================
    // ULTRASEQUENCER
    // ===========================================================================

    private void tickUltra(List<class_1799> slots) {
        // Polls slot 49 each tick: "Remember the pattern!" in REMEMBER records the numbered stacks
        // and moves to WAIT, a name starting "Timer: " moves WAIT to SHOW, and SHOW is left to
        // clickUltra until it sets END. The slot-49 name is compared without stripping formatting,
        // unlike the numbered slot names.
        switch (ultraState) {
            case REMEMBER -> {
                if (slots.get(49).method_7964().getString().equals("Remember the pattern!")) {
                    ultraSavedSlots.clear();
                    ultraNextSlot = 0;
                    // Save all numbered slots in the middle 36 (slots 9-44)
                    for (int i = 9; i < 45 && i < slots.size(); i++) {
                        class_1799 stack = slots.get(i);
                        // Names are stripped first, so "§a12" counts as numbered, and the slot
                        // named "1" becomes the start. If no slot is named "1", ultraNextSlot
                        // stays 0 and clicks and highlights do nothing this round.
                        String name = stripFormatting(stack.method_7964().getString());
                        if (name.matches("\\d+")) {
                            if (name.equals("1")) ultraNextSlot = i;
                            ultraSavedSlots.put(i, stack.method_7972());
                        }
                    }
                    ultraState = State.WAIT;
                }
            }
            case WAIT -> {
                if (slots.get(49).method_7964().getString().startsWith("Timer: ")) {
                    ultraState = State.SHOW;
                }
            }
            case END -> {
                String name = slots.get(49).method_7964().getString();
                // END waits while the timer still shows; a new "Remember the pattern!" starts the
                // next round with nothing kept, and any other name resets everything but the
                // puzzle type.
                if (!name.startsWith("Timer: ")) {
                    if (name.equals("Remember the pattern!")) {
                        ultraSavedSlots.clear();
                        ultraNextSlot = 0;
                        ultraState = State.REMEMBER;
                    } else {
                        resetAll();
                        activePuzzle = PuzzleType.ULTRASEQUENCER;
                    }
                }
            }
            default -> {}
        }
    }

    // ===========================================================================
    // SUPERPAIRS
    // ===========================================================================

    private void tickSuperpairs(List<class_1799> slots) {
        // Runs every tick after a click until the clicked slot can be recorded: nothing before the
        // first click, nothing for a slot already recorded, and nothing while the slot holds cyan
        // glass, a black pane or an empty stack. A click on slot 0 is never recorded, since 0
        // means no click.
        if (superpairsPrevSlot == 0)                       return;
        if (superpairsSlots.containsKey(superpairsPrevSlot)) return;
        if (superpairsPrevSlot >= slots.size())             return;

        class_1799 stack = slots.get(superpairsPrevSlot);
        String     id    = getItemId(stack);

        if (id.equals("cyan_stained_glass"))        return;
        if (id.equals("black_stained_glass_pane"))  return;
        if (stack.method_7960())                    return;

        // The new item is compared with every recorded one through class_1799.method_7973 and the
        // first match marks both slots, e.g. slot 12 recorded earlier and slot 30 now matching
        // puts 12 and 30 in superpairsDuped.
        for (Map.Entry<Integer, class_1799> entry : superpairsSlots.entrySet()) {
            if (class_1799.method_7973(entry.getValue(), stack)) {
                superpairsDuped.add(entry.getKey());
                superpairsDuped.add(superpairsPrevSlot);
                break;
            }
        }
        // Once the slot is a key, the containsKey check above stops further work until the next
        // click; superpairsCurrent is what getSuperpairsHighlights compares against.
        superpairsSlots.put(superpairsPrevSlot, stack.method_7972());
        superpairsCurrent = stack.method_7972();
    }

    // ===========================================================================
    // EVENT HOOKS
    // ===========================================================================

    /**
     * Handles slot change events. Currently drives Chronomatron logic.
     */
    public void onSlotChanged(int slotId, class_1799 prev, class_1799 curr) {
        // Events reach the state machine only while Chronomatron is active, and only the new stack
        // is passed on.
        if (!cfg.enabled) return;
        if (activePuzzle != PuzzleType.CHRONOMATRON) return;

        handleChronomatronChange(slotId, curr);
    }

    private void handleChronomatronChange(int slotId, class_1799 stack) {
        // Accepted slots are 17 to 25 in single-row mode or 17 to 34 otherwise, plus status slot
        // 49; e.g. slot 30 is ignored in a High table but handled in a normal one.
        int rowLimit = chronoSingleRow ? 25 : 34;
        // Only the puzzle rows and the status slot (49) matter
        if (slotId < 17 || (slotId > rowLimit && slotId != 49)) return;

        switch (chronoState) {
            case REMEMBER -> {
                if (slotId == 49) return;
                // One glint is tracked at a time: a new one is taken only while chronoCurrentSlot
                // is 0, and it is released when that slot stops glinting.
                if (chronoCurrentSlot == 0) {
                    // A glinting terracotta marks the slot lit up in the sequence
                    if (stack.method_7958()) {
                        String glassId = TERRACOTTA_TO_GLASS.get(getItemId(stack));
                        if (glassId == null) return;
                        // Glints are counted until chronoChainLen reaches the number of stored
                        // steps and only the glint after that is stored. Trace: round 1 has size 0
                        // and chainLen 0, so the first glint is stored; in round 2 the first glint
                        // raises chainLen to 1, then the second, with size 1 <= 1, is stored and
                        // moves to WAIT.
                        if (chronoSlots.size() <= chronoChainLen) {
                            chronoSlots.add(glassId);
                            chronoState = State.WAIT;
                        } else {
                            chronoChainLen++;
                        }
                        chronoCurrentSlot = slotId;
                    }
                } else if (chronoCurrentSlot == slotId && !stack.method_7958()) {
                    chronoCurrentSlot = 0;
                }
            }
            case WAIT -> {
                // In WAIT only the status slot matters; puzzle-slot changes are ignored until its
                // name starts with "Timer: ".
                if (slotId == 49 && stack.method_7964().getString().startsWith("Timer: ")) {
                    chronoState = State.SHOW;
                }
            }
            case END -> {
                if (slotId != 49) return;
                String name = stack.method_7964().getString();
                // chronoSlots is kept on a new prompt, so the next REMEMBER round builds on the
                // stored steps; any name other than the timer or the prompt resets everything but
                // keeps Chronomatron active.
                if (!name.startsWith("Timer: ")) {
                    if (name.equals("Remember the pattern!")) {
                        chronoChainLen = 0;
                        // The last step's un-glint came during WAIT, so its marker is cleared too.
                        chronoCurrentSlot = 0;
                        chronoOrdinal  = 0;
                        chronoState    = State.REMEMBER;
                    } else {
                        resetAll();
                        activePuzzle = PuzzleType.CHRONOMATRON;
                    }
                }
            }
            default -> {}
        }
    }

    public void onSlotClicked(int slotId, class_1799 stack) {
        if (!cfg.enabled) return;

        // The Chronomatron and Ultrasequencer handlers act only in SHOW, while Superpairs
        // remembers every click.
        switch (activePuzzle) {
            case SUPERPAIRS      -> clickSuperpairs(slotId);
            case CHRONOMATRON    -> clickChronomatron(slotId, stack);
            case ULTRASEQUENCER  -> clickUltra(slotId);
            default              -> {}
        }
    }

    // ===========================================================================
    // CHRONOMATRON CLICK LOGIC
    // ===========================================================================

    private void clickChronomatron(int slotId, class_1799 stack) {
        if (chronoState != State.SHOW) return;
        // A wrong click leaves chronoOrdinal unchanged, so the highlight stays on the same target.
        // Trace: with steps [red_stained_glass, lime_stained_glass], clicking red_terracotta maps
        // to red_stained_glass and moves to 1, then clicking lime_stained_glass makes 2, equal to
        // the size, and sets END.
        if (chronoOrdinal >= chronoSlots.size()) return;

        String targetGlass = chronoSlots.get(chronoOrdinal);
        String clickedId   = getItemId(stack);

        // Clicked glass should match target, OR clicked terracotta maps to target glass
        boolean correct = clickedId.equals(targetGlass)
                || targetGlass.equals(TERRACOTTA_TO_GLASS.get(clickedId));

        if (correct) {
            chronoOrdinal++;
            if (chronoOrdinal >= chronoSlots.size()) {
                chronoState = State.END; // completed sequence
            }
        }
    }

    // ===========================================================================
    // ULTRASEQUENCER CLICK LOGIC
    // ===========================================================================

    private void clickUltra(int slotId) {
        // 0 means no target; it never equals a saved key, since those come from slots 9 to 44.
        if (ultraState != State.SHOW || ultraNextSlot == 0) return;
        if (slotId != ultraNextSlot) return;

        // Advance to slot with stack size = current + 1
        class_1799 current = ultraSavedSlots.get(ultraNextSlot);
        if (current == null) return;
        // Clicking a slot with count 3 looks for count 4; if none exists 0 is stored and the round
        // ends. If two saved entries share a count, findAny may return either.
        int nextCount = current.method_7947() + 1;
        ultraNextSlot = ultraSavedSlots.entrySet().stream()
                .filter(e -> e.getValue().method_7947() == nextCount)
                .map(Map.Entry::getKey)
                .findAny().orElse(0);

        if (ultraNextSlot == 0) ultraState = State.END; // completed
    }

    // ===========================================================================
    // SUPERPAIRS CLICK LOGIC
    // ===========================================================================

    private void clickSuperpairs(int slotId) {
        // Only remembers the slot for tickSuperpairs to record on later ticks; clearing
        // superpairsCurrent means a green highlight waits for the new item to be recorded.
        superpairsPrevSlot = slotId;
        superpairsCurrent  = class_1799.field_8037;
    }

    // ===========================================================================
    // HIGHLIGHTS
    // ===========================================================================

    /**
     * Returns a map of slotId -> ARGB color to highlight this frame.
     * Empty map = no highlights (module disabled or no active puzzle).
     */
    public Map<Integer, Integer> getHighlights(List<class_1799> slots) {
        // Map.of() and the single-entry Ultrasequencer map are immutable, so callers must not
        // modify the result; the Superpairs and Chronomatron maps are new HashMaps each call.
        if (!cfg.enabled || activePuzzle == PuzzleType.NONE) return Map.of();

        return switch (activePuzzle) {
            case SUPERPAIRS      -> getSuperpairsHighlights(slots);
            case CHRONOMATRON    -> getChronomatronHighlights(slots);
            case ULTRASEQUENCER  -> getUltraHighlights();
            default              -> Map.of();
        };
    }

    // ===========================================================================
    // CHRONOMATRON HIGHLIGHTS
    // ===========================================================================

    private Map<Integer, Integer> getChronomatronHighlights(List<class_1799> slots) {
        // Highlights show only in SHOW and stop once the last step is clicked.
        if (chronoState != State.SHOW)                    return Map.of();
        if (chronoOrdinal >= chronoSlots.size())          return Map.of();

        String targetGlass = chronoSlots.get(chronoOrdinal);
        Map<Integer, Integer> out = new HashMap<>();

        // Every non-empty slot whose id is the target glass or a terracotta mapping to it is
        // colored, so several slots can be green at once.
        for (int i = 0; i < slots.size(); i++) {
            class_1799 s = slots.get(i);
            if (s.method_7960()) continue;
            String id = getItemId(s);
            // Highlight glass that matches target OR terracotta that maps to it
            if (id.equals(targetGlass) || targetGlass.equals(TERRACOTTA_TO_GLASS.get(id))) {
                out.put(i, COLOR_GREEN);
            }
        }
        return out;
    }

    // ===========================================================================
    // ULTRASEQUENCER HIGHLIGHTS
    // ===========================================================================

    private Map<Integer, Integer> getUltraHighlights() {
        if (ultraState != State.SHOW || ultraNextSlot == 0) return Map.of();
        return Map.of(ultraNextSlot, COLOR_GREEN);
    }

    // ===========================================================================
    // SUPERPAIRS HIGHLIGHTS
    // ===========================================================================

    private Map<Integer, Integer> getSuperpairsHighlights(List<class_1799> slots) {
        // Only recorded slots whose live stack no longer matches the recorded one get a color; a
        // slot still showing its recorded item is skipped.
        Map<Integer, Integer> out = new HashMap<>();

        for (int i = 0; i < slots.size(); i++) {
            class_1799 display = slots.get(i);
            class_1799 saved   = superpairsSlots.get(i);

            if (saved == null)                              continue;
            if (class_1799.method_7973(saved, display))     continue;

            String displayName = stripFormatting(display.method_7964().getString());

            // Green needs the latest recorded item to match this slot's item and the status name
            // "Click a second button!"; yellow marks slots that matched something earlier; red is
            // every other recorded slot. Right after a click superpairsCurrent holds
            // class_1799.field_8037, so green waits until the new item is recorded.
            if (class_1799.method_7973(superpairsCurrent, saved)
                    && displayName.equals("Click a second button!")) {
                out.put(i, COLOR_GREEN);   // correct pair
            } else if (superpairsDuped.contains(i)) {
                out.put(i, COLOR_YELLOW);  // potential pair
            } else {
                out.put(i, COLOR_RED);     // no known pair
            }
        }
        return out;
    }

    // ===========================================================================
    // HELPERS
    // ===========================================================================

    private static String getItemId(class_1799 stack) {
        // Gives the id string every comparison in this class uses, in the same form as the
        // TERRACOTTA_TO_GLASS keys such as "red_terracotta".
        return class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
    }

    private static String stripFormatting(String s) {
        // null becomes "", each § and the character after it are dropped and whitespace is
        // trimmed, e.g. " §a12 " gives "12".
        return s == null ? "" : s.replaceAll("§.", "").trim();
    }
}
