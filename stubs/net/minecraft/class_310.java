// Stand-in for the game client (Minecraft is not served): holds what HAGS reads, and echoes to
// the console every effect the mod has on the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_329 field_1705 = new class_329();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_761 field_1769 = new class_761();
    private final class_4599 buffers = new class_4599();
    private final class_634 network = new class_634();
    private final class_1041 window = new class_1041();

    /** Stand-in only: every line echoed, so a test can read what the mod did. */
    public final List<String> echoed = new ArrayList<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        echo("[screen] " + (screen == null ? "closed" : screen));
    }

    public class_4599 method_22940() {
        return buffers;
    }

    public class_634 method_1562() {
        return network;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Stand-in only: prints a line to the console and keeps it in echoed. */
    public void echo(String line) {
        echoed.add(line);
        System.out.println(line);
    }
}
