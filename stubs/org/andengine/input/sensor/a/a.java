/* Stand-in for the game engine (org.andengine): keeps state and draws nothing. */
package org.andengine.input.sensor.a;

/** Acceleration data: x is minus the sensor's first value, y its second, z its third. */
public class a {
    private final float x, y, z;

    public a(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float a() {
        return x;
    }

    public float b() {
        return y;
    }

    public float c() {
        return z;
    }
}
