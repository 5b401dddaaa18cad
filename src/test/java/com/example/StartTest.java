package com.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void smoke() {
        Main.start();
        Main.line("/hags waypoints 5 5 5");
        Main.line("tick");
        System.out.println(class_310.method_1551().echoed);
        assertTrue(class_310.method_1551().echoed.stream().anyMatch(l -> l.startsWith("[world] lines")));
    }
}
