/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.d;

/** Horizontal alignment. */
public enum a_2 {
    LEFT, RIGHT
}
