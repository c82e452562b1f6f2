package com.talrora.shooterwallpaper;

import android.content.Context;

import java.util.Iterator;

import org.andengine.opengl.c.a.a.a_2;

/**
 * Player craft. The region is static, so loadTextures must run before the first constructor call.
 */
public final class PlayerShip extends Ship {
	private static a_2 sharedTexture;
	private static org.andengine.opengl.c.c.c shipRegion;

	private float effectEndTime;
	
	public boolean dead;
	public int strikeCharges;

	public PlayerShip(float pX, float pY, org.andengine.opengl.d.e vertexBufferObjectManager) {
		// Shifts the given point back by half of the region's b() and c() values. For example,
		// with b() at 64 and pX at 100, the x passed on is 68.
		super(pX - shipRegion.b() / 2, pY - shipRegion.c() / 2, shipRegion, vertexBufferObjectManager);
		
		a(Palette.cyan);
		Palette.lastColor = Palette.cyan;

		// The stats are reset before restoreShield, because resetState clears hasShield.
		resetState();
		b(0f);
		createShield();
		restoreShield();
	}
	
	/**
	 * Called on construction and on death, so weapon tier and damage gained from powerups last
	 * only until the ship dies. shotSpeedBonus is fixed at 40.
	 */
	private void resetState() {
		hitPoints = GameState.healthUpgrade.value();
		shieldCapacity = GameState.shieldUpgrade.value();
		this.speed = GameState.speedUpgrade.value();
		this.weapon = WeaponType.singleLaser;
		this.cooldown = 200f;
		this.shotSpeedBonus = 40f;
		this.damage = GameState.damageUpgrade.value();
		this.hasShield = false;
	}

	/**
	 * Must run before any PlayerShip is built, because the constructor reads shipRegion.
	 */
	public static void loadTextures(Context pContext, org.andengine.opengl.c.e textureManager) {
        sharedTexture = new a_2(textureManager, 128, 128, org.andengine.opengl.c.f.f);
        shipRegion = org.andengine.opengl.c.a.a.b.a(sharedTexture, pContext, "PlayerCrafts/playerCraft.png");
        sharedTexture.f();
	}

	@Override
	public void update(float elapsedTime) {
		// A dead ship does not fire until updateEffectTimer clears dead.
		if (dead) return;
		if (weapon == WeaponType.singleLaser) {
			fire(elapsedTime, true);
		} else if (weapon == WeaponType.doubleLaser) {
			fireTwin(elapsedTime, true);
		} else if (weapon == WeaponType.tripleLaser) {
			// The triple laser gates itself on cooldown, at most one volley per 200 units of
			// elapsedTime.
			if (elapsedTime < this.nextFireTime) return;
			this.nextFireTime = elapsedTime + cooldown;
			
			BeamRenderer.fireLaser(this, r(), orbitX(y() / 3, Math.PI), orbitY(y() / 3, Math.PI), true);
			BeamRenderer.fireLaser(this, r(), orbitX(0, 0), orbitY(0, 0), true);
			BeamRenderer.fireLaser(this, r(), orbitX(y() / 3, 0), orbitY(y() / 3, 0), true);
		}
	}

	public final void moveClamped(float pX, float pY, float sceneWidth, float sceneHeight, float minY) {
		// Each axis is checked on its own. A move that would leave the bounds keeps the old
		// coordinate rather than clamping to the edge: m() 10 with pX -15 stays at 10, not 0. The
		// lower y bound is minY, not 0.
		float fX = m() + pX;
		float fY = n() + pY;

		fX = (fX < 0 || fX + y() > sceneWidth ? m() : fX);
		fY = (fY < minY || fY + z() > sceneHeight ? n() : fY);
		c(fX, fY);
	}

	@Override
	public void die(Iterator pAIterator, float elapsedTime) {
		CollisionHandler.spawnExplosion(this, 0f, elapsedTime);
		BeamRenderer.spawnWaveNearShip(this, Palette.cyan, BeamRenderer.deathWaveGrowth);
		resetState();
		this.strikeCharges = 0;
		this.shield = 0;
		
		GameState.finishRun();
		
		dead = true;
		
		f(0.5f);
		// Revival happens 5000 units later, in updateEffectTimer.
		this.effectEndTime = elapsedTime + 5000f;

	}

	public void placeAtStart(org.andengine.b.a.a_2 camera) {
		c(camera.e() / 2 - y() / 2, camera.f() * 3 / 4 - z() / 2);
	}

	public boolean tryFireStrike(org.andengine.b.a.a_2 camera, float targetX, float targetY) {
		// With no charges, nothing fires and false is returned. Each charge spawns 12 strikes from
		// random points just off the scene's edges to the target.
		if (strikeCharges <= 0) return false;
		
		strikeCharges--;
		
		for (int i = 0; i < 12; i++) {
			float[] point = Edge.spawnPoint(camera);
			float x = point[0];
			float y = point[1];
			
			BeamRenderer.spawnTargetedShot(this, Palette.pickColor(false), x, y, targetX, targetY);
		}
		
		return true;
	}
	
	@Override
	public boolean a(org.andengine.c.d.b other) {
		// Collisions are ignored while dead.
		if (dead) return false;
		else return super.a(other);
	}

	/**
	 * Meant to be called every frame. Only the transition from dead re-arms the shield, so a live
	 * ship isn't given a fresh one each call.
	 */
	public void updateEffectTimer(float elapsedTime) {
		updateShield();
		
		if (effectEndTime <= elapsedTime) {
			if (dead) restoreShield();
			dead = false;
			
			f(1);
		}
	}
}
