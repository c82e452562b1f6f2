package com.talrora.shooterwallpaper;

import java.util.Iterator;

/**
 * Laser projectiles that extend {@link Projectile} and are drawn as rectangles rather than sprites.
 */
public final class Laser extends Projectile {


	/**
	 * Creates a Laser with the given angle, speed and damage.
	 * 
	 * @param source    The Ship that owns this shot.
	 * @param color     The color of the projectile
	 * @param angle     The angle at which the laser will be traveling and drawn.
	 * @param speed     The speed of the Laser, in pixels per update
	 * @param damage    The damage dealt to a Ship on contact
	 * @param startX    The x-coordinate where the shot should start.
	 * @param startY    The y-coordinate where the shot should start.
	 * @param pVertexBufferObjectManager The AndEngine VertexBufferObjectManager.
	 */
	public Laser(Ship source, org.andengine.d.d.a color, float angle,
                 float speed, float damage, float startX, float startY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		// create the Projectile object
		super(source, color, angle, speed, damage, startX, startY, 5, pVertexBufferObjectManager);
		
		// Applied after super() and again in reset(), since Projectile.reset does not call b().
		b(this.angle);
	}

	/**
	 * Creates a Laser using the properties of the Ship's weapon
	 * characteristics.
	 * 
	 * @param source    The Ship that owns this shot.
	 * @param color     The color of the projectile
	 * @param startX    The x-coordinate where the shot should start.
	 * @param startY    The y-coordinate where the shot should start.
	 * @param pVertexBufferObjectManager The AndEngine VertexBufferObjectManager.
	 */
	public Laser(Ship source, org.andengine.d.d.a color, float startX, float startY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		
		// create the Projectile object
		this(source, color, source.angle, source.speed + source.shotSpeedBonus,
				source.damage, startX, startY, pVertexBufferObjectManager);
		// Runs after construction, so the start point advances z()/2 along the firing angle from
		// the given coordinates.
		move(source.z() / 2);
	}
	
	@Override
	public void update() {
	}

	@Override
	public void move(float distance) {
		// Angle 0 points north: cos(-90°) is about 0 and sin(-90°) is -1, so move(40) changes only
		// n(), by -40.
		float moveX = (float) Math.cos(Math.toRadians(this.angle - 90)) * distance;
		float moveY = (float) Math.sin(Math.toRadians(this.angle - 90)) * distance;
		c(moveX + m(), moveY + n());
	}

	/**
	 * Resets a Laser sprite with the given values, including the Ship owner and
	 * the color
	 * 
	 * @param source    The Ship this sprite will account as its owner.
	 * @param color     The color of the projectile
	 * @param angle     The angle at which the laser will be traveling and drawn.
	 * @param speed     The speed of the Laser, in pixels per update
	 * @param damage    The damage dealt to a Ship on contact
	 * @param startX    The x-coordinate where the shot should start.
	 * @param startY    The y-coordinate where the shot should start.
	 */
	public void reset(Ship source, org.andengine.d.d.a color, float angle,
                      float speed, float damage, float startX, float startY) {
		// reinitialize the pooled object
		super.reset(source, color, angle, speed, damage, startX, startY, 5);
		// The 4-argument reset also routes through here, so both pooled paths reapply b(angle).
		b(this.angle);
	}

	/**
	 * Resets a Laser sprite with the given values, including the Ship owner and
	 * the color
	 * 
	 * @param source    The Ship this sprite will account as it's owner.
	 * @param color     The color of the laser.
	 * @param startX    The x-coordinate where the shot should start.
	 * @param startY    The y-coordinate where the shot should start.
	 */
	public void reset(Ship source, org.andengine.d.d.a color, float startX,
                      float startY) {
		// reinitialize the pooled object
		reset(source, color, source.angle, source.speed + source.shotSpeedBonus,
				source.damage, startX, startY);
		// Mirrors the second constructor. Speed is source.speed + source.shotSpeedBonus, so speed 10
		// and shotSpeedBonus 30 give 40 per update.
		move(source.z() / 2);
	}

	@Override
	public boolean tick(Iterator it, float r) {
		// Lasers never remove themselves. They leave play only through a hit or by leaving the
		// camera area.
		return false;
	}
}
