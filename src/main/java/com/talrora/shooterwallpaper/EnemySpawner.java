/*
 * Keeps every live enemy in one shared synchronized list and drives them each frame. init must run
 * first, because spawn and updateAndCollide read scene and camera. spawn draws a weighted
 * EnemyType, builds the matching enemy, sometimes gives it a shield, and adds it to both the list
 * and the scene. updateAndCollide moves each enemy, marks touching pairs in toRemove, damages the
 * player on contact and drops enemies that leave the camera. It destroys the marked enemies after
 * releasing the lock.
 */
package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

public final class EnemySpawner {
    private static a_2 scene;
    private static Enemy currentEnemy;
    private static org.andengine.b.a.a_2 camera;
    private static org.andengine.opengl.d.e vertexManager;
    /**
     * A synchronized wrapper: every loop in this class holds its lock while iterating.
     */
    private static List enemies;
    /**
     * Enemies marked during one collision pass; updateAndCollide fills it and empties it again at
     * the end.
     */
    private static LinkedList toRemove;
    public static int maxEnemies;

    static {
        EnemySpawner.enemies = Collections.synchronizedList(new LinkedList());
        EnemySpawner.toRemove = new LinkedList();
        EnemySpawner.maxEnemies = 10;
    }

    public static void spawn() {
        final EnemyType pick = EnemyType.pick();
        Enemy enemy = null;
        switch (pick) {
            case meteor: {
                enemy = new Meteor(EnemySpawner.camera, EnemySpawner.vertexManager);
                break;
            }
            case shooterSolo: {
                // Each armed type's flag turns true once the score reaches its threshold: 25 for
                // solo, 50 for double and 75 for bomber.
                enemy = new SingleLaserWeapon(EnemySpawner.camera, GameState.getScore() >= 25, EnemySpawner.vertexManager);
                break;
            }
            case shooterDouble: {
                enemy = new DoubleLaserWeapon(EnemySpawner.camera, GameState.getScore() >= 50, EnemySpawner.vertexManager);
                break;
            }
            case bomber: {
                enemy = new BomberWeapon(EnemySpawner.camera, GameState.getScore() >= 75, EnemySpawner.vertexManager);
                break;
            }
        }
        if (enemy != null) {
            // One in maxEnemies chance to spawn with a shield
            if (RandomUtil.nextInt(EnemySpawner.maxEnemies) == 0) {
                // createShield must come first, because restoreShield does nothing while
                // shieldSprite is null.
                enemy.createShield();
                enemy.restoreShield();
            }
            EnemySpawner.enemies.add(enemy);
            EnemySpawner.scene.b(enemy);
        }
    }

    public static void updateAndCollide(final PlayerShip playerShip, final float time) {
        synchronized (EnemySpawner.enemies) {
            final Iterator<Enemy> iterator = EnemySpawner.enemies.iterator();
            while (iterator.hasNext()) {
                EnemySpawner.currentEnemy = iterator.next();
                // An enemy already marked by an earlier partner is skipped, so it is neither moved
                // nor collided again.
                if (EnemySpawner.toRemove.contains(EnemySpawner.currentEnemy)) continue;
                EnemySpawner.currentEnemy.trackTarget(playerShip.m(), playerShip.n());
                EnemySpawner.currentEnemy.descend();
                EnemySpawner.currentEnemy.updateShield();
                EnemySpawner.currentEnemy.update(time);
                // Enemies that run into each other are both destroyed after the loop
                boolean collided = false;
                // Removing here would change the list under the outer iterator, so both partners
                // are only recorded and are removed once the loop ends.
                final Iterator<Enemy> iterator2 = EnemySpawner.enemies.iterator();
                while (iterator2.hasNext()) {
                    final Enemy other = iterator2.next();
                    if (EnemySpawner.currentEnemy != other && EnemySpawner.currentEnemy.a(other)) {
                        // Both are marked at once; the contains checks stop the partner being
                        // processed again or marked twice.
                        EnemySpawner.toRemove.add(EnemySpawner.currentEnemy);
                        if (!EnemySpawner.toRemove.contains(other)) EnemySpawner.toRemove.add(other);
                        collided = true;
                        break;
                    }
                }
                if (collided) continue;
                if (playerShip.a(EnemySpawner.currentEnemy)) {
                    // The player takes three times the enemy's damage and gets no iterator; the
                    // enemy's die then receives the outer iterator.
                    playerShip.applyDamage(EnemySpawner.currentEnemy.damage * 3.0f, null, time);
                    EnemySpawner.currentEnemy.die(iterator, time);
                }
                else {
                    if (!EnemySpawner.currentEnemy.isOffScreen(EnemySpawner.camera)) {
                        continue;
                    }
                    // Only enemies for which isOffScreen holds reach this line; selfRemove drops
                    // them through the iterator without calling die.
                    EnemySpawner.currentEnemy.selfRemove(iterator);
                }
            }
        }
        for (final Enemy enemy : (LinkedList<Enemy>) EnemySpawner.toRemove) {
            // die gets null here because the next line removes these entries in bulk with
            // removeAll.
            enemy.die(null, time);
        }
        EnemySpawner.enemies.removeAll(EnemySpawner.toRemove);
        // Cleared so the next frame starts with no marks.
        EnemySpawner.toRemove.clear();
    }

    public static void init(final a_2 scene, final org.andengine.b.a.a_2 camera, final org.andengine.opengl.d.e vertexManager) {
        EnemySpawner.scene = scene;
        EnemySpawner.camera = camera;
        EnemySpawner.vertexManager = vertexManager;
    }

    public static Iterator enemyIterator() {
        // Collections.synchronizedList requires callers to hold the list's monitor while they use
        // this iterator.
        return EnemySpawner.enemies.iterator();
    }

    public static void clearAll() {
        synchronized (EnemySpawner.enemies) {
            final Iterator<Enemy> iterator = EnemySpawner.enemies.iterator();
            while (iterator.hasNext()) {
                EnemySpawner.currentEnemy = iterator.next();
                // Each enemy leaves through selfRemove, so die is not called for any of them.
                EnemySpawner.currentEnemy.selfRemove(iterator);
            }
        }
    }

    public enum EnemyType {
        meteor(100),
        shooterSolo(30),
        shooterDouble(20),
        bomber(10);

        private static EnemyType[] types;
        public int weight;

        static {
            EnemyType.types = values();
        }

        EnemyType(final int weight) {
            this.weight = weight;
        }

        // Weighted random choice
        public static EnemyType pick() {
            int total = 0;
            for (int i = 0; i < EnemyType.types.length; ++i) {
                total += EnemyType.types[i].weight;
            }
            int roll = RandomUtil.nextInt(total);
            for (int j = 0; j < EnemyType.types.length; ++j) {
                if (roll < EnemyType.types[j].weight) {
                    return EnemyType.types[j];
                }
                roll -= EnemyType.types[j].weight;
            }
            return EnemyType.types[0];
        }
    }
}
