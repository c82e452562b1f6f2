package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

/**
 * Handles the effects of scripted although non-physics based collisions and special effects
 * like explosions and impact sparks.
 */
public final class CollisionHandler {

    // lists that hold the visualizations of collisions (sparks & explosion
    // chunks)
    private static List sparks = Collections
            .synchronizedList(new LinkedList<Spark>());
    /**
     * Debris in this list come from and go back to particlePool; sparks and popups are disposed
     * instead.
     */
    private static List particles = Collections
            .synchronizedList(new LinkedList<Debris>());
    private static List scorePopups = Collections
            .synchronizedList(new LinkedList<ScorePopup>());
    // spark and explosion particle pools and properties
    private static SpritePool particlePool = new SpritePool(100);

    /**
     * particleSpread bounds each velocity component a Debris draws. Popups live twice
     * particleLifeTime, 2000.
     */
    private static int particleSpread = 200;
    private static float particleLifeTime = 1000.0f;

    // the scene to draw effects on
    private static a_2 scene;
    private static org.andengine.opengl.d.e vertexManager;

    // temporary variables for use throughout the class
    private static Spark currentEnergy;
    private static Debris currentParticle;
    private static ScorePopup currentPopup;

    /**
     * Awards points for a ship and spawns a cloud of particles at its center.
     *
     * @param target The ship that was destroyed.
     * @param points The points to award for the ship.
     * @param r      The current game time.
     */
    public static void spawnExplosion(Ship target, float points, float r) {

        // award the points to the player
        int increase = GameState.addScore(points);

        // spawn a point popup for the collision
        if (increase > 0) {
            // A popup appears only for a positive score increase.
            ScorePopup popup = new ScorePopup(target.centerX(), target.centerY(), increase, target.r(),
                    particleLifeTime * 2, r, vertexManager);
            scorePopups.add(popup);
            scene.b(popup);
        }

        // Every burst is 15 particles taken from particlePool. New ones are created only when it
        // is empty, and only those are passed to scene.b().
        for (int i = 0; i < 15; i++) {
            Debris particle;
            if (particlePool.size() > 0) {
                particle = (Debris) particlePool.obtain();
                // Explosion particles are size 40, plain and hit bursts 30, tip bursts 20.
                particle.reset(target.centerX(), target.centerY(), 40, target.r(), particleSpread,
                        particleLifeTime, r);
            } else {
                particle = new Debris(
                        target.centerX(), target.centerY(), 40,
                        target.r(),
                        particleSpread, particleLifeTime, r, vertexManager);
                scene.b(particle);
            }
            particles.add(particle);
        }
    }

    /**
     * Spawns a cloud of particles at the indicated point.
     *
     * @param x The x-coordinate of the cloud's origin.
     * @param y The y-coordinate of the cloud's origin.
     * @param r The current game time.
     */
    public static void spawnParticles(float x, float y, float r) {
        for (int i = 0; i < 15; i++) {
            Debris particle;
            if (particlePool.size() > 0) {
                particle = (Debris) particlePool.obtain();
                particle.reset(x, y, 30, Palette
                                .pickColor(false), particleSpread,
                        particleLifeTime, r);
            } else {
                particle = new Debris(x, y, 30, Palette
                        .pickColor(false), particleSpread,
                        particleLifeTime, r, vertexManager);
                scene.b(particle);
            }
            particles.add(particle);
        }
    }

    /**
     * Bursts start at the projectile tip, so the position depends on the projectile's angle.
     */
    public static void spawnTipParticles(Projectile source, float r) {
        for (int i = 0; i < 15; i++) {
            Debris particle;
            if (particlePool.size() > 0) {
                particle = (Debris) particlePool.obtain();
                particle.reset(source.getTipX(), source.getTipY(), 20,
                        source.r(), particleSpread, particleLifeTime, r);
            } else {
                particle = new Debris(
                        source.getTipX(), source.getTipY(), 20,
                        source.r(), particleSpread, particleLifeTime, r, vertexManager);
                scene.b(particle);
            }
            particles.add(particle);
        }
    }

