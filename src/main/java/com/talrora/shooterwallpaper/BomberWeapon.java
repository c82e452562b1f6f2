/*
 * Defines a bomber enemy whose texture region lives in static fields filled by loadTextures. The
 * constructor passes that region to Enemy, so loading must happen before any instance is made.
 * Each update may shoot at the player through BeamRenderer, and death spawns an explosion with
 * argument 0.4 before removal through the enemies iterator.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;

import java.util.Iterator;

import org.andengine.opengl.c.a.a.a_2;

/**
 * Enemy that fires through BeamRenderer.spawnEnemyBullet instead of fire().
 */
public final class BomberWeapon extends Enemy {

	private static a_2 bomberAtlas;
	private static org.andengine.opengl.c.c.c bomberTexture;

	public BomberWeapon(org.andengine.b.a.a_2 camera, boolean shielded, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(bomberTexture, camera, vertexBufferObjectManager);
		configure(20, WeaponType.singleCharge, 2000, 15, shielded);
	}

	public static void loadTextures(Context context, org.andengine.opengl.c.e textureManager) {
		bomberAtlas = new a_2(textureManager, 128, 128, org.andengine.opengl.c.f.f);
		bomberTexture = org.andengine.opengl.c.a.a.b.a(bomberAtlas, context, "Bomber/bomber.png");
		bomberAtlas.f();
	}
	
	@Override
	public void update(float currentMilis) {
		PlayerShip player = SpaceShooterGame.player;
		
		// The negated test fires once currentMilis reaches nextFireTime; with a cooldown of 2000,
		// a shot at 5000 sets the next one to 7000.
		if (!(currentMilis < nextFireTime)) {
			nextFireTime = currentMilis + cooldown;
			BeamRenderer.spawnEnemyBullet(this, player, r(), orbitX(0.0F, 0.0), orbitY(0.0F, 0.0), currentMilis);
		}
	}

	@Override
	public void die(Iterator enemies, float currentMillis) {
		CollisionHandler.spawnExplosion(this, 0.4f, currentMillis);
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
