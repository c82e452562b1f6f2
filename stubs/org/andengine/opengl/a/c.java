/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.a;

/** Font manager. */
public class c {
}
