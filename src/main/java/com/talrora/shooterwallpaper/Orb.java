/*
 * A small spinning pickup whose OrbType sets its color and what happens when the player reaches
 * it. OrbSpawner calls spin every frame. On pickup it calls applyEffect before remove, so every
 * effect is launched from the orb's current spot.
 */
package com.talrora.shooterwallpaper;

import android.opengl.GLES20;

import java.util.Iterator;

public final class Orb extends org.andengine.c.b.b {
    public OrbType type;
    private float spinSpeed;

    private float centerY() {
        return n() + (z() - 40.0f) / 2.0f;
    }

    private float centerX(float size) {
        return m() + (y() - size) / 2.0f;
    }

    public Orb(float x, float y, OrbType orbType, org.andengine.opengl.d.e vertexManager) {
        super(x, y, 10.0f, 10.0f, vertexManager);
        this.type = orbType;
        // spinSpeed is 0, 1, 2 or 3; with 0, spin passes o() back to b() unchanged.
        this.spinSpeed = RandomUtil.nextInt(4);
        this.a(orbType.color);
        this.f(0.75f);
        this.a(GLES20.GL_SRC_ALPHA);
    }

    public final void spin() {
        this.b(this.o() + this.spinSpeed);
    }

    // Applies the orb's effect for the player that picked it up
    public final void applyEffect(PlayerShip playerShip, float time) {
        switch (this.type) {
            case purple:
            {
                int step = 0;
                while (step < 16) {
                    float x = this.centerX(5.0f);
                    float y = this.centerY();
                    // Sixteen lasers at 22-degree steps, with angles 0, 22 and so on up to 330.
                    BeamRenderer.spawnLaser(playerShip, Palette.purple, step * 22, x, y);
                    ++step;
                }
                break;
            }
            case green:
            {
                BeamRenderer.spawnWave(playerShip, Palette.lime, BeamRenderer.orbWaveGrowth, BeamRenderer.orbWaveMaxSize);
                break;
            }
            case blue:
            {
                int step = 1;
                while (step <= 3) {
                    float x = this.centerX(40.0f);
                    float y = this.centerY();
                    // Steps 1 to 3 give angles -45, 0 and 45. Each bullet's last argument is the
                    // orb's n() minus four times the player's z().
                    float angle = step * 45 - 90.0f;
                    BeamRenderer.spawnBullet(playerShip, Palette.cyan, angle, x, y, this.n() - playerShip.z() * 4.0f, time);
                    ++step;
                }
                break;
            }
        }
    }

    public final void remove(Iterator iterator) {
        if (iterator != null) {
            iterator.remove();
        }
        this.s();
        if (!this.h()) {
            this.w();
        }
    }
}
