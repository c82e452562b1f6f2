/*
 * Shared base for ships. It holds combat stats, keeps angle and angleRadians in step with every
 * rotation passed to b, and routes damage through the shield before hit points. Once hit points
 * reach zero it calls the subclass's die. fire and fireTwin launch lasers from points around the
 * ship, limited by nextFireTime and cooldown. The shield sprite follows a set order:
 * loadShieldTexture once, then createShield, then restoreShield to fill it, then updateShield each
 * frame.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Iterator;

import org.andengine.c.e.a_2;

public abstract class Ship extends a_2 {
    private static org.andengine.opengl.c.a.a.a_2 shieldAtlas;
    private static org.andengine.opengl.c.c.c shieldRegion;
    public float hitPoints;
    public float shotSpeedBonus;
    public a_2 shieldSprite;
    public float shield;
    public float shieldCapacity;
    public float speed;
    public float angle;
    public float angleRadians;
    public WeaponType weapon;
    public float damage;
    public boolean hasShield;
    public float nextFireTime;
    public float cooldown;

    public Ship(final float x, final float y, final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexManager) {
        super(x, y, textureRegion, vertexManager);
        this.weapon = WeaponType.singleLaser;
        this.a(GLES20.GL_SRC_ALPHA);
        // cooldown is still 0 here, so nextFireTime starts at 0 and the first shot is allowed at
        // any non-negative time.
        this.nextFireTime = this.cooldown;
    }

    public abstract void update(final float time);

    // Heading in degrees for a direction vector
    public static float angleOf(final float dx, final float dy) {
        float result;
        // A vertical vector returns 0 up and 180 down.
        if (dx == 0.0f) {
            result = dy > 0.0f ? 180.0f : 0.0f;
        }
        else {
            // Examples: (1, 0) gives 90, (1, 1) gives 135, and (-1, 0) gives -90 rather than 270.
            float degrees = (float)Math.toDegrees(Math.atan(-dy / dx));
            if (dx < 0.0f) {
                degrees += 180.0f;
            }
            result = -1.0f * (degrees - 90.0f);
        }
        return result;
    }

    public final float centerX() {
        return this.m() + this.y() / 2.0f;
    }

    public final float centerY() {
        return this.n() + this.z() / 2.0f;
    }

    public final float orbitX(final float radius, final double offset) {
        // fire uses radius 0, which yields just this inset base point. fireTwin uses y() / 3 at
        // offsets 0 and PI, which puts its two points on opposite sides of that base.
        return this.m() + (this.y() - 5.0f) / 2.0f + (float)Math.cos(this.angleRadians + offset) * radius;
    }

    public final float orbitY(final float radius, final double offset) {
        return this.n() + (this.z() - 40.0f) / 2.0f + (float)Math.sin(this.angleRadians + offset) * radius;
    }

    // The shield absorbs damage first, the rest goes to the hit points
    public final void applyDamage(final float amount, final Iterator iterator, final float time) {
        if (this.shield >= amount) {
            this.shield -= amount;
        }
        else {
            // Example: a shield of 10 against an amount of 25 leaves shield 0 and takes 15 from
            // hitPoints.
            final float remaining = amount - this.shield;
            this.shield = 0.0f;
            this.hitPoints -= remaining;
        }
        if (this.hitPoints <= 0.0f) {
            // The iterator passes unchanged to die, and either branch above can lead here.
            this.die(iterator, time);
        }
    }

    public abstract void die(final Iterator iterator, final float time);

    public final void fire(final float time, final boolean enhanced) {
        if (time < this.nextFireTime) {
            return;
        }
        // The next shot waits cooldown after this one; calls made before then return without
        // firing.
        this.nextFireTime = time + this.cooldown;
        BeamRenderer.fireLaser(this, this.r(), this.orbitX(0.0f, 0.0), this.orbitY(0.0f, 0.0), enhanced);
    }

    public final void fireTwin(final float time, final boolean enhanced) {
        if (time < this.nextFireTime) {
            return;
        }
        this.nextFireTime = time + this.cooldown;
        BeamRenderer.fireLaser(this, this.r(), this.orbitX(this.y() / 3.0f, Math.PI), this.orbitY(this.y() / 3.0f, Math.PI), enhanced);
        BeamRenderer.fireLaser(this, this.r(), this.orbitX(this.y() / 3.0f, 0.0), this.orbitY(this.y() / 3.0f, 0.0), enhanced);
    }

    public final void takeHit(final Projectile projectile, final Iterator iterator, final float time) {
        if (projectile instanceof Laser) {
            // Other projectile kinds deal their damage without spawning any effect.
            CollisionHandler.spawnTipParticles(projectile, time);
        }
        else if (projectile instanceof Bullet) {
            CollisionHandler.spawnHit(projectile, time);
        }
        this.applyDamage(projectile.damage, iterator, time);
    }

    // Fades the shield sprite in while the shield holds and out once it is gone
    public final void updateShield() {
        if (this.shieldSprite != null) {
            if (this.shield > 0.0f) {
                // At 0.005 per call, the q() value takes 60 calls to go from 0 to 0.3 and is then
                // snapped to exactly 0.3. Without shield it falls by the same step, and a(false)
                // with 0 finishes it.
                if (this.shieldSprite.q() + 0.005f < 0.3f) {
                    this.shieldSprite.f(this.shieldSprite.q() + 0.005f);
                }
                else if (this.shieldSprite.q() != 0.3f) {
                    this.shieldSprite.f(0.3f);
                }
            }
            if (this.shield <= 0.0f) {
                if (this.shieldSprite.q() - 0.005f > 0.0f) {
                    this.shieldSprite.f(this.shieldSprite.q() - 0.005f);
                }
                else if (this.shieldSprite.i()) {
                    this.shieldSprite.a(false);
                    this.shieldSprite.f(0.0f);
                }
            }
        }
    }

    public final void createShield() {
        // Size is 1.2 times the larger of y() and z(), centred on the ship: y() 100 and z() 80
        // give 120 at offset (-10, -20).
        float size = this.y() * 1.2f;
        if (this.z() * 1.2f > size) {
            size = this.z() * 1.2f;
        }
        // Needs loadShieldTexture to have run, since shieldRegion is read here.
        this.shieldSprite = new a_2((this.y() - size) / 2.0f, (this.z() - size) / 2.0f, size, size, Ship.shieldRegion, this.D());
        this.shieldSprite.a(GLES20.GL_SRC_ALPHA);
        this.shieldSprite.a(this.r());
        // restoreShield later calls a(true) to undo this.
        this.shieldSprite.a(false);
        this.b(this.shieldSprite);
    }

    public final void restoreShield() {
        if (this.shieldSprite != null) {
            // Refills to shieldCapacity, which Enemy.configure sets to the unscaled base hit
            // points.
            this.shield = this.shieldCapacity;
            this.shieldSprite.a(true);
            this.shieldSprite.f(0.0f);
        }
    }

    public final void selfRemove(final Iterator iterator) {
        if (iterator != null) {
            iterator.remove();
        }
        this.s();
        if (!this.h()) {
            this.w();
        }
    }

    @Override
    public final void b(final float rotation) {
        // Every rotation set through b updates angle and angleRadians, which orbitX, orbitY and
        // the Bullet constructor read.
        super.b(rotation);
        this.angle = rotation;
        this.angleRadians = (float)Math.toRadians(rotation);
    }

    public static void loadShieldTexture(final Context context, final org.andengine.opengl.c.e textureManager) {
        // A 128 by 128 atlas holding shield.png; run it once before any createShield.
        Ship.shieldAtlas = new org.andengine.opengl.c.a.a.a_2(textureManager, 128, 128, org.andengine.opengl.c.f.f);
        Ship.shieldRegion = org.andengine.opengl.c.a.a.b.a(Ship.shieldAtlas, context, "shield.png");
        Ship.shieldAtlas.f();
    }
}
