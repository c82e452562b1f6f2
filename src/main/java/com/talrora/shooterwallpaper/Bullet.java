/*
 * A projectile that builds a 40 by 40 overlay in its own color and passes it to b(), then moves
 * along its heading until targetY lies within tolerance. Each tick compares the given time with
 * range. Once time reaches range, the bullet spawns a hit through CollisionHandler and removes
 * itself through removeFrom with the caller's iterator. It then returns true so the caller knows
 * the entry is gone.
 */
package com.talrora.shooterwallpaper;

import android.opengl.GLES20;

import java.util.Iterator;

public final class Bullet extends Projectile {
    /**
     * Shared by every bullet: each bullet's range is this value plus its own bonus, 15000 by
     * default.
     */
    public static float baseRange;
    public float targetY;
    public float range;
    private float tolerance;

    public Bullet(final Ship ship, final Ship target, final org.andengine.d.d.a color, final float x, final float y, final float rangeBonus, final org.andengine.opengl.d.e vertexManager) {
        // Aims along the ship's angle at ship speed plus shotSpeedBonus and takes the target's
        // centerY as targetY; the move call then steps the bullet forward by half of ship.z().
        this(ship, color, ship.angle, ship.speed + ship.shotSpeedBonus, ship.damage, x, y, target.centerY(), rangeBonus, vertexManager);
        this.move(ship.z() / 2.0f);
    }

    public Bullet(final Ship ship, final org.andengine.d.d.a color, final float angle, final float speed, final float damage, final float x, final float y, final float targetY, final float range, final org.andengine.opengl.d.e vertexManager) {
        super(ship, color, angle, speed, damage, x, y, 40.0f, vertexManager);
        this.f(0.5f);
        final org.andengine.c.b.b overlay = new org.andengine.c.b.b(0.0f, 0.0f, 40.0f, 40.0f, vertexManager);
        overlay.b(45.0f);
        overlay.a(GLES20.GL_SRC_ALPHA);
        overlay.a(color);
        overlay.f(0.5f);
        this.b(overlay);
        this.range = Bullet.baseRange + range;
        this.targetY = targetY;
        // tolerance is set only here, from y(), and stays fixed for the bullet's life.
        this.tolerance = this.y();
    }

    @Override
    public final void update() {
        this.b(this.o() + 3.0f);
    }

    // Stops moving once the bullet has reached the target's height
    @Override
    public final void move(final float distance) {
        // The 90-degree shift makes angle 0 give dx 0 and dy -distance, angle 90 give dx
        // +distance, and angle 180 give dy +distance.
        final float dx = distance * (float)Math.cos(Math.toRadians(this.angle - 90.0f));
        final float dy = distance * (float)Math.sin(Math.toRadians(this.angle - 90.0f));
        // Once targetY lies within n() ± tolerance, the bullet stays where it is.
        final boolean arrived = this.n() + this.tolerance >= this.targetY && this.n() - this.tolerance <= this.targetY;
        if (!arrived) {
            this.c(this.m() + dx, this.n() + dy);
        }
    }

    @Override
    public final boolean tick(final Iterator iterator, final float time) {
        if (time >= this.range) {
            CollisionHandler.spawnHit(this, time);
            this.removeFrom(iterator);
            return true;
        }
        return false;
    }

    static {
        Bullet.baseRange = 15000.0f;
    }
}
