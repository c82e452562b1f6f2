/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.c.a;

/** Plain background of one grey value from 0 to 1; nothing is drawn. */
public class a {
    public a(final float gray) {
    }
}
