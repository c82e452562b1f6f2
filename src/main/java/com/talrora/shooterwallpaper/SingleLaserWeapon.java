/*
 * Defines the basic laser enemy: each update calls the inherited fire with false, and death spawns
 * an explosion with argument 0.2, then removes the enemy through the given iterator. loadTextures
 * must run before construction, because the constructor passes the static texture field to Enemy.
 * Unshielded instances ignore trackTarget, while shielded ones pass their target offset to
 * angleOf.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;

import java.util.Iterator;

import org.andengine.opengl.c.a.a.a_2;

public final class SingleLaserWeapon extends Enemy {

	private static a_2 laserAtlas;
	private static org.andengine.opengl.c.c.c laserTexture;

	public SingleLaserWeapon(org.andengine.b.a.a_2 camera, boolean shielded, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(laserTexture, camera, vertexBufferObjectManager);
		configure(10, WeaponType.singleLaser, 1000, 5, shielded);
	}

	public static void loadTextures(Context context, org.andengine.opengl.c.e textureManager) {
		laserAtlas = new a_2(textureManager, 128, 128, org.andengine.opengl.c.f.f);
		laserTexture = org.andengine.opengl.c.a.a.b.a(laserAtlas, context, "ShooterSolo/shooter.png");
		laserAtlas.f();
	}

	@Override
	public void update(float currentMilis) {
		fire(currentMilis, false);
	}

	@Override
	public void die(Iterator enemies, float currentMillis) {
		CollisionHandler.spawnExplosion(this, 0.2f, currentMillis);
		selfRemove(enemies);
	}

	@Override
	public void trackTarget(float pX, float pY) {
		if(hasShield){
			float dx = pX-m();
			float dy = pY-n();
			b(angleOf(dx, dy));
		}
	}

}
