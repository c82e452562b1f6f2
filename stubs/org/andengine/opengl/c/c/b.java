/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c.c;

/** Texture region type: its size. */
public interface b {
    float b();

    float c();
}
