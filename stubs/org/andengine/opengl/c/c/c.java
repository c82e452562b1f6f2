/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c.c;

/** Texture region, sized as its image is. */
public class c implements b {
    private final float width, height;

    public c(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float b() {
        return width;
    }

    @Override
    public float c() {
        return height;
    }
}
