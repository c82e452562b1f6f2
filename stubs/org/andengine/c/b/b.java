/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.b;

/** Rectangle. */
public class b extends org.andengine.c.d.b {
    public b(final float x, final float y, final float width, final float height, final org.andengine.opengl.d.e vertexManager) {
        super(x, y, width, height, vertexManager);
    }
}