    /**
     * Spawns an effect where a Projectile hits.
     *
     * @param source the Projectile that hit
     * @param r      the current game time
     */
    public static void spawnHit(Projectile source, float r) {
        // spawn a burst of particles in the projectile's color around the hit point; move them
        // out from there
        for (int i = 0; i < 15; i++) {
            Debris particle;
            if (particlePool.size() > 0) {
                particle = (Debris) particlePool.obtain();
                particle.reset(source.getCenterX(), source.getCenterY(), 30,
                        source.r(), particleSpread, particleLifeTime, r);
            } else {
                particle = new Debris(
                        source.getCenterX(), source.getCenterY(), 30,
                        source.r(), particleSpread, particleLifeTime, r, vertexManager);
                scene.b(particle);
            }
            particles.add(particle);
        }
    }

    /**
     * Flushes every effect at once; pooled Debris are recycled rather than disposed.
     */
    public static void clearAll() {
        // iterate through the sparks and remove them
        synchronized (sparks) {
            Iterator it = sparks.iterator();
            while (it.hasNext()) {
                currentEnergy = (Spark) it.next();
                currentEnergy.removeFrom(it);
            }
        }

        // iterate through the explosion particles and recycle them
        synchronized (particles) {
            Iterator it = particles.iterator();
            while (it.hasNext()) {
                currentParticle = (Debris) it.next();
                // The entry leaves the list before the particle goes back to the pool.
                it.remove();
                particlePool.recycle(currentParticle);
            }
        }

        // iterate through damage text and remove them
        synchronized (scorePopups) {
            Iterator it = scorePopups.iterator();
            while (it.hasNext()) {
                currentPopup = (ScorePopup) it.next();
                currentPopup.removeFrom(it);
            }
        }
    }

    /**
     * Update the trails of particles and sparks and check if they should be
     * recycled.
     *
     * @param t        The total time elapsed since the app started.
     * @param interval The time passed since the last frame.
     */
    public static void updateTimed(float t, float interval) {
        // iterate through the sparks, moving them until their
        // lifetime expires

        synchronized (sparks) {
            Iterator it = sparks.iterator();
            while (it.hasNext()) {
                currentEnergy = (Spark) it.next();
                // Each effect moves before its expiry test, so it also moves on the frame it
                // expires.
                currentEnergy.moveSpark(t, interval);
                if (currentEnergy.isExpired(t))
                    currentEnergy.removeFrom(it);
            }
        }

        // iterate through the explosion particles, moving them until
        // their lifetime expires

        synchronized (particles) {
            Iterator it = particles.iterator();
            while (it.hasNext()) {
                currentParticle = (Debris) it.next();
                currentParticle.moveDebris(t, interval);
                // Expired Debris are recycled, while sparks and popups in the neighbouring loops
                // are disposed.
                if (currentParticle.isExpired(t)) {
                    it.remove();
                    particlePool.recycle(currentParticle);
                }
            }
        }

        // iterate through damage text and remove them once expired
        synchronized (scorePopups) {
            Iterator it = scorePopups.iterator();
            while (it.hasNext()) {
                currentPopup = (ScorePopup) it.next();
                currentPopup.update(t);
                if (currentPopup.isExpired(t))
                    currentPopup.removeFrom(it);
            }
        }
    }

    /**
     * Initialize the collider
     *
     * @param scene The game scene that will be rendered.
     * @param vertexManager The AndEngine VBO manager.
     */
    public static void init(a_2 scene, org.andengine.opengl.d.e vertexManager) {
        // Must run before any spawn method, since those pass scene and vertexManager on.
        CollisionHandler.scene = scene;
        CollisionHandler.vertexManager = vertexManager;
    }

}
