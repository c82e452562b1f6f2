package com.talrora.shooterwallpaper;

import android.opengl.GLES20;

import java.util.Iterator;

import org.andengine.b.a.a_2;

/**
 * An abstract class used to implement projectiles fired from ships. This is
 * meant to make implementing different projectiles (e.g. different bullet
 * speeds or weapon effects) easier.
 */
public abstract class Projectile extends org.andengine.c.b.b {

    /**
     * source is compared by reference in the collision loop, so a projectile never damages the
     * Ship that fired it.
     */
    public Ship source; // the Ship that fired this projectile
    public float speed; // the speed of the bullet
    public float damage; // the number of hit points to inflict upon collision
    public float angle; // the firing angle, 0 degrees is north
    public float radians; // the firing angle in radians

    private Enemy tempTarget;

    /**
     * Initializes this object to be a sprite projectile.
     * 
     * @param source
     *            the Ship firing this projectile
     * @param color
     *            the color to shade the projectile
     * @param angle
     *            the angle to fire at
     * @param speed
     *            the distance the object moves per update, in pixels
     * @param damage
     *            the amount of damage to inflict on collision, in hit points
     * @param startX
     *            the starting x coordinate of the projectile, in pixels
     * @param startY
     *            the starting y coordinate of the projectile, in pixels
     * @param size
     *            the width of the projectile, in pixels
     */
    public Projectile(Ship source, org.andengine.d.d.a color, float angle, float speed,
                      float damage, float startX, float startY, float size,
                      org.andengine.opengl.d.e pVertexBufferObjectManager) {
        // The constructor goes through reset(), the same path a pooled projectile takes when it is
        // reused, so new and recycled projectiles start from the same state.
        super(startX, startY, size, 40, pVertexBufferObjectManager);
        // blend using the source alpha
        a(GLES20.GL_SRC_ALPHA);
        reset(source, color, angle, speed, damage, startX, startY, size);
    }

    /**
     * A concrete method for any special post-movement calculations to be
     * made.
     * This is called after motion is implemented by updateAndCheck() but is
     * meant to be most likely empty for subclasses unless needed.
     */
    public abstract void update();

    /**
     * A concrete method for moving the projectile every frame. Typically called by updateAndCheck().
     * @param distance  The pixel distance to move.
     */
    public abstract void move(float distance);

    /**
     * Resets all of the Projectile's parameters. This method is called by
     * the constructor and when a pooled projectile is reused.
     */
    public final void reset(Ship source, org.andengine.d.d.a color, float angle, float speed,
                            float damage, float startX, float startY, float size) {

        // called to reuse an object from the bullet pool
        c(startX, startY);
        g(size, 40); // reset the size to the projectile size
        a(color);
        this.source = source;
        this.angle = angle;
        // Recomputed from angle on every reset. An angle of 90 gives about 1.5708.
        radians = (float) Math.toRadians(this.angle);
        this.speed = speed;
        this.damage = damage;
    }

    /**
     * An instance method used to remove the Projectile from the game. It is
     * detached and, if not disposed yet, disposed.
     * 
     * @param it
     *            if not null, this iterator is used to remove the projectile
     *            from the Projectile pool during iteration.
     */
    public final void removeFrom(Iterator it) {
        // detach the projectile and dispose it
        if (it != null)
            it.remove();
        // The list entry is removed before s() and w() run. w() is skipped whenever h() already
        // returns true.
        s();
        if (!h())
            w();
    }

    /**
     * An instance method used to remove a Projectile from the game and recycle
     * it.
     * 
     * @param it
     *            the iterator currently operating on the Projectile
     * @param p
     *            the pool that Lasers are returned to
     */
    public final void recycle(Iterator it, SpritePool p) {
        // remove the bullet from iteration and recycle it
        it.remove();
        // The iterator entry is already gone, so removeFrom gets null, because a second remove()
        // on the same iterator throws IllegalStateException. Lasers go back to the pool instead of
        // being disposed. it must not be null here.
        if (this instanceof Laser)
            p.recycle(this);
        else
            removeFrom(null);
    }

    /**
     * A method that performs an extra game tick for the Projectile. This is
     * called by updateAndCheck() for any extra processing a subclass needs.
     * (example: Removing a Targeted projectile once it reaches its target)
     * 
     * @param it
     *            the Iterator currently operating on the Projectile
     * @param r
     *            the current game time
     * @return true, if the projectile has been removed
     */
    public abstract boolean tick(Iterator it, float r);

    /**
     * Updates the Projectile's position and checks whether it hit an enemy or
     * has gone off-screen.
     * 
     * @param activeBullets
     *            An iterator operating on the list of projectiles in play.
     * @param p
     *            the projectile pool to recycle the projectile to
     * @param camera
     *            the camera whose bounds define the screen
     * @param r
     *            the current game time
     * @return true, if the projectile has been removed
     */
    public final boolean updateAndCheck(Iterator activeBullets, SpritePool p, a_2 camera, float r) {
        // This method moves the projectile and lets subclasses do their extra
        // work. After that, it is checked for whether it has touched an enemy
        // (in which the Enemy it has collided with is damaged)
        // or gone offscreen (which prompts the Projectile to "remove" itself).

        move(speed);
        // Each frame runs move, then update, then tick. A tick that returns true has already
        // removed the projectile from activeBullets, so nothing after it may touch that iterator.
        update();
        if (!tick(activeBullets, r)) {
            Iterator it = EnemySpawner.enemyIterator();
            boolean hit = false;
            while (it.hasNext()) {
                tempTarget = (Enemy) it.next();
                // Only the first overlapping enemy that is not the source takes the hit. The loop
                // breaks at once because takeHit receives the enemy iterator and may remove that
                // enemy.
                if (this.a(tempTarget) && source != tempTarget) {
                    hit = true;
                    tempTarget.takeHit(this, it, r);
                    break;
                }
            }
            // A hit and leaving the camera area both recycle. The projectile stays in play while
            // m() is within -y()..camera.e()+y() and n() is within -z()..camera.f()+z().
            if (hit) {
                recycle(activeBullets, p);
                return true;
            } else if ((m() + y() < 0)
                    || (m() - y() > camera.e())
                    || (n() + z() < 0)
                    || (n() - z() > camera.f())) {
                recycle(activeBullets, p);
                return true;
            }

            return false;
        }

        // Reached only when tick has already removed the projectile.
        return true;
    }

    /**
     * The tip lies z()/2 along the firing direction from m(), n(). At angle 0 the cosine is about
     * 0, so getTipX returns m() and getTipY returns n() - z()/2.
     */
    public final float getTipX() {
        // returns the x component of the point at the projectile's "tip"
        return m() + z() / 2
                * (float) Math.cos(Math.toRadians(angle - 90));
    }

    public final float getTipY() {
        // returns the y component of the point at the projectile's "tip"
        return n() + z() / 2
                * (float) Math.sin(Math.toRadians(angle - 90));
    }

    public final float getCenterX() {
        return m() + y() / 2;
    }

    public final float getCenterY() {
        return n() + z() / 2;
    }

} // end of Projectile class
