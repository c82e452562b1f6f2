/*
 * Keeps the live orbs in a shared synchronized list capped at maxOrbs. Below the cap, spawn adds a
 * weighted-random orb inside margins. Each frame, updateAndCollect spins every orb. For any orb
 * where playerShip.a holds, it applies the effect and removes the orb through the iterator.
 * clearAll removes every orb without applying any effect.
 */
package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

public final class OrbSpawner {
    private static a_2 scene;
    private static Orb current;
    private static org.andengine.b.a.a_2 camera;
    private static org.andengine.opengl.d.e vertexManager;
    private static List orbs;
    public static int maxOrbs;

    static {
        OrbSpawner.orbs = Collections.synchronizedList(new LinkedList());
        OrbSpawner.maxOrbs = 20;
    }

    public static void clearAll() {
        synchronized (OrbSpawner.orbs) {
            final Iterator<Orb> iterator = OrbSpawner.orbs.iterator();
            while (iterator.hasNext()) {
                OrbSpawner.current = iterator.next();
                OrbSpawner.current.remove(iterator);
            }
        }
    }

    // Places a new orb at a random spot between minY and maxY, keeping clear of the edges
    public static void spawn(final float minY, final float maxY) {
        // Once maxOrbs orbs exist, calls do nothing until an orb is collected or cleared.
        if (OrbSpawner.orbs.size() < OrbSpawner.maxOrbs) {
            final OrbType type = OrbType.pick();
            final float width = OrbSpawner.camera.e();
            final float height = OrbSpawner.camera.f();
            // A tenth of width is kept clear on each side: width 1000 gives x from 100 to 899.
            final float x = width / 10.0f + RandomUtil.nextInt((int)(width - width / 5.0f));
            final float span = maxY - minY;
            // y is minY plus height / 10 plus a random offset under span - height / 5: height
            // 1600, minY 0 and maxY 1600 give y from 160 to 1439.
            final float y = height / 10.0f + (RandomUtil.nextInt((int)(span - height / 5.0f)) + minY);
            final Orb orb = new Orb(x, y, type, OrbSpawner.vertexManager);
            OrbSpawner.orbs.add(orb);
            OrbSpawner.scene.b(orb);
        }
    }

    public static void updateAndCollect(final PlayerShip playerShip, final float time) {
        synchronized (OrbSpawner.orbs) {
            final Iterator<Orb> iterator = OrbSpawner.orbs.iterator();
            while (iterator.hasNext()) {
                OrbSpawner.current = iterator.next();
                OrbSpawner.current.spin();
                // The effect fires before removal, so applyEffect still reads the orb's own position.
                if (playerShip.a(OrbSpawner.current)) {
                    OrbSpawner.current.applyEffect(playerShip, time);
                    OrbSpawner.current.remove(iterator);
                }
            }
        }
    }

    /**
     * Must run before spawn, which reads camera and adds to scene.
     */
    public static void init(final a_2 scene, final org.andengine.b.a.a_2 camera, final org.andengine.opengl.d.e vertexManager) {
        OrbSpawner.scene = scene;
        OrbSpawner.camera = camera;
        OrbSpawner.vertexManager = vertexManager;
    }
}
