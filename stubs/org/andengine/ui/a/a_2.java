/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.ui.a;

/** Callback once the resources are made. */
public interface a_2 {
    void a();
}
