/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.f;

/** Text options: the alignment of lines within a text; a one-line text has nothing to align. */
public class c {
    public c(final org.andengine.d.a_2 align) {
    }
}
