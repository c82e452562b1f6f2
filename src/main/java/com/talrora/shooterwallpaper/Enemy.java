/*
 * Base for enemy ships. The constructor places each one at a random x inside a margin and sets its
 * angle to 180. configure scales its stats by GameState.scoreMultiplier. EnemySpawner calls
 * trackTarget and descend on it every frame.
 */
package com.talrora.shooterwallpaper;

import org.andengine.b.a.a_2;

public abstract class Enemy extends Ship {

    // Starts just above the top edge at a random x, facing down
    public Enemy(final org.andengine.opengl.c.c.b textureRegion, final a_2 camera, final org.andengine.opengl.d.e vertexManager) {
        super(-textureRegion.b(), -textureRegion.c(), textureRegion, vertexManager);
        this.a(Palette.pickColor(true));
        final float margin = camera.e() / 10.0f;
        // margin is a tenth of camera.e(): with 1080 it is 108, and x falls between 108 and 971.
        this.c(margin + RandomUtil.nextInt((int)(camera.e() - 2.0f * margin)), -textureRegion.c());
        this.b(180.0f);
    }

    public abstract void trackTarget(final float targetX, final float targetY);

    public final void configure(final float baseHitPoints, final WeaponType weapon, final float cooldown, final float baseDamage, final boolean hasShield) {
        // At score 0 on Normal the multiplier is 1.0, and at score 50 it is 2.0. shieldCapacity
        // keeps the unscaled baseHitPoints, and speed comes out as 4, 5 or 6.
        this.hitPoints = GameState.scoreMultiplier() * baseHitPoints;
        this.shieldCapacity = baseHitPoints;
        this.speed = 4.0f + RandomUtil.nextInt(3);
        this.weapon = weapon;
        this.cooldown = cooldown;
        this.shotSpeedBonus = 10.0f * GameState.scoreMultiplier();
        this.damage = GameState.scoreMultiplier() * baseDamage;
        this.hasShield = hasShield;
    }

    public final boolean isOffScreen(final a_2 camera) {
        return this.m() + this.y() < 0.0f || this.m() > camera.e() || this.n() + this.z() < 0.0f || this.n() > camera.f();
    }

    public final void descend() {
        this.d(this.n() + this.speed);
    }
}
