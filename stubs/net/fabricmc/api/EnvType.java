// Stand-in for Fabric Loader's environment types (not served).
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
