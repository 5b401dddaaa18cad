// Stand-in for authlib's GameProfile (not served).
package com.mojang.authlib;

public class GameProfile {
}
