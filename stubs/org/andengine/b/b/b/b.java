/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.b.b.b;

/** Timer handler: calls its callback on every engine update. */
public class b {
    private final a callback;
    private float seconds;

    public b(final a callback) {
        this.callback = callback;
    }

    /** The seconds that the current update covers. */
    public float a() {
        return seconds;
    }

    public void update(final float seconds) {
        this.seconds = seconds;
        callback.a(this);
    }
}
