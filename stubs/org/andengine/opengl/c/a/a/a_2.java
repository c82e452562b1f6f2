/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c.a.a;

/** Texture atlas; there is no renderer to load it into. */
public class a_2 {
    public a_2(final org.andengine.opengl.c.e textureManager, final int width, final int height, final org.andengine.opengl.c.f options) {
    }

    /** Loads the atlas: nothing to upload without a renderer. */
    public void f() {
    }
}
