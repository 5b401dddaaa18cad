// Stand-in for Brigadier's Message (Brigadier is not served).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
