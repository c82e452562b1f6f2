package com.talrora.shooterwallpaper;

import android.opengl.GLES20;

import java.util.Iterator;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;

/**
 * A renderable sprite that acknowledges the gain of score and
 * displays it to the player.
 */
public final class ScorePopup extends a_2 {

    // the text describing how much the player gained in that moment
    private b_2 label;

    /**
     * setAssets must run before the first popup is built; the constructor reads texture.b(),
     * texture.c() and font.
     */
    private static org.andengine.opengl.c.c.c texture;
    private static org.andengine.opengl.a.a_2 font;

    /**
     * The same maxAlpha sets the starting alpha of both the popup and its label.
     */
    private static float maxAlpha = 0.75f;

    // the time when the popup will fade off the screen
    public float fadeEnd;

    // the total time the text has before it goes away.
    public float lifeTime;

    /**
     * Spawns a score popup at the designated coordinates.
     *
     * @param x                  The x-coordinate where the object is placed
     * @param y                  The y-coordinate where the object is placed
     * @param value              The score that was gained
     * @param source             The color of the ship that was struck
     * @param lifeTime           The lifespan of the popup
     * @param now                The time the prompt was generated
     * @param pVertexBufferObjectManager The AndEngine VBO manager.
     */
    public ScorePopup(float x, float y, int value, org.andengine.d.d.a source, float lifeTime, float now,
                      org.andengine.opengl.d.e pVertexBufferObjectManager) {

        super(x - texture.b() / 2, y
                - texture.c() / 2, texture, pVertexBufferObjectManager);

        // store the timing, apply the color, and set the alpha
        this.lifeTime = lifeTime;
        // fadeEnd is fixed at creation: created at 5000 with lifeTime 2000, the popup expires at
        // 7000.
        this.fadeEnd = now + lifeTime;

        this.a(source);
        f(maxAlpha);
        a(GLES20.GL_SRC_ALPHA);

        // create the text and place it next to the component
        label = new b_2(font, "+1", D());
        label.a("+" + value);
        // With texture.c() 40 and label.z() 20, the second offset is 10.
        label
                .c(texture.b() + 10, (texture.c() - label
                        .z()) / 2);
        label.a(source);
        label.a(GLES20.GL_SRC_ALPHA);
        label.f(maxAlpha);
        b(label);
    }

    /**
     * Set the font and texture assets to draw the sprite and text label.
     *
     * @param popupTexture The AndEngine texture region.
     * @param popupFont    The AndEngine font.
     */
    public static void setAssets(org.andengine.opengl.c.c.c popupTexture, org.andengine.opengl.a.a_2 popupFont) {
        texture = popupTexture;
        font = popupFont;
    }

    /**
     * Update this component's position on the screen.
     *
     * @param r The current game time.
     */
    public final void update(float r) {
        // move up the screen and vanish
        d(n() - 3);
        // The popup rises 3 per call regardless of elapsed time. Alpha falls linearly: with 500 of
        // 2000 left it is 0.75 × 0.25 = 0.1875. Once time runs out nothing is set, so the alpha
        // never goes negative.
        float timeLeft = fadeEnd - r;
        if (timeLeft >= 0) {
            // fade out
            f(timeLeft / lifeTime * maxAlpha);
            label.f(timeLeft / lifeTime * maxAlpha);
        }
    }

    /**
     * Removes the popup from the screen and disposes it.
     *
     * @param it The iterator currently operating on the popup.
     */
    public final void removeFrom(Iterator it) {

        // if given an iterator, remove the popup from its list
        if (it != null) {
            it.remove();
        }
        // The label is handled before the popup, and each is disposed only while its own h() is
        // false.
        label.s();
        s();
        // unload the sprite and text label
        if (!label.h()) {
            label.w();
        }
        if (!h()) {
            w();
        }
    }

    /**
     * Checks to see if the popup has existed for too long and is ready for
     * removal.
     *
     * @param now The current game time.
     */
    public final boolean isExpired(float now) {
        // if the alloted lifetime has expired, remove the popup
        return now >= fadeEnd;
    }
}
