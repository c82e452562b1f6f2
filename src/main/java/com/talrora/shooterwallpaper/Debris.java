package com.talrora.shooterwallpaper;

import android.opengl.GLES20;

/**
 * Explosion particles which move away from the center and fade in some time.
 */
public final class Debris extends org.andengine.c.b.b {

    // the velocity and spin of the chunk and when the chunk will vanish
    public float velocityX;
    public float velocityY;
    public float spin;
    public float lifeTime; // the total time before vanishing after spawning
    public float fadeEnd; // the time when the chunk will expire
    /**
     * Shared ceiling for f(). Each particle starts at 0.5 and falls toward 0 over its lifetime.
     */
    private static float fadeRate = 0.5f;

    /**
     * Creates a new particle centered on the origin point
     *
     * @param x        The x-coordinate of the particle
     * @param y        The y-coordinate of the particle
     * @param size     The dimensions of the particle
     * @param color    The colour of the particle
     * @param spread   The speed of this particle
     * @param lifeTime The total time before the particle vanishes
     * @param now      The current game time
     */
    public Debris(float x, float y, float size, org.andengine.d.d.a color, int spread,
                  float lifeTime, float now, org.andengine.opengl.d.e pVertexBufferObjectManager) {

        super(x - size / 2, y - size / 2, size, size, pVertexBufferObjectManager);
        a(GLES20.GL_SRC_ALPHA);
        // Construction goes through reset(), the same path a pooled particle takes.
        reset(x, y, size, color, spread, lifeTime, now);

    }

    /**
     * Resets the particle's origin, vectors, and fade time.
     *
     * @param x        The x-coordinate of the particle
     * @param y        The y-coordinate of the particle
     * @param size     The dimensions of the particle
     * @param color    The color of the particle
     * @param spread   The speed of this particle
     * @param lifeTime The total time before the particle vanishes
     * @param now      The current game time
     */
    public void reset(float x, float y, float size, org.andengine.d.d.a color,
                      int spread, float lifeTime, float now) {
        // x and y are offset by half the size: size 40 at (100, 100) is placed at (80, 80).
        c(x - size / 2, y - size / 2);
        g(size, size);

        // With spread 200, and if nextInt(n) yields 0..n-1, each velocity component is -200..200
        // inclusive.
        this.velocityX = RandomUtil.nextInt(spread * 2 + 1) - spread;
        this.velocityY = RandomUtil.nextInt(spread * 2 + 1) - spread;
        // Spin is 5 to 14 per call under the same nextInt range.
        this.spin = RandomUtil.nextInt(10) + 5;

        this.lifeTime = lifeTime;
        this.fadeEnd = now + this.lifeTime;

        a(color);
        f(fadeRate);

    }

    /**
     * Move the chunk along its velocity
     *
     * @param r        The current game time
     * @param interval The time delta between frames
     */
    public void moveDebris(float r, float interval) {

        // the particle scatters based on a linear pattern, covering
        // its move vector * the ratio of the total time that has lapsed
        float moveX = velocityX * (interval / lifeTime);
        // Across a full lifetime the intervals add up to lifeTime, so the particle covers its
        // whole velocity. velocityX 200, lifeTime 1000 and interval 16 give 3.2 per frame and 200
        // in total.
        float moveY = velocityY * (interval / lifeTime);

        c(moveX + m(), moveY + n());

        // if the particle still has time left, make it fade
        // otherwise, the explosion has finished
        float timeLeft = fadeEnd - r;

        // Skipped once fadeEnd has passed, so f() never gets a negative value. With 250 of 1000
        // left it gets 0.125.
        if (timeLeft >= 0) {
            // The fade is set using a ratio of its maximum alpha based on the
            // proportion of the particle's max lifespan
            // against how much time is left
            f(timeLeft / lifeTime * fadeRate);
        }

        // rotate the sprite
        b(o() + spin);

    }

    public boolean isExpired(float now) {
        // if the alloted lifetime has expired, remove the particle
        return now >= fadeEnd;
    }
}
