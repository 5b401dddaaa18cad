// Stand-in for the game's connection to the server (Minecraft is not served): what is sent is
// echoed, as the game's server is not rebuilt.
package net.minecraft;

public class class_634 {
    public void method_45731(String command) {
        class_310.method_1551().echo("[server] /" + command);
    }

    public void method_45729(String message) {
        class_310.method_1551().echo("[server] " + message);
    }
}
