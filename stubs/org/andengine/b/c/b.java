/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.c;

/** Engine options: the camera's size is the game area; nothing is rendered to honour the rest. */
public class b {
    public b(final e orientation, final org.andengine.b.c.a.b resolutionPolicy, final org.andengine.b.a.a_2 camera) {
    }
}
