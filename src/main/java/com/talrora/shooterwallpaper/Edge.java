package com.talrora.shooterwallpaper;

import org.andengine.b.a.a_2;

/**
 * spawnPoint picks from values(), so each of the four edges is equally likely if
 * RandomUtil.nextInt is uniform.
 */
public enum Edge {
    left,
    right,
    top,
    bottom;

    /**
     * Chooses a random edge of the screen then returns a point just off the
     * screen's edge.
     *
     * @return A spawning point for an enemy just off the screen.
     */
    public static float[] spawnPoint(a_2 camera) {
        // pick one of the four edges
        Edge edge = values()[RandomUtil.nextInt(values().length)];

        // constants for how far out from the edge to spawn the enemies
        int bufferX = 40;
        int bufferY = 40;

        // get the coordinates for the respective edge
        float spawnX = edge == left ? -bufferX : edge == right ? camera.e()
                + bufferX : RandomUtil
                .nextInt((int) camera.e());
        // spawnY is random only for left and right, and spawnX only for top and bottom. Left on an
        // 800-high camera gives (-40, 0..799).
        float spawnY = edge == top ? -bufferY : edge == bottom ? camera.f()
                + bufferY : RandomUtil.nextInt((int) camera.f());

        return new float[]{spawnX, spawnY};
    }
}
