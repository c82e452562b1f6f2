/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.d.d;

/** Colour with channels from 0 to 1. */
public class a {
    private final float red, green, blue;

    public a(final float red, final float green, final float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float a() {
        return red;
    }

    public float b() {
        return green;
    }

    public float c() {
        return blue;
    }
}
