/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

/** Scene: the root entity, with a background (not drawn) and the update handlers that the engine runs. */
public class e extends org.andengine.c.a_2 {
    private final List<org.andengine.b.b.b.b> updateHandlers = new ArrayList<>();
    public void a(final org.andengine.c.c.a.a background) {
    }

    public void a(final org.andengine.b.b.b.b updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** Runs every registered handler for an update that covers the given seconds. */
    public void update(final float seconds) {
        for (final org.andengine.b.b.b.b handler : new ArrayList<>(updateHandlers)) {
            handler.update(seconds);
        }
    }
}
