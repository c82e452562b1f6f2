/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.c;

/** Screen orientation. */
public enum e {
    PORTRAIT_FIXED
}
