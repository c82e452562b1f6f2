package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

/**
 * Spawns and handles the projectiles and energy waves that fly across the
 * game area, both friendly and hostile.
 */
public final class BeamRenderer {

    // The parent scene that draws the projectiles
    private static a_2 scene;

    // how much the player's death wave and an orb's wave grow per update
    public static float deathWaveGrowth = 0.4f;
    public static float orbWaveGrowth = 0.25f;

    // the size at which an orb's wave fades: four times the player's width
    public static float orbWaveMaxSize;

    // the list of waves currently on the screen
    private static List waves = Collections
            .synchronizedList(new LinkedList<EnergyWave>());

    // Lists that hold the projectiles currently on the screen
    private static List projectiles = Collections
            .synchronizedList(new LinkedList<Projectile>());
    /**
     * Iterating a synchronizedList requires holding its lock, which every loop here does. Single
     * add() calls lock inside the wrapper.
     */
    private static List hostileShots = Collections
            .synchronizedList(new LinkedList<Projectile>());

    // a pool for sprite projectiles
    private static SpritePool pool = new SpritePool(75);

    // temporary variables for use throughout the class
    private static EnergyWave currentWave;
    private static Projectile currentProjectile;

    // Calculating camera boundaries	 
    private static org.andengine.b.a.a_2 camera;
 
    /**
     * scene, camera and vertexManager stay null until init() runs, so every spawn and update
     * method needs init() first.
     */
    private static org.andengine.opengl.d.e vertexManager;
    
    /**
     * Removes all waves and recycles all projectiles, friendly and hostile.
     */
    public static void clearAll() {
        // iterate through energy wave lists, removing all of them from the game
        synchronized (waves) {
            // Clears everything: every wave is detached, and every projectile leaves its list,
            // Lasers into the pool and the rest disposed.
            Iterator it = waves.iterator();
            while (it.hasNext()) {
                currentWave = (EnergyWave) it.next();
                currentWave.removeFrom(it);
            }
        }

        // iterate through projectile lists, recycling all of them

        synchronized (projectiles) {
            Iterator it = projectiles.iterator();
            while (it.hasNext()) {
                currentProjectile = (Projectile) it.next();
                currentProjectile.recycle(it, pool);
            }
        }

        synchronized (hostileShots) {
            Iterator it = hostileShots.iterator();
            while (it.hasNext()) {
                currentProjectile = (Projectile) it.next();
                currentProjectile.recycle(it, pool);
            }
        }
    }

    /**
     * Fires an phaser bolt at an enemy.
     * 
     * @param source         The Ship that owns this shot.
     * @param target         The Ship to be struck by the shot.
     * @param color     The color of the projectile.
     * @param startX    The x-coordinate where the shot should start.
     * @param startY    The y-coordinate where the shot should start.
     * @param rangeBonus Added to Bullet.baseRange to give the time at which the shot expires.
     */
    public static void spawnEnemyBullet(Ship source, Ship target, org.andengine.d.d.a color,
                                        float startX, float startY, float rangeBonus) {
        // Enemy shots go to hostileShots so that updateAndCollide also tests them against the
        // player.
        Bullet bullet = new Bullet(source, target, color, startX, startY, rangeBonus, vertexManager);

        hostileShots.add(bullet);
        scene.b(bullet);
    }

    /**
     * Spawn a weapon bubble sprite centered around the given ship.
     * 
     * @param source    The Ship that fired this wave.
     * @param color     The color of the energy wave.
     * @param growth    The size it grows by every frame.
     */
    public static void spawnWaveNearShip(Ship source, org.andengine.d.d.a color,
                                         float growth) {
        // max is the larger of n() + camera.f()/10 and camera.f() - n() + camera.f()/10. With
        // camera.f() 800 and n() 200 those are 280 and 680, so 680 is used.
        float max = source.n() + camera.f() / 10;
        if (max < camera.f() - source.n() + camera.f() / 10)
            max = camera.f() - source.n() + camera.f() / 10;
        // create the bubble and keep a reference to it
        spawnWave(source, color, growth, max);
    }

    /**
     * Spawn a weapon bubble sprite centered around the given ship.
     * 
     * @param source    The Ship that fired this wave.
     * @param color     The color of the energy wave.
     * @param growth    The size it grows by every frame.
     * @param maxSize   The size at which the wave fades away.
     */
    public static void spawnWave(Ship source, org.andengine.d.d.a color, float growth,
                                 float maxSize) {
        // create the bubble and keep a reference to it
        EnergyWave e = new EnergyWave(source.centerX(),
                source.centerY(), color, growth,
                maxSize, vertexManager);
        waves.add(e);
        scene.b(e);
    }

    /**
     * Spawn a Laser Projectile.
     * 
     * @param source         The Ship that fired this Laser.
     * @param color     The hue of the laser.
     * @param angle     The movement angle at which the Laser will be fired
     *                  and rendered.
     * @param startX    The X position of the base of the Laser.
     * @param startY    The Y position of the base of the Laser.
     */
    public static void spawnLaser(Ship source, org.andengine.d.d.a color, float angle,
                                  float startX, float startY) {
        Laser laser;
        // Only a newly built Laser is passed to scene.b(); a pooled one is reset in place without
        // it. Speed 40 and damage 1000000 are fixed on this path.
        if (pool.size() > 0) {
            // gets a recycled object
            laser = (Laser) pool.obtain();
            laser.reset(source, color, angle, 40, 1000000, startX, startY);
        } else {
            // create a new laser and attach it to the scene
            laser = new Laser(source, color, angle, 40, 1000000,
                    startX, startY, vertexManager);
            scene.b(laser);
        }
        // spawnLaser always lists the laser as friendly, so it is never tested against the player.
        projectiles.add(laser);
    }

