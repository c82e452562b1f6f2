/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.ui.a;

/** Callback with the scene once it is made. */
public interface b {
    void a(org.andengine.c.c.e scene);
}
