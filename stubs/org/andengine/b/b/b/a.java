/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.b.b;

/** Callback of a timer handler. */
public interface a {
    void a(b timerHandler);
}
