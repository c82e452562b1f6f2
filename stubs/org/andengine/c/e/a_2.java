/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.e;

/** Sprite: a shape sized by its texture region unless a size is given. */
public class a_2 extends org.andengine.c.d.b {
    public a_2(final float x, final float y, final org.andengine.opengl.c.c.b region, final org.andengine.opengl.d.e vertexManager) {
        super(x, y, region.b(), region.c(), vertexManager);
    }

    public a_2(final float x, final float y, final float width, final float height, final org.andengine.opengl.c.c.b region, final org.andengine.opengl.d.e vertexManager) {
        super(x, y, width, height, vertexManager);
    }
}
