/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.opengl.c;

/** Texture options. */
public class f {
    public static final f b = new f();
    public static final f f = new f();
}
