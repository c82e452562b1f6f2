/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.a;

/** Camera: the size of the game area. */
public class a_2 {
    private float width, height;

    public a_2(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    public float e() {
        return width;
    }

    public float f() {
        return height;
    }

    /** Sets the bounds; the game area keeps its origin at (0, 0). */
    public void a(final float x, final float y, final float width, final float height) {
        this.width = width;
        this.height = height;
    }
}
