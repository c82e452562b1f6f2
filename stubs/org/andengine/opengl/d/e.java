/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.d;

/** Vertex-buffer manager. */
public class e {
}
