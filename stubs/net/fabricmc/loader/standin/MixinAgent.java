// Stand-in for Fabric Loader's start (Fabric Loader is not served), as a Java agent: before the
// game's classes load, it adds the mixin configurations that fabric.mod.json names and passes
// every class loaded after that through sponge-mixin, so the mixins apply for real.
package net.fabricmc.loader.standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        for (String config : Loader.mixinConfigs()) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        inst.addTransformer(new MixinAgent(StandinMixinService.startDefaultPhase((StandinMixinService) MixinService.getService())));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || redefined != null || name == null || name.startsWith("org/spongepowered/")
                || name.startsWith("org/objectweb/") || name.startsWith("java") || name.startsWith("jdk/") || name.startsWith("sun/")) {
            return null;
        }
        String className = name.replace('/', '.');
        byte[] out = transformer.transformClassBytes(className, className, bytes);
        return out == bytes ? null : out;
    }
}
