package com.talrora.shooterwallpaper;

import android.content.Context;

import java.util.Iterator;

import org.andengine.c.e.a_2;

/**
 * An energy particle that moves along a straight path away from a point. Used to create explosion trails and other debris.
 */
public final class Spark extends a_2 {

	// the amount of alpha transparency that is removed every update, in
	// proportion to the particle's lifespan
	private static float fadeRate = .50f;

	// the velocity vector of the particle
	public float velocityX; // the x component of the velocity vector
	public float velocityY; // the y component of the velocity vector

	// the amount of time to live
	public float lifeTime;
	/**
	 * moveSpark divides by lifeTime, so lifeTime must be non-zero before the first move.
	 */
	public float fadeEnd;

	// The texture to draw the spark in.
	private static org.andengine.opengl.c.a.a.a_2 texture;
	private static org.andengine.opengl.c.c.c region;

	/**
	 * Loads the texture needed to draw a spark.
	 * 
	 */
	public static void loadTexture(Context context, org.andengine.opengl.c.e textureManager) {
		// create the texture atlas and region, then load it
		texture = new org.andengine.opengl.c.a.a.a_2(textureManager, 32, 32, org.andengine.opengl.c.f.f);
		region = org.andengine.opengl.c.a.a.b.a(texture, context,
                "particle.png");
		texture.f();
	}

	/**
	 * Detaches the sprite and disposes it.
	 * 
	 * @param it If not null, the iterator operating on the spark.
	 */
	public void removeFrom(Iterator it) {
		if (it != null)
			it.remove();
		s();
		if (!h())
			w();
	}

    /**
     * updateTimed checks this after moveSpark, so a spark moves once more on the frame it expires.
     */
    public boolean isExpired(float now) {
        // if the alloted lifetime has expired, remove the spark
        return now >= fadeEnd;
    }

	/**
	 * Update the particle's position, travelling along its velocity
	 * until it starts to vanish.
	 * 
	 * @param r The total game time.
	 * @param interval The time delta between frames.
	 */
	public void moveSpark(float r, float interval) {


		// Same linear scheme as Debris: velocityX 100 with lifeTime 1000 and interval 20 moves 2
		// per frame.
		float moveX = velocityX * (interval / lifeTime);
		float moveY = velocityY * (interval / lifeTime);
		c(moveX + m(), moveY + n());

		// if the particle still has time left, make it fade
		// otherwise, the explosion has finished
        float timeLeft = fadeEnd - r;

        // With 500 of 1000 left f() gets 0.25. After fadeEnd the last value stays until removal.
        if (timeLeft >= 0)
			f(timeLeft / lifeTime * fadeRate);
	}

	protected Spark() {
		super(0, 0, null, null);
	}

}
