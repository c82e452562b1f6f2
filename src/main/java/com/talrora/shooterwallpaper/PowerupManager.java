package com.talrora.shooterwallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a_2;

/**
 * Static manager. init must run before spawn, which uses scene, camera and vertexBufferManager.
 */
public final class PowerupManager {
	// Components
	private static List powerups = Collections.synchronizedList(new LinkedList());
	private static a_2 scene; 
	private static org.andengine.b.a.a_2 camera;
	private static org.andengine.opengl.d.e vertexBufferManager;
	private static Powerup current;

	public static void spawn() {
		final PowerupType type = PowerupType.pickRandom();
		Powerup powerup = new Powerup(type, camera, vertexBufferManager);
		powerups.add(powerup);
		scene.b(powerup);
	}

	/**
	 * Update powerups
	 * 
	 * @param ship
	 */
	public static void checkCollisions(final PlayerShip ship) {
		synchronized (powerups) {
			Iterator pIterator = powerups.iterator();
			while (pIterator.hasNext()) {
				current = (Powerup) pIterator.next();
				// Moves before the hit test, so collisions use this frame's position.
				current.move();
				if (ship.a(current)) {
					current.applyTo(ship);
					current.collect(pIterator);
				}
			}
		}
	}

	/**
	 * Initializes object manager
	 * 
	 * @param scene
	 *            scene to which objects will be added
	 * @param camera
	 * @param vertexBufferObjectManager
	 */
	public static void init(a_2 scene, org.andengine.b.a.a_2 camera,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		PowerupManager.scene = scene;
		PowerupManager.camera = camera;
		PowerupManager.vertexBufferManager = vertexBufferObjectManager;
	}

	/**
	 * Removes every powerup, with no effect applied.
	 */
	public static void clearAll() {
		synchronized (powerups) {
			Iterator pIterator = powerups.iterator();
			while (pIterator.hasNext()) {
				current = (Powerup) pIterator.next();
				current.collect(pIterator);
			}
		}
	}
}
