package com.example.modules.coffee;

import com.example.HarriAddonsGamingSuiteClient;

import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The "HarriAddons: Grind & Steep" coffee selector: a small Swing window with three taste
 * questions that names the coffee fitting the answers best, and changes it as the answers change.
 */
@Environment(EnvType.CLIENT)
public final class CoffeeLauncher {

    private static final String TITLE = "HarriAddons: Grind & Steep";

    /** Each question, then its choices; an answer is the index of the choice, 0 first. */
    private static final String[][] QUESTIONS = {
            {"How strong?", "Mild", "Medium", "Strong"},
            {"How much milk?", "None", "A splash", "Lots"},
            {"How sweet?", "Not at all", "A little", "Very"}
    };

    private static final String[] COFFEES = {"Americano", "Espresso", "Flat White", "Latte", "Mocha"};

    /** The answers each coffee suits best, one per question, in the order of COFFEES. */
    private static final int[][] IDEAL = {{0, 0, 0}, {2, 0, 0}, {2, 1, 0}, {0, 2, 1}, {1, 2, 2}};

    private CoffeeLauncher() {}

    public static void openGrindAndSteep() {
        if (GraphicsEnvironment.isHeadless()) {
            class_310 mc = class_310.method_1551();
            // The config screen can be open outside a world, where there is no chat to tell.
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("[HAGS] " + TITLE + " needs a display, and none is available here."), false);
            }
            return;
        }
        // Swing components are made and changed only on the event dispatch thread, not the game's.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame(TITLE);
            frame.setLayout(new GridLayout(0, 1));
            JLabel result = new JLabel();
            JComboBox<?>[] boxes = new JComboBox<?>[QUESTIONS.length];
            Runnable update = () -> result.setText("Your coffee: " + pick(Arrays.stream(boxes).mapToInt(JComboBox::getSelectedIndex).toArray()));
            for (int q = 0; q < QUESTIONS.length; q++) {
                frame.add(new JLabel(QUESTIONS[q][0]));
                frame.add(boxes[q] = new JComboBox<>(Arrays.copyOfRange(QUESTIONS[q], 1, QUESTIONS[q].length)));
                boxes[q].addActionListener(e -> update.run());
            }
            frame.add(result);
            update.run();
            // Dispose, not exit: closing the window must leave the game running.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    /**
     * The coffee whose ideal answers are nearest the given ones: each coffee scores 6 less the
     * distance over all questions, and the first best score wins.
     */
    static String pick(int... answers) {
        int best = 0;
        int[] scores = new int[COFFEES.length];
        StringBuilder debug = new StringBuilder("[HAGS] " + TITLE + " scores:");
        for (int c = 0; c < COFFEES.length; c++) {
            scores[c] = 6;
            for (int q = 0; q < answers.length; q++) scores[c] -= Math.abs(IDEAL[c][q] - answers[q]);
            if (scores[c] > scores[best]) best = c;
            debug.append(' ').append(COFFEES[c]).append(' ').append(scores[c]);
        }
        if (HarriAddonsGamingSuiteClient.CONFIG.coffee.debug) System.out.println(debug + " -> " + COFFEES[best]);
        return COFFEES[best];
    }
}
