package com.talrora.shooterwallpaper;

import java.util.Iterator;

/**
 * A class that extends {@link Projectile} and represents projectiles that fly to a target point.
 */
public final class  TargetedProjectile extends Projectile {
	
	/**
	 * Set to 3 plus RandomUtil.nextInt(3), which is 3 to 5 if nextInt(n) yields 0..n-1.
	 */
	private float spinSpeed; // the rotation in degrees per update
	
	public float targetX; // the x-position of the target
	public float targetY; // the y-position of the target

	
	/**
	 * Set by move() from the position before this frame's step, then read by tick() in the same
	 * updateAndCheck call.
	 */
	private boolean hitX;
	private boolean hitY;
	private float tolerance;
	/**
	 * A constructor method that takes all of the Projectile's parameters and passes them up to the super-constructor, as well as the point to fly to.
	 * @param source the Projectile's Ship source
	 * @param color the color to shade the projectile
	 * @param startX the starting x-coordinate
	 * @param startY the starting y-coordinate
	 * @param targetX the targeted x-coordinate
	 * @param targetY the targeted y-coordinate
	 * @param pVertexBufferObjectManager AndEngine's VertexBufferObjectManager instance

	 */
	public TargetedProjectile(Ship source, org.andengine.d.d.a color, float startX, float startY, float targetX, float targetY, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		
		// create the Projectile
		super(source, 
				color,
				Ship.angleOf(targetX - startX, targetY - startY),
				40,
				1000000, 
				startX, startY, 40, pVertexBufferObjectManager);
		
		// store target coordinates
		this.targetX = targetX;
		this.targetY = targetY;
		
		// the bullets of this type spin rapidly when they fire.
		spinSpeed = RandomUtil.nextInt(3) + 3;
		
		// get the width of the bullet for homing purposes
		tolerance = y();
	}

	@Override
	public void update() {
		b(o() + spinSpeed);
	}

	@Override
	public void move(float distance) {
		float deltaX = distance * (float)Math.cos(Math.toRadians(this.angle - 90));
		float deltaY = distance * (float)Math.sin(Math.toRadians(this.angle - 90));
		
		
		// The window is the target plus or minus tolerance, which holds y() as read once in the
		// constructor. Once the target lies inside on both axes, the projectile stops advancing.
		hitX = (m() + tolerance >= targetX && m() - tolerance <= targetX);
		hitY = (n() + tolerance >= targetY && n() - tolerance <= targetY);
		if (!hitX || !hitY)
			c(m() + deltaX, n() + deltaY);
	}

	@Override
	public boolean tick(Iterator it, float r) {
		// On arrival it removes itself and returns true, so updateAndCheck skips the enemy and
		// off-screen checks.
		if (hitX && hitY) {
			CollisionHandler.spawnHit(this, r);
			removeFrom(it);
			return true;
		}
		
		return false;
	}
	
}
