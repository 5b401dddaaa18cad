package com.example.modules.coffee;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class CoffeeLauncher {

    private CoffeeLauncher() {}

    public static void openGrindAndSteep() {
    }
}
