/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c;

/** Texture manager. */
public class e {
}
