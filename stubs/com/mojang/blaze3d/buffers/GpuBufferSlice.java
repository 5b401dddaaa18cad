// Stand-in for the game's GPU buffer slice (the game is not served).
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