    /**
     * Fires a temporary game-made Laser projectile.
     * 
     * @param source The Ship that owns this shot.
     * @param color  The color of the projectile.
     * @param startX The x-coordinate where the shot should start.
     * @param startY The y-coordinate where the shot should start.
     * @param isFriendly Whether the shot belongs to the player's side.
     */
    public static void fireLaser(Ship source, org.andengine.d.d.a color, float startX,
                                 float startY, boolean isFriendly) {
        Laser laser;
        if (pool.size() > 0) {
            // gets a recycled object
            laser = (Laser) pool.obtain();
            // This overload takes angle, speed and damage from the source Ship.
            laser.reset(source, color, startX, startY);
        } else {
            // create a new laser and attach it to the scene
            laser = new Laser(source, color, startX, startY, vertexManager);
            scene.b(laser);
        }

        // Friendly shots are only tested against enemies. Hostile shots are tested against enemies
        // and then the player.
        if (isFriendly)
            projectiles.add(laser);
        else
            hostileShots.add(laser);

    }

    /**
     * Spawns a targeted projectile, one that is aimed at a point
     * 
     * @param source    The Ship that fired this projectile.
     * @param color     The hue of the projectile.
     * @param startx    The x-coordinate where the projectile should start
     * @param starty    The y-coordinate where the projectile should start
     * @param endx      The x-coordinate where the projectile should stop
     *                  travelling
     * @param endy      The y-coordinate where the projectile should stop
     *                  traveling
     */
    public static void spawnTargetedShot(Ship source, org.andengine.d.d.a color,
                                         float startx, float starty, float endx, float endy) {
        TargetedProjectile shot = new TargetedProjectile(source, color, startx,
                starty, endx, endy, vertexManager);
        projectiles.add(shot);
        scene.b(shot);
    }

    /**
     * Spawns a bullet in AndEngine
     * 
     * @param source    The Ship that fired this bullet.
     * @param color     The hue of the bullet.
     * @param angle     The angle to fire the bullet.
     * @param startX    The X position of the bullet.
     * @param startY    The Y position of the bullet.
     * @param targetX   The X-coord of the bullet's target.
     * @param targetY   The Y-coord of the bullet's target.
     */
    public static void spawnBullet(Ship source, org.andengine.d.d.a color,
                                   float angle, float startX, float startY,
                                   float targetX, float targetY) {
        // spawn a projectile in AndEngine and add it to the list
        Bullet bullet = new Bullet(source, color, angle, 20, 1000000,
                startX, startY, targetX, targetY, vertexManager);
        // Bullets travel 20 per update, half the speed of 40 used for lasers and targeted shots.
        projectiles.add(bullet);
        scene.b(bullet);
    }

    /**
     * Update all waves and projectiles on the screen and check for collisions.
     * 
     * @param player The player's ship, checked against hostile shots.
     * @param r The current game time.
     */
    public static void updateAndCollide(PlayerShip player, float r) {

        // iterate through energy waves, updating them and damaging
        // nearby ships
        synchronized (waves) {
            // Waves update first, then friendly projectiles, then hostile shots.
            Iterator it = waves.iterator();
            while (it.hasNext()) {
                currentWave = (EnergyWave) it.next();
                currentWave.update(r);
                // A wave that reaches its limit is removed in the same pass in which it last dealt
                // damage.
                if (currentWave.isFinished())
                    currentWave.removeFrom(it);
            }
        }

        // update each projectile and check for collisions
        synchronized (projectiles) {
            Iterator it = projectiles.iterator();
            while (it.hasNext()) {
                currentProjectile = (Projectile) it.next();
                currentProjectile.updateAndCheck(it, pool, camera, r);
            }
        }

        synchronized (hostileShots) {
            Iterator it = hostileShots.iterator();
            while (it.hasNext()) {
                currentProjectile = (Projectile) it.next();
                // The player is tested only when updateAndCheck returned false. A true result
                // means the iterator entry is already gone, and recycling again would call
                // remove() a second time.
                if (!currentProjectile.updateAndCheck(it, pool, camera, r)) {
                    if (player.a(currentProjectile)) {
                        // takeHit gets no iterator here, since the player is not an element of the
                        // list being iterated.
                        player.takeHit(currentProjectile, null, r);
                        currentProjectile.recycle(it, pool);
                    }
                }
            }
        }
    }

    public static void init(a_2 scene, org.andengine.b.a.a_2 camera, PlayerShip player, org.andengine.opengl.d.e vertexManager) {
        BeamRenderer.scene = scene;
        BeamRenderer.camera = camera;
        BeamRenderer.vertexManager = vertexManager;
        // orbWaveMaxSize is four times player.y(); a y() of 50 gives 200.
        orbWaveMaxSize = player.y() * 4;
    }

}
