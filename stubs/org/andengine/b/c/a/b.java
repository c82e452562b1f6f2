/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.c.a;

/** Resolution policy: the game area fills the screen. */
public class b {
}
