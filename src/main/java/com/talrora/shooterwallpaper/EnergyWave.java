package com.talrora.shooterwallpaper;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Iterator;

import org.andengine.c.e.a_2;

/**
 * Waves that damage enemies when touching them.
 */
public final class EnergyWave extends a_2 {

    // variables of how fast the wave is and how big it gets
    private float growth;
    /**
     * Compared against half of A() and half of B() in isFinished.
     */
    private float maxSize;

    // the amount of damage per update the wave causes
    private float damage = 1000000;

    // The texture to draw the wave in and apply for AndEngine
    private static org.andengine.opengl.c.a.a.a_2 texture;
    private static org.andengine.opengl.c.c.c region;

    // Temporary reference to the Enemy
    private Enemy enemy;

    /**
     * Creates a new wave at the given location.
     * 
     * @param originX   The X-coordinate where the wave is centered.
     * @param originY  The Y-coordinate where the wave is centered.
     * @param color     The color of the energy wave.
     * @param growth    The size it grows by every frame.
     * @param maxSize  The half-size at which the wave fades away.
     */
    public EnergyWave(float originX, float originY, org.andengine.d.d.a color,
                      float growth, float maxSize, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // region must be loaded by loadTextures() before any wave is built, or this call throws
        // NullPointerException. The position is the origin minus half of region.b() and half of
        // region.c().
        super(originX - region.b() / 2, originY
                - region.c() / 2, region, pVertexBufferObjectManager);

        // store the growth settings, and make the wave
        // centered rather than starting at the origin
        this.growth = growth;
        this.maxSize = maxSize;
        a(color);
        a(GLES20.GL_SRC_ALPHA);
        // e() is first given growth; update() then calls e(p() + growth) once per call, regardless
        // of elapsed time.
        e(growth);
        d(region.b() / 2, region.c() / 2);
    }

    /**
     * Loads the texture needed for the wave.
     * 
     */
    public static void loadTextures(Context context, org.andengine.opengl.c.e textureManager) {
        // create the texture atlas
        texture = new org.andengine.opengl.c.a.a.a_2(textureManager, 256, 256, org.andengine.opengl.c.f.f);

        // create a region out of the beam texture
        region = org.andengine.opengl.c.a.a.b.a(texture, context, "energyWave.png");
        // load the texture
        texture.f();
    }

    /**
     * A method that updates the wave's sprite and size, dealing damage to nearby enemies.
     * @param r The current game time.
     */
    public final void update(float r) {

        e(p() + growth);

        // if an enemy is within damage radius of the bubble, harm it

        Iterator it = EnemySpawner.enemyIterator();
        while (it.hasNext()) {
            enemy = (Enemy) it.next();
            // Every overlapping enemy takes 1000000 damage on each update the overlap lasts, not
            // once per wave. applyDamage gets the enemy iterator so it can remove the enemy
            // mid-loop.
            if (this.a(enemy)) {
                enemy.applyDamage(damage, it, r);
            }
        }

    }

    /**
     * Removes the wave from the screen and disposes it.
     * 
     * @param it If not null, a reference to the Iterator operating on the wave to be removed.
     */
    public final void removeFrom(Iterator it) {
        if (it != null)
            it.remove();
        s();
        if (!h())
            w();
    }


    /**
     * Checks if the wave has gotten too large.
     */
    public final boolean isFinished() {
        // Both halves must reach maxSize; with maxSize 680, A() and B() must each be at least
        // 1360.
        return A() / 2 >= maxSize && B() / 2 >= maxSize;
    }

}
