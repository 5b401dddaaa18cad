package com.example.modules;

import com.example.config.HagsConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class QuickMathsSolverModule {

    /** Start of the question line, e.g. "QUICK MATHS! Solve: 3 + 4 x 2"; the sum follows it. */
    private static final String QUESTION = "QUICK MATHS! Solve: ";
    /** A number or one of the operators the question shows ("x" is times). */
    private static final Pattern TOKEN = Pattern.compile("\\d+(\\.\\d+)?|[-+*/x]");

    private final HagsConfig.QuickMathsSolverConfig cfg;

    public QuickMathsSolverModule(HagsConfig.QuickMathsSolverConfig cfg) {
        this.cfg = cfg != null ? cfg : new HagsConfig.QuickMathsSolverConfig();
        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            String text = message.getString().replaceAll("§.", "");
            if (this.cfg.enabled && text.startsWith(QUESTION)) {
                // The answer is sent as a plain chat message, which is how the question is answered.
                class_310.method_1551().method_1562().method_45729(solve(text.substring(QUESTION.length())));
            }
        });
    }

    /**
     * Left to right with the usual precedence: times and divide bind into the running term, plus
     * and minus close it into the sum. A whole result is written without ".0".
     */
    private static String solve(String sum) {
        Matcher m = TOKEN.matcher(sum);
        double total = 0, term = 0;
        char op = '+';
        while (m.find()) {
            String t = m.group();
            if (!Character.isDigit(t.charAt(0))) {
                op = t.charAt(0);
                continue;
            }
            double n = Double.parseDouble(t);
            switch (op) {
                case '*', 'x' -> term *= n;
                case '/' -> term /= n;
                default -> {
                    total += term;
                    term = op == '-' ? -n : n;
                }
            }
        }
        double r = total + term;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
}
