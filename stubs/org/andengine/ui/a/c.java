/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.ui.a;

/** Callback once the scene is populated. */
public interface c {
    void a();
}
