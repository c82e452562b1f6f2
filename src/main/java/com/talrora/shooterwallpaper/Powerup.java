/*
 * Defines a falling powerup sprite. It is tinted with its type's colour and placed at a random x
 * near the top of the camera. Each move call shifts it by a fixed fall speed and a random drift.
 * The static loadTextures must run first: it gives each PowerupType the texture and colour that
 * the constructor reads. When the player ship touches a powerup, applyTo upgrades the ship and
 * collect takes the powerup out of play.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Iterator;

import org.andengine.c.e.a_2;

public final class Powerup extends a_2 {
	public PowerupType type;
	
	public Powerup(PowerupType type, org.andengine.b.a.a_2 camera, org.andengine.opengl.d.e vertexBufferObjectManager) {
		// The sprite is first placed off-screen at minus its own size, then repositioned.
		super(-type.texture.b(), -type.texture.c(), type.texture, vertexBufferObjectManager);
        a(type.color);
		this.type = type;
		f(0.75f);
		
		a(GLES20.GL_SRC_ALPHA);
		
		// The x position is a margin of a tenth of the camera width plus a random offset up to the
		// width less both margins. With a width of 480, the margin is 48 and the bound is 384.
		float margin = camera.e() / 10;
		c(margin + RandomUtil.nextInt((int) (camera.e() - margin * 2)),
				-type.texture.c());
		this.driftSpeed = RandomUtil.nextInt(4) + 3;
	}

	public static void loadTextures(Context pContext, org.andengine.opengl.c.e textureManager) {
		org.andengine.opengl.c.a.a.a_2 weaponTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 64, 64, org.andengine.opengl.c.f.f);
		org.andengine.opengl.c.c.c weaponRegion = org.andengine.opengl.c.a.a.b.a(weaponTexture, pContext, "Powerups/powerupEnergy.png");
		weaponTexture.f();
		PowerupType.energyUpgrade.texture = weaponRegion;
		PowerupType.energyUpgrade.color = Palette.cyan;
		
        org.andengine.opengl.c.a.a.a_2 shieldTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 64, 64, org.andengine.opengl.c.f.f);
        org.andengine.opengl.c.c.c shieldRegion = org.andengine.opengl.c.a.a.b.a(shieldTexture, pContext, "Powerups/powerupShield.png");
        shieldTexture.f();
		PowerupType.shieldUpgrade.texture = shieldRegion;
		PowerupType.shieldUpgrade.color = Palette.lime;
		
        org.andengine.opengl.c.a.a.a_2 strikeTexture = new org.andengine.opengl.c.a.a.a_2(textureManager, 64, 64, org.andengine.opengl.c.f.f);
        org.andengine.opengl.c.c.c strikeRegion = org.andengine.opengl.c.a.a.b.a(strikeTexture, pContext, "Powerups/powerupStrike.png");
        strikeTexture.f();
		PowerupType.energyStrike.texture = strikeRegion;
		PowerupType.energyStrike.color = Palette.yellow;
	}

	private float fallSpeed = 5;
	private float driftSpeed;
	
	/**
	 * Each call moves the sprite down by fallSpeed (5) and sideways by driftSpeed.
	 */
	public final void move() {
		b(o() + driftSpeed);
		d(n() + fallSpeed);
	}

	/**
	 * Energy raises the weapon from single to double to triple laser. Once it is at triple, each
	 * further energy adds 1 damage.
	 */
	public final void applyTo(PlayerShip ship) {
		if (type ==  PowerupType.energyUpgrade) {
			if (ship.weapon == WeaponType.singleLaser) {
				ship.weapon = WeaponType.doubleLaser;
			} else if (ship.weapon == WeaponType.doubleLaser) {
				ship.weapon = WeaponType.tripleLaser;
			} else if (ship.weapon == WeaponType.tripleLaser) {
				ship.damage += 1;
			}
		} else if (type ==  PowerupType.shieldUpgrade) {
			ship.restoreShield();
		} else if (type == PowerupType.energyStrike) {
			ship.strikeCharges++;
		}
	}

	/**
	 * Removal goes through the caller's iterator when one is given, so the caller's loop over the
	 * list can continue.
	 */
	public final void collect(Iterator pAIterator) {
		if (pAIterator != null) pAIterator.remove();
		s();
		if (!h()) w();
	}
}
